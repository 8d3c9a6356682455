package reflection;

/**
 * How many superclass steps lead from the class up to the base: 0 for the base itself, 1 for a
 * direct subclass, Integer.MAX_VALUE when the base is not among its superclasses.
 */
public final class ClassMatchLevel {

    private final Class type;
    private final Class base;

    public ClassMatchLevel(final Class type, final Class base) {
        this.type = type;
        this.base = base;
    }

    public Integer value() {
        int level = 0;
        for (Class c = type; c != null; c = c.getSuperclass(), level++) {
            if (c.equals(base)) return level;
        }
        return Integer.MAX_VALUE;
    }
}
