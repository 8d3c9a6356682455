/*
 * Splits the day into four periods by hour, each with a name used in skybox names. NUIT runs from
 * 21 to 6 and so wraps past midnight, and adjacent periods share their boundary hour, such as 20
 * ending JOUR and starting COUCHER.
 */
package com.xf.sig.renderer.scene;

import androidx.annotation.Keep;

public enum PeriodeEnum
{
    @Keep
    NUIT("nuit", 21, 6),

    @Keep
    JOUR("jour", 7, 20),

    @Keep
    COUCHER("coucher", 20, 21),

    @Keep
    LEVER("lever", 6, 7);


    private String name;
    private int startHour, endHour;

    PeriodeEnum(String name, int startHour, int endHour)
    {
        this.name = name;
        this.startHour = startHour;
        this.endHour = endHour;
    }


    /**
     * @return the endHour
     */
    public int getEndHour()
    {
        return endHour;
    }

    /**
     * @return the startHour
     */
    public int getStartHour()
    {
        return startHour;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }
}
