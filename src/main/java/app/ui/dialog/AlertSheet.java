/*
 * Builds a bottom-sheet alert from an inflated layout. The constructor sets the title through
 * BottomSheetHelper, adds an optional message, and sets up three buttons (yes, neutral and no). By
 * default each button shows a stock label and closes the sheet. Callers can then rebind any button
 * with their own callback and label, or pass a null callback to hide it, and can replace the
 * message with HTML text that gets clickable links. Every view lookup goes through the single
 * layout field, so the layout must contain the title, message and three button ids.
 */
package app.ui.dialog;

import app.ui.BottomSheetHelper;
import ui.drawable.DrawableProvider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AlertSheet extends BottomSheetDialog implements DrawableProvider {

    private final BaseActivity activity;

    /**
     * Root of the inflated layout. All later lookups for the message and buttons search inside it,
     * so it is set before anything else in the constructor.
     */
    private View layout;

    public interface ButtonCallback {
        void onClick();
    }

    public AlertSheet(BaseActivity activity, int typeId, int contentId, int layoutId) {
        super(activity, R.style.BottomSheetDialogTheme);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Inflated without a parent, then handed to setContentView on the next line.
        this.layout = activity.getLayoutInflater().inflate(layoutId, null, false);
        setContentView(this.layout);
        BottomSheetHelper.Companion companion = BottomSheetHelper.instance;
        View viewFindViewById = this.layout.findViewById(R.id.bottomSheetTitle);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "layout.findViewById(R.id.bottomSheetTitle)");
        companion.showTitle(activity, this, (RelativeLayout) viewFindViewById, typeId);
        // A content id of 0 means no message, so the message view keeps whatever the layout gives
        // it.
        if (contentId != 0) {
            String string = activity.getString(contentId);
            Intrinsics.checkNotNullExpressionValue(string, "activity.getString(contentId)");
            setMessage(string);
        }
        // Shared by all three default buttons, so each one just closes the sheet until the caller
        // rebinds it.
        ButtonCallback dismissCallback = () -> AlertSheet.dismissSheet(this);
        // Mask 2 has bit 2 set, so the default helpers discard the 0 passed as text id and use the
        // stock label: ok for yes and neutral, cancel for no.
        setYesButtonDefault(this, dismissCallback, 0, 2, null);
        setNeutralButtonDefault(this, dismissCallback, 0, 2, null);
        setNoButtonDefault(this, dismissCallback, 0, 2, null);
    }

    /**
     * Bit 2 of the mask chooses the default label. When it is clear, textResId is used as given,
     * and a 0 there leaves the label from the layout.
     */
    public static void setNeutralButtonDefault(AlertSheet dialog, ButtonCallback callback, int textResId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            textResId = R.string.ok;
        }
        dialog.setNeutralButton(callback, textResId);
    }

    public static void setNoButtonDefault(AlertSheet dialog, ButtonCallback callback, int textResId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            textResId = R.string.cancel;
        }
        dialog.setNoButton(callback, textResId);
    }

    public static void setYesButtonDefault(AlertSheet dialog, ButtonCallback callback, int textResId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            textResId = R.string.ok;
        }
        dialog.setYesButton(callback, textResId);
    }

    private static final void dismissSheet(AlertSheet dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    // Hidden when there is no callback; a text id of 0 keeps the layout's label.
    private final void bindButton(TextView textView, ButtonCallback callback, int textResId) {
        // 8 and 0 are View.GONE and View.VISIBLE.
        textView.setVisibility(callback == null ? 8 : 0);
        if (textResId != 0) {
            textView.setText(this.activity.getString(textResId));
        }
        textView.setOnClickListener(clickedView -> AlertSheet.onButtonClicked(this, callback, clickedView));
    }

    /**
     * Dismisses first and only then runs the callback, so the callback runs with the sheet already
     * dismissed.
     */
    private static final void onButtonClicked(AlertSheet dialog, ButtonCallback callback, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        if (callback != null) {
            callback.onClick();
        }
    }

    /**
     * Delegates to DrawableProvider's shared helper, passing this sheet as the provider.
     */
    @Override // ui.drawable.DrawableProvider
    public Drawable getDrawable(int resId, Context context) {
        return DrawableProvider.DrawableHelpers.getDrawableOrThrow(this, resId, context);
    }

    public final void setMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Mode 0 is the legacy HTML mode, so tags in the string become spans in the text.
        Spanned spannedFromHtml = HtmlCompat.fromHtml(text, 0);
        Intrinsics.checkNotNullExpressionValue(spannedFromHtml, "fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        TextView textView = (TextView) this.layout.findViewById(R.id.message);
        textView.setText(spannedFromHtml);
        // Mask 15 combines Linkify's web, email, phone and map-address flags, turning any matching
        // text into tappable links.
        Linkify.addLinks(textView, 15);
    }

    /**
     * Looks up the neutral button by id in the layout and rebinds it. The yes and no setters below
     * do the same for their own ids.
     */
    public final void setNeutralButton(ButtonCallback callback, int textResId) {
        View viewFindViewById = this.layout.findViewById(R.id.neutralButton);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "layout.findViewById(R.id.neutralButton)");
        bindButton((TextView) viewFindViewById, callback, textResId);
    }

    public final void setNoButton(ButtonCallback callback, int textResId) {
        View viewFindViewById = this.layout.findViewById(R.id.noButton);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "layout.findViewById(R.id.noButton)");
        bindButton((TextView) viewFindViewById, callback, textResId);
    }

    public final void setYesButton(ButtonCallback callback, int textResId) {
        View viewFindViewById = this.layout.findViewById(R.id.yesButton);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "layout.findViewById(R.id.yesButton)");
        bindButton((TextView) viewFindViewById, callback, textResId);
    }
}
