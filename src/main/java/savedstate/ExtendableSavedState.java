/*
 * Carries a view's saved state plus named Bundles through a Parcel. writeToParcel writes the
 * parent state, the entry count, all keys as a string array, then all values as a typed Bundle
 * array; the private constructor, reached through CREATOR, reads them back in that order and
 * rebuilds the map pair by pair.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import z.a_2;

/**
 * État sauvegardé d'une vue, complété par des Bundle nommés.
 */
@SuppressWarnings("rawtypes")
public class ExtendableSavedState extends a_2
{
    /**
     * Entries must be String keys with Bundle values, because writeToParcel casts each one to
     * those types.
     */
    public final SimpleArrayMap states;
    
    public ExtendableSavedState(Parcelable superState)
    {
        super(superState);

        states = new SimpleArrayMap();
    }

    @Override
    public String toString()
    {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states="
                        + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        final int n = states.size();
        out.writeInt(n);
        // Parallel arrays keep key i matched with value i when they are read back.
        String[] keys = new String[n];
        Bundle[] values = new Bundle[n];
        for (int i = 0; i < n; i++) {
            keys[i] = (String) states.keyAt(i);
            values[i] = (Bundle) states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }


    @SuppressWarnings({ "unchecked" })
    private ExtendableSavedState(Parcel source, ClassLoader loader)
    {
        super(source, loader);

        // The count comes first so both arrays can be sized before they are filled; a count of
        // zero gives an empty map.
        final int n = source.readInt();
        String[] keys = new String[n];
        source.readStringArray(keys);
        Bundle[] values = new Bundle[n];
        source.readTypedArray(values, Bundle.CREATOR);

        states = new SimpleArrayMap(n);

        for (int i = 0; i < n; i++) {
            states.put(keys[i], values[i]);
        }
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader)
        {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in)
        {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size)
        {
            return new ExtendableSavedState[size];
        }
    };
    
}
