/*
 * Pairs three condition constants with two int resource ids each, and only the second id has a
 * getter.
 */
package com.xf.sig.moteur.ror;

import androidx.annotation.Keep;

public enum ConditionEnum {
    @Keep
    A_LA_VUE_DES_UNS_DES_AUTRES(2131886605, 2131886606),
    @Keep DANS_TOUTES_LES_CONDITIONS_DE_VISIBILITE(2131886607, 2131886608),
    @Keep PAR_VISIBILITE_REDUITE(2131886609, 2131886610);

    private final int titleResId;
    private final int secondResId;

    /**
     * Parameter order matters: the first int goes to titleResId and the second to secondResId.
     */
    ConditionEnum(int title_id, int second_id) {
        titleResId = title_id;
        secondResId = second_id;
    }

    public int getSecondResId() {
        return secondResId;
    }
}
