/*
 * Binds one product row in a purchase list. A free product is filled in at once with a status text
 * and a feature description, and its action area is hidden. A paid product subscribes to the
 * product's details and price LiveData. PriceObserver then passes on to
 * SubscriptionStatusObserver, which sets the status and the action button. The button's press ends
 * by running AcknowledgeRunnable, which starts the billing flow.
 */
package app.ui.adapter;

import ui.drawable.DrawableProvider;

import app.data.Product;
import app.items.PurchaseItem;
import app.ui.binding.QuadTextBaseBinding;

import com.xf.sig.SigApplication;
import com.xf.sig.activity.BaseActivity;
import com.xf.store.google.BillingDataSource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * The purchase view holder
 */
public final class PurchaseViewHolder extends RecyclerView.ViewHolder implements DrawableProvider
{
    /**
     * Shared log tag that the observers read through getTag.
     */
    private static final String TAG =
            PurchaseViewHolder.class.getSimpleName();
    private final QuadTextBaseBinding binding;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public PurchaseViewHolder(final QuadTextBaseBinding pBinding)
    {
        super(pBinding.getRoot());
        this.binding = pBinding;
    }

    /**
     * Static accessor that lets observer classes in this package reach the private binding once
     * the price and status arrive.
     */
    public static QuadTextBaseBinding getBinding(final PurchaseViewHolder holder)
    {
        return holder.binding;
    }

    public static String getTag()
    {
        return TAG;
    }

    /**
     * bind this purchase view holder
     *
     * @param pActivity   Activity
     * @param pDataObject PurchaseItem
     */
    public void bind(final BaseActivity pActivity,
                     final PurchaseItem pDataObject)
    {
        // getIcon returns the Product this row describes, and every later call reads from it.
        final Product purchase = pDataObject.getIcon();
        this.binding.iconView.
                setBackgroundResource(purchase.getIconResId());
        if (pDataObject.getIcon().isFree())
        {
            this.binding.titleText.
                    setText(pDataObject.getIcon().getTitleResId());
            this.binding.statusText.setText(2131886177);
            this.binding.statusText.
                    setTextColor(ContextCompat.getColor(pActivity,
                            2131034875));
            this.binding.descriptionText.
                    setText(pDataObject.getIcon().
                            describeFeatures(pActivity));

            this.binding.actionContainer.
                    setVisibility(View.GONE);
        }
        else
        {
            // Each time a paid row binds, billing is set up through the application helper with
            // this activity.
            final SigApplication app =
                    SigApplication.
                            getInstance();
            final BillingDataSource source =
                    app.getHelper().initBilling(pActivity);
            // SkuDetailsObserver only logs the details and unregisters; nothing in the row depends
            // on it.
            LiveData liveData2 =
                    source.getSkuDetails(purchase.getSku());
            liveData2.observe(pActivity,
                    new SkuDetailsObserver(liveData2));
            this.binding.titleText.
                    setText(pDataObject.getIcon().getTitleResId());
            this.binding.descriptionText.
                    setText(pDataObject.getIcon().
                            describeFeatures(pActivity));
            // PriceObserver receives this same LiveData so it can unregister itself after the
            // first value.
            final LiveData liveData =
                    source.getSkuPrice(purchase.getSku());

            liveData.observe(pActivity,
                    new PriceObserver(liveData,
                            source,
                            purchase,
                            pActivity,
                            this
                    ));
            // When getTitleRes returns true, the activity is asked to toggle this row's content.
            if (pDataObject.getTitleRes())
            {
                pActivity.onToggleContent(this.binding.getRoot());
            }
        }
    }

    @Override
    public Drawable getDrawable(int pResId, Context pContext)
    {
        return DrawableProvider.DrawableHelpers.getDrawableOrThrow(this, pResId, pContext);
    }

    /**
     * Holds the activity and product through weak references, so a queued run does not keep them
     * alive. If either has been collected by the time it runs, it does nothing; otherwise it
     * starts the billing flow for the product's sku.
     */
    public static final class AcknowledgeRunnable implements Runnable {
        private final WeakReference activityRef;
        private final WeakReference purchaseRef;

        public AcknowledgeRunnable(BaseActivity pActivity, Product pPurchase) {
            this.purchaseRef = new WeakReference<>(pPurchase);
            this.activityRef = new WeakReference<>(pActivity);
        }

        @Override
        public void run() {
            Product product = (Product) this.purchaseRef.get();
            BaseActivity activity = (BaseActivity) this.activityRef.get();
            if (!(product == null || activity == null)) {
                SigApplication.getInstance().getHelper().initBilling(activity).launchBillingFlow(activity, product.getSku());
            }
        }
    }
}
