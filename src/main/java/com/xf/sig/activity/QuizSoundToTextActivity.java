/*
 * Runs a multiple-choice quiz screen in which a sound signal is drawn and can be played, and the
 * player picks its meaning from up to five text answers. onCreate reads the quiz type and diagram
 * flag from the intent, binds the answer slots, builds the Quiz and then calls onNextQuestion.
 * onNextQuestion records the checked answer, advances the Quiz and redraws the screen through
 * setUpQuestion. The Quiz object holds the progress, and the activity mirrors it into the views.
 * In correction mode the chosen and correct answers are coloured, and a report button sends the
 * current question through a share chooser.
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

import base.shared.core.AppConfig;
import base.shared.core.AppSettings;
import base.shared.core.signal.view.SignalDrawer;
import base.shared.core.quiz.Quiz;
import base.shared.core.quiz.QuizType;
import base.shared.core.quiz.QuestionReport;
import base.shared.core.quiz.Question;

import com.xf.sea.activity.AbstractActivity;
import com.xf.sea.util.ActivityUtils;
import com.xf.sig.R;
import com.xf.sig.sound.PlayLayoutClickListener;
import com.xf.sig.sound.PlayLayoutUtility;
import com.xf.sig.source.QuizSoundSource;

public class QuizSoundToTextActivity extends AbstractActivity {
	/**
	 * Number of answer slots in the layout; onCreate binds views named text1..text5 and
	 * radio1..radio5, and answers beyond this count are never shown.
	 */
	private static final int MAX = 5;
	private static final String TAG = QuizSoundToTextActivity.class.getSimpleName(); 
	/**
	 * Intent extra key; its value must be the two-element String array built by getExtraMessage,
	 * which onCreate reads back by position.
	 */
	public static final String EXTRA_MESSAGE = TAG + ".MESSAGE";
	private static final int REPORT_PROBLEM = 0;
	
	protected Quiz quiz;
	protected Question question;


	protected Button nextButton;
	protected Button reportButton;
	private Menu menu;
	protected NestedScrollView scrollView;
	/**
	 * Parallel arrays: index i in radios and texts is the same answer slot, and that index is what
	 * quiz.answer receives.
	 */
	protected RadioButton[] radios = new RadioButton[MAX];
	protected TextView[] texts = new TextView[MAX];
	private boolean showDiagram;
	/**
	 * Slot 0 holds the enum constant name, parsed back with QuizType.valueOf, and slot 1 holds
	 * "true" or "false", parsed back with Boolean.valueOf.
	 */
	public static String[] getExtraMessage(QuizType quizEnum, boolean showDiagram) {
		return new String[] {
			quizEnum.name(),
			Boolean.valueOf(showDiagram).toString()
		};
	}

	
	/**
	 * isAnswer is true in correction mode, where the next button is left visible and
	 * onNextQuestion colours the answers after this returns.
	 */
	private void setUpQuestion(boolean isAnswer) {
		// Answers are capped at MAX slots: with 3 answers, slots 0 to 2 are filled and unchecked
		// by the first loop, and slots 3 and 4 are set to GONE by the second.
		int nbAnswers = Math.min(question.getAnswers().size(), MAX);
		// Outside correction mode the player must pick an answer first; onRadioClicked or
		// onTextClicked makes the button visible again.
		if (isAnswer == false)
			nextButton.setVisibility(View.INVISIBLE);
		QuizActivity.updateTitle(this, null, quiz.getProgress(), isAnswer, null, quiz);
		
		// Answers
		for (int index = 0; index < nbAnswers; index += 1) {
			texts[index].setText(question.getAnswers().get(index).getText(this));
			radios[index].setChecked(false);
			texts[index].setVisibility(View.VISIBLE);
			radios[index].setVisibility(View.VISIBLE);
		}
		for (int index = nbAnswers; index < MAX; index += 1) {
			texts[index].setVisibility(View.GONE);
			radios[index].setVisibility(View.GONE);
		}
		
		// Question text
		ActivityUtils.setFormattedText((TextView)(findViewById(R.id.questionTextView)), getString(question.getTextResId()));
		
		PlayLayoutUtility.reset();
		// Question
		SignalDrawer.drawWithDiagram(this,
				(ViewGroup)(findViewById(R.id.signalLayout)),
				question.getSignal().getElements(),
				showDiagram);
		View playLayout = findViewById(R.id.playLayout);
		// The generated listener is built from this question's signal elements; setOnClickListener
		// replaces the listener set for the previous question.
		PlayLayoutClickListener listener = PlayLayoutUtility.generatePlayLayoutClickListener(playLayout, this, question.getSignal().getElements());
		playLayout.setOnClickListener(listener);
		((TextView) playLayout.findViewById(R.id.legendTextView)).setText(R.string.sig_pressToHearSoundSignal);

		// On cache l'aide sur la couleur si l'utilisateur demande le diagramme
		((LinearLayout) playLayout.findViewById(R.id.legendLayout)).setVisibility(showDiagram ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Leaving while a question is still open ends the quiz before the activity goes back.
		if (quiz.hasPendingQuestion())
			quiz.end();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_sound_to_text);
		AppConfig.initialize();
		PlayLayoutUtility.initPlayLayoutUtility();
		
		Slide slideExit = new Slide();
	    getWindow().setExitTransition(slideExit);
	    Slide slideReenter = new Slide();
	    getWindow().setReenterTransition(slideReenter);


		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeAsUpIndicator(AppSettings.isRightToLeft()
				? R.drawable.ic_arrow_forward
				: R.drawable.ic_arrow_back);
		actionBar.setDisplayHomeAsUpEnabled(true);
		ActivityUtils.setStatusBarColor(this, R.color.sea_madeofblue_dark);
		
		// Get the extras of the intent.
	    String[] message = getIntent().getStringArrayExtra(EXTRA_MESSAGE);
	    
	    // Extract parameters
	    QuizType quizEnum = QuizType.valueOf(message[0]);
	    // Boolean.valueOf gives true only for the text "true" in any letter case; any other value,
	    // including null, gives false.
	    showDiagram = Boolean.valueOf(message[1]);

		// Slots are looked up by resource name, so the layout must define text1..text5 and
		// radio1..radio5 for every index up to MAX.
		for (int index = 1; index <= MAX; index += 1) {
			int id_textviewid = this.getResources().getIdentifier("text" + index, "id", this.getPackageName());
			texts[index - 1] = (TextView)findViewById(id_textviewid);
			
			texts[index - 1].setTextColor(getResources().getColor(R.color.black));

			int id_radioid = this.getResources().getIdentifier("radio" + index, "id", this.getPackageName());
			radios[index - 1] = (RadioButton)findViewById(id_radioid);
			radios[index - 1].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
		}
		nextButton = (Button) findViewById(R.id.nextButton);
		reportButton = (Button) findViewById(R.id.reportProblemButton);
		scrollView = findViewById(R.id.scrollLayout);
		reportButton.setVisibility(View.INVISIBLE);
		
		long startTime = System.currentTimeMillis();

		// Initialisation of the quiz
		quiz = Quiz.create(quizEnum, new QuizSoundSource(this, this.getPackageName(), AppConfig.getLanguage()));

		// A quiz that already has a current question is shown again as it is; setUpQuestion leaves
		// every radio unchecked, so the onNextQuestion call below returns early without advancing.
		if (quiz.hasCurrentQuestion()) {
			question = quiz.getCurrentQuestion();
			boolean isAnswer = quiz.isCorrectionMode();
			setUpQuestion(isAnswer);
		}
		
		// With no current question, this call skips answer validation and loads the first
		// question, or ends the quiz and leaves if it is already over.
		onNextQuestion(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu_sons, this.menu);
		setSoundEnabled(AppSettings.soundEnabled);
		ActivityUtils.styleMenu(this.menu);
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHomeClicked(View view) {
		super.onHomeClicked(view, SigActivity.class);
	}

	/**
	 * Serves both the next button and the first load from onCreate, in which case view is null.
	 */
	public void onNextQuestion(View view) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Resets the scroll position
				scrollView.scrollTo(0, 0);
			}
		});		

		if (quiz.hasCurrentQuestion()) {
			// Validates the answer
			boolean badValue = true;
			// Stops at the first checked slot and sends its index to the quiz; if no slot is
			// checked, the method returns and the screen stays unchanged.
			for (int index = 0; index < radios.length && badValue == true; index += 1) {
				if (radios[index].isChecked()) {
					quiz.answer(index);
					badValue = false;
				}
			}
			// If no input, no change
			if (badValue == true)
				return;
		}
		
		boolean isAnswer;
		if (quiz.shouldShowResult()) {
			// Results and ending are checked separately: the result dialog can appear while the
			// quiz goes on, and an ended quiz leaves through onBackPressed.
			QuizActivity.showResultDialog(this, quiz);
		}
		if (quiz.isOver()) {
			quiz.end();
			this.onBackPressed();
		} else {			
			// The mode is read before nextQuestion is called and is passed to setUpQuestion and to
			// the colouring below.
			if ((isAnswer = quiz.isCorrectionMode()) == true) {
				reportButton.setVisibility(View.VISIBLE);
				nextButton.setText(R.string.sea_correctionSuivante);
				if (quiz.isLastCorrection())
					nextButton.setText(R.string.sea_quizzCorrectionNo);
			} else {
				nextButton.setText(R.string.sea_questionSuivante);
				nextButton.setVisibility(View.INVISIBLE);
			}		
			question = quiz.nextQuestion();
			setUpQuestion(isAnswer);
			
			if (isAnswer) {
				QuizActivity.setAnswer(this, question.isCorrect());
				
				// Initializes the coloration of the UI at black
				for (int index = 0; index < MAX; index += 1) {
					radios[index].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
					texts[index].setTextColor(getResources().getColor(R.color.black));
				}
				
			
				// A right answer turns the chosen slot green; a wrong one checks two radios at
				// once, the chosen one in red and the correct one in green.
				if (question.isCorrect()) {
					radios[question.getChosenIndex()].setChecked(true);
					texts[question.getChosenIndex()].setTextColor(getResources().getColor(R.color.green));
					radios[question.getChosenIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
				} else {					
					radios[question.getChosenIndex()].setChecked(true);
					radios[question.getCorrectIndex()].setChecked(true);
					texts[question.getChosenIndex()].setTextColor(getResources().getColor(R.color.red));
					texts[question.getCorrectIndex()].setTextColor(getResources().getColor(R.color.green));
					radios[question.getChosenIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
					radios[question.getCorrectIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
				}				
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		if (id == R.id.actionSoundOnOff) {
			setSoundEnabled(!AppSettings.soundEnabled);
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Keeps a single selection by unchecking every other radio, then lets the player continue.
	 */
	public void onRadioClicked(View view) {
		for (RadioButton radio : radios) {
			if (radio != view)
				radio.setChecked(false);
		}
		nextButton.setVisibility(View.VISIBLE);
	}

	public void onReportProblemClicked(View view) {
		Spanned msgSpan = Html.fromHtml(getString(R.string.sea_reportProblemDialog));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_rate_app, null);
		TextView tv = dialogView.findViewById(R.id.dialogText);
		tv.setText(msgSpan);
		Linkify.addLinks(tv, Linkify.ALL);
		builder.setView(dialogView);
		
		builder.setTitle(R.string.sea_reportProblem);
		
		builder.setPositiveButton(R.string.sea_reportProblem, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("application/text");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				String subject = getString(R.string.sea_reportProblemSubject)
						+ "/" + getString(R.string.sea_sig_title);
				// The report body is built from the question on screen when the button is pressed,
				// tagged with this class name.
				String questionReport = new QuestionReport(QuizSoundToTextActivity.this, TAG, question).toString();
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.sea_emailContact)});
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, questionReport);
				startActivityForResult(Intent.createChooser(intent, getString(R.string.sea_reportProblem)), REPORT_PROBLEM);

				AppSettings.incrementCounter(1);
			}
		});

		builder.setNegativeButton(R.string.sea_dismiss, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Tapping an answer's text selects its radio: the radio whose text view was tapped is checked,
	 * and all the others are unchecked.
	 */
	public void onTextClicked(View view) {
		for (int index = 0; index < texts.length; index += 1) {
			radios[index].setChecked(texts[index] == view);
		}
		nextButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void setSoundEnabled(boolean enabled) {
		// The choice is stored and saved before the icon is updated; menu must already be set,
		// which onCreateOptionsMenu does before its first call here.
		AppSettings.soundEnabled = enabled;
		AppSettings.save();
		menu.findItem(R.id.actionSoundOnOff)
		.setIcon( AppSettings.soundEnabled
				? R.drawable.ic_volume_up
				: R.drawable.ic_volume_off
				);
	}
}
