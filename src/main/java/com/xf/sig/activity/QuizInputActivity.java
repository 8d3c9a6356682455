/*
 * An Android screen where the user answers sound-signal quiz questions by tapping eight signal
 * keys, each of which appends a signal to a SignalParser. Each tap passes through onInput, which
 * redraws the typed sequence into the first input block and shows the next button once at least
 * one signal exists. onCreate builds the Quiz from a QuizType name passed in the intent.
 * onNextQuestion then drives the flow: it submits the typed answer, shows results when asked, and
 * either resets and leaves or loads the next question. In correction mode both input blocks show
 * playable sequences, the expected solution above and the user's stored answer below.
 */
package com.xf.sig.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.transition.Slide;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.common.core.AppConfig;
import base.common.core.AppSettings;
import base.common.core.signal.sound.SignalDrawer;
import base.common.core.signal.sound.SignalParser;
import base.common.core.quiz.Question;
import base.common.core.quiz.Quiz;
import base.common.core.quiz.QuestionReport;
import base.common.core.quiz.QuizType;
import base.common.core.quiz.part.AnswerPart;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.xf.sea.util.ActivityUtils;
import com.xf.sea.util.FlowLayout;
import com.xf.sea.util.ViewAnimator;
import com.xf.sig.R;
import com.xf.sig.audio.PlayLayoutListeners;
import com.xf.sig.data.QuizDataProvider;

import java.util.LinkedList;

public class QuizInputActivity extends AbstractKeyboardActivity {

    /**
     * Request code given to startActivityForResult when the report chooser is launched.
     */
    private static final int REPORT_PROBLEM = 0;
    public static final String TAG = QuizInputActivity.class.getSimpleName();
    /**
     * Intent key for a String array whose first element is a QuizType name; getExtraMessage builds
     * it and onCreate reads it back with QuizType.valueOf.
     */
    public static final String EXTRA_MESSAGE = TAG + ".MESSAGE";
    // UI elements
    protected Button nextButton;
    protected Button reportButton;
    protected NestedScrollView scrollView;
    private SlidingUpPanelLayout slidingPanel;
    /**
     * Two identical input blocks, each with a play layout, a signal layout and a legend; input1
     * shows the typed answer, or the correct solution during correction, and input2 is used only
     * to show the user's answer during correction.
     */
    private LinearLayout input1, input2;
    private FloatingActionButton keyboardFab;
    private FlowLayout flowLayout;
    protected LinearLayout keyboardLayout;
    protected LinearLayout inputLayout;
    protected LinearLayout extendedKeyboardLayout;
    /**
     * The eight signal keys; toggleKeyboard detaches and re-adds them to flowLayout in a fixed
     * order.
     */
    protected RelativeLayout
            prolonge, bref, clocheRapide, cloche, gong, autre, continu, canon;

    private final Handler keyHandler = new Handler();
    /**
     * The colour restore still pending for the last tapped key, or null before the first tap.
     */
    private Runnable keyRunnable = null;
    // Objects
    protected Question question;
    protected Quiz quiz;
    /**
     * Holds the signals typed for the current question; setUpQuestion clears it each time a
     * question is loaded.
     */
    private SignalParser parseur = new SignalParser();

    public static String[] getExtraMessage(QuizType quizType) {
        return new String[]{quizType.name()};
    }

