/*
 * Pairs a result object with a raw purchase list; both references are stored and returned as
 * given, with no copying or null checks.
 */
package app.billing;

import java.util.List;

public final class PurchaseResult {
    private final List purchases;
    private final com.android.billingclient.api.d_2 billingResult;

    public PurchaseResult(com.android.billingclient.api.d_2 billingResult, List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final com.android.billingclient.api.d_2 getBillingResult() {
        return billingResult;
    }

    public final List getPurchases() {
        return purchases;
    }
}
