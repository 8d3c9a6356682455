/*
 * Lists every Product as a PurchaseItem, marking as highlighted the one named in the launching
 * intent. Other screens open it through PurchaseLauncher, which puts the product name in
 * EXTRA_MESSAGE. The list's scroll position is saved on pause and restored on resume under TAG.
 */
package com.xf.sig.activity;

import app.ui.AppUtils;
import app.data.QuizPrefs;
import app.data.Product;
import app.items.PurchaseItem;
import adapters.ActivityAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends BaseActivity
{
    public static final String TAG = PurchaseActivity.class.getSimpleName();
    /**
     * Intent extra carrying a Product constant's name(), read back with Product.valueOf.
     */
    public static final String EXTRA_MESSAGE = PurchaseActivity.class.getSimpleName() + ".MESSAGE";
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_purchase);
        setupToolbar();
        setupTransitions();
        setTitle(getString(R.string.pay));

        // highlighted product
        Product highlighted = null;
        // Enum.valueOf throws on a null or unknown name, so a missing or bad extra is caught and
        // leaves highlighted null, meaning no item is highlighted.
        try {
            String extra = getIntent().getStringExtra(EXTRA_MESSAGE);
            highlighted = Product.valueOf(extra);
            Log.i(TAG, "Purchase extra parameter: " + highlighted.name());
        } catch (Exception ex)
        {
            Log.i(TAG, "No purchase extra parameter.");
        }

        // recycler
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        // Created empty and filled through updateAbouts once the items are built.
        ActivityAdapter activityAdapter = new ActivityAdapter(this, new ArrayList<Object>());
        recyclerView.setAdapter(activityAdapter);

        // items
        List<Object> items = new ArrayList<>();
        for (Product product : Product.values())
            items.add(new PurchaseItem(product, product == highlighted));
        activityAdapter.updateAbouts(items);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppUtils.restoreScrollPosition(this, recyclerView, TAG);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        AppUtils.saveScrollPosition(this, recyclerView, TAG);
    }

    @Override
    public void setSoundEnabled(boolean enabled)
    {
        QuizPrefs.soundEnabled = enabled;
        QuizPrefs.savePreferences();
    }

    @Override
    public void onToggleContent(View v)
    {
        toggleContentView(v, R.drawable.ic_action_expand, R.drawable.ic_action_collapse);
    }

    public static final class PurchaseLauncher implements Runnable
    {
        /**
         * Held weakly so a pending launcher does not keep the source activity alive; if it has
         * been collected, run does nothing.
         */
        private final WeakReference activityRef;
        private Product product;

        public PurchaseLauncher(Activity sourceActivity, Product product)
        {
            this.product = product;
            activityRef = new WeakReference(sourceActivity);
        }

        public void run()
        {
            Activity thisActivity = (Activity) activityRef.get();
            if (thisActivity != null)
            {
                Intent intent = new Intent(thisActivity, PurchaseActivity.class);
                // With a null product no extra is added, and the purchase screen opens with
                // nothing highlighted.
                if (product != null) intent.putExtra(EXTRA_MESSAGE, product.name());
                thisActivity.startActivity(intent);
            }
        }
    }

}
