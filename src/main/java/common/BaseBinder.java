package common;

/**
 * Base of the static row binders (ItemInfoBinder); it holds nothing of its own.
 */
public abstract class BaseBinder {
}
