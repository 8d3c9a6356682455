/*
 * Defines the elementary sounds that make up signals. Each carries rule references, a
 * one-character symbol, a base duration in seconds, and drawable and string resources. Sequences
 * are plain lists of these constants: parse builds one from a symbol string, insertSilences pads
 * it with SILENCE_BREF between entries, totalDuration times it at a speed factor, toSymbolString
 * writes it back without silences, and showIcons draws it into a ViewGroup. findByKey searches
 * three signal enums for a given suffix.
 */
package com.xf.sig.moteur.sig;

import signal.Signal;
import signal.SignalUtils;

import com.xf.sig.R;

import regle.RegleSignal;

import app.ui.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.xf.ripam.moteur.source.SourceEnum;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public enum SonEnum {

    @Keep
    PROLONGE(new RegleSignal[] {RegleSignal.rule("32", "c")}, '-', 4.075f,
            R.drawable.son_prolonge, R.string.son_prolonge_title, R.drawable.overlay_son_prolonge),
    @Keep
    BREF(new RegleSignal[] {RegleSignal.rule("32", "b")}, '.', 1.071f,
            R.drawable.son_bref, R.string.son_bref_title, R.drawable.overlay_son_bref),
    @Keep
    CLOCHE_RAPIDE(new RegleSignal[] {RegleSignal.rule("35", "g")}, '*', 5.224f,
                R.drawable.son_cloche_rapide, R.string.son_cloche_rapide_title, R.drawable.overlay_son_cloche_rapide),
    @Keep
    CLOCHE_DISTINCTE(new RegleSignal[] {RegleSignal.rule("33", "a")}, '#', 1.28f,
                R.drawable.son_cloche_distincte, R.string.son_cloche_distincte_title, R.drawable.overlay_son_cloche_distincte),
    @Keep
    GONG_RAPIDE(new RegleSignal[] {RegleSignal.rule("33", "a")}, '@', 5.068f,
                R.drawable.son_gong_rapide, R.string.son_gong_rapide_title, R.drawable.overlay_son_gong_rapide),
    @Keep
    AUTRE_SIGNAL(new RegleSignal[] {RegleSignal.rule("33", "b")}, '$', 1.584f,
                R.drawable.son_autre_signal, R.string.son_autre_signal_title, R.drawable.overlay_son_autre_signal),
    /**
     * The three silence constants carry no rule references, so codes is null for them.
     */
    @Keep
    SILENCE_BREF(null, ' ', 1.071f,
                R.drawable.son_silence_bref, R.string.son_silence_bref_title, R.drawable.overlay_son_silence_bref),
    @Keep
    SILENCE_PROLONGE(null, '_', 2.064f,
                R.drawable.son_silence_prolonge, R.string.son_silence_prolonge_title, R.drawable.overlay_son_silence_prolonge),
    /**
     * Uses the same duration, drawable and title as SILENCE_BREF; only its symbol differs.
     */
    @Keep
    SILENCE(null, '^', 1.071f,
                R.drawable.son_silence_bref, R.string.son_silence_bref_title, R.drawable.overlay_son_silence_bref),
    @Keep
    CONTINU(new RegleSignal[] {RegleSignal.distressRule("1", "b")}, '~', 21.629f,
            R.drawable.son_continu, R.string.son_continu_title, R.drawable.overlay_son_prolonge),
    @Keep
    COUP_DE_CANON(new RegleSignal[] {RegleSignal.distressRule("1", "ab")}, '!', 3.344f,
                R.drawable.son_coup_de_canon, R.string.son_coup_de_canon_title, R.drawable.overlay_son_coup_de_canon),
    ;

    /**
     * Null for the silence constants and passed as is to SignalUtils.getSourceTitle.
     */
    private final RegleSignal[] codes;
    private final char symbol;
    private final float duration;
    private final int imageResId;
    private final int textResId;
    private final int overlayResId;

    SonEnum(RegleSignal[] codes, char symbol, float duration, int imageResId, int textResId, int overlayResId) {
        this.codes = codes;
        this.symbol = symbol;
        this.duration = duration;
        this.imageResId = imageResId;
        this.textResId = textResId;
        this.overlayResId = overlayResId;
    }

    /**
     * Wraps this single sound in a one-element list so it can be handled like a full sequence.
     */
    public LinkedList getSequence() {
        LinkedList<SonEnum> liste = new LinkedList<>();
        liste.add(this);
        return liste;
    }

    public char getSymbol() {
        return symbol;
    }

    /**
     * Any NullPointerException raised during the lookup yields an empty string instead of
     * propagating.
     */
    public String getSoundUri(Context context, SourceEnum sourceEnum) {
        try {
            return SignalUtils.getSourceTitle(context, codes, sourceEnum);
        }
        catch (NullPointerException ex) {
            return "";
        }
    }

    public int getImageResId() {
        return imageResId;
    }

    /**
     * Divides the base duration by the speed factor q, so q = 2 halves it: PROLONGE gives 4.075 /
     * 2 = 2.0375. A q of zero gives float infinity rather than an exception.
     */
    public float getDurationFor(float q) {
        return duration / q;
    }

    public float getDurationMillisFor(float q) {
        return getDurationFor(q)*1000;
    }

    /**
     * For PROLONGE the key is sea_son_prolonge_id. Locale.ROOT keeps the lowercasing independent
     * of the device language, which matters for names containing I.
     */
    public int getResourceId(Activity activity) {
        String idResourceKey = "sea_son_" + this.name().toLowerCase(Locale.ROOT) + "_id";
        return AppUtils.getStringResourceId(activity, idResourceKey, activity.getPackageName());
    }

    /**
     * Looks up a raw resource named son_ plus the lowercase constant name, such as
     * son_cloche_rapide.
     */
    public int getRawResId(Context context) {
        return AppUtils.getRawResourceId(context.getResources(), "son_" + name().toLowerCase(Locale.ROOT), context.getPackageName());
    }

    public int getTextResId() {
        return textResId;
    }

    public int getOverlayResId() {
        return overlayResId;
    }

    public int getTitleResourceId(Activity activity) {
        String titleResourceKey = "sea_son_" + this.name().toLowerCase(Locale.ROOT) + "_title";
        return AppUtils.getStringResourceId(activity, titleResourceKey, activity.getPackageName());
    }

    /**
     * SILENCE is included, so toSymbolString drops its '^' too.
     */
    public boolean isSilence() {
        return this == SonEnum.SILENCE_BREF || this == SonEnum.SILENCE_PROLONGE || this == SonEnum.SILENCE;
    }

    /**
     * The first constant carrying the symbol wins. Unknown characters fall back to SILENCE_BREF,
     * so this never returns null.
     */
    public static SonEnum fromSymbol(char symbol)  {
        for (SonEnum s : values()) {
            if (s.getSymbol() == symbol) {
                return s;
            }
        }
        return SILENCE_BREF;
    }

    /**
     * Puts one SILENCE_BREF between consecutive items, with none before the first or after the
     * last: [PROLONGE, BREF] becomes [PROLONGE, SILENCE_BREF, BREF]. A null list gives an empty
     * one.
     */
    public static LinkedList insertSilences(List list) {
        LinkedList<SonEnum> result = new LinkedList<>();
        if (list == null) {
            return result;
        }
        for (Object object : list) {
            SonEnum son = (SonEnum) object;
            if (!result.isEmpty()) {
                result.add(SILENCE_BREF);
            }
            result.add(son);
        }
        return result;
    }

    /**
     * Searches distress signals, then manoeuvre signals, then reduced-visibility signals, and
     * returns the first whose suffix equals lKey, or null if none does.
     */
    public static Signal findByKey(String lKey) {
        for (SignalDeDetresseEnum item : SignalDeDetresseEnum.values()) {
            if (item.getSuffix().equals(lKey)) {
                return item;
            }
        }
        for (SignalDeManoeuvreEnum item : SignalDeManoeuvreEnum.values()) {
            if (item.getSuffix().equals(lKey)) {
                return item;
            }
        }
        for (SignalSonoreParVisibiliteReduiteEnum item : SignalSonoreParVisibiliteReduiteEnum.values()) {
            if (item.getSuffix().equals(lKey)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Silences are skipped, so [PROLONGE, SILENCE_BREF, BREF] becomes "-.", and parsing that
     * string returns the sounds without the gap.
     */
    public static String toSymbolString(List list) {
        StringBuilder buffer = new StringBuilder();
        for (Object item : list) {
            SonEnum son = (SonEnum) item;
            if (!son.isSilence()) {
                buffer.append(son.getSymbol());
            }
        }
        return buffer.toString();
    }

    /**
     * Sums each item's duration at the same factor, silences included: [PROLONGE, SILENCE_BREF,
     * BREF] at 1 gives 4.075 + 1.071 + 1.071 = 6.217. A null list gives 0.
     */
    public static float totalDuration(LinkedList signalEnums, float fast) {
        float duration = 0f;
        if (signalEnums != null) {
            for (Object item : signalEnums) {
                duration += ((SonEnum) item).getDurationFor(fast);
            }
        }
        return duration;
    }

    /**
     * Each character becomes one constant through fromSymbol, so unrecognised characters become
     * SILENCE_BREF: "-x." gives PROLONGE, SILENCE_BREF, BREF.
     */
    public static LinkedList parse(String symbols) {
        LinkedList<SonEnum> values = new LinkedList<>();
        for (int i = 0; i < symbols.length(); i++) {
            char c = symbols.charAt(i);
            SonEnum son = fromSymbol(c);
            if (son != null) {
                values.add(son);
            }
        }
        return values;
    }

    public static void showIcons(Activity activity, ViewGroup viewGroup, List list) {
        showIconsMaybeSilent(activity, viewGroup, list, true);
    }

    /**
     * When active is false, every entry is drawn with the SILENCE_BREF image, so there is still
     * one icon per item and the row keeps its length.
     */
    public static void showIconsMaybeSilent(Activity activity, ViewGroup viewGroup, List list, boolean active) {
        // Remove all views
        viewGroup.removeAllViewsInLayout();

        // Recreate all views
        for (Object object : list) {
            SonEnum sonEnum = (SonEnum) object;
            ImageView imageView = new ImageView(activity);

            if (active) {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, sonEnum.getImageResId()));
            }
            else {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, SILENCE_BREF.getImageResId()));
            }
            imageView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

            imageView.setPadding(0,0,0,0);
            viewGroup.addView(imageView);
        }

        // removeAllViewsInLayout does not request a new layout on its own, so the group is
        // invalidated and laid out once after all icons are added.
        viewGroup.invalidate();
        viewGroup.requestLayout();
    }
}
