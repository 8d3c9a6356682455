/*
 * Configures the tug VesselRenderer. The constructor sets the asset path, sizes, camera targets,
 * middle, upper and forward positions, the bubble origin and unitScale. onHullLoaded reorients the
 * hull.
 */
package app.scene.vessel;

import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class TugModel extends VesselRenderer {
	public TugModel(Context context) {
		// Runs first. No movement filters are assigned afterwards, so the three filter fields keep
		// their superclass values.
		super(context);
		
		modelPath = "model/remorqueur.obj";
		
		// Mean length
		targetLength = 15.0f;
		
		// Model specifications
		zoomFactor = 0.631f;
		bubbleRadius = 0.35f;
		spacing = 4.0f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -6.0f, -4.2f);
		bowPosition = Vector3.of(0.0f, 0.5f, -12.0f);
		secondMastPosition = Vector3.of(0.0f, -8.0f, -3.0f);
		aftPosition = Vector3.of(0.0f, 3.0f, 10.0f);
		sternPosition = Vector3.of(0.0f, 2.0f, 10.0f);
		propPosition = Vector3.of(0.0f, 4.0f, 10.0f);
		transomPosition = Vector3.of(0.0f, 0.5f, 10.0f);
		portPosition = Vector3.of(6.0f, 1.5f, -4.2f);
		starboardPosition = Vector3.of(-6.0f, 1.5f, -4.2f);
		hullCenter = Vector3.of(0.0f, -9.0f, -4.2f);
		foreDeckPosition = Vector3.of(0.0f, 1.5f, -17.0f);
		
		upperPosition = Vector3.of(-5.0f, -2.0f, -7.0f);
		// forwardPosition and upperPosition mirror each other across x (5 vs −5).
		forwardPosition = Vector3.of(5.0f, -2.0f, -7.0f);
		middlePosition = Vector3.of(-2.5f, -11.0f, -9.8f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 6.0f, 0.0f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-(float) Math.PI / 2.0f);
		// Turns π (180°) about Y after the −90° X turn, matching ShipModel7m, then calls
		// applyTransform and resetScale.
		hull.rotateY((float) Math.PI);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
