/*
 * Builds a six-faced sky cube for a scene and preloads the textures it draws from. Texture names
 * come from SkyboxFace.getFaceTextureName, which picks a face's image by sky type and fog flag.
 * The constructor passes all six names to SkyBox, while loadTextures walks every sky and face,
 * plus the fog set, loading each through the drawable resource of that name. destroy releases the
 * cube and also copes with a failed construction.
 */
package app.scene;

import skybox.SkyBox;

import app.ui.AppUtils;

import object3d.Config;

import effects.TextureLoader;
import effects.TextureSpec;

import weather.SceneConfig;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.renderer.scene.CielEnum;

import java.util.Locale;

public class Skybox
{
	public static final String TAG = "d";
	private SkyBox cube;

	public Skybox(Context context, SceneConfig sceneConfig)
	{
		try
		{
			// Faces are passed in the order left, back, right, front, top, bottom. If SkyBox's
			// constructor throws, cube stays null; if init throws, cube is kept even though init
			// did not finish.
			this.cube = new SkyBox(SkyboxFace.LEFT.getFaceTextureName(context, sceneConfig.sky, sceneConfig.isFog()), SkyboxFace.BACK.getFaceTextureName(context, sceneConfig.sky, sceneConfig.isFog()), SkyboxFace.RIGHT.getFaceTextureName(context, sceneConfig.sky, sceneConfig.isFog()), SkyboxFace.FRONT.getFaceTextureName(context, sceneConfig.sky, sceneConfig.isFog()), SkyboxFace.TOP.getFaceTextureName(context, sceneConfig.sky, sceneConfig.isFog()), SkyboxFace.BOTTOM.getFaceTextureName(context, sceneConfig.sky, sceneConfig.isFog()), Config.DEFAULT);
			this.cube.init();
		}
		catch (Exception e) {
			Log.e(TAG, "Unexpected skybox exception", e);
		}
	}

	public static void loadTextures(Context context)
	{
		Resources resources = context.getResources();
		String packageName = context.getPackageName();
		for (CielEnum enumSky : CielEnum.values())
		{
			for (SkyboxFace skyboxFace : SkyboxFace.values()) {
				try
				{
					TextureLoader.loadTextureWithFlags(context, new TextureSpec(skyboxFace.getFaceTextureName(context, enumSky, false), AppUtils.getDrawableResourceId(resources, skyboxFace.getFaceTextureName(context, enumSky, false), packageName)), true, false, false, false);
				}
				catch (NullPointerException e) {
					if (SigApplication.DEBUG)
						Log.w(TAG, "Error loading texture " + enumSky.name() + "/" + skyboxFace.name());
				}
			}
		}
		// Fog entries take both their texture name and their resource id from the fog lookup.
		for (SkyboxFace skyboxFace : SkyboxFace.values()) {
			// With fog set, the sky argument is ignored, so all six calls load the same fog
			// texture.
			TextureLoader.loadTextureWithFlags(context, new TextureSpec(skyboxFace.getFaceTextureName(context, CielEnum.LEVER_PEU_NUAGEUX, true), AppUtils.getDrawableResourceId(resources, skyboxFace.getFaceTextureName(context, CielEnum.LEVER_PEU_NUAGEUX, true), packageName)), true, false, false, false);
		}
	}

	public void destroy()
	{
		if (this.cube != null)
		{
			try
			{
				this.cube.destroy();
			}
			catch (Exception e) {
				Log.e(TAG, "Destroy error", e);
			}
			this.cube = null;
		}
	}

	public static enum SkyboxFace
	{
		BACK, LEFT, RIGHT, TOP, BOTTOM, FRONT;

		public String getFaceTextureName(Context context, CielEnum sky, boolean fog) {
			// Fog overrides the sky entirely, giving every face the same fog drawable.
			if (fog) {
				return context.getResources().getResourceName(R.drawable.skybox_fog_64);
			}
			switch (this)
			{
				case BACK:
				case LEFT:
				case RIGHT:
				case FRONT:
					// Side faces are built from the sky's own name, so a sky named calm gives
					// calm_left_512 for LEFT; Locale.ROOT keeps RIGHT lowercasing to a plain i
					// under locales such as Turkish.
					return sky.getSkyboxName() + "_" + name().toLowerCase(Locale.ROOT) + "_" + 512;
				case TOP:
					// The top face uses a top, fog or bottom drawable depending on the sky; skies
					// not listed fall through to bottom.
					switch (sky)
					{
						case JOUR_PEU_NUAGEUX:
						case JOUR_TRES_NUAGEUX:
						case LEVER_PEU_NUAGEUX:
						case COUCHER_PEU_NUAGEUX:
							return context.getResources().getResourceName(R.drawable.skybox_top_64);
						case JOUR_COUVERT:
						case NUIT_CLAIR:
						case NUIT_PEU_NUAGEUX:
						case NUIT_TRES_NUAGEUX:
						case COUCHER_TRES_NUAGEUX:
							return context.getResources().getResourceName(R.drawable.skybox_fog_64);
						default:
							return context.getResources().getResourceName(R.drawable.skybox_bottom_64);
					}
				default:
					break;
			}
			// BOTTOM, and any face not matched above, uses the bottom drawable. Names from
			// getResourceName are full package:type/entry names, unlike the bare names built for
			// side faces.
			return context.getResources().getResourceName(R.drawable.skybox_bottom_64);
		}
	}
}
