/*
 * Has the same shape as the alternate player item binding: a ConstraintLayout root, a nested
 * ScreenContentBinding for the itemControls child and a LinearLayout for contentLayout. bind
 * resolves them in that order and throws a NullPointerException naming the first id whose lookup
 * returned null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.xf.smcp.R;

import views.ViewLookup;

public final class ItemPlayerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScreenContentBinding itemControls;

  @NonNull
  public final LinearLayout contentLayout;

  private ItemPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ScreenContentBinding itemControls,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.container = container;
    this.itemControls = itemControls;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ItemPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break jumps out of this block it still holds
    // the id that was just missing; for example, if itemControls is found but contentLayout is
    // not, the message names contentLayout.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.itemControls;
      View itemControls = ViewLookup.findChildViewById(rootView, id);
      if (itemControls == null) {
        break missingId;
      }
      ScreenContentBinding binding_itemControls = ScreenContentBinding.bind(itemControls);

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ItemPlayerBinding(container, container, binding_itemControls,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
