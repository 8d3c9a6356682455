/*
 * Runs a four-option quiz screen where each answer is shown either as text or as a tappable sound
 * sequence. onCreate binds four radio buttons, four text views and four play layouts, reads the
 * quiz enum from the launching intent, loads the quiz and calls onNextQuestion to show the first
 * question. onNextQuestion records the checked option, moves the quiz forward, stores the new
 * question in questionState and then calls showQuestion, which reads that state to rebuild the
 * four slots. When the quiz reports its last question, the chosen and correct answers are
 * re-checked and coloured. The sound toggle is kept in QuizPrefs and mirrored by the menu icon.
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
import app.ui.binding.PricingScreenBaseBinding
import com.xf.sig.R
import com.xf.sig.SigApplication
import com.xf.sig.activity.BaseActivity
import com.xf.sig.moteur.sig.SonEnum
import com.xf.sig.quiz.QuizEnum
import java.util.regex.Pattern
import answer.Answer
import quiz.QuizContext

class ActivityQuizText : QuizActivityBase() {

    /**
     * Indexed in step with radios and playLayouts, so position x in each array belongs to the same
     * answer slot.
     */
    private lateinit var texts: Array<TextView>
    private lateinit var playLayouts: Array<LinearLayout>
    private lateinit var binding: PricingScreenBaseBinding

    public override fun showQuestion(isSeconde: Boolean) {
        if (!isSeconde) {
            // The save button stays hidden until onRadioClicked or onTextClicked reveals it after
            // the user picks an option.
            binding.saveButton.visibility = View.INVISIBLE
        }
        ActivityListOtherQuiz.UTILS.buildQuestionTitle(
            this,
            null,
            quiz.currentIndex,
            isSeconde,
            null,
            quiz
        )

        // Stops any sequence still playing from the previous question before the slots are rebuilt
        // and their listeners replaced.
        SonViewCache.stopAll()

        (0..3).forEach { x ->
            texts[x].visibility = View.GONE
            radios[x].visibility = View.GONE
            playLayouts[x].visibility = View.GONE
        }
        // Requires questionState to be set; onNextQuestion assigns it just before calling this
        // method.
        val question = questionState!!
        // Only four slots exist, so any answers past the fourth are not shown; with fewer than
        // four answers the spare slots stay hidden by the reset loop above.
        var max = minOf(question.answers.size, 4)
        (0..<max).forEach { x ->
            val label = (question.answers[x] as Answer).getText(this)
            // A label that matches a SonEnum key is shown as the icons of that entry's sound
            // sequence instead of text.
            val son = SonEnum.findByKey(label)
            if (son != null) {
                SonEnum.showIcons(
                    this,
                    playLayouts[x].findViewById(R.id.playIconLayout),
                    son.soundSequence
                )
                val listener: View.OnClickListener = SonViewCache.obtain(
                    playLayouts[x],
                    this,
                    son.soundSequence
                )
                playLayouts[x].setOnClickListener(listener)
                playLayouts[x].findViewById<View>(R.id.playIconLayout).visibility = View.VISIBLE
                playLayouts[x].visibility = View.VISIBLE
                texts[x].visibility = View.GONE
            } else {
                // Otherwise the label is parsed; it counts as a sound only if parsing yields a
                // non-empty sequence and the label contains no Latin letter.
                val seq = SonEnum.parse(label)
                // find() on this pattern is true as soon as any a–z or A–Z character appears, so a
                // label such as "A1" is always shown as text.
                val hasAlpha = Pattern.compile(".*[a-zA-Z].*").matcher(label).find()
                if (!seq.isEmpty() && !hasAlpha) {
                    SonEnum.showIcons(
                        this,
                        playLayouts[x].findViewById(R.id.playIconLayout),
                        seq
                    )
                    val listener = SonViewCache.obtain(
                        playLayouts[x],
                        this,
                        seq
                    )
                    playLayouts[x].setOnClickListener(listener)
                    playLayouts[x].findViewById<View>(R.id.playIconLayout).visibility = View.VISIBLE
                    playLayouts[x].visibility = View.VISIBLE
                    texts[x].visibility = View.GONE
                } else {
                    // The play layouts are reused across questions, so icons from an earlier sound
                    // answer are cleared before this slot falls back to text.
                    playLayouts[x].findViewById<ViewGroup>(R.id.playIconLayout)
                        .removeAllViewsInLayout()
                    playLayouts[x].visibility = View.GONE
                    texts[x].text = label
                    texts[x].visibility = View.VISIBLE
                }
            }
            // Clears any check carried over from the previous question so the first-checked scan
            // in onNextQuestion sees only a fresh choice.
            radios[x].isChecked = false
            radios[x].visibility = View.VISIBLE
        }
        val questionText = findViewById<TextView>(R.id.questionTextView)
        AppUtils.setHtmlText(
            questionText,
            AppUtils.getStringOrEmpty(this, question.sequence)
        )
    }

    override fun setSoundEnabled(enable: Boolean) {
        QuizPrefs.soundEnabled = enable
        QuizPrefs.savePreferences()
        // menu is assigned in onCreateOptionsMenu, so this may only run after the options menu has
        // been created.
        val item = menu!!.findItem(R.id.action_toggle_sound)
        item.setIcon(
            if (QuizPrefs.soundEnabled)
                R.drawable.ic_volume_on
            else
                R.drawable.ic_volume_off
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_text)
        SigApplication.trimCaches()
        SonViewCache.clearAll()
        setupToolbar()
        setupTransitions()
        // The order of these three arrays defines the slot index shared by showQuestion,
        // onNextQuestion and onTextClicked.
        radios = arrayOf(
            binding.firstOptionButton,
            binding.secondOptionButton,
            binding.thirdOptionButton,
            binding.fourthOptionButton
        )
        tintRadios()
        texts = arrayOf(
            binding.labelView,
            binding.valueView,
            binding.hintView,
            binding.summaryView
        )
        playLayouts = arrayOf(
            binding.bodyLayout,
            binding.filterLayout,
            binding.sortLayout,
            binding.tagLayout
        )
        (0..3).forEach { x ->
            texts[x].setTextColor(defaultColor)
            playLayouts[x].setBackgroundColor(ContextCompat.getColor(this, R.color.cadre_quiz_bg_unifie))
        }
        // Hidden until onNextQuestion reaches the last-question branch and makes it visible.
        binding.applyButton.visibility = View.INVISIBLE
        val intent = getIntent()
        // The quiz enum must be set before loadQuiz so the right quiz is loaded.
        setQuizEnum(getQuizFromIntent(intent))
        loadQuiz()
        onNextQuestion(null)
    }

    override fun onCreateOptionsMenu(paramMenu: Menu): Boolean {
        menu = paramMenu
        menuInflater.inflate(R.menu.main, menu)
        setSoundEnabled(QuizPrefs.soundEnabled)
        AppUtils.enableOptionalIcons(menu)
        return true
    }

    fun onNextQuestion(view: View?) {
        stopSounds()
        runOnUiThread { resetScroll(this) }
        if (quiz.isInProgress()) {
            var selected = -1
            // Takes the first checked radio; onRadioClicked and onTextClicked keep at most one
            // checked.
            for (i in 0..3) {
                if (radios[i].isChecked) {
                    selected = i
                    break
                }
            }
            // Nothing selected yet: stay on the current question
            if (selected == -1) {
                return
            }
            quiz.selectAnswer(selected)
        }
        // The result dialog is shown without returning, so the code below still runs.
        if (quiz.isOnLastQuestion()) {
            ActivityListOtherQuiz.UTILS.showResultDialog(this, quiz)
        }
        // Once the second pass is complete the quiz is saved and the screen closes instead of
        // showing another question.
        if (quiz.isSecondPassComplete()) {
            quiz.save()
            onBackPressed()
            return
        }
        val last = quiz.isLastQuestion()
        if (!last) {
            binding.saveButton.setText(R.string.next_round)
            binding.saveButton.visibility = View.INVISIBLE
        } else {
            binding.applyButton.visibility = View.VISIBLE
            binding.saveButton.setText(R.string.finish)
            if (quiz.isSecondPassPenultimate()) {
                binding.saveButton.setText(R.string.last_round)
            }
        }
        // questionState must be updated before showQuestion, which reads it to fill the slots.
        questionState = quiz.nextQuestion()
        showQuestion(last)
        if (last) {
            // showQuestion has just unchecked every radio, so the recorded answer is re-checked
            // here and coloured.
            ActivityListOtherQuiz.UTILS.toggleResultViews(this, questionState!!.isAnsweredCorrectly())
            (0..3).forEach { j ->
                radios[j].buttonTintList = ColorStateList.valueOf(defaultColor)
                texts[j].setTextColor(defaultColor)
            }
            // Example: selected 1 and correct 3 leave radios 1 and 3 checked, text 1 in wrongColor
            // and text 3 in correctColor; when both indices match, only that slot turns
            // correctColor.
            val question = questionState!!
            if (question.isAnsweredCorrectly()) {
                radios[question.selectedIndex].isChecked = true
                texts[question.selectedIndex].setTextColor(correctColor)
                radios[question.selectedIndex].buttonTintList =
                    ColorStateList.valueOf(correctColor)
            } else {
                radios[question.selectedIndex].isChecked = true
                radios[question.correctIndex].isChecked = true
                texts[question.selectedIndex].setTextColor(wrongColor)
                texts[question.correctIndex].setTextColor(correctColor)
                radios[question.selectedIndex].buttonTintList =
                    ColorStateList.valueOf(wrongColor)
                radios[question.correctIndex].buttonTintList =
                    ColorStateList.valueOf(correctColor)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_toggle_sound) {
            setSoundEnabled(!QuizPrefs.soundEnabled)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun onRadioClicked(view: View) {
        radios.forEach {
            // Unchecks every other radio so only the tapped one stays checked.
            if (it !== view) {
                it.isChecked = false
            }
        }
        binding.saveButton.visibility = View.VISIBLE
    }

    fun onTextClicked(view: View) {
        texts.indices.forEach {
            // Tapping an answer's text checks the radio at the same index and unchecks the rest.
            radios[it].isChecked = (texts[it] === view)
        }
        binding.saveButton.visibility = View.VISIBLE
    }

    companion object {

        private val TAG = ActivityQuizText::class.java.simpleName
        /**
         * The extra key is built from the class's simple name, giving "ActivityQuizText.MESSAGE".
         */
        private val EXTRA_MESSAGE = TAG + ".MESSAGE"

        private fun resetScroll(activity: ActivityQuizText) {
            activity.binding.scrollView.scrollTo(0, 0)
        }

        /**
         * The quiz name is wrapped in a one-element string array, which getQuizFromIntent unpacks
         * at index 0.
         */
        fun createIntent(activity: BaseActivity, quiz: QuizContext): Intent {
            val intent = Intent(activity, ActivityQuizText::class.java)
            intent.putExtra(
                EXTRA_MESSAGE,
                arrayOf<String>(quiz.quiz.name)
            )
            return intent
        }

        fun getQuizFromIntent(intent: Intent): QuizEnum {
            val name = intent.getStringArrayExtra(EXTRA_MESSAGE)
            // Throws if the extra is absent or the name matches no QuizEnum constant.
            return QuizEnum.valueOf(name!![0])
        }
    }
}
