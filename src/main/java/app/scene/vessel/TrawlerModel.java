/*
 * Configures the trawler VesselRenderer. The constructor sets the asset path, zoom, bubble radius,
 * spacing, camera targets with middle, upper and forward positions, the bubble origin, filters and
 * unitScale. onHullLoaded orients the hull.
 */
package app.scene.vessel;

import effects.SinusoidalWave;
import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class TrawlerModel extends VesselRenderer {
	
	public TrawlerModel(Context context) {
		
		// Runs first. targetLength is never assigned below, so it keeps the superclass value.
		// zoomFactor and bubbleRadius are both exactly 1.0 here.
		super(context);
		
		modelPath = "model/chalutier.obj";
		
		// No mean length set for this model
		
		// Model specifications
		zoomFactor = 1.0f;
		bubbleRadius = 1.0f;
		spacing = 2.0f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -7.0f, -7.0f);
		bowPosition = Vector3.of(0.0f, -14.0f, 9.0f);
		// Same point as bowPosition, (0, −14, 9).
		secondMastPosition = Vector3.of(0.0f, -14.0f, 9.0f);
		hullCenter = Vector3.of(0.0f, -9.0f, -7.0f);
		portPosition = Vector3.of(5.7f, 0.0f, -5.0f);
		starboardPosition = Vector3.of(-5.7f, 0.0f, -5.0f);
		foreDeckPosition = Vector3.of(0.0f, -1.0f, -17.5f);
		aftPosition = Vector3.of(0.0f, -2.0f, 18.0f);
		sternPosition = Vector3.of(0.0f, -2.0f, 19.0f);
		propPosition = Vector3.of(0.0f, 3.5f, 19.0f);
		transomPosition = Vector3.of(0.0f, -4.0f, 18.0f);
		
		upperPosition = Vector3.of(5.0f, -5.0f, 13.0f);
		// Mirrors upperPosition across x (−5 vs 5).
		forwardPosition = Vector3.of(-5.0f, -5.0f, 13.0f);
		middlePosition = Vector3.of(3.0f, -14.0f, 1.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 5.0f, 0.0f);
		
		// Movement
		positionFilter = new SinusoidalWave(6.0f, 0.1f);
		headingFilter = new SinusoidalWave(7.0f, 0.8f);
		courseFilter = new SinusoidalWave(8.0f, 3.0f);
		
		unitScale = (float) Math.PI / 2.0f;
	}

	/**
	 * Applies only a −90° X turn before applyTransform and resetScale.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-(float) Math.PI / 2.0f);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
