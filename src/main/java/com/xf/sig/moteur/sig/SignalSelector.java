/*
 * Narrows a fixed table of reduced-visibility sound signals down to those consistent with the
 * actions picked so far. The constructor turns each signal's conditions into a set of actions in
 * actionsBySignal. addAction appends to selectedActions and rebuilds matchingSignals: a
 * name-sorted list of the signals whose action set contains every selected action. countByAction
 * looks one step ahead. For each action still available on a matching signal, it replays the
 * selection plus that action in a throwaway selector and records how many signals would remain.
 * getMatchingSignals and getSelectedActions hand out the live internal lists.
 */
package com.xf.sig.moteur.sig;

import condition.Condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignalSelector {

    /**
     * Maps each signal constant to the HashSet of ActionEnum values it lists. It is filled once by
     * the constructor and only read afterwards.
     */
    private final Map actionsBySignal = new HashMap();
    /**
     * Holds the actions in the order they were added. Duplicates are not rejected here, though
     * countByAction never offers an action that is already present.
     */
    private final LinkedList selectedActions = new LinkedList();
    /**
     * Holds the result of the last addAction call, kept sorted by constant name. It is cleared and
     * refilled on every call.
     */
    private final List matchingSignals = new ArrayList();

    public SignalSelector() {
        // Temporary table from signal to a list of Condition. Only the union of each list's
        // actions survives into actionsBySignal.
        Map conditionBySignal = new HashMap();

        // Every rule below has the same shape: one Condition holding the actions of one signal. A
        // signal keeps matching only while each selected action is among these, so signals with
        // fewer actions drop out sooner as the selection grows.
        List rule_35r_a = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_NAVIRE_PROPULSION_MECANIQUE);
            r.add(ActionEnum.AVEC_ERRE);
            rule_35r_a.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_A_NAVIRE_A_PROPULSION_MECANIQUE_AVEC_ERRE,rule_35r_a);

        List rule_35r_b = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_NAVIRE_PROPULSION_MECANIQUE);
            r.add(ActionEnum.FAISANT_ROUTE);
            r.add(ActionEnum.SANS_ERRE);
            rule_35r_b.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_B_NAVIRE_A_PROPULSION_MECANIQUE_FAISANT_ROUTE_SANS_ERRE, rule_35r_b);

        List rule_35r_cnmm = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_NON_MAITRE_DE_SA_MANOEUVRE);
            rule_35r_cnmm.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_NON_MAITRE_DE_SA_MANOEUVRE, rule_35r_cnmm);

        List rule_35r_cmr = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_CAPACITE_MANOEUVRE_RESTREINTE);
            rule_35r_cmr.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_A_CAPACITE_DE_MANOEUVRE_RESTREINTE, rule_35r_cmr);

        List rule_35r_chat = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_HANDICAPE_PAR_TIRANT_EAU);
            rule_35r_chat.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_HANDICAPE_PAR_SON_TIRANT_D_EAU, rule_35r_chat);

        List rule_35r_cv = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_VOILIER);
            rule_35r_cv.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_A_VOILE, rule_35r_cv);

        List rule_35r_cp = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_EN_ACTION_DE_PECHE);
            rule_35r_cp.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_EN_TRAIN_DE_PECHER, rule_35r_cp);

        List rule_35r_cr = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_EN_ACTION_REMORQUAGE);
            rule_35r_cr.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_EN_TRAIN_DE_REMORQUER, rule_35r_cr);

        // Shares PRIVILEGE_EN_ACTION_DE_PECHE with R35_C_NAVIRE_EN_TRAIN_DE_PECHER, so selecting
        // that privilege alone keeps both signals. Adding ACTION_MOUILLAGE leaves only this one of
        // the two.
        List rule_35r_dm = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_EN_ACTION_DE_PECHE);
            r.add(ActionEnum.ACTION_MOUILLAGE);
            rule_35r_dm.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_D_NAVIRE_EN_TRAIN_DE_PECHER_AU_MOUILLAGE, rule_35r_dm);

        List rule_35r_dmm = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.PRIVILEGE_CAPACITE_MANOEUVRE_RESTREINTE);
            r.add(ActionEnum.EN_ACTION_DE_TRAVAUX);
            r.add(ActionEnum.ACTION_MOUILLAGE);
            rule_35r_dmm.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_D_NAVIRE_A_CAPACITE_DE_MANOEUVRE_RESTREINTE_AU_MOUILLAGE, rule_35r_dmm);

        List rule_35r_e = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.REMORQUE);
            rule_35r_e.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_E_NAVIRE_REMORQUE, rule_35r_e);

        List rule_35r_fr = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.UNITE_COMPOSITE_RIGIDE);
            r.add(ActionEnum.AVEC_ERRE);
            rule_35r_fr.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_F_UNITE_COMPOSITE_A_PROPULSION_MECANIQUE_AVEC_ERRE, rule_35r_fr);

        List rule_35r_fs = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.UNITE_COMPOSITE_RIGIDE);
            r.add(ActionEnum.SANS_ERRE);
            r.add(ActionEnum.FAISANT_ROUTE);
            rule_35r_fs.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_F_UNITE_COMPOSITE_A_PROPULSION_MECANIQUE_EN_ROUTE_SANS_ERRE, rule_35r_fs);

        List rule_35r_ge100 = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.ACTION_MOUILLAGE);
            r.add(ActionEnum.LONGUEUR_MOINS_100M);
            rule_35r_ge100.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_G_NAVIRE_AU_MOUILLAGE_MOINS_100M, rule_35r_ge100);

        List rule_35r_gl100 = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.ACTION_MOUILLAGE);
            r.add(ActionEnum.LONGUEUR_PLUS_100M);
            rule_35r_gl100.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_G_NAVIRE_AU_MOUILLAGE_PLUS_100M, rule_35r_gl100);

        // Its actions are those of R35_G_NAVIRE_AU_MOUILLAGE_MOINS_100M plus one more, so any
        // selection that matches that signal also matches this one. The two are told apart only by
        // selecting AUTRE_NAVIRE_EN_APPROCHE_SIGNALE_SA_POSITION.
        List rule_35r_gms = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.ACTION_MOUILLAGE);
            r.add(ActionEnum.LONGUEUR_MOINS_100M);
            r.add(ActionEnum.AUTRE_NAVIRE_EN_APPROCHE_SIGNALE_SA_POSITION);
            rule_35r_gms.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35G_NAVIRE_AU_MOUILLAGE_SIGNALE_SA_POSITION, rule_35r_gms);

        List rule_35r_he100 = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.LONGUEUR_MOINS_100M);
            r.add(ActionEnum.ECHOUE);
            rule_35r_he100.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_H_NAVIRE_ECHOUE_MOINS_100M, rule_35r_he100);

        List rule_35r_hl100 = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.LONGUEUR_PLUS_100M);
            r.add(ActionEnum.ECHOUE);
            rule_35r_hl100.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_H_NAVIRE_ECHOUE_PLUS_100M, rule_35r_hl100);

        // Same relation as above: this is a superset of the actions of
        // R35_H_NAVIRE_ECHOUE_MOINS_100M, separated from it only by
        // AUTRE_NAVIRE_EN_APPROCHE_SIGNALE_SA_POSITION.
        List rule_35r_hms = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.LONGUEUR_MOINS_100M);
            r.add(ActionEnum.ECHOUE);
            r.add(ActionEnum.AUTRE_NAVIRE_EN_APPROCHE_SIGNALE_SA_POSITION);
            rule_35r_hms.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_H_NAVIRE_ECHOUE_SIGNAL_APPROPRIE, rule_35r_hms);

        List rule_35r_lma = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.LONGUEUR_12_20M);
            r.add(ActionEnum.ACTION_MOUILLAGE);
            rule_35r_lma.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_I_NAVIRE_12M_20M_AU_MOUILLAGE, rule_35r_lma);

        List rule_35r_len = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.LONGUEUR_12_20M);
            r.add(ActionEnum.ECHOUE);
            rule_35r_len.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_I_NAVIRE_12M_20M_ECHOUE, rule_35r_len);

        // No other rule lists LONGUEUR_MOINS_12M, so selecting it leaves exactly this one match.
        List rule_35r_j = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.LONGUEUR_MOINS_12M);
            rule_35r_j.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_J_NAVIRE_0M_12M, rule_35r_j);

        List rule_35r_ke = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.BATEAU_PILOTE_EN_SERVICE);
            r.add(ActionEnum.AVEC_ERRE);
            rule_35r_ke.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_K_BATEAU_PILOTE_EN_SERVICE_AVEC_ERRE, rule_35r_ke);

        List rule_35r_kps = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.BATEAU_PILOTE_EN_SERVICE);
            r.add(ActionEnum.SANS_ERRE);
            r.add(ActionEnum.FAISANT_ROUTE);
            rule_35r_kps.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_K_BATEAU_PILOTE_EN_SERVICE_FAISANT_ROUTE_SANS_ERRE, rule_35r_kps);

        List rule_35r_km = new ArrayList();
        {
            Condition r = new Condition();
            r.add(ActionEnum.LONGUEUR_MOINS_100M);
            r.add(ActionEnum.BATEAU_PILOTE_EN_SERVICE);
            r.add(ActionEnum.ACTION_MOUILLAGE);
            rule_35r_km.add(r);
        }
        conditionBySignal.put(SignalSonoreParVisibiliteReduiteEnum.R35_K_BATEAU_PILOTE_EN_SERVICE_AU_MOUILLAGE, rule_35r_km);

        // Construction de la map Signal -> Actions
        for (Object signal : conditionBySignal.keySet()) {
            // The HashSet merges the actions of all of a signal's conditions, so an action
            // repeated across conditions counts once. Each list built above holds a single
            // Condition.
            Set actions = new HashSet();
            List conditions = (List) conditionBySignal.get(signal);
            for (Object condition : conditions) {
                Condition r = (Condition) condition;
                actions.addAll(r.actionEnums);
            }
            actionsBySignal.put(signal, actions);
        }

        // With an empty selection the inner loop of addAction never runs, so all 25 signals
        // registered above match from the start.
        addAction(null);
    }

    /**
     * Clears the selection and recomputes, which brings matchingSignals back to the full set of
     * signals.
     */
    public void reset() {
        selectedActions.clear();
        addAction(null);
    }

    /**
     * Returns a TreeMap, so keys come out in the enum's natural declaration order. An action
     * reached through several matching signals is evaluated again each time and overwrites the
     * same count.
     */
    public Map countByAction() {
        Map results = new TreeMap();

        for (Object object : matchingSignals) {
            for (Object item : (Set)actionsBySignal.get(object)) {
                ActionEnum action = (ActionEnum)item;

                // Sans action sélectionnée, on ne tient compte d'aucune de ces caractéristiques
                if (selectedActions.isEmpty()) {
                    // With no selection, the candidates are therefore the seven PRIVILEGE_ actions
                    // plus ACTION_MOUILLAGE, REMORQUE, ECHOUE and BATEAU_PILOTE_EN_SERVICE. The
                    // filtered attributes are offered only once something is selected.
                    if (action == ActionEnum.LONGUEUR_12_20M
                    || action == ActionEnum.LONGUEUR_MOINS_12M
                    || action == ActionEnum.LONGUEUR_MOINS_20M
                    || action == ActionEnum.LONGUEUR_MOINS_100M
                    || action == ActionEnum.LONGUEUR_PLUS_100M
                    || action == ActionEnum.FAISANT_ROUTE
                    || action == ActionEnum.AVEC_ERRE
                    || action == ActionEnum.SANS_ERRE
                    || action == ActionEnum.UNITE_COMPOSITE_RIGIDE
                    || action == ActionEnum.AUTRE_NAVIRE_EN_APPROCHE_SIGNALE_SA_POSITION
                    || action == ActionEnum.EN_ACTION_DE_TRAVAUX) {
                        continue;
                    }
                }

                // Une action déjà sélectionnée ne peut être ajoutée à nouveau
                if (selectedActions.contains(action)) {
                    continue;
                }

                // On construit une émulation du selecteur avec l'action à tester en ligne
                SignalSelector fakeSelector = new SignalSelector();
                for (Object elt : selectedActions) {
                    ActionEnum anAction = (ActionEnum)elt;
                    fakeSelector.addAction(anAction);
                }
                fakeSelector.addAction(action);

                // Nombre de signaux correspondants si l'action est ajoutée
                results.put(action, fakeSelector.getMatchingSignals().size());
            }
        }
        return results;
    }

    /**
     * Returns the internal list itself. It reflects the last addAction call and changes on the
     * next one.
     */
    public List getMatchingSignals() {
        return matchingSignals;
    }

    /**
     * Also returns the internal list, so edits made by the caller change the selection without
     * recomputing the matches.
     */
    public LinkedList<ActionEnum> getSelectedActions() {
        return selectedActions;
    }

    /**
     * Removes only the first equal element of the selection. matchingSignals is rebuilt solely
     * inside addAction, so it keeps the earlier result until addAction or reset runs.
     */
    public void removeAction(ActionEnum action) {
        selectedActions.remove(action);
    }

    /**
     * A null action skips the append but still recomputes, which is how the constructor and reset
     * obtain the full list. Example: selecting ACTION_MOUILLAGE then LONGUEUR_MOINS_100M leaves
     * three signals, the two R35 G anchor signals under 100 m and the pilot boat at anchor.
     */
    public void addAction(ActionEnum action) {
        if (action != null) {
            selectedActions.add(action);
        }
        matchingSignals.clear();
        for (Object object : actionsBySignal.keySet()) {
            boolean caseAMatching = true;
            for (Object selectedAction : selectedActions) {
                boolean found = false;
                for (Object signalAction : (Set)actionsBySignal.get(object)) {
                    // Reference comparison is enough because both sides are enum constants.
                    if (signalAction == selectedAction) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    caseAMatching = false;
                    break;
                }
            }
            if (caseAMatching) {
                matchingSignals.add(object);
            }
        }

        // Enfin, on classe les signaux par nom
        Collections.sort(matchingSignals, new Comparator<SignalSonoreParVisibiliteReduiteEnum>() {
            @Override
            public int compare(SignalSonoreParVisibiliteReduiteEnum a, SignalSonoreParVisibiliteReduiteEnum b) {
                return a.name().compareTo(b.name());
            }
        });
    }

    public enum ConditionType {PRIVILEGE, ACTION, CONTEXT}
}
