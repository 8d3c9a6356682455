/*
 * Enumerates actions, privileges and contextual facts about a vessel, each holding a string
 * resource id that getText turns into display text. getCategory sorts every constant into one of
 * three SignalSelector.ConditionType groups, ACTION, PRIVILEGE or CONTEXT, with CONTEXT as the
 * fallback. The resource id and the category are independent, so several constants with a real
 * string still land in CONTEXT.
 */
package com.xf.sig.moteur.sig;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xf.sig.R;

public enum ActionEnum {
    @Keep PRIVILEGE_NON_MAITRE_DE_SA_MANOEUVRE(R.string.action_privilege_non_maitre_de_sa_manoeuvre),
    @Keep PRIVILEGE_CAPACITE_MANOEUVRE_RESTREINTE(R.string.action_privilege_capacite_manoeuvre_restreinte),
    @Keep PRIVILEGE_HANDICAPE_PAR_TIRANT_EAU(R.string.action_privilege_handicape_par_tirant_eau),
    @Keep PRIVILEGE_EN_ACTION_DE_PECHE(R.string.action_privilege_en_action_de_peche),
    @Keep PRIVILEGE_EN_ACTION_REMORQUAGE(R.string.action_privilege_en_action_remorquage),

    /**
     * Zero marks a constant with no string, and such constants must not be passed to getText,
     * since Android's getString(0) throws Resources.NotFoundException.
     */
    @Keep PRIVILEGE_AUTRE_QU_EN_ACTION_DE_PECHE(0),
    @Keep PRIVILEGE_VOILIER(R.string.action_privilege_voilier),
    @Keep PRIVILEGE_NAVIRE_PROPULSION_MECANIQUE(R.string.action_privilege_navire_propulsion_mecanique),
    @Keep PRIVILEGE_ANY(0),
    @Keep PRIVILEGE_INDETERMINE(0),

    @Keep ACTION_EST_RATTRAPANT(0),
    @Keep ACTION_VOIT_AUTRE_NAVIRE_SUR_TRIBORD(0),
    @Keep ACTION_NAVIGUE_DANS_UN_CHENAL(0),
    @Keep ACTION_VEUT_PASSER_PAR_TRIBORD(0),
    @Keep ACTION_VEUT_PASSER_PAR_BABORD(0),
    @Keep ACTION_TRAVERSE_UN_CHENAL(0),
    @Keep ACTION_APPROCHE_D_UN_COUDE(0),
    @Keep ACTION_FAIT_ROUTE(0),
    @Keep ACTION_NAVIGUE_PROCHE_EXTREMITE_DST(0),
    @Keep ACTION_NAVIGUE_DANS_DST(0),
    @Keep ACTION_ENTRE_OU_SORT_DST_PAR_EXTREMITE(0),
    @Keep ACTION_ENTRE_OU_SORT_DST_HORS_EXTREMITE(0),
    @Keep ACTION_NAVIGUE_DANS_UNE_ZONE_COTIERE(0),
    @Keep ACTION_COUPE_DST(0),
    @Keep ACTION_QUITTE_OU_GAGNE_UN_PORT(0),
    @Keep ACTION_MOUILLAGE(R.string.action_mouillage),
    @Keep ACTION_OPERATION_MAINTIEN_SECURITE_NAVIGATION(0),
    @Keep ACTION_OPERATION_CABLAGE_SOUSMARIN(0),
    @Keep ACTION_NAVIGUE_DANS_ZONE_SEPARATION_DST(0),
    @Keep ACTION_NAVIGUE_HORS_DST(0),

    @Keep ROUTE_DIRECTEMENT_OPPOSEE_AVEC_RISQUE_ABORDAGE(0),
    @Keep ROUTE_CROISE_AVEC_RISQUE_ABORDAGE(0),
    @Keep VOILIER_TRIBORD_AMURE(0),
    @Keep VOILIER_BABORD_AMURE(0),
    @Keep VOILER_AU_VENT(0),

