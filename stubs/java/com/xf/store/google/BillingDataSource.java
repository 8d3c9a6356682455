// Stand-in for the store's billing data source (Play Billing is not here): it reaches no store, so
// every product is unpaid. Each known product (the in-app and subscription SKUs given to
// getInstance) has a listing whose price is a plain string saying that no store price is known;
// launchBillingFlow buys nothing. Consuming a product makes it unpaid again. Only a test marks a
// product bought, with setPurchasedForTest.
package com.xf.store.google;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.tracking.ResultsListener;

public class BillingDataSource {
    public static final String NO_STORE_PRICE = "—";
    private static final String TAG = "BillingDataSource";
    private static BillingDataSource instance;
    private final Map<String, MutableLiveData<Boolean>> purchased = new HashMap<>();
    private final Map<String, MutableLiveData<SkuDetails>> details = new HashMap<>();
    private final Map<String, MutableLiveData<String>> prices = new HashMap<>();

    private BillingDataSource(String[] inappSkus, String[] subsSkus) {
        list(inappSkus, "inapp");
        list(subsSkus, "subs");
    }

    public static synchronized BillingDataSource getInstance(Application application, ResultsListener listener,
            String[] inappSkus, String[] subsSkus, String[] autoConsumeSkus) {
        if (instance == null) instance = new BillingDataSource(inappSkus, subsSkus);
        return instance;
    }

    private void list(String[] skus, String type) {
        for (String sku : skus) {
            String json = "{\"productId\":" + JSONObject.quote(sku) + ",\"type\":" + JSONObject.quote(type)
                    + ",\"price\":" + JSONObject.quote(NO_STORE_PRICE) + "}";
            try {
                SkuDetails listing = new SkuDetails(json);
                details.put(sku, new MutableLiveData<>(listing));
                prices.put(sku, new MutableLiveData<>(listing.getPrice()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public LiveData<Boolean> isPurchased(String sku) {
        return purchasedState(sku);
    }

    private MutableLiveData<Boolean> purchasedState(String sku) {
        return purchased.computeIfAbsent(sku, k -> new MutableLiveData<>(Boolean.FALSE));
    }

    public LiveData<SkuDetails> getSkuDetails(String sku) {
        return details.computeIfAbsent(sku, k -> new MutableLiveData<>());
    }

    public LiveData<String> getSkuPrice(String sku) {
        return prices.computeIfAbsent(sku, k -> new MutableLiveData<>());
    }

    public void launchBillingFlow(Activity activity, String sku) {
        Log.i(TAG, "No store here: " + sku + " is not bought.");
    }

    public void consumeInappPurchase(String sku) {
        purchasedState(sku).setValue(Boolean.FALSE);
    }

    public void setPurchasedForTest(String sku) {
        purchasedState(sku).setValue(Boolean.TRUE);
    }
}
