package animation;

/**
 * The code letter that starts each phase of a light sequence, as in "x0.5+(1.5)".
 */
public enum LightPhaseCode {
    X("x");

    private final String code;

    LightPhaseCode(String code) {
        this.code = code;
    }

    /** Null for an unknown code. */
    public static LightPhaseCode fromCode(String code) {
        for (LightPhaseCode c : values())
            if (c.code.equalsIgnoreCase(code))
                return c;
        return null;
    }
}
