// Stand-in for the 3D engine's 4x4 matrix (jPCT-AE Matrix): row vectors, translation in row 3.
package object3d;

public class MaterialProvider {

    public float[][] data = new float[4][4];

    public MaterialProvider() {
        identity();
    }

    public void identity() {
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                data[r][c] = r == c ? 1 : 0;
            }
        }
    }

    public void set(MaterialProvider m) {
        for (int r = 0; r < 4; r++) {
            System.arraycopy(m.data[r], 0, data[r], 0, 4);
        }
    }

    public MaterialProvider copy() {
        MaterialProvider m = new MaterialProvider();
        m.set(this);
        return m;
    }

    /** this = this x m */
    public void multiply(MaterialProvider m) {
        float[][] out = new float[4][4];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                out[r][c] = data[r][0] * m.data[0][c] + data[r][1] * m.data[1][c] + data[r][2] * m.data[2][c] + data[r][3] * m.data[3][c];
            }
        }
        data = out;
    }

    public void translate(float x, float y, float z) {
        data[3][0] += x;
        data[3][1] += y;
        data[3][2] += z;
    }

    public Vector3 getTranslation() {
        return Vector3.of(data[3][0], data[3][1], data[3][2]);
    }

    public void setTranslation(Vector3 v) {
        data[3][0] = v.x;
        data[3][1] = v.y;
        data[3][2] = v.z;
    }

    /** Scales the 3x3 rotation part. */
    public void scale(float f) {
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                data[r][c] *= f;
            }
        }
    }

    public void rotateX(float a) {
        rotate(1, 2, a);
    }

    public void rotateY(float a) {
        rotate(2, 0, a);
    }

    public void rotateZ(float a) {
        rotate(0, 1, a);
    }

    private void rotate(int i, int j, float a) {
        MaterialProvider m = new MaterialProvider();
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        m.data[i][i] = c;
        m.data[j][j] = c;
        m.data[i][j] = s;
        m.data[j][i] = -s;
        multiply(m);
    }

    /** Writes the inverse into out (a new matrix if null) and returns it. */
    public MaterialProvider invertTo(MaterialProvider out) {
        if (out == null) out = new MaterialProvider();
        double[][] a = new double[4][8];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) a[r][c] = data[r][c];
            a[r][4 + r] = 1;
        }
        for (int c = 0; c < 4; c++) {
            int p = c;
            for (int r = c + 1; r < 4; r++) if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
            double[] t = a[c]; a[c] = a[p]; a[p] = t;
            double d = a[c][c];
            if (d == 0) return out;
            for (int k = 0; k < 8; k++) a[c][k] /= d;
            for (int r = 0; r < 4; r++) {
                if (r == c) continue;
                double f = a[r][c];
                for (int k = 0; k < 8; k++) a[r][k] -= f * a[c][k];
            }
        }
        for (int r = 0; r < 4; r++) for (int c = 0; c < 4; c++) out.data[r][c] = (float) a[r][4 + c];
        return out;
    }

    public void invertInto(MaterialProvider out) {
        invertTo(out);
    }
}
