package com.xf.sig.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.transition.Slide;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import shared.core.ui.bar.title.TitleCallback;
import shared.core.config.AppConfig;
import shared.core.config.AppSettings;
import shared.core.config.quiz.Question;
import shared.core.config.quiz.Quiz;
import shared.core.config.quiz.QuizType;

import com.xf.sea.util.ActivityUtils;
import com.xf.sea.util.access.AccessLevel;
import com.xf.sig.R;
import com.xf.sig.adapter.QuizAdapter;
import com.xf.sig.adapter.item.AdapterItem;
import com.xf.sig.adapter.item.CopyrightItem;
import com.xf.sig.adapter.item.QuizItem;

import java.util.ArrayList;
import java.util.List;

public class QuizActivity extends AbstractMenuActivity {
	private QuizAdapter adapter;
	private RecyclerView recyclerView;

	public static final String TAG = QuizActivity.class.getSimpleName();
	public static final int QUIZZ_REQUEST = 1;

	/**
	 * Clears the stored context of every QuizType value unconditionally; it runs on create and
	 * again each time a launched quiz returns.
	 */
	private void clearQuizContextIfIncorrection() {
		for (QuizType type : QuizType.values()) {
			AppSettings.clearQuizContext(type);
		}
	}

	/**
	 * An unlocked type passes without consulting the access policy; otherwise the outcome comes
	 * from isValid, which may show a dialog as a side effect.
	 */
	public static boolean isAuthorized(AbstractMenuActivity activity, QuizType type) {
		if (AppSettings.isUnlocked(type))
			return true;
		else {
			return isValid(activity, type.getAccessLevel());
		}
	}

	/**
	 * When the policy rejects the level, exactly one dialog is shown and false is returned. The
	 * premium dialog is used only for a non-premium app and PREMIUM_ONLY; every other rejected
	 * case, such as a premium app rejecting PREMIUM_ONLY, gets the purchase dialog. An allowed
	 * level returns true with no UI.
	 */
	public static boolean isValid(AbstractMenuActivity activity, AccessLevel mode) {
		if (!AppSettings.getAccessPolicy().isAllowed(mode)) {
			if (!AppConfig.isPremium() && mode == AccessLevel.PREMIUM_ONLY) {
				PurchaseDialogs.showPremiumDialog(activity);
			} else
				PurchaseDialogs.showPurchaseDialog(activity);
			return false;
		}

		return true;
	}

	/**
	 * Exactly one of the two answer layouts ends up visible; GONE means the hidden one takes no
	 * space. Both ids must exist in the activity's current layout.
	 */
	public static void setAnswer(Activity activity, boolean correct) {
		activity.findViewById(R.id.answerCorrectLayout).setVisibility(correct ? View.VISIBLE : View.GONE);
		activity.findViewById(R.id.answerWrongLayout).setVisibility(correct ? View.GONE : View.VISIBLE);
	}

