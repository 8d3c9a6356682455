/*
 * Runs one quiz in which the user answers each question by building a sequence of sound signals
 * from eight keys, then compares it with the expected sequence. onCreate prepares both display
 * panels, loads the quiz and calls onNextQuestion(null) to show the first question. Each key tap
 * goes through a companion handler that pushes a SonEnum onto parseur and calls updateInputs,
 * which redraws the top panel's icons and shows the primary button once input exists.
 * onNextQuestion stores that input as the question's explanation, advances the quiz and, when
 * isLastQuestion() was true, shows expected and given sequences side by side. parseur is shared by
 * all these paths and is emptied by showQuestion for each new question.
 */
package com.xf.sig.activity.quiz

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.playback.SonViewCache
import app.ui.AnimationUtil
import app.ui.AppUtils
import app.ui.binding.DetailPanelBaseBinding
import answer.SignalAnswer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xf.sig.R
import com.xf.sig.SigApplication
import com.xf.sig.activity.BaseActivity
import com.xf.sig.moteur.sig.SonEnum
import com.xf.sig.quiz.QuizEnum
import quiz.QuizContext
import signal.SignalHistory
import java.util.LinkedList

class ActivityQuizInput : QuizActivityBase() {
    /**
     * Stays null until onCreate builds it from the header container; later code dereferences it
     * with !!, so it must not run before onCreate.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Holds the signal sequence typed for the current question; add, removeLast and clear each
     * return a Boolean that is handed to updateInputs, which does not read it.
     */
    private val parseur = SignalHistory()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the single delayed tint posted by onButtonBound so that a later bind can cancel it
     * before it runs.
     */
    private var pendingRunnable: Runnable? = null
    private lateinit var binding: DetailPanelBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_input)
        // binding must already be assigned here, because the overridden setupSoundListeners reads
        // it and an unset lateinit property would throw.
        setupSoundListeners(R.string.quiz_input_how_test_is_signaled)
        SigApplication.trimCaches()
        SonViewCache.clearAll()
        setupToolbar()
        setupTransitions()
        // BottomSheetBehavior.from throws IllegalArgumentException unless the container sits in a
        // CoordinatorLayout with a bottom sheet behavior attached.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.headerBinding.container)
        // The intent must carry the extra written by createIntent; otherwise getQuizFromIntent
        // throws.
        setQuizEnum(getQuizFromIntent(intent))
        binding.secondaryButton.visibility = View.INVISIBLE
        binding.topPanel.rowOne.setPadding(0, 0, 0, 0)
        binding.topPanel.panel.label.setText(R.string.quiz_input_your_signal_should_be)
        binding.topPanel.panel.header.visibility = View.VISIBLE
        binding.topPanel.footer.visibility = View.GONE
        binding.topPanel.button.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.md_green_A700)
        )
        binding.bottomPanel.rowOne.setPadding(0, 0, 0, 0)
        binding.bottomPanel.panel.label.setText(R.string.quiz_input_your_signal_should_be)
        binding.bottomPanel.panel.header.visibility = View.VISIBLE
        binding.bottomPanel.footer.visibility = View.GONE
        binding.bottomPanel.button.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.md_green_A700)
        )
        // loadQuiz has to come before onNextQuestion, which reads quiz right away; the null view
        // stands in for a button click.
        loadQuiz()
        onNextQuestion(null)
        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
        binding.fab.setOnClickListener { v ->
            toggleBottomSheet(this, v)
        }
        refreshButtons()
        onInputStateChanged(false)
    }

    /**
     * With no input, the stack is cleared anyway and the panel redrawn; with input present,
     * refineAnswer from the base class runs instead.
     */
    fun onInputClearClicked(v: View?) {
        if (parseur.inputStack.isEmpty()) {
            updateInputs(parseur.clear())
        } else {
            refineAnswer()
        }
    }

    /**
     * Toggles the key list with 250 ms fades, choosing fade-out only when the list is currently
     * VISIBLE.
     */
    fun onKeyboardClicked(v: View?) {
        if (binding.headerBinding.itemControls.listLayout.visibility == View.VISIBLE) {
            AnimationUtil.fadeOut(binding.headerBinding.itemControls.listLayout, 250)
        } else {
            AnimationUtil.fadeIn(binding.headerBinding.itemControls.listLayout, 250)
        }
    }

    fun onKeyboardClick(v: View?) {
        // No-op
    }

    /**
     * The order matters: the current input is saved first, then finishing conditions are checked,
     * and only then does the quiz advance. A second pass that is complete saves and leaves the
     * activity before any advance.
     */
    fun onNextQuestion(v: View?) {
        SonViewCache.clearAll()
        runOnUiThread { scrollToTop(this) }

        if (quiz.isInProgress()) {
            // An empty input aborts the whole call, so the question does not change until at least
            // one signal has been entered.
            val explanation = SonEnum.toSymbolString(parseur.inputStack)
            if (explanation.isNullOrEmpty()) return

            getQuestionState()!!.explanation = explanation
            quiz.updateCurrentExplanation(explanation)
        }
        if (quiz.isOnLastQuestion()) {
            ActivityListOtherQuiz.UTILS.showResultDialog(this, quiz)
        }
        if (quiz.isSecondPassComplete()) {
            quiz.save()
            onBackPressed()
            return
        }
        // Read before nextQuestion() advances the quiz; the flag then decides button labels and
        // whether the comparison panels are filled.
        val lastQuestion = quiz.isLastQuestion()
        if (lastQuestion) {
            binding.secondaryButton.visibility = View.VISIBLE
            binding.primaryButton.setText(R.string.all_finish)
            if (quiz.isSecondPassPenultimate()) {
                binding.primaryButton.setText(R.string.all_recheck_incorrect)
            }
        }
        setQuestionState(quiz.nextQuestion())
        showQuestion(lastQuestion)

        if (lastQuestion) {
            AnimationUtil.fadeOut(binding.headerBinding.itemControls.listLayout, 250)
            binding.centerColumn.visibility = View.VISIBLE
            // Only the first answer is used, and it must be a SignalAnswer or the cast throws
            // ClassCastException. Its signal suffix is parsed, silences are inserted, and the
            // result is drawn in the top panel with a row click listener from SonViewCache for the
            // same sequence.
            val answer = getQuestionState()!!.answers[0] as SignalAnswer
            val expected = SonEnum.parse(answer.signal.suffix)
            val expectedWithSilence = SonEnum.insertSilences(expected)
            SonEnum.showIcons(this, binding.topPanel.panel.tagFlow, expectedWithSilence)
            val expectedOnClick = SonViewCache.obtain(binding.topPanel.rowOne, this, expectedWithSilence)
            binding.topPanel.rowOne.setOnClickListener(expectedOnClick)
            binding.topPanel.panel.label.setText(R.string.quiz_input_your_signal_should_be)
            binding.centerColumn.invalidate()
            binding.centerColumn.requestLayout()

            binding.rightColumn.visibility = View.VISIBLE
            // The bottom panel parses the stored explanation back into signals, so it shows the
            // sequence the user actually entered.
            val actualResponse = SonEnum.parse(getQuestionState()!!.explanation)
            val actualResponseWithSilence = SonEnum.insertSilences(actualResponse)
            SonEnum.showIcons(this, binding.bottomPanel.panel.tagFlow, actualResponseWithSilence)
            val actualResponseOnClick = SonViewCache.obtain(
                binding.bottomPanel.rowOne, this, actualResponseWithSilence
            )
            binding.bottomPanel.rowOne.setOnClickListener(actualResponseOnClick)
            binding.bottomPanel.panel.label.setText(R.string.quiz_input_you_answered)
            binding.rightColumn.invalidate()
            binding.rightColumn.requestLayout()
        } else {
            // Outside the last question the primary button stays hidden until updateInputs sees a
            // non-empty stack.
            binding.primaryButton.setText(R.string.all_next)
            binding.primaryButton.visibility = View.INVISIBLE
        }

        if (lastQuestion) {
            // Shows the correct or incorrect result views according to isAnsweredCorrectly() of
            // the new question state.
            ActivityListOtherQuiz.UTILS.toggleResultViews(this, getQuestionState()!!.isAnsweredCorrectly())
        }
    }

    fun onRefineClicked(v: View?) {
        refineAnswer()
    }

    /**
     * Binds eight key views, each to a companion handler that pushes one fixed SonEnum;
     * refreshButtons later re-adds these same views to the flow layout.
     */
    override fun setupSoundListeners(msg: Int) {
        super.setupSoundListeners(msg)
        binding.headerBinding.itemControls.headerBinding.content.setOnClickListener { v ->
            onProlongeClicked(this, v)
        }
        binding.headerBinding.itemControls.filterBinding.content.setOnClickListener { v ->
            onBrefClicked(this, v)
        }
        binding.headerBinding.itemControls.sortBinding.content.setOnClickListener { v ->
            onClocheRapideClicked(this, v)
        }
        binding.headerBinding.itemControls.searchBinding.content.setOnClickListener { v ->
            onClocheDistincteClicked(this, v)
        }
        binding.headerBinding.itemControls.pricingBinding.content.setOnClickListener { v ->
            onGongRapideClicked(this, v)
        }
        binding.headerBinding.itemControls.tagBinding.content.setOnClickListener { v ->
            onAutreSignalClicked(this, v)
        }
        binding.headerBinding.itemControls.chipBinding.content.setOnClickListener { v ->
            onContinuClicked(this, v)
        }
        binding.headerBinding.itemControls.priceBinding.content.setOnClickListener { v ->
            onCoupDeCanonClicked(this, v)
        }
    }

    /**
     * Debounces tinting: any earlier pending tint is cancelled, a new one is posted for 300 ms
     * later, and the button is greyed meanwhile. Example: binds at 0 ms and 100 ms leave only the
     * second tint, which runs at 400 ms.
     */
    override fun onButtonBound(btn: Button?, num: Int) {
        pendingRunnable?.let { handler.removeCallbacks(it) }

        pendingRunnable = Runnable { tintButton(btn, this, num) }

        handler.postDelayed(pendingRunnable!!, 300)
        btn!!.background.setColorFilter(
            ContextCompat.getColor(this, R.color.md_grey_900),
            PorterDuff.Mode.MULTIPLY
        )
    }

    /**
     * Resets the screen for the new question: the toolbar title is rebuilt, the caches and both
     * icon rows are cleared, the input is emptied, and the top panel is bound to an empty
     * sequence.
     */
    override fun showQuestion(last: Boolean) {
        if (!last) binding.primaryButton.visibility = View.INVISIBLE
        val title = ActivityListOtherQuiz.UTILS.buildQuestionTitle(this, null, quiz.currentIndex, last, null, quiz)
        toolbar!!.setTitle(title)
        SonViewCache.clearAll()
        binding.topPanel.panel.tagFlow.removeAllViewsInLayout()
        binding.bottomPanel.panel.tagFlow.removeAllViewsInLayout()
        parseur.clear()
        refreshButtons()
        AppUtils.setHtmlText(binding.messageText, AppUtils.getStringOrEmpty(this, getQuestionState()!!.sequence))
        SonEnum.showIcons(this, binding.topPanel.panel.tagFlow, LinkedList<SonEnum>())
        val topOnClick = SonViewCache.obtain(binding.topPanel.rowOne, this, LinkedList<SonEnum>())
        binding.topPanel.rowOne.setOnClickListener(topOnClick)
    }

    /**
     * Synchronized on the activity instance; the Boolean argument is ignored. The primary button
     * becomes GONE on empty input, whereas other paths hide it with INVISIBLE.
     */
    @Synchronized
    fun updateInputs(v: Boolean) {
        refreshButtons()
        val manyVoices = SonEnum.insertSilences(parseur.inputStack)
        SonEnum.showIcons(this, binding.topPanel.panel.tagFlow, manyVoices)
        val onClick = SonViewCache.obtain(binding.topPanel.rowOne, this, manyVoices)
        binding.topPanel.rowOne.setOnClickListener(onClick)
        binding.primaryButton.visibility = if (parseur.inputStack.isEmpty()) View.GONE else View.VISIBLE
        binding.rootLayout.invalidate()
        binding.rootLayout.requestLayout()
    }

    /**
     * Colour resource for the back and clear keys: grey while the stack is empty, green once it
     * holds any signal.
     */
    override fun getInputKeyColor() = if (parseur.inputStack.isEmpty()) R.color.md_grey_900 else R.color.md_green_A700

    /**
     * Re-adds the eight key views in a fixed order; removeAllViewsInLayout does not request a
     * layout pass on its own. The back and clear keys are then tinted from getInputKeyColor, so
     * they must exist or the !! throws.
     */
    private fun refreshButtons() {
        val cnf = binding.headerBinding.itemControls.flowLayout
        cnf.removeAllViewsInLayout()
        cnf.addView(binding.headerBinding.itemControls.headerBinding.content)
        cnf.addView(binding.headerBinding.itemControls.filterBinding.content)
        cnf.addView(binding.headerBinding.itemControls.sortBinding.content)
        cnf.addView(binding.headerBinding.itemControls.searchBinding.content)
        cnf.addView(binding.headerBinding.itemControls.pricingBinding.content)
        cnf.addView(binding.headerBinding.itemControls.tagBinding.content)
        cnf.addView(binding.headerBinding.itemControls.chipBinding.content)
        cnf.addView(binding.headerBinding.itemControls.priceBinding.content)

        getBackInputButton()!!.background.setColorFilter(
            ContextCompat.getColor(this, getInputKeyColor()),
            PorterDuff.Mode.MULTIPLY
        )

        getClearInputButton()!!.background.setColorFilter(
            ContextCompat.getColor(this, getInputKeyColor()),
            PorterDuff.Mode.MULTIPLY
        )
    }

    override fun onClearInput(v: View?) {
        // Clears the stack and redraws the top panel, with no early check on whether input exists.
        updateInputs(parseur.clear())
    }

    override fun onBackInput(v: View?) {
        // Removes the last entered signal, then redraws the panel and button state from the
        // shortened stack.
        updateInputs(parseur.removeLast())
    }

    override fun onInputStateChanged(hasInput: Boolean) {
        // No-op
    }


    companion object {
        /**
         * The extra key is derived from the simple class name, giving "ActivityQuizInput.MESSAGE".
         */
        private val TAG3 = ActivityQuizInput::class.java.simpleName
        private val EXTRA_MESSAGE = "$TAG3.MESSAGE"

        private fun toggleBottomSheet(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(activity.binding.fab)
            // Flips between STATE_EXPANDED and STATE_COLLAPSED based on the value getState() returns.
            // Any value other than STATE_EXPANDED moves to STATE_EXPANDED.
            activity.bottomSheetBehavior!!.setState(
                if (activity.bottomSheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            )
        }

        /**
         * Called through runOnUiThread, so the scroll happens on the main thread even though
         * onNextQuestion can be called from elsewhere.
         */
        private fun scrollToTop(activity: ActivityQuizInput) {
            activity.binding.scrollContent.scrollTo(0, 0)
        }

        private fun onProlongeClicked(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(v)
            activity.updateInputs(activity.parseur.add(SonEnum.PROLONGE))
        }

        private fun onBrefClicked(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(v)
            activity.updateInputs(activity.parseur.add(SonEnum.BREF))
        }

        private fun onClocheRapideClicked(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(v)
            activity.updateInputs(activity.parseur.add(SonEnum.CLOCHE_RAPIDE))
        }

        private fun onClocheDistincteClicked(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(v)
            activity.updateInputs(activity.parseur.add(SonEnum.CLOCHE_DISTINCTE))
        }

        private fun onGongRapideClicked(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(v)
            activity.updateInputs(activity.parseur.add(SonEnum.GONG_RAPIDE))
        }

        private fun onAutreSignalClicked(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(v)
            activity.updateInputs(activity.parseur.add(SonEnum.AUTRE_SIGNAL))
        }

        private fun onContinuClicked(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(v)
            activity.updateInputs(activity.parseur.add(SonEnum.CONTINU))
        }

        private fun onCoupDeCanonClicked(activity: ActivityQuizInput, v: View) {
            AppUtils.animatePressFeedback(v)
            activity.updateInputs(activity.parseur.add(SonEnum.COUP_DE_CANON))
        }

        /**
         * color is a resource id that is resolved through ContextCompat, and the tint is applied
         * with MULTIPLY blending over the existing background.
         */
        private fun tintButton(btn: Button?, activity: ActivityQuizInput, color: Int) {
            btn!!.background.setColorFilter(
                ContextCompat.getColor(activity, color),
                PorterDuff.Mode.MULTIPLY
            )
        }

        /**
         * The quiz enum name is stored as a one-element string array, which is the form
         * getQuizFromIntent reads back.
         */
        fun createIntent(activity: BaseActivity, quiz: QuizContext): Intent {
            val intent = Intent(activity, ActivityQuizInput::class.java)
            intent.putExtra(EXTRA_MESSAGE, arrayOf(quiz.quiz.name))
            return intent
        }

        /**
         * Takes element 0 of the array; a missing extra throws NullPointerException, and a name
         * that is not a QuizEnum constant makes valueOf throw IllegalArgumentException.
         */
        fun getQuizFromIntent(intent: Intent): QuizEnum {
            val extras = intent.getStringArrayExtra(EXTRA_MESSAGE)
            val quiz = extras!![0]
            return QuizEnum.valueOf(quiz)
        }
    }
}
