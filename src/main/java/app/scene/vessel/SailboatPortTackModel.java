/*
 * Configures the port-tack sailboat VesselRenderer. The constructor sets the asset path, sizes,
 * camera targets, bubble origin, three SinusoidalWave filters, unitScale and tackOffset.
 * onHullLoaded tilts and turns the received hull.
 */
package app.scene.vessel;

import effects.SinusoidalWave;
import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class SailboatPortTackModel extends VesselRenderer {
	public SailboatPortTackModel(Context context) {
		super(context);
		
		modelPath = "model/voilier_plus_20_m_sous_voile_babord_amure.obj";
		
		// Mean length
		targetLength = 15.0f;
		
		// Model specifications
		zoomFactor = 0.43f;
		bubbleRadius = 0.2f;
		spacing = 3.5f;
		
		// Camera targets
		gangwayPosition = Vector3.of(4.0f, 12.0f, 11.0f);
		portPosition = Vector3.of(0.0f, 13.5f, 0.0f);
		starboardPosition = Vector3.of(-7.2f, 11.8f, 0.0f);
		sternPosition = Vector3.of(4.0f, 13.0f, 14.0f);
		propPosition = Vector3.of(4.0f, 14.0f, 14.0f);
		foreDeckPosition = Vector3.of(-3.0f, 0.0f, -8.0f);
		hullCenter = Vector3.of(5.2f, -17.5f, -1.5f);
		// Same point as hullCenter, (5.2, −17.5, −1.5).
		bowPosition = Vector3.of(5.2f, -17.5f, -1.5f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 6.5f, 0.0f);
		
		// Movement
		positionFilter = new SinusoidalWave(6.0f, 0.1f);
		headingFilter = new SinusoidalWave(7.0f, 0.8f);
		courseFilter = new SinusoidalWave(8.0f, 3.0f);
		
		unitScale = (float) Math.PI / 2.0f;
		// −π/10 ≈ −0.314 rad (−18°). Only the two sailboat models here assign tackOffset.
		tackOffset = -(float) Math.PI / 10.0f;
	}
	
	/**
	 * −6π/10 ≈ −1.885 rad (−108°) about X, then +90° about Y, then applyTransform and resetScale.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-6.0f * (float) Math.PI / 10.0f);
		hull.rotateY((float) Math.PI / 2.0f);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
