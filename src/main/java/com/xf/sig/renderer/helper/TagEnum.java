package com.xf.sig.renderer.helper;

import android.util.Log;

import androidx.annotation.Keep;

import com.xf.sig.SigApplication;

public enum TagEnum
{
    @Keep
    A(2131165711, 2131034939),
    @Keep
    B(2131165712, 2131034940),
    @Keep
    C(2131165713, 2131034137),
    @Keep
    D(2131165714, 2131034229),
    @Keep
    E(2131165715, 2131034228),
    @Keep
    F(2131165716, 2131034228);


    private static final String TAG = "WorldRenderer";
    private int imageRes;
    private int nameRes;

    TagEnum(int imageRes, int nameRes)
    {
        this.imageRes = imageRes;
        this.nameRes = nameRes;
    }


    /**
     * Compares against constant names ignoring case, so "b" and "B" both give B. An unknown or
     * null code returns null, and the warning is logged only in debug builds.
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
        // The key comes from the constant name, so D gives "TEXTURE_TAG_D". Renaming a constant
        // changes the texture key.
        return "TEXTURE_TAG_" + name();
    }
}
