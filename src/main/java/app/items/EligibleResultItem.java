/*
 * Carries a count under ELIGIBLE_RESULT; getIcon returns that count, and setCount replaces it
 * before the next bind by EligibleResultViewHolder.
 */
package app.items;

public class EligibleResultItem extends ListItem {
    public EligibleResultItem(int count) {
        super(ItemType.ELIGIBLE_RESULT);
        this.count = count;
    }

    private int count;

    public int getIcon() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
