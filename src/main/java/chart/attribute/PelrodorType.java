package chart.attribute;

/**
 * The kinds of seamark a scene places, by their chart object codes: buoys (BOY) and beacons (BCN),
 * cardinal, isolated danger, lateral, safe water and special purpose, and the new danger buoy.
 * The scene names them as in their tag keys ("buoy_cardinal").
 */
public enum PelrodorType {
    BOY_EMERGENCY("buoy_new_danger"),
    BOYCAR("buoy_cardinal"),
    BOYISD("buoy_isolated_danger"),
    BOYLAT("buoy_lateral"),
    BOYSAW("buoy_safe_water"),
    BOYSPP("buoy_special_purpose"),
    BCNCAR("beacon_cardinal"),
    BCNISD("beacon_isolated_danger"),
    BCNLAT("beacon_lateral"),
    BCNSAW("beacon_safe_water"),
    BCNSPP("beacon_special_purpose");

    private final String value;

    PelrodorType(String value) {
        this.value = value;
    }

    /** By value or code, ignoring case; null if none. */
    public static PelrodorType fromValue(String value) {
        for (PelrodorType type : values())
            if (type.value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value))
                return type;
        return null;
    }
}
