/*
 * Holds typed references into an inflated layout whose root is a ConstraintLayout: the root itself
 * and the LinearLayout child found under the contentLayout id. The static bind method is the only
 * way to build one, and it throws rather than return a binding with a missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.xf.smcp.R;

import views.ViewLookup;

public final class ItemHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout header;

  private ItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout header) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the given root is not a ConstraintLayout; the same
      // object then serves as both rootView and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      LinearLayout header = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ItemHeaderBinding(container, container, header);
    }
    // Reached only through the break, so id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
