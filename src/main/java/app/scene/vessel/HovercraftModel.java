/*
 * Configures the hovercraft VesselRenderer. The constructor sets the asset path, sizes, camera
 * targets, a low bubble origin (y = 0.5) and unitScale. onHullLoaded orients the hull it is
 * handed.
 */
package app.scene.vessel;

import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class HovercraftModel extends VesselRenderer {
	
	public HovercraftModel(Context context) {
		
		// Runs first. No movement filters are assigned below, so positionFilter, headingFilter and
		// courseFilter keep their superclass values.
		super(context);
		
		modelPath = "model/aeroglisseur.obj";
		
		// Mean length
		targetLength = 25.0f;
		
		// Model specifications
		zoomFactor = 0.714f;
		bubbleRadius = 0.6f;
		spacing = 5.0f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, 3.0f, -10.0f);
		secondMastPosition = Vector3.of(0.0f, -10.0f, 15.0f);
		hullCenter = Vector3.of(0.0f, -10.0f, -9.0f);
		portPosition = Vector3.of(7.0f, 3.0f, -10.0f);
		starboardPosition = Vector3.of(-7.0f, 3.0f, -10.0f);
		bowPosition = Vector3.of(0.0f, -4.0f, -10.0f);
		foreDeckPosition = Vector3.of(0.0f, 3.0f, -17.0f);
		aftPosition = Vector3.of(0.0f, 3.0f, 18.0f);
		sternPosition = Vector3.of(0.0f, 1.0f, 18.0f);
		propPosition = Vector3.of(0.0f, 5.0f, 18.0f);
		transomPosition = Vector3.of(0.0f, 0.0f, 18.0f);
		
		middlePosition = Vector3.of(-2.0f, -6.0f, -9.0f);
		// Identical to forwardPosition, (−4, −4, −9).
		upperPosition = Vector3.of(-4.0f, -4.0f, -9.0f);
		forwardPosition = Vector3.of(-4.0f, -4.0f, -9.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 0.5f, 0.0f);
		
		// π/2 ≈ 1.5708.
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Turns −90° about X, then −90° about Y, then calls applyTransform and resetScale in that
	 * order.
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
