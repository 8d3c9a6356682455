/*
 * Last step of the purchase-row chain. With the price from PriceObserver, it waits for the
 * product's purchase status, then sets the row's status text, colour and single action button. An
 * owned product gets a button that opens either the Play Store subscription page for its sku (when
 * isHidden is true) or the order history. A product that is not owned shows the price, and its
 * button queues AcknowledgeRunnable to start the billing flow. It reads the holder's binding
 * through PurchaseViewHolder.getBinding and unregisters after the first status.
 */
package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.Product;
import app.ui.widget.CameraPolicyPicker;
import com.xf.sig.activity.BaseActivity;

/**
 * Is this the subscription owned or not
 */
public final class SubscriptionStatusObserver
        implements Observer
{
    final PurchaseViewHolder holder;
    final BaseActivity activity;
    final Product product;
    /**
     * Price text from PriceObserver, shown as the status and in the buy button when the product is
     * not owned.
     */
    final String price;
    /**
     * The status LiveData this observer is attached to, kept so updateStatus can remove the
     * observer.
     */
    final LiveData liveData;

    SubscriptionStatusObserver(final PurchaseViewHolder holder,
                               final BaseActivity activity,
                               final Product product,
                               final String price,
                               final LiveData liveData)
    {
        this.holder = holder;
        this.activity = activity;
        this.product = product;
        this.price = price;
        this.liveData = liveData;
    }

    /**
     * Builds a view intent for the Play Store account subscriptions page, with the product's sku
     * as a query parameter. If no app can handle it, the ActivityNotFoundException is logged and
     * nothing else happens.
     */
    private static void openSubscriptionSettings(
            final Product purchase,
            final BaseActivity activity,
            final View v)
    {
        try
        {
            final String link =
                    "https://play.google.com/store/account" +
                            "/subscriptions?sku=" +
                            purchase.getSku() + "&" +
                            "package=com.example.app";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            activity.startActivity(i);
        }
        catch (final ActivityNotFoundException e)
        {
            Log.e(PurchaseViewHolder.getTag(), e.getLocalizedMessage(), e);
        }
    }

    /**
     * Same pattern as openSubscriptionSettings, but aimed at the Play Store order history page.
     */
    private static void openOrderHistory(BaseActivity activity,
                                         View it)
    {
        try
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/account/orderhistory"));
            activity.startActivity(i);
        }
        catch (final ActivityNotFoundException e)
        {
            Log.e(PurchaseViewHolder.getTag(), e.getLocalizedMessage(), e);
        }
    }

    /**
     * Posts to the main looper instead of running inline, so the billing flow starts on a later
     * main-thread turn, after the click handler returns.
     */
    private static void acknowledgePurchase(BaseActivity activity,
                                            Product purchase,
                                            View it)
    {
        new Handler(Looper.getMainLooper()).post(
                new PurchaseViewHolder.AcknowledgeRunnable(activity, purchase));
    }

    @Override
    public void onChanged(Object o)
    {
        // A null status fails when it is unboxed to boolean.
        updateStatus((Boolean) o);
    }

    /**
     * Update the status for the subscription
     *
     * @param hasSubscription Does the owner have a subscription
     */
    public void updateStatus(final boolean hasSubscription)
    {
        // A base colour is set first and then replaced only in the owned branch, so the case where
        // the product is not owned keeps it.
        PurchaseViewHolder.getBinding(this.holder).statusText.
                setTextColor(ContextCompat.getColor(this.activity,
                        2131034148));
        if (hasSubscription)
        {
            PurchaseViewHolder.getBinding(this.holder).statusText.
                    setTextColor(ContextCompat.getColor(this.activity,
                            2131034886));
            if (this.product.isHidden())
            {
                PurchaseViewHolder.getBinding(this.holder).statusText.
                        setText(2131886828);
                PurchaseViewHolder.getBinding(this.holder).actionContainer.
                        setVisibility(View.VISIBLE);
                final TextView textView =
                        CameraPolicyPicker
                                .factory.createView(this.activity, 0,
                                        this.activity.
                                                getString(2131886210),
                                        2131165625, 0);
                // Clearing the container before adding keeps exactly one button, even when the
                // same holder is bound again.
                PurchaseViewHolder.getBinding(this.holder).actionContainer.removeAllViewsInLayout();
                PurchaseViewHolder.getBinding(this.holder).actionContainer.addView(textView);
                textView.setOnClickListener(v -> openSubscriptionSettings(this.product, this.activity, v));
            }
            else
            {
                PurchaseViewHolder.getBinding(this.holder).statusText.setText(2131886315);
                PurchaseViewHolder.getBinding(this.holder).actionContainer.
                        setVisibility(View.VISIBLE);
                final TextView textView =
                        CameraPolicyPicker
                                .factory.createView(this.activity, 0,
                                        this.activity.
                                                getString(2131886300),
                                        2131165625, 0);
                PurchaseViewHolder.getBinding(this.holder).actionContainer.removeAllViewsInLayout();
                PurchaseViewHolder.getBinding(this.holder).actionContainer.addView(textView);
                textView.setOnClickListener(v -> openOrderHistory(this.activity, v));
            }
        }
        else
        {
            PurchaseViewHolder.getBinding(this.holder).statusText.setText(this.price);
            PurchaseViewHolder.getBinding(this.holder).actionContainer.
                    setVisibility(View.VISIBLE);
            final TextView textView =
                    CameraPolicyPicker
                            .factory.createView(this.activity, 0,
                                    this.activity.
                                            getString(2131886338),
                                    2131165625, 0);
            // The button text is replaced with its label, a middle dot and the price.
            textView.setText(this.activity.
                    getString(2131886338) +
                    " \u00B7 " + this.price);
            PurchaseViewHolder.getBinding(this.holder).actionContainer.removeAllViewsInLayout();
            PurchaseViewHolder.getBinding(this.holder).actionContainer.addView(textView);
            textView.setOnClickListener(v -> acknowledgePurchase(this.activity, this.product, v));
        }
        // Because the observer unregisters after the first status, later status changes do not
        // appear until the row binds again.
        this.liveData.removeObserver(this);
    }
}
