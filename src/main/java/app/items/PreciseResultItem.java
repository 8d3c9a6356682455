/*
 * Holds a count under PRECISE_RESULT, read through getIcon; it stays 0 until setCount is called.
 */
package app.items;

public class PreciseResultItem extends ListItem {
    public PreciseResultItem() {
        super(ItemType.PRECISE_RESULT);
    }

    private int count;

    public int getIcon() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
