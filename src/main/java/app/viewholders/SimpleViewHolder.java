package app.viewholders;

import android.view.View;

import adapters.ItemAdapter;

public class SimpleViewHolder extends ItemAdapter.ItemHolder {


    public SimpleViewHolder(View itemView) {
        super(itemView);

    }
}
