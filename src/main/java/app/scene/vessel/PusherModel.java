/*
 * Configures the pusher VesselRenderer. The constructor sets the asset path, sizes, camera
 * targets, bubble origin and unitScale on inherited fields. onHullLoaded orients the hull.
 */
package app.scene.vessel;

import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class PusherModel extends VesselRenderer {
	public PusherModel(Context context) {
		// Runs first. This constructor assigns no movement filters, so positionFilter,
		// headingFilter and courseFilter stay as the superclass leaves them.
		super(context);
		
		modelPath = "model/pousseur.obj";
		
		// Mean length
		targetLength = 15.0f;
		
		// Model specifications
		zoomFactor = 0.631f;
		bubbleRadius = 0.6f;
		spacing = 4.5f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, 0.0f, -11.0f);
		bowPosition = Vector3.of(0.0f, 0.0f, -20.0f);
		secondMastPosition = Vector3.of(0.0f, -13.0f, -13.0f);
		// Same coordinates as secondMastPosition, (0, −13, −13).
		hullCenter = Vector3.of(0.0f, -13.0f, -13.0f);
		foreDeckPosition = Vector3.of(0.0f, 8.0f, -20.0f);
		aftPosition = Vector3.of(0.0f, 8.0f, 20.0f);
		transomPosition = Vector3.of(0.0f, 4.0f, 15.0f);
		sternPosition = Vector3.of(0.0f, 6.0f, 15.0f);
		propPosition = Vector3.of(0.0f, 3.0f, 15.0f);
		portPosition = Vector3.of(5.7f, 0.0f, -12.0f);
		starboardPosition = Vector3.of(-5.7f, 0.0f, -12.0f);
		
		upperPosition = Vector3.of(-4.0f, -6.0f, -13.0f);
		// forwardPosition and upperPosition mirror each other across x (4 vs −4).
		forwardPosition = Vector3.of(4.0f, -6.0f, -13.0f);
		middlePosition = Vector3.of(-2.0f, -11.0f, -13.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 6.0f, 0.0f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Turns −90° about X, then −90° about Y, then calls applyTransform and resetScale.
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
