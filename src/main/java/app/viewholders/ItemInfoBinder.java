/*
 * Fills the shared card fields of a row from a Signal. It hides the footer and sets the title and
 * subtitle from the signal's description and category texts. It shows the code text, or else the
 * label, in txt_title, and draws the sound sequence icons. Both Regle holders call it from bind.
 */
package app.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.AppUtils;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.moteur.sig.SonEnum;
import signal.Signal;
import common.BaseBinder;

public abstract class ItemInfoBinder extends BaseBinder {
    public static void bindCommonFields(BaseActivity baseActivity, View view, Signal signalLumineux) {

        ((RelativeLayout) view.findViewById(R.id.panelFooterSection)).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.card_title)).setText(AppUtils.getStringByName(baseActivity, signalLumineux.getDescription(), baseActivity.getPackageName()));
        ((TextView) view.findViewById(R.id.card_subtitle)).setText(AppUtils.getStringByName(baseActivity, signalLumineux.getCategory(), baseActivity.getPackageName()));
        // Label and code are both looked up by name in the app's package; only a null code lookup
        // triggers the fallback, so if the label is also null, txt_title is set with null.
        String stringByName = AppUtils.getStringByName(baseActivity, signalLumineux.getLabel(), baseActivity.getPackageName());
        String stringByName2 = AppUtils.getStringByName(baseActivity, signalLumineux.getCode(), baseActivity.getPackageName());
        // Fall back to the label when no code text exists
        if (stringByName2 == null) {
            stringByName2 = stringByName;
        }
        ((TextView) view.findViewById(R.id.txt_title)).setText(stringByName2);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.panelTagFlow);
        SonEnum.showIcons(baseActivity, viewGroup, signalLumineux.getSoundSequence());
    }
}
