/*
 * Developer screen. It toggles SigApplication.DEBUG, shows an HTML dump of the quiz preferences,
 * marks the Google store as selected, and resets either all preferences or just the hint state.
 * onConsumeOneTimePurchases walks every Product and consumes the ones of type "inapp" through the
 * billing data source from the application's helper.
 */
package com.xf.sig.activity;

import app.ui.AppUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.store.google.BillingDataSource;

import app.data.QuizPrefs;
import app.data.Product;
import app.tracking.MapVendor;

import java.util.Objects;

public class DebugActivity extends BaseActivity2 {
    private static final String TAG = DebugActivity.class.getSimpleName();

    public void onConsumeClicked(View view) {
        Log.d(TAG, "onConsumeClicked");
    }

    public void onConsumeOneTimePurchases(View view) {
        // Gets a billing data source through the helper created in SigApplication.onCreate.
        BillingDataSource bds = SigApplication.getInstance().getHelper().initBilling(this);
        for (Product inc : Product.values()) {
            // Only "inapp" products are consumed; other types are skipped.
            if ("inapp".equals(inc.getType())) {
                bds.consumeInappPurchase(inc.getSku());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        setupToolbar();
        setupTransitions();
        ((CheckBox) findViewById(R.id.ic_debug)).setChecked(SigApplication.DEBUG);
        AppUtils.setHtmlText((TextView) findViewById(R.id.receivedMsg), QuizPrefs.dumpPreferences());
        // requireNonNull throws if store was set to null. When it is GOOGLE, the click handler
        // runs with a null view just to highlight the button.
        if (Objects.requireNonNull(SigApplication.store) == MapVendor.GOOGLE) {
            onGoogleStoreClicked(null);
        }
        setTitle("Debug");
    }

    public void onDebugClicked(View view) {
        // Changes the flag in memory only. logPrefix and logLimit were fixed at class load and
        // keep their values.
        SigApplication.DEBUG = !SigApplication.DEBUG;
    }

    public void onGoogleStoreClicked(View view) {
        SigApplication.store = MapVendor.GOOGLE;
        findViewById(R.id.btnGoogleStore).setBackgroundColor(ContextCompat.getColor(this, R.color.material_blue_500));
    }

    public void onResetPreferencesClicked(View view) {
        QuizPrefs.resetPreferences();
    }

    /**
     * Clears both dismissal flags and sets cardIndex to -1, then saves so the reset survives a
     * restart.
     */
    public void onResetHintsClicked(View view) {
        QuizPrefs.htpsDismissed = false;
        QuizPrefs.hintCardDismissed = false;
        QuizPrefs.cardIndex = -1;
        QuizPrefs.savePreferences();
    }
}
