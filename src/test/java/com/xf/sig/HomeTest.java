/*
 * Robolectric tests of the home screen. The first test requires the visible home buttons, in
 * layout order, to start exactly the listed screens. The second requires the up arrow of the quiz
 * list, a quiz, the sounds list, both searches and About to start the home activity with
 * FLAG_ACTIVITY_CLEAR_TOP. It also checks that the overflow icons draw light. The third requires
 * that a fresh start reports nothing bought. Native graphics mode makes icons draw real pixels,
 * which the light check reads.
 */
package com.xf.sig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.activity.AboutActivity;
import com.xf.sig.activity.IllustratedActivity;
import com.xf.sig.activity.PurchaseActivity;
import com.xf.sig.activity.SearchActionsActivity;
import com.xf.sig.activity.SearchSignauxActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.activity.SignauxDeManoeuvreActivity;
import com.xf.sig.activity.SignauxDetresseActivity;
import com.xf.sig.activity.SignauxSonoresParVisibiliteReduiteActivity;
import com.xf.sig.activity.SonsActivity;
import com.xf.sig.activity.quiz.ActivityListOtherQuiz;
import com.xf.sig.activity.quiz.ActivityQuizText;
import com.xf.sig.settings.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.Product;
import app.data.ProductFeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Test
    public void eachHomeButtonOpensItsScreen() throws Exception {
        SigActivity home = StartLauncher.start();
        List<Button> buttons = new ArrayList<>();
        // Buttons are gathered depth-first in child order, so their order is the layout order that
        // the expected list follows.
        collectButtons(home.findViewById(R.id.layoutRoot), buttons);
        List<Class<?>> expected = Arrays.asList(SignauxDetresseActivity.class, SignauxDeManoeuvreActivity.class,
                SignauxSonoresParVisibiliteReduiteActivity.class, SonsActivity.class, SearchSignauxActivity.class,
                SearchActionsActivity.class, ActivityListOtherQuiz.class, IllustratedActivity.class,
                AboutActivity.class, PurchaseActivity.class);
        List<String> opened = new ArrayList<>();
        for (Button button : buttons) {
            // Hidden buttons are skipped, so the ten expected screens must match the visible
            // buttons one for one.
            if (button.getVisibility() != View.VISIBLE) continue;
            button.performClick();
            // getNextStartedActivity takes the intent off the queue, so each click's start is read
            // once; a click that starts nothing gives null and the test fails here.
            opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        List<String> names = new ArrayList<>();
        for (Class<?> c : expected) names.add(c.getName());
        assertEquals(names, opened);
    }

    /** The up arrow of the quiz list, a quiz, a list, the searches and About goes home as the home view does. */
    @Test
    public void upArrowGoesHome() throws Exception {
        SigActivity home = StartLauncher.start();
        home.onTestsClicked(null);
        ActivityListOtherQuiz quizzes = Nav.open(home, ActivityListOtherQuiz.class);
        while (shadowOf(quizzes).getNextStartedActivity() != null) ;
        ((ViewGroup) first(quizzes.getWindow().getDecorView(), RecyclerView.class)).getChildAt(0).performClick();
        // The loop above empties the quiz list's queue of started intents, and the click on its
        // list's first row is what leads to the quiz screen taken here.
        List<Activity> screens = new ArrayList<>(Arrays.asList(quizzes, Nav.open(quizzes, ActivityQuizText.class)));
        home.onSonsClicked(null);
        screens.add(Nav.open(home, SonsActivity.class));
        home.onSearchSignauxClicked(null);
        screens.add(Nav.open(home, SearchSignauxActivity.class));
        home.onSearchKeywordClicked(null);
        screens.add(Nav.open(home, SearchActionsActivity.class));
        home.onAboutClicked(null);
        screens.add(Nav.open(home, AboutActivity.class));
        // Both toolbars' overflow icons must draw light, checked by their most opaque pixel.
        assertTrue("home's overflow is light on the bar", light(((Toolbar) home.findViewById(R.id.toolbar)).getOverflowIcon()));
        assertTrue("about's too", light(((Toolbar) screens.get(screens.size() - 1).findViewById(R.id.toolbar2)).getOverflowIcon()));
        for (Activity screen : screens) {
            // About's bar has the id toolbar2; every other screen here uses toolbar_main.
            ViewGroup toolbar = screen.findViewById(screen instanceof AboutActivity ? R.id.toolbar2 : R.id.toolbar_main);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // Every ImageButton in the bar is clicked, the up arrow among them.
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            }
            Screens.idle(300);
            Intent up = Nav.started(screen);
            assertEquals(SigActivity.class.getName(), up.getComponent().getClassName());
            // Masking with the flag checks that CLEAR_TOP is set, whatever other flags the intent
            // carries.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Test
    public void premiumGatesReadUnpaid() throws Exception {
        SigActivity home = StartLauncher.start();
        assertFalse(home.isPurchased(Product.PREMIUM));
        assertFalse(home.hasFeature(ProductFeature.TESTS));
        assertFalse(home.hasFeature(ProductFeature.COLREGS_REGULATION_ILLUSTRATIONS));
    }

    /** Whether the icon's most opaque pixel is light. */
    private static boolean light(Drawable icon) {
        // A 48 by 48 ARGB bitmap, with the icon scaled to fill it.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        int best = 0;
        // Index i walks the bitmap row by row, with x = i % 48 and y = i / 48; i = 50, for
        // example, is pixel (2, 1). best starts at 0, whose alpha is 0, and the strict comparison
        // keeps the first pixel of highest alpha. A fully transparent icon leaves best at 0, which
        // reads as not light.
        for (int i = 0; i < 48 * 48; i++) if (Color.alpha(bitmap.getPixel(i % 48, i / 48)) > Color.alpha(best)) best = bitmap.getPixel(i % 48, i / 48);
        // A luminance above one half counts as light.
        return Color.luminance(best) > 0.5f;
    }

    private static View first(View view, Class<?> type) {
        // The view itself is checked before its children, and the search goes depth-first in child
        // order, so the first match in layout order is returned.
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void collectButtons(View view, List<Button> out) {
        if (view instanceof Button) out.add((Button) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectButtons(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
