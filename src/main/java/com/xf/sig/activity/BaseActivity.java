/*
 * Gives every screen shared sound playback, purchase checks, vibration, screenshot detection,
 * dialogs and navigation helpers, all tied to the activity lifecycle. onCreate applies the saved
 * language, builds a one-stream SoundPool, loads every SonEnum, and hands each purchasable
 * product's billing result a lambda that forwards to onPurchaseChecked. onPurchaseChecked fills
 * the static purchases map and refreshes menus or cards. hasFeature, getTierLevel and
 * shouldShowBadge read that map, so a product counts as not owned until its answer arrives. Sounds
 * are stopped on pause and stop, and screenshot detection runs only between onResume and onPause.
 */
package com.xf.sig.activity;

import app.data.Product;
import app.data.ProductFeature;
import app.data.QuizPrefs;
import app.ui.AppUtils;
import common.CrashHandler;
import app.ui.VibrationHelper;
import ui.animation.ViewAnimHelper;
import app.ui.dialog.AlertSheet;
import app.ui.dialog.AppPickerSheet;
import app.ui.dialog.LanguageDialog;
import app.ui.dialog.PlaybackRateDialog;
import rule.text.RuleTextProvider;
import screenshot.ScreenshotDetector;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.xf.sig.ActivitySettings;
import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.moteur.sig.SonEnum;
import com.xf.sig.util.LanguageEnum;
import com.xf.store.google.BillingDataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity implements ScreenshotDetector.Listener {

    private static final String TAG8 = "a";

    /**
     * Static like currentStreamId, so every screen sees the same value; isSoundPlaying compares it
     * with a name, ignoring case.
     */
    public static String currentSoundName = "";

    private SoundPool soundPool;
    /**
     * Raw map from each SonEnum to the sample id that SoundPool.load returned for it; playSound
     * looks the id up here.
     */
    private final Map soundIds = new HashMap();
    /**
     * Set by the first load-complete callback, whatever its status; until then playSound returns
     * without playing.
     */
    private boolean soundsLoaded;

    /**
     * Created only when SigApplication.showHints is set, so it may stay null; hasVibrator checks
     * for that before any use.
     */
    private VibrationHelper featureHelper;

    /**
     * The view from the last onHomeClicked call, kept so the second animation stage scales the
     * same view back.
     */
    private View homeView;

    /**
     * This is shared by every activity. stopSounds sets it to -1, which isSoundPlaying treats as
     * nothing playing. playSound stores the stream that SoundPool.play returns here.
     */
    private static int currentStreamId;

    /**
     * Created in onCreate with this activity as its listener, so captures reach
     * onScreenshotCaptured.
     */
    protected ScreenshotDetector presenter;


    /**
     * Static map from Product to the Boolean answer of the billing check, shared by all screens; a
     * product with no entry counts as not purchased.
     */
    private static final Map purchases = new HashMap();

    /**
     * Saves the language part of the chosen locale (fr for a French locale), clears the rule text
     * sources and reopens the main screen; screens created after that apply the code in onCreate
     * through setLocale.
     */
    private void applyLanguage(LanguageEnum le) {
        Locale loc = le.getLocale();
        QuizPrefs.languageCode = loc.getLanguage();
        QuizPrefs.savePreferences();
        RuleTextProvider.getInstance().clearSources();
        AppUtils.openMainActivity(this);

    }

    private void loadSounds() {
        // At most one stream, so only one sound plays at a time; playSound also stops the previous
        // stream itself.
        AudioAttributes attrs1 = new AudioAttributes.Builder().setUsage(14).setContentType(4).build();
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setAudioAttributes(attrs1).setMaxStreams(1);
        soundPool = builder.build();
        // listener when loaded.
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> onSoundLoaded(soundPool, sampleId, status));

        // Loading is asynchronous: the id is stored at once, and onSoundLoaded runs later as each
        // sample completes.
        for (SonEnum item : SonEnum.values()) {
            int soundId = this.soundPool.load(this, item.getRawResId(this), 1);
            this.soundIds.put(item, Integer.valueOf(soundId));
            Log.i(TAG8, "Loaded sound " + item.name() + " with id " + soundId);
        }

    }
    /**
     * True only while a stream id is stored (stopSounds resets it to -1) and the name equals
     * currentSoundName ignoring case, so play and Play match.
     */
    public static boolean isSoundPlaying(String name) {

        return (currentStreamId != -1 && currentSoundName.equalsIgnoreCase(name));
    }

    /**
     * Turning haptic feedback on for the view is what stops showHapticPrompt from showing its
     * sheet again for that view.
     */
    private static void enableHapticAndDismiss(View view, AlertSheet dlg) {

        view.setHapticFeedbackEnabled(true);
        dlg.dismiss();
    }

    private void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        soundsLoaded = true;
    }

    @Override
    public void onDestroy() {
        BillingDataSource billingDataSource = SigApplication.getInstance().getHelper().initBilling(this);
        Product[] products = Product.getPurchasableProducts();
        int count = products.length;

        for (int index = 0; index < count; ++index) {
            Product product = products[index];
            (billingDataSource.isPurchased(product.getSku())).o(this);
        }

        super.onDestroy();
        if (this.hasVibrator()) {
            this.featureHelper.cancel();
        }
        if (this.soundPool != null) {
            this.soundPool.release();
        }

    }


    /**
     * Stores or overwrites the answer for one product, then refreshes what depends on it: screens
     * extending BaseActivity2 rebuild their options menu and SigActivity repopulates its cards,
     * whose badges come from shouldShowBadge.
     */
    private void onPurchaseChecked(Product sku, Boolean isPurchased) {
        purchases.put(sku, isPurchased);
        Log.i(TAG8, "******** Is sku " + sku.getSku() + " purchased ? " + isPurchased + " (purchases has " + purchases.size() + " items).");
        if (this instanceof BaseActivity2) {
            ((BaseActivity2) this).refreshMenu();
        }

        if (this instanceof SigActivity) {
            // refresh cards.
            ((SigActivity) this).populateCards();
        }

    }

    protected void openSigActivity() {
        Intent intent = new Intent(this, SigActivity.class);
        // Home is the root: going home clears the screens above it instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Second half of the home tap: after onHomeClicked shrinks the view to 0.5, this grows it back
     * to 1.0 over 100 ms and only then opens the home screen, about 200 ms after the tap.
     */
    private void openSigActivityAfterAnimation() {
        homeView.animate().setStartDelay(0L).setDuration(100L).scaleX(1.0F).scaleY(1.0F).withEndAction(
                () -> openSigActivity()
        );
    }

    private void openPurchase() {
        openPremiumPurchase();
    }



    /**
     * Stores the value picked in the rate dialog as soundPlayRate, which playSound passes as
     * SoundPool's playback rate.
     */
    private static void setVolume(float volume) {

        QuizPrefs.soundPlayRate = volume;
        QuizPrefs.savePreferences();
    }

    /**
     * Lower-cases with Locale.ROOT so a code such as FR becomes fr whatever the device locale;
     * called early in onCreate so resources read afterwards use it.
     */
    private void setLocale(String lang) {
        Resources res = this.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        Locale locale = new Locale(lang.toLowerCase(Locale.ROOT));
        Log.i(TAG8, "Setting application locale to:" + locale);
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);
    }

    public static void setCurrentStreamId(int id) {
        currentStreamId = id;
    }

    /**
     * Needs soundPool, which onCreate creates; with nothing playing it stops stream -1, then marks
     * nothing playing and pauses any active streams.
     */
    public void stopSounds() {

        soundPool.stop(currentStreamId);

        setCurrentStreamId(-1);

        this.soundPool.autoPause();
    }

    /**
     * Debug builds get the basic level 10 without looking at purchases; otherwise owning the TESTS
     * feature raises it to 20.
     */
    public int getTierLevel() {
        if(SigApplication.DEBUG){
            return 10;
        } else if(hasFeature(ProductFeature.TESTS)) {
            return 20;
        } else {
            return 10; // basic level.
        }
    }

    public boolean hasVibrator() {
        return (this.featureHelper != null) && this.featureHelper.hasVibrator();
    }

    /**
     * Looks only at products marked free: true as soon as one lists the feature, so it needs no
     * billing answer.
     */
    public boolean isFeatureUnlockedBySku(ProductFeature f) {
        Product products[] = Product.values();
        int count = products.length;

        for (int index = 0; index < count; ++index) {
            Product p = products[index];
            if (p.isFree() && p.getFeatures().contains(f)) {
                return true;
            }
        }

        return false;
    }

    /**
     * No entry yet, before the billing callback arrives, gives false just as a stored false does.
     */
    public boolean isPurchased(Product sku) {
        Boolean purchased = (Boolean) ((Map) purchases).get(sku);
        return (purchased != null) && purchased.booleanValue();
    }

    /**
     * The home cards show their badge for a product the user owns.
     */
    public boolean shouldShowBadge(Product product) {
        return isPurchased(product);
    }

    /**
     * Runs at the end of a screen's onCreate, once its views are set up. Nothing is shared here.
     */
    protected void onViewsReady() {
    }

    /**
     * Builds the message from the saved-screenshot text, " ? " and the path, and offers the file
     * for sharing in a snackbar typed application/image.
     */
    @Override
    public void onScreenshotCaptured(String path) {
        String msg = this.getString(R.string.msg_screenshot_saved) + " ? " + path;
        File file = new File(path);
        AppUtils.showShareSnackbar(this, msg, file, "application/image");
        Log.i(TAG8, "Screen shot captured : " + path);
    }

    public void showLanguageDialog() {

        LanguageDialog dlg = new LanguageDialog(this, (l) -> {
            applyLanguage( (LanguageEnum) l);
        });

        dlg.show();

    }

    @Override
    public void onScreenshotPermissionDenied() {
        Log.i(TAG8, "Screen shot captured with denied permission");
    }

    public abstract void setSoundEnabled(boolean b);

    public void openWebPage() {
        Intent webIntent = new Intent("android.intent.action.VIEW");
        webIntent.setData(Uri.parse(getString(R.string.url_website_base)));
        startActivity(webIntent);
    }

    public void showAboutDialog() {
        AppPickerSheet dialog = new AppPickerSheet(this);
        dialog.show();
    }

    protected void requestHapticPrompt() {
        this.showHapticPrompt();
    }

    /**
     * If the content is shown it is hidden and collapsed and the child with the fixed id gets the
     * down background; otherwise it is expanded, shown and gets the up background.
     */
    public final void toggleContentView(View view, int down, int up) {
        View content = SigApplication.findContentView(view);
        if (content == null) {
            Log.w(TAG8, "Toggling content view not found.");
        } else {
            if (content.isShown()) {
                content.setVisibility(View.GONE);
                ViewAnimHelper.Companion.collapse(content);
                view.findViewById(2131297011).setBackgroundResource(down);
            } else {
                ViewAnimHelper.Companion.expand(content);
                content.setVisibility(View.VISIBLE);
                view.findViewById(2131297011).setBackgroundResource(up);
            }

        }
    }


    /**
     * Free products unlock first. Otherwise it walks the keys of purchases until one whose
     * features include this one and returns that product's stored answer; with no such key it logs
     * and returns false.
     */
    public boolean hasFeature(final ProductFeature feature) {
        if (isFeatureUnlockedBySku(feature)) {
            return true;
        } else {
            Set products1 = ((Map) purchases).keySet();
            Iterator iterator = products1.iterator();

            Product p;
            do {
                if (!iterator.hasNext()) {
                    Log.i(TAG8, "User does not own feature " + feature);
                    return false;
                }
                p = (Product)iterator.next();
            } while(!p.getFeatures().contains(feature));

            return isPurchased(p);
        }
    }

    /**
     * Stops at the first of the product's features that hasFeature grants; a product with no
     * features gives false.
     */
    public boolean hasAnyFeatureOf(Product product) {
        Iterator iterator = product.getFeatures().iterator();
        ProductFeature f;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            f = (ProductFeature)iterator.next();
        } while(!this.hasFeature(f));

        return true;
    }



    /**
     * Does nothing when sound is off in preferences or no sample has loaded. Otherwise stops the
     * current stream, plays at full volume on both channels, priority 1, no loop and the saved
     * rate, and stores the new stream id.
     */
    public void playSound(SonEnum son_id) {
        if(!QuizPrefs.soundEnabled|| soundsLoaded == false){
            return;
        }
        // stop any playing sounds.
        this.stopSounds();
        setCurrentStreamId(soundPool.play((Integer) this.soundIds.get(son_id), 1.0F, 1.0F, 1, 0, QuizPrefs.soundPlayRate));

    }

    public void openPremiumPurchase() {
       new PurchaseActivity.PurchaseLauncher(this, Product.PREMIUM).run();
    }

    public void showPurchaseDialog() {
        AlertSheet dialog = new AlertSheet(this, R.string.premium_rate_mandate_title,
                R.string.premium_rate_mandate_body, R.layout.dialog_buy_premiun);
        dialog.setYesButton(() -> openPurchase(), R.string.premium_get);
        dialog.setNeutralButton(null, 0);
        dialog.setNoButton(null, 0);

        dialog.show();

    }

    /**
     * Order matters: the locale is set before subclasses read resources, the detector exists
     * before onResume starts it, featureHelper exists before hasVibrator is logged, and the pool
     * is built before any playSound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default handler for all threads each time any screen is created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        SigApplication.trimCaches();

        this.setLocale(QuizPrefs.languageCode);
        this.presenter = new ScreenshotDetector(this, this);

        if (SigApplication.showHints) {
            featureHelper = new VibrationHelper(this);
        }
        this.loadSounds();
        BillingDataSource billingDataSource = SigApplication.getInstance().getHelper().initBilling(this);
        Product products[] = Product.getPurchasableProducts();
        int count = products.length;

        for (int index = 0; index < count; ++index) {
            final Product product = products[index];
            (billingDataSource.isPurchased(product.getSku())).i(this, (b) -> {
                onPurchaseChecked(product, (Boolean) b);
            });
        }

        if(SigApplication.DEBUG){
            Log.i(TAG8, "hasVibrator?" +  this.hasVibrator());
        }
    }

    @Override
    public void onPause() {
        this.presenter.stopDetection();
        this.stopSounds();
        if (this.soundPool != null) {
            this.soundPool.autoPause();
        }

       if (this.hasVibrator()) {
            this.featureHelper.cancel();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG8, "onResume");
        this.presenter.startDetection();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopSounds();

        if (this.soundPool != null) {
            this.soundPool.autoPause();
        }

    }

    public void showVolumeDialog() {
        PlaybackRateDialog dialog = new PlaybackRateDialog(this, (f) -> { setVolume(f); });
        dialog.show();
    }
    /**
     * Shows the sheet only while haptic feedback is off for this screen's content view; its got-it
     * button turns it on, so later calls do nothing.
     */
    public void showHapticPrompt() {
        View contentView = findViewById(android.R.id.content);

        if(!contentView.isHapticFeedbackEnabled() ) {

            AlertSheet dialog = new AlertSheet(this, R.string.haptic_title,
                    R.string.haptic_body, R.layout.dialog_buy_premiun);
            dialog.setNeutralButton(null,0);
            dialog.setYesButton(() ->{
                enableHapticAndDismiss(contentView,dialog);}, R.string.got_it);
            dialog.show();
        }
    }

    /**
     * First half of the home tap: shrinks the tapped view to half size over 100 ms, then
     * openSigActivityAfterAnimation continues.
     */
    public void onHomeClicked(View v) {
        this.homeView = v;
        // scale views,
        homeView.animate().setStartDelay(0L).setDuration(100L).scaleX(0.5F).scaleY(0.5F).withEndAction(
                () -> openSigActivityAfterAnimation()
        );

    }

    public void onMadeOfBlueClicked(View v) {
        Intent it = new Intent("android.intent.action.VIEW");
        it.setData(Uri.parse(this.getString(R.string.url_website_base)));
        this.startActivity(it);
    }

    public void onToggleContent(View view) {
        this.toggleContentView(view, R.drawable.bg_card_clickable, R.drawable.bg_card);
    }

    /**
     * Needs a layout with toolbar_main. Arabic, read right to left, gets the forward arrow as up
     * indicator; the arrow and the overflow icon are tinted white.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar_main);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.cardTextColor));
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_white_24dp));
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Drawable upArrow = ContextCompat.getDrawable(this, QuizPrefs.isArabic() ? R.drawable.ic_arrow_forward_white_24dp : R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The up arrow goes home as the home view does; the rule page goes back through its own
        // onOptionsItemSelected.
        if (!(this instanceof RegleActivity)) toolbar.setNavigationOnClickListener(this::onHomeClicked);

    }

    public void setupTransitions() {
        Slide slide = new Slide();
        getWindow().setExitTransition(slide);
        Slide slide1 = new Slide();
        getWindow().setReenterTransition(slide1);
    }

    public void openSettings() {
        this.startActivity(new Intent(this, ActivitySettings.class));
    }



}
