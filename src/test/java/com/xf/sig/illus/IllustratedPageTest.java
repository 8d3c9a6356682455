/*
 * Checks the illustrated rules page, reached through StartLauncher.start() and the home button.
 * The page's HTML is read back from the WebView shadow instead of being rendered. FindingWebView
 * takes the WebView's place: it counts search hits in the tag-stripped HTML, steps through them,
 * and writes a print file that is a PDF header line followed by the HTML. open() stores the home
 * activity in a field, so that unpaidAgain() can undo a test purchase and restore
 * showIllustrations after each test. The tests cover the page text and rule index, the search
 * buttons, the locked and bought picture states, and PDF export and sharing.
 */
package com.xf.sig.illus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.SigApplication;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.IllustratedActivity;
import com.xf.sig.activity.PurchaseActivity;
import com.xf.sig.activity.RegleActivity;
import com.xf.sig.activity.SigActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.Product;
import app.data.QuizPrefs;
import app.ui.dialog.FilterSheetDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The illustrated rules page, opened from the home screen's button. The host's WebView renders
 * nothing: the tests read the HTML that the page hands to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = IllustratedPageTest.FindingWebView.class)
public class IllustratedPageTest {

    /** The page's WebView finds as a browser does: in the text of the HTML that it was given. */
    @Implements(WebView.class)
    public static class FindingWebView extends ShadowWebView {
        /**
         * Set by the page, then called by findAllAsync and findNext, so the page must set it
         * before any search.
         */
        private WebView.FindListener listener;
        /**
         * count is the number of hits of the last search; index is the current hit, counted from
         * 0.
         */
        private int count, index;

        @Implementation
        protected void setFindListener(WebView.FindListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void findAllAsync(String find) {
            // Tags are stripped and case is folded, so only text between tags matches, in any
            // case; entities such as &amp; stay as written.
            String text = getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", "").toLowerCase();
            // Splitting with limit -1 keeps empty trailing parts, so the hits are the parts minus
            // one: "gong a gong" split on "gong" gives "", " a ", "", which is 3 parts and count
            // 2. The quoted needle makes regex characters match literally.
            count = text.split(Pattern.quote(find.toLowerCase()), -1).length - 1;
            index = 0;
            // Reports the first hit as active and the counting as done, within the call itself.
            listener.onFindResultReceived(0, count, true);
        }

        /** Chromium's print adapter: lays the page out and writes it as a PDF. */
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            // The HTML is captured when the adapter is made, so a later load doesn't change what
            // gets written.
            String page = getLastLoadDataWithBaseURL().data;
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes old, PrintAttributes attrs, CancellationSignal c, LayoutResultCallback done, Bundle b) {
                    // The info carries only the name and no page count; the true flag says the
                    // layout changed.
                    done.onLayoutFinished(new PrintDocumentInfo.Builder(name).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor fd, CancellationSignal c, WriteResultCallback done) {
                    try (FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
                        // The written file is a PDF header line followed by the raw HTML, which is
                        // what the export test's startsWith("%PDF") and content checks read.
                        out.write(("%PDF-1.4\n" + page).getBytes());
                    } catch (IOException e) {
                        done.onWriteFailed(e.toString());
                        return;
                    }
                    // Reports the requested ranges back as the ones written.
                    done.onWriteFinished(pages);
                }
            };
        }

