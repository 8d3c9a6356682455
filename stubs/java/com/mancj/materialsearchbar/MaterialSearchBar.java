// Stand-in for com.mancj.materialsearchbar.MaterialSearchBar (an AAR): a search bar card showing a
// placeholder and a search icon; a tap opens the text field (with a back arrow and a clear icon)
// and tells onSearchStateChanged(true), the back arrow closes it (false), the keyboard's search or
// enter key tells onSearchConfirmed with the text. It offers no suggestions list.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchBar extends FrameLayout {
    private final ImageView arrow;
    private final TextView placeHolder;
    private final EditText searchEdit;
    private final ImageView clear;
    private final ImageView search;
    private OnSearchActionListener listener;

    /**
     * Reads none of the bar's own XML attributes from attrs, such as its placeholder, hint, icons
     * or colours; the library reads them there, so in this stub they take effect only through the
     * setters below.
     */
    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(2 * density);
        setBackground(card);
        setElevation(2 * density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight((int) (48 * density));
        arrow = icon(row, android.R.drawable.ic_media_previous, v -> disableSearch());
        placeHolder = new TextView(context);
        placeHolder.setPadding((int) (16 * density), 0, 0, 0);
        placeHolder.setOnClickListener(v -> enableSearch());
        row.addView(placeHolder, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) listener.onSearchConfirmed(searchEdit.getText());
            return true;
        });
        row.addView(searchEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        clear = icon(row, android.R.drawable.ic_menu_close_clear_cancel, v -> searchEdit.setText(""));
        search = icon(row, android.R.drawable.ic_menu_search, v -> enableSearch());
        addView(row);
        showSearch(false);
    }

    private ImageView icon(LinearLayout row, int drawable, OnClickListener click) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawable);
        view.setOnClickListener(click);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        row.addView(view, new LinearLayout.LayoutParams(size, size));
        return view;
    }

    private void showSearch(boolean enabled) {
        arrow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        clear.setVisibility(enabled ? View.VISIBLE : View.GONE);
        searchEdit.setVisibility(enabled ? View.VISIBLE : View.GONE);
        placeHolder.setVisibility(enabled ? View.GONE : View.VISIBLE);
        search.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public void enableSearch() {
        showSearch(true);
        searchEdit.requestFocus();
        if (listener != null) listener.onSearchStateChanged(true);
    }

    public void disableSearch() {
        showSearch(false);
        if (listener != null) listener.onSearchStateChanged(false);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    /** This bar has no suggestions list, so there is nothing to turn on or off. */
    public void setSuggestionsEnabled(boolean enabled) {
    }

    public void setClearIconTint(int color) {
        clear.setColorFilter(color);
    }

    public void setSearchIconTint(int color) {
        search.setColorFilter(color);
    }

    public void setArrowIconTint(int color) {
        arrow.setColorFilter(color);
    }

    public void setTextColor(int color) {
        searchEdit.setTextColor(color);
    }

    public void setTextHintColor(int color) {
        searchEdit.setHintTextColor(color);
    }

    public void setPlaceHolder(CharSequence text) {
        placeHolder.setText(text);
    }

    public void setPlaceHolderColor(int color) {
        placeHolder.setTextColor(color);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        /**
         * This stub never calls onButtonClicked, while the library calls it when its navigation,
         * speech or back button is pressed.
         */
        void onButtonClicked(int buttonCode);
    }
}
