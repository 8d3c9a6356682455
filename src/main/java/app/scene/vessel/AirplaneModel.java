/*
 * Sets up the airplane VesselRenderer. The constructor overwrites inherited settings: asset path,
 * length, zoom, bubble radius, spacing, camera targets, bubble origin, three SinusoidalWave
 * filters and unitScale. onHullLoaded then reorients the hull object it receives.
 */
package app.scene.vessel;

import effects.SinusoidalWave;
import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class AirplaneModel extends VesselRenderer {
	public AirplaneModel(Context context) {
		// Runs first, so each assignment below overrides whatever the superclass constructor
		// stored.
		super(context);
		
		modelPath = "model/avion.obj";
		
		// Mean length
		targetLength = 15.0f;
		
		// Model specifications
		zoomFactor = 0.631f;
		bubbleRadius = 0.3f;
		spacing = 5.0f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -3.0f, -10.0f);
		hullCenter = Vector3.of(0.0f, -5.8f, 12.0f);
		bowPosition = Vector3.of(0.0f, 0.0f, -12.0f);
		portPosition = Vector3.of(17.0f, -3.0f, -6.0f);
		starboardPosition = Vector3.of(-17.0f, -3.0f, -6.0f);
		sternPosition = Vector3.of(0.0f, 0.0f, 12.0f);
		propPosition = Vector3.of(0.0f, 3.0f, -2.0f);
		
		// Link bubble position
		origin = Vector3.of(0.0f, 4.2f, 0.0f);
		
		// Movement
		positionFilter = new SinusoidalWave(6.0f, 0.1f);
		headingFilter = new SinusoidalWave(7.0f, 0.8f);
		courseFilter = new SinusoidalWave(8.0f, 3.0f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Rotates −90° about X, then −90° about Y, then calls applyTransform and finally resetScale.
	 * Rotations do not commute, so swapping the two turns would give a different orientation.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
		
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-(float) Math.PI / 2.0f);
		hull.rotateY(-(float) Math.PI / 2.0f);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