        @Implementation
        protected void findNext(boolean forward) {
            // floorMod wraps both ways: with count 3, forward from 2 gives 0 and backward from 0
            // gives 2. A count of 0 makes floorMod throw ArithmeticException, so a step needs a
            // prior search with hits.
            index = Math.floorMod(index + (forward ? 1 : -1), count);
            listener.onFindResultReceived(index, count, true);
        }
    }

    /**
     * Set by open(), so that unpaidAgain() can reach the billing helper through the same activity
     * after the test.
     */
    private SigActivity home;

    /**
     * With bought set, the illustration product is marked purchased before the button tap, so the
     * page is built in the owned state.
     */
    private IllustratedActivity open(boolean bought) throws Exception {
        home = StartLauncher.start();
        if (bought) SigApplication.getInstance().getHelper().initBilling(home).setPurchasedForTest(Product.ILLUSTRATION.getSku());
        ArrayList<View> buttons = new ArrayList<>();
        // Finds views by their label text and taps the first match.
        home.getWindow().getDecorView().findViewsWithText(buttons, home.getString(R.string.home_illustrated), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // The click only records the intent in the shadow; the page is built here from that
        // intent, extras included.
        Intent next = shadowOf(home).getNextStartedActivity();
        IllustratedActivity page = Robolectric.buildActivity(IllustratedActivity.class, next).setup().get();
        Screens.idle(100);
        return page;
    }

    @After
    public void unpaidAgain() {
        // Undoes ownerExportsThePageAsPdfAndSharesIt turning this static flag off, which would
        // otherwise carry into the next test.
        QuizPrefs.showIllustrations = true;
        // Consumes the product whether or not the test bought it; every test here calls open(), so
        // home is set.
        SigApplication.getInstance().getHelper().initBilling(home).consumeInappPurchase(Product.ILLUSTRATION.getSku());
    }

    private static String html(IllustratedActivity page) {
        // The data of the last loadDataWithBaseURL call, which is separate from the last loaded
        // URL that the scroll check reads.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    private static IllustratedActivity.JsBridge bridge(IllustratedActivity page) {
        // The object the page registered under the JavaScript name Android, which the HTML's
        // onclick handlers call.
        return (IllustratedActivity.JsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");
    }

    @Test
    public void pageIsTheRulesOfTheXmlThroughTheStylesheet() throws Exception {
        IllustratedActivity page = open(false);
        String html = html(page);
        assertTrue(html.contains("Rule 35. Sound signals in restricted visibility"));
        assertTrue(html.contains("Annex IV 1. Signals of distress"));
        // The rule index scrolls to the element named by the row's label.
        shadowOf(page).clickMenuItem(R.id.menu_filter);
        FilterSheetDialog sheet = (FilterSheetDialog) ShadowDialog.getLatestDialog();
        ViewGroup rows = sheet.findViewById(R.id.filter_list);
        // The fourth row, at index 3, is expected to be Rule 35. Its tap loads a javascript: URL
        // rather than new data, so html still holds the page text.
        rows.getChildAt(3).performClick();
        Screens.idle(100);
        String scroll = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("javascript:document.getElementById('Rule 35').scrollIntoView()", scroll);
        // The scroll script looks up this id, so the id has to be present in the HTML.
        assertTrue(html.contains("id=\"Rule 35\""));
        // A signal's link on the page opens its rule page.
        WebView web = page.findViewById(R.id.webview);
        // Hands the client a link, as a tap inside the page would; the page is expected to start
        // RegleActivity instead of navigating.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://deeplink.example/sig?osx");
        Screens.idle(100);
        assertEquals(RegleActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsARule() throws Exception {
        IllustratedActivity page = open(false);
        MaterialSearchBar bar = page.findViewById(R.id.searchBar);
        bar.enableSearch();
        // Text goes into the bar's inner EditText; the page is expected to pass it to
        // findAllAsync, so the count comes from FindingWebView.
        find(bar).setText("gong");
        Screens.idle(100);
        View next = page.findViewById(R.id.buttonNext), previous = page.findViewById(R.id.buttonPrevious);
        assertEquals(View.VISIBLE, next.getVisibility());
        // At the first of several hits only the next button shows; after one step forward, the
        // previous button appears as well.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        next.performClick();
        Screens.idle(100);
        assertEquals(View.VISIBLE, previous.getVisibility());
        Screens.save(page, "illustrated_search");
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void unpaidThePicturesStayLockedAndUpgradeAsksForThem() throws Exception {
        IllustratedActivity page = open(false);
        Screens.save(page, "illustrated_unpaid");
        String html = html(page);
        // Unpaid, the HTML holds no images and has an upgrade link wired to the bridge.
        assertFalse(html.contains("<img"));
        assertTrue(html.contains("onclick=\"Android.onGoPremiumClicked()\""));
        assertEquals(page.getString(R.string.colregs_short_title), page.getTitle());
        // Calls the bridge directly, as the onclick in the HTML would.
        bridge(page).onGoPremiumClicked();
        Intent purchase = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The extra names the product to offer by its enum name.
        assertEquals(Product.ILLUSTRATION.name(), purchase.getStringExtra(PurchaseActivity.EXTRA_MESSAGE));
    }

    @Test
    public void boughtTheRulesShowWithTheirPictures() throws Exception {
        IllustratedActivity page = open(true);
        String html = html(page);
        // Captures each img src, read as a path inside the app's assets.
        Matcher pictures = Pattern.compile("<img src=\"([^\"]+)\"").matcher(html);
        int count = 0;
        // Opening each path proves that the asset exists, since a missing one throws IOException
        // and fails the test; count ends as the number of matches.
        for (; pictures.find(); count++) page.getAssets().open(pictures.group(1)).close();
        assertEquals(41, count);
        assertFalse(html.contains("Android.onGoPremiumClicked()"));
        assertEquals(page.getString(R.string.colregs_illustrated), page.getTitle());
        // A tap on a picture shows its signal's panel.
        String key = html.replaceAll("(?s).*?onActiveImageChanged\\('([^']*)'\\).*", "$1");
        bridge(page).onActiveImageChanged(key);
        Screens.idle(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.pip_layout).getVisibility());
        Screens.save(page, "illustrated_bought");
        // The panel's zoom button is expected to start RegleActivity.
        page.findViewById(R.id.zoomButton).performClick();
        Screens.idle(100);
        assertEquals(RegleActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownerExportsThePageAsPdfAndSharesIt() throws Exception {
        // Turns the pictures off before the page opens; unpaidAgain() turns them back on.
        QuizPrefs.showIllustrations = false;
        IllustratedActivity page = open(true);
        // Rebuilds the export's name with today's date as ddMMyyyy, so a run that crosses midnight
        // could look for a different name.
        String name = "regulations_colregs_" + new SimpleDateFormat("ddMMyyyy").format(new Date()) + ".pdf";
        File pdf = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS + "/" + name);
        // An earlier, longer export of the same day is replaced whole.
        pdf.getParentFile().mkdirs();
        // A file of 1 << 20 = 1,048,576 x's, far longer than the export, so any tail left over
        // from overwriting in place would still contain "xxxxxxxx".
        Files.write(pdf.toPath(), "x".repeat(1 << 20).getBytes());
        // The file is read right after this tap, so under the host the export must finish within
        // the menu call.
        shadowOf(page).clickMenuItem(R.id.menu_share);
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        assertTrue(new String(bytes).startsWith("%PDF"));
        assertFalse(new String(bytes).contains("xxxxxxxx"));
        // The owner's page, and so its PDF, offers no upgrade, pictures off as they are.
        assertFalse(new String(bytes).contains(page.getString(R.string.colregs_illustrated_upgrade)));
        // The snackbar's share hands the PDF on as a content:// address that the app's provider opens.
        ArrayList<View> ok = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(ok, page.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        // The snackbar's action has the ok label; its tap starts a chooser whose EXTRA_INTENT
        // holds the share intent.
        ok.get(0).performClick();
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        try (InputStream in = page.getContentResolver().openInputStream(shared)) {
            // Bytes read through the provider must equal the file's, which ties the content URI to
            // this export.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
