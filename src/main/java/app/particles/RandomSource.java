/*
 * Serves random floats from a fixed table of 200 values filled once at class load, cycling from a
 * random start.
 */
package app.particles;

/**
 * Random source.
 */
public abstract class  RandomSource {

	private static float[] values = new float[200];
	private static int index;

	static {
		for (int i = 0; i < values.length; i++) {
			values[i] = (float) Math.random();
		}

		index = (int) (Math.random() * values.length);
	}

	/**
	 * Next random value.
	 */
	public static float next() {
		float value = values[index];
		index ++;
		// Wraps to 0 after the last slot.
		index = index >= values.length ? 0 : index;
		return value;
	}	
}
