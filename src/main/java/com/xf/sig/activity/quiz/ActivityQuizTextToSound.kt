/*
 * Runs a multiple-choice quiz screen where the question is shown as text and each of up to four
 * answers is a signal's sound sequence that can be played. onCreate reads the quiz and a
 * show-answers flag from the launching intent (built by createIntent), pairs four radios with four
 * play layouts by index, loads the quiz and calls onNextQuestion. onNextQuestion records the
 * checked radio, advances the quiz and calls showQuestion to fill the slots. On the last question
 * it colours the chosen and correct slots.
 */
package com.xf.sig.activity.quiz

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.data.QuizPrefs
import app.playback.SonViewCache
import app.ui.AppUtils
import app.ui.binding.FilterScreenBaseBinding
import answer.SignalAnswer
import quiz.QuizContext
import com.xf.sig.R
import com.xf.sig.SigApplication
import com.xf.sig.activity.BaseActivity
import com.xf.sig.moteur.sig.SonEnum
import com.xf.sig.quiz.QuizEnum

class ActivityQuizTextToSound : QuizActivityBase() {

   private lateinit var binding: FilterScreenBaseBinding

   /**
    * Read from the intent in onCreate. When false, the sound icons are hidden and each slot shows
    * only a play label.
    */
   private var showAnswers = false

   /**
    * Layouts below every radio that includes the play button and signal name
    */
   private lateinit var playLayouts: Array<LinearLayout>

   /**
    * Fills the answer slots from questionState, which must be set first; onNextQuestion assigns
    * it. Sounds still playing are stopped before new listeners are bound. Example: with three
    * answers, slots 0 to 2 are filled and shown, and the second loop hides slot 3.
    */
   override fun showQuestion(isLast: Boolean) {
      // Only non-last questions hide the save button. It reappears once a radio or play layout is
      // clicked.
      if (isLast.not()) {
         binding.saveButton.visibility = View.INVISIBLE
      }
      ActivityListOtherQuiz.UTILS.buildQuestionTitle(this, null, quiz.currentIndex, isLast, null,
            quiz)
      SonViewCache.stopAll()

      // Only four slots exist, so answers beyond the fourth are not shown.
      val count = questionState!!.answers.size.coerceAtMost(4)
      for (i in 0 until count) {
         val answer = questionState!!.answers[i] as SignalAnswer
         SonEnum.showIcons(this, playLayouts[i].findViewById<ViewGroup>(R.id.SonBodyPlayLayout),
               answer.signal.soundSequence)
         // Each slot's click listener is replaced with a playback listener for that answer's
         // sequence.
         val listener = SonViewCache.obtain(playLayouts[i], this,
               answer.signal.soundSequence)
         playLayouts[i].setOnClickListener(listener)
         playLayouts[i].findViewById<View>(R.id.SonBodyPlayLayout).visibility =
               if (showAnswers) View.VISIBLE else View.GONE
         if (!showAnswers) {
            (playLayouts[i].findViewById<View>(R.id.PlayText) as TextView).setText(
                  R.string.play_sig)
         }
         // Clearing the check stops a choice from the previous question from carrying over.
         radios[i].isChecked = false
         playLayouts[i].visibility = View.VISIBLE
         radios[i].visibility = View.VISIBLE
      }

      // hide the unused answer slots
      for (i in questionState!!.answers.size until 4) {
         playLayouts[i].visibility = View.GONE
         radios[i].visibility = View.GONE
      }
      AppUtils.setHtmlText(findViewById<View>(R.id.QuestionSoundText) as TextView,
            AppUtils.getStringIfNotEmpty(this, questionState!!.sequence))
   }

