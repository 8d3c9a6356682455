/*
 * Shows one signal rule: onCreate reads a signal name from the launch intent, binds its texts,
 * icon and link chips, and, when the signal's duration is non-zero, parses that raw XML scene into
 * a WorldModel and drives a WorldRenderer on a GL surface. The vessels of the parsed scene decide
 * which explanation rows are inflated and which sound signals are listed. Renderer callbacks are
 * posted to the UI thread through runOnUiThread, where they update the progress bar, seek bar and
 * play button. The renderer, routeData, startPending and sceneIndex fields are shared by these
 * callbacks and the click handlers. onResume and onPause register and release the shake sensor and
 * resume or pause the renderer, and onDestroy cancels the label timer and destroys the renderer.
 */
package com.xf.sig.activity;

import app.ui.AppUtils;
import app.ui.GlRenderUtil;
import app.ui.ShakeDetector;
import app.scene2.Corner;
import app.scene2.WorldListener;
import app.scene2.WorldRenderer;
import app.scene.vessel.VesselRenderer;
import app.pelrodor.PelrodorMark;
import app.playback.ActivitySonTask;
import app.playback.SonViewCache;
import app.ui.widget.CameraPolicyPicker;
import app.data.QuizPrefs;
import quiz.Explanation;
import signal.Signal;
import signal.SignalRange;
import signal.SignalUtils;
import ui.animation.ViewAnimHelper;
import ui.sheet.PovSheet;
import weather.SceneSettings;
import weather.Vessel;
import bralanix.WorldModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.nex3z.flowlayout.FlowLayout;
import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;
import com.xf.ripam.moteur.source.SourceEnum;
import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;
import com.xf.sig.moteur.sig.SonEnum;
import com.xf.sig.renderer.helper.TagEnum;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity passes itself to the WorldRenderer as its WorldListener, so the renderer's load,
 * zoom, reset and hazard events come back through the overrides below.
 */
public class RegleActivity extends BaseActivity2 implements WorldListener {

    private static final String TAG = RegleActivity.class.getSimpleName();

    /**
     * The timer copies the seek bar progress into the percentage label every 500 ms, which is
     * twice a second.
     */
    private static final int LABEL_REFRESH_INTERVAL_MS = 500;

    /**
     * Stays null when the signal's duration is 0, meaning there is no scene, and is set back to
     * null in onDestroy.
     */
    private WorldRenderer renderer;
    /**
     * Parsed from the raw XML scene in onCreate; stays null when there is no scene.
     */
    private WorldModel routeData;

    /**
     * Holds at most one loading task, because onMessagesListed cancels the current one before it
     * starts another.
     */
    private ActivitySonTask routeLoadTask;
    /**
     * Signal resolved in onCreate from element 0 of the intent extra.
     */
    private Signal regle;

    private ImageButton playButton;
    private SeekBar seekBar;

    private ProgressBar progressBar;

    /**
     * A value of -1 means no finger is down; otherwise these hold the last position, which
     * ACTION_MOVE uses to compute deltas.
     */
    private float touchX = -1, touchY = -1;

    /**
     * Set by onSceneClicked and used to build capture resource names; index 0 is passed to
     * prepareCapture as its own flag.
     */
    private int sceneIndex = 0;
    /**
     * Set by resetPlayback when the scene ends, so the next play press rewinds to scale 0 first; a
     * user seek clears it.
     */
    private boolean startPending;

    /**
     * The three sensor fields are only assigned when a scene exists, which is why onResume and
     * onPause check sensorManager first.
     */
    private SensorManager sensorManager;
    private Sensor sensor;
    private ShakeDetector sensorListener;
    /**
     * Keeps the last hazard snackbar so that showSnackbar can dismiss it before showing the next
     * one.
     */
    private Snackbar snackbar;
    /**
     * The options menu stays null until onCreateOptionsMenu runs, and toggleBookmark reads it.
     */
    private Menu m;
    private Timer labelTimer;

    // ==========================================================================
    // BINDING AND LAYOUT HELPERS
    // ==========================================================================

    private void addInfoRow(boolean enabled, int layoutId) {
        // A false flag adds nothing. Each inflated row is appended to the end of
        // nautical_rules_layout, so the order of the addInfoRow calls in onCreate sets the order
        // of rows on screen.
        if (!enabled) return;
        LinearLayout container = findViewById(R.id.nautical_rules_layout);
        container.addView(getLayoutInflater().inflate(layoutId, null));
    }

