package colors;

/**
 * Light colours by the letter a light list writes for them; the label is that letter.
 */
public enum ColorEnum {
    R, G, W, y, r;

    public String getLabel() {
        return name();
    }
}
