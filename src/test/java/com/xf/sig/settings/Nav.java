package com.xf.sig.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.xf.sig.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user's taps lead to: the screen that an activity started, and the sheet it showed. */
public final class Nav {
    private Nav() {
    }

    /** The intent that the activity started last; fails if it started none. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        return intent;
    }

    /** Builds the screen of the given class that the activity started. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.idle(500);
        return screen;
    }

    /** The sheet shown last, of the given class. */
    public static <T extends Dialog> T sheet(Class<T> cls) {
        Screens.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a sheet is shown", dialog);
        assertEquals(cls, dialog.getClass());
        return cls.cast(dialog);
    }

    /** Saves a PNG of a sheet's window under target/screens/, as Screens does for a screen. */
    public static void save(Dialog dialog, String name) throws IOException {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF9E9E9E);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
