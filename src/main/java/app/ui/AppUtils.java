/*
 * Static helpers used across screens: resource lookup by name, reading raw text and bitmaps, text
 * and angle formatting, unit conversion, drawables, short view animations, snackbars, and starting
 * activities or other apps. The only state is a static map of list scroll positions, written by
 * saveScrollPosition and read by restoreScrollPosition under the same key.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.xf.sig.SigApplication;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.util.LanguageEnum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import object3d.Color2;

/**
 * Static helpers shared by the screens, the scene and the resource lookups.
 */
public final class AppUtils {
    /**
     * Scroll positions by caller-chosen key, kept as long as the class stays loaded; saving under
     * the same key again overwrites the old value.
     */
    private static final Map<String, Integer> scrollPositions = new HashMap<>();

    private AppUtils() {
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    // --- resources by name ---

    public static int getStringResourceId(Context context, String name, String packageName) {
        return context.getResources().getIdentifier(name, "string", packageName);
    }

    /**
     * getIdentifier returns 0 for an unknown name, which gives null here instead of an exception
     * from getString.
     */
    public static String getStringByName(Context context, String name, String packageName) {
        int id = getStringResourceId(context, name, packageName);
        return id == 0 ? null : context.getString(id);
    }

    public static int getDrawableResourceId(Resources res, String name, String packageName) {
        return res.getIdentifier(name, "drawable", packageName);
    }

    public static int getRawResourceId(Resources res, String name, String packageName) {
        return res.getIdentifier(name, "raw", packageName);
    }

    public static String getStringOrEmpty(Context context, int resId) {
        return resId == 0 ? "" : context.getString(resId);
    }

    public static String getStringIfNotEmpty(Context context, int resId) {
        return getStringOrEmpty(context, resId);
    }

    public static int getColorCompat(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static String colorToHexString(Context context, int colorRes) {
        // The mask drops the alpha byte, so a colour of 0x80FF8800 formats as "#FF8800", always
        // six upper-case hex digits.
        return String.format("#%06X", 0xFFFFFF & context.getColor(colorRes));
    }

    public static Color2 toRgbColor(int colorRes, Context context) {
        int c = context.getColor(colorRes);
        return new Color2((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF);
    }

    public static String readRawResourceText(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // All bytes are gathered before decoding, so a UTF-8 character split across two 4 KB
            // reads still decodes whole; read returns -1 at the end, which stops the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure gives null, so callers must handle a missing text; try-with-resources
            // still closes the stream.
            return null;
        }
    }

    public static Bitmap decodeBitmap(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    public static Bitmap loadScaledBitmap(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int width, int height) {
        // The smaller ratio keeps the aspect ratio inside the box: 400x200 into 100x100 gives
        // scale 0.25 and a 100x50 result.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        // Math.max(1, ...) keeps each side at least one pixel, since createScaledBitmap rejects a
        // zero size.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static void saveBitmapAsPng(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // --- text ---

    public static void setHtmlText(TextView view, String html) {
        view.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void applyHtmlToChildren(View view) {
        if (view instanceof TextView) {
            // Reparses the view's current text as HTML; toString drops any styling already on it,
            // so only the plain characters are parsed.
            setHtmlText((TextView) view, ((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) applyHtmlToChildren(group.getChildAt(i));
        }
    }

    public static String truncateText(String text, int max) {
        // For max of at least 1 the result never exceeds max characters: "Bonjour" with max 5
        // gives "Bonj…"; text must not be null.
        return text.length() <= max ? text : text.substring(0, Math.max(0, max - 1)) + "…";
    }

    public static String capitalizeFirst(String text) {
        return text == null || text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String capitalize(String text) {
        return text == null || text.isEmpty() ? text
                : Character.toUpperCase(text.charAt(0)) + text.substring(1).toLowerCase();
    }

    public static DecimalFormat createDecimalFormat(String pattern) {
        return new DecimalFormat(pattern);
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    // --- geometry ---

    public static float normalizeAngle(float angle) {
        // Java's % keeps the sign of the dividend, so -30 stays -30 and is shifted to 330, while
        // 725 becomes 5.
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    public static int normalizeAngleInt(int angle) {
        // The final % 360 keeps the result in 0 to 359 even if rounding lands on 360.
        return Math.round(normalizeAngle(angle)) % 360;
    }

    public static boolean isAngleBetween(float start, float end, float angle) {
        start = normalizeAngle(start);
        end = normalizeAngle(end);
        angle = normalizeAngle(angle);
        // Both bounds are inclusive; when start is past end the range wraps through 0: start 350
        // and end 10 accept 5 and 355 but not 180.
        return start <= end ? angle >= start && angle <= end : angle >= start || angle <= end;
    }

    /**
     * Angle of the line from the second point to the first, counter-clockwise from +x, in radians
     * (0 to 2 pi): the turn that faces a camera at the first point toward the second is -pi/2 minus it.
     */
    public static float angleBetweenPoints(float x1, float z1, float x2, float z2) {
        // atan2 gives -pi to pi and the degree normalization lifts negatives: x1 - x2 = 0 and z1 -
        // z2 = -1 give -90 degrees, then 270, returned as 3 pi/2.
        return (float) Math.toRadians(normalizeAngle((float) Math.toDegrees(Math.atan2(z1 - z2, x1 - x2))));
    }

    public static double metersToNauticalMiles(double meters) {
        // One nautical mile is exactly 1852 m, so 3704 m gives 2.0.
        return meters / 1852.0;
    }

    public static int toPixels(int unit, float value) {
        // Uses the system display metrics rather than a context's, unlike dpToPx, which takes the
        // caller's Resources.
        return Math.round(TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics()));
    }

    public static int dpToPx(Resources res, int dp) {
        // 16 dp at a density of 2.0 gives 32 px; the float result is rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }

    // --- drawables ---

    public static GradientDrawable createRoundedDrawable(int fillColor, int strokeColor, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(1, strokeColor);
        d.setCornerRadius(radius);
        return d;
    }

    public static StateListDrawable createPressedStateDrawable(Drawable pressed, Drawable normal) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so the pressed entry must be added before it.
        d.addState(new int[]{}, normal);
        return d;
    }

    // --- views and animation ---

    public static void animatePressFeedback(View view) {
        // The second animation starts only from withEndAction, so the view shrinks to 90% over 80
        // ms, then returns to full size over another 80 ms.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()).start();
    }

    public static void scheduleScaleBounce(Activity activity, View view) {
        // Same two-step pattern as animatePressFeedback, but growing to 120% over 100 ms and back
        // over 100 ms.
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()).start();
    }

    public static void performHapticFeedback2(Activity activity) {
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public static boolean isViewVisibleOnScreen(View view) {
        // isShown needs the view and every ancestor to be visible and attached;
        // getGlobalVisibleRect adds that some part of it is on screen and not clipped away.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    public static void enableOptionalIcons(Menu menu) {
        if (menu == null) return;
        try {
            // getDeclaredMethod searches only the runtime class itself, so this works only when
            // that class declares setOptionalIconsVisible; setAccessible allows the call if the
            // method is not public.
            Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(menu, true);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // A menu without optional icons keeps its default look.
        }
    }

    public static void saveScrollPosition(Activity activity, RecyclerView view, String key) {
        // Only LinearLayoutManager and its subclasses report a first visible row; other managers
        // leave any earlier value under the key.
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            scrollPositions.put(key, ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    public static void restoreScrollPosition(Activity activity, RecyclerView view, String key) {
        Integer position = scrollPositions.get(key);
        // A missing key, 0, and the -1 that findFirstVisibleItemPosition gives for an empty list
        // all leave the list where it is.
        if (position != null && position > 0) view.scrollToPosition(position);
    }

    // --- snackbars ---

    private static Snackbar makeSnackbar(Activity activity, String text, int ms, int colorRes) {
        // Anchored to the activity's content view; a colour of 0 keeps the snackbar's default
        // background.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, ms);
        if (colorRes != 0) snackbar.getView().setBackgroundColor(activity.getColor(colorRes));
        return snackbar;
    }

    public static Snackbar showSnackbar(BaseActivity activity, String text, String action, int colorRes,
                                        View.OnClickListener listener, int ms) {
        Snackbar snackbar = makeSnackbar(activity, text, ms, colorRes);
        snackbar.setAction(action, listener);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showSnackbar(Activity activity, String text, int ms, int maxLines, int colorRes,
                                        int actionRes, View.OnClickListener listener) {
        Snackbar snackbar = makeSnackbar(activity, text, ms, colorRes);
        TextView textView = findTextView(snackbar.getView());
        // The first TextView found depth-first gets the line limit; if none is found the limit is
        // skipped.
        if (textView != null) textView.setMaxLines(maxLines);
        // actionRes is read only when a listener is given, so it may be 0 otherwise.
        if (listener != null) snackbar.setAction(activity.getString(actionRes), listener);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showSnackbarDefault(Activity activity, String text, int ms) {
        Snackbar snackbar = makeSnackbar(activity, text, ms, 0);
        snackbar.show();
        return snackbar;
    }

    public static void showShareSnackbar(Activity activity, String text, File file, String mimeType) {
        Snackbar snackbar = makeSnackbar(activity, text, 7500, 0);
        snackbar.setAction(android.R.string.ok, v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(mimeType);
            // The authority must match a FileProvider declared under this package name plus
            // ".fileprovider", and the file must lie in a path it exposes, or getUriForFile throws
            // IllegalArgumentException.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
            activity.startActivity(Intent.createChooser(share, text));
        });
        snackbar.show();
    }

    /**
     * Depth-first search that returns the view itself if it is a TextView, else the first TextView
     * among its descendants, or null when there is none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // --- activities, permissions, packages ---

    public static boolean hasPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissionIfNeeded(Activity activity, String permission, int requestCode) {
        // The answer arrives later in the activity's onRequestPermissionsResult with the same
        // requestCode.
        if (!hasPermission(activity, permission)) activity.requestPermissions(new String[]{permission}, requestCode);
    }

    public static void restartActivity(Activity activity) {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }

    public static void openMainActivity(Activity activity) {
        Intent intent = new Intent(activity, SigActivity.class);
        // CLEAR_TOP removes activities above an existing SigActivity in the task, so the user
        // lands on the main screen; the calling activity is then finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static Context wrapContextWithLocale(Context context, LanguageEnum language) {
        // Copying the configuration avoids editing the live object in place, but
        // updateConfiguration still applies the locale to the given context's resources as well as
        // to the returned context.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(language.getLocale());
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    public static String[] getAvailableLanguages() {
        return Resources.getSystem().getAssets().getLocales();
    }

    public static boolean isMemoryLow() {
        SigApplication app = SigApplication.getInstance();
        if (app == null) return false;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.lowMemory;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchPackage(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) activity.startActivity(intent);
    }

    public static void openMarketPage(Activity activity, String storeUrl, String packageName) {
        try {
            // Tries the market: scheme first; if no app handles it, storeUrl with the package name
            // appended is opened instead, so storeUrl must end where the id goes.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl + packageName)));
        }
    }
}
