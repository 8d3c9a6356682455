/*
 * A row with no data of its own, tagged REFINE_RESULT.
 */
package app.items;

public class RefineResultItem extends ListItem {
    public RefineResultItem() {
        super(ItemType.REFINE_RESULT);
    }
}
