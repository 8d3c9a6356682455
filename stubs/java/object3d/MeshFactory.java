// Stand-in for the 3D engine's primitive shapes (jPCT-AE Primitives): real meshes, y pointing down.
package object3d;

public class MeshFactory {

    public static Object3D createPlane(int quads, float scale) {
        Object3D o = new Object3D(quads * quads * 2);
        o.enableExternalIndices();
        float start = -quads * scale / 2;
        for (int i = 0; i <= quads; i++) {
            for (int j = 0; j <= quads; j++) {
                o.vertexData.addVertex(start + i * scale, start + j * scale, 0);
            }
        }
        for (int i = 0; i < quads; i++) {
            for (int j = 0; j < quads; j++) {
                int a = i * (quads + 1) + j, b = a + quads + 1;
                float u0 = (float) i / quads, u1 = (float) (i + 1) / quads, v0 = (float) j / quads, v1 = (float) (j + 1) / quads;
                triangle(o, a, u0, v0, b, u1, v0, a + 1, u0, v1);
                triangle(o, b, u1, v0, b + 1, u1, v1, a + 1, u0, v1);
            }
        }
        return o;
    }

    private static void triangle(Object3D o, int a, float ua, float va, int b, float ub, float vb, int c, float uc, float vc) {
        MeshData m = o.geometry;
        o.addTriangleWithTexCoords(m.posX[a], m.posY[a], m.posZ[a], ua, va, m.posX[b], m.posY[b], m.posZ[b], ub, vb,
                m.posX[c], m.posY[c], m.posZ[c], uc, vc, -1, 0, false, new int[]{a, b, c});
    }

    public static Object3D createSphere(float scale) {
        return createSphere(20, scale);
    }

    public static Object3D createSphere(int faces) {
        return createSphere(faces, 1);
    }

    public static Object3D createSphere(int faces, float scale) {
        float[] radius = new float[faces + 1], height = new float[faces + 1];
        for (int i = 0; i <= faces; i++) {
            double a = Math.PI * i / faces;
            radius[i] = i == faces ? 0 : (float) Math.sin(a) * scale;
            height[i] = (float) -Math.cos(a) * scale;
        }
        return lathe(radius, height, faces);
    }

    /** Apex up (negative y), base of the given radius at y = scale. */
    public static Object3D createCone(float scale) {
        return lathe(new float[]{0, scale, 0}, new float[]{-scale, scale, scale}, 20);
    }

    public static Object3D createCylinder(int faces, float scale) {
        return createPrism(faces, scale, 1);
    }

    /** A closed cylinder of the given radius and a height of 2 * scale * scaleHeight. */
    public static Object3D createPrism(int faces, float scale, float scaleHeight) {
        float h = scale * scaleHeight;
        return lathe(new float[]{0, scale, scale, 0}, new float[]{-h, -h, h, h}, faces);
    }

    /** A cube of side 2 * scale. */
    public static Object3D createShape(float scale) {
        float r = (float) (scale * Math.sqrt(2));
        return lathe(new float[]{0, r, r, 0}, new float[]{-scale, -scale, scale, scale}, 4);
    }

    /** Turns the profile (radius, height per ring) around the y axis in the given number of faces. */
    private static Object3D lathe(float[] radius, float[] height, int faces) {
        Object3D o = new Object3D((radius.length - 1) * faces * 2);
        for (int r = 0; r < radius.length - 1; r++) {
            for (int f = 0; f < faces; f++) {
                double a0 = 2 * Math.PI * f / faces, a1 = 2 * Math.PI * ((f + 1) % faces) / faces;
                float u0 = (float) f / faces, u1 = (float) (f + 1) / faces;
                float v0 = (float) r / (radius.length - 1), v1 = (float) (r + 1) / (radius.length - 1);
                float x00 = (float) Math.cos(a0) * radius[r], z00 = (float) Math.sin(a0) * radius[r];
                float x01 = (float) Math.cos(a1) * radius[r], z01 = (float) Math.sin(a1) * radius[r];
                float x10 = (float) Math.cos(a0) * radius[r + 1], z10 = (float) Math.sin(a0) * radius[r + 1];
                float x11 = (float) Math.cos(a1) * radius[r + 1], z11 = (float) Math.sin(a1) * radius[r + 1];
                o.addTexturedTriangle(x00, height[r], z00, u0, v0, x10, height[r + 1], z10, u0, v1, x01, height[r], z01, u1, v0);
                o.addTexturedTriangle(x01, height[r], z01, u1, v0, x10, height[r + 1], z10, u0, v1, x11, height[r + 1], z11, u1, v1);
            }
        }
        return o;
    }
}
