/*
 * A view holder that binds nothing; it only holds the given view.
 */
package app.viewholders;

import android.view.View;

import adapters.AdapterBase;

public class BlankViewHolder extends AdapterBase.BaseViewHolder {


    public BlankViewHolder(View view) {
        super(view);

    }

}
