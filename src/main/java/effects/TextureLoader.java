/*
 * Maps named drawables to cached textures. Each TextureSpec pairs a cache name with a drawable id,
 * and loading one either returns the TextureManager's existing entry or decodes the drawable and
 * hands it to the inherited load method before reading the entry back. The static specs list the
 * textures callers can ask for, and TextureLoadTask preloads seven of them. The methods are
 * static, but load is called on a lazily created single instance.
 */
package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xf.sig.R;

import object3d.CacheEntry;
import object3d.TextureManager;

public final class TextureLoader extends app.ui.TextureLoader {
    private static TextureLoader instance = null;

    private TextureLoader() {
    }

    /**
     * Creates the single instance on first call. The private constructor keeps other code from
     * making more.
     */
    public static TextureLoader getInstance() {
        if (instance == null) {
            instance = new TextureLoader();
        }
        return instance;
    }

    /**
     * Uses all four flags set to true, the setting TextureLoadTask relies on for every texture it
     * preloads.
     */
    public static CacheEntry loadTexture(Context context, TextureSpec texture) {
        return loadTextureWithFlags(context, texture, true, true, true, true);
    }

    /**
     * The four flags are passed unchanged to the parent's load and only matter on a cache miss. If
     * the name is already cached, the existing entry is returned whatever flags were asked for, so
     * loading one name twice with different flags keeps the first result.
     */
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

        // No decode options are passed, so the bitmap comes back scaled for the device density. If
        // the resource cannot be decoded, decodeResource yields null and that null is passed on to
        // load.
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
     * Loads only for its caching side effect and returns the spec's name, which is the key its
     * entry is stored under.
     */
    public static String preloadTexture(Context context, TextureSpec texture) {
        loadTexture(context, texture);
        return texture.getName();
    }

    /**
     * A cache name need not match its drawable: BLACK is backed by the skybox bottom image.
     */
    public static final TextureSpec BLACK = new TextureSpec("TEXTURE_BLACK", R.drawable.skybox_bottom_64);

    /**
     * Names must be unique across specs, because entries are keyed only by name. If two specs
     * shared a name, whichever drawable was loaded first would be returned for both.
     */
    public static final TextureSpec ARROW_BACK = new TextureSpec("TEXTURE_ARROW_BACK", R.drawable.texture_arrow_back);
    public static final TextureSpec MORE_VERT = new TextureSpec("TEXTURE_MORE_VERT", R.drawable.texture_more_vert);
    public static final TextureSpec DAY = new TextureSpec("TEXTURE_DAY", R.drawable.texture_day);
    public static final TextureSpec NIGHT = new TextureSpec("TEXTURE_NIGHT", R.drawable.texture_night);
    public static final TextureSpec GLOW = new TextureSpec("TEXTURE_GLOW", R.drawable.texture_glow);
    public static final TextureSpec PROP_WASH = new TextureSpec("TEXTURE_PROP_WASH", R.drawable.texture_prop_wash);
    public static final TextureSpec WIND = new TextureSpec("TEXTURE_WIND", R.drawable.texture_wind);
    public static final TextureSpec DST = new TextureSpec("TEXTURE_DST", R.drawable.texture_dst);

    public static final TextureSpec MARQUE_CAPACITE_MANOEUVRE_RESTREINTE = new TextureSpec("TEXTURE_MARQUE_CAPACITE_MANOEUVRE_RESTREINTE", R.drawable.texture_marque_capacite_manoeuvre_restreinte);


    public static final TextureSpec FLAG_ALPHA = new TextureSpec("TEXTURE_FLAG_ALPHA", R.drawable.texture_flag_alpha);
    public static final TextureSpec FLAG_CHARLIE = new TextureSpec("TEXTURE_FLAG_CHARLIE", R.drawable.texture_flag_charlie);
    public static final TextureSpec FLAG_NOVEMBER = new TextureSpec("TEXTURE_FLAG_NOVEMBER", R.drawable.texture_flag_november);
    public static final TextureSpec MARQUE_HANDICAPE_PAR_SON_TIRANT_D_EAU = new TextureSpec("TEXTURE_MARQUE_HANDICAPE_PAR_SON_TIRANT_D_EAU", R.drawable.texture_marque_handicape_par_son_tirant_d_eau);
    public static final TextureSpec MARQUE_MOUILLAGE = new TextureSpec("TEXTURE_MARQUE_MOUILLAGE", R.drawable.texture_marque_mouillage);
    public static final TextureSpec MARQUE_QUESTION = new TextureSpec("TEXTURE_MARQUE_QUESTION", R.drawable.texture_marque_question);
    public static final TextureSpec MARQUE_NON_MAITRE_DE_SA_MANOEUVRE = new TextureSpec("TEXTURE_MARQUE_NON_MAITRE_DE_SA_MANOEUVRE", R.drawable.texture_marque_non_maitre_de_sa_manoeuvre);
    public static final TextureSpec MARQUE_PECHEUR = new TextureSpec("TEXTURE_MARQUE_PECHEUR", R.drawable.texture_marque_pecheur);
    public static final TextureSpec MARQUE_DEMINEUR = new TextureSpec("TEXTURE_MARQUE_DEMINEUR", R.drawable.texture_marque_demineur);
    public static final TextureSpec MARQUE_VOILIER_MOTEUR = new TextureSpec("TEXTURE_MARQUE_VOILIER_MOTEUR", R.drawable.texture_marque_voilier_moteur);
    public static final TextureSpec MARQUE_PLONGEUR = new TextureSpec("TEXTURE_MARQUE_PLONGEUR", R.drawable.texture_marque_plongeur);
    public static final TextureSpec FIRE = new TextureSpec("TEXTURE_FIRE", R.drawable.texture_fire);
    public static final TextureSpec FUMIGENE = new TextureSpec("TEXTURE_FUMIGENE", R.drawable.texture_fumigene);
    public static final TextureSpec FUSEE_ROUGE = new TextureSpec("TEXTURE_FUSEE_ROUGE", R.drawable.texture_fusee_rouge);

}
