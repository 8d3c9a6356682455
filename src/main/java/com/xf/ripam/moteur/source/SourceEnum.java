/*
 * Its single constant, COLREGS, bundles a title resource id, an enabled flag, an icon resource id,
 * a Product availability, an asset path pattern and a LanguageEnum. Only the language and the path
 * have getters.
 */
package com.xf.ripam.moteur.source;

import androidx.annotation.Keep;

import com.xf.sig.util.LanguageEnum;

import app.data.Product;

public enum SourceEnum {

    @Keep
    COLREGS(2131886614, true, 2131034932,
            Product.FREE, "xml/colregs/colregs_%1$s.xml", LanguageEnum.EN);


    private final int titleResId;
    private final boolean enabled;
    private final int iconResId;
    private final Product availability;

    /**
     * Holds a %1$s placeholder, so it must be formatted with one argument before it can serve as a
     * path.
     */
    private final String assetPath;
    private final LanguageEnum language;

    SourceEnum(int titleResId, boolean enabled, int iconResId, Product availability, String assetPath, LanguageEnum language) {
        this.titleResId = titleResId;
        this.enabled = enabled;
        this.iconResId = iconResId;
        this.availability = availability;
        this.assetPath = assetPath;
        this.language = language;
    }

    public LanguageEnum getLanguage() {
        return this.language;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
