// Stand-in for the 3D engine's GL shader type (Object3D.getShader answers null).
package object3d;

public class Shader {
}
