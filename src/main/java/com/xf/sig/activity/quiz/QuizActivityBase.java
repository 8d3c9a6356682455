/*
 * Provides the shared base for quiz screens. It holds the loaded QuizContext, the option radios,
 * the current Question and three option colours read in onCreate. Subclasses must call setQuizEnum
 * before loadQuiz, and setRadios before getRadios or tintRadios; getQuiz and getRadios throw
 * UninitializedPropertyAccessException if read while unset. loadQuiz restores the saved quiz and,
 * when it is in progress, shows the current question through the abstract showQuestion. The
 * input-key hooks do nothing here, and the listeners from setupSoundListeners call them for
 * subclasses to override.
 */
package com.xf.sig.activity.quiz;

import quiz.Question;
import quiz.QuizContext;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import com.xf.sig.R;
import com.xf.sig.quiz.QuizEnum;

import com.xf.sig.activity.BaseActivity2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QuizActivityBase extends BaseActivity2 {

  public static final class QuizActivityBaseCompanion {

    public QuizActivityBaseCompanion(DefaultConstructorMarker marker) {
      this();
    }

    private QuizActivityBaseCompanion() {}

  }

  public static final QuizActivityBase.QuizActivityBaseCompanion Companion =
      new QuizActivityBase.QuizActivityBaseCompanion(null);
  private static final String TAG = QuizActivityBase.class.getSimpleName();
  /**
   * Null until setQuiz runs; getQuiz throws instead of returning null.
   */
  protected QuizContext quiz;
  protected RadioButton [] radios;
  /**
   * Colour values resolved from resources; they stay zero until onCreate has run.
   */
  private int defaultColor;
  private int correctColor;
  private int wrongColor;
  private Question questionState;
  private QuizEnum quizEnum;

  public abstract void showQuestion(final boolean last);

  protected final int getDefaultColor() {
    return this.defaultColor;
  }

  protected final int getCorrectColor() {
    return this.correctColor;
  }

  protected final int getWrongColor() {
    return this.wrongColor;
  }

  protected final Question getQuestionState() {
    return this.questionState;
  }

  protected final QuizContext getQuiz() {
    if(this.quiz == null) {
      Intrinsics.throwUninitializedPropertyAccessException("quiz");
    }

    return this.quiz;
  }

  protected final void setQuiz(final QuizContext quiz) {
    Intrinsics.checkNotNullParameter(quiz, "<set-?>");
    this.quiz = quiz;
  }

  protected final RadioButton[] getRadios() {
    if(this.radios == null) {
      Intrinsics.throwUninitializedPropertyAccessException("radios");
    }

    return this.radios;
  }

  protected final void setRadios(final RadioButton[] radios) {
    Intrinsics.checkNotNullParameter(radios, "<set-?>");
    this.radios = radios;
  }

  protected final void setQuizEnum(final QuizEnum quizEnum) {
    this.quizEnum = quizEnum;
  }

  protected final void setQuestionState(final Question questionState) {
    this.questionState = questionState;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Resolved after super.onCreate, so subclasses that read these getters after calling
    // super.onCreate get the real values.
    this.defaultColor = ContextCompat.getColor(this, R.color.radioButtonTextDefault);
    this.correctColor = ContextCompat.getColor(this, R.color.radioButtonTextCorrect);
    this.wrongColor = ContextCompat.getColor(this, R.color.radioButtonTextWrong);
  }

  public final void loadQuiz() {
    // Replaces any quiz already held. questionState is only changed when the loaded quiz is in
    // progress; otherwise the previous value is kept.
    final QuizContext quiz = QuizContext.loadSaved(this.quizEnum);
    Intrinsics.checkNotNullExpressionValue(quiz, "loadSaved(quizEnum)");
    setQuiz(quiz);
    if(getQuiz().isInProgress()) {
      this.questionState = getQuiz().getCurrentQuestion();
      this.showQuestion(getQuiz().isLastQuestion());
    }

  }

  public void onBackInput(final View pView) {
  }

  @Override
  public void onBackPressed() {
    // Saves only a finished quiz before leaving; an unfinished one is not saved on this path.
    if(getQuiz().isFinished()) {
      getQuiz().save();
    }
    super.onBackPressed();
  }

  public void onButtonBound(final Button pLargeHomeButton, int index) {
  }

  public void onClearInput(final View pView) {
  }

  /**
   * Keyboard of the input quiz: the title, then the back and clear keys. A tap redraws the input,
   * then flashes the key, which ends in the colour that the input leaves it (back) or that an
   * emptied input gives it (clear).
   */
  public void setupSoundListeners(final int msg) {
    setTitle(msg);
    getBackInputButton().setOnClickListener(v -> {
      onBackInput(v);
      onButtonBound(getBackInputButton(), getInputKeyColor());
    });
    getClearInputButton().setOnClickListener(v -> {
      onClearInput(v);
      // The clear key passes a fixed grey resource id, while the back key takes getInputKeyColor,
      // which subclasses may override.
      onButtonBound(getClearInputButton(), R.color.md_grey_900);
    });
  }

  /** The colour of the input keys: the base has no input, so it gives the colour of a key with input. */
  protected int getInputKeyColor() {
    return R.color.md_green_A700;
  }

  public Button getBackInputButton() {
    // Looked up by id on each call; findViewById returns null if the current layout lacks this id,
    // and the listener setup would then throw.
    return findViewById(R.id.contentFilterButton);
  }

  public Button getClearInputButton() {
    return findViewById(R.id.dismissButton2);
  }

  /**
   * Shows the keys again so that the answer can be refined.
   */
  public void refineAnswer() {
    findViewById(R.id.borderView).setVisibility(View.VISIBLE);
  }

  public void onInputStateChanged(final boolean hasInput) {
  }

  public Toolbar getToolbar() {
    return findViewById(R.id.toolbar_main);
  }

  public final void tintRadios() {
    // Loops a fixed four times, so radios must hold at least four buttons. Each button is reset to
    // the same resource colour that onCreate stores in defaultColor.
    for(int index1 = 0; index1 < 4; ++index1) {
      getRadios()[index1]
          .setButtonTintList(
              ColorStateList.valueOf(ContextCompat.getColor(this, R.color.radioButtonTextDefault)));
    }

  }
}
