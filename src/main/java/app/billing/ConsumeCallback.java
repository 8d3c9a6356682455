/*
 * Single-method callback that delivers a result object together with a string.
 */
package app.billing;

public interface ConsumeCallback {
    void onConsumeResponse(com.android.billingclient.api.d_2 result, String str);
}