    private void showLinks(String linksList) {
        // A null list returns before the layout is touched, so the flow layout keeps whatever
        // visibility the layout file gave it.
        if (linksList == null) return;

        // Corner radius and padding are given in dp and converted to pixels once, before the loop.
        final int radius = AppUtils.dpToPx(getResources(), 5);
        final int px = AppUtils.dpToPx(getResources(), 4);
        final int px2 = AppUtils.dpToPx(getResources(), 7);
        final int colorReward = ContextCompat.getColor(this, R.color.sea_water_blue);

        FlowLayout flowLayout = findViewById(R.id.linksFlowLayout);
        // Existing chips are removed before the new ones are added, so calling this again does not
        // duplicate chips.
        flowLayout.removeAllViewsInLayout();
        flowLayout.setVisibility(View.VISIBLE);

        // Entries are not trimmed. In "r35.c, r36" the second entry keeps its leading space, both
        // in the chip text and in the prefix match.
        String[] links = linksList.split(",");

        for (String link : links) {

            // Both states use the same color, so a pressed chip looks the same as a normal one.
            GradientDrawable normalDrawable = AppUtils.createRoundedDrawable(colorReward, colorReward, radius);
            GradientDrawable pressedDrawable = AppUtils.createRoundedDrawable(colorReward, colorReward, radius);
            StateListDrawable backgroundDrawable = AppUtils.createPressedStateDrawable(pressedDrawable, normalDrawable);

            TextView outlineBox = new TextView(this);
            outlineBox.setText(AppUtils.capitalizeFirst(link));
            outlineBox.setGravity(Gravity.CENTER);
            outlineBox.setTextColor(ContextCompat.getColor(this, R.color.deep_sea_blue));
            outlineBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            outlineBox.setPadding(px2, px, px2, px);
            outlineBox.setBackgroundDrawable(backgroundDrawable);

            // Each chip's listener captures its own link string from this iteration of the loop.
            outlineBox.setOnClickListener(v -> {
                RegleActivity.this.startSignalActivity(link, v);
            });

            flowLayout.addView(outlineBox);
        }
    }

    // ==========================================================================
    // EXTERNAL CALLBACKS
    // ==========================================================================

    @Override
    public void onMessagesListed(LinkedList linkedList) {
        // The running task is cancelled first, so only the newest list is loaded. A null list only
        // cancels, which is how onHomeClicked and onPause stop loading.
        if (routeLoadTask != null) {
            routeLoadTask.cancel();
        }

        if (linkedList == null) return;

        // Each list gets a new task that runs on the activity.
        routeLoadTask = new ActivitySonTask(this);
        routeLoadTask.execute(linkedList);
    }

    @Override
    public void onZoomChanged(final float currentScale) {
        // The renderer's scale is shown as a percentage; a scale of 0.42 puts the seek bar at 42.
        runOnUiThread(() -> RegleActivity.this.setSeekProgress(currentScale));
    }

    @Override
    public void onRefresh() {
        // Loading has finished, so showLoadedState hides the progress bar and starts scene 0.
        runOnUiThread(() -> RegleActivity.this.showLoadedState());
    }

    @Override
    public void onReset() {
        // End of a scene: resetPlayback pauses the renderer and arms the rewind.
        runOnUiThread(() -> RegleActivity.this.resetPlayback());
    }

    @Override
    public void onHazardFound(final Explanation hazard) {
        runOnUiThread(() -> RegleActivity.this.showSnackbar(hazard));
    }

    @Override
    public void onLoadingStarted() {
        runOnUiThread(() -> RegleActivity.this.showLoadingState());
    }

    /**
     * The shake detector passes its int value here and it is forwarded to setZoomLevel. The null
     * check covers screens that have no scene.
     */
    private void applyRendererTilt(int displayRotation) {
        if (renderer != null) {
            renderer.setZoomLevel(displayRotation);
        }
    }

    /**
     * Only SignalSonoreParVisibiliteReduiteEnum values are searched. If no name matches, nothing
     * is started.
     */
    private void startSignalActivity(String link, View v) {

        // The link is matched as a prefix after upper-casing it and turning dots into underscores,
        // so "r35.c" matches every name starting with "R35_C". The first match is opened.
        for (SignalSonoreParVisibiliteReduiteEnum signal : SignalSonoreParVisibiliteReduiteEnum.values()) {

            if (signal.name().startsWith(link.toUpperCase().replace('.', '_'))) {

                // Starts a new instance of this same activity on top of the current one, carrying
                // the matched signal.
                Intent intent = new Intent(this, RegleActivity.class);
                intent.putExtra("com.xf.sig.RegleActivity.MESSAGE", buildRegleMessage(signal));

                this.startActivity(intent);
                break;
            }
        }
    }

    /**
     * The extra is a one-element array holding signal.name(). onCreate reads element 0 and
     * resolves it with SignalUtils.parseSignal, so both sides must agree on this shape.
     */
    public static String[] buildRegleMessage(Signal signal) {

        // The debug logs also print the class of the signal's rhythm.
        if (SigApplication.DEBUG) {
            Log.i(TAG, "Creating intent message for " + signal);
            Log.i(TAG, "Regle is " + signal.getRhythm().getClass().getName());
        }

        return new String[]{signal.name()};
    }

    /**
     * Flips the day/night preference and saves it, then updates the menu icon and logo. The
     * IntentLauncher is posted to the Handler of the current (UI) thread, so it runs after this
     * menu callback returns. It relaunches this screen with NO_HISTORY and CLEAR_TOP, so onCreate
     * parses the scene again with the new mode.
     */
    private void toggleDisplayMode(MenuItem item) {
        QuizPrefs.dayEnabled = !QuizPrefs.dayEnabled;
        QuizPrefs.savePreferences();
        // A null item skips the icon update, but the preference still flips.
        if (item != null) item.setIcon(QuizPrefs.dayEnabled?R.drawable.ic_sun_white_24dp:R.drawable.ic_moon_white_24dp);

        updateRegleIcon(true);
        new Handler().post(new IntentLauncher(this, regle, true));
    }

