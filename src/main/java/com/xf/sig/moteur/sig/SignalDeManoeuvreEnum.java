/*
 * Defines the rule 34 manoeuvre signals as enum constants, each holding its source references,
 * associated rules, an ordered list of sound groups, an illustration and a raw scene resource id.
 * getSoundSequence flattens the groups into one list of sounds separated by short silences, and
 * getVolumeAt sums the durations of that list at a given playback speed. getSuffix concatenates
 * each group's pattern, and trouverParCle matches a key against that suffix to find a constant.
 * Text keys come from the constant's lower-cased name. SIGNAL_SONORE_SILENCE carries no sources,
 * no illustration and resource id 0, and getSignauxManoeuvre leaves it out.
 */
package com.xf.sig.moteur.sig;

import illustration.Illustration;

import action.ActionApprocheCoude;
import action.ActionBatsArriere;
import action.ActionBabord;
import action.ActionDouteIntentions;
import action.ActionOkRattraper;
import action.ActionRattraperBabord;
import action.ActionRattraperTribord;
import action.ActionTribord;

import regle.RegleSignal;

import signal.Signal;
import signal.SignalUtils;

import android.content.Context;

import androidx.annotation.Keep;

import com.xf.ripam.moteur.RegleEnum;
import com.xf.ripam.moteur.source.SourceEnum;
import com.xf.sig.R;

import java.util.LinkedList;
import java.util.Locale;

/**
 * Signaux de manœuvre, règle 34.
 */
public enum SignalDeManoeuvreEnum implements Signal
{
    // ===== Valeurs =====

