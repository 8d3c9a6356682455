/*
 * Sets up a BaseMarker for a single mark. The constructor chooses the sector height, model scale,
 * label offset and wave settings by marking type, all before buildModel reads them. configureModel
 * orients freshly loaded models.
 */
package markers;

import effects.SinusoidalWave;

import object3d.Object3D;
import object3d.Vector3;

import android.content.Context;

import app.pelrodor.PelrodorMark;

public class TypedMarker extends BaseMarker {
	
	public TypedMarker(Context ctx, PelrodorMark m) {
		super(ctx);

		points.add(m);
		Vector3 rotPos = markerToVector(m);
		// The stored y is the sector height: -8.2 for lighthouses, or minus the light range when
		// one is set (range 12 gives -12); -7 for the channel marks and -6 for all others.
		switch (m.marking) {
			case LIGHTHOUSE :
				rotPos.y = -8.2f;
				scale = 5f;
				if (m.light != null && m.light.range != 0) {
					rotPos.y = -1 * m.light.range;
				}
				break;
			case PREF_CHANNEL_STAR_A :
			case PREF_CHANNEL_PORT_A :
			case PREF_CHANNEL_STAR_B :
			case PREF_CHANNEL_PORT_B :
				rotPos.y = -7f;
				break;
			default :
				rotPos.y = -6f;
		}

		positions.add(rotPos);
		labels.add(m.getLightAnimation());

		// Copied so the shared labelOffset keeps y 9; the result is 8.5 for channel marks and 7
		// for all others.
		offset = Vector3.copy(labelOffset);
		switch (m.marking) {
			case PREF_CHANNEL_STAR_A :
			case PREF_CHANNEL_PORT_A :
			case PREF_CHANNEL_STAR_B :
			case PREF_CHANNEL_PORT_B :
				offset.y -= 0.5f;
				break;
			default :
				offset.y -= 2f;
		}

		// Lighthouses, cardinals and isolated danger marks get all-zero waves; every other marking
		// gets non-zero values.
		switch (m.marking) {
			case LIGHTHOUSE :
				materialA = new SinusoidalWave(0f, 0.0f);
				materialB = new SinusoidalWave(0f, 0.0f);
				materialC = new SinusoidalWave(0f, 0.0f);
				break;
			case CARDINAL_EAST :
			case CARDINAL_NORTH :
			case CARDINAL_WEST :
			case CARDINAL_SOUTH :
			case ISOLATED_DANGER :
				materialA = new SinusoidalWave(0f, 0.0f);
				materialB = new SinusoidalWave(0f, 0.0f);
				materialC = new SinusoidalWave(0f, 0.0f);
				break;
			default :
				materialA = new SinusoidalWave(4f, 0.2f);
				materialB = new SinusoidalWave(6f, 0.4f);
				materialC = new SinusoidalWave(7f, -0.8f);
		}
	}

	@Override
	public void configureModel(Object3D originalModel) {
		originalModel.rotateX(-1 * (float) Math.PI/2f);
		
		PelrodorMark m = points.get(0);
		
		switch (m.marking) {
			case PREF_CHANNEL_STAR_A :
			case PREF_CHANNEL_PORT_A :
			case PREF_CHANNEL_STAR_B :
			case PREF_CHANNEL_PORT_B :
				// 0.17453294 radians is about 10 degrees about Z for the channel marks;
				// applyTransform is then called after both rotations.
				originalModel.rotateZ(0.17453294f);
				break;
			default :
		}
		originalModel.applyTransform();
		originalModel.resetScale();
	}

	public static final Vector3 labelOffset = Vector3.of(0, 9f, 0);
}
