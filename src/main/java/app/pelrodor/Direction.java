/*
 * Lists the four compass directions with a lower-case name, a one-letter abbreviation and degrees
 * clockwise from north (east 90, south 180, west 270). fromName matches only the name, ignoring
 * case, and returns the given default for unknown or null input.
 */
package app.pelrodor;

public enum Direction {
    NORTH("north", "N", 0), SOUTH("south", "S", 180), WEST("west", "W", 270), EAST("east", "E", 90);
    
    private String name;
    private String abbreviation;
    private int degrees;
    
    private Direction(String value, String abbreviation, int degrees) {
        name = value;
        this.abbreviation = abbreviation;
        this.degrees = degrees;
    }
    
    public static Direction fromName(String value, Direction deflt) {
        for (Direction dir : values()) {
            if (dir.getName().equalsIgnoreCase(value)) {
                return dir;
            }
        }
        return deflt;
    }
    
    public String getName() {
        return name;
    }
    
    public String getAbbreviation() {
        return abbreviation;
    }
}
