// Stand-in for the shrunk name of androidx.customview.view.AbsSavedState (an AAR): the platform's
// AbsSavedState, which keeps and writes the super state.
package z;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public abstract class a_2 extends AbsSavedState {
    protected a_2(Parcelable superState) {
        super(superState);
    }

    protected a_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
