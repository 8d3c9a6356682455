/*
 * Three plain constants with no data; ordinals follow declaration order.
 */
package com.xf.ripam.moteur;

import androidx.annotation.Keep;

public enum PositionEnum {

    @Keep
    DROITE,
    @Keep
    GAUCHE,
    @Keep
    CENTRE
}
