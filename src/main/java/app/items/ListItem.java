/*
 * Base for list rows; each row keeps the ItemType its subclass passes in.
 */
package app.items;

public abstract class ListItem {

    private ItemType type;

    public ItemType getType() {
        return type;
    }

    public ListItem(ItemType itemType) {
        this.type = itemType;
    }
}
