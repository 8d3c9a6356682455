/*
 * Abstract data binding for the playlist screen. Besides the plain views it holds two nested
 * bindings, playerControls and itemPlayer. Both are nullable because the subclass passes null when
 * the matching included view is absent, so callers must check them before use. All other fields
 * are non-null and fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PlaylistBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @Nullable
  public final ActionBarBinding playerControls;

  @NonNull
  public final FloatingActionButton fab;

  @Nullable
  public final ItemPlayerBinding itemPlayer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the subclass call exactly; two RelativeLayout and two LinearLayout
   * parameters share types, so a swap would compile.
   */
  protected PlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ActionBarBinding playerControls, FloatingActionButton fab,
      ItemPlayerBinding itemPlayer, RecyclerView recyclerView, RelativeLayout loadingView,
      LinearLayout bottomSheet, LinearLayout contentLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.playerControls = playerControls;
    this.fab = fab;
    this.itemPlayer = itemPlayer;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }
}
