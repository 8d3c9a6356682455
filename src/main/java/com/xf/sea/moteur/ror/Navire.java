/*
 * Holds a vessel's situation as nullable Boolean flags that callers read and write directly, plus
 * a private list of corrective actions. clone copies every flag but gives the copy its own empty
 * list, and toString reports only the flags currently equal to true.
 */
package com.xf.sea.moteur.ror;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Navire implements Cloneable {

	public Boolean autreNavireEnApprocheSignaleSaPosition;

	public Boolean bateauPiloteEnService;

	public Boolean echoue;

	public Boolean faisantRoute;
	

	public Boolean mouillage;

	public Boolean avecErre;

	public Boolean enActionDeTravaux;

	public Boolean privilegeCapaciteDeManoeuvreRestreinte;

	public Boolean privilegeEnActionDePeche;

	public Boolean privilegeEnActionDeRemorquage;

	public Boolean privilegeHandicapeParSonTirantDeau;
	

	public Boolean privilegeNavireAPropulsionMecanique;

	public Boolean privilegeNonMaitreDeSaManoeuvre;
	

	public Boolean privilegeVoilier;

	public Boolean remorque;

	public Boolean sansErre;
	

	public Boolean uniteCompositeRigide;

	public Boolean longueurMoins12m;
	public Boolean longueurMoins100m;
	public Boolean longueurPlus100m;

	/**
	 * true si le navire fait de 12 à 20 mètres.
	 */
	public Boolean longueur12a20m;

	/**
	 * Not carried over by clone, so each clone starts with no actions.
	 */
	private List<Object> correctiveActions = new ArrayList<Object>();

	/**
	 * Clone.
	 */
	public Object clone() {
		Navire n = null;
		try {
			n = (Navire) super.clone();
			// super.clone copies only the reference, so without this line the copy and the
			// original would share one list; the copy gets a new empty list, not the original's
			// entries.
			n.correctiveActions = new ArrayList<Object>();
		} catch(CloneNotSupportedException e) {
			/* should never happen */
			e.printStackTrace(System.err);
		}
		return n;
	}

	/**
	 * Lists the fields that are set to true.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");

		// Walks every declared field, this private list included; a field is written only when it
		// equals Boolean.TRUE, so null and false flags and the list are left out, and any field
		// that cannot be read is skipped. E.g. with only echoue set, the result is
		// "[echoue=true;\n]".
		for(Field f : Navire.class.getDeclaredFields()) {
			try {
				Object b = f.get(this);

				if(Boolean.TRUE.equals(b)) builder.append(f.getName() + "=" + b + ";\n");

			} catch(Exception e) {
			}
		}
		builder.append("]");
		return builder.toString();
	}
}
