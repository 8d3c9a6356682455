/*
 * Five plain constants with no data, used as the elements of MarqueSuperposeeEnum.
 */
package com.xf.ripam.moteur.input;

import androidx.annotation.Keep;

public enum MarqueEnum {

    @Keep
    CYLINDRE,
    @Keep
    BOULE,
    @Keep
    CONE_POINTE_HAUT,
    @Keep
    CONE_POINTE_BAS,
    @Keep
    PAVILLON_ALPHA
}
