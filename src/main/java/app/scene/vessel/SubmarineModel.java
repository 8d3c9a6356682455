/*
 * Configures the submarine VesselRenderer. The constructor sets the asset path, sizes, camera
 * targets, the highest bubble origin here (y = 7.5), filters and unitScale. onHullLoaded orients
 * the hull.
 */
package app.scene.vessel;

import effects.SinusoidalWave;
import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class SubmarineModel extends VesselRenderer {
	
	public SubmarineModel(Context context) {
		
		// Runs first, so each assignment below overrides the superclass value.
		super(context);
		
		modelPath = "model/sous_marin.obj";
		
		// Mean length
		targetLength = 25.0f;
		
		// Model specifications
		zoomFactor = 0.714f;
		bubbleRadius = 0.6f;
		spacing = 5.5f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -2.5f, -9.2f);
		bowPosition = Vector3.of(0.0f, -3.0f, -9.2f);
		portPosition = Vector3.of(2.1f, -1.8f, -6.0f);
		starboardPosition = Vector3.of(-2.1f, -1.8f, -6.0f);
		sternPosition = Vector3.of(0.0f, 2.0f, 10.0f);
		// Same point as sternPosition, (0, 2, 10).
		propPosition = Vector3.of(0.0f, 2.0f, 10.0f);
		hullCenter = Vector3.of(0.0f, -9.2f, -5.7f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 7.5f, 0.0f);
		
		// Movement
		positionFilter = new SinusoidalWave(6.0f, 0.1f);
		headingFilter = new SinusoidalWave(7.0f, 0.8f);
		courseFilter = new SinusoidalWave(8.0f, 3.0f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Applies a single −90° turn about X, then applyTransform and resetScale.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-(float) Math.PI / 2.0f);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
