/*
 * Holds the twenty views of a settings form as public final fields, all declared non-null and set
 * once by a subclass constructor. The views are a toolbar, a header with icon, title and subtitle,
 * an option layout, a radio group with five radio buttons and five labels, confirm and cancel
 * buttons, and a scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final RadioButton radioThree;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RadioButton radioTwo;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton radioFive;
    @NonNull
    public final RadioButton radioFour;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView labelTwo;

    /**
     * Parameter order differs from field declaration order: icon, title, confirm, header,
     * subtitle, option layout, radios one to five, the group, cancel, scroll view, labels one to
     * five, toolbar. A subclass must pass its views in exactly this order. Same-typed neighbours,
     * such as the five RadioButtons, the five labels or the two Buttons, would be swapped silently
     * rather than fail a cast.
     */
    protected SettingsFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImageIn, final TextView titleTextIn, final Button confirmButtonIn, final RelativeLayout headerLayoutIn, final TextView subtitleTextIn, final LinearLayout optionLayoutIn, final RadioButton radioOneIn, final RadioButton radioTwoIn, final RadioButton radioThreeIn, final RadioButton radioFourIn, final RadioButton radioFiveIn, final RadioGroup radioGroupIn, final Button cancelButtonIn, final ScrollView scrollViewIn, final TextView labelOneIn, final TextView labelTwoIn, final TextView labelThreeIn, final TextView labelFourIn, final TextView labelFiveIn, final Toolbar toolbarIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImageIn;
        this.titleText = titleTextIn;
        this.confirmButton = confirmButtonIn;
        this.headerLayout = headerLayoutIn;
        this.subtitleText = subtitleTextIn;
        this.optionLayout = optionLayoutIn;
        this.radioOne = radioOneIn;
        this.radioTwo = radioTwoIn;
        this.radioThree = radioThreeIn;
        this.radioFour = radioFourIn;
        this.radioFive = radioFiveIn;
        this.radioGroup = radioGroupIn;
        this.cancelButton = cancelButtonIn;
        this.scrollView = scrollViewIn;
        this.labelOne = labelOneIn;
        this.labelTwo = labelTwoIn;
        this.labelThree = labelThreeIn;
        this.labelFour = labelFourIn;
        this.labelFive = labelFiveIn;
        this.toolbar = toolbarIn;
    }
}
