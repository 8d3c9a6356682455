package com.xf.ripam.moteur.input;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;

/**
 * Each constant fixes an ordered stack of MarqueEnum elements. BICONE and CONES_REUNIS_POINTE hold
 * the same two cones in reverse order.
 */
public enum MarqueSuperposeeEnum {

    @Keep
    BICONE(new MarqueEnum[]{MarqueEnum.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_BAS}),

    @Keep
    CONES_REUNIS_POINTE(new MarqueEnum[]{MarqueEnum.CONE_POINTE_BAS, MarqueEnum.CONE_POINTE_HAUT}),

    @Keep
    BOULE_SUR_BOULE(new MarqueEnum[]{MarqueEnum.BOULE, MarqueEnum.BOULE}),

    @Keep
    BOULE_SUR_BICONE_SUR_BOULE(new MarqueEnum[]{MarqueEnum.BOULE, MarqueEnum.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_BAS, MarqueEnum.BOULE}),

    @Keep
    BOULE_SUR_BOULE_SUR_BOULE(new MarqueEnum[]{MarqueEnum.BOULE, MarqueEnum.BOULE, MarqueEnum.BOULE}),

    /**
     * This constant holds the same three-element sequence as BOULE_SUR_BOULE_SUR_BOULE, so its
     * marks alone cannot tell the two apart.
     */
    @Keep
    BOULE_BOULE_BOULE_VERGUE(new MarqueEnum[]{MarqueEnum.BOULE, MarqueEnum.BOULE, MarqueEnum.BOULE}),

    @Keep
    BICONE_SUR_BICONE(new MarqueEnum[]{MarqueEnum.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_BAS, MarqueEnum.CONE_POINTE_HAUT, MarqueEnum.CONE_POINTE_BAS});

    private MarqueEnum[] marks;
    /**
     * List view backed by the marks array, made once in the constructor.
     */
    private List markList;

    private MarqueSuperposeeEnum(MarqueEnum[] marks) {
        this.marks = marks;
        markList = Arrays.asList(marks);
    }
}
