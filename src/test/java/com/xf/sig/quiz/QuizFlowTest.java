/*
 * Robolectric tests that drive the quiz screens through real taps and check what they store.
 * openList starts the app, taps home's tests button and builds the list activity from the intent
 * it started; openRow taps one of its five rows and builds the quiz activity the same way. answer
 * reads the question on screen back from the saved QuizContext and taps the right or a wrong
 * choice, then the next button; playChoices repeats that for every question, and review walks the
 * answers again until the activity finishes. Scores are read back through QuizPrefs, and the
 * premium purchase that unlocks rows 2 to 4 is undone after each test.
 */
package com.xf.sig.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.BaseActivity2;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.activity.quiz.ActivityListOtherQuiz;
import com.xf.sig.activity.quiz.ActivityQuizInput;
import com.xf.sig.activity.quiz.ActivityQuizSoundToText;
import com.xf.sig.activity.quiz.ActivityQuizText;
import com.xf.sig.activity.quiz.ActivityQuizTextToSound;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.store.google.BillingDataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import answer.SignalAnswer;
import app.data.Product;
import app.data.QuizPrefs;
import quiz.Question;
import quiz.QuizContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quizzes as a user plays them: from home's tests button to the list, into a quiz, through
 * its answers and its review, and back to the list with the best score.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizFlowTest {

    /**
     * The four choice views of the quizzes whose answers are texts; answer taps entry i for the
     * question's answer i, so the order here is taken as the order of getAnswers.
     */
    private static final int[] TEXT_RADIOS = {R.id.leadingDescriptiveTextView, R.id.horizontalDummyView, R.id.topRightButton, R.id.midIcon};
    /**
     * The four choice views of quiz D, whose answers are sounds, indexed the same way as
     * TEXT_RADIOS.
     */
    private static final int[] SOUND_RADIOS = {R.id.rbSortByDate, R.id.rbSortByName, R.id.rbSortBySort, R.id.rbSortByDuration};
    /**
     * The symbol at index i is typed by tapping KEYS[i], so both keep the same length and order; a
     * symbol missing here gives indexOf -1 and an out-of-bounds index into KEYS.
     */
    private static final String KEY_SYMBOLS = "-.*#@$~!";
    private static final int[] KEYS = {R.id.contentFilter, R.id.dismissButton, R.id.centerContentLayout, R.id.primaryBody,
            R.id.contentFilterLayout, R.id.centerContentLayout2, R.id.descriptiveButton2, R.id.centerContentLayout3};

    /**
     * Consumes the premium purchase after every test, so a test that bought premium does not leave
     * rows 2 to 4 unlocked for the next; premiumQuizzesStayLockedWhileUnpaid counts on starting
     * unpaid.
     */
    @After
    public void unpay() {
        premium().consumeInappPurchase(Product.PREMIUM.getSku());
    }

    @Test
    public void quizAIsPlayedToItsScoreAndReview() throws Exception {
        ActivityListOtherQuiz list = openList();
        Screens.save(list, "quiz_list");
        Activity quiz = openRow(list, 0, ActivityQuizText.class);
        Screens.save(quiz, "quiz_a");
        // A purchase answered while the quiz is open refreshes its menu, which keeps its items once.
        Field bar = BaseActivity2.class.getDeclaredField("menu");
        bar.setAccessible(true);
        int items = ((Menu) bar.get(quiz)).size();
        premium().setPurchasedForTest(Product.PREMIUM.getSku());
        assertEquals(items, ((Menu) bar.get(quiz)).size());
        // Only the first 3 questions are answered rightly, so the stored score is 3 of count as a
        // rounded percentage.
        int count = playChoices(quiz, QuizEnum.A, TEXT_RADIOS, R.id.trailingDescriptiveTextView, 3);
        // With 20 questions this is Math.round(0.15 * 100) = 15.
        assertEquals(Math.round(3f / count * 100), QuizPrefs.getQuizScore(QuizEnum.A));
        saveDialog("quiz_a_result");
        review(quiz, R.id.trailingDescriptiveTextView, count);
    }

    @Test
    public void quizBIsPlayedToItsScore() throws Exception {
        // Row 1 opens quiz B in the sound-to-text screen; a single right answer of 20 would give a
        // score of 5.
        Activity quiz = openRow(openList(), 1, ActivityQuizSoundToText.class);
        Screens.save(quiz, "quiz_b");
        int count = playChoices(quiz, QuizEnum.B, TEXT_RADIOS, R.id.trailingDescriptiveTextView, 1);
        assertEquals(Math.round(1f / count * 100), QuizPrefs.getQuizScore(QuizEnum.B));
        review(quiz, R.id.trailingDescriptiveTextView, count);
    }

    @Test
    public void premiumQuizzesStayLockedWhileUnpaid() throws Exception {
        ActivityListOtherQuiz list = openList();
        // Rows 2, 3 and 4 are the premium quizzes: each tap must start no activity and show a
        // dialog instead, which is dismissed so the next tap's dialog is the latest.
        for (int row = 2; row < 5; row++) {
            rows(list).get(row).performClick();
            assertNull(shadowOf(list).getNextStartedActivity());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Row 2 is tapped once more only to picture the locking dialog.
        rows(list).get(2).performClick();
        saveDialog("quiz_locked");
    }

    @Test
    public void quizCIsPlayedOncePremiumIsBought() throws Exception {
        premium().setPurchasedForTest(Product.PREMIUM.getSku());
        ActivityQuizSoundToText quiz = (ActivityQuizSoundToText) openRow(openList(), 2, ActivityQuizSoundToText.class);
        Screens.save(quiz, "quiz_c");
        int count = playChoices(quiz, QuizEnum.C, TEXT_RADIOS, R.id.trailingDescriptiveTextView, 2);
        // Quiz C has 20 questions, so 2 right answers give 2 / 20 * 100 = 10.
        assertEquals(20, count);
        assertEquals(10, QuizPrefs.getQuizScore(QuizEnum.C));
    }

    @Test
    public void quizDIsPlayedOncePremiumIsBought() throws Exception {
        premium().setPurchasedForTest(Product.PREMIUM.getSku());
        Activity quiz = openRow(openList(), 3, ActivityQuizTextToSound.class);
        Screens.save(quiz, "quiz_d");
        // Quiz D uses its sound choices and R.id.body as its next button.
        int count = playChoices(quiz, QuizEnum.D, SOUND_RADIOS, R.id.body, 5);
        assertEquals(Math.round(5f / count * 100), QuizPrefs.getQuizScore(QuizEnum.D));
        review(quiz, R.id.body, count);

        // A wrong row that holds the gun still shows it on the row's red.
        new QuizContext(QuizEnum.D, () -> Collections.singletonList(new Question(Arrays.asList(
                new SignalAnswer(false, SignalDeDetresseEnum.COUPS_DE_CANON), new SignalAnswer(true, SignalDeDetresseEnum.APPELER_ATTENTION))))).persist();
        // The quiz opened here resumes from the one-question context just persisted, so its only
        // question holds the gun as answer 0 and the right answer as answer 1.
        quiz = openRow(openList(), 3, ActivityQuizTextToSound.class);
        // A wrong answer picks (1 + 1) % 2 = 0, which is the gun.
        answer(quiz, QuizEnum.D, SOUND_RADIOS, R.id.body, false);
        ShadowDialog.getLatestDialog().dismiss();
        // Waits for the review to lay out after the result dialog is closed.
        Screens.idle(1000);
        Screens.save(quiz, "quiz_review_d_gun");
        View gun = ((ViewGroup) quiz.findViewById(R.id.SonBodyPlayLayout)).getChildAt(0);
        // Three parents above the gun's view is the answer row whose background turns red when
        // that answer was wrong.
        View wrong = (View) gun.getParent().getParent().getParent();
        // The row's background and then the gun are drawn into one bitmap the size of the gun, so
        // its middle pixel is the gun drawn over the red.
        Bitmap picture = Bitmap.createBitmap(gun.getWidth(), gun.getHeight(), Bitmap.Config.ARGB_8888);
        wrong.getBackground().draw(new Canvas(picture));
        gun.draw(new Canvas(picture));
        assertEquals(quiz.getColor(R.color.radioButtonTextWrong), ((ColorDrawable) wrong.getBackground()).getColor());
        // The middle pixel differs from the red, so the gun is not hidden by the row's colour.
        assertNotEquals(quiz.getColor(R.color.radioButtonTextWrong), picture.getPixel(gun.getWidth() / 2, gun.getHeight() / 2));
    }

    @Test
    public void quizEIsTypedOncePremiumIsBought() throws Exception {
        premium().setPurchasedForTest(Product.PREMIUM.getSku());
        ActivityQuizInput quiz = (ActivityQuizInput) openRow(openList(), 4, ActivityQuizInput.class);
        // The loop runs once per question; the first 4 are typed rightly and the rest wrongly.
        int count = QuizContext.loadSaved(QuizEnum.E).getQuestionCount();
        for (int i = 0; i < count; i++) {
            // The test takes the first answer as the one to type, and types its signal's suffix
            // symbol by symbol.
            String right = ((SignalAnswer) shown(QuizEnum.E).getAnswers().get(0)).getSignal().getSuffix();
            // A wrong answer is "~", or "!" when the right one is "~", so it always differs from
            // the right one.
            String typed = i < 4 ? right : right.equals("~") ? "!" : "~";
            for (char c : typed.toCharArray()) {
                quiz.findViewById(KEYS[KEY_SYMBOLS.indexOf(c)]).performClick();
            }
            if (i == 0) {
                // A tap on back flashes the key dark, then gives it the colour that the input leaves:
                // green while some remains, grey once it is empty.
                quiz.findViewById(KEYS[0]).performClick();
                Button back = quiz.findViewById(R.id.contentFilterButton);
                back.performClick();
                assertTint(quiz, R.color.md_grey_900, back);
                Screens.idle(300);
                assertTint(quiz, R.color.md_green_A700, back);
                Screens.save(quiz, "quiz_e");
                // One back per typed symbol empties the input, after which the key settles on
                // grey.
                for (char c : typed.toCharArray()) back.performClick();
                Screens.idle(300);
                assertTint(quiz, R.color.md_grey_900, back);
                // The answer is typed again so the question is still answered rightly.
                for (char c : typed.toCharArray()) quiz.findViewById(KEYS[KEY_SYMBOLS.indexOf(c)]).performClick();
            }
            // Called directly with a null view to submit the typed input and move on.
            quiz.onNextQuestion(null);
            // The next question starts with an empty input, so back is grey again.
            if (i == 0) assertTint(quiz, R.color.md_grey_900, quiz.findViewById(R.id.contentFilterButton));
        }
        // 4 right answers of count, e.g. of 20 questions, give 20.
        assertEquals(Math.round(4f / count * 100), QuizPrefs.getQuizScore(QuizEnum.E));
        // Steps through the review, at most count times, until the activity finishes.
        for (int i = 0; i < count && !quiz.isFinishing(); i++) quiz.onNextQuestion(null);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void bestScoreIsKeptAndShownInTheList() throws Exception {
        Activity quiz = openRow(openList(), 0, ActivityQuizText.class);
        // A first play with 5 right answers is fully reviewed, then a second play with 1 right
        // answer must not lower the stored best score.
        int count = playChoices(quiz, QuizEnum.A, TEXT_RADIOS, R.id.trailingDescriptiveTextView, 5);
        review(quiz, R.id.trailingDescriptiveTextView, count);
        quiz = openRow(openList(), 0, ActivityQuizText.class);
        playChoices(quiz, QuizEnum.A, TEXT_RADIOS, R.id.trailingDescriptiveTextView, 1);
        // With 20 questions the best is 25, and the list's first row must show it through
        // sea_bestScore.
        int best = Math.round(5f / count * 100);
        assertEquals(best, QuizPrefs.getQuizScore(QuizEnum.A));
        ActivityListOtherQuiz list = openList();
        assertTrue(texts(rows(list).get(0)).contains(list.getString(R.string.sea_bestScore, best)));
        Screens.save(list, "quiz_list_scores");
    }

    @Test
    public void quizLeftMidwayResumesWhereItStopped() throws Exception {
        Activity quiz = openRow(openList(), 0, ActivityQuizText.class);
        // The first answer is right and moves the quiz to question 2.
        answer(quiz, QuizEnum.A, TEXT_RADIOS, R.id.trailingDescriptiveTextView, true);
        // The third question is read from the saved context after the first answer and kept to
        // compare with what the reopened quiz shows.
        Question third = QuizContext.loadSaved(QuizEnum.A).getQuestion(2);
        answer(quiz, QuizEnum.A, TEXT_RADIOS, R.id.trailingDescriptiveTextView, false);
        // Leaving after two answers must keep the quiz's progress; the list row shows it as "2/".
        quiz.onBackPressed();
        ActivityListOtherQuiz list = openList();
        assertTrue(texts(rows(list).get(0)).contains("2/"));
        quiz = openRow(list, 0, ActivityQuizText.class);
        TextView question = quiz.findViewById(R.id.questionTextView);
        assertEquals(quiz.getString(third.getSequence()), question.getText().toString());
        // The reopened quiz resumes on question 3, with its title formatted from 3 and 10.
        assertEquals(quiz.getString(R.string.sea_questionTitle, 3, 10), quiz.getTitle().toString());
    }

    @Test
    public void quizLeftOnItsLastQuestionStartsAnewAndEarlierResumesLabelled() throws Exception {
        Activity quiz = openRow(openList(), 0, ActivityQuizText.class);
        int count = playChoices(quiz, QuizEnum.A, TEXT_RADIOS, R.id.trailingDescriptiveTextView, 3);
        review(quiz, R.id.trailingDescriptiveTextView, count);
        int score = QuizPrefs.getQuizScore(QuizEnum.A);
        quiz = openRow(openList(), 0, ActivityQuizText.class);
        // After a full play and review, count - 2 right answers leave the quiz on question count -
        // 1.
        for (int i = 0; i < count - 2; i++) answer(quiz, QuizEnum.A, TEXT_RADIOS, R.id.trailingDescriptiveTextView, true);
        quiz.onBackPressed();
        quiz = openRow(openList(), 0, ActivityQuizText.class);
        assertEquals(quiz.getString(R.string.sea_questionTitle, count - 1, count), quiz.getTitle().toString());
        quiz.findViewById(TEXT_RADIOS[0]).performClick();
        Screens.save(quiz, "quiz_a_resumed");
        // Once that question is answered, its next button reads next_round.
        assertEquals(quiz.getString(R.string.next_round), ((Button) quiz.findViewById(R.id.trailingDescriptiveTextView)).getText().toString());
        quiz.findViewById(R.id.trailingDescriptiveTextView).performClick();
        quiz.onBackPressed();
        quiz = openRow(openList(), 0, ActivityQuizText.class);
        // After answering it and leaving, the next opening starts again at question 1, and the
        // score stored by the full play stays unchanged.
        assertEquals(quiz.getString(R.string.sea_questionTitle, 1, count), quiz.getTitle().toString());
        assertEquals(score, QuizPrefs.getQuizScore(QuizEnum.A));
    }

    @Test
    public void resetOfTheQuizHistoryClearsTheScores() throws Exception {
        Activity quiz = openRow(openList(), 0, ActivityQuizText.class);
        // 10 right answers give a score of 100.
        playChoices(quiz, QuizEnum.A, TEXT_RADIOS, R.id.trailingDescriptiveTextView, 10);
        assertEquals(100, QuizPrefs.getQuizScore(QuizEnum.A));
        ActivityListOtherQuiz list = openList();
        Field bar = BaseActivity2.class.getDeclaredField("menu");
        bar.setAccessible(true);
        // The reset item is found in the list's options menu, read by reflection as in the first
        // test.
        MenuItem reset = ((Menu) bar.get(list)).findItem(R.id.action_reset_quiz_history);
        assertTrue(reset.isVisible());
        list.onOptionsItemSelected(reset);
        // The reset asks for confirmation; only the yes button clears the scores.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        assertEquals(0, QuizPrefs.getQuizScore(QuizEnum.A));
    }

    /** The key's background multiplies this colour in (the ripple's first layer carries it). */
    private static void assertTint(Activity activity, int color, Button key) {
        // The ripple's first layer must carry a MULTIPLY filter of exactly this colour.
        assertEquals(new PorterDuffColorFilter(activity.getColor(color), PorterDuff.Mode.MULTIPLY),
                ((LayerDrawable) key.getBackground()).getDrawable(0).getColorFilter());
    }

    private static BillingDataSource premium() {
        // The billing instance that holds the premium purchase, got with the app's in-app and
        // subscription skus and null for the other arguments.
        return BillingDataSource.getInstance(null, null, Product.getInappSkus(), Product.getSubscriptionSkus(), null);
    }

    /** Home's tests button opens the list of quizzes. */
    private static ActivityListOtherQuiz openList() throws Exception {
        SigActivity home = StartLauncher.start();
        // The tests button is found by its visible text among home's buttons.
        View tests = find(home.getWindow().getDecorView(), home.getString(R.string.home_tests));
        tests.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityListOtherQuiz.class.getName(), intent.getComponent().getClassName());
        ActivityListOtherQuiz list = Robolectric.buildActivity(ActivityListOtherQuiz.class, intent).setup().get();
        Screens.idle(100);
        while (shadowOf(list).getNextStartedActivity() != null) ;
        return list;
    }

    private static Activity openRow(ActivityListOtherQuiz list, int row, Class<? extends Activity> screen) {
        rows(list).get(row).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // A null intent means the row opened no quiz, as with a locked premium row.
        assertNotNull("row " + row + " opens its quiz", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The quiz activity is built from the row's own intent, with its extras.
        Activity quiz = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle(100);
        return quiz;
    }

    /** Answers every question, the first `right` ones rightly; returns the question count. */
    private static int playChoices(Activity quiz, QuizEnum e, int[] radios, int next, int right) {
        int count = QuizContext.loadSaved(e).getQuestionCount();
        // Questions with an index below right are answered rightly, e.g. right 3 answers questions
        // 0, 1 and 2 rightly.
        for (int i = 0; i < count; i++) answer(quiz, e, radios, next, i < right);
        // After the last answer the result dialog must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return count;
    }

    private static void answer(Activity quiz, QuizEnum e, int[] radios, int next, boolean right) {
        Question q = shown(e);
        // A wrong pick is the next choice round, e.g. right answer 3 of 4 gives (3 + 1) % 4 = 0.
        int pick = right ? q.getCorrectIndex() : (q.getCorrectIndex() + 1) % q.getAnswers().size();
        quiz.findViewById(radios[pick]).performClick();
        quiz.findViewById(next).performClick();
    }

    /** The review shows each answer again, right or wrong, then leaves the quiz. */
    private static void review(Activity quiz, int next, int count) throws Exception {
        // Closing the result dialog starts the review, which is drawn after the idle.
        ShadowDialog.getLatestDialog().dismiss();
        Screens.idle(1000);
        Screens.save(quiz, "quiz_review_" + quizOf(quiz).name().toLowerCase());
        // The review opens on question 0: the result view shows when it was answered rightly, the
        // main quiz view when it was not.
        boolean right = QuizContext.loadSaved(quizOf(quiz)).getQuestion(0).isAnsweredCorrectly();
        assertEquals(right, quiz.findViewById(R.id.view_quiz_result).getVisibility() == View.VISIBLE);
        assertEquals(!right, quiz.findViewById(R.id.view_quiz_main).getVisibility() == View.VISIBLE);
        for (int i = 0; i < count && !quiz.isFinishing(); i++) quiz.findViewById(next).performClick();
        assertTrue(quiz.isFinishing());
        // A quiz that was reviewed to its end leaves no saved context.
        assertNull(QuizContext.loadSaved(quizOf(quiz)));
    }

    private static QuizEnum quizOf(Activity quiz) {
        // ActivityQuizText is quiz A, ActivityQuizTextToSound is quiz D, and any other activity
        // maps to quiz B.
        return quiz instanceof ActivityQuizText ? QuizEnum.A : quiz instanceof ActivityQuizTextToSound ? QuizEnum.D : QuizEnum.B;
    }

    /** The question on screen, as the quiz has saved it. */
    private static Question shown(QuizEnum e) {
        QuizContext saved = QuizContext.loadSaved(e);
        // A current index below 0 reads question 0, e.g. -1 gives max(-1, 0) = 0.
        return saved.getQuestion(Math.max(saved.getCurrentIndex(), 0));
    }

    private static List<View> rows(ActivityListOtherQuiz list) {
        List<View> found = new ArrayList<>();
        // The first RecyclerView in the list's window holds the quiz rows.
        collect(list.getWindow().getDecorView(), RecyclerView.class, found);
        ViewGroup recycler = (ViewGroup) found.get(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        // One row for each of the five quizzes, A to E in order.
        assertEquals(5, rows.size());
        return rows;
    }

    private static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        // Only visible views count, so hidden texts such as an unset score are left out; buttons
        // are TextViews and count too.
        for (View v : views) if (v.getVisibility() == View.VISIBLE) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    private static View find(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, Button.class, views);
        // Returns the first button whose text equals the given one, in the order collect found it.
        for (View v : views) if (text.contentEquals(((TextView) v).getText())) return v;
        throw new AssertionError("no button " + text);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        // Depth first, a view before its children, so the first match is the outermost and
        // earliest in layout order.
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Saves a picture of the dialog on top, beside the screens' pictures. */
    private static void saveDialog(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog == null);
        View root = dialog.getWindow().getDecorView();
        // The dialog is measured at exactly 480 pixels wide with its height left free, then laid
        // out at that measured size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        // The height is at least 1 because a bitmap cannot be created with a height of 0.
        Bitmap bitmap = Bitmap.createBitmap(480, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The picture goes to target/screens/<name>.png; the folder is created when absent.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
