/*
 * Base for the app's activities: each one gets a context wrapped in the configured language, a
 * crash handler, optional vibration, and a one-stream SoundPool with one preloaded sample per
 * SignalDrawer value. playSound stops the current stream before starting a new sample. The static
 * playingSoundId and playingSoundCode let any caller ask isPlayingSound what is sounding. Pause,
 * stop and destroy silence the activity, and subclasses supply the home and sound-toggle handlers.
 */
package com.xf.sea.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import app.sea.core.AppConfig;
import app.sea.core.AppSettings;
import app.sea.core.Strings;
import app.sea.core.model.signal.SignalDrawer;

import com.xf.sea.util.ActivityUtils;
import com.xf.sea.util.AppLanguage;
import com.xf.sea.util.CrashHandler;
import com.xf.sea.util.VibratorHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Apply language to all activities and play sound when configured.
 */
public abstract class AbstractActivity extends AppCompatActivity {
    /**
     * Static, so every activity shares it; isPlayingSound compares it without regard to case.
     */
    public static String playingSoundCode = "";
    public static final int NO_SOUND = -1;
    /**
     * Static sample ID of the last sound played, or NO_SOUND once clearSound has run.
     */
    private static int playingSoundId;
    private int playingStreamId;
    private static final String TAG = AbstractActivity.class.getSimpleName();
    private static final int MAX_STREAMS = 1;

    private Map<SignalDrawer, Integer> soundMap = new HashMap<SignalDrawer, Integer>();
    private SoundPool soundPool;
    /**
     * Turns true on the first load-complete callback of any sample, whatever its status.
     */
    private boolean soundPoolLoaded;
    /**
     * Kept so HomeClickTransition can scale the same view back up.
     */
    View view;
    private VibratorHelper vibrator;

    private void initSoundPool() {
        // SoundPool.Builder and AudioAttributes exist only from API 21; older devices use the
        // constructor with the music stream.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder soundPoolLolliPopBuilder = new SoundPool.Builder();
            soundPoolLolliPopBuilder.setAudioAttributes(attrs).setMaxStreams(MAX_STREAMS);
            soundPool = soundPoolLolliPopBuilder.build();
        } else {
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool,
                                       int sampleId,
                                       int status) {
                soundPoolLoaded = true;
            }
        });
        SignalDrawer[] soundCodes = SignalDrawer.values();
        for (SignalDrawer soundCode : soundCodes) {
            // load is asynchronous: the ID comes back at once, but playback waits for
            // soundPoolLoaded.
            int soundId = soundPool.load(this, soundCode.getSoundResId(), 1);
            soundMap.put(soundCode, soundId);
            Log.i(TAG, "Loaded sound " + soundCode.name() + " with id " + soundId);
        }
    }

    public static boolean isPlayingSound(String code) {
        // True only when a sample is set and the codes match, e.g. stored "abc" with argument
        // "ABC".
        return NO_SOUND != playingSoundId && AbstractActivity.playingSoundCode.equalsIgnoreCase(code);
    }

    public static void setPlayingSoundId(int playingSoundId) {
        AbstractActivity.playingSoundId = playingSoundId;
    }

    /**
     * Defines language at creation.
     **/
    @Override
    protected void attachBaseContext(Context baseContext) {
        AppLanguage lang = AppLanguage.fromCode(AppSettings.language, AppLanguage.EN);
        // Wrapping before super.attachBaseContext makes the activity's resource lookups use this
        // locale.
        baseContext = ActivityUtils.wrapWithLanguage(baseContext, lang);
        Log.i(TAG, "Setting language to " + lang.getLocale().getLanguage());
        super.attachBaseContext(baseContext);
    }

    public void clearSound() {
        // soundPool must already exist, so onCreate has to have run first.
        soundPool.stop(playingStreamId);
        AbstractActivity.setPlayingSoundId(NO_SOUND);
        soundPool.autoPause();
    }

    public boolean hasVibrator() {
        return vibrator != null && vibrator.hasVibrator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultUncaughtExceptionHandler is static on Thread, so this covers every thread of
        // the process, not just the current one.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(new CrashHandler());
        AppConfig.initialize();
        if (AppConfig.vibratorEnabled) {
            vibrator = new VibratorHelper(this);
        }
        initSoundPool();
        if (AppConfig.debug) {
            Log.i(TAG, "hasVibrator?" + hasVibrator());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hasVibrator()) {
            vibrator.cancel();
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    public abstract void onHomeClicked(View view);

    public void onHomeClicked(View view, Class<?> activityClass) {
        this.view = view;
        // Shrinks the view to half size over 100 ms; HomeClickTransition then restores it and
        // launches activityClass, about 200 ms in all.
        view.animate().setStartDelay(0).setDuration(100).scaleX(0.5f).scaleY(0.5f)
                .withEndAction(new HomeClickTransition(this, activityClass));
    }

    public void onMadeOfBlueClicked(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(Strings.sea_urlMadeOfBlue)));
        startActivity(browserIntent);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSound();
        if (soundPool != null) {
            soundPool.autoPause();
        }
        if (hasVibrator()) {
            vibrator.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        clearSound();
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }

    public void playSound(SignalDrawer soundCode) {
        // Does nothing when sound is off or no sample has finished loading yet.
        if (AppSettings.soundEnabled && soundPoolLoaded) {
            clearSound();
            // initSoundPool loaded every SignalDrawer value, so the lookup finds an ID to unbox.
            setPlayingSoundId(soundMap.get(soundCode));
            // Full left and right volume, priority 1, no loop (0) and normal rate (1).
            playingStreamId = soundPool.play(playingSoundId, 1, 1, 1, 0, 1);
        }
    }

    abstract public void setSoundEnabled(boolean soundEnabledCheckBoxId);
}
