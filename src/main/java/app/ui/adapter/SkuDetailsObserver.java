/*
 * Logs the SkuDetails the first time its LiveData emits, then detaches, so it runs once per bind.
 */
package app.ui.adapter;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

/**
 * This is the sku details [SkuDetails] observer
 */
public final class SkuDetailsObserver
        implements Observer
{
    final LiveData liveData;

    SkuDetailsObserver(final LiveData liveData)
    {
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object obj)
    {
        // A value that is not a SkuDetails fails with ClassCastException, and a null value fails
        // at the first log call.
        onSkuDetails((SkuDetails) obj);
    }

    public void onSkuDetails(final SkuDetails theSkuDetails) {
        Log.i(PurchaseViewHolder.getTag(), "Subscription period:" + theSkuDetails.c());
        Log.i(PurchaseViewHolder.getTag(), "SKUDETAILS:" + theSkuDetails);
        this.liveData.removeObserver(this);
    }
}
