/*
 * Twenty constants with no fields or methods, each marked @Keep. Ordinals follow declaration
 * order, which does not follow the lengths in the names: NAVIRE_MOINS_12M comes before
 * NAVIRE_MOINS_20M.
 */
package com.xf.ripam.moteur;

import androidx.annotation.Keep;

public enum NavireEnum {

    @Keep
    NAVIRE,
    @Keep
    BARGE,
    @Keep
    AEROGLISSEUR,
    @Keep
    AVION,
    @Keep
    NAVIRE_PLUS_50M,
    @Keep
    NAVIRE_MOINS_50M,
    @Keep
    NAVIRE_MOINS_12M,
    @Keep
    NAVIRE_MOINS_20M,
    @Keep
    NAVIRE_MOINS_7M,
    @Keep
    VOILIER,
    @Keep
    VOILIER_MOINS_20M_B,
    @Keep
    VOILIER_MOINS_20M_C,
    @Keep
    VOILIER_MOINS_7M,
    @Keep
    CHALUTIER_MOINS_50M,
    @Keep
    CHALUTIER_PLUS_50M,
    @Keep
    PECHEUR,
    @Keep
    REMORQUEUR,
    @Keep
    POUSSEUR,
    @Keep
    BATEAU_PILOTE,
    @Keep
    SOUS_MARIN

}
