/*
 * Binds a ConstraintLayout-rooted layout that holds a nested controls layout and a LinearLayout.
 * bind looks up the itemControls child first and hands it to ScreenContentBinding.bind, then looks
 * up contentLayout. The first lookup that returns null stops the sequence, and its id is named in
 * the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.xf.smcp.R;

import views.ViewLookup;

public final class ItemPlayerAltBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScreenContentBinding itemControls;

  @NonNull
  public final LinearLayout contentLayout;

  private ItemPlayerAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ScreenContentBinding itemControls,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.container = container;
    this.itemControls = itemControls;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ItemPlayerAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.itemControls;
      View itemControls = ViewLookup.findChildViewById(rootView, id);
      if (itemControls == null) {
        break missingId;
      }
      // Runs before the contentLayout lookup, so an exception thrown by the nested bind propagates
      // before this layout's own second check is made.
      ScreenContentBinding binding_itemControls = ScreenContentBinding.bind(itemControls);

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ItemPlayerAltBinding(container, container, binding_itemControls,
          contentLayout);
    }
    // getResourceName turns the numeric id left by the last attempt into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
