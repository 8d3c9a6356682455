/*
 * Binds a RelativeLayout-rooted title row made of two PulseTextView lines, a LinearLayout of
 * actions and a duration TextView. bind looks the four children up in a fixed order. On the first
 * null result it throws a NullPointerException naming that id, and the later children are not
 * looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xf.smcp.R;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import views.ViewLookup;

public final class ItemTitleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PulseTextView titleView;

  @NonNull
  public final PulseTextView subtitleView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView durationView;

  private ItemTitleBinding(@NonNull RelativeLayout rootView, @NonNull PulseTextView titleView,
      @NonNull PulseTextView subtitleView, @NonNull LinearLayout actionsLayout,
      @NonNull TextView durationView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionsLayout = actionsLayout;
    this.durationView = durationView;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      // Each cast assumes the layout declares this id on a view of that type; a view of a
      // different type throws ClassCastException instead of the missing-view error.
      PulseTextView titleView = (PulseTextView) ViewLookup.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      PulseTextView subtitleView = (PulseTextView) ViewLookup.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      // Unlike the header and player bindings, the root is cast only after all four children are
      // found, so a missing child is reported before a root of the wrong type.
      return new ItemTitleBinding((RelativeLayout) rootView, titleView, subtitleView, actionsLayout,
          durationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
