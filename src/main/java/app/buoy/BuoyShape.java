/*
 * Maps shape labels read from tag data to buoy shape constants, with a fallback chosen by the
 * caller when no label matches.
 */
package app.buoy;

public enum BuoyShape {
    FLOAT("float"),
    BARREL("barrel"),
    CONE("cone"),
    CAN("can"),
    PILLAR("pillar"),
    SPAR("spar"),
    SPHERE("sphere"),
    BEACON("beacon");
    
    private String label;

    BuoyShape(String l) {
        this.label = l;
    }

    /**
     * Scans in declaration order and compares without regard to case, so "Spar" gives SPAR, while
     * a null or unknown code returns defaultValue.
     */
    public static BuoyShape fromLabel(String code, BuoyShape defaultValue) {
        for (BuoyShape e : values()) {
            if (e.getLabel().equalsIgnoreCase(code)) {
                return e;
            }
        }
        return defaultValue;
    }

    public String getLabel() {
        return this.label;
    }
}
