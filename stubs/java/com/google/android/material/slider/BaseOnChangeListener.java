// Stand-in for com.google.android.material.slider.BaseOnChangeListener (an AAR): onValueChange
// is told each change of value; the slider comes as Object (the erasure of its type parameter).
package com.google.android.material.slider;

public interface BaseOnChangeListener {
    void onValueChange(Object slider, float value, boolean fromUser);
}
