/*
 * Runs a multiple-choice quiz screen whose question is text and whose up to five answers are shown
 * either as text or as a drawn, playable signal. For each answer, setUpQuestion picks one of three
 * forms: a whole signal parsed from the answer text, a list of signal elements in text with no
 * Latin letters, or plain text. onCreate binds the slots, builds the Quiz from the intent's quiz
 * type and calls onNextQuestion, which records the checked answer, advances the Quiz and redraws.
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
import base.shared.core.signal.view.Signal;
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
import com.xf.sig.source.QuizTextSource;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuizTextActivity extends AbstractActivity  {
	/**
	 * Number of answer slots; onCreate binds text1..text5, playLayout1..playLayout5 and
	 * radio1..radio5, and answers beyond this count are never shown.
	 */
	private static final int MAX = 5;
	private static final String TAG = QuizTextActivity.class.getSimpleName(); 
	/**
	 * Intent extra key for a String array; only element 0, the QuizType constant name, is read by
	 * onCreate.
	 */
	public static final String EXTRA_MESSAGE = TAG + ".MESSAGE";
	private static final int REPORT_PROBLEM = 0;
	
	protected Quiz quiz;
	protected Question question;
	private QuizType quizEnum;

	protected Button nextButton;
	protected Button reportButton;
	private Menu menu;
	protected NestedScrollView scrollView;
	/**
	 * Parallel slot arrays: index i in radios, texts and playLayouts is the same answer, and that
	 * index is what quiz.answer receives.
	 */
	protected RadioButton[] radios = new RadioButton[MAX];
	protected TextView[] texts = new TextView[MAX];
	protected LinearLayout[] playLayouts = new LinearLayout[MAX];

	
	/**
	 * isAnswer is true in correction mode, where the next button is left visible and
	 * onNextQuestion colours the answers after this returns.
	 */
	private void setUpQuestion(boolean isAnswer) {
		// With 3 answers, slots 0 to 2 are filled by the first loop and slots 3 and 4 are hidden
		// by the second.
		int nbAnswers = Math.min(question.getAnswers().size(), MAX);
		if (isAnswer == false)
			nextButton.setVisibility(View.INVISIBLE);

		QuizActivity.updateTitle(this, null, quiz.getProgress(), isAnswer, null, quiz);
		
		// Runs once before any answer slot gets a new drawing or listener for this question.
		PlayLayoutUtility.reset();
		Signal sig;
		LinkedList<SignalDrawer> signalDrawers;
		// Answers
		for (int index = 0; index < nbAnswers; index += 1) {
			
			// Obtient une description de la réponse
			String msg = question.getAnswers().get(index).getText(this);

			// Détermine si la réponse décrit un signal
			sig = SignalDrawer.parseSignal(msg);
			
			
			// A non-null result means the whole answer parses as one signal, so its play area is
			// shown in place of the text.
			if (sig != null) {
				
				// Mise en place du signal sur le layout playLayouts
				SignalDrawer.draw(
						this,
						(ViewGroup) (playLayouts[index]).findViewById(R.id.signalLayout),
						sig.getElements());
				
				// Déclaration du gestionnaire d'évênement
				PlayLayoutClickListener listener = PlayLayoutUtility.generatePlayLayoutClickListener(
								playLayouts[index], this,
								sig.getElements());	
				// setOnClickListener replaces the listener the slot had for the previous question.
				playLayouts[index].setOnClickListener(listener);
				
				// Rend le signal et le playLayout visibles
				playLayouts[index].findViewById(R.id.signalLayout).setVisibility(View.VISIBLE);
				playLayouts[index].setVisibility(View.VISIBLE);
				
				// Rend invisible le texte
				texts[index].setVisibility(View.GONE);
				
			} else {
				// recherche les éléments de signal dans la réponse
				signalDrawers = SignalDrawer.parseElements(msg);

				// verifie que le message ne comprend pas de lettres
				Pattern pattern = Pattern.compile(".*[a-zA-Z].*");
				Matcher matcher = pattern.matcher(msg);
				// Text is kept when no elements were parsed or when the answer has any ASCII
				// letter anywhere, since find matches anywhere in it. For example, an answer with
				// parsed elements plus a word is still shown as text. Letters outside A-Z and a-z
				// do not match this class.
				if (signalDrawers.size() == 0 || matcher.find()) {

					// Supprimer les références éventuelles à un ou plusieurs schémas graphiques de signal
					ViewGroup content = playLayouts[index].findViewById(R.id.signalLayout);
					// Slot views are reused across questions, so any drawing left from an earlier
					// signal answer is removed before the slot is hidden.
					content.removeAllViewsInLayout();

					// rend invisible le layout
					playLayouts[index].setVisibility(View.GONE);
					texts[index].setText(msg);
					
					// Rend visible le texte
					texts[index].setVisibility(View.VISIBLE);
				} else {
					
					// Mise en place du signal sur le layout playLayouts
					SignalDrawer.draw(
							this,
							(ViewGroup) (playLayouts[index]).findViewById(R.id.signalLayout),
							signalDrawers);
					
					// Déclaration du gestionnaire d'évênement
					PlayLayoutClickListener listener = PlayLayoutUtility.generatePlayLayoutClickListener(
									playLayouts[index], this,
									signalDrawers);	
					playLayouts[index].setOnClickListener(listener);
					
					// Rend le signal et le playLayout visibles
					playLayouts[index].findViewById(R.id.signalLayout).setVisibility(View.VISIBLE);
					playLayouts[index].setVisibility(View.VISIBLE);
					
					// Rend invisible le texte
					texts[index].setVisibility(View.GONE);
				}
			}
			// Each filled slot's radio is reset and shown, whichever form its answer took.
			radios[index].setChecked(false);
			radios[index].setVisibility(View.VISIBLE);
		}

		// Efface les autres
		for (int index = nbAnswers; index < MAX; index += 1) {
			// Unused slots hide all three views, so no play area from the previous question stays
			// visible.
			texts[index].setVisibility(View.GONE);
			playLayouts[index].setVisibility(View.GONE);
			radios[index].setVisibility(View.GONE);
		}
		
		// Question text
		ActivityUtils.setFormattedText((TextView)(findViewById(R.id.questionTextView)), getString(question.getTextResId()));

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
		setContentView(R.layout.activity_quiz_text);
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

		// Slots are looked up by resource name, so the layout must define text, playLayout and
		// radio ids numbered 1 to MAX; the play areas start with a white background.
		for (int index = 1; index <= MAX; index += 1) {
			int id_textviewid = this.getResources().getIdentifier("text" + index, "id", this.getPackageName());
			texts[index - 1] = (TextView)findViewById(id_textviewid);
			
			texts[index - 1].setTextColor(getResources().getColor(R.color.black));
			
			int id_playLayoutsid = this.getResources().getIdentifier("playLayout" + index, "id", this.getPackageName());
			playLayouts[index - 1] = (LinearLayout)findViewById(id_playLayoutsid);
			playLayouts[index - 1].setBackgroundColor(getResources().getColor(R.color.white));

			int id_radioid = this.getResources().getIdentifier("radio" + index, "id", this.getPackageName());
			radios[index - 1] = (RadioButton)findViewById(id_radioid);
			radios[index - 1].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
		}
		nextButton = (Button) findViewById(R.id.nextButton);
		reportButton = (Button) findViewById(R.id.reportProblemButton);
		scrollView = findViewById(R.id.scrollLayout);
		reportButton.setVisibility(View.INVISIBLE);
		
		// Get the extras of the intent.
	    String[] message = getIntent().getStringArrayExtra(EXTRA_MESSAGE);
	    
	    // Extract parameters
	    quizEnum = QuizType.valueOf(message[0]);
		
		// Initialisation of the quiz
		quiz = Quiz.create(quizEnum,
				new QuizTextSource(this, this.getPackageName(), "sig_quiz_a", AppConfig.getLanguage()));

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

	public void onNextQuestion(View view) {
		// Runs before the answer check, so it also runs when no answer is checked and the method
		// returns early.
		this.clearSound();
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
		
		// Results and ending are checked separately: the result dialog can appear while the quiz
		// goes on, and an ended quiz leaves through onBackPressed.
		if (quiz.shouldShowResult()) {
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
			
			if (isAnswer == true) {
				QuizActivity.setAnswer(this, question.isCorrect());
				
				// Initializes the coloration of the UI at black
				for (int index = 0; index < MAX; index += 1) {
					radios[index].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
					texts[index].setTextColor(getResources().getColor(R.color.black));
				}
				
			
				// For an answer drawn as a signal the text view is GONE, so only its radio tint
				// shows the result; a wrong answer checks two radios at once, the chosen one red
				// and the correct one green.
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
				String questionReport = new QuestionReport(QuizTextActivity.this, TAG, question).toString();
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