    /**
     * Resets the screen for the question already stored in the question field, so callers must
     * assign it first. In correction mode the next button's visibility is left as the caller set
     * it. Both signal layouts and the parser are emptied, and input1 gets an empty drawing and a
     * play listener over an empty list, so tapping it replays nothing from the previous question.
     */
    private void setUpQuestion(boolean isCorrection) {
        if (!isCorrection) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        // Mise à jour du titre
        String theTitle = QuizActivity.updateTitle(this, null, quiz.getQuestionNumber(), isCorrection, null, quiz);
        toolbar.setTitle(theTitle);

        PlayLayoutListeners.release();

        // Efface les signaux du numérateur
        ViewGroup numerator = (ViewGroup) input1.findViewById(R.id.signalLayout);
        numerator.removeAllViewsInLayout();

        // Efface les signaux de la seconde entrée
        ViewGroup input2View = (ViewGroup) input2.findViewById(R.id.signalLayout);
        input2View.removeAllViewsInLayout();

        // Reset les signaux
        getParseur().clear();

        // Affiche le texte de la question
        ActivityUtils.setText((TextView) findViewById(R.id.questionTextView), getString(question.getTextResId()));

        View view = input1.findViewById(R.id.playLayout);
        SignalDrawer.draw(this, (ViewGroup) view.findViewById(R.id.signalLayout), new LinkedList<SignalDrawer>());
        view.setOnClickListener(PlayLayoutListeners.createPlayListener(view, this, new LinkedList<SignalDrawer>()));
    }

    public SignalParser getParseur() {
        return parseur;
    }

