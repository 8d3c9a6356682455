/*
 * Holds app-wide state in static fields and sets it up once in onCreate. Setup covers the tracing
 * and StrictMode switches, the storage directory, package version data, fixed settings on g_2, the
 * overlay, quiz preferences and the resolved language, and ends by starting texture loading and an
 * Initializer. Screens read this state through static members such as getInstance, versionCode,
 * trimCaches and the content size set through setContentWidth and setContentHeight. A lifecycle
 * callback points currentActivity at the activity last created, started or resumed, and clears it
 * on pause.
 */
package com.xf.sig;

import core.Initializer;

import app.ui.AppUtils;
import app.ui.ActiveOverlay;
import app.ui.LruCache;

import X0.g_2;

import object3d.Logger;
import object3d.TextureManager;

import ui.animation.ViewAnimHelper;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.xf.sig.activity.PurchaseActivity;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.util.LanguageEnum;

import app.tracking.MapVendor;

import app.ui3.BillingUpdateHandler;

import effects.TextureLoader;
import effects.TextureLoadTask;

import rule.text.RuleTextProvider;

import app.data.QuizPrefs;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.data.Product;

public class SigApplication extends Application {
    private static final String TAG = SigApplication.class.getSimpleName();
    private BillingUpdateHandler helper;
    public static boolean DEBUG = false;
    public static long firstInstallTime;
    public static boolean strictMode = false;
    public static boolean tracing = false;
    /**
     * Evaluated once at class load while DEBUG still holds false, so the prefix is "Sig". Flipping
     * DEBUG later, as DebugActivity does, does not change it; getLogFile uses it to name the log
     * file.
     */
    public static String logPrefix = DEBUG ? "zSig" : "Sig";
    public static boolean showHints = false;
    private static File storageDir;
    public static boolean logEnabled = false;
    public static boolean tracking = false;
    public static MapVendor store = MapVendor.GOOGLE;
    public static int versionCode = -1;
    public static String versionName = "?";
    /**
     * Final and fixed from the initial DEBUG at class load, so it is 15.
     */
    public static final int logLimit = DEBUG ? 10 : 15;
    public static Bitmap splashBitmap;
    /**
     * Shared cache built with 20 as its argument; trimCaches empties it under memory pressure.
     */
    public static LruCache objectCache = new LruCache(20);
    /**
     * Assigned first thing after the tracing and StrictMode setup in onCreate; getInstance returns
     * null before that.
     */
    private static SigApplication instance = null;

    /**
     * Returns at once unless AppUtils reports low memory. Otherwise it clears the object cache,
     * releases every loaded texture and the active overlay, runs the two Y0.b_2 calls and requests
     * a garbage collection.
     */
    public static void trimCaches() {
        if (!AppUtils.isMemoryLow()) return;

        if (DEBUG) Log.i(TAG, "@@@Low memory, clearing object cache, textures, and bitmap cache...");
        objectCache.clear();

        // The two debug logs bracket releaseAll, so the before and after memory usage can be
        // compared.
        if (DEBUG) Log.i(TAG, "@@@Cleaning texture manager memory (" + TextureManager.getInstance().getMemoryUsage() + "bytes)...");
        TextureLoader.getInstance().releaseAll();
        if (DEBUG) Log.i(TAG, "@@@Cleaned texture manager memory (" + TextureManager.getInstance().getMemoryUsage() + "bytes).");
        ActiveOverlay.getOverlay().release();
        Y0.b_2.c();
        Y0.b_2.a();
        System.gc();
        AppUtils.isMemoryLow();
    }

    public static SigApplication getInstance() {
        return instance;
    }

    public static File getLogFile() {
        // Builds <storage dir>/<logPrefix>.log, which is .../Sig.log with the default prefix.
        return new File(new File(getStorageDirPath()).getAbsolutePath() + File.separator + logPrefix + ".log");
    }

