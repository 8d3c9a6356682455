/*
 * Describes sky states, each combining a period of the day, a cloud cover class and a color, and
 * picks one at random for day or night scenes. filterByPeriode scans every constant for a given
 * period. randomDay draws among day skies; randomNight draws among night, sunrise and sunset skies
 * together. getSkyboxName joins the period name and the cloud code into a skybox name.
 */
package com.xf.sig.renderer.scene;

import object3d.Color2;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public enum CielEnum
{
    @Keep
    JOUR_PEU_NUAGEUX(PeriodeEnum.JOUR, NebulositeEnum.PEU_NUAGEUX, new Color2(233, 240, 233)),

    @Keep
    JOUR_TRES_NUAGEUX(PeriodeEnum.JOUR, NebulositeEnum.TRES_NUAGEUX, new Color2(200, 210, 200)),

    @Keep
    JOUR_COUVERT(PeriodeEnum.JOUR, NebulositeEnum.COUVERT, new Color2(75, 78, 82)),

    @Keep
    NUIT_CLAIR(PeriodeEnum.NUIT, NebulositeEnum.CLAIR, new Color2(64, 74, 69)),

    @Keep
    NUIT_PEU_NUAGEUX(PeriodeEnum.NUIT, NebulositeEnum.PEU_NUAGEUX, new Color2(54, 61, 59)),

    @Keep
    NUIT_TRES_NUAGEUX(PeriodeEnum.NUIT, NebulositeEnum.TRES_NUAGEUX, new Color2(31, 34, 38)),

    @Keep
    COUCHER_PEU_NUAGEUX(PeriodeEnum.COUCHER, NebulositeEnum.PEU_NUAGEUX, new Color2(170, 122, 81)),

    @Keep
    COUCHER_TRES_NUAGEUX(PeriodeEnum.COUCHER, NebulositeEnum.PEU_NUAGEUX, new Color2(170, 122, 81)),

    @Keep
    LEVER_PEU_NUAGEUX(PeriodeEnum.LEVER, NebulositeEnum.PEU_NUAGEUX, new Color2(221, 167, 99));

    private PeriodeEnum periode;
    private NebulositeEnum nebulosite;
    private Color2 color;


    private CielEnum(PeriodeEnum periode, NebulositeEnum nebulosite, Color2 color)
    {
        this.periode = periode;
        this.nebulosite = nebulosite;
        this.color = color;
    }

    /**
     * Returns the constants of the given period in declaration order; the list is raw, so callers
     * cast each element back to CielEnum.
     */
    private static List filterByPeriode(PeriodeEnum periode)
    {
        List values = new ArrayList<CielEnum>();
        for (CielEnum ciel : CielEnum.values())
            if (ciel.getPeriode() == periode)
                values.add(ciel);
        return values;
    }


    public static CielEnum randomDay()
    {
        List values = filterByPeriode(PeriodeEnum.JOUR);
        // Each call makes a new Random and draws uniformly among the three JOUR skies; nextInt
        // would throw IllegalArgumentException if the list were empty.
        return (CielEnum) values.get(new Random().nextInt(values.size()));
    }

    public static CielEnum randomNight()
    {
        // Joins night, sunrise and sunset skies into one list of six and draws uniformly, so each
        // sky has a 1 in 6 chance: night skies together 3 in 6, sunset 2 in 6, sunrise 1 in 6.
        List values = new ArrayList<CielEnum>();
        values.addAll(filterByPeriode(PeriodeEnum.NUIT));
        values.addAll(filterByPeriode(PeriodeEnum.LEVER));
        values.addAll(filterByPeriode(PeriodeEnum.COUCHER));
        return (CielEnum) values.get(new Random().nextInt(values.size()));
    }


    /**
     * @return the color
     */
    public Color2 getColor()
    {
        return color;
    }

    /**
     * @return the nebulosite
     */
    public NebulositeEnum getNebulosite()
    {
        return nebulosite;
    }

    /**
     * @return the periode
     */
    public PeriodeEnum getPeriode()
    {
        return periode;
    }

    /**
     * @return the skybox name
     */
    public String getSkyboxName()
    {
        // For JOUR_COUVERT this gives "skybox_jour_couvert".
        return "skybox_" + periode.getName() + "_" + nebulosite.getCode();
    }
}
