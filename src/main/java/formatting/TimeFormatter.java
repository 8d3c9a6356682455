package formatting;

/**
 * Writes a time given in minutes as minutes and seconds, e.g. 12.5 gives "12:30".
 */
public class TimeFormatter {

    public String format(float minutes) {
        int seconds = Math.round(minutes * 60);
        return String.format("%d:%02d", seconds / 60, Math.abs(seconds % 60));
    }
}