    public static String getStorageDirPath() {
        // Throws NullPointerException if called before onCreate assigns storageDir.
        return storageDir.getAbsolutePath();
    }

    /**
     * Raw map that onCreate fills with a display name per store. getStoreName casts the value back
     * to String and returns null for a vendor that was never put.
     */
    public static Map storeNames = new HashMap<MapVendor, String>();

    public static String getStoreName(MapVendor vend) {
        return (String) storeNames.get(vend);
    }

    public static View findContentView(View view) {
        return findChildView(view, R.id.content_home);
    }

    /**
     * findViewById yields null when the id is absent under the view, and toggleView relies on
     * that.
     */
    public static View findChildView(View view, int id) {
        return view.findViewById(id);
    }

    public DisplayMetrics getDisplayMetrics2() {
        return getResources().getDisplayMetrics();
    }

    public int getDensityDpi() {
        return getDisplayMetrics2().densityDpi;
    }

    /**
     * Both stay 0 until a caller sets them through the setters; nothing in this class computes
     * them.
     */
    private static float contentWidth = 0f, contentHeight = 0f;

    public static float getContentWidth() {
        return contentWidth;
    }

    public static float getContentHeight() {
        return contentHeight;
    }

	/**
	 * Shows a remove-ads snackbar with an "OK" action that launches the premium purchase flow;
	 * 7500 is passed as the duration argument.
	 */
	public static void showPurchasePrompt(final BaseActivity ac) {
		AppUtils.showSnackbar(ac, ac.getString(R.string.remove_ads),
				"OK", 2131034137,
				v -> openPurchase(ac, v), 7500);
	}

	private static void openPurchase(BaseActivity ac, View v) {
		new PurchaseActivity.PurchaseLauncher(ac, Product.PREMIUM).run();
	}

