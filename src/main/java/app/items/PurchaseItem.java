/*
 * Pairs a Product with whether it is already purchased, under the PURCHASE type; getIcon returns
 * the product and getTitleRes returns the purchased flag, both fixed at construction.
 */
package app.items;

import app.data.Product;

public class PurchaseItem extends ListItem {

    private Product purchase;
    private boolean purchased;

    public Product getIcon() {
        return purchase;
    }

    public boolean getTitleRes() {
        return purchased;
    }

    private PurchaseItem() {
        super(ItemType.PURCHASE);
    }

    public PurchaseItem(Product purchase, boolean purchased) {
        this();
        this.purchase = purchase;
        this.purchased = purchased;
    }
}
