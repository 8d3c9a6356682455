/*
 * Each constant pairs an Android package name with the resource ids of its title, description and
 * icon, which the getters return unchanged; nothing here is computed or looked up.
 */
package com.xf;

import com.xf.sig.R;

/**
 * The maker's apps that the app picker sheet can offer; this build knows only itself.
 */
public enum AppEnum {
    /**
     * Title and description both point to the app name string, so a screen that shows both shows
     * the same text twice.
     */
    SIG("com.xf.sig", R.string.app_name, R.string.app_name, R.drawable.splash_logo);

    private final String packageName;
    private final int titleResId;
    private final int descriptionResId;
    private final int iconResId;

    AppEnum(String packageName, int titleResId, int descriptionResId, int iconResId) {
        this.packageName = packageName;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
