package math;

/**
 * A scratch four-component vector that Matrix4 keeps for its computations.
 */
public class Vector4 {
}
