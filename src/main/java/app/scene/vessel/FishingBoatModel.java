/*
 * Configures the fishing boat VesselRenderer. The constructor fills the asset path, sizes, eleven
 * camera targets plus middle, upper and forward positions, the bubble origin and unitScale.
 * onHullLoaded orients the hull.
 */
package app.scene.vessel;

import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class FishingBoatModel extends VesselRenderer {
	public FishingBoatModel(Context context) {
		// Assigns no positionFilter, headingFilter or courseFilter, so all three stay as the
		// superclass leaves them.
		super(context);
		
		modelPath = "model/pecheur.obj";
		
		// Mean length
		targetLength = 10.0f;
		
		// Model specifications
		zoomFactor = 0.45f;
		bubbleRadius = 0.4f;
		spacing = 3.5f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -6.0f, -4.0f);
		bowPosition = Vector3.of(0.0f, -6.0f, -13.0f);
		// Same point as bowPosition, (0, −6, −13).
		secondMastPosition = Vector3.of(0.0f, -6.0f, -13.0f);
		portPosition = Vector3.of(6.0f, -4.0f, -4.0f);
		starboardPosition = Vector3.of(-6.0f, -4.0f, -4.0f);
		hullCenter = Vector3.of(0.0f, -14.0f, -4.0f);
		foreDeckPosition = Vector3.of(0.0f, -2.0f, -13.0f);
		aftPosition = Vector3.of(0.0f, 0.0f, 17.5f);
		sternPosition = Vector3.of(0.0f, -1.0f, 17.5f);
		propPosition = Vector3.of(0.0f, 1.5f, 14.0f);
		transomPosition = Vector3.of(0.0f, -2.0f, 17.5f);
		
		middlePosition = Vector3.of(3.0f, -11.0f, 0.0f);
		// upperPosition and forwardPosition mirror each other across x (8.5 vs −8.5).
		upperPosition = Vector3.of(8.5f, -5.0f, 13.0f);
		forwardPosition = Vector3.of(-8.5f, -5.0f, 13.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 6.0f, 0.0f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Turns −90° about X, then +90° about Y (the opposite Y sign from AirplaneModel), before
	 * applyTransform and resetScale.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-(float) Math.PI / 2.0f);
		hull.rotateY((float) Math.PI / 2.0f);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
