/*
 * Groups cloud cover into four classes by oktas, from 0 for clear to 8 for overcast, each with a
 * lowercase code that CielEnum uses as the last part of skybox names.
 */
package com.xf.sig.renderer.scene;

import androidx.annotation.Keep;

public enum NebulositeEnum
{
    @Keep
    CLAIR(0, 0, "clair"),

    @Keep
    PEU_NUAGEUX(1, 4, "peu_nuageux"),

    @Keep
    TRES_NUAGEUX(5, 7, "tres_nuageux"),

    @Keep
    COUVERT(8, 8, "couvert");

    private int minOktas;
    private int maxOktas;
    private String code;


    NebulositeEnum(int minOktas, int maxOktas, String code)
    {
        this.minOktas = minOktas;
        this.maxOktas = maxOktas;
        this.code = code;
    }


    /**
     * @return the code
     */
    public String getCode()
    {
        return code;
    }

}
