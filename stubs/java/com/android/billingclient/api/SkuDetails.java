// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing, an AAR): a product's store
// listing, read from its JSON. Shrunk name: c = getSubscriptionPeriod.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject parsed;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        parsed = new JSONObject(jsonSkuDetails);
    }

    public String getPrice() {
        return parsed.optString("price");
    }

    public String c() {
        return parsed.optString("subscriptionPeriod");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
