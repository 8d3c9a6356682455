/*
 * Callback pair: one for setup finishing with a result object, one for a lost service connection.
 */
package app.billing;

public interface BillingClientListener {
    void onBillingSetupFinished(com.android.billingclient.api.d_2 result);

    void onServiceDisconnected();
}
