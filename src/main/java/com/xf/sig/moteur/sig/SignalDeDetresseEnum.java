/*
 * Lists the distress signals as enum constants that implement Signal, each built from its source
 * references, a rule name, an ordered array of sounds, an illustration and a raw scene resource
 * id. Text keys wrap the rule name in a fixed prefix and suffix. getSoundSequence copies the sound
 * array into a fresh list, which getVolumeAt then sums using each sound's duration at a playback
 * speed. getSuffix turns the same array into a symbol string that skips short silences, and every
 * constant reports itself audible, not repeating and not visible.
 */
package com.xf.sig.moteur.sig;

import illustration.Illustration;

import action.ActionAppelerAttention;
import action.ActionCisNc;
import action.ActionCoupsDeCanon;
import action.ActionFlammes;
import action.ActionFumigene;
import action.ActionFusee;
import action.ActionSonContinu;
import action.ActionSos;

import regle.RegleSignal;

import signal.SignalUtils;
import signal.Signal;

import android.content.Context;

import androidx.annotation.Keep;

import com.xf.ripam.moteur.source.SourceEnum;
import com.xf.sig.R;

import java.util.LinkedList;

/**
 * Les signaux de détresse.
 */
public enum SignalDeDetresseEnum implements Signal
{

    //@formatter:off
    @Keep
    APPELER_ATTENTION(  new RegleSignal[]{RegleSignal.ofNumero("36")},
                        "regle36",
                        new SonEnum[]
                        {
                            SonEnum.BREF, SonEnum.SILENCE_BREF,
                            SonEnum.BREF, SonEnum.SILENCE_BREF,
                            SonEnum.BREF, SonEnum.SILENCE_BREF,
                            SonEnum.BREF, SonEnum.SILENCE_BREF,
                            SonEnum.BREF, SonEnum.SILENCE_BREF,
                            SonEnum.BREF, SonEnum.SILENCE_BREF,
                            SonEnum.BREF, SonEnum.SILENCE_BREF,
                        },
                        new ActionAppelerAttention(),
                        R.raw.scene_appeler_attention),

    /**
     * From here to FUMIGENE_ORANGE, each constant takes its source reference from ofNumeroLettre
     * with number 1 and one letter, and its rule name from regle37 plus that same letter.
     */
    @Keep
    COUPS_DE_CANON(  new RegleSignal[]{RegleSignal.ofNumeroLettre("1", "a")},
                      "regle37_a",
                      new SonEnum[]{SonEnum.COUP_DE_CANON},
                      new ActionCoupsDeCanon(),
                      R.raw.scene_coups_de_canon),


    @Keep
    SON_CONTINU( new RegleSignal[]{RegleSignal.ofNumeroLettre("1", "b")},
                 "regle37_b",
                 new SonEnum[]{SonEnum.CONTINU},
                 new ActionSonContinu(),
                 R.raw.scene_son_continu),

    /**
     * The SOS sequence has seventeen entries: three BREF, three PROLONGE and three BREF, each
     * followed by SILENCE_BREF except the last, so getSuffix yields nine symbols.
     */
    @Keep
    SOS( new RegleSignal[]{RegleSignal.ofNumeroLettre("1", "d")},
            "regle37_d",
            new SonEnum[]{
                SonEnum.BREF, SonEnum.SILENCE_BREF,
                SonEnum.BREF, SonEnum.SILENCE_BREF,
                SonEnum.BREF, SonEnum.SILENCE_BREF,
                SonEnum.PROLONGE, SonEnum.SILENCE_BREF,
                SonEnum.PROLONGE, SonEnum.SILENCE_BREF,
                SonEnum.PROLONGE, SonEnum.SILENCE_BREF,
                SonEnum.BREF, SonEnum.SILENCE_BREF,
                SonEnum.BREF, SonEnum.SILENCE_BREF,
                SonEnum.BREF,
            },
            new ActionSos(),
            R.raw.scene_sos),

    /**
     * CIS_NC and the three constants after it pass an empty sound array, so for them
     * getSoundSequence is empty, getSuffix returns an empty string and getVolumeAt returns 0.
     */
    @Keep
    CIS_NC( new RegleSignal[]{RegleSignal.ofNumeroLettre("1", "f")},
            "regle37_f",
            new SonEnum[]{},
            new ActionCisNc(),
            R.raw.scene_cis_nc),

    @Keep
    FLAMMES( new RegleSignal[]{RegleSignal.ofNumeroLettre("1", "h")},
            "regle37_h",
            new SonEnum[]{},
            new ActionFlammes(),
            R.raw.scene_flammes),