    /**
     * String resources are looked up by name from the rhythm id, so an id of 12 gives
     * "sea_12_links". The title prefers the short code string over the full label. Any exception
     * is logged and leaves the views that come after it unbound. Rhythm data comes from the field
     * regle and the texts come from the parameter, and onCreate passes the same signal for both.
     */
    private void bindRegleTexts(Signal signal)
    {
        try {
            String TITRE = "sea_" + regle.getRhythm().getId();

            String LINKS = AppUtils.getStringByName(this, TITRE + "_links", getPackageName());

            String TEXTE = signal.getText(this, SourceEnum.COLREGS);
            String TITRE2 = AppUtils.getStringByName(this, TITRE + "_title", getPackageName());
            String ID = AppUtils.capitalizeFirst(AppUtils.getStringByName(this, TITRE + "_id", getPackageName()));
                          TEXTE = signal.getText(this, SourceEnum.COLREGS);
            String LABEL = AppUtils.getStringByName(this, signal.getLabel(), getPackageName());
            String SHORT_LABEL = AppUtils.getStringByName(this, signal.getCode(), getPackageName());
            // When the short code string exists it wins over the full label, both for the activity
            // title and for regle_label.
            String TITLE = SHORT_LABEL != null ? SHORT_LABEL : LABEL;

            String DESC = AppUtils.getStringByName(this, signal.getDescription(), getPackageName());

            // updateRegleIcon later copies this title into local_title, so this method must run
            // before it, as onCreate does.
            this.setTitle(TITLE);

            TextView title = findViewById(R.id.regle_title);
            title.setText(regle.getRhythm().getChapter().getTitle());

            TextView type = findViewById(R.id.regle_type);
            type.setText(DESC);

            TextView label = findViewById(R.id.regle_label);
            label.setText(TITLE);

            // From here on the local TextView regle shadows the field.
            TextView regle = findViewById(R.id.regle_description);
            regle.setText(TEXTE);

            showLinks(LINKS);

        } catch (Exception e) {
            Log.e(TAG, "Oups ", e);
        }
    }

    /**
     * The arrow points down when settings are expanded and right when they are collapsed. If the
     * toggle has no label view, the method returns before touching the group.
     */
    private void refreshSettingsView() {
        View settingsLabel = findViewById(R.id.settings_toggle);
        TextView triangle = settingsLabel.findViewById(R.id.settings_toggle_label);
        if (triangle == null) return;

        triangle.setBackgroundResource(QuizPrefs.settingsEnabled
                ? R.drawable.black_arrow_down_24dp
                : R.drawable.black_arrow_right_24dp);
        View settingGroup = findViewById(R.id.settings_group);

        if (QuizPrefs.settingsEnabled) {
            ViewAnimHelper.Companion.expand(settingGroup);
            settingGroup.setVisibility(View.VISIBLE);
        } else {
            ViewAnimHelper.Companion.collapse(settingGroup);
        }
    }

    /**
     * Opens a PovSheet for the picker.
     */
    private static void showPolicyDialog(BaseActivity activity, CameraPolicyPicker picker, View v) {
        PovSheet dialog = new PovSheet(activity, picker);
        dialog.show();
    }

    /**
     * Only one hazard snackbar is kept: a snackbar that is still shown is dismissed before the new
     * one is created and stored.
     */
    private void showSnackbar(Explanation def)
    {
        if (snackbar != null && snackbar.isShown()) { snackbar.dismiss(); }
        snackbar = AppUtils.showSnackbar(this, def.getLabel(), 9000, 8, R.color.sea_water_blue, Color.WHITE, null);
    }

    /**
     * Once the scene has played through, the replay icon is shown and the renderer is paused.
     * startPending makes the next play press start again from scale 0.
     */
    private void resetPlayback() {
        playButton.setImageResource(R.drawable.ic_action_replay);
        renderer.setPaused(true);
        startPending = true;
    }

    /**
     * With show set to false the logo is hidden. With true, the logo is made visible and the
     * drawable for regle is resolved for scene 0 and the current day mode. A resource id of 0
     * means none was found, and then the image and local_title are left unchanged.
     */
    private void updateRegleIcon( boolean show )
    {
        ImageView mImageView = findViewById(R.id.logo_image);
        if (!show) {
            mImageView.setVisibility(View.GONE);
        } else {
            int resourceId = SignalUtils.getSignalResourceId(this, regle, 0, QuizPrefs.dayEnabled);
            mImageView.setVisibility(View.VISIBLE);
            if (resourceId != 0) {
                mImageView.setImageResource(resourceId);
                TextView title = findViewById(R.id.local_title);
                CharSequence titleStr = getTitle();
                title.setText(titleStr.toString());
            }
        }
    }

    /**
     * The cast truncates, so 0.999 gives 99 and not 100.
     */
    private void setSeekProgress(float progress) {
        final float val = progress * 100;
        seekBar.setProgress((int) val);
    }

    /**
     * Starts scene 0 from its beginning using the observer's default policy, hides the logo that
     * the scene now replaces, and enables the controls that onCreate disabled.
     */
    private void showLoadedState() {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
        selectScene(0, true, routeData.getObserver().getDefaultPolicy());
        updateRegleIcon(false);
        seekBar.setEnabled(true);
        playButton.setEnabled(true);
    }

    /** A position the user picks replaces the rewind that the end of the scene left pending. */
    private void onUserSeek() {
        startPending = false;
    }

