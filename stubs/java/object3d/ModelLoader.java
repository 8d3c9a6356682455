// Stand-in for the 3D engine's model loader (jPCT-AE Loader): reads OBJ (+ MTL colours) and 3DS meshes into objects.
package object3d;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoader {

    /** One object per OBJ group; faces with more than three corners are split into a fan. */
    public static Object3D[] loadObj(InputStream obj, InputStream mtl, float scale) throws IOException {
        Map<String, Color2> colours = new HashMap<>();
        if (mtl != null) {
            String name = null;
            for (String line : lines(mtl)) {
                String[] t = line.trim().split("\\s+");
                if (t[0].equals("newmtl") && t.length > 1) name = t[1];
                // Only the diffuse colour is taken from the MTL file here; texture maps that the
                // file names are ignored, whereas jPCT-AE's Loader.loadOBJ assigns them to the
                // objects as textures by name.
                if (t[0].equals("Kd") && t.length > 3 && name != null) {
                    colours.put(name, new Color2((int) (Float.parseFloat(t[1]) * 255), (int) (Float.parseFloat(t[2]) * 255), (int) (Float.parseFloat(t[3]) * 255)));
                }
            }
        }
        List<float[]> v = new ArrayList<>(), vt = new ArrayList<>();
        List<List<int[]>> groups = new ArrayList<>();
        List<Color2> groupColours = new ArrayList<>();
        List<int[]> faces = null;
        for (String line : lines(obj)) {
            String[] t = line.trim().split("\\s+");
            if (t[0].equals("v")) {
                v.add(new float[]{Float.parseFloat(t[1]) * scale, Float.parseFloat(t[2]) * scale, Float.parseFloat(t[3]) * scale});
            } else if (t[0].equals("vt")) {
                vt.add(new float[]{Float.parseFloat(t[1]), t.length > 2 ? 1 - Float.parseFloat(t[2]) : 0});
            } else if (t[0].equals("o") || t[0].equals("g") || (t[0].equals("f") && faces == null)) {
                faces = new ArrayList<>();
                groups.add(faces);
                groupColours.add(null);
            }
            if (t[0].equals("usemtl") && faces != null && t.length > 1) {
                groupColours.set(groups.size() - 1, colours.get(t[1]));
            } else if (t[0].equals("f")) {
                int[][] c = new int[t.length - 1][];
                for (int i = 1; i < t.length; i++) {
                    String[] p = t[i].split("/");
                    int vi = Integer.parseInt(p[0]), ti = p.length > 1 && !p[1].isEmpty() ? Integer.parseInt(p[1]) : 0;
                    c[i - 1] = new int[]{vi < 0 ? v.size() + vi : vi - 1, ti < 0 ? vt.size() + ti : ti - 1};
                }
                for (int i = 1; i + 1 < c.length; i++) {
                    faces.add(new int[]{c[0][0], c[0][1], c[i][0], c[i][1], c[i + 1][0], c[i + 1][1]});
                }
            }
        }
        List<Object3D> result = new ArrayList<>();
        for (int g = 0; g < groups.size(); g++) {
            List<int[]> f = groups.get(g);
            if (f.isEmpty()) continue;
            Object3D o = new Object3D(f.size());
            o.enableExternalIndices();
            Map<Integer, Integer> local = new HashMap<>();
            for (int[] tri : f) {
                float[][] p = new float[3][];
                float[][] uv = new float[3][];
                int[] idx = new int[3];
                for (int k = 0; k < 3; k++) {
                    p[k] = v.get(tri[k * 2]);
                    uv[k] = tri[k * 2 + 1] >= 0 ? vt.get(tri[k * 2 + 1]) : new float[2];
                    Integer l = local.get(tri[k * 2]);
                    idx[k] = l == null ? -1 : l;
                }
                o.addTriangleWithTexCoords(p[0][0], p[0][1], p[0][2], uv[0][0], uv[0][1], p[1][0], p[1][1], p[1][2], uv[1][0], uv[1][1],
                        p[2][0], p[2][1], p[2][2], uv[2][0], uv[2][1], -1, 0, false, idx);
                for (int k = 0; k < 3; k++) local.put(tri[k * 2], idx[k]);
            }
            if (groupColours.get(g) != null) o.setColorObject(groupColours.get(g));
            result.add(o);
        }
        return result.toArray(new Object3D[0]);
    }

    /** One object per named mesh of the 3DS file. */
    public static Object3D[] load3ds(InputStream in, float scale) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        ByteBuffer b = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        List<Object3D> result = new ArrayList<>();
        read3ds(b, b.limit(), scale, new float[1][], result);
        return result.toArray(new Object3D[0]);
    }

    private static void read3ds(ByteBuffer b, int end, float scale, float[][] vertices, List<Object3D> result) {
        while (b.position() + 6 <= end) {
            int start = b.position();
            int id = b.getShort() & 0xFFFF;
            int next = start + b.getInt();
            if (id == 0x4D4D || id == 0x3D3D || id == 0x4100) {
                read3ds(b, next, scale, vertices, result);
            } else if (id == 0x4000) {
                while (b.get() != 0) ;
                read3ds(b, next, scale, vertices, result);
            } else if (id == 0x4110) {
                int n = b.getShort() & 0xFFFF;
                vertices[0] = new float[n * 3];
                for (int i = 0; i < n * 3; i++) vertices[0][i] = b.getFloat() * scale;
            } else if (id == 0x4120 && vertices[0] != null) {
                int n = b.getShort() & 0xFFFF;
                float[] p = vertices[0];
                Object3D o = new Object3D(n);
                for (int i = 0; i < n; i++) {
                    int a = (b.getShort() & 0xFFFF) * 3, c = (b.getShort() & 0xFFFF) * 3, d = (b.getShort() & 0xFFFF) * 3;
                    b.getShort();
                    o.addTriangle(p[a], p[a + 1], p[a + 2], p[c], p[c + 1], p[c + 2], p[d], p[d + 1], p[d + 2]);
                }
                result.add(o);
            }
            b.position(next);
        }
    }

    private static List<String> lines(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        for (String line; (line = r.readLine()) != null; ) {
            if (!line.trim().isEmpty()) lines.add(line);
        }
        return lines;
    }
}
