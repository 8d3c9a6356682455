/*
 * Enumerates twenty-two intentions a vessel may have, as plain constants with no fields, methods
 * or resources attached.
 */
package com.xf.sig.moteur.ror;

import androidx.annotation.Keep;

/**
 * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every later
 * one, including ANY, for any code that stores or compares ordinals.
 */
public enum IntentionEnum {
    @Keep SE_RAPPROCHER_D_UN_NAVIRE,
    @Keep RATTRAPER_UN_NAVIRE,
    @Keep CROISER_UN_NAVIRE,
    @Keep CROISER_UN_NAVIRE_AVEC_UNE_ROUTE_DIRECTEMENT_OPPOSEE,
    @Keep DEPASSER,
    @Keep S_APPROCHER_D_UN_COUDE,
    @Keep NAVIGUER_DANS_UN_DST,
    @Keep NAVIGUER_PROCHE_EXTREMITE_DST,
    @Keep NAVIGUER_PROCHE_DST,
    @Keep ENTRER_OU_SORTIR_D_UN_DST_HORS_EXTREMITE,
    @Keep ENTRER_OU_SORTIR_D_UN_DST_PAR_EXTREMITE,
    @Keep MOUILLER_DANS_UN_DST_OU_PROCHE_EXTREMITE,
    @Keep PECHER_DANS_DST,
    @Keep PECHER_DANS_UNE_ZONE_DE_SEPARATION_DST,
    @Keep N_UTILSE_PAS_UN_DST,
    @Keep COUPER_DST,
    @Keep NAVIGUER_DANS_UNE_ZONE_DE_NAVIGATION_COTIERE_HORS_DST,
    @Keep ENTRER_DST,
    @Keep EVITER_UN_DANGER_IMMEDIAT,
    @Keep MOUILLER,
    @Keep S_ECARTER_DE_LA_ROUTE_D_UN_AUTRE_NAVIRE,
    @Keep ANY;
}
