package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import object3d.CacheEntry;
import object3d.TextureManager;

/**
 * Single shared loader that decodes drawable resources into bitmaps and hands them to load by
 * name.
 */
public final class TextureLoader extends app.ui.TextureLoader {
    private static TextureLoader instance = null;

    private TextureLoader() {
    }

    public static TextureLoader getInstance() {
        if (instance == null) {
            // Created on first use.
            instance = new TextureLoader();
        }
        return instance;
    }

    public static CacheEntry loadTexture(Context context, TextureSpec texture) {
        // All four flags are on for the default load.
        return loadTextureWithFlags(context, texture, true, true, true, true);
    }

    public static CacheEntry loadTextureWithFlags(Context context,
                                                 TextureSpec texture,
                                                 boolean useLowTransparency,
                                                 boolean useHighTransparency,
                                                 boolean useLow,
                                                 boolean useHigh) {
        String textureName = texture.getName();
        // When this check on the name passes, the result comes straight from the TextureManager and no bitmap is
        // decoded.
        if (TextureManager.getInstance().contains(textureName)) {
            return TextureManager.getInstance().get(textureName);
        }

        // Decoding runs on the calling thread; TextureLoadTask calls this off the main thread.
        // decodeResource yields null for a resource it cannot decode, and that null is passed on
        // as is.
        Bitmap bmp = BitmapFactory.decodeResource(
                context.getResources(),
                texture.getResId()
        );
        // The bitmap is registered under the spec's name and then read back from the TextureManager by that same
        // name, so both must stay equal.
        getInstance().load(textureName, bmp,
                useLowTransparency, useHighTransparency,
                useLow, useHigh);
        
        return TextureManager.getInstance().get(textureName);
    }


    /**
     * Loads as a side effect and returns the name, so callers can refer to the texture without
     * keeping the spec.
     */
    public static String preloadTexture(Context context, TextureSpec texture) {
        loadTexture(context, texture);
        return texture.getName();
    }

    /**
     * Resource ids are fixed numbers and must match the generated resources of this build; names
     * must stay distinct, since lookups go by name.
     */
    public static final TextureSpec BLACK = new TextureSpec("TEXTURE_BLACK", 2131165678);

    public static final TextureSpec ARROW_BACK = new TextureSpec("TEXTURE_ARROW_BACK", 2131165369);
    public static final TextureSpec MORE_VERT = new TextureSpec("TEXTURE_MORE_VERT", 2131165416);
    public static final TextureSpec DAY = new TextureSpec("TEXTURE_DAY", 2131165377);
    public static final TextureSpec NIGHT = new TextureSpec("TEXTURE_NIGHT", 2131165378);
    public static final TextureSpec GLOW = new TextureSpec("TEXTURE_GLOW", 2131165688);
    public static final TextureSpec PROP_WASH = new TextureSpec("TEXTURE_PROP_WASH", 2131165701);
    public static final TextureSpec WIND = new TextureSpec("TEXTURE_WIND", 2131165717);
    public static final TextureSpec DST = new TextureSpec("TEXTURE_DST", 2131165680);

    public static final TextureSpec MARQUE_CAPACITE_MANOEUVRE_RESTREINTE = new TextureSpec("TEXTURE_MARQUE_CAPACITE_MANOEUVRE_RESTREINTE", 2131165689);


    public static final TextureSpec FLAG_ALPHA = new TextureSpec("TEXTURE_FLAG_ALPHA", 2131165682);
    public static final TextureSpec FLAG_CHARLIE = new TextureSpec("TEXTURE_FLAG_CHARLIE", 2131165683);
    public static final TextureSpec FLAG_NOVEMBER = new TextureSpec("TEXTURE_FLAG_NOVEMBER", 2131165684);
    public static final TextureSpec MARQUE_HANDICAPE_PAR_SON_TIRANT_D_EAU = new TextureSpec("TEXTURE_MARQUE_HANDICAPE_PAR_SON_TIRANT_D_EAU", 2131165691);
    public static final TextureSpec MARQUE_MOUILLAGE = new TextureSpec("TEXTURE_MARQUE_MOUILLAGE", 2131165692);
    public static final TextureSpec MARQUE_QUESTION = new TextureSpec("TEXTURE_MARQUE_QUESTION", 2131165696);
    public static final TextureSpec MARQUE_NON_MAITRE_DE_SA_MANOEUVRE = new TextureSpec("TEXTURE_MARQUE_NON_MAITRE_DE_SA_MANOEUVRE", 2131165693);
    public static final TextureSpec MARQUE_PECHEUR = new TextureSpec("TEXTURE_MARQUE_PECHEUR", 2131165694);
    public static final TextureSpec MARQUE_DEMINEUR = new TextureSpec("TEXTURE_MARQUE_DEMINEUR", 2131165690);
    public static final TextureSpec MARQUE_VOILIER_MOTEUR = new TextureSpec("TEXTURE_MARQUE_VOILIER_MOTEUR", 2131165697);
    public static final TextureSpec MARQUE_PLONGEUR = new TextureSpec("TEXTURE_MARQUE_PLONGEUR", 2131165695);
    public static final TextureSpec FIRE = new TextureSpec("TEXTURE_FIRE", 2131165681);
    public static final TextureSpec FUMIGENE = new TextureSpec("TEXTURE_FUMIGENE", 2131165685);
    public static final TextureSpec FUSEE_ROUGE = new TextureSpec("TEXTURE_FUSEE_ROUGE", 2131165686);

}
