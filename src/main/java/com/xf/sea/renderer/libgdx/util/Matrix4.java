/*
 * Holds a 4x4 float matrix as 16 values in one array, starts as the identity and prints it row by
 * row.
 */
package com.xf.sea.renderer.libgdx.util;

import java.io.Serializable;

public class Matrix4 implements Serializable {

	public final float[] values;

	static {
		// Runs once when the class loads and builds throwaway objects, one Matrix4 among them,
		// keeping none.
		new MatrixWarmupOne();
		new MatrixWarmupOne();
		new MatrixWarmupTwo();
		new MatrixWarmupTwo();
		new MatrixWarmupTwo();
		new MatrixWarmupTwo();
		new Matrix4();
		new MatrixWarmupTwo();
		new MatrixWarmupTwo();
		new MatrixWarmupTwo();
	}

	public Matrix4() {
		values = new float[16];
		// Indices 0, 5, 10 and 15 form the diagonal.
		values[0] = 1f;
		values[5] = 1f;
		values[10] = 1f;
		values[15] = 1f;
	}

	@Override
	public String toString() {
		// Row r reads values[r], values[r+4], values[r+8] and values[r+12], so storage is column
		// by column.
		return "[" + values[0] + "|" + values[4] + "|" + values[8] + "|" + values[12] + "]\n" + "[" + values[1]
				+ "|" + values[5] + "|" + values[9] + "|" + values[13] + "]\n" + "[" + values[2] + "|"
				+ values[6] + "|" + values[10] + "|" + values[14] + "]\n" + "[" + values[3] + "|" + values[7]
				+ "|" + values[11] + "|" + values[15] + "]\n";
	}
}
