package math;

/**
 * A scratch vector that Matrix4 keeps for its computations.
 */
public class Vector {
}
