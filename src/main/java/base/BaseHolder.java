package base;

/**
 * Base of the shape holders (app.shape.AbstractShapeHolder).
 */
public abstract class BaseHolder {
}