    @Keep
    NAVIRE_QUI_VIENT_SUR_TRIBORD(  new RegleSignal[]{RegleSignal.ofLettreRomain("34", "a", "i").alternative()},
                                  new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                                  new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_VIENS_SUR_TRIBORD},
                                  new ActionTribord(),
                                  R.raw.scene_navire_qui_vient_sur_tribord),

    @Keep
    NAVIRE_QUI_VIENT_SUR_BABORD(  new RegleSignal[]{RegleSignal.ofLettreRomain("34", "a", "ii").alternative()},
                                  new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                                  new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_VIENS_SUR_BABORD},
                                  new ActionBabord(),
                                  R.raw.scene_navire_qui_vient_sur_babord),

    @Keep
    NAVIRE_QUI_BATS_EN_ARRIERE(  new RegleSignal[]{RegleSignal.ofLettreRomain("34", "a", "iii").alternative()},
                                 new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                                 new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_BATS_EN_ARRIERE},
                                 new ActionBatsArriere(),
                                 R.raw.scene_navire_qui_bats_en_arriere),

    /**
     * The doubt and bend signals use ofLettre with only a paragraph letter, whereas the turning
     * signals above also give a roman numeral.
     */
    @Keep
    NAVIRE_QUI_DOUTE_DES_INTENTIONS(  new RegleSignal[]{RegleSignal.ofLettre("34", "d").alternative()},
                                      new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                                      new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_DOUTE_DES_INTENTIONS},
                                      new ActionDouteIntentions(),
                                      R.raw.scene_navire_qui_doute_des_intentions),

    /**
     * The two overtaking constants use paragraph c with two roman numerals and differ only in the
     * second one, ii here and i for tribord; every source is marked alternative().
     */
    @Keep
    NAVIRE_QUI_COMPTE_RATTRAPER_SUR_BABORD(  new RegleSignal[]{RegleSignal.ofLettreDeuxRomains("34", "c", "i", "ii").alternative()},
                                             new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                                             new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_COMPTE_RATTRAPER_SUR_BABORD},
                                             new ActionRattraperBabord(),
                                             R.raw.scene_navire_qui_compte_rattraper_sur_babord),

    @Keep
    NAVIRE_QUI_COMPTE_RATTRAPER_SUR_TRIBORD(  new RegleSignal[]{RegleSignal.ofLettreDeuxRomains("34", "c", "i", "i").alternative()},
                                              new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                                              new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_COMPTE_RATTRAPER_SUR_TRIBORD},
                                              new ActionRattraperTribord(),
                                              R.raw.scene_navire_qui_compte_rattraper_sur_tribord),

    @Keep
    NAVIRE_OK_POUR_SE_FAIRE_RATTRAPER(  new RegleSignal[]{RegleSignal.ofLettreDeuxRomains("34", "c", "ii", "i").alternative()},
                                        new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                                        new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_OK_POUR_SE_FAIRE_RATTRAPER},
                                        new ActionOkRattraper(),
                                        R.raw.scene_navire_ok_pour_se_faire_rattraper),

    @Keep
    NAVIRE_QUI_APPROCHE_D_UN_COUDE(  new RegleSignal[]{RegleSignal.ofLettre("34", "e").alternative()},
                            new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                            new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_APPROCHE_D_UN_COUDE},
                            new ActionApprocheCoude(),
                            R.raw.scene_navire_qui_approche_d_un_coude),

    /**
     * With null sources and illustration, getSources, getText's input and getRhythm are null for
     * this constant, and getDuration returns 0.
     */
    @Keep
    SIGNAL_SONORE_SILENCE(   null,
                             new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_0_BIS},
                             new GroupeSonEnum[]{GroupeSonEnum.SILENCE},
                             null,
                             0)
    ;


    // ===== Constantes =====
    public static final String NOM = SignalDeManoeuvreEnum.class.getSimpleName();


    // ===== Attributs =====
    private final RegleSignal[] regles;
    /**
     * Every constant passes the same two associated rules, R23_A_0 and R23_A_0_BIS.
     */
    private final RegleEnum[]   reglesAssociees;
    /**
     * Group order sets both the flattened sound sequence and the suffix that trouverParCle uses as
     * the lookup key.
     */
    private final GroupeSonEnum[]      groupesSon;
    private final Illustration           illustration;
    /**
     * Scene resource id returned by getDuration; 0 for SIGNAL_SONORE_SILENCE.
     */
    private final int                   idRessource;


    // ===== Constructeurs =====
    /**
     * @param regles Ses références auprès des différentes sources
     * @param reglesAssociees Les règles associées
     * @param groupesSon La séquence sonore qui forme le signal
     * @param illustration L'illustration du signal
     * @param idRes L'identifiant de ressource du signal
     */
    SignalDeManoeuvreEnum(RegleSignal[] regles,
                          RegleEnum[] reglesAssociees,
                          GroupeSonEnum[] groupesSon,
                          Illustration illustration,
                          int idRes)
    {
        this.regles = regles;
        this.reglesAssociees = reglesAssociees;
        this.groupesSon = groupesSon;
        this.illustration = illustration;
        this.idRessource = idRes;
    }


    // ===== Méthodes auxiliaires =====

    public static Signal[] getSignauxManoeuvre()
    {
        // Builds a new array on each call with the eight constants that have sources, in
        // declaration order, leaving out SIGNAL_SONORE_SILENCE.
        return new Signal[]
        {
            NAVIRE_QUI_VIENT_SUR_TRIBORD,
            NAVIRE_QUI_VIENT_SUR_BABORD,
            NAVIRE_QUI_BATS_EN_ARRIERE,
            NAVIRE_QUI_DOUTE_DES_INTENTIONS,
            NAVIRE_QUI_COMPTE_RATTRAPER_SUR_BABORD,
            NAVIRE_QUI_COMPTE_RATTRAPER_SUR_TRIBORD,
            NAVIRE_OK_POUR_SE_FAIRE_RATTRAPER,
            NAVIRE_QUI_APPROCHE_D_UN_COUDE,
        };
    }

    /**
     * Finds the constant whose getSuffix equals the key exactly and case-sensitively; a null key
     * or no match gives null.
     */
    public static SignalDeManoeuvreEnum trouverParCle(String cle)
    {
        if (cle != null)
        {
            // Scans in declaration order and returns the first match, so if two constants produced
            // the same suffix the earlier one would win.
            for (SignalDeManoeuvreEnum signal : SignalDeManoeuvreEnum.values())
            {
                if (signal.getSuffix().equals(cle))
                {
                    return signal;
                }
            }
        }
        return null;
    }


    // ===== Accesseurs =====

    @Override
    public String getCode()
    {
        return "undefined detail resource.";
    }

    @Override
    public String getLabel()
    {
        return "sea_regle34_"+name().toLowerCase(Locale.ROOT)+"_title";
    }

    @Override
    public String getCategory()
    {
        return "sea_regle34_"+ name().toLowerCase(Locale.ROOT)+"_subtitle";
    }

    @Override
    public String getDescription()
    {
        return "sea_regle34_"+name().toLowerCase(Locale.ROOT)+"_id";
    }

    @Override
    public String getText(Context context, SourceEnum sourceFiltre)
    {
        // For SIGNAL_SONORE_SILENCE the array passed here is null.
        return SignalUtils.getSourceTitle(context, regles, sourceFiltre);
    }

    @Override
    public RegleSignal[] getSources()
    {
        return regles;
    }

    @Override
    public boolean isAudible()
    {
        // Every manoeuvre constant reports not audible but repeating, the reverse of the distress
        // signals.
        return false;
    }

    @Override
    public boolean isRepeating()
    {
        return true;
    }

    @Override
    public LinkedList getSoundSequence()
    {
        // A fresh list on each call, built from the groups' sounds in order.
        LinkedList<SonEnum> soundSequence = new LinkedList<SonEnum>();
        for (GroupeSonEnum groupe : groupesSon)
        {
            for (int i = 0; i < groupe.getSons().length; i++)
            {
                // Only the very first sound gets no silence before it. The first sound of a later
                // group is also preceded by SILENCE_BREF, so groups [A, B] and [C] give A,
                // SILENCE_BREF, B, SILENCE_BREF, C.
                if (soundSequence.size() > 0)
                {
                    soundSequence.add(SonEnum.SILENCE_BREF);
                }
                soundSequence.add(groupe.getSons()[i]);
            }
        }
        return soundSequence;
    }

    @Override
    public String getSuffix()
    {
        StringBuilder suffixe = new StringBuilder();
        for (GroupeSonEnum groupe : groupesSon)
        {
            // Group patterns are joined with no separator, so the result depends on group order;
            // trouverParCle compares keys against this value.
            suffixe.append(groupe.getSoundPattern());
        }
        return suffixe.toString();
    }

    @Override
    public String getKey()
    {
        // Delegates key building to SignalUtils with this constant.
        return SignalUtils.toCode(this);
    }

    @Override
    public Illustration getRhythm()
    {
        // Null for SIGNAL_SONORE_SILENCE.
        return illustration;
    }


    @Override
    public int getDuration()
    {
        return idRessource;
    }

    @Override
    public float getVolumeAt(float vitesseLecture)
    {
        // Sums each sound's duration at the given speed, including the SILENCE_BREF entries that
        // getSoundSequence inserts between sounds; the cast holds because that list only contains
        // SonEnum values.
        float volume = 0.0f;
        for (Object son : getSoundSequence())
        {
            volume += ((SonEnum) son).getDurationFor(vitesseLecture);
        }
        return volume;
    }

    @Override
    public boolean isVisible()
    {
        return false;
    }
}
