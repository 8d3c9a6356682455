/*
 * Names six tags, each pairing a texture drawable with a color resource, and turns a text code
 * into a tag. fromCode matches a code against the constant names, and getTextureTag derives a
 * texture tag string from the constant name.
 */
package com.xf.sig.renderer.helper;

import android.util.Log;

import androidx.annotation.Keep;

import com.xf.sig.R;
import com.xf.sig.SigApplication;

public enum TagEnum
{
    @Keep
    A(R.drawable.texture_tag_a, R.color.vessel_tag_a),
    @Keep
    B(R.drawable.texture_tag_b, R.color.vessel_tag_b),
    @Keep
    C(R.drawable.texture_tag_c, R.color.highlight),
    @Keep
    D(R.drawable.texture_tag_d, R.color.vessel_tag_d),
    @Keep
    E(R.drawable.texture_tag_e, R.color.quiz_score_high),
    @Keep
    F(R.drawable.texture_tag_f, R.color.quiz_score_high);


    private static final String TAG = "WorldRenderer";
    private int imageRes;
    private int nameRes;

    TagEnum(int imageRes, int nameRes)
    {
        this.imageRes = imageRes;
        this.nameRes = nameRes;
    }


    /**
     * Matches the code to a constant name ignoring case, so "c" and "C" both give C. A code that
     * matches none, null included, yields null, and the warning is logged only when
     * SigApplication.DEBUG is set.
     */
    public static TagEnum fromCode(final String code)
    {
        for (final TagEnum type : TagEnum.values())
        {
            if (type.name().equalsIgnoreCase(code))
            {
                return type;
            }
        }
        if (SigApplication.DEBUG)
        {
            Log.w(TAG, "Unable to parse tag code '" + code + "'.");
        }
        return null;
    }

    /**
     * @return the nameRes
     */
    public int getNameRes()
    {
        return nameRes;
    }

    /**
     * @return the imageRes
     */
    public int getImageRes()
    {
        return imageRes;
    }

    /**
     * @return the texture tag of this tag.
     */
    public String getTextureTag()
    {
        // The constant name is used as declared, in upper case, so C gives "TEXTURE_TAG_C".
        return "TEXTURE_TAG_" + name();
    }
}
