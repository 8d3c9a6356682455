/*
 * Builds and animates a textured sea plane. The constructor hands the scene's wave trains to the
 * shared WaveSimulator, builds its grid, and makes a flat dynamic mesh placed at the target
 * position or at a default offset. update sways the plane by two sine offsets each frame and
 * refreshes its geometry. applyWind adjusts the shared wave trains, and destroy drops the mesh,
 * after which update does nothing.
 */
package app.scene;

import app.data.QuizPrefs;
import app.ui.GlRenderUtil;
import app.wave.WaveSimulator;
import app.wave.WaveTrainConfig;

import effects.FlowGridUpdater;
import effects.SinusoidalWave;
import effects.TextureLoader;
import effects.TextureSpec;

import markers.BaseMarker;
import markers.TypedMarker;

import object3d.MaterialProvider;
import object3d.MeshFactory;
import object3d.Object3D;
import object3d.Vector3;

import weather.SceneConfig;

import viewpoint.Point2;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class SeaSurface
{
	private static final String TAG = "b";
	/**
	 * Two independent oscillations with different parameters drive the drift along x and z.
	 */
	private SinusoidalWave waveX = new SinusoidalWave(30.0F, 2.2F);
	private SinusoidalWave waveZ = new SinusoidalWave(25.0F, 1.3F);
	private Object3D node;
	/**
	 * Offsets applied on the last update, kept so the next update can translate by the change
	 * rather than by the full value.
	 */
	private float lastX = 0.0F;
	private float lastZ = 0.0F;

	public SeaSurface(Context context, SceneConfig sceneConfig, Point2 targetPosition)
	{
		WaveSimulator.getInstance().setWaveTrains(sceneConfig.waveTrains);
		WaveSimulator.getInstance().createGrid();
		String textureName = "TEXTURE_MER_" + sceneConfig.sea.name().toUpperCase();
		node = MeshFactory.createPlane(80, 20.0F);
		node.setLayer(0);
		node.setPriority(255);
		node.setPickable(0);
		node.setDoubleSided(true);
		node.setName(textureName);
		node.setTexture(TextureLoader.preloadTexture(context, new TextureSpec(textureName, sceneConfig.sea.getTextureResId(context))));
		// A quarter turn about x lays the plane flat.
		node.rotateX((float)(3.141592653589793D / 2.0D));
		if (targetPosition != null)
		{
			Vector3 vector3 = BaseMarker.pointToVector(targetPosition);
			// Only the horizontal position comes from the target; the height matches the default
			// label offset.
			vector3.y = TypedMarker.labelOffset.y;
			node.translate(vector3);
		}
		else {
			node.translate(TypedMarker.labelOffset);
		}
		node.setColorObject(sceneConfig.shadowColor);
		node.getGeometry().makeDynamic();
		node.getGeometry().setUpdater(new FlowGridUpdater(), false);
		node.buildWith(true);
		node.build();
		node.setVisible(true);
		GlRenderUtil.scalePositions(node, 40.0F);
		node.setFlags(0);
		node.setOpacity(200000.0F);
	}

	public void destroy()
	{
		this.waveX = null;
		this.waveZ = null;
		try
		{
			// A second destroy fails here on the null node; the exception is caught and logged,
			// and node stays null.
			this.node.clearGeometry();
		}
		catch (Exception e) {
			Log.e(TAG, "Destroy error", e);
		} finally {
			this.node = null;
		}
	}

	public Object3D getNode() {
		return this.node;
	}

	public void update(long time)
	{
		if ((this.node == null) || (!QuizPrefs.waveEnabled)) {
			return;
		}
		MaterialProvider location = this.node.getTranslationMatrix();
		float x = this.waveX.getOffset(time);
		float z = this.waveZ.getOffset(time);
		// Translating by the difference keeps the net shift equal to the current offset: offsets
		// of 3 then 5 give steps of 3 and 2, a total of 5.
		location.translate(x - this.lastX, 0.0F, z - this.lastZ);
		this.lastX = x;
		this.lastZ = z;
		this.node.setTranslationMatrix(location);
		this.node.getGeometry().refresh();
		this.node.checkSubmitted();
	}

	public void applyWind(int strength, SceneConfig sceneConfig)
	{
		// The simulator is marked not ready while the shared trains are being changed.
		WaveSimulator.getInstance().setReady(false);
		for (WaveTrainConfig train : (List<WaveTrainConfig>) sceneConfig.waveTrains) {
			// Changes add up over calls: each call with strength 10 adds 2 to wave length and to
			// gravity, and 1 to the amplitude ratio.
			train.medianWaveLength += strength / 5.0F;
			train.waveAmplitudeRatio += strength / 10.0F;
			train.gravity += strength / 5.0F;
		}
		WaveSimulator.getInstance().setReady(true);
	}
}
