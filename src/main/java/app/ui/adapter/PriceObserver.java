/*
 * First step of a two-step lookup that PurchaseViewHolder starts. When the price LiveData emits,
 * this observer detaches itself and starts observing the product's purchase status. It hands the
 * price on to SubscriptionStatusObserver, which fills the row.
 */
package app.ui.adapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.Product;
import com.xf.sig.activity.BaseActivity;
import com.xf.store.google.BillingDataSource;

/**
 * The price observer
 */
public final class PriceObserver
        implements Observer
{
    final LiveData liveData;
    final BillingDataSource source;
    final Product product;
    final BaseActivity activity;
    final PurchaseViewHolder holder;

    PriceObserver(final LiveData liveData,
                  final BillingDataSource source,
                  final Product product,
                  final BaseActivity activity,
                  final PurchaseViewHolder holder)
    {
        this.liveData = liveData;
        this.source = source;
        this.product = product;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onChanged(Object obj)
    {
        // Values are expected to be Strings, and any other type fails with ClassCastException.
        onPrice((String) obj);
    }

    /**
     * Just got the price of the subscription
     *
     * @param pPrice String
     */
    public void onPrice(final String pPrice)
    {
        // Removing itself first stops later price emissions from adding more status observers for
        // the same row.
        this.liveData.removeObserver(this);
        final LiveData liveData1 =
                this.source.isPurchased(this.product.getSku());

        liveData1.observe(this.activity,
                new SubscriptionStatusObserver(this.holder,
                        this.activity,
                        this.product,
                        pPrice,
                        liveData1));
    }
}