    @Keep LONGUEUR_MOINS_20M(0),
    @Keep LONGUEUR_MOINS_100M(R.string.action_longueur_moins_100m),
    @Keep LONGUEUR_PLUS_100M(R.string.action_longueur_plus_100m),
    @Keep LONGUEUR_12_20M(R.string.action_longueur_12_20m),
    @Keep LONGUEUR_MOINS_12M(R.string.action_longueur_moins_12m),

    @Keep HYDRAVION(0),
    @Keep NAVION(0),

    @Keep DOUTE_INTENTION_AUTRE_NAVIRE(0),
    @Keep ACCEPTE_MANOEUVRE_POUR_SE_FAIRE_RATTRAPER_CHENAL(0),

    @Keep BATS_EN_ARRIERE(0),
    @Keep VIENT_SUR_BABORD(0),
    @Keep VIENT_SUR_TRIBORD(0),
    @Keep EST_RATTRAPE(0),

    /**
     * AVEC_ERRE, SANS_ERRE, REMORQUE and UNITE_COMPOSITE_RIGIDE carry text yet fall in CONTEXT.
     * FAISANT_ROUTE, EN_ACTION_DE_TRAVAUX, AUTRE_NAVIRE_EN_APPROCHE_SIGNALE_SA_POSITION, ECHOUE
     * and BATEAU_PILOTE_EN_SERVICE are sorted into ACTION or PRIVILEGE.
     */
    @Keep AVEC_ERRE(R.string.action_avec_erre),
    @Keep FAISANT_ROUTE(R.string.action_faisant_route),
    @Keep SANS_ERRE(R.string.action_sans_erre),
    @Keep REMORQUE(R.string.action_remorque),
    @Keep UNITE_COMPOSITE_RIGIDE(R.string.action_unite_composite_rigide),
    @Keep EN_ACTION_DE_TRAVAUX(R.string.action_en_action_de_travaux),
    @Keep AUTRE_NAVIRE_EN_APPROCHE_SIGNALE_SA_POSITION(R.string.action_autre_navire_en_approche_signale_sa_position),
    @Keep ECHOUE(R.string.action_echoue),
    @Keep BATEAU_PILOTE_EN_SERVICE(R.string.action_bateau_pilote_en_service);

    /**
     * Android string resource id, or 0 where the constant has no text.
     */
    private final int resId;

    ActionEnum(int id) {
        resId = id;
    }

    /**
     * Resolves resId through the Activity's resources, so the text follows that activity's current
     * configuration, such as its locale.
     */
    public String getText(Activity activity) {
        return activity.getString(resId);
    }

    /**
     * Only the constants named in the cases below get ACTION or PRIVILEGE, and any constant added
     * later falls to CONTEXT unless it is listed here.
     */
    public SignalSelector.ConditionType getCategory() {
        switch (this) {
            case ACTION_MOUILLAGE:
            case ECHOUE:
            case FAISANT_ROUTE:
            case EN_ACTION_DE_TRAVAUX:
            case AUTRE_NAVIRE_EN_APPROCHE_SIGNALE_SA_POSITION:
                return SignalSelector.ConditionType.ACTION;
            // PRIVILEGE_ANY, PRIVILEGE_INDETERMINE and PRIVILEGE_AUTRE_QU_EN_ACTION_DE_PECHE are
            // absent here despite their prefix, while BATEAU_PILOTE_EN_SERVICE is included.
            case PRIVILEGE_CAPACITE_MANOEUVRE_RESTREINTE:
            case PRIVILEGE_EN_ACTION_DE_PECHE:
            case PRIVILEGE_EN_ACTION_REMORQUAGE:
            case PRIVILEGE_HANDICAPE_PAR_TIRANT_EAU:
            case PRIVILEGE_NAVIRE_PROPULSION_MECANIQUE:
            case PRIVILEGE_NON_MAITRE_DE_SA_MANOEUVRE:
            case PRIVILEGE_VOILIER:
            case BATEAU_PILOTE_EN_SERVICE:
                return SignalSelector.ConditionType.PRIVILEGE;
            // For example, SANS_ERRE has a string id but matches no case, so getCategory returns
            // CONTEXT, and ACTION_COUPE_DST does the same.
            default:
                return SignalSelector.ConditionType.CONTEXT;
        }
    }
}
