/*
 * Configures a compact VesselRenderer. The constructor sets the asset path, sizes, only three
 * camera targets, the bubble origin, filters and unitScale. onHullLoaded orients the hull.
 */
package app.scene.vessel;

import effects.SinusoidalWave;
import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

public class ShipModel7m extends VesselRenderer {
	
	public ShipModel7m(Context context) {
		
		super(context);
		
		modelPath = "model/navire_moins_7m.obj";
		
		// Mean length
		targetLength = 15.0f;
		
		// Model specifications
		zoomFactor = 0.428f;
		bubbleRadius = 0.4f;
		spacing = 3.5f;
		
		// Camera targets
		gangwayPosition = Vector3.of(0.0f, -8.0f, 1.0f);
		// hullCenter, gangwayPosition and propPosition all share (0, −8, 1). No other camera
		// targets are assigned here.
		hullCenter = Vector3.of(0.0f, -8.0f, 1.0f);
		propPosition = Vector3.of(0.0f, -8.0f, 1.0f);
	
		// Link bubble position
		origin = Vector3.of(0.0f, 0.2f, 0.0f);
		
		// Movement
		positionFilter = new SinusoidalWave(4.0f, 0.1f);
		headingFilter = new SinusoidalWave(6.0f, 0.2f);
		courseFilter = new SinusoidalWave(7.0f, -0.4f);
		
		unitScale = (float) Math.PI / 2.0f;
	}
	
	/**
	 * Turns −90° about X, then π (180°) about Y, as TugModel does, before applyTransform and
	 * resetScale.
	 */
	@Override
	public void onHullLoaded(Object3D hull) {
	
		/* Transforms the model to the world axis directions. */
		hull.rotateX(-(float) Math.PI / 2.0f);
		hull.rotateY((float) Math.PI);
		hull.applyTransform();
		
		hull.resetScale();
	}
}
