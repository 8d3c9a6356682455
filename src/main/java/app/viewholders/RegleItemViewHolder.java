/*
 * Same row behaviour as RegleItemHolder, for ItemAdapter lists. The constructor makes panelIcon
 * visible and sets the click handlers once. The icon shows an opening-rule snackbar before posting
 * RegleActivity.IntentLauncher to the main looper, and the row posts it directly. bind records the
 * signal, fills the card through ItemInfoBinder and gives panelRowTwo a listener from
 * SonViewCache.
 */
package app.viewholders;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.playback.SonViewCache;
import app.ui.AppUtils;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.activity.RegleActivity;
import signal.Signal;
import adapters.ItemAdapter;

public class RegleItemViewHolder extends ItemAdapter.ItemHolder {


    /**
     * Set only by bind; both click handlers read it at click time, so a click before the first
     * bind launches with null.
     */
    private Signal item;
    private final View itemView;

    public RegleItemViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.itemView = itemView;

        ImageView iv = (ImageView) itemView.findViewById(R.id.panelIcon);
        iv.setVisibility(View.VISIBLE);

        View.OnClickListener clickListener = view -> onRegleDetailsClickWithSnackbar(activity, view);

        iv.setOnClickListener(clickListener);
        itemView.setOnClickListener(clickListener);
        itemView.setOnClickListener(view -> onRegleDetailsClick(activity, view));

    }

    private void onRegleDetailsClickWithSnackbar(Activity activity, View view) {
        AppUtils.showSnackbarDefault(activity, activity.getString(R.string.msg_opening_rule), 10000);
        new Handler(Looper.getMainLooper()).post(new RegleActivity.IntentLauncher(activity, item));
    }

    private void onRegleDetailsClick(Activity activity, View view) {
        // Create and post the IntentLauncher runnable to the main handler
        new Handler(Looper.getMainLooper()).post(new RegleActivity.IntentLauncher(activity, item));
    }

    public void bind(BaseActivity activity, Signal item) {
        this.item = item;
        ItemInfoBinder.bindCommonFields(activity, itemView, item);
        View viewById = itemView.findViewById(R.id.panelRowTwo);
        // The listener comes from SonViewCache for this view and the signal's sound sequence, and
        // it replaces any listener set by an earlier bind.
        viewById.setOnClickListener(SonViewCache.obtain(viewById, activity, item.getSoundSequence()));
    }

}
