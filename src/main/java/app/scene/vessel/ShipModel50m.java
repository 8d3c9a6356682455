/*
 * Configures the VesselRenderer for the largest model here. The constructor sets the asset path,
 * target length 50, zoom, spacing, camera targets and two reserved positions. It also sets the
 * bubble origin, a gentler filter set and unitScale. onHullLoaded turns the hull about X only.
 */
package app.scene.vessel;

import effects.SinusoidalWave;
import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class ShipModel50m extends VesselRenderer {
	
	public ShipModel50m(Context context) {
		
		// Runs first. The values below include the largest targetLength (50), the largest
		// zoomFactor (1.42) and the smallest spacing (1.4) among these models.
		super(context);
		
		modelPath = "model/navire_moins_50m.obj";
		
		// Mean length
		targetLength = 50.0f;
		
		// Model specifications
		zoomFactor = 1.42f;
		bubbleRadius = 0.8f;
		spacing = 1.4f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -5.0f, 12.5f);
		bowPosition = Vector3.of(0.0f, -2.2f, -16.0f);
		secondMastPosition = Vector3.of(0.0f, -7.0f, 12.0f);
		hullCenter = Vector3.of(0.0f, -9.0f, 12.0f);
		foreDeckPosition = Vector3.of(0.0f, -1.0f, -17.0f);
		aftPosition = Vector3.of(0.0f, 3.0f, 17.0f);
		transomPosition = Vector3.of(0.0f, 1.0f, 16.5f);
		sternPosition = Vector3.of(0.0f, 0.0f, 16.5f);
		propPosition = Vector3.of(0.0f, 5.5f, 15.5f);
		portPosition = Vector3.of(3.8f, -2.9f, 11.5f);
		starboardPosition = Vector3.of(-3.8f, -2.9f, 11.5f);
		
		upperPosition = Vector3.of(-3.0f, -5.0f, 12.0f);
		forwardPosition = Vector3.of(3.0f, -5.0f, 12.0f);
		middlePosition = Vector3.of(-2.0f, -9.0f, 13.0f);
		// reservedPositionA and reservedPositionB are assigned only in this model. B repeats
		// bowPosition, (0, −2.2, −16).
		reservedPositionA = Vector3.of(0.0f, -9.0f, 11.0f);
		reservedPositionB = Vector3.of(0.0f, -2.2f, -16.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 2.0f, 0.0f);
		
		// Movement
		positionFilter = new SinusoidalWave(4.0f, 0.1f);
		headingFilter = new SinusoidalWave(6.0f, 0.2f);
		// Negative second argument (−0.4), shared with ShipModel7m and SmallShipModel, which use
		// the same 4/6/7 filter set.
		courseFilter = new SinusoidalWave(7.0f, -0.4f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Applies a single −90° turn about X with no Y rotation before applyTransform and resetScale.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-(float) Math.PI / 2.0f);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
