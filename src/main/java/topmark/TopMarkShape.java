package topmark;

/**
 * The shapes of IALA topmarks, by their chart names.
 */
public enum TopMarkShape {
    CONE("cone, point up"),
    CONE_DOWN("cone, point down"),
    CONES_UP("2 cones up"),
    CONES_DOWN("2 cones down"),
    CONES_BASE_TOGETHER("2 cones base together"),
    CONES_POINT_TOGETHER("2 cones point together"),
    CYLINDER("cylinder"),
    SPHERE("sphere"),
    SPHERES("2 spheres"),
    X_SHAPE("x-shape"),
    CROSS("cross");

    private final String label;

    TopMarkShape(String label) {
        this.label = label;
    }

    /** By chart name or constant name, ignoring case; otherwise the default. */
    public static TopMarkShape fromName(String name, TopMarkShape deflt) {
        for (TopMarkShape shape : values())
            if (shape.label.equalsIgnoreCase(name) || shape.name().equalsIgnoreCase(name))
                return shape;
        return deflt;
    }
}
