/*
 * Maps seven filter constants to one RegleSignal each, and lazily caches the label and description
 * that signal gives for a Context. The resolver is then queried once per constant rather than on
 * every call.
 */
package com.xf.sig.moteur.filter;

import app.ui.AppUtils;

import android.content.Context;

import androidx.annotation.Keep;

import regle.RegleSignal;

public enum FilterEnum {
    @Keep
    R32(RegleSignal.of("32")),
    @Keep R33(RegleSignal.of("33")),
    @Keep R34(RegleSignal.of("34")),
    @Keep R35(RegleSignal.of("35")),
    @Keep R36(RegleSignal.of("36")),
    @Keep R37(RegleSignal.of("37")),
    @Keep ANNEXEIV(RegleSignal.ofCode("1"));

    private final RegleSignal resolver;
    private String label;
    private String description;

    FilterEnum(RegleSignal signal) {
        resolver = signal;
    }

    private void load(Context context) {
        label = resolver.getLabel(context);
        description = resolver.getDescription(context);
    }

    /**
     * The first call with a null cache fills both label and description, and later calls reuse
     * them whatever Context is passed.
     */
    public String getLabel(Context context) {
        if (label == null)
            load(context);
        return label;
    }

    public String getDescription(Context context) {
        if (description == null)
            load(context);
        return AppUtils.capitalize(description);
    }
}
