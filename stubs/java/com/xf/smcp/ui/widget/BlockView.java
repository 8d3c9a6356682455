// Stand-in for the maker's shared widget library (not served): a block that shows a description.
package com.xf.smcp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BlockView extends LinearLayout {
    private final TextView description;

    public BlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        description = new TextView(context);
        addView(description);
    }

    public void setDescription(String text) {
        description.setText(text);
    }
}
