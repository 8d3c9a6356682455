/*
 * Runs a quiz in which each question is shown as text and the user picks one of up to five sound
 * signals. onCreate reads the quiz type and a show-diagram flag from the launching intent, then
 * builds the Quiz. Each press of the next button goes through onNextQuestion: it records the
 * checked radio as the answer, shows any result, ends the quiz when it is over, and otherwise
 * loads the next question through setUpQuestion. In correction mode the user's choice and the
 * correct answer are coloured. The radios and play layouts are parallel arrays that share each
 * answer index.
 */
package com.xf.sig.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import common.lib.core.AppConfig;
import common.lib.core.AppSettings;
import common.lib.core.tools.engine.SignalDrawer;
import common.lib.core.quiz.Question;
import common.lib.core.quiz.Quiz;
import common.lib.core.quiz.QuizType;
import common.lib.core.quiz.QuestionReport;
import common.lib.core.quiz.parts.AnswerPart;

import com.xf.sea.activity.AbstractActivity;
import com.xf.sea.util.ActivityUtils;
import com.xf.sig.R;
import com.xf.sig.sound.PlayLayoutListeners;
import com.xf.sig.sound.SignalClickListener;
import com.xf.sig.data.QuizLoader;

public class QuizTextToSoundActivity extends AbstractActivity {

    protected NestedScrollView scrollView ;

    /**
     * Radio i selects the answer whose signal plays from playLayouts[i], so both arrays must stay
     * the same length and order.
     */
    protected RadioButton[] radios = new RadioButton[MAX] ;

    protected Button nextButton ;
    protected Button reportButton ;

    protected Question question ;
    protected Quiz quiz ;

    private Menu menu;

    private static final int MAX = 5 ;

    private static final int REPORT_PROBLEM = 0 ;
    private static final String TAG = QuizTextToSoundActivity.class.getSimpleName() ;
    public static final String EXTRA_MESSAGE = TAG + ".MESSAGE";

    /**
     * Builds the EXTRA_MESSAGE payload that onCreate reads back: index 0 holds the QuizType name
     * and index 1 holds "true" or "false".
     */
    public static String[] getExtraMessage(QuizType type, boolean showDiagram) {
    	return new String[] { type.name(), Boolean.valueOf(showDiagram).toString() };
    }

    protected LinearLayout[] playLayouts = new LinearLayout[MAX] ;

    private boolean showDiagram ;

    /**
     * Fills the answer slots for the current question; without a correction the next button stays
     * hidden until the user picks an answer.
     */
    private void setUpQuestion(boolean correction) {
        if(!correction) nextButton.setVisibility(View.INVISIBLE);
        QuizActivity.updateTitle(this, null, quiz.getProgress(), correction, null, quiz) ;

        // Listeners are reset before new ones are created, so each slot plays only the current
        // question's pattern.
        PlayLayoutListeners.reset() ;
        // Only the first MAX answers get a slot; a question with more answers shows just the first
        // five.
        for (int i=0; i<Math.min(question.getAnswers().size(), MAX); i++) {
            final AnswerPart answerPart = question.getAnswers().get(i);

            SignalDrawer.draw(this, (ViewGroup) playLayouts[i].findViewById(R.id.signalLayout), answerPart.getSignal().getPattern()) ;
            SignalClickListener signalClickListener = PlayLayoutListeners.create(playLayouts[i], this, answerPart.getSignal().getPattern());
            playLayouts[i].setOnClickListener(signalClickListener);

            // diagram
            playLayouts[i].findViewById(R.id.signalLayout).setVisibility(showDiagram ? View.VISIBLE : View.GONE);

            // Without a diagram the legend asks the user to press the slot to hear the signal.
            if(!showDiagram) ((TextView) playLayouts[i].findViewById(R.id.legendTextView)).setText(R.string.sig_pressToHearSoundSignal);

            // Unchecks the slot so the previous question's choice does not carry over.
            radios[i].setChecked(false) ;
            playLayouts[i].setVisibility(View.VISIBLE);
            radios[i].setVisibility(View.VISIBLE);
        }
        // removes non necessary views
        for (int i=question.getAnswers().size(); i<MAX; i++) {
        	playLayouts[i].setVisibility(View.GONE);
        	radios[i].setVisibility(View.GONE);
        }

        ActivityUtils.setText((TextView) findViewById(R.id.questionTextView), getString(question.getTextId())) ;
    }