	private void setContent() {

		List<AdapterItem> data = new ArrayList<AdapterItem>();

		// Each entry follows the same pattern: it returns silently when not authorized, because
		// isValid has already shown a dialog. Otherwise it starts the quiz for a result with
		// QUIZZ_REQUEST, so onActivityResult runs when the quiz returns.
		QuizItem item = new QuizItem(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAuthorized(QuizActivity.this, QuizType.A))
					return;
				Intent i = new Intent(QuizActivity.this, QuizTextActivity.class);
				i.putExtra(QuizTextActivity.EXTRA_MESSAGE, new String[] { QuizType.A.name() });
				startActivityForResult(i, QUIZZ_REQUEST);
			}
		}, QuizType.A);
		data.add(item);

		item = new QuizItem(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAuthorized(QuizActivity.this, QuizType.B))
					return;
				Intent i = new Intent(QuizActivity.this, QuizSoundToTextActivity.class);
				// B and C open the same sound-to-text screen and differ only in the boolean passed
				// to getExtraMessage.
				i.putExtra(QuizSoundToTextActivity.EXTRA_MESSAGE,
						QuizSoundToTextActivity.getExtraMessage(QuizType.B, true));
				startActivityForResult(i, QUIZZ_REQUEST);
			}
		}, QuizType.B);
		data.add(item);

		item = new QuizItem(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAuthorized(QuizActivity.this, QuizType.C))
					return;
				Intent i = new Intent(QuizActivity.this, QuizSoundToTextActivity.class);
				i.putExtra(QuizSoundToTextActivity.EXTRA_MESSAGE,
						QuizSoundToTextActivity.getExtraMessage(QuizType.C, false));
				startActivityForResult(i, QUIZZ_REQUEST);
			}
		}, QuizType.C);
		data.add(item);

		item = new QuizItem(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAuthorized(QuizActivity.this, QuizType.D))
					return;
				Intent i = new Intent(QuizActivity.this, QuizTextToSoundActivity.class);
				i.putExtra(QuizTextToSoundActivity.EXTRA_MESSAGE,
						QuizTextToSoundActivity.getExtraMessage(QuizType.D, true));
				startActivityForResult(i, QUIZZ_REQUEST);
			}
		}, QuizType.D);
		data.add(item);

		item = new QuizItem(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAuthorized(QuizActivity.this, QuizType.E))
					return;
				Intent i = new Intent(QuizActivity.this, QuizInputActivity.class);
				i.putExtra(QuizInputActivity.EXTRA_MESSAGE, QuizInputActivity.getExtraMessage(QuizType.E));
				startActivityForResult(i, QUIZZ_REQUEST);
			}
		}, QuizType.E);
		data.add(item);

		// Added after the quiz items, so it is the last row of the list.
		CopyrightItem copyrightItem = new CopyrightItem(R.string.sea_copyright);
		data.add(copyrightItem);

		recyclerView.setNestedScrollingEnabled(true);
		// The adapter must already exist here; onCreate creates it before calling setContent.
		adapter.update(data);
	}

	protected static void showResultDialog(final Activity activity, final Quiz quiz) {
		int goodCount = 0;
		for (Question question : quiz.getQuestions())
			if(question.isCorrect())
			goodCount++;
	
		// Float division keeps the fraction before rounding. For example, 7 correct out of 9 gives
		// 0.777… × 100 = 77.78, which rounds to 78.
		int percentage = Math.round(((float) goodCount / (float) quiz.getQuestionCount()) * 100.0f);

		final String answer;
		// The template depends on goodCount. Zero and one pass only the question count and
		// percentage, while more than one passes goodCount first; for example, 3 of 4 formats with
		// (3, 4, 75).
		if (goodCount == 0)
			answer = String.format(
					activity.getResources().getString(R.string.sea_quizzNoResultText),
							quiz.getQuestionCount(), percentage);
		else if (goodCount == 1)
			answer = String.format(
					activity.getResources().getString(R.string.sea_quizzResultText),
					quiz.getQuestionCount(), percentage);
		else
			answer = String.format(
					activity.getResources().getString(R.string.sea_quizzResultsText),
							goodCount, quiz.getQuestionCount(), percentage);

		// Both scores are saved before the dialog is built, so they are stored even when the
		// dialog is not shown because the activity is finishing.
		AppSettings.saveScore(quiz.getId(), percentage);
		AppSettings.saveBestScore(quiz.getId(), percentage);

		// The formatted text is parsed as HTML, so the templates may carry markup; Linkify then
		// turns any URLs, emails or phone numbers in it into links.
		Spanned spanned = Html.fromHtml(answer);

		@SuppressLint("InflateParams")
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_quiz, null);
		TextView text = (TextView) view.findViewById(R.id.dialogText);
		text.setText(spanned);
		Linkify.addLinks(text, Linkify.ALL);
		builder.setView(view);
		builder.setTitle(R.string.sea_quizzResult);
		builder.setPositiveButton(R.string.sea_quizzCorrectionYes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The negative button resets the quiz and leaves the screen via onBackPressed. The
		// positive button only dismisses, leaving the quiz state as it was.
		builder.setNegativeButton(R.string.sea_quizzCorrectionNo, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				quiz.reset();
				dialog.dismiss();
				activity.onBackPressed();
			}
		});
		AlertDialog dialog = builder.create();
		// A dialog shown on a finishing activity can fail with a bad window token, so it is
		// skipped in that case.
		if (!activity.isFinishing())
			dialog.show();
	}

	protected static String updateTitle(Activity activity, TitleCallback titleCallback, int questionIndex,
			boolean correction, String itemTitle, Quiz quiz) {
		StringBuilder builder = new StringBuilder();
		// The index wraps with modulo. For example, index 12 with 10 questions shows question 3 of
		// 10. The quiz must have at least one question, or the modulo divides by zero.
		builder.append(String.format(activity.getString(correction ? R.string.sea_correctionTitle
				: R.string.sea_questionTitle), (questionIndex % quiz.getQuestionCount()) + 1, quiz.getQuestionCount()));
		if (itemTitle != null && itemTitle.length() > 0) {
			builder.append(" - ");
			builder.append(itemTitle);
		}
		String title = builder.toString();
		// The title goes to the callback when one is given, otherwise to the activity itself; the
		// string is returned either way.
		if (titleCallback != null)
			titleCallback.setTitle(title);
		else
			activity.setTitle(title);
		return title;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Contexts are cleared whatever the request or result code is.
		clearQuizContextIfIncorrection();
		// Refresh the activity shortly after returning from a quiz
		Handler handler = new Handler();
		// The Handler is created on the main thread, so the refresh runs there 100 ms after the
		// result arrives.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ActivityUtils.refresh(QuizActivity.this);
			}
		}, 100);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loaded before any code here reads isPremium or isPurchaseEnabled.
		AppConfig.load();

		setContentView(R.layout.activity_quiz);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final android.support.v7.app.ActionBar ab = getSupportActionBar();
		// The back arrow points forward for right-to-left layouts so it still points toward the
		// previous screen.
		ab.setHomeAsUpIndicator(AppSettings.isRightToLeft() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowHomeEnabled(true);
		ab.setHomeButtonEnabled(true);

		ActivityUtils.setStatusBarColor(this, R.color.sea_madeofblue_dark);

		// Separate Slide instances are used for the exit and re-enter transitions.
		Slide slide = new Slide();
		getWindow().setExitTransition(slide);
		Slide slide2 = new Slide();
		getWindow().setReenterTransition(slide2);

		setTitle(getString(R.string.sea_quiz));
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		recyclerView.setHasFixedSize(false);
		// use a linear layout manager
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(mLayoutManager);

		adapter = new QuizAdapter(this);
		recyclerView.setAdapter(adapter);

		// Contexts are cleared before the list is filled, and the adapter has already been
		// attached to the RecyclerView by this point.
		clearQuizContextIfIncorrection();

		setContent();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.actionPurchaseApp);
		item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The purchase item is shown only when purchasing is enabled. The credit item is only ever
		// made visible here, for non-premium apps; otherwise it keeps the visibility set by the
		// superclass or menu resource.
		item.setVisible(AppConfig.isPurchaseEnabled);
		menu.findItem(R.id.actionResetTests).setVisible(true);
		if (!AppConfig.isPremium())
			menu.findItem(R.id.actionCredit).setVisible(true);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Tracking stops on pause and starts again on resume, with TAG identifying this screen.
		ActivityUtils.stopTracking(this, recyclerView, TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the stop call in onPause.
		ActivityUtils.startTracking(this, recyclerView, TAG);
	}
}
