/*
 * Displays the regulations in a WebView as HTML built by an XSL transform of the rule document,
 * with in-page search, a filter sheet that scrolls to sections, a floating rule panel and PDF
 * export. loadIllustratedPage fills the XSL parameters from preferences, ownership and screen
 * size, then loads the resulting HTML. Page script calls back into JsBridge, which hands UI work
 * to the main thread to fill and show the rule panel or the filter sheet. Search text flows
 * through postHighlightText to findAllAsync, whose listener calls updateMatchNavigation to show or
 * hide the next and previous buttons.
 */
package com.xf.sig.activity;

import app.ui.AppUtils;
import app.ui.DisplayUtil;
import app.data.DeepLinkParser;
import app.data.DeepLinkType;
import app.data.Product;
import app.data.ProductFeature;
import app.data.QuizPrefs;
import app.playback.SonViewCache;
import app.ui.dialog.FilterSheetDialog;
import print.PrintFileWriter;
import rule.text.RuleTextProvider;
import signal.Signal;
import signal.SignalUtils;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.xf.ripam.moteur.source.SourceEnum;
import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.moteur.filter.FilterEnum;
import com.xf.sig.moteur.sig.SonEnum;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class IllustratedActivity extends BaseActivity2
{
    public static final String TAG = com.xf.sig.activity.IllustratedActivity.class.getSimpleName();
    /**
     * Floating rule panel: hidden at creation and by onPipClicked, filled and shown again by
     * JsBridge.showRuleDetails.
     */
    private RelativeLayout pipLayout;
    private WebView webView;
    /**
     * Match navigation buttons: hidden when the search text is empty and toggled by
     * updateMatchNavigation according to the current match.
     */
    private FloatingActionButton previousButton;
    private FloatingActionButton nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illustrated);
        setupToolbar();
        setupTransitions();
        setTitle(getString(ownsIllustrations() ? R.string.colregs_illustrated : R.string.colregs_short_title));

        this.nextButton = findViewById(R.id.buttonNext);
        this.previousButton = findViewById(R.id.buttonPrevious);

        this.webView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = this.webView.getSettings();
        // JavaScript must be on because the page calls the "Android" bridge; caching is off, so
        // each load uses freshly generated HTML.
        webSettings.setDomStorageEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        this.webView.setLongClickable(false);
        // Only the @JavascriptInterface methods of JsBridge can be called from page script,
        // through the global name "Android".
        this.webView.addJavascriptInterface(new IllustratedActivity.JsBridge(), "Android");

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url)
            {
                Log.i(TAG, "Web view click " + url);
                // intercept click to open rule page
                if (url.startsWith(DeepLinkType.SIGNAL.getUrl()))
                {
                    DeepLinkParser link = DeepLinkParser.parse(url);
                    // The "opening rule" snackbar stays for 10000 ms, covering the delay before
                    // the rule screen appears.
                    AppUtils.showSnackbarDefault(IllustratedActivity.this, getString(R.string.rule_opening), 10000);
                    new Handler().post(new RegleActivity.IntentLauncher(IllustratedActivity.this, link.getRule()));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
            }
        });
        // Runs after the bridge and the client are installed, so the first page can call "Android"
        // and its links are already intercepted.
        loadIllustratedPage();

        MaterialSearchBar searchBar = (MaterialSearchBar) findViewById(R.id.searchBar);
        searchBar.setVisibility(View.VISIBLE);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke first hides the buttons and clears highlights if the text is
                // empty, then starts a new highlight pass for the text.
                onSearchTextChanged(charSequence);
                postHighlightText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSearchTextChanged(editable.toString());
            }
        });
        // Suggestions are off; the bar only drives in-page search.
        searchBar.setSuggestionsEnabled(false);
        searchBar.setClearIconTint(ContextCompat.getColor(this, R.color.textColorSecondary));
        searchBar.setSearchIconTint(ContextCompat.getColor(this, R.color.textColorSecondary));
        searchBar.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondary));
        searchBar.setArrowIconTint(ContextCompat.getColor(this, R.color.textColorSecondary));
        searchBar.setTextHintColor(ContextCompat.getColor(this, R.color.textColorSecondary));
        searchBar.setPlaceHolder(getString(R.string.text_search));
        searchBar.setPlaceHolderColor(ContextCompat.getColor(this, R.color.textColorSecondary));
        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onButtonClicked(int i) {

            }

            @Override
            public void onSearchConfirmed(CharSequence charSequence) {
                // Confirming the search reruns the highlight pass for the whole text.
                postHighlightText(charSequence);
            }

            @Override
            public void onSearchStateChanged(boolean enabled) {

            }
        });

        this.pipLayout = (RelativeLayout) findViewById(R.id.pip_layout);
        // Stays hidden until page script reports an active image.
        pipLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        updateOptionsMenu();
        return true;
    }

    private void findPreviousMatch()
    {
        // findNext(false) moves the highlight to the previous match, findNext(true) to the next;
        // both rely on a prior findAllAsync.
        this.webView.findNext(false);
    }

    private void findNextMatch()
    {
        this.webView.findNext(true);
    }

    public void onNextOccurenceClicked(View view)
    {
        // Posted to the WebView so the move runs on its thread after any pending search work.
        this.webView.post(new Runnable() {
            @Override
            public void run()
            {
                findNextMatch();
            }
        });
    }

    public void onPreviousOccurenceClicked(View view)
    {
        this.webView.post(new Runnable() {
            @Override
            public void run()
            {
                findPreviousMatch();
            }
        });
    }

    public void onPipClicked(View view)
    {
        this.pipLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_share : {
                exportPdf();
                return true;
            }
            case R.id.menu_toggle_images : {
                // Flips and saves the global preference, then restarts the activity so the page is
                // regenerated with the new "illustrate" value and the menu icon is rebuilt.
                QuizPrefs.showIllustrations = !QuizPrefs.showIllustrations;
                QuizPrefs.savePreferences();
                AppUtils.restartActivity(this);
                return true;
            }
            case R.id.menu_filter : {
                // Same filter sheet the page opens through JsBridge.openRuleIndex.
                showFilterDialogOnUiThread();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    public void updateOptionsMenu()
    {
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        MenuItem toggleImages = menu.findItem(R.id.menu_toggle_images);
        MenuItem upgradeItem = menu.findItem(R.id.menu_filter);

        Log.i(TAG, "User owns illustrations? " + ownsIllustrations());
        // Share appears only for owners with images hidden: an owner viewing images cannot export,
        // and a non-owner never sees share. The filter item and the image toggle are always
        // visible.
        shareItem.setVisible(ownsIllustrations() && !QuizPrefs.showIllustrations);
        toggleImages.setVisible(true);
        upgradeItem.setVisible(true);
        toggleImages.setIcon(QuizPrefs.showIllustrations ? R.drawable.ic_image_off : R.drawable.ic_image);

    }

    private boolean ownsIllustrations()
    {
        return hasFeature(ProductFeature.COLREGS_REGULATION_ILLUSTRATIONS);
    }

    private void exportPdf()
    {
        // The name is "regulations_colregs_" followed by day, month and four-digit year with no
        // separators, so a second export on the same day reuses the same name.
        DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
        File folder = new File(Environment.getExternalStorageDirectory().getPath()
                + "/" + Environment.DIRECTORY_DOCUMENTS);
        String filename = "regulations_" + SourceEnum.COLREGS.name().toLowerCase()
                + "_" + dateFormat.format(new Date()) + ".pdf";
        File file = new File(folder.getPath() + "/" + filename);

        String docTitle = getString(R.string.colregs_sig) + " Document";

        // A4 page, 600×600 dpi resolution and no margins for the PDF output.
        final PrintAttributes attrs =
                new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                        setResolution(new PrintAttributes.Resolution("pdf", "pdf",
                                600, 600)).
                        setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

        final PrintFileWriter printFileWriter = new PrintFileWriter(attrs);

        // The WebView's print adapter renders the loaded page. `file` is built from the same
        // folder and filename only so the share snackbar can point at it.
        printFileWriter.writePdf(webView.createPrintDocumentAdapter(docTitle), folder, filename);

        AppUtils.showShareSnackbar(this, getString(R.string.pdf_shared)
                + " ? " + file, file, "application/pdf");
    }

    public void loadIllustratedPage()
    {
        DisplayUtil displayUtil = new DisplayUtil(this);
        // Images take 95% of the screen width in dp, with height 0.748 of that width; a 400 dp
        // screen gives 380 × 284 (380 × 0.748 = 284.24, truncated).
        int imageWidth = (int) (displayUtil.getWidthDp() * 0.95f);
        int imageHeight = (int) ((float) imageWidth * 0.748f);

        Map<String, String> xslParams = new HashMap<String, String>();
        xslParams.put("sourceColor", AppUtils.colorToHexString(this, R.color.color_source));
        // Images are rendered only when the user owns illustrations and the preference is on.
        xslParams.put("illustrate", Boolean.toString(ownsIllustrations() && QuizPrefs.showIllustrations));
        xslParams.put("hexSigColor", AppUtils.colorToHexString(this, R.color.sig_color));
        xslParams.put("soundsAndLights", getString(R.string.colregs_sig));
        xslParams.put("disclaimer", getString(R.string.text_disclaimer));
        xslParams.put("help", getString(R.string.illustrated_readme));
        // Owners get an empty upgrade text; others get the upgrade prompt string.
        xslParams.put("upgrade", ownsIllustrations() ? "" : getString(R.string.colregs_illustrated_upgrade));
        xslParams.put("backgroundColor", AppUtils.colorToHexString(this, R.color.textColorSecondary));
        xslParams.put("imageWidth", String.valueOf(imageWidth));
        xslParams.put("imageHeight", String.valueOf(imageHeight));

        for (String key : xslParams.keySet())
        {
            Log.i(TAG, "Param " + key + ":" + xslParams.get(key));
        }

        // Added after the logging loop, so it never appears in the parameter log.
        String notesJs = "";
        xslParams.put("notesJs", notesJs);

        // Transforms the COLREGS rule document's root element with xsl/colregs_illustrated.xsl and
        // the parameters above into one HTML string.
        String html = RuleTextProvider.transformWithXslParams("xsl/colregs_illustrated.xsl",
                RuleTextProvider.getInstance().loadDocument(this, SourceEnum.COLREGS, true).getDocumentElement(),
                xslParams);

        if (SigApplication.DEBUG)
        {
            Log.i(TAG, "HTML:" + html);
        }

        // The asset base URL lets relative references in the generated HTML resolve to the app's
        // bundled assets.
        this.webView.loadDataWithBaseURL("file:///android_asset/", html,
                "text/html; charset=utf-8", "UTF-8", null);
    }

    /**
     * Methods called from page script run on a thread other than the main thread, so anything
     * touching views goes through runOnUiThread.
     */
    public class JsBridge
    {
        @JavascriptInterface
        public void onActiveImageChanged(String regulationId)
        {
            // Reports are ignored whenever the image preference is off.
            if (!QuizPrefs.showIllustrations)
            {
                return;
            }

            // The id must name a signal known to SignalUtils.findByName, since its sources and
            // label are read directly.
            final String ruleId = regulationId;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRuleDetails(ruleId);
                }
            });
        }

        private void showRuleDetails(String ruleId)
        {
            // Hides the panel before refilling it; the view argument of onPipClicked is unused, so
            // null is passed.
            onPipClicked(null);

            // clear sounds
            SonViewCache.stopAll();

            // update rule details
            Signal signal = SignalUtils.findByName(ruleId);

            ((TextView) findViewById(R.id.title_pip)).setText(signal.getSources()[0].getTitle(IllustratedActivity.this));
            ((TextView) findViewById(R.id.toponyme_pip)).setText(AppUtils
                    .truncateText(AppUtils.getStringByName(IllustratedActivity.this, signal.getLabel(),
                            getPackageName()), 140));

            final View includedSound = findViewById(R.id.pip_sound_layout);
            final com.nex3z.flowlayout.FlowLayout flowLayout = (com.nex3z.flowlayout.FlowLayout) includedSound.findViewById(R.id.soundsLinearLayout);
            // Old sound icons are removed so only the new signal's sequence is shown.
            flowLayout.removeAllViews();
            SonEnum.showIcons(IllustratedActivity.this, flowLayout, signal.getSoundSequence());

            // Tapping the sound area plays this signal's sound sequence through the listener from
            // SonViewCache.
            includedSound.setOnClickListener(SonViewCache.obtain(includedSound, IllustratedActivity.this, signal
                    .getSoundSequence()));

            ImageView zoomButton = (ImageView) findViewById(R.id.zoomButton);
            zoomButton.setVisibility(View.VISIBLE);
            zoomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zoom button opens the full rule page for the signal shown in the panel.
                    openRuleFromImage(signal, v);
                }
            });
            pipLayout.setVisibility(View.VISIBLE);
            flowLayout.invalidate();
            includedSound.invalidate();
            pipLayout.invalidate();
        }

        private void openRuleFromImage(Signal signal, View v)
        {
            AppUtils.showSnackbarDefault(IllustratedActivity.this, getString(R.string.rule_opening), 10000);
            // Posted on the main looper, so the launch runs on the UI thread after the snackbar is
            // shown.
            new Handler(Looper.getMainLooper()).post(new RegleActivity.IntentLauncher(IllustratedActivity.this, signal));
        }

        @JavascriptInterface
        public void onGoPremiumClicked()
        {
            // Opens the purchase screen with the illustration product highlighted.
            new PurchaseActivity.PurchaseLauncher(IllustratedActivity.this, Product.ILLUSTRATION).run();
        }

        @JavascriptInterface
        public void openRuleIndex()
        {
            // Goes through runOnUiThread because bridge calls arrive off the main thread.
            showFilterDialogOnUiThread();
        }

        @JavascriptInterface
        public void log(String message)
        {
            Log.i(TAG, "log " + message);
        }
    }

    private void scrollToElement(String elementId)
    {
        // Posted so the script runs on the WebView's thread after any pending layout.
        this.webView.post(() -> scrollToElementById(elementId));
    }

    private void onSearchTextChanged(CharSequence text)
    {
        // Only an empty query acts here; non-empty text is handled by postHighlightText.
        if (text.toString().length() <= 0)
        {
            this.nextButton.setVisibility(View.INVISIBLE);
            this.previousButton.setVisibility(View.INVISIBLE);
            this.webView.post(() -> clearHighlights());
        }
    }

    private void showFilterDialogOnUiThread()
    {
        runOnUiThread(this::buildAndShowFilterDialog);
    }

    private void scrollToElementById(String id)
    {
        // The id is placed inside single quotes of a javascript: URL; for an id X this runs
        // document.getElementById('X').scrollIntoView(), which only works if the page has that id.
        webView.loadUrl("javascript:document.getElementById('" + id + "').scrollIntoView()");
    }

    private void clearHighlights()
    {
        webView.clearMatches();
    }

    // filter dialog
    private void scrollToFilter(FilterEnum filter)
    {
        // The filter's display label is used as the element id to scroll to.
        scrollToElement(filter.getLabel(this));
    }

    private void buildAndShowFilterDialog()
    {
        // The sheet calls scrollToFilter with the filter the user picks.
        new FilterSheetDialog(this, this::scrollToFilter).show();
    }

    private void updateMatchNavigation(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting)
    {
        //activeMatchOrdinal = zero-based ordinal of currently highlighted match
        //if the search has not yet been completed, numberOfMatches = number of matches found so far
        //if the search has completed, numberOfMatches = total number of matches found

        this.nextButton.setVisibility(View.VISIBLE);
        this.previousButton.setVisibility(View.VISIBLE);

        if (numberOfMatches > 0)
        {
            if (activeMatchOrdinal <= 0)
            {
                this.previousButton.setVisibility(View.INVISIBLE);
            }
            if (activeMatchOrdinal >= numberOfMatches - 1)
            {
                this.nextButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void highlightAllMatches(CharSequence query)
    {
        // The listener is set again on every search so results always feed updateMatchNavigation.
        webView.setFindListener((activeMatchOrdinal, numberOfMatches, isDoneCounting) ->
                updateMatchNavigation(activeMatchOrdinal, numberOfMatches, isDoneCounting));
        webView.findAllAsync(query.toString());
    }

    private void postHighlightText(CharSequence query)
    {
        // Posted to the WebView so the search starts on its thread after the text change has been
        // handled.
        this.webView.post(() -> highlightAllMatches(query));
    }
}