    private void showLoadingState() {
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the scenes, counting up to sceneIndex; an index past the last scene does nothing.
     * First every vessel's effects are switched off, then the scene's own tags switch theirs on.
     * setDirty is false while the changes are made and true afterwards. With start set to true,
     * playback runs from scale 0. With false, the renderer jumps to the scene's distance and, when
     * no rewind is pending, the play/pause toggle leaves it paused there.
     */
    private void selectScene(int sceneIndex, boolean start, CameraPolicyEnum selectedPolicy)
    {
        if (renderer == null) {Log.e(TAG, "Renderer is not ready.");return;}

        {
            int i = 0;

            for (SceneSettings scene : routeData.getScenes()) {
                if (i != sceneIndex) {
                    i++;
                    continue;
                }

                // setDirty(false) here is paired with setDirty(true) after the changes.
                renderer.setDirty(false);

                // Every tagged vessel is cleared first, so effects from the previous scene do not
                // carry over.
                for (VesselRenderer vesselRenderer : renderer.taggedObjects.values()) {
                    vesselRenderer.setLightsOn(false);
                    vesselRenderer.getSprayEffect().setStoneProgress(0.0);
                    vesselRenderer.setAutoRotate(false);
                    vesselRenderer.setWarningVisible(false);
                    vesselRenderer.setLabelsVisible(false);
                }

                // Each tag list enables one effect: waves switch lights on, buoys get auto-rotate
                // and full spray, lights show labels, and sounds show warnings.
                for (TagEnum tag : scene.getWaves()) {
                    renderer.findByTag(tag).setLightsOn(true);
                }

                for (TagEnum tag : scene.getBuoys()) {
                    renderer.findByTag(tag).setAutoRotate(true);
                    renderer.findByTag(tag).getSprayEffect().setStoneProgress(1.0);
                }

                for (TagEnum tag : scene.getLights()) {
                    renderer.findByTag(tag).setLabelsVisible(true);
                }

                for (TagEnum tag : scene.getSounds()) {
                    renderer.findByTag(tag).setWarningVisible(true);
                }

                // A start begins at scale 0, while a picked scene jumps straight to its configured
                // distance.
                renderer.updateScale(start ? 0 : scene.getDistance());
                renderer.setPaused(false);
                renderer.setDirty(true);
                renderer.updateFps();

                if (!start) {
                    // setPaused(false) has just run, so this toggle pauses the renderer on the
                    // chosen frame.
                    onPlayPauseClicked(null);
                }

                // A policy passed in wins; null falls back to the scene's own camera policy.
                CameraPolicyEnum defaultPolicy = selectedPolicy==null? scene.getCameraPolicy() : selectedPolicy;
                         renderer.setCameraPolicy(defaultPolicy);
                         renderer.zoom(1.5f);
                break;
            }


        }
    }

    public void onSoundOnOffClicked(View v) {

        // Flips the saved preference through setSoundEnabled, which also updates the button icon.
        setSoundEnabled(!QuizPrefs.soundEnabled);
    }

    @Override
    public void onHomeClicked(View v) {

        // Cancels any running load task before the base class handles the home tap.
        onMessagesListed(null);

        super.onHomeClicked(v);
    }

    /**
     * The capture is named from regle, sceneIndex and day mode, and scene 0 is passed as its own
     * flag. The last argument is false here and true in onSceneCaptureClicked.
     */
    public void onCaptureClicked(View v)
    {
        renderer.updateFps();
        renderer.updateFps();
        renderer.prepareCapture(true, regle, SignalUtils.buildResourceName(regle, sceneIndex, QuizPrefs.dayEnabled), sceneIndex == 0, false);
    }

    /**
     * The view's tag holds the scene index as text, for example "2". A tag that is not a number
     * resets sceneIndex to 0, logs the tag and selects nothing.
     */
    public void onSceneClicked(View v)
    {
        int scene = 0;

        try {
            scene = Integer.parseInt(v.getTag().toString());
            sceneIndex = scene;
        } catch(NumberFormatException nfe) {
            sceneIndex = 0;

            Log.e(TAG, "oups " + (v.getTag().toString()));
            return;
        }

        // With start set to false, the scene is shown at its distance and paused.
        selectScene(scene, false, null);
    }

    /**
     * Persists the new expand state before the view is updated to match it.
     */
    private void toggleSettings() {
        QuizPrefs.settingsEnabled = !QuizPrefs.settingsEnabled;
        QuizPrefs.savePreferences();
        refreshSettingsView();
    }

    public void onToggleSettings(View view) {

        toggleSettings();
    }

    /**
     * The layout is set before any findViewById. The play button and seek bar start disabled until
     * onRefresh reaches showLoadedState. The intent must carry the message extra written by
     * buildRegleMessage, otherwise indexing message[0] fails. Vessel flags gathered from the scene
     * decide the explanation rows, and the signals of all vessels fill the sound list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SigApplication.trimCaches();

        setContentView(R.layout.activity_regle);

        SonViewCache.clearAll();

        // Keeps the screen on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupToolbar();
        setupTransitions();

        progressBar = findViewById(R.id.memory_usage_bar);
        progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.loading_progress), PorterDuff.Mode.SRC_IN);

        playButton = findViewById(R.id.control_buttons_layout);
        playButton.setEnabled(false);

        seekBar = findViewById(R.id.autoplay);
        seekBar.setEnabled(false);

        // Only user changes reach the renderer. Progress set by setSeekProgress has fromUser
        // false, so zoom updates do not feed back into the renderer.
        seekBar.setOnSeekBarChangeListener ( new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                progress = p;

                if (fromUser) {
                    RegleActivity.this.onUserSeek();
                    // The renderer was just unpaused, so isPaused is false and the play icon is
                    // shown. That matches onPlayPauseClicked, where a paused renderer shows the
                    // pause icon.
                    renderer.setPaused(false);
                    playButton.setImageResource(renderer.isPaused()
                            ? R.drawable.ic_action_pause
                            : R.drawable.ic_action_play);
                    // Seek progress becomes a scale fraction, so 42 gives 0.42.
                    renderer.updateScale(p / 100f);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {  }
        });

        // TimerTask runs on the timer's own thread, so the label update is posted to the UI
        // thread. It starts at once and repeats until onDestroy cancels the timer.
        labelTimer = new Timer();
        labelTimer.schedule(new TimerTask() {
            private void updateLabel() {
                final TextView seekData = RegleActivity.this.findViewById(R.id.demo_button);
                int onView = seekBar.getProgress();

                seekData.setText(onView + "%");
            }

            @Override
            public void run() {
                runOnUiThread(this::updateLabel);
            }
        }, 0, LABEL_REFRESH_INTERVAL_MS);

        final Intent givenIntent = getIntent();
        final String[] message = givenIntent.getStringArrayExtra("com.xf.sig.RegleActivity.MESSAGE");
        regle = SignalUtils.parseSignal(message[0]);
        // The signal's duration is used as the raw resource id of the scene XML; 0 means the
        // signal has no scene.
        int routeResId = regle.getDuration();

        if (SigApplication.DEBUG) Log.i(TAG, "Regle : " + regle.getRhythm());

        bindRegleTexts(regle);
        updateRegleIcon(true);

        // Each flag becomes true if at least one vessel in the scene matches it. The flags stay
        // false when there is no scene.
        boolean hasManeuvering = false;
        boolean hasNarrowChannel = false;
        boolean hasFishing = false;
        boolean hasOverTaking = false;
        boolean hasCrossing = false;
        boolean hasRestrictedManoeuvrability = false;
        boolean hasNotUnderCommand = false;
        boolean hasFishingOperations = false;
        boolean hasOvertake = false;
        boolean hasAtAnchor = false;
        boolean hasAnchorStandard = false;
        boolean hasPilotBoat = false;
        boolean hasAground = false;

        if (routeResId != 0) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            sensorListener = new ShakeDetector();
            // Shake events from the detector are forwarded to applyRendererTilt.
            sensorListener.setListener(RegleActivity.this::applyRendererTilt);

            // The scene is parsed with the current day mode, which is why toggleDisplayMode
            // relaunches the activity.
            routeData = PelrodorMark.parsePelrodorXml(this, QuizPrefs.dayEnabled, AppUtils.readRawResourceText(this, routeResId), null);

            // The surface is the screen width minus twice the padding, with a height of three
            // quarters of that. A 1080 px screen with 24 px padding gives 1032 by 774.
            int totalWidth = SigApplication.getInstance().getScreenWidth();
            int padding = getResources().getDimensionPixelSize(R.dimen.drawer_padding_large) * 2;
            int surfaceWidth = totalWidth - padding;
            int surfaceHeight = (int) ((float) surfaceWidth * 0.75f);

            renderer = new WorldRenderer( regle, 0, routeData, this, this, surfaceWidth, surfaceHeight, false);
            renderer.setReady(true);

            Corner[] topCorners = new Corner[]{Corner.TOP_LEFT, Corner.TOP_RIGHT};
            renderer.setCornerTiles(Arrays.asList(topCorners), getResources().getDimensionPixelSize(R.dimen.drawer_padding_large), R.color.corner_tile_label);

            // Forces the AIS preference on and saves it.
            QuizPrefs.aisEnabled = true;
            QuizPrefs.savePreferences();

            GlRenderUtil.setupSurface(this, R.id.gl_surface_view, renderer, surfaceHeight);
            // The surface's touches go to onTouchEvent in the surface's own coordinates, which
            // selectAt compares with the ships' projected bounds; the ScrollView keeps out of the drag.
            findViewById(R.id.gl_surface_view).setOnTouchListener((v, e) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return onTouchEvent(e);
            });

            // Sound-signal flags are only checked for vessels that have a sound signal. The rule
            // flags below are checked for every vessel.
            for (Vessel vessel : routeData.getVessels()) {

                if (vessel.getSoundSignal() != null) {

                    if (vessel.getRule().isFishing() || vessel.getRule().isTrawling()) {
                        hasFishingOperations = true;
                    }

                    // Any anchor signal sets hasAtAnchor, and a standard anchor position also sets
                    // hasAnchorStandard.
                    if (vessel.getSoundSignal().isAtAnchor()) {

                        if (vessel.getSoundSignal().isStandardAnchorPosition()) {
                            hasAnchorStandard = true;
                            hasAtAnchor = true;
                        } else {
                            hasAtAnchor = true;
                        }
                    }

                    // hasOvertake is set by this over-100 m range check and drives the over_100m
                    // rows, not the overtaking row.
                    if (vessel.getSoundSignal().hasMinRangeOver100M()) {
                        hasOvertake = true;
                    }

                    if (vessel.getSoundSignal().isNotUnderControl()) {
                        hasNotUnderCommand = true;
                    }

                    if (vessel.getSoundSignal().isFishing()) {
                        hasFishing = true;
                    }

                    if (vessel.getSoundSignal().isRestrictedManoeuvre()) {
                        hasRestrictedManoeuvrability = true;
                    }

                    if (vessel.getSoundSignal().isPilotBoat()) {
                        hasPilotBoat = true;
                    }

                    if (vessel.getSoundSignal().isAgroundSignal()) {
                        hasAground = true;
                    }
                }

                if (vessel.getRule().isManeuvering()) {
                    hasManeuvering = true;
                }

                if (vessel.getRule().isInNarrowChannel()) {
                    hasNarrowChannel = true;
                }

                if (vessel.getRule().isOvertaking()) {
                    hasOverTaking = true;
                }

                if (vessel.getRule().isCrossing()) {
                    hasCrossing = true;
                }
            }

        } else {

            // Without a scene the surface and progress bar are hidden. The renderer stays null, so
            // the play button and seek bar stay disabled.
            findViewById(R.id.gl_surface_view).setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(View.GONE);
        }

        // Applies the saved sound preference to the button icon.
        setSoundEnabled(QuizPrefs.soundEnabled);

        // Without a scene there is no route data to build the camera picker from
        if (routeData != null) {
            // createPolicyPicker uses policies[0], so the observer must list at least one policy.
            CameraPolicyEnum[] policies = routeData.getObserver().getPolicies().toArray(new CameraPolicyEnum[0]);
            createPolicyPicker(this, policies);
        }

        // Stays false when there is no scene.
        boolean hasOnlyShapes = routeData != null && routeData.getScene().isShapesOnly();

        // Explanation rows (layout ids) depending on the vessels of the scene
        addInfoRow(hasOverTaking, R.layout.rule_row_overtaking);
        addInfoRow(hasNarrowChannel, R.layout.rule_row_narrow_channel);
        addInfoRow(hasCrossing, R.layout.rule_row_crossing);
        addInfoRow(hasManeuvering, R.layout.rule_row_manoeuvring);
        // Sound rows are skipped for shapes-only scenes. Light rows need a shapes-only scene or
        // night mode. For example, an anchored vessel in day mode with a normal scene gets the
        // anchor sound row but not the anchor lights row.
        addInfoRow(hasAtAnchor && !hasOnlyShapes, R.layout.rule_row_anchor_sound);
        addInfoRow(hasRestrictedManoeuvrability && !hasOnlyShapes, R.layout.rule_row_restricted_sound);
        addInfoRow(hasNotUnderCommand && !hasOnlyShapes, R.layout.rule_row_nuc_sound);
        addInfoRow(hasFishing && !hasOnlyShapes, R.layout.rule_row_fishing_sound);
        addInfoRow(hasOvertake && !hasOnlyShapes, R.layout.rule_row_over_100m_sound);
        addInfoRow(hasAtAnchor && (hasOnlyShapes || !QuizPrefs.dayEnabled), R.layout.rule_row_anchor_lights);
        addInfoRow(hasAtAnchor && hasAnchorStandard, R.layout.rule_row_anchor_position);
        addInfoRow(hasFishingOperations, R.layout.rule_row_fishing_gear);
        addInfoRow(hasFishing && (hasOnlyShapes || !QuizPrefs.dayEnabled), R.layout.rule_row_fishing_lights);
        addInfoRow(hasPilotBoat && (hasOnlyShapes || !QuizPrefs.dayEnabled), R.layout.rule_row_pilot_lights);
        addInfoRow(hasRestrictedManoeuvrability && (hasOnlyShapes || !QuizPrefs.dayEnabled), R.layout.rule_row_restricted_lights);
        addInfoRow((hasAground || hasNotUnderCommand) && (hasOnlyShapes || !QuizPrefs.dayEnabled), R.layout.rule_row_nuc_aground_lights);
        addInfoRow(hasOvertake && (hasOnlyShapes || !QuizPrefs.dayEnabled), R.layout.rule_row_over_100m_lights);

        // The set merges a signal used by several vessels into one row. HashSet order also means
        // the rows do not follow the order of the vessels.
        final Set<Signal> soundingForSignal = new HashSet<>();

        if (routeData != null) {
            for (Vessel vessel : routeData.getVessels()) {
                List<SignalRange> list = vessel.getEntries();

                // Vessels whose entry list is null or empty add nothing.
                if (list != null && !list.isEmpty()) {
                    for (SignalRange signalRange : list) {
                        soundingForSignal.add(signalRange.signal);
                    }
                }
            }
        }

        LinearLayout layout = findViewById(R.id.signaux_layout);

        for (Signal reg : soundingForSignal) {
            String REGLE = "";

            View divider = getLayoutInflater().inflate(R.layout.signal_layout, null);
            FlowLayout input = divider.findViewById(R.id.cv_fl);

            // Shows the sound icons when there is a sequence; otherwise the sound part of the row
            // is hidden.
            if (reg.getSoundSequence() != null && !reg.getSoundSequence().isEmpty()) {
                SonEnum.showIcons(this, input, reg.getSoundSequence());
            } else {
                divider.findViewById(R.id.sound_layout).setVisibility(View.GONE);
            }
            // Each row's click listener comes from SonViewCache.obtain for that row's sound
            // sequence.
            divider.setOnClickListener(SonViewCache.obtain(divider, this, reg.getSoundSequence()));

            {
                // Repeating signals are cast to SignalDeManoeuvreEnum, so any repeating Signal
                // must be that type, and visible ones are restricted-visibility signals. A signal that is
                // neither keeps REGLE empty, which hides its title row below.
                if (reg.isRepeating()) {
                    REGLE = AppUtils.getStringByName(this, ((SignalDeManoeuvreEnum) reg).getLabel(), getPackageName());
                } else if (reg.isVisible()) {
                    SignalSonoreParVisibiliteReduiteEnum vs = (SignalSonoreParVisibiliteReduiteEnum) reg;

                    String TITRE = AppUtils.getStringByName(this, vs.getLabel(), getPackageName());
                    String TITRE2 = AppUtils.getStringByName(this, vs.getCode(), getPackageName());
                    REGLE = TITRE2 != null ? TITRE2 : TITRE;
                }
            }

            TextView signalText = divider.findViewById(R.id.sur_titre);
            signalText.setText(REGLE);

            LinearLayout regleLayout = divider.findViewById(R.id.signal_layout);
            // An empty or null REGLE hides the title row of that signal.
            regleLayout.setVisibility((REGLE == null || REGLE.isEmpty()) ? View.GONE : View.VISIBLE);

            layout.addView(divider);
        }

        // Relayout is requested once, after all the rows have been added.
        layout.invalidate();
        layout.requestLayout();

        // The control features are shown only in debug builds.
        findViewById(R.id.control_features_container).setVisibility(!SigApplication.DEBUG ? View.GONE : View.VISIBLE);

        AppUtils.applyHtmlToChildren(findViewById(R.id.scrollable_content));

        // Applies the saved expanded or collapsed state of the settings group.
        refreshSettingsView();
    }

    /**
     * The first policy is the initial selection, and a new choice goes straight to
     * renderer.setCameraPolicy. Labels are empty strings, and descriptions come from the selected
     * policy's label resource. A click opens the policy sheet.
     */
    public CameraPolicyPicker createPolicyPicker(BaseActivity activity, CameraPolicyEnum[] policies)
    {
        CameraPolicyPicker picker = new CameraPolicyPicker(activity, policies[0], policies, R.id.camera_policy_button) {
            @Override
            public String getLabel(Object item) { return label((CameraPolicyEnum) item); }

            @Override
            public String getDescription(Object item) { return descriptionOf((CameraPolicyEnum) item); }

            @Override
            public void onSelected() { renderer.setCameraPolicy((CameraPolicyEnum) getSelected()); }

            @Override
            public void updateIcon() { setIcon(R.drawable.ic_action_eye, true, R.color.deep_sea_blue); }

            @Override
            public void onDismiss() {return ;}

            public String label(CameraPolicyEnum item) { return ""; }

            public String descriptionOf(CameraPolicyEnum item) { return activity.getString(((CameraPolicyEnum) getSelected()).getLabelResId()); }

        };

        picker.setSelected(policies[0]);
        picker.setOnClickListener(v -> showPolicyDialog(activity, picker, v));

        // Sets the eye icon tinted deep sea blue.
        picker.updateIcon();
        return picker;
    }

    @Override
    public void onDestroy() {

        // Cancelling the timer stops any further label updates from being posted to this activity.
        if (labelTimer != null) {
            labelTimer.cancel();
            labelTimer = null;
        }

        // The renderer is destroyed and set to null before the base class teardown runs.
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu.");
        m = menu;
        // Two menus are inflated into the same menu, the main one and then the rule one.
        getMenuInflater().inflate( R.menu.menu_main, m);
        getMenuInflater().inflate(R.menu.menu_regle, m);

        MenuItem dmItem = m.findItem(R.id.action_display_mode);
        // The icon shows the sun in day mode and the moon at night, the same choice
        // toggleDisplayMode makes.
        dmItem.setIcon(QuizPrefs.dayEnabled?R.drawable.ic_sun_white_24dp:R.drawable.ic_moon_white_24dp);

        MenuItem bm = m.findItem(R.id.action_bookmark);
        bm.setVisible(false);

        AppUtils.enableOptionalIcons(m);
        return true;
    }

    /**
     * The bookmark item stays hidden (see onCreateOptionsMenu); a tap only flips its check mark.
     */
    private void toggleBookmark() {
        // m is only set once onCreateOptionsMenu has run.
        MenuItem bm = m.findItem(R.id.action_bookmark);
        bm.setChecked(!bm.isChecked());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class is always called after this method's own handling, and its result is
        // returned.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else {

            if (id == R.id.action_display_mode) {
                toggleDisplayMode(item);
            } else if (id == R.id.action_bookmark)
            {
                toggleBookmark();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * After resetShips, the button tint shows whether the full path is now shown.
     */
    public void onFullPathClicked(View source) {

        if (renderer == null) return;

        renderer.resetShips();
        tintButton(((Button) source), renderer.isFullPathShown());
    }

    public void onPathClicked(View source) {

        // The view's tag holds a TagEnum code, which picks the ship to reset; the tint then shows
        // whether that tag is visible.
        TagEnum tag = TagEnum.fromCode(source.getTag().toString());

        renderer.resetShip(tag);
        tintButton(((Button) source), renderer.isTagVisible(tag));
    }

    public void onShipClicked(View source) {
        TagEnum tag = TagEnum.fromCode(source.getTag().toString());
        // The tint follows the hull visibility after the toggle; a tag with no vessel leaves the
        // tint unchanged.
        renderer.toggleShipLabel(tag);
        VesselRenderer child = renderer.findByTag(tag);

        if (child != null) {
            tintButton((Button) source, child.getHull().isVisible());
        }
    }

    public void onSignalClicked(View source) {
        TagEnum tag = TagEnum.fromCode(source.getTag().toString());
        // The tint follows whether the tag is hovered after its track is toggled.
        renderer.toggleShipTrack(tag);
        tintButton((Button) source, renderer.isTagHovered(tag));
    }

    public void onTagClicked(View source) {
    }

    /**
     * A pending rewind from the end of the scene is applied before toggling, so replay starts from
     * scale 0. The source may be null when called from selectScene.
     */
    public void onPlayPauseClicked(View source) {

        if (startPending) { renderer.updateScale(0f); startPending = false; }

        renderer.setPaused(!renderer.isPaused());
        // A paused renderer shows the pause icon and a running one shows the play icon.
        playButton.setImageResource(renderer.isPaused() ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
    }

    @Override
    public void onPause() {

        super.onPause();

        // Cancels any load still running when the activity leaves the foreground.
        onMessagesListed(null);

        if (sensorManager != null) {
            // Unregistering in onPause is paired with registering in onResume, so shake events
            // only arrive while the activity is resumed.
            sensorManager.unregisterListener(sensorListener);
        }

        if (renderer != null) {
            renderer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (sensorManager != null) {
            // Registers the shake detector for accelerometer events at the UI rate.
            sensorManager.registerListener( sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        if (renderer != null) { renderer.resume(); }
    }

    public void onSceneCaptureClicked(View v)
    {
        // The same as onCaptureClicked except that the last prepareCapture argument is true.
        renderer.updateFps();
        renderer.updateFps();
        renderer.prepareCapture(true, regle, SignalUtils.buildResourceName(regle, sceneIndex, QuizPrefs.dayEnabled), sceneIndex == 0, true);
    }

    @Override
    public void onToggleContent(View v) {
        SigApplication.toggleSidebar(v);
    }

    private void tintButton(Button btn, boolean on) {
        // The tint uses the active color when on is true and the inactive color otherwise.
        btn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, (on?R.color.button_active:R.color.button_inactive))));
    }

    @Override
    public void setSoundEnabled(boolean e) {
        // Saves the preference; an enabled sound shows the sound-off icon and a disabled one shows
        // the sound-on icon.
        QuizPrefs.soundEnabled = e;
        QuizPrefs.savePreferences();

        ((ImageButton)findViewById(R.id.demo_container)).setImageDrawable(ContextCompat.getDrawable( this, QuizPrefs.soundEnabled?R.drawable.ic_sound_off_24dp:R.drawable.ic_sound_on_24dp));
    }

    /**
     * This receives touches from the GL surface listener in the surface's coordinates. Down
     * records the point and selects at it. Move pushes the delta since the last event, divided by
     * -100, into SigApplication, so moving 50 px right gives -0.5. Up resets the point to -1 and
     * zeroes both values.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX= event.getX();
            touchY = event.getY();

            renderer.selectAt(event.getX(), event.getY());
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = -1;
            touchY = -1;
            SigApplication.setContentWidth(0);
            SigApplication.setContentHeight(0);
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX, deltaY;
            deltaX = event.getX() - touchX;
            deltaY = event.getY() - touchY;

            touchX = event.getX();
            touchY = event.getY();
            SigApplication.setContentWidth(deltaX / -100);
            SigApplication.setContentHeight(deltaY / -100);

            return true;
        }

        // Any other action, such as a cancel, waits 15 ms and then goes to the default handling.
        try { Thread.sleep(15); } catch (Exception e) {}

        return super.onTouchEvent(event);
    }

    /**
     * A Runnable that relaunches RegleActivity for a signal. It holds the activity and signal
     * through WeakReferences, so a posted launch does not keep them reachable. If either has been
     * collected when it runs, nothing is started.
     */
    public static final class IntentLauncher implements Runnable {
        private final WeakReference regleRef;
        private final WeakReference activityRef;
        private final boolean clearTaskFlag;

        public void run() {
            Activity activity = (Activity) this.activityRef.get();
            final Signal reg = this.regleRef != null ? (Signal) this.regleRef.get() : null;
            if (activity != null && reg != null) {
                Intent intent = new Intent(activity, RegleActivity.class);

                // With the flag set, the launch clears the activities above any existing instance
                // and keeps the new one out of history.
                if (this.clearTaskFlag) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                intent.putExtra("com.xf.sig.RegleActivity.MESSAGE", RegleActivity.buildRegleMessage(reg));
                activity.startActivity(intent);
            }

        }

        /**
         * The two-argument form launches without extra intent flags.
         */
        public IntentLauncher(Activity activity, Signal regle) {
            this(activity, regle, false);
        }

        public IntentLauncher(Activity activity, Signal regle, boolean clearTaskFlag) {
            this.regleRef = new WeakReference(regle);
            this.activityRef = new WeakReference(activity);
            this.clearTaskFlag = clearTaskFlag;
        }
    }
}
