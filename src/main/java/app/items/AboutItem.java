/*
 * Row data for an about-style list entry, tagged ABOUT. It holds a title string resource, a count,
 * a total, and either an optional bitmap icon or a click listener. Getters expose each value.
 * Nothing in this class changes them after a constructor returns, though subclasses may write
 * count and total.
 */
package app.items;

import android.graphics.Bitmap;
import android.view.View;

public class AboutItem extends ListItem {

    private String subtitle;

    private Bitmap icon;
    private int titleRes;

    protected int count;

    protected int total;

    public Bitmap getIcon() {
        return icon;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public AboutItem() {
        super(ItemType.ABOUT);
    }

    public AboutItem(int titleStrRes, int count, int total, Bitmap icon) {
        this();
        this.titleRes = titleStrRes;
        this.count = count;
        this.total = total;
        this.icon=icon;
    }

    public AboutItem(int titleStrRes, int count, int total) {
        this();
        this.titleRes = titleStrRes;
        this.count = count;
        this.total = total;
    }

    public AboutItem(int titleStrRes, int count, View.OnClickListener clickListener) {
        this();
        this.titleRes = titleStrRes;
        this.clickListener=clickListener;
        this.count = count;
        // -1 marks that this entry has no total; the other constructors take one from the caller.
        this.total = -1;
    }


    public View.OnClickListener clickListener;
}