    @Override
    public void onBackPressed() {
    	// Ends a running quiz before leaving, so an unfinished quiz is closed when the user backs
    	// out.
    	if (quiz.isRunning()) { quiz.end(); }
    	super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_text_to_sound);

        AppConfig.initialize();
        PlayLayoutListeners.initialize();

        Slide exitSlide = new Slide();
        getWindow().setExitTransition(exitSlide);
        Slide reenterSlide = new Slide();
        getWindow().setReenterTransition(reenterSlide);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		ActionBar actionBar = getSupportActionBar() ;
		// The arrow faces forward in right-to-left layouts so that it still points toward the
		// back.
		actionBar.setHomeAsUpIndicator(AppSettings.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
		actionBar.setDisplayHomeAsUpEnabled(true);
		ActivityUtils.setStatusBarColor(this, R.color.sea_madeofblue_dark);

		// The array must follow the layout from getExtraMessage; valueOf throws if index 0 does
		// not match a QuizType constant.
		String[] message = getIntent().getStringArrayExtra(EXTRA_MESSAGE);
		QuizType type = QuizType.valueOf(message[0]);

		showDiagram = Boolean.valueOf(message[1]);

        // views
    	for (int i=1; i<=MAX; i++) {
    		playLayouts[i-1] = findViewById(getResources().getIdentifier("playLayout"+i, "id", getPackageName())) ;
    		playLayouts[i-1].setBackgroundColor(getResources().getColor(R.color.white));

    		radios[i-1] = findViewById(getResources().getIdentifier("radio"+i, "id", getPackageName())) ;
    		radios[i-1].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black))) ;
    	}

    	nextButton = (Button) findViewById(R.id.nextButton);
    	reportButton = (Button) findViewById(R.id.reportProblemButton);

    	scrollView = (NestedScrollView) findViewById(R.id.scrollLayout) ;

    	reportButton.setVisibility(View.INVISIBLE);

    	System.currentTimeMillis();
        quiz = Quiz.create(type, new QuizLoader(this, getPackageName(), AppConfig.getLanguage())) ;
        // When the quiz already waits for an answer, its current question is shown. The call to
        // onNextQuestion below then returns early, because setUpQuestion has just unchecked every
        // radio.
        if(quiz.isAnswerRequired()) {
            question = quiz.getCurrentQuestion() ;
            setUpQuestion(quiz.isCorrection()) ;
        }

        // Moves to the first question when no answer is pending. It uses the same path as the next
        // button.
        onNextQuestion(null) ;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	this.menu = menu;
		getMenuInflater().inflate(R.menu.menu_sons, this.menu);
		setSoundEnabled(AppSettings.soundEnabled);
		ActivityUtils.tintMenu(this.menu) ;
		return true ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy() ;
    }

    @Override
    public void onHomeClicked(View view) {
        super.onHomeClicked(view, SigActivity.class);
    }

    /**
     * Handles the next button: it records the answer, then shows the next question or a
     * correction.
     */
    public void onNextQuestion(View view) {

        runOnUiThread(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, 0) ;
            }
        });

		boolean selected = false ;
		// Takes the first checked radio as the answer index. If none is checked, nothing happens
		// and the user stays on the same question.
		if(quiz.isAnswerRequired()) { // if answer required
			for (int i=0; i<MAX; i++) {
	        	if (radios[i].isChecked()){
	        		selected = true ;
	        		quiz.answer(i) ;
	        		break ;
	        	}
	        }
		} else {
			selected = true ;
		}
		if(!selected) return ;

        if(quiz.hasResult()) {
            QuizActivity.showResultDialog(QuizTextToSoundActivity.this, quiz) ;
        }

        // A finished quiz closes the screen through onBackPressed, which also calls quiz.end.
        if(quiz.isOver()) {
            quiz.end() ;
            onBackPressed() ;
            return ;
        }

		boolean correction = quiz.isCorrection();

        // In correction mode the button label says there are more corrections, or no more on the
        // last one. Otherwise the label is reset and the button is hidden until an answer is
        // picked.
        if(correction) {
        	reportButton.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.sea_correctionSuivante);
        	if(quiz.isLastCorrection()) nextButton.setText(R.string.sea_quizzCorrectionNo) ;
        } else {
			nextButton.setText(R.string.sea_questionSuivante);
			nextButton.setVisibility(View.INVISIBLE);
        }

        question = quiz.nextQuestion();

        setUpQuestion(correction) ;

        if(correction) {
        	QuizActivity.setAnswer(this, question.isCorrect()) ;

            // Clears the colours from the previous correction before marking this one.
            for (int i=0; i < MAX ; i++) {
            	radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
				playLayouts[i].setBackgroundColor(getResources().getColor(R.color.white));
            }

            // A right answer marks only the chosen slot in green. A wrong answer checks both
            // radios, marks the chosen slot in red and the correct slot in green.
            if (question.isCorrect()) {
				radios[question.getSelectedIndex()].setChecked(true);
				playLayouts[question.getSelectedIndex()].setBackgroundColor(getResources().getColor(R.color.green));
				radios[question.getSelectedIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
			} else {
            	// bad one
            	radios[question.getSelectedIndex()].setChecked(true);
            	// correct one
            	radios[question.getCorrectIndex()].setChecked(true);

				playLayouts[question.getSelectedIndex()].setBackgroundColor(getResources().getColor(R.color.red));
				radios[question.getSelectedIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));

				playLayouts[question.getCorrectIndex()].setBackgroundColor(getResources().getColor(R.color.green));
				radios[question.getCorrectIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            }
        }

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionSoundOnOff) {
            setSoundEnabled(!AppSettings.soundEnabled);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unchecks every other radio by hand so that only the clicked one stays checked, then lets the
     * user go on.
     */
    public void onRadioClicked(View view) {
        for (RadioButton radio : radios) {
			if(radio != view) radio.setChecked(false) ;
		}
		nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a dialog. If the user confirms, it opens an email chooser with a QuestionReport of the
     * current question in the body.
     */
    public void onReportProblemClicked(View view) {
        Spanned message = Html.fromHtml(getString(R.string.sea_reportProblemDialog));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_rate_app, null);
        TextView textView = dialogView.findViewById(R.id.dialogText);
        textView.setText(message);
        Linkify.addLinks(textView, Linkify.ALL);

        builder.setView(dialogView);
        builder.setTitle(R.string.sea_reportProblem);

        builder.setPositiveButton(R.string.sea_reportProblem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("application/text");
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String subject = getString(R.string.sea_reportProblemSubject)+"/"+getString(R.string.sea_sig_title);
                String message = new QuestionReport(QuizTextToSoundActivity.this, TAG, question).toString() ;

                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ getString(R.string.sea_emailContact)  });
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);

                startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.sea_reportProblem)), REPORT_PROBLEM);
                // Records that a report was sent, through the report reminder setting.
                AppSettings.setReportReminder(1) ;
            }
        });

        builder.setNegativeButton(R.string.sea_dismiss, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss() ;
            }
        });

        AlertDialog dialog = builder.create() ;
        dialog.show() ;
    }

    /**
     * Clicking a play layout checks the radio with the same index and unchecks all the others.
     */
    public void onTextClicked(View view) {
        for (int i=0; i<playLayouts.length; i++) {
			radios[i].setChecked((playLayouts[i] == view)) ;
		}
		nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the sound setting and updates the menu icon. It needs onCreateOptionsMenu to have run
     * first, because menu is set there.
     */
    public void setSoundEnabled(boolean enabled) {
        AppSettings.soundEnabled = enabled ;
        AppSettings.save() ;
        menu.findItem(R.id.actionSoundOnOff).setIcon(AppSettings.soundEnabled ? R.drawable.ic_volume_up : R.drawable.ic_volume_off);
    }

}
