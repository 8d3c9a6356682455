// Stand-in for the shrunk name of com.google.android.material.slider.BaseOnChangeListener (an
// AAR): a(slider, value, fromUser) is onValueChange.
package com.google.android.material.slider;

public interface a_2 {
    void a(Object slider, float value, boolean fromUser);
}
