package com.xf.sig.activity.quiz;

import app.ui.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.ProductFeature;
import app.data.QuizPrefs;
import app.items.RorQuizItem;
import app.scene2.BaseRenderer;
import app.ui.binding.CoordinatorListBaseBinding;
import app.ui.dialog.AlertSheet;

import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.activity.BaseActivity2;
import com.xf.sig.quiz.QuizEnum;
import com.xf.sig.util.security.PolicyEnum;

import java.util.ArrayList;
import java.util.List;

import quiz.Question;
import quiz.QuizContext;

import calribex.CodedQuizSource;
import calribex.LabelledQuizSource;
import calribex.ResourceQuizSource;
import calribex.ShuffledSignalSource;

import adapters.QuizAdapter;

/**
 * Lists the other Quizzes
 */
public final class ActivityListOtherQuiz extends BaseActivity2 {
	/**
	 * This is a single shared instance. The private constructor means only this class can create
	 * one.
	 */
	public static final QuizUtils    UTILS = new QuizUtils();
	private static final String      TAG   = ActivityListOtherQuiz.class.getSimpleName();

	private CoordinatorListBaseBinding binding;

	// adapter for the quiz list
	private QuizAdapter adapter;

	/**
	 * Reset the stored state of all quizzes
	 */
	private void resetQuizzes() {
		// reset all quizzes
		for (QuizEnum quiz : QuizEnum.values()) {
			QuizPrefs.clearIfCompleted(quiz);
		}
	}
	/**
	 * Refresh the list of quizzes (after completing a quiz)
	 */
	private void refreshList() {
		AppUtils.restartActivity(this);
	}


	/**
	 * Build the list of quizzes
	 */
	private void buildQuizItems() {
		final List items = new ArrayList<>();
		ResourceQuizSource resourceSource;
		LabelledQuizSource labelledSource;

		// Text quiz from the sig_quiz_a resource
		resourceSource = new ResourceQuizSource(
				this, getPackageName(), "sig_quiz_a", getTierLevel()
		);
		QuizContext quiz = QuizContext.obtain(QuizEnum.A, resourceSource);
		items.add(new RorQuizItem((pView) -> launchTextQuiz(this, quiz), quiz));

		// Sound to text quiz
		labelledSource = new LabelledQuizSource(
				this, getPackageName(), getTierLevel()
		);
		QuizContext quizB = QuizContext.obtain(QuizEnum.B,labelledSource );
		// Quizzes B and C use the same kind of source. They differ only by the boolean passed to
		// ActivityQuizSoundToText.createIntent.
		items.add(new RorQuizItem((pView) -> launchSoundToTextQuiz(this, quizB), quizB));


		// Sound to text quiz (variant)
		labelledSource = new LabelledQuizSource(
				this, getPackageName(), getTierLevel()
		);
		QuizContext quizC = QuizContext.obtain(QuizEnum.C,labelledSource );
		items.add(new RorQuizItem((pView) -> launchSoundToTextQuizVariant(this, quizC), quizC));

		// Text to sound quiz
		CodedQuizSource codedSource = new CodedQuizSource(
				this, getPackageName(), getTierLevel()
		);
		QuizContext quizD = QuizContext.obtain(QuizEnum.D, codedSource);
		items.add(new RorQuizItem((pView) -> launchTextToSoundQuiz(this, quizD), quizD));

		// Input quiz
		ShuffledSignalSource wrappedSource = new ShuffledSignalSource(
				this, getPackageName(), getTierLevel()
		);
		QuizContext quizE = QuizContext.obtain(QuizEnum.E,wrappedSource );
		items.add(new RorQuizItem((pView) -> launchInputQuiz(this, quizE), quizE));


		adapter.setItems(items);
	}

	/**
	 * Launch the text Quiz
	 * @param pActivity is the current Activity
	 * @param pQuiz is the Quiz definition
	 */
	private static void launchTextQuiz(ActivityListOtherQuiz pActivity, QuizContext pQuiz) {
		if (!UTILS.canStartQuiz(pActivity, pQuiz)) {
			return;
		}

		final Intent intent = ActivityQuizText.Companion.createIntent(pActivity, pQuiz);
		// Every quiz uses request code 1, so onActivityResult cannot tell which quiz returned.
		pActivity.startActivityForResult(intent, 1);
	}


