/*
 * Lists mark kinds, with lateral and preferred-channel kinds in _A and _B variants.
 * valueOfIgnoreCase returns null when no name matches; getModelFileName lower-cases with
 * Locale.ROOT, so SAFE_WATER gives balisage_enum_safe_water.obj on any device locale.
 */
package app.pelrodor;

import java.util.Locale;

public enum MarkingType {
    ISOLATED_DANGER,
    CARDINAL_NORTH,
    CARDINAL_EAST,
    CARDINAL_SOUTH,
    CARDINAL_WEST,
    SAFE_WATER,
    LATERAL_PORT_A,
    LATERAL_STAR_A,
    PREF_CHANNEL_STAR_A,
    PREF_CHANNEL_PORT_A,
    LATERAL_PORT_B,
    LATERAL_STAR_B,
    PREF_CHANNEL_STAR_B,
    PREF_CHANNEL_PORT_B,
    SPECIAL_DURABLE,
    NEW_DANGER,
    LIGHTHOUSE;
    
    public static MarkingType valueOfIgnoreCase(String s) {
        for (MarkingType v : MarkingType.values()) {
            if (v.name().equalsIgnoreCase(s)) {
                return v;
            }
        }
        return null;
    }
    
    public String getModelFileName() {
        return "balisage_enum_" + this.name().toLowerCase(Locale.ROOT) + ".obj";
    }
   
}
