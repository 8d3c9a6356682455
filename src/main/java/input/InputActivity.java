package input;

import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity2;

/**
 * Base of the screens that take sounds from the sound keyboard (the keyboard layout's back and
 * clear keys, in a bottom sheet).
 */
public abstract class InputActivity extends BaseActivity2 {
    private Button backButton;
    private Button clearButton;

    /**
     * Titles the screen and wires the back and clear keys; each tap flashes its key, which then
     * takes the colour it has once the input is emptied (clear) or shortened (back).
     */
    public void setupSoundButtons(int labelResId) {
        setTitle(labelResId);
        setupToolbar();
        backButton = findViewById(R.id.contentFilterButton);
        clearButton = findViewById(R.id.dismissButton2);
        backButton.setOnClickListener(v -> {
            tintButtonDelayed(backButton, R.color.dark_gray);
            onBackInput(v);
        });
        clearButton.setOnClickListener(v -> {
            tintButtonDelayed(clearButton, R.color.light_gray);
            onClearInput(v);
        });
    }

    public Button getBackButton() {
        return backButton;
    }

    public Button getClearButton() {
        return clearButton;
    }

    public abstract void tintButtonDelayed(Button button, int colorResId);

    public abstract void onBackInput(View view);

    public abstract void onClearInput(View view);

    /**
     * Opens the keyboard sheet, so that more sounds can be keyed in.
     */
    public void showRefineOptions() {
        BottomSheetBehavior.from(findViewById(R.id.bottomSheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
