/*
 * Lists vessel categories, each tied to an ordered array of RegleEnum rules fixed at declaration.
 * getRules is how a caller goes from a category to its rules.
 */
package com.xf.sig.moteur.ror;

import androidx.annotation.Keep;

import com.xf.ripam.moteur.RegleEnum;

/**
 * Array lengths vary from one rule for SOUS_MARIN to eight for CAPACITE_MANOEUVRE_RESTREINTE, so
 * callers must not assume a fixed size or index.
 */
public enum CategorieNavireEnum {
    @Keep NAVIRE_PLUS_20M_A_PROPULSION_MECANIQUE_EN_ROUTE(new RegleEnum[]{RegleEnum.R98, RegleEnum.R23_A_0}),
    @Keep NAVIRE_PLUS_20M_A_PROPULSION_MECANIQUE_EN_ROUTE_TYPE_CHALUTIER(new RegleEnum[]{RegleEnum.R98_BIS, RegleEnum.R23_A_0_BIS}),
    @Keep VOILIER_EN_ROUTE(new RegleEnum[]{RegleEnum.R94, RegleEnum.R25_A, RegleEnum.R25_B, RegleEnum.R25_C}),
    @Keep NAVIRE_MOINS_20M_EN_ROUTE(new RegleEnum[]{RegleEnum.R98_A, RegleEnum.R23_A_2}),
    @Keep PECHEUR(new RegleEnum[]{RegleEnum.R26_C_1, RegleEnum.R26_C_2, RegleEnum.R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M, RegleEnum.R26_C_AVEC_ERRE_ENGIN_PLUS_DE_150M}),
    @Keep MOUILLAGE(new RegleEnum[]{RegleEnum.R30_A_1, RegleEnum.R30_A_2, RegleEnum.R30_A_3, RegleEnum.R30_B, RegleEnum.R30_C}),
    @Keep HANDICAPE_PAR_SON_TIRANT_D_EAU(new RegleEnum[]{RegleEnum.R28_A_0, RegleEnum.R28_A_1, RegleEnum.R28_A_X}),
    @Keep CAPACITE_MANOEUVRE_RESTREINTE(new RegleEnum[]{RegleEnum.R27_B_2, RegleEnum.R27_D_SANS_ERRE_B_AVEC_OBSTRUCTION, RegleEnum.R27_D_AVEC_ERRE_UN_FEU_TETE_DE_MAT_AVEC_OBSTRUCTION, RegleEnum.R27_D_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT_AVEC_OBSTRUCTION, RegleEnum.R27_B_X, RegleEnum.R27_B_SANS_ERRE, RegleEnum.R27_B_AVEC_ERRE_UN_FEU_TETE_DE_MAT, RegleEnum.R27_B_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT}),
    @Keep NON_MAITRE_DE_SA_MANOEUVRE(new RegleEnum[]{RegleEnum.R27_A_2, RegleEnum.R27_A_X, RegleEnum.R27_A_AVEC_ERRE}),
    @Keep HYDRAVION(new RegleEnum[]{RegleEnum.R23_C, RegleEnum.R23_C_JOUR}),
    @Keep DEMINEUR(new RegleEnum[]{RegleEnum.R27_F_0, RegleEnum.R27_F_1, RegleEnum.R27_F_X, RegleEnum.R27_F}),
    @Keep AEROGLISSEUR(new RegleEnum[]{RegleEnum.R23_B_X, RegleEnum.R23_B_MOINS_DE_50M}),
    @Keep SOUS_MARIN(new RegleEnum[]{RegleEnum.R99});

    private final RegleEnum[] rules;

    CategorieNavireEnum(RegleEnum[] rulesEnum) {
        rules = rulesEnum;
    }

    /**
     * Returns the stored array itself, not a copy, so any write by a caller changes the rules seen
     * by every later user of that constant.
     */
    public RegleEnum[] getRules() {
        return rules;
    }
}