	/**
	 * Launch the sound to text Quiz
	 * @param pActivity is the current Activity
	 * @param pQuiz is the Quiz definition
	 */
	private static void launchSoundToTextQuiz(ActivityListOtherQuiz pActivity, QuizContext pQuiz) {
		if (!UTILS.canStartQuiz(pActivity, pQuiz)) {
			return;
		}

		final Intent intent = ActivityQuizSoundToText.Companion.createIntent(pActivity, pQuiz, true);
		pActivity.startActivityForResult(intent, 1);
	}

	/**
	 * Launch the sound to text Quiz (variant)
	 * @param pActivity is the current Activity
	 * @param pQuiz is the Quiz definition
	 */
	private static void launchSoundToTextQuizVariant(ActivityListOtherQuiz pActivity, QuizContext pQuiz) {
		if (!UTILS.canStartQuiz(pActivity, pQuiz)) {
			return;
		}

		final Intent intent = ActivityQuizSoundToText.Companion.createIntent(pActivity, pQuiz, false);
		pActivity.startActivityForResult(intent, 1);
	}

	/**
	 * Launch the text to sound Quiz
	 * @param pActivity is the current Activity
	 * @param pQuiz is the Quiz definition
	 */
	private static void launchTextToSoundQuiz(ActivityListOtherQuiz pActivity, QuizContext pQuiz) {
		if (!UTILS.canStartQuiz(pActivity, pQuiz)) {
			return;
		}

		final Intent intent = ActivityQuizTextToSound.Companion.createIntent(pActivity, pQuiz, true);
		pActivity.startActivityForResult(intent, 1);
	}

	/**
	 * Launch the input Quiz
	 * @param pActivity is the current Activity
	 * @param pQuiz is the Quiz definition
	 */
	private static void launchInputQuiz(ActivityListOtherQuiz pActivity, QuizContext pQuiz) {
		if (!UTILS.canStartQuiz(pActivity, pQuiz)) {
			return;
		}

		final Intent intent = ActivityQuizInput.Companion.createIntent(pActivity, pQuiz);
		pActivity.startActivityForResult(intent, 1);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This runs for every result, including a cancelled quiz, because all launches use request
		// code 1. The list is rebuilt by restarting the activity, posted 100 ms later on the main
		// looper rather than run inside this callback.
		resetQuizzes(); // reset quiz status

		// Post a delayed handler to call refreshList
		new Handler(Looper.getMainLooper()).postDelayed(
			this::refreshList, 100
		);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SigApplication.trimCaches();

		binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_list );
		setupToolbar();
		setupTransitions();

		setTitle(getString(R.string.sea_quizzListTitle));

		binding.recyclerView.setHasFixedSize(false);
		binding.recyclerView.setLayoutManager(
				new LinearLayoutManager(this)
		);
		binding.recyclerView.setNestedScrollingEnabled(true);

		adapter = new QuizAdapter(this);
		binding.recyclerView.setAdapter(adapter);

		// Stored state is cleared before the items are built, so each QuizContext is obtained
		// after the reset.
		resetQuizzes(); // reset all quizzes before building the list