    @Keep
    FUSEE_LUMIERE_ROUGE( new RegleSignal[]{RegleSignal.ofNumeroLettre("1", "i")},
            "regle37_i",
            new SonEnum[]{},
            new ActionFusee(),
            R.raw.scene_fusee_lumiere_rouge),

    @Keep
    FUMIGENE_ORANGE( new RegleSignal[]{RegleSignal.ofNumeroLettre("1", "j")},
            "regle37_j",
            new SonEnum[]{},
            new ActionFumigene(),
            R.raw.scene_fumigene_orange),

    ;
    //@formatter:on

    // ===== Attributs =====
    private final RegleSignal[]  regles;
    /**
     * Rule name such as regle37_d, spliced into the keys built by getLabel, getCategory and
     * getDescription.
     */
    private final String         nomRegle;
    /**
     * Ordered sounds of the signal, short silences included; read by getSoundSequence and
     * getSuffix, and through the sequence by getVolumeAt.
     */
    private final SonEnum[]      sons;
    private       Illustration   illustration;
    /**
     * Set from the constructor's last argument, an R.raw scene id for every constant, and returned
     * as-is by getDuration.
     */
    private       int            idRessource;

    // ===== Constructeurs =====
    /**
     * @param illustration L'illustration associée au son émis par le signal
     * @param sons La séquence sonore qui forme le signal
     */
    SignalDeDetresseEnum(RegleSignal[] regles, String nomRegle, SonEnum[] sons, Illustration illustration, int ressourceDuree)
    {
        this.regles = regles;
        this.nomRegle = nomRegle;
        this.sons = sons;
        this.illustration = illustration;
        this.idRessource = ressourceDuree;
    }

    // ===== Méthodes auxiliaires =====
    public static Signal[] getSignauxPrincipaux()
    {
        // Builds a new array on each call holding three of the eight constants, in this order
        // rather than declaration order, so a caller that changes it does not affect later calls.
        return new Signal[]
        {
            SON_CONTINU,
            SOS,
            COUPS_DE_CANON,
        };
    }

    // ===== Accesseurs =====

    @Override
    public String getCode()
    {
        // Same fixed text for every constant; no field is used.
        return "undefined detail resource.";
    }

    @Override
    public String getLabel()
    {
        // For SOS this gives sea_regle37_d_title; getCategory and getDescription follow the same
        // pattern with _subtitle and _id.
        return "sea_" + nomRegle + "_title";
    }

    @Override
    public String getCategory()
    {
        return "sea_" + nomRegle + "_subtitle";
    }

    @Override
    public String getDescription()
    {
        return "sea_" + nomRegle + "_id";
    }

    @Override
    public String getText(Context context, SourceEnum sourceFiltre)
    {
        // Delegates to SignalUtils with this constant's source references and the caller's source
        // filter.
        return SignalUtils.getSourceTitle(context, regles, sourceFiltre);
    }

    @Override
    public RegleSignal[] getSources()
    {
        return regles;
    }

    @Override
    public boolean isAudible()
    {
        return true;
    }

    @Override
    public boolean isRepeating()
    {
        return false;
    }

    @Override
    public LinkedList getSoundSequence()
    {
        // A new list is filled on each call, so callers can modify it without altering the
        // constant's shared sons array.
        LinkedList<SonEnum> soundSequence = new LinkedList<SonEnum>();
        for (SonEnum son : sons)
        {
            soundSequence.add(son);
        }
        return soundSequence;
    }

    @Override
    public String getSuffix()
    {
        StringBuilder suffixe = new StringBuilder();
        for (SonEnum son : sons)
        {
            // Short silences are dropped, so APPELER_ATTENTION, seven BREF each followed by
            // SILENCE_BREF, yields seven BREF symbols in a row.
            if (son != SonEnum.SILENCE_BREF)
            {
                suffixe.append(son.getSymbol());
            }
        }
        return suffixe.toString();
    }

    @Override
    public String getKey()
    {
        return SignalUtils.toCode(this);
    }

    @Override
    public Illustration getRhythm()
    {
        return illustration;
    }


    @Override
    public int getDuration()
    {
        return idRessource;
    }

    @Override
    public float getVolumeAt(float vitesseLecture)
    {
        // Adds up each sound's duration at the given playback speed, silences included, and an
        // empty sequence gives 0. The cast holds because getSoundSequence only adds SonEnum
        // values.
        float volume = 0.0f;
        for (Object son : getSoundSequence())
        {
            volume += ((SonEnum) son).getDurationFor(vitesseLecture);
        }
        return volume;
    }

    @Override
    public boolean isVisible()
    {
        return false;
    }
}
