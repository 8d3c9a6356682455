/*
 * Declares the typed view fields for the title-footer layout on top of the data binding base
 * class. The concrete subclass fills them from its mapped view array, and titleItem is null when
 * that nested layout is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleFooterBinding extends ViewDataBinding {
  @Nullable
  public final ItemTitleBinding titleItem;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView footer;

  protected ItemTitleFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTitleBinding titleItem, TextView label, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleItem = titleItem;
    this.label = label;
    this.footer = footer;
  }
}
