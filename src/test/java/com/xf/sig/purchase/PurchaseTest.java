/*
 * Checks the purchase screen, the premium prompt and the restart prompt after a purchase result,
 * each starting from StartLauncher.start(). RecyclerView rows are taken by the product's ordinal,
 * so the list must show products in enum order with every row laid out. Prices and button texts
 * are compared with the billing source's NO_STORE_PRICE text. unbuy() consumes every purchasable
 * product after each test, which undoes setPurchasedForTest.
 */
package com.xf.sig.purchase;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.Product;
import app.ui.dialog.AlertSheet;

import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.SigApplication;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.PurchaseActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.activity.quiz.ActivityListOtherQuiz;
import com.xf.sig.quiz.QuizEnum;
import com.xf.sig.settings.Nav;
import com.xf.store.google.BillingDataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import quiz.QuizContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The purchase screen, the premium prompt and a purchase result: nothing a user does buys a product. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {
    private static final String NO_PRICE = BillingDataSource.NO_STORE_PRICE;

    @After
    public void unbuy() {
        for (Product product : Product.getPurchasableProducts()) {
            // Runs for every purchasable product, bought or not, so that no test leaves a purchase
            // behind for the next one.
            SigApplication.getInstance().getHelper().initBilling(null).consumeInappPurchase(product.getSku());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(PurchaseActivity screen, Product product) {
        // getChildAt counts laid-out children only, so the ordinal matches the position only while
        // every row is attached.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(product.ordinal());
    }

    private static TextView action(View row) {
        // The action button is the first child of the row's action container.
        return (TextView) ((ViewGroup) row.findViewById(R.id.actionContainer)).getChildAt(0);
    }

    @Test
    public void productsShowUnpaidWithPriceAndBuyButtonAndBuyingBuysNothing() throws Exception {
        SigActivity home = StartLauncher.start();
        home.onPurchaseClicked(null);
        PurchaseActivity screen = Nav.open(home, PurchaseActivity.class);
        Screens.save(screen, "purchase");
        assertEquals(Product.values().length, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount());
        // The free product shows a fixed status and hides its action.
        assertEquals("Included", text(row(screen, Product.FREE), R.id.purchaseStatus));
        assertEquals(View.GONE, row(screen, Product.FREE).findViewById(R.id.actionContainer).getVisibility());
        for (Product product : Product.getPurchasableProducts()) {
            View row = row(screen, product);
            assertEquals(screen.getString(product.getTitleResId()), text(row, R.id.leftText));
            assertEquals(NO_PRICE, text(row, R.id.purchaseStatus));
            // The button text joins a fixed label and the price with a middle dot.
            assertEquals("Buy · " + NO_PRICE, action(row).getText().toString());
        }

        action(row(screen, Product.PREMIUM)).performClick();
        Screens.idle(100);
        // A Buy tap under the host leaves premium unbought, and the quiz gate stays closed.
        assertFalse(screen.isPurchased(Product.PREMIUM));
        assertFalse(ActivityListOtherQuiz.UTILS.canStartQuiz(home, new QuizContext(QuizEnum.C)));
    }

    @Test
    public void aBoughtProductShowsOwnedAndOpensItsGate() throws Exception {
        SigActivity home = StartLauncher.start();
        assertFalse(ActivityListOtherQuiz.UTILS.canStartQuiz(home, new QuizContext(QuizEnum.C)));
        // Marks premium as owned without going through the store, and the gate opens straight
        // after.
        SigApplication.getInstance().getHelper().initBilling(home).setPurchasedForTest(Product.PREMIUM.getSku());
        assertTrue(ActivityListOtherQuiz.UTILS.canStartQuiz(home, new QuizContext(QuizEnum.C)));

        home.onPurchaseClicked(null);
        PurchaseActivity screen = Nav.open(home, PurchaseActivity.class);
        Screens.save(screen, "purchase_owned");
        assertEquals("Owned", text(row(screen, Product.PREMIUM), R.id.purchaseStatus));
        // An owned product's action offers order history in place of Buy.
        assertEquals("Order history", action(row(screen, Product.PREMIUM)).getText().toString());
        // Other products stay unpaid.
        assertEquals(NO_PRICE, text(row(screen, Product.ILLUSTRATION), R.id.purchaseStatus));
    }

    @Test
    public void thePremiumPromptOpensThePurchaseScreen() throws Exception {
        SigActivity home = StartLauncher.start();
        home.showPremiumDialog();
        AlertSheet prompt = Nav.sheet(AlertSheet.class);
        Nav.save(prompt, "premium_prompt");
        prompt.findViewById(R.id.yesButton).performClick();
        Intent intent = Nav.started(home);
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Product.PREMIUM.name(), intent.getStringExtra(PurchaseActivity.EXTRA_MESSAGE));
    }

    @Test
    public void aPurchaseResultAsksToRestartTheApp() throws Exception {
        SigActivity home = StartLauncher.start();
        // An empty result list is enough to bring up the restart sheet.
        SigApplication.getInstance().getHelper().onResults(Collections.emptyList());
        Nav.sheet(AlertSheet.class).findViewById(R.id.yesButton).performClick();
        Intent restart = Nav.started(home);
        assertEquals(SigActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent carries FLAG_ACTIVITY_CLEAR_TOP, and home finishes itself.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
    }
}
