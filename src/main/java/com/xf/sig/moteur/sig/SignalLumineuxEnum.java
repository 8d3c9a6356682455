/*
 * Enumerates the three morse light elements, long, short and silence, each pairing a one-character
 * symbol with two integer ids kept as idImage and idTexte.
 */
package com.xf.sig.moteur.sig;

import androidx.annotation.Keep;

/**
 * Signaux lumineux en morse
 */
public enum SignalLumineuxEnum
{
    //@formatter:off
    @Keep
    PROLONGE( "-", 2131165360,  2131492985),
    @Keep
    BREF(".", 2131165354,  2131492979),
    @Keep
    SILENCE(" ", 2131165361,  2131492986),
    //@formatter:on
    ;

    private final String symbole;
    private final int idImage;
    private final int idTexte;

    SignalLumineuxEnum(String symbole, int idImage, int idTexte)
    {
        this.symbole = symbole;
        this.idImage = idImage;
        this.idTexte = idTexte;
    }
}
