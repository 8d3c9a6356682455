/*
 * Holds the views of a detail panel layout as public final fields that a subclass constructor sets
 * once. Besides plain views there are two ActionBarBinding panels and an ItemPlayerAltBinding
 * header that wrap included layouts. toolbar is the only field marked @Nullable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DetailPanelBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout centerColumn;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final LinearLayout leftColumn;
    /**
     * The two panels, the header, the scroll view and the toolbar come from includes or ids of
     * the layout, which the input quiz always has.
     */
    @NonNull
    public final ActionBarBinding bottomPanel;
    @NonNull
    public final ActionBarBinding topPanel;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final RelativeLayout footerLayout;
    /**
     * Holds a binding object for an included layout rather than a View, as topPanel and
     * bottomPanel do.
     */
    @NonNull
    public final ItemPlayerAltBinding headerBinding;
    /**
     * Declared as a RelativeLayout; which view fills it depends on the slot the subclass passes.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final LinearLayout rightColumn;
    /**
     * Nullable, unlike every other field here, so callers have to null-check it before use.
     */
    @Nullable
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;

    /**
     * Sixteen view arguments follow the three passed to ViewDataBinding. Their order (root, button
     * row, top then bottom panel, title, fab, header, primary button, message, secondary button,
     * scroll, footer, left, center and right column, toolbar) differs from the field declarations,
     * and subclasses must match it when casting slots.
     */
    protected DetailPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, final RelativeLayout rootLayoutIn, final LinearLayout buttonLayoutIn, final ActionBarBinding topPanelIn, final ActionBarBinding bottomPanelIn, final TextView titleTextIn, final FloatingActionButton fabIn, final ItemPlayerAltBinding headerBindingIn, final Button primaryButtonIn, final TextView messageTextIn, final Button secondaryButtonIn, final NestedScrollView scrollContentIn, final RelativeLayout footerLayoutIn, final LinearLayout leftColumnIn, final LinearLayout centerColumnIn, final LinearLayout rightColumnIn, final Toolbar toolbarIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayoutIn;
        this.buttonLayout = buttonLayoutIn;
        this.topPanel = topPanelIn;
        this.bottomPanel = bottomPanelIn;
        this.titleText = titleTextIn;
        this.fab = fabIn;
        this.headerBinding = headerBindingIn;
        this.primaryButton = primaryButtonIn;
        this.messageText = messageTextIn;
        this.secondaryButton = secondaryButtonIn;
        this.scrollContent = scrollContentIn;
        this.footerLayout = footerLayoutIn;
        this.leftColumn = leftColumnIn;
        this.centerColumn = centerColumnIn;
        this.rightColumn = rightColumnIn;
        this.toolbar = toolbarIn;
    }
}
