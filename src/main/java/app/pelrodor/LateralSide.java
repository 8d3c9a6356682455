/*
 * Lists port and starboard sides plus their preferred-channel variants, each with a lower-case
 * label; fromLabel matches labels ignoring case and returns the default otherwise, including for
 * null.
 */
package app.pelrodor;

public enum LateralSide {
    PORTSIDE("portside"), STARBOARD("starboard"), PREF_CHAN_STARBOARD("preferred_channel_starboard"), PREF_CHAN_PORTSIDE("preferred_channel_portside");
    
    private String label;
    
    private LateralSide(String label) {
        this.label = label;
    }
    
    public static LateralSide fromLabel(String label, LateralSide deflt) {
        for (LateralSide side : values()) {
            if (side.getLabel().equalsIgnoreCase(label)) {
                return side;
            }
        }
        return deflt;
    }
    
    public String getLabel() {
        return label;
    }
}
