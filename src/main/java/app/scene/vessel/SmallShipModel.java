/*
 * Configures a small ship VesselRenderer. The constructor fills inherited fields with the asset
 * path, sizes, camera targets, middle, upper and forward positions, the bubble origin, the 4/6/7
 * SinusoidalWave filters and unitScale. onHullLoaded reorients the hull it receives.
 */
package app.scene.vessel;

import effects.SinusoidalWave;
import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class SmallShipModel extends VesselRenderer {
	
	public SmallShipModel(Context context) {
		
		// Runs first, so every assignment below overrides the value left by the superclass
		// constructor.
		super(context);
		
		modelPath = "model/navire_moins_12m.obj";
		
		// Mean length
		targetLength = 15.0f;
		
		// Model specifications
		zoomFactor = 0.428f;
		bubbleRadius = 0.4f;
		spacing = 3.5f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -8.0f, 1.0f);
		bowPosition = Vector3.of(0.0f, -4.0f, 2.0f);
		// Same point as bowPosition, (0, −4, 2).
		secondMastPosition = Vector3.of(0.0f, -4.0f, 2.0f);
		sternPosition = Vector3.of(0.0f, 0.5f, 15.5f);
		propPosition = Vector3.of(0.0f, 3.0f, 15.5f);
		transomPosition = Vector3.of(0.0f, -0.5f, 15.5f);
		portPosition = Vector3.of(4.3f, 1.0f, 0.0f);
		starboardPosition = Vector3.of(-4.3f, 1.0f, 0.0f);
		hullCenter = Vector3.of(0.0f, -8.0f, 9.0f);
		foreDeckPosition = Vector3.of(0.0f, 0.0f, -17.0f);
		aftPosition = Vector3.of(0.0f, 1.5f, 15.5f);
		
		upperPosition = Vector3.of(-3.5f, -5.0f, 7.0f);
		// Mirrors upperPosition across x (3.5 vs −3.5).
		forwardPosition = Vector3.of(3.5f, -5.0f, 7.0f);
		middlePosition = Vector3.of(-2.0f, -5.0f, 9.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 3.2f, 0.0f);
		
		// Movement
		positionFilter = new SinusoidalWave(4.0f, 0.1f);
		headingFilter = new SinusoidalWave(6.0f, 0.2f);
		courseFilter = new SinusoidalWave(7.0f, -0.4f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Applies only a −90° X turn, then applyTransform and resetScale, with no Y rotation, unlike
	 * AirplaneModel.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-(float) Math.PI / 2.0f);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
