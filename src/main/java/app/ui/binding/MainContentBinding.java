/*
 * Abstract data binding for the main screen layout, exposing a container, a floating action
 * button, a list, a loading view, a bottom sheet, a content layout and a toolbar as non-null
 * fields. The constructor only stores what its subclass passes in, so the subclass's slot mapping
 * decides which view lands in each field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainContentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FloatingActionButton fab;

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
   * Arguments are taken by position; swapping two of the same type, such as the two
   * RelativeLayouts or the two LinearLayouts, would still compile and attach views to the wrong
   * fields.
   */
  protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, FloatingActionButton fab, RecyclerView recyclerView,
      RelativeLayout loadingView, LinearLayout bottomSheet, LinearLayout contentLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }
}