   /**
    * Persists the new setting and swaps the toolbar icon. menu must already be assigned, which
    * onCreateOptionsMenu does before calling this.
    */
   override fun setSoundEnabled(enabled: Boolean) {
      QuizPrefs.soundEnabled = enabled
      QuizPrefs.savePreferences()
      menu!!.findItem(R.id.action_sound).setIcon(
            if (QuizPrefs.soundEnabled) R.drawable.ic_volume_up_white_24px else R.drawable.ic_volume_off_white_24px)
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The binding is set before anything reads its views. Radios and play layouts are listed in
      // the same order, so index i pairs them.
      binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_text_to_sound)
      SigApplication.trimCaches()
      SonViewCache.clearAll()
      setupToolbar()
      setupTransitions()
      val intent = intent
      setQuizEnum(getQuiz(intent))
      showAnswers = getSoundFlag(intent)
      val radioButtons = arrayOf(binding.firstOptionButton,
            binding.secondOptionButton, binding.thirdOptionButton, binding.fourthOptionButton)
      setRadios(radioButtons)
      val layouts = arrayOf(binding.bodyLayout,
            binding.filterLayout, binding.sortLayout, binding.tagLayout)
      playLayouts = layouts
      for (i in 0 until 4) {
         playLayouts[i].setBackgroundColor(ContextCompat.getColor(this,
               R.color.cadre_quiz_bg_unifie))
      }
      tintRadios()
      // The apply button stays hidden until onNextQuestion reaches the last question.
      binding.applyButton.visibility = View.INVISIBLE
      loadQuiz()
      // radios and playLayouts must be assigned before this first call, since showQuestion indexes
      // both.
      onNextQuestion(null)
   }

   override fun onCreateOptionsMenu(pMenu: Menu): Boolean {
      menu = pMenu
      menuInflater.inflate(R.menu.menu_quiz, menu)
      setSoundEnabled(QuizPrefs.soundEnabled)
      AppUtils.enableOptionalIcons(menu)
      return true
   }

   @Suppress("UNUSED_PARAMETER")
   fun onNextQuestion(v: View?) {
      val activity = this
      // Scrolls the new question back to the top.
      runOnUiThread { activity.binding.scrollView.scrollTo(0, 0) }
      if (quiz.isInProgress) {
         // nothing selected yet: stay on the current question
         val checked = (0 until 4).firstOrNull { radios[it].isChecked } ?: return
         quiz.selectAnswer(checked)
      }
      if (quiz.isOnLastQuestion) {
         ActivityListOtherQuiz.UTILS.showResultDialog(this, quiz)
      }
      if (quiz.isSecondPassComplete) {
         quiz.save()
         onBackPressed()
         return
      }
      val isLast = quiz.isLastQuestion
      if (isLast) {
         binding.applyButton.visibility = View.VISIBLE
         binding.saveButton.setText(R.string.restart_quiz)
         // Replaces the restart label when a second pass is about to begin.
         if (quiz.isSecondPassPenultimate) {
            binding.saveButton.setText(R.string.second_pass_start)
         }
      } else {
         binding.saveButton.setText(R.string.quit_quiz)
         binding.saveButton.visibility = View.INVISIBLE
      }
      questionState = quiz.nextQuestion()
      showQuestion(isLast)
      if (isLast) {
         ActivityListOtherQuiz.UTILS.toggleResultViews(this, questionState!!.isAnsweredCorrectly)
         // Colours on all four slots are reset first, so highlights from an earlier render do not
         // remain.
         for (i in 0 until 4) {
            radios[i].buttonTintList = ColorStateList.valueOf(defaultColor)
            playLayouts[i].setBackgroundColor(ContextCompat.getColor(this,
                  R.color.cadre_quiz_bg_unifie))
         }
         if (questionState!!.isAnsweredCorrectly) {
            val selection = questionState!!.selectedIndex
            radios[selection].isChecked = true
            playLayouts[selection].setBackgroundColor(correctColor)
            radios[selection].buttonTintList = ColorStateList.valueOf(
                  correctColor)
         } else {
            val selection = questionState!!.selectedIndex
            val correctIndex = questionState!!.correctIndex
            radios[selection].isChecked = true
            radios[correctIndex].isChecked = true
            playLayouts[selection].setBackgroundColor(wrongColor)
            playLayouts[correctIndex].setBackgroundColor(correctColor)
            radios[selection].buttonTintList = ColorStateList.valueOf(wrongColor)
            radios[correctIndex].buttonTintList = ColorStateList.valueOf(
                  correctColor)
         }
      }
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      if (item.itemId == R.id.action_sound) {
         setSoundEnabled(QuizPrefs.soundEnabled.not())
      }
      // The sound item is still passed to the base class after toggling.
      return super.onOptionsItemSelected(item)
   }

   /**
    * Keeps one radio checked by clearing every radio except the clicked one, then reveals the save
    * button.
    */
   fun onRadioClicked(view: View) {
      for (radio in radios) {
         if (radio !== view) {
            radio.isChecked = false
         }
      }
      binding.saveButton.visibility = View.VISIBLE
   }

   /**
    * Checks only the radio whose index matches the clicked play layout and clears the rest.
    */
   fun onTextClicked(view: View) {
      for (i in playLayouts.indices) {
         radios[i].isChecked = playLayouts[i] === view
      }
      binding.saveButton.visibility = View.VISIBLE
   }

   companion object {
      private val TAG6 = ActivityQuizTextToSound::class.java.simpleName

      /**
       * Extra key formed from the class's simple name plus .MESSAGE.
       */
      private val EXTRA_MESSAGE = TAG6 + ".MESSAGE"

      /**
       * Packs the quiz name and the flag as a two-element string array. getQuiz reads element 0
       * and getSoundFlag reads element 1.
       */
      fun createIntent(activity: BaseActivity, quiz: QuizContext,
         useSoundActually: Boolean): Intent {
         val intent = Intent(activity, ActivityQuizTextToSound::class.java)
         intent.putExtra(EXTRA_MESSAGE,
               arrayOf(quiz.quiz.name, useSoundActually.toString()))
         return intent
      }

      /**
       * Throws if the extra is missing or the name matches no QuizEnum constant.
       */
      fun getQuiz(intent: Intent): QuizEnum {
         return QuizEnum.valueOf(
               intent.getStringArrayExtra(EXTRA_MESSAGE)!![0])
      }

      fun getSoundFlag(intent: Intent): Boolean {
         // String.toBoolean gives true only for "true" in any letter case; anything else yields
         // false.
         return (intent.getStringArrayExtra(EXTRA_MESSAGE)!![1]).toBoolean()
      }
   }
}
