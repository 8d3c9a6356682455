/*
 * Configures the barge VesselRenderer. Its constructor sets inherited fields, and onHullLoaded
 * turns the received hull into world axes.
 */
package app.scene.vessel;

import effects.SinusoidalWave;
import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class BargeModel extends VesselRenderer {
	
	public BargeModel(Context context) {
		
		// Called first. zoomFactor and bubbleRadius are not assigned below, so both keep whatever
		// the superclass constructor set.
		super(context);
		
		modelPath = "model/barge.obj";
		
		// Mean length
		targetLength = 27.0f;
		
		// Model specifications
		spacing = 5.0f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -6.0f, -6.0f);
		portPosition = Vector3.of(5.5f, -1.5f, -6.0f);
		starboardPosition = Vector3.of(-5.5f, -1.5f, -6.0f);
		sternPosition = Vector3.of(0.0f, -1.0f, 16.0f);
		propPosition = Vector3.of(0.0f, 0.0f, 16.0f);
		foreDeckPosition = Vector3.of(0.0f, -2.0f, -16.0f);
		aftPosition = Vector3.of(0.0f, -2.0f, 16.0f);
		// Same coordinates as gangwayPosition, (0, −6, −6), so the two targets coincide.
		hullCenter = Vector3.of(0.0f, -6.0f, -6.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 6.5f, 0.0f);
		
		// Movement
		positionFilter = new SinusoidalWave(6.0f, 0.1f);
		headingFilter = new SinusoidalWave(7.0f, 0.8f);
		courseFilter = new SinusoidalWave(8.0f, 3.0f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Applies the same −90° X then −90° Y turn as AirplaneModel, followed by applyTransform and
	 * resetScale.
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
