/*
 * Configures the pilot boat VesselRenderer. The constructor overwrites inherited settings with
 * this model's asset path, sizes, camera targets, bubble origin and unitScale. onHullLoaded
 * reorients the received hull.
 */
package app.scene.vessel;

import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class PilotBoatModel extends VesselRenderer {
	public PilotBoatModel(Context context) {
		// Runs first. No movement filters are set afterwards, so the three filter fields keep
		// whatever the superclass assigned.
		super(context);
		
		modelPath = "model/bateau_pilote.obj";
		
		// Mean length
		targetLength = 15.0f;
		
		// Model specifications
		zoomFactor = 0.5f;
		bubbleRadius = 0.6f;
		spacing = 4.0f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -3.0f, 3.0f);
		bowPosition = Vector3.of(0.0f, -1.0f, -6.0f);
		// Same point as bowPosition, (0, −1, −6).
		secondMastPosition = Vector3.of(0.0f, -1.0f, -6.0f);
		hullCenter = Vector3.of(0.0f, -10.0f, 5.0f);
		portPosition = Vector3.of(5.0f, 4.0f, 5.0f);
		starboardPosition = Vector3.of(-5.0f, 4.0f, 5.0f);
		foreDeckPosition = Vector3.of(0.0f, 2.0f, -17.0f);
		aftPosition = Vector3.of(0.0f, 5.0f, 18.0f);
		sternPosition = Vector3.of(0.0f, 4.0f, 16.0f);
		propPosition = Vector3.of(0.0f, 6.0f, 18.0f);
		transomPosition = Vector3.of(0.0f, 3.0f, 18.0f);
		
		upperPosition = Vector3.of(4.0f, -4.0f, 5.0f);
		forwardPosition = Vector3.of(-4.0f, -4.0f, 5.0f);
		middlePosition = Vector3.of(2.0f, -5.0f, 5.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 6.0f, 0.0f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Unlike most models here, this turns +90° about Y and then +90° about Z, with no X rotation,
	 * before applyTransform and resetScale.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateY((float) Math.PI / 2.0f);
		hull.rotateZ((float) Math.PI / 2.0f);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
