package app.lights;

/**
 * Colour of a vessel light. Upper case is a steady light, lower case a flashing one.
 */
public enum LightKind {
    r, R, y, Y, G, W;

    /** Whether the light flashes. */
    public boolean isPrimary() {
        return this == r || this == y;
    }
}
