// Stand-in for the 3D engine's vertex controller (jPCT-AE GenericVertexController): g() source, f() destination vertices, b() updates.
package X0;

import object3d.MeshData;
import object3d.Vector3;

public abstract class r_2 {

    private Vector3[] source, destination;

    /** Copies the mesh vertices into the source and destination arrays. */
    public void attach(MeshData mesh, boolean modifySource) {
        int n = mesh.vertexCount;
        source = new Vector3[n];
        destination = new Vector3[n];
        for (int i = 0; i < n; i++) {
            source[i] = Vector3.of(mesh.posX[i], mesh.posY[i], mesh.posZ[i]);
            destination[i] = Vector3.copyOf(source[i]);
        }
    }

    public Vector3[] g() {
        return source;
    }

    public Vector3[] f() {
        return destination;
    }

    /** Writes new positions into f(), usually from g(). */
    public abstract void b();
}
