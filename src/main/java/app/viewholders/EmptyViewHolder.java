/*
 * Holds a row view with no data bound to it.
 */
package app.viewholders;

import android.view.View;

import adapters.AdapterBase;

public class EmptyViewHolder extends AdapterBase.BaseViewHolder {


    public EmptyViewHolder(View view) {
        super(view);

    }

}
