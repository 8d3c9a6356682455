/*
 * Adds the shared options menu on top of BaseActivity, with actions for settings, sound, feedback
 * mail, rating, the website, premium, language and resetting quiz progress, plus the sheets those
 * actions open. The menu is inflated once into the menu field and rebuilt only when refreshMenu,
 * which BaseActivity calls after each purchase answer, clears it. It also supplies the
 * setSoundEnabled that BaseActivity leaves abstract, keeping the saved preference and the menu
 * icon in step.
 */
package com.xf.sig.activity;

import app.data.QuizPrefs;
import app.tracking.MapVendor;
import app.ui.AppUtils;
import app.ui.dialog.AlertSheet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.quiz.QuizEnum;

public abstract class BaseActivity2 extends BaseActivity {
    protected Menu menu;

    /**
     * setSoundEnabled sets its icon, so toggling sound needs the menu to have been created.
     */
    protected MenuItem soundMenuItem;
    public static final String TAG7 = "b";
    private FloatingActionButton fab;

    /**
     * Plays the scale bounce on the button, then shows the about sheet.
     */
    private void onFabClicked(View v) {
        AppUtils.scheduleScaleBounce(this, fab);
        showAboutDialog();
    }

    private void openStorePage() {

        QuizPrefs.appRated = true;
        QuizPrefs.savePreferences();

        Uri uri;

        try {
            uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            uri = Uri.parse(SigApplication.getStoreName(MapVendor.GOOGLE) + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Wipes context, quiz state and history for every QuizEnum, then restarts this screen so it
     * reads the cleared preferences.
     */
    private void resetQuizContext() {
        // this will clear the context
        for (QuizEnum qname : QuizEnum.values()) {
            QuizPrefs.resetQuizContext(qname);
            QuizPrefs.resetQuiz(qname);
            QuizPrefs.resetQuizHistory(qname);
        }

        AppUtils.restartActivity(this);
    }

    public void onPremiumRequested()
    {
        this.openPremiumPurchase();
    }

    public void showRatePrompt() {
        AlertSheet dialog = new AlertSheet(this, R.string.review_prompt_title,
                R.string.review_prompt_body, R.layout.dialog_buy_premiun);
        // The yes button reuses the title string as its label.
        dialog.setYesButton(() -> openStorePage(), R.string.review_prompt_title);
        dialog.setNeutralButton(null, 0);
        dialog.setNoButton(null,0);
        dialog.show();

    }

    /**
     * Does nothing before the first menu exists. Otherwise clears the items and nulls the field so
     * onCreateOptionsMenu passes its guard and inflates again into the same Menu.
     */
    public void refreshMenu() {
        if(this.menu != null) {
            Log.i(TAG7, "Refreshing menu");
            Menu current = this.menu;
            current.clear();
            this.menu = null;
            onCreateOptionsMenu(current);
        }
    }

    public void showResetQuizDialog() {
        AlertSheet dialog = new AlertSheet(this, R.string.reset_quiz_prompt_title,
                R.string.reset_quiz_context_body, R.layout.dialog_buy_premiun);
        dialog.setYesButton(() -> resetQuizContext(), R.string.got_it);
        dialog.setNeutralButton(null, 0);
        dialog.setNoButton(null,0);
        dialog.show();

    }

    public void showPremiumDialog() {
        AlertSheet dialog = new AlertSheet(this, R.string.premium_rate_mandate_title,
                R.string.pref_get_premium_feature_desc, R.layout.dialog_buy_premiun);
        dialog.setYesButton(() -> onPremiumRequested(), R.string.premium_get);
        dialog.setNeutralButton(null, 0);
        // Unlike the other sheets here, the no button gets a label and dismisses the sheet.
        dialog.setNoButton(() -> dialog.dismiss(),R.string.premium_no_thanks);

        dialog.show();
    }

    /**
     * Needs a BitmapDrawable resource and a toolbar_layout view. The layout takes the full screen
     * width and keeps the image's aspect: a 1200 by 600 image gives 2.0, so a 1080 px wide screen
     * gets height 540.
     */
    public void setHeaderImage(int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(this, resourceId);

        CollapsingToolbarLayout toolbarLayout  = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);

        float aspectRatio =  (float) ((BitmapDrawable)drawable).getBitmap().getWidth()
                             / ((BitmapDrawable)drawable).getBitmap().getHeight();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = toolbarLayout.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenWidth / aspectRatio);
        toolbarLayout.setLayoutParams(params);
        toolbarLayout.requestLayout();

    }

    // Helper method to send a feedback email intent with the app's diagnostic info.
    public void sendFeedbackEmail() {
        String emailAddres = getString(R.string.engage_problem_email);
        // Subject is the email subject string, a slash and the feedback title, with device info
        // appended in brackets below; the body is empty.
        String subject = getString(R.string.engage_subject_email).concat("/").concat(this.getString(R.string.feedback_prompt_title));
        String body = "";

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/email");
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddres});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject + " (" + AppUtils.getDeviceInfo() + ")");
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        // A chooser lets the user pick the mail app.
        startActivity(Intent.createChooser(emailIntent, "Send feedback:"));
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // Persists the new value, then picks the on or off icon from it.
        QuizPrefs.soundEnabled = enabled;
        QuizPrefs.savePreferences();
        soundMenuItem.setIcon(QuizPrefs.soundEnabled ? R.drawable.ic_volume_on_24dp : R.drawable.ic_volume_off_24dp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Trims caches again after BaseActivity.onCreate has done so.
        SigApplication.trimCaches();

    }

    /**
     * Keeps the first Menu it receives until refreshMenu clears it. soundMenuItem and the language
     * icon tint are set up only when the menu is inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // the menu is only inflated once, unless refreshMenu cleared it
        if (this.menu != null) {
            return true;
        }

        this.menu = menu;

        getMenuInflater().inflate(R.menu.menu_main, this.menu);

        soundMenuItem = this.menu.findItem(R.id.action_toggle_sound);

        MenuItem languageItem = this.menu.findItem(R.id.action_language);

        // MenuItem.setIconTintList exists only from API 26, so older devices keep the icon's own
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            languageItem.setIconTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.md_white_1000)));
        }

        AppUtils.enableOptionalIcons(this.menu);

        AppUtils.getAvailableLanguages();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items still fall through to super, whose result is returned.
        switch (item.getItemId()) {


            case R.id.action_settings:
                openSettings();
                break;
            case R.id.action_toggle_sound:
                setSoundEnabled(!QuizPrefs.soundEnabled);
                break;
            case R.id.action_feedback:
                sendFeedbackEmail();
                break;
            case R.id.action_rate:
                showRatePrompt();
                break;
            case R.id.action_visit:
                openWebPage();
                break;
            case R.id.action_get_premium:
                onPremiumRequested();
                break;
            case R.id.action_language:
                showLanguageDialog();
                break;
            case R.id.action_reset_quiz_history:
                showResetQuizDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onResetQuizContextClicked(View v) {
        showResetQuizDialog();
    }

    @Override
    public void onResume() {
        SigApplication.trimCaches();

        super.onResume();
    }

    /**
     * Needs fab_about in the layout; until this runs fab is null and the button has no click
     * action.
     */
    public void initFab() {
        fab = (FloatingActionButton) this.findViewById(R.id.fab_about);
        fab.setOnClickListener((view) -> {
            onFabClicked(view);
        });

    }
}
