package com.xf.sea.moteur.ror;

/**
 * When a rule applies: in sight of one another, in restricted visibility, or always.
 */
public enum VisibilityScope {
    A_LA_VUE_DES_UNS_DES_AUTRES,
    PAR_VISIBILITE_REDUITE,
    DANS_TOUTES_LES_CONDITIONS_DE_VISIBILITE
}