	/**
	 * Recreates an empty log file in the storage directory and runs logcat with -d -f to dump the
	 * current buffer into it. The started process is not waited for, so the file may still be
	 * filling when this returns, and I/O errors are only printed.
	 */
	private static void writeLogcat() {
        try {
            File logcatWriteDir = new File(getStorageDirPath());
            if (!logcatWriteDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                logcatWriteDir.mkdirs();
            }
            File tmpLogcatFile = getLogFile();
            // Deleting first matters because createNewFile returns false for an existing file,
            // which would make the next check throw.
            if (tmpLogcatFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                tmpLogcatFile.delete();
            }
            if (!tmpLogcatFile.createNewFile()) {
                throw new IOException("Could not create log activity :(");
            }
            String logcatCmd = "logcat -d -v time -f " + tmpLogcatFile.getAbsolutePath();
            Runtime.getRuntime().exec(logcatCmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps currentActivity on the activity last created, started or resumed.
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared on pause, so it stays null until the next create, start or resume.
                currentActivity = null;
            }
        });
    }

    protected Activity currentActivity;

    public static void setContentWidth(float w) {
        SigApplication.contentWidth = w;
    }

    public static void setContentHeight(float h) {
        SigApplication.contentHeight = h;
    }

    public static int toggleSidebar(View parent) {
        return toggleView(parent, R.drawable.ic_item_details_food_grey600_36dp,
                R.drawable.ic_arrow_forward_gray_24dp);
    }


    /**
     * Flips the content_home view under parent and swaps the splitButton background, returning the
     * new visibility. If no content view exists it changes nothing and returns GONE. Example: a
     * visible view is set GONE, collapse runs, bgHidden is applied and GONE is returned. When a
     * content view is found, parent must also contain splitButton.
     */
    public static int toggleView(View parent, int bgHidden, int bgVisible) {
        View cv = findContentView(parent);
        if (cv == null) {
            return View.GONE;
        }
        if (cv.getVisibility() == View.VISIBLE) {
            cv.setVisibility(View.GONE);
            ViewAnimHelper.Companion.collapse(cv);
            parent.findViewById(R.id.splitButton).setBackgroundResource(bgHidden);
            return View.GONE;
        } else {
            ViewAnimHelper.Companion.expand(cv);
            cv.setVisibility(View.VISIBLE);
            parent.findViewById(R.id.splitButton).setBackgroundResource(bgVisible);
            return View.VISIBLE;
        }
    }

    public int getScreenWidth() {
        return this.getDisplayMetrics2().widthPixels;
    }

    public BillingUpdateHandler getHelper() {
        return helper;
    }


    public int getScreenHeight() {
        return this.getDisplayMetrics2().heightPixels;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        trimCaches();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // When enabled, records a method trace and stops it 20000 ms later through a Handler
        // posted on the main thread.
        if (tracing) {
            Debug.startMethodTracing("traceView.log");
            new Handler().postDelayed(() -> Debug.stopMethodTracing(), 20000);
        }
        if (strictMode) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectCustomSlowCalls().
                    penaltyLog().penaltyFlashScreen().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedClosableObjects().
                    detectLeakedRegistrationObjects().detectActivityLeaks().penaltyLog().build());
        }
        instance = this;
        registerLifecycleCallbacks();

        // Falls back to the external storage root when the app-specific directory is unavailable;
        // mkdirs then makes sure it exists before any log or file use.
        if ((storageDir = getExternalFilesDir(null)) == null) {
            storageDir = Environment.getExternalStorageDirectory();
        }
        //noinspection ResultOfMethodCallIgnored
        new File(getStorageDirPath()).mkdirs();
        PackageManager pm = getPackageManager();
        try {
            // If the lookup fails, versionCode stays -1 and versionName stays "?".
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
            firstInstallTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            if (DEBUG) {
                Log.w(TAG, "Cannot retrieve manifest infos ! : " + localNameNotFoundException.getMessage(),
                        localNameNotFoundException);
            }
        }
        // Placed after storageDir is set because writeLogcat builds its paths from it.
        if (DEBUG) writeLogcat();
        splashBitmap = AppUtils.loadScaledBitmap(getResources(), R.drawable.viet_xe_may);
        Logger.setLogLevel(0);
        g_2.q = g_2.p = 0.0039f;
        g_2.H = true;
        g_2.i = 30000.0f;
        g_2.x = g_2.y = g_2.G = true;
        g_2.d = 5000;
        g_2.s = false;
        ActiveOverlay.show(this, 512);
        // Preferences are loaded before languageCode is read below.
        QuizPrefs.loadPreferences();
        storeNames.put(MapVendor.GOOGLE, getString(R.string.google_play));

        // The first system locale and the stored code feed LanguageEnum.resolve. The resolved
        // language code is written back and saved, so later starts read the resolved value.
        LocaleListCompat systemLanguages = ConfigurationCompat.getLocales(getResources().getConfiguration());
        Locale sysLocale = systemLanguages.get(0);
        LanguageEnum newLanguage = LanguageEnum.resolve(QuizPrefs.languageCode, sysLocale);
        QuizPrefs.languageCode = newLanguage.getLocale().getLanguage();

        QuizPrefs.savePreferences();
        AppUtils.wrapContextWithLocale(this, newLanguage);
        RuleTextProvider.getInstance();
        helper = new BillingUpdateHandler((BaseActivity) currentActivity);
        // Counts app starts and saves again, so the count persists even if a later step fails.
        ++QuizPrefs.appStartCount;
        QuizPrefs.savePreferences();
        new TextureLoadTask(this).execute();
        // Initializer failures are logged, not rethrown, so startup finishes.
        try {
            new Initializer();
        } catch (Exception e) {
            Log.e(TAG, "Critical problem", e);
        }
    }

    @Override
    public void onTerminate() {
        // Null check guards release when no overlay was created.
        if (ActiveOverlay.getOverlay() != null) {
            ActiveOverlay.getOverlay().release();
        }
        super.onTerminate();

    }


}
