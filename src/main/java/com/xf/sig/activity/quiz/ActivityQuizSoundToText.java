/*
 * Runs a multiple-choice quiz screen in which a sound sequence is played and the user picks one of
 * up to four text answers. The companion packs the quiz name and the hint flag into one
 * string-array extra, and onCreate unpacks it. onCreate then wires four radio buttons and four
 * labels by position, loads the saved quiz and calls onNextQuestion. onNextQuestion records the
 * checked option, advances the quiz through the base class and calls showQuestion. On the last
 * question it also colours the selected and correct options. Radios and labels must share indices,
 * because answer i is shown in texts[i] and chosen through radios[i].
 */
package com.xf.sig.activity.quiz;

import quiz.QuizContext;

import app.ui.AppUtils;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.data.QuizPrefs;
import app.playback.SonViewCache;
import app.ui.binding.ToolbarScreenBaseBinding;

import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.moteur.sig.SonEnum;
import com.xf.sig.quiz.QuizEnum;

import answer.Answer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityQuizSoundToText extends QuizActivityBase {
  public static final class ActivityQuizSoundToTextCompanion {

    public ActivityQuizSoundToTextCompanion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Packs two strings at fixed positions: index 0 is the QuizEnum constant name and index 1 is
     * "true" or "false". getQuizFromIntent and getFlagFromIntent read them back by those same
     * positions.
     */
    public final Intent createIntent(BaseActivity activity, QuizContext quiz, boolean hintHidden) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(quiz, "quiz");
      Intent intent = new Intent(activity, ActivityQuizSoundToText.class);
      intent.putExtra(
          ActivityQuizSoundToText.getEXTRA_MESSAGE(),
          new String[] {quiz.getQuiz().name(), String.valueOf(hintHidden)});
      return intent;
    }

    public final QuizEnum getQuizFromIntent(final Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      final String [] data = intent.getStringArrayExtra(getEXTRA_MESSAGE());
      Intrinsics.checkNotNull(data);
      final String dataStr = data[0];
      Intrinsics.checkNotNullExpressionValue(dataStr, "intent.getStringArrayExtra(EXTRA_MESSAGE)!![0]");
      // valueOf throws IllegalArgumentException if the stored name matches no QuizEnum constant.
      return QuizEnum.valueOf(dataStr);
    }

    public final boolean getFlagFromIntent(final Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      final String [] data = intent.getStringArrayExtra(getEXTRA_MESSAGE());
      Intrinsics.checkNotNull(data);
      // parseBoolean gives true only for "true", ignoring case; any other string, or null, gives
      // false.
      return Boolean.parseBoolean(data[1]);
    }

    private ActivityQuizSoundToTextCompanion() {}

  }

  public static final ActivityQuizSoundToText.ActivityQuizSoundToTextCompanion Companion =
      new ActivityQuizSoundToText.ActivityQuizSoundToTextCompanion(null);
  private static final String TAG4 = ActivityQuizSoundToText.class.getSimpleName();
  /**
   * The key is built from the simple class name, giving "ActivityQuizSoundToText.MESSAGE".
   */
  private static final String EXTRA_MESSAGE = ActivityQuizSoundToText.TAG4 + ".MESSAGE";
  /**
   * Answer labels, indexed in step with the base class radios; set in onCreate and used by every
   * other method.
   */
  private TextView[] texts;
  /**
   * Read from the intent in onCreate; when true, showQuestion hides the sound heading and passes
   * the flag on to the icon display.
   */
  private boolean hintHidden;
  private ToolbarScreenBaseBinding binding;

  public static final String getEXTRA_MESSAGE() {
    return ActivityQuizSoundToText.EXTRA_MESSAGE;
  }

  /**
   * Fills up to four option slots from the current question, hides the unused slots, then sets up
   * the sound view. When last is false the save button is hidden until onRadioClicked or
   * onTextClicked shows it again.
   */
  @Override
  public void showQuestion(final boolean last) {
    if(!last) {
      binding.saveButton.setVisibility(View.INVISIBLE);
    }
    ActivityListOtherQuiz.UTILS.buildQuestionTitle(
        this, null, getQuiz().getCurrentIndex(), last, null, getQuiz());
    Intrinsics.checkNotNull(getQuestionState());
    // Capped at four because only four radios and labels exist; with three answers, slots 0 to 2
    // are filled here and the next loop hides slot 3.
    final int length = Math.min(getQuestionState().getAnswers().size(), 4);
    int index;
    for(index = 0; index < length; ++index) {
      texts[index].setText(((Answer) getQuestionState().getAnswers().get(index)).getText(this));
      // Clears any check left from the previous question, so onNextQuestion sees no answer until
      // the user taps one.
      getRadios()[index].setChecked(false);
      texts[index].setVisibility(View.VISIBLE);
      getRadios()[index].setVisibility(View.VISIBLE);
    }

    Intrinsics.checkNotNull(getQuestionState());
    // Starts at the answer count, so with four or more answers this loop body never runs.
    for(index = getQuestionState().getAnswers().size(); index < 4; ++index) {
      texts[index].setVisibility(View.GONE);
      getRadios()[index].setVisibility(View.GONE);
    }

    final TextView explanationView = this.findViewById(R.id.son_view);
    AppUtils.setHtmlText(explanationView,
        AppUtils.getStringOrEmpty(this, getQuestionState().getSequence()));


    // Stops any playing sound before a click listener for this question's sequence is obtained.
    SonViewCache.stopAll();
    final ViewGroup sonPlayIcons = this.findViewById(R.id.son_play_icons);
    SonEnum.showIconsMaybeSilent(this, sonPlayIcons, getQuestionState().getDifficulty().getSoundSequence(),
        hintHidden);
    final View view = this.findViewById(R.id.sonView);
    view.setOnClickListener(
        SonViewCache.obtain(
            view, this, getQuestionState().getDifficulty().getSoundSequence()));
    view.<TextView>findViewById(R.id.sonTextView).setText(R.string.my_answer);
    final LinearLayout headingContainerView = view.findViewById(R.id.heading_container);
    // The heading is removed from the layout entirely when hints are hidden, rather than left as
    // blank space.
    headingContainerView.setVisibility((hintHidden) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void setSoundEnabled(boolean soundEnabled) {
    // Persists the choice before touching the menu. The menu field must already be set, which
    // onCreateOptionsMenu does before calling this.
    QuizPrefs.soundEnabled = soundEnabled;
    QuizPrefs.savePreferences();
    menu.findItem(R.id.menu_sound_active).setIcon((QuizPrefs.soundEnabled)
        ? R.drawable.ic_baseline_volume_up_24 : R.drawable.ic_baseline_volume_mute_24);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // binding must be set first, because every later step reads its views.
    this.binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_sound_to_text);
    SigApplication.trimCaches();
    SonViewCache.clearAll();
    this.setupToolbar();
    this.setupTransitions();
    final Intent intent1 = this.getIntent();
    Intrinsics.checkNotNullExpressionValue(intent1, "intent");
    // setQuizEnum must run before loadQuiz at the end of this method, since loadQuiz reads
    // quizEnum.
    this.setQuizEnum(Companion.getQuizFromIntent(intent1));
    final Intent intent2 = getIntent();
    Intrinsics.checkNotNullExpressionValue(intent2, "intent");
    hintHidden = Companion.getFlagFromIntent(intent2);
    // Array order defines the answer index: firstOptionButton is answer 0 and fourthOptionButton
    // is answer 3.
    final RadioButton[] arr1 = new RadioButton[4];
    RadioButton firstButton = binding.firstOptionButton;
    Intrinsics.checkNotNullExpressionValue(firstButton, "binding.radio1");
    arr1[0] = firstButton;
    RadioButton secondButton = binding.secondOptionButton;
    Intrinsics.checkNotNullExpressionValue(secondButton, "binding.radio2");
    arr1[1] = secondButton;
    RadioButton thirdButton = binding.thirdOptionButton;
    Intrinsics.checkNotNullExpressionValue(thirdButton, "binding.radio3");
    arr1[2] = thirdButton;
    RadioButton fourthButton = binding.fourthOptionButton;
    Intrinsics.checkNotNullExpressionValue(fourthButton, "binding.radio4");
    arr1[3] = fourthButton;
    this.setRadios(arr1);
    final TextView [] arr2 = new TextView[4];
    TextView labelView = binding.labelView;
    Intrinsics.checkNotNullExpressionValue(labelView, "binding.text1");
    arr2[0] = labelView;
    TextView valueView = binding.valueView;
    Intrinsics.checkNotNullExpressionValue(valueView, "binding.text2");
    arr2[1] = valueView;
    TextView hintView = binding.hintView;
    Intrinsics.checkNotNullExpressionValue(hintView, "binding.text3");
    arr2[2] = hintView;
    TextView summary = binding.summaryView;
    Intrinsics.checkNotNullExpressionValue(summary, "binding.text4");
    arr2[3] = summary;
    this.texts = arr2;
    for(int index = 0; index < 4; ++index) {
      this.texts[index].setTextColor(getDefaultColor());
    }
    // tintRadios reads getRadios, so it must follow setRadios above.
    this.tintRadios();
    binding.applyButton.setVisibility(View.INVISIBLE);
    // If the saved quiz is in progress, loadQuiz already shows its current question. In that case
    // onNextQuestion returns early, because showQuestion unchecked every radio. Otherwise
    // onNextQuestion moves on to a question.
    this.loadQuiz();
    this.onNextQuestion(null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu pMenu) {
    Intrinsics.checkNotNullParameter(pMenu, "pMenu");
    // Kept so that setSoundEnabled can later find the sound item and swap its icon.
    menu = pMenu;
    this.getMenuInflater().inflate(R.menu.menu_test_sound_to_text, menu);
    this.setSoundEnabled(QuizPrefs.soundEnabled);
    AppUtils.enableOptionalIcons(menu);
    return true;
  }

  @Override
  public void onHomeClicked(View pView) {
    Intrinsics.checkNotNullParameter(pView, "pView");
    super.onHomeClicked(pView);
  }

  private static final void scrollToTop(ActivityQuizSoundToText this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.binding.scrollView.scrollTo(0, 0);
  }

  /**
   * Accepts a null view, as onCreate passes. Stores the checked answer if the quiz is in progress,
   * then advances and redraws, or saves and closes once the second pass is complete.
   */
  public final void onNextQuestion(View view) {
    final ActivityQuizSoundToText pActivity = this;
    // Posted through runOnUiThread, so the scroll reset is not done inline with the rest of this
    // method.
    this.runOnUiThread(() -> scrollToTop(pActivity));
    if(getQuiz().isInProgress()) {
      int index = 0;
      // The first checked radio wins, and its position is the index given to selectAnswer.
      for(; index < 4; ++index) {
        if(getRadios()[index].isChecked()) {
          getQuiz().selectAnswer(index);
          break;
        }
      }
      // No answer selected: stay on the current question
      if(index >= 4) {
        return;
      }
    }

    // The result dialog is shown before the pass check below, so it still appears when the screen
    // then closes.
    if(getQuiz().isOnLastQuestion()) {
      ActivityListOtherQuiz.UTILS.showResultDialog(this, getQuiz());
    }

    if(getQuiz().isSecondPassComplete()) {
      getQuiz().save();
      this.onBackPressed();
    } else {
      // Read before nextQuestion advances the quiz, then reused both for showQuestion and for the
      // answer colouring below.
      final boolean lastQuestion = getQuiz().isLastQuestion();
      if(lastQuestion) {
        binding.applyButton.setVisibility(View.VISIBLE);
        binding.saveButton.setText(R.string.quiz_close);
        if(getQuiz().isSecondPassPenultimate()) {
          binding.saveButton.setText(R.string.quiz_first_pass);
        }
      } else {
        binding.saveButton.setText(R.string.quiz_next);
        binding.saveButton.setVisibility(View.INVISIBLE);
      }

      setQuestionState(getQuiz().nextQuestion());
      this.showQuestion(lastQuestion);
      if(lastQuestion) {
        ActivityListOtherQuiz.UTILS.toggleResultViews(this,
            getQuestionState().isAnsweredCorrectly());
        // Resets every option to the default colour, so colours left from an earlier question do
        // not carry over.
        for(int index = 0; index < 4; ++index) {
          getRadios()[index]
              .setButtonTintList(ColorStateList.valueOf(getDefaultColor()));
          texts[index].setTextColor(getDefaultColor());
        }

        // On a correct answer only the selected option is checked and coloured. Otherwise both the
        // selected option (wrong colour) and the correct one (correct colour) are checked.
        if(getQuestionState().isAnsweredCorrectly()) {
          getRadios()
              [getQuestionState().getSelectedIndex()]
              .setChecked(true);
          texts[getQuestionState().getSelectedIndex()]
              .setTextColor(getCorrectColor());
          getRadios()[getQuestionState().getSelectedIndex()]
              .setButtonTintList(ColorStateList.valueOf(getCorrectColor()));
        } else {
          getRadios()
              [getQuestionState().getSelectedIndex()]
              .setChecked(true);
          getRadios()[getQuestionState().getCorrectIndex()]
              .setChecked(true);
          texts[getQuestionState().getSelectedIndex()]
              .setTextColor(getWrongColor());
          texts[getQuestionState().getCorrectIndex()]
              .setTextColor(getCorrectColor());
          getRadios()[getQuestionState().getSelectedIndex()]
              .setButtonTintList(ColorStateList.valueOf(getWrongColor()));
          getRadios()[getQuestionState().getCorrectIndex()]
              .setButtonTintList(ColorStateList.valueOf(getCorrectColor()));
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    if(item.getItemId() == R.id.menu_sound_active) {
      this.setSoundEnabled(!QuizPrefs.soundEnabled);
    }
    return super.onOptionsItemSelected(item);
  }

  public final void onRadioClicked(final View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Unchecks every other radio so at most one stays checked, which onNextQuestion relies on when
    // it takes the first checked index.
    for(final RadioButton button : this.getRadios()) {
      if(button != view) {
        button.setChecked(false);
      }
    }
    binding.saveButton.setVisibility(View.VISIBLE);
  }

  public final void onTextClicked(final View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    for(int index = 0 ; index < texts.length  ; ++index ) {
      // Matches the tapped label by reference, so tapping label i checks radio i and unchecks the
      // rest.
      getRadios()[index].setChecked(texts[index] == view);
    }
    binding.saveButton.setVisibility(View.VISIBLE);
  }
}
