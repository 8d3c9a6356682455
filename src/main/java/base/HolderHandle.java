package base;

/**
 * What AbstractShapeHolder.wrap gives for a holder.
 */
public interface HolderHandle {
}
