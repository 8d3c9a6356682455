package com.xf.sig.renderer.libgdx.util;

import math.Vector;
import math.Vector4;

import java.io.Serializable;

/**
 * Encapsulates a 4x4 matrix.
 * The matrix elements are in column major order.
 */
public class Matrix4 implements Serializable
{
    //The matrix values. This is the identity matrix by default.
    public final float[] values = new float[16];

    //Temporary matrices and vectors
    static Vector tmpVector1 = new Vector();
    static Vector tmpVector2 = new Vector();

    static final Vector4 tmpVec4A = new Vector4();
    static final Vector4 tmpVec4B = new Vector4();
    static final Vector4 tmpVec4C = new Vector4();
    static final Vector4 tmpVec4D = new Vector4();


    static final Matrix4 IDENTITY = new Matrix4();

    /**
     * Constructs a matrix and sets it to the identity matrix
     */
    public Matrix4()
    {
        // Only the diagonal needs setting. Java zero-fills the new array, so the result is the
        // identity.
        values[0] = 1;
        values[5] = 1;
        values[10] = 1;
        values[15] = 1;
    }

    static final Vector4 tmpVec4E = new Vector4();
    static final Vector4 tmpVec4F = new Vector4();
    static final Vector4 tmpVec4G = new Vector4();


    /**
     * Convenience method to return a string representation of this matrix.
     *
     * @return a String representing this matrix.
     */
    public String toString()
    {
        // Printed one row per line. Because storage is column-major, row r reads values[r],
        // values[r+4], values[r+8] and values[r+12], so the translation values 12–14 end up in the
        // last column.
        return "[" + values[0] + "|" + values[4] + "|" + values[8] + "|" + values[12] + "]\n[" + values[1] + "|" + values[5]
                + "|" + values[9] + "|" + values[13] + "]\n[" + values[2] + "|" + values[6] + "|" + values[10] + "|" + values[14]
                + "]\n[" + values[3] + "|" + values[7] + "|" + values[11] + "|" + values[15] + "]\n";
    }

    private static final float[] tmpValues = new float[16];
}