		// add quiz items
		buildQuizItems();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu pMenu) {
		super.onCreateOptionsMenu(pMenu);
		// The reset of the quiz history is shown on the bar of this list.
		final MenuItem item = pMenu.findItem(R.id.action_reset_quiz_history);
		item.setVisible(true);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The scroll position is keyed by TAG and read back in onResume.
		AppUtils.saveScrollPosition(this, binding.recyclerView, TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.restoreScrollPosition(this, binding.recyclerView, TAG);
	}




	public static final class QuizUtils {
		private QuizUtils() {
			super();
		}

		/**
		 * Can the user start a new Quiz ?
		 * @param activity is the current Activity
		 * @param quiz     is the Quiz to check
		 * @return TRUE to allow start of Quiz
		 */
		public boolean canStartQuiz(BaseActivity activity, QuizContext quiz) {
			// A quiz already in progress may always be resumed, whatever its policy. Only new
			// starts are checked against the policy.
			if (
				 quiz.isInProgress() ||
				 isPolicyAllowed(activity, quiz.getQuiz().getPolicy())
			) {
				return true;
			}

			return false;
		}

		/**
		 * Toggle the Views to show Quiz Results
		 * @param pActivity is the current Activity
		 * @param pVisible  is TRUE if the result Views should be shown
		 */
		public void toggleResultViews(Activity pActivity, boolean pVisible) {
			// The result view and the main view always have opposite visibility.
			pActivity.findViewById(R.id.view_quiz_result).setVisibility(
				pVisible ? View.VISIBLE : View.GONE
			);
			pActivity.findViewById(R.id.view_quiz_main).setVisibility(
				!pVisible ? View.VISIBLE : View.GONE
			);
		}

		/**
		 * Save the Quiz score and show the Quiz Result so that the user can
		 * accept the result or retry the Quiz
		 * @param pQuiz is the Quiz to process
		 */
		public void showResultDialog(BaseActivity activity, QuizContext pQuiz) {
			String resultText;
			int    correctAnswers = 0;

			// The score is correct answers over getQuestionCount(), rounded to a whole percent.
			// For example, 2 of 3 gives 66.67, which is stored as 67. With a question count of
			// zero, the float division gives NaN and Math.round returns 0.
			for (Question q : (List<Question>) pQuiz.getQuestions()) {
				if (q.isAnsweredCorrectly())
					correctAnswers++;
			}
			// calculate score %age
			final int resultPercent = Math.round(
					(float) correctAnswers / pQuiz.getQuestionCount() * 100
			);

			// get the result text
			if (correctAnswers == 0) {
				resultText = String.format(
						activity.getString(R.string.sea_quizzNoResultText),
						pQuiz.getQuestionCount(),
						resultPercent
				);
			} else if (correctAnswers == 1) {
				// Only the total and the percent are passed for a single correct answer. The count
				// of one is not a format argument, unlike the plural branch below.
				resultText = String.format(
						activity.getString(R.string.sea_quizzResultText),
						pQuiz.getQuestionCount(),
						resultPercent
				);

			} else {
				resultText = String.format(
						activity.getString(R.string.sea_quizzResultsText),
						correctAnswers,
						pQuiz.getQuestionCount(),
						resultPercent
				);
			}

			// save the score
			QuizPrefs.saveQuizScore(pQuiz.getQuiz(), resultPercent);

			// dialog with the quiz results
			final AlertSheet yesNoDialog = new AlertSheet(
				activity,
				R.string.app_quizzResultTitle,
				0,
				R.layout.dialog_alert_ok_cancel
			);
			// button 1 accept results, close dialog
			yesNoDialog.setYesButton(yesNoDialog::dismiss, R.string.sea_quizzAccept);
			yesNoDialog.setNeutralButton(null, 0);
			// button 2 retry, leave the quiz
			yesNoDialog.setNoButton(()-> {
					pQuiz.save();
					yesNoDialog.dismiss();
					activity.onBackPressed();
			}, R.string.sea_quizzRetry);

			// populate text and show
			yesNoDialog.setMessage(resultText);
			// Showing a dialog for an activity that is finishing can fail on a dead window, so the
			// dialog is skipped then.
			if (!activity.isFinishing()) {
				yesNoDialog.show();
			}
		}

		/**
		 * Build the Quiz question text string
		 * @param pActivity is the current Activity
		 * @param pQuiz     is the current Quiz
		 * @return The question text
		 */
		public String buildQuestionTitle(
			Activity pActivity,
			BaseRenderer r,
			int pQuestionIdx,
			boolean pRorQuiz,
			String pTitle,
			QuizContext pQuiz
		) {
			final StringBuilder sb = new StringBuilder();
			// The index wraps modulo the question count and is shown 1-based. For example, index
			// 12 of 10 questions shows as question 3 of 10. A question count of zero throws
			// ArithmeticException on the int modulo.
			String title = String.format(
					pActivity.getString(pRorQuiz ? R.string.ror_questionTitle: R.string.sea_questionTitle),
					(pQuestionIdx % pQuiz.getQuestionCount() + 1),
					pQuiz.getQuestionCount()
			);
			sb.append(title);

			if (pTitle != null && pTitle.length() > 0) {
				sb.append( " - " );
				sb.append(pTitle);
			}
			// With a renderer, the title goes to its overlay text and the activity title is left
			// unchanged.
			if (r != null) {
				r.setOverlayText(sb.toString());
			} else {
				pActivity.setTitle(sb.toString());
			}
			return sb.toString();
		}

		/**
		 * Return TRUE if the Quiz can be launched by this user
		 * @param pQuiz is the policy of the Quiz
		 * @return TRUE if the current user is allowed to perform the Quiz
		 */
		private boolean isPolicyAllowed(BaseActivity activity, PolicyEnum pQuiz) {
			// FREE quizzes are open to everyone. Any other policy needs the TESTS product feature.
			if (
			 pQuiz == PolicyEnum.FREE ||
			 activity.hasFeature(ProductFeature.TESTS)
			) {
				return true;
			}
			return false;
		}
	}
}
