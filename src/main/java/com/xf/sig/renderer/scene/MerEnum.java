/*
 * Grades sea states from level 0 to 9, each with a wave height range, and maps them to sea
 * textures. Neighbouring ranges share their bounds, such as 0.5 ending BELLE and starting
 * PEU_AGITEE, and the last range has no upper limit. getTextureResId groups the ten states into
 * five textures, each resolved by drawable name in the context's package.
 */
package com.xf.sig.renderer.scene;

import app.ui.AppUtils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Keep;

public enum MerEnum
{
    @Keep
    CALME(0, 0, 0),

    @Keep
    RIDEE(1, 0, .1f),

    @Keep
    BELLE(2, .1f, .5f),

    @Keep
    PEU_AGITEE(3, .5f, 1.25f),

    @Keep
    AGITEE(4, 1.25f, 2.5f),

    @Keep
    FORTE(5, 2.5f, 4),

    @Keep
    TRES_FORTE(6, 4, 6),

    @Keep
    GROSSE(7, 6, 9),

    @Keep
    TRES_GROSSE(8, 9, 14),

    /**
     * POSITIVE_INFINITY leaves the top range open, so it covers every height from 14 upward.
     */
    @Keep
    ENORME(9, 14, Float.POSITIVE_INFINITY);

    private float minHeight;
    private float maxHeight;
    private int level;

    MerEnum(int level, float minHeight, float maxHeight)
    {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.level = level;
    }


    public int getTextureResId(final Context context)
    {
        final Resources resources = context.getResources();
        final String packageName = context.getPackageName();
        // States pair up per texture, e.g. AGITEE and FORTE both use texture_mer_agitee. The
        // default branch takes TRES_GROSSE and ENORME, and any constant not listed above would
        // also get texture_mer_tres_grosse.
        switch (this)
        {
            case CALME:
            case RIDEE:
                return AppUtils.getDrawableResourceId(resources, "texture_mer_calme", packageName);

            case BELLE:
            case PEU_AGITEE:
                return AppUtils.getDrawableResourceId(resources, "texture_mer_belle", packageName);

            case AGITEE:
            case FORTE:
                return AppUtils.getDrawableResourceId(resources, "texture_mer_agitee", packageName);

            case TRES_FORTE:
            case GROSSE:
                return AppUtils.getDrawableResourceId(resources, "texture_mer_forte", packageName);

            default:
                return AppUtils.getDrawableResourceId(resources, "texture_mer_tres_grosse", packageName);
        }
    }

    /**
     * @return the level
     */
    public int getLevel()
    {
        return level;
    }
}