    /**
     * Must run after setContentView, because it looks up views. Each of the eight keys appends its
     * own SignalDrawer constant to the parser and hands the result to onInput, which redraws from
     * the parser's whole signal list, so every tap re-renders the full sequence.
     */
    @Override
    protected void init(int titleResId) {
        super.init(titleResId);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        keyboardLayout = (LinearLayout) findViewById(R.id.keyboardLayout);
        inputLayout = (LinearLayout) findViewById(R.id.inputLayout);
        extendedKeyboardLayout = (LinearLayout) keyboardLayout.findViewById(R.id.extendedKeyboardLayout);

        prolonge = (RelativeLayout) findViewById(R.id.prolongeButton);
        bref = (RelativeLayout) findViewById(R.id.brefButton);
        clocheRapide = (RelativeLayout) findViewById(R.id.clocheRapideButton);
        cloche = (RelativeLayout) findViewById(R.id.clocheButton);
        gong = (RelativeLayout) findViewById(R.id.gongButton);
        autre = (RelativeLayout) findViewById(R.id.autreButton);
        continu = (RelativeLayout) findViewById(R.id.continuButton);
        canon = (RelativeLayout) findViewById(R.id.canonButton);

        prolonge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(v);
                onInput(getParseur().addSignal(SignalDrawer.PROLONGE));
            }
        });
        bref.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(v);
                onInput(getParseur().addSignal(SignalDrawer.BREF));
            }
        });
        clocheRapide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(v);
                onInput(getParseur().addSignal(SignalDrawer.CLOCHE_RAPIDE));
            }
        });
        cloche.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(v);
                onInput(getParseur().addSignal(SignalDrawer.CLOCHE_DISTINCTE));
            }
        });
        gong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(v);
                onInput(getParseur().addSignal(SignalDrawer.GONG_RAPIDE));
            }
        });
        autre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(v);
                onInput(getParseur().addSignal(SignalDrawer.AUTRE_SIGNAL));
            }
        });
        continu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(v);
                onInput(getParseur().addSignal(SignalDrawer.CONTINU));
            }
        });
        canon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(v);
                onInput(getParseur().addSignal(SignalDrawer.COUP_DE_CANON));
            }
        });
    }

    /**
     * The key dims to grey_medium at once, and 300 ms later the runnable multiplies its background
     * by colorId. For example, if A is tapped and then B within 300 ms, A's restore is removed
     * from the queue and run immediately, A regains its colour and B turns grey.
     */
    @Override
    public void keyTyped(final Button button, final int colorId) {
        // Only one colour restore is pending at a time. A new key press applies the previous
        // restore at once before scheduling its own.
        if (keyRunnable != null) {
            keyHandler.removeCallbacks(keyRunnable);
            keyRunnable.run();
        }
        keyRunnable = new Runnable() {

            @Override
            public void run() {
                button.getBackground().setColorFilter(ContextCompat.getColor(QuizInputActivity.this, colorId),
                        PorterDuff.Mode.MULTIPLY);
            }
        };
        keyHandler.postDelayed(keyRunnable, 300);
        button.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.grey_medium), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onBackInput(View view) {
        // Removes the last typed signal, then redraws the sequence and retints the back and clear
        // buttons through onInput.
        onInput(getParseur().deleteLast());
    }

    @Override
    public void onBackPressed() {
        // Together with the reset that onNextQuestion performs on a finished quiz, leaving this
        // screen resets a quiz that is in progress or finished.
        if (quiz.isInProgress()) {
            quiz.reset();
        }
        super.onBackPressed();
    }

    @Override
    public void onClearInput(View view) {
        onInput(getParseur().clear());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_input);
        init(R.string.sig_quiz_e);

        AppConfig.initialize();
        PlayLayoutListeners.release();

        Slide slide = new Slide();
        getWindow().setExitTransition(slide);
        Slide slide2 = new Slide();
        getWindow().setReenterTransition(slide2);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        int iconId = AppSettings.isRightToLeft() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back;
        actionBar.setHomeAsUpIndicator(iconId);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ActivityUtils.setStatusBarColor(this, R.color.sea_madeofblue_dark);

        String[] message = getIntent().getStringArrayExtra(EXTRA_MESSAGE);
        // A missing extra makes message null and fails here, and a name that is not a QuizType
        // constant makes valueOf throw IllegalArgumentException.
        QuizType quizType = QuizType.valueOf(message[0]);

        nextButton = (Button) findViewById(R.id.nextButton);
        reportButton = (Button) findViewById(R.id.reportProblemButton);
        scrollView = (NestedScrollView) findViewById(R.id.scrollLayout);

        // Kept hidden while answering; onNextQuestion reveals it once the quiz is in correction.
        reportButton.setVisibility(View.INVISIBLE);

        // Affiche la réponse
        input1 = (LinearLayout) findViewById(R.id.theInput1);
        // Both blocks get the same setup: no padding around the play area, a visible legend, and
        // no separator or per-input clear button.
        input1.findViewById(R.id.playLayout).setPadding(0, 0, 0, 0);
        ((TextView) input1.findViewById(R.id.legendTextView)).setText(R.string.sig_typeSoundSignal);
        input1.findViewById(R.id.legendLayout).setVisibility(View.VISIBLE);
        input1.findViewById(R.id.inputLayoutSeparator).setVisibility(View.GONE);
        input1.findViewById(R.id.inputClearButton).setVisibility(View.GONE);
        input2 = (LinearLayout) findViewById(R.id.theInput2);
        input2.findViewById(R.id.playLayout).setPadding(0, 0, 0, 0);
        ((TextView) input2.findViewById(R.id.legendTextView)).setText(R.string.sig_typeSoundSignal);
        input2.findViewById(R.id.legendLayout).setVisibility(View.VISIBLE);
        input2.findViewById(R.id.inputLayoutSeparator).setVisibility(View.GONE);
        input2.findViewById(R.id.inputClearButton).setVisibility(View.GONE);

        // Création du quiz
        quiz = Quiz.create(quizType, new QuizDataProvider(this, getPackageName(), AppConfig.getDataSource()));
        // When the created quiz is already answering, the current question is rebuilt before the
        // call below. With the parser just cleared, onNextQuestion returns early if the answer
        // text is null or empty, which keeps this question on screen; otherwise the quiz advances.
        if (quiz.isAnswering()) {
            question = quiz.getQuestion();
            setUpQuestion(quiz.isCorrection());
        }
        onNextQuestion(null);

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.slidingLayout);
        // The panel starts expanded. The button switches EXPANDED to COLLAPSED, and any other
        // state to EXPANDED.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        keyboardFab = (FloatingActionButton) findViewById(R.id.keyboardFab);
        keyboardFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.clickFeedback(keyboardFab);
                slidingPanel.setPanelState(slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ? SlidingUpPanelLayout.PanelState.COLLAPSED : SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });

        // With an empty parser this lays out the keys and tints back and clear grey.
        toggleKeyboard();
        eval(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Relies on the superclass having inflated a menu that contains this item; the item is
        // pinned to the action bar but shown only when purchase is enabled.
        MenuItem item = menu.findItem(R.id.actionPurchaseApp);
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(AppConfig.purchaseEnabled);
        return true;
    }

    @Override
    public void onHomeClicked(View view) {
        super.onHomeClicked(view, SigActivity.class);
    }

    @Override
    public synchronized void onInput(boolean inputResult) {
        keyboardLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Refreshes the back and clear tints to match the new signal count.
        toggleKeyboard();

        LinkedList<SignalDrawer> drawers = SignalDrawer.toDrawers(getParseur().getSignals());

        // Dessine les signaux du numérateur
        View view = input1.findViewById(R.id.playLayout);
        SignalDrawer.draw(this, (ViewGroup) view.findViewById(R.id.signalLayout), drawers);
        view.setOnClickListener(PlayLayoutListeners.createPlayListener(view, this, drawers));
        nextButton.setVisibility(getParseur().getSignals().size() > 0 ? View.VISIBLE : View.GONE);

        final View globalLayout = findViewById(R.id.globalLayout);
        // The signal views were replaced, so the enclosing layout is redrawn and measured again.
        globalLayout.invalidate();
        globalLayout.requestLayout();
    }

    /**
     * With no signals, the parser is cleared and the view redrawn; otherwise the superclass's
     * showKeyboardAndHide runs.
     */
    public void onInputClearClicked(View view) {
        if (getParseur().getSignals().size() == 0) {
            onInput(getParseur().clear());
        } else {
            showKeyboardAndHide();
        }
    }

    public void onKeyboardClick(View view) {
    }

    /**
     * Toggles the extra key row from its current visibility using a 250 ms animation.
     */
    public void onKeyboardClicked(View view) {
        if (extendedKeyboardLayout.getVisibility() == View.VISIBLE) {
            ViewAnimator.hide(extendedKeyboardLayout, 250);
        } else {
            ViewAnimator.show(extendedKeyboardLayout, 250);
        }
    }

    /**
     * While answering, an empty answer returns before anything is submitted, so the button does
     * nothing until a signal is typed. The answer is also stored on the question, because
     * correction later replays it through getUserAnswer.
     */
    public void onNextQuestion(View view) {
        PlayLayoutListeners.release();
        // Called from the UI thread, runOnUiThread runs the scroll immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        if (quiz.isAnswering()) {
            String answer = SignalDrawer.toText(getParseur().getSignals());
            if (answer == null || answer.length() == 0) {
                return;
            }
            question.setUserAnswer(answer);
            quiz.submitAnswer(answer);
        }
        // The result dialog does not stop the flow; the finished check below still runs.
        if (quiz.shouldShowResult()) {
            QuizActivity.showResultDialog(this, quiz);
        }

        if (quiz.isFinished()) {
            // Reset happens before onBackPressed, so the isInProgress check there sees the quiz
            // after the reset.
            quiz.reset();
            onBackPressed();
        } else {
            // The correction flag is read before nextQuestion and then applied to the question
            // that is loaded.
            boolean isCorrection = quiz.isCorrection();
            if (isCorrection) {
                reportButton.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.sea_correctionSuivante);
                // When correction is disabled, this label replaces the one set just above.
                if (quiz.isCorrectionDisabled()) {
                    nextButton.setText(R.string.sea_quizzCorrectionNo);
                }
            }

            question = quiz.nextQuestion();
            setUpQuestion(isCorrection);

            if (isCorrection) {
                ViewAnimator.hide(extendedKeyboardLayout, 250);
                input1.setVisibility(View.VISIBLE);
                // The expected solution comes from the question's first part, which must be an
                // AnswerPart or the cast fails. Its text is turned into signals and then into
                // drawers.
                LinkedList<SignalDrawer> drawers = SignalDrawer.toDrawers(SignalDrawer.fromText(((AnswerPart) question.getParts().get(0)).getSolution().getText()));
                View view1 = input1.findViewById(R.id.playLayout);
                SignalDrawer.draw(this, (ViewGroup) view1.findViewById(R.id.signalLayout), drawers);
                view1.setOnClickListener(PlayLayoutListeners.createPlayListener(view1, this, drawers));
                ((TextView) input1.findViewById(R.id.legendTextView)).setText(R.string.sea_answer_correct);
                input1.invalidate();
                input1.requestLayout();

                input2.setVisibility(View.VISIBLE);
                // The user's answer is the text saved by setUserAnswer when it was submitted,
                // decoded the same way as the solution.
                LinkedList<SignalDrawer> drawers2 = SignalDrawer.toDrawers(SignalDrawer.fromText(question.getUserAnswer()));
                View view2 = input2.findViewById(R.id.playLayout);
                SignalDrawer.draw(this, (ViewGroup) view2.findViewById(R.id.signalLayout), drawers2);
                view2.setOnClickListener(PlayLayoutListeners.createPlayListener(view2, this, drawers2));
                ((TextView) input2.findViewById(R.id.legendTextView)).setText(R.string.sea_answer_yours);
                input2.invalidate();
                input2.requestLayout();

            } else {
                // While answering, the next button stays hidden until onInput sees at least one
                // signal.
                nextButton.setText(R.string.sea_questionSuivante);
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (isCorrection) {
                QuizActivity.setAnswer(this, question.getCorrectAnswer());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onRefineClicked(View view) {
        showKeyboardAndHide();
    }

    public void onReportProblemClicked(View view) {
        // The dialog body is HTML text whose addresses and URLs are made clickable by Linkify.
        Spanned html = Html.fromHtml(getString(R.string.sea_reportProblemDialog));
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View inflated = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        TextView textView = (TextView) inflated.findViewById(R.id.dialogText);
        textView.setText(html);
        Linkify.addLinks(textView, Linkify.ALL);

        builder.setView(inflated);
        builder.setTitle(R.string.sea_reportProblem);
        builder.setPositiveButton(R.string.sea_reportProblem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds a send intent to the contact address. The subject is the report subject,
                // a slash and the app title, and the body is a QuestionReport of the question
                // currently shown.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/text");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String subject = getString(R.string.sea_reportProblemSubject);
                subject += "/" + getString(R.string.sea_sig_title);
                String text = new QuestionReport(QuizInputActivity.this, TAG, question).toString();

                // Envoi de l'intent
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.sea_emailContact)});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.sea_reportProblem)), REPORT_PROBLEM);

                AppSettings.recordEvent(1);
            }
        });
        builder.setNegativeButton(R.string.sea_dismiss, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void eval(boolean doFeedback) {
    }

    /**
     * Rebuilds the key grid with the same eight keys in a fixed order. Detaching them first
     * matters, because adding a view that still has a parent throws IllegalStateException. The
     * back and clear buttons are tinted white when signals exist and grey_medium when the parser
     * is empty.
     */
    public void toggleKeyboard() {
        flowLayout.setFillLine(true);
        flowLayout.removeAllViewsInLayout();

        flowLayout.addView(prolonge);
        flowLayout.addView(bref);
        flowLayout.addView(clocheRapide);
        flowLayout.addView(cloche);
        flowLayout.addView(gong);
        flowLayout.addView(autre);
        flowLayout.addView(continu);
        flowLayout.addView(canon);

        backButton.getBackground().setColorFilter(ContextCompat.getColor(this, getParseur().getSignals().size() > 0 ? R.color.white : R.color.grey_medium), PorterDuff.Mode.MULTIPLY);
        clearButton.getBackground().setColorFilter(ContextCompat.getColor(this, getParseur().getSignals().size() > 0 ? R.color.white : R.color.grey_medium), PorterDuff.Mode.MULTIPLY);
    }
}
