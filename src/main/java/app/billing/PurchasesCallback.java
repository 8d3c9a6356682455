/*
 * Single-method callback that delivers a result object and an untyped list.
 */
package app.billing;

import java.util.List;

public interface PurchasesCallback {
    void onPurchasesResponse(com.android.billingclient.api.d_2 result, List list);
}
