// Stand-in for the shrunk name of androidx.appcompat.widget.AppCompatTextView (an AAR): a TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class F_2 extends TextView {
    public F_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
