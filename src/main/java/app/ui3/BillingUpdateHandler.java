/*
 * Registers an activity-bound listener with the shared billing data source and shows a restart
 * prompt when that source reports results. onResults shows a sheet on the stored activity, and its
 * yes button calls restartApp, which finishes the task's activities and relaunches SigActivity.
 */
package app.ui3;

import android.content.Intent;
import android.util.Log;

import app.data.Product;
import app.tracking.ResultsListener;
import app.ui.dialog.AlertSheet;
import com.xf.sig.SigApplication;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.store.google.BillingDataSource;

import java.util.List;

public class BillingUpdateHandler implements ResultsListener {
    public static final String TAG = "j";
    /**
     * Assigned in initBilling before the billing source is requested, so it is already set if
     * results come back. Calling initBilling again redirects later dialogs and restarts to the new
     * activity.
     */
    private BaseActivity activity;

    public BillingUpdateHandler(BaseActivity activity) {
        initBilling(activity);
    }

    private void restartApp() {
        // Finishing first means that only the new SigActivity remains once the intent starts.
        this.activity.finishAffinity();
        Intent intent = new Intent(this.activity, SigActivity.class);
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        this.activity.startActivity(intent);
    }

    @Override // app.tracking.ResultsListener
    public void onResults(List list) {
        try {
            AlertSheet dialog = new AlertSheet(this.activity, 2131886614, 2131886383, 2131492965);
            dialog.setYesButton(new AlertSheet.ButtonCallback() {
                @Override // app.ui.dialog.AlertSheet.ButtonCallback
                public final void onClick() {
                    restartApp();
                }
            }, 2131886080);
            // Passing null with 0 leaves the sheet with only the yes button as an action.
            dialog.setNeutralButton(null, 0);
            dialog.setNoButton(null, 0);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the sheet is logged and swallowed, so it never
            // reaches the caller of onResults.
            Log.e(TAG, "Oups : " + e.getMessage(), e);
        }
    }

    public BillingDataSource initBilling(BaseActivity activity) {
        this.activity = activity;
        // Passes the application instance rather than the activity, with an empty array as the
        // last SKU list.
        return BillingDataSource.getInstance(SigApplication.getInstance(), this, Product.getInappSkus(), Product.getSubscriptionSkus(), new String[0]);
    }
}
