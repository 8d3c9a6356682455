/*
 * Lets the user build a sequence of sound signals one sound at a time and lists the signals it
 * matches. Each sound button goes through playSound, which applies the lock rule in
 * isSoundUnlocked. It then either opens the purchase prompt or pushes the sound onto parseur, the
 * SignalHistory whose input stack every method reads. refreshList then redraws the button row and
 * the icon strip, and, when asked, the result sheet through refreshSheet, which queries
 * SignalMatcher and sets the bottom sheet state. Back and clear inputs pop or empty the same stack
 * and also go through refreshList.
 */
package com.xf.sig.activity

import adapters.AdapterBase
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.Product
import app.data.ProductFeature
import app.data.QuizPrefs
import app.playback.SonViewCache
import app.ui.AnimationUtil
import app.ui.AppUtils
import app.ui.binding.PlaylistBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xf.sig.R
import com.xf.sig.SigApplication
import com.xf.sig.moteur.sig.SonEnum
import input.InputActivity
import signal.SignalHistory
import signal.SignalMatcher

class SearchSignauxActivity : InputActivity() {
    /**
     * Assigned in onCreate before refreshSheet first runs; every later use dereferences it with
     * !!.
     */
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Replaced by a fresh AdapterBase on every refreshSheet call.
     */
    private var adapter: AdapterBase? = null
    private lateinit var binding: PlaylistBinding

    /**
     * Input stack shared by all handlers; the results of its add, removeLast and clear calls go
     * straight to refreshList as the autoExpand flag.
     */
    private val parseur = SignalHistory()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * At most one delayed tint is kept; a new tintButtonDelayed call cancels the previous one,
     * even if it was for a different button.
     */
    private var pendingTint: Runnable? = null

    // Shows the premium prompt once the quota is used up, then every ten searches
    private fun checkAdCounter() {
        if (this.isPurchased(Product.PREMIUM)) {
            return
        }

        // The decrement is saved before the threshold test, so every search by a non-premium user
        // uses up quota whether or not the dialog appears; a quota of 1 drops to 0 here and shows
        // the prompt.
        QuizPrefs.searchQuota--
        QuizPrefs.savePreferences()

        val searchQuota = QuizPrefs.searchQuota

        if (searchQuota <= 0) {
            // Kotlin remainders keep the sign, so the prompt shows at 0, -10, -20… but not at -5.
            if (searchQuota % 10 == 0) {
                showPremiumDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Emptied before the layout is inflated and before refreshList can obtain entries from it.
        SonViewCache.clearAll()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_signaux)

        // Must follow the binding assignment, because the override below reads binding, which is
        // lateinit and would throw if unset.
        setupSoundButtons(R.string.keyboard)

        // Assigned before refreshSheet runs, because that method dereferences sheetBehavior with
        // !!.
        sheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheet)

        val mBtnClearInput = findViewById<Button>(R.id.btn_clear_input)
        mBtnClearInput.setOnClickListener { view ->
            this.onClearClicked(view)
        }

        binding.recyclerView.setHasFixedSize(false)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(layoutManager)

        adapter = AdapterBase(this, binding.recyclerView)
        binding.recyclerView.setAdapter(adapter)

        binding.fab.setOnClickListener { view ->
            this.onToggleSheetClicked(view)
        }

        // Draws the button row and result sheet for whatever parseur holds when the screen is
        // created.
        refreshSoundButtons()
        refreshSheet(false)

        // Set after refreshSheet, so the screen always opens expanded.
        sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onToggleSheetClicked(view: View?) {
        AppUtils.animatePressFeedback(binding.fab)

        // Any state other than collapsed, including dragging or settling, counts as open and
        // collapses the sheet.
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The six sound handlers differ only in the SonEnum they pass; setupSoundButtons wires each to
     * its button.
     */
    private fun onProlongeClick(view: View?) {
        playSound(view, SonEnum.PROLONGE)
    }

    private fun onBrefClick(view: View?) {
        playSound(view, SonEnum.BREF)
    }

    private fun onClocheRapideClick(view: View?) {
        playSound(view, SonEnum.CLOCHE_RAPIDE)
    }

    private fun onClocheDistinctClick(view: View?) {
        playSound(view, SonEnum.CLOCHE_DISTINCTE)
    }

    private fun onGongRapideClick(view: View?) {
        playSound(view, SonEnum.GONG_RAPIDE)
    }

    private fun onAutreSignalClick(view: View?) {
        playSound(view, SonEnum.AUTRE_SIGNAL)
    }

    /**
     * A null sound, a user with the SEARCH_SIGNAL feature, a versionCode below 14, PROLONGE and
     * GONG_RAPIDE all count as unlocked; for example, BREF without the feature on versionCode 14
     * is locked.
     */
    private fun isSoundUnlocked(son: SonEnum?): Boolean {
        return (son == null || this.hasFeature(ProductFeature.SEARCH_SIGNAL)
                || SigApplication.versionCode < 14
                || son == SonEnum.PROLONGE || son == SonEnum.GONG_RAPIDE)
    }

    private fun playSound(view: View?, son: SonEnum?) {
        AppUtils.animatePressFeedback(view)

        // A locked sound never reaches parseur, so the stack and lists stay as they were.
        if (!isSoundUnlocked(son)) {
            // Bloqué
            SigApplication.showPurchasePrompt(this)
        } else {
            // Déverrouillé
            refreshList(parseur.add(son))
        }
    }

    private fun onClearClicked(view: View) {
        AppUtils.animatePressFeedback(view)

        refreshList(parseur.clear())
    }

    private fun refreshSoundButtons() {
        // The row is rebuilt on every call: all buttons are removed, then only those whose sound
        // parseur.wouldMatch accepts are added back, in the fixed order PROLONGE, BREF,
        // CLOCHE_RAPIDE, CLOCHE_DISTINCTE, GONG_RAPIDE, AUTRE_SIGNAL.
        val buttonRow = binding.itemPlayer!!.itemControls.flowLayout

        buttonRow.removeAllViewsInLayout()

        if (parseur.wouldMatch(SonEnum.PROLONGE)) {
            buttonRow.addView(binding.itemPlayer!!.itemControls.headerBinding.content)
        }

        if (parseur.wouldMatch(SonEnum.BREF)) {
            buttonRow.addView(binding.itemPlayer!!.itemControls.filterBinding.content)
        }

        if (parseur.wouldMatch(SonEnum.CLOCHE_RAPIDE)) {
            buttonRow.addView(binding.itemPlayer!!.itemControls.sortBinding.content)
        }

        if (parseur.wouldMatch(SonEnum.CLOCHE_DISTINCTE)) {
            buttonRow.addView(binding.itemPlayer!!.itemControls.searchBinding.content)
        }

        if (parseur.wouldMatch(SonEnum.GONG_RAPIDE)) {
            buttonRow.addView(binding.itemPlayer!!.itemControls.pricingBinding.content)
        }

        if (parseur.wouldMatch(SonEnum.AUTRE_SIGNAL)) {
            buttonRow.addView(binding.itemPlayer!!.itemControls.tagBinding.content)
        }

        // The back and clear buttons are light gray while there is nothing to remove and dark gray
        // once the stack holds a sound.
        val colorResId = if (parseur.inputStack.isEmpty()) {
            R.color.light_gray
        } else {
            R.color.dark_gray
        }

        getBackButton()!!.background.setColorFilter(
            ContextCompat.getColor(this, colorResId),
            PorterDuff.Mode.MULTIPLY
        )

        getClearButton()!!.background.setColorFilter(
            ContextCompat.getColor(this, colorResId),
            PorterDuff.Mode.MULTIPLY
        )
    }

    /**
     * Rebuilds the result list from the current stack, then sets the sheet state, the nav label
     * and the warning frame from the match counts.
     */
    @Synchronized
    fun refreshSheet(autoExpand: Boolean) {
        val warningContainer = binding.loadingView

        warningContainer.visibility =
            if (parseur.inputStack.isEmpty()) View.GONE
            else View.VISIBLE

        val matchResult = SignalMatcher.matchSignals(parseur.inputStack)

        // A new adapter is made each time rather than updating the old one, so results for the
        // previous stack are dropped.
        adapter = AdapterBase(this, binding.recyclerView)
        binding.recyclerView.setAdapter(adapter)
        adapter!!.setResults(matchResult, parseur)

        // With no match the keyboard stays open; a single match closes it to show that signal.
        if (!matchResult.hasMatches()) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Partial and exact matches are counted together; for example, 0 partial and 1 exact gives
        // 1, which collapses the sheet.
        val itemCount = matchResult.partialMatches.size + matchResult.exactMatches.size

        if (itemCount == 1) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val navButton = findViewById<View>(R.id.btn_simple)
        val qTxtQuestion = navButton.findViewById<TextView>(R.id.lbl_nav_main)

        qTxtQuestion.setTextColor(
            ContextCompat.getColor(this, R.color.dark_gray)
        )
        // The plural label is used only above one, so zero and one both use the singular string.
        if (itemCount > 1) {
            qTxtQuestion.text = getString(R.string.item_count_blackpixels, itemCount)
        } else {
            qTxtQuestion.text = getString(R.string.item_count_blackpixel)
        }

        val qWarningContainer = navButton.findViewById<LinearLayout>(R.id.nav_warning_frame)
        // The frame shows only when at least one match is exact: 3 partial and 0 exact gives
        // itemCount 3, equal to the partial size, so it is hidden; 2 partial and 1 exact gives 3,
        // so it is shown.
        qWarningContainer.visibility =
            if (itemCount <= 0 || itemCount == matchResult.partialMatches.size) View.GONE
            else View.VISIBLE
    }

    /**
     * Runs after every change to parseur; autoExpand decides whether the result sheet is
     * recomputed as well.
     */
    @Synchronized
    fun refreshList(autoExpand: Boolean) {
        // The quota check runs on every refresh, including back and clear, not only when a sound
        // is added.
        checkAdCounter()
        refreshSoundButtons()

        // Nested scrolling is turned off while the stack is empty.
        binding.recyclerView.setNestedScrollingEnabled(!parseur.inputStack.isEmpty())

        // The icon strip and the click handler are built from this list with silences inserted,
        // not from the raw stack.
        val items = SonEnum.insertSilences(parseur.inputStack)

        val btnKeyboard = findViewById<View>(R.id.btn_simple)
        val layoutIcons = btnKeyboard.findViewById<View>(R.id.son_view_cache) as ViewGroup

        SonEnum.showIcons(this, layoutIcons, items)

        val sonViewCache = SonViewCache.obtain(btnKeyboard, this, items)

        // Taps on btn_simple are handled by the cache entry obtained for the current items.
        btnKeyboard.setOnClickListener(sonViewCache)

        if (autoExpand) {
            refreshSheet(false)
        }

        // The button row and icon strip may have changed size, so the main view is laid out again.
        val main = this.findViewById<View>(R.id.main)
        main.invalidate()
        main.requestLayout()
    }

    override fun onBackInput(view: View?) {
        refreshList(parseur.removeLast())
    }

    override fun onClearInput(view: View?) {
        refreshList(parseur.clear())
    }

    /**
     * Locked sounds get the locked background, but every button still gets a click handler,
     * because playSound applies the lock check itself.
     */
    override fun setupSoundButtons(labelResId: Int) {
        super.setupSoundButtons(labelResId)

        if (!this.isSoundUnlocked(SonEnum.PROLONGE)) {
            binding.itemPlayer!!.itemControls.headerBinding.content.background = ContextCompat.getDrawable(this, R.drawable.circle_button_locked)
        }

        if (!this.isSoundUnlocked(SonEnum.BREF)) {
            binding.itemPlayer!!.itemControls.filterBinding.content.background = ContextCompat.getDrawable(this, R.drawable.circle_button_locked)
        }

        if (!this.isSoundUnlocked(SonEnum.CLOCHE_RAPIDE)) {
            binding.itemPlayer!!.itemControls.sortBinding.content.background = ContextCompat.getDrawable(this, R.drawable.circle_button_locked)
        }

        if (!this.isSoundUnlocked(SonEnum.CLOCHE_DISTINCTE)) {
            binding.itemPlayer!!.itemControls.searchBinding.content.background = ContextCompat.getDrawable(this, R.drawable.circle_button_locked)
        }

        if (!this.isSoundUnlocked(SonEnum.GONG_RAPIDE)) {
            binding.itemPlayer!!.itemControls.pricingBinding.content.background = ContextCompat.getDrawable(this, R.drawable.circle_button_locked)
        }

        if (!this.isSoundUnlocked(SonEnum.AUTRE_SIGNAL)) {
            binding.itemPlayer!!.itemControls.tagBinding.content.background = ContextCompat.getDrawable(this, R.drawable.circle_button_locked)
        }

        binding.itemPlayer!!.itemControls.headerBinding.content.setOnClickListener { view ->
            this.onProlongeClick(view)
        }

        binding.itemPlayer!!.itemControls.filterBinding.content.setOnClickListener { view ->
            this.onBrefClick(view)
        }

        binding.itemPlayer!!.itemControls.sortBinding.content.setOnClickListener { view ->
            this.onClocheRapideClick(view)
        }

        binding.itemPlayer!!.itemControls.searchBinding.content.setOnClickListener { view ->
            this.onClocheDistinctClick(view)
        }

        binding.itemPlayer!!.itemControls.pricingBinding.content.setOnClickListener { view ->
            this.onGongRapideClick(view)
        }

        binding.itemPlayer!!.itemControls.tagBinding.content.setOnClickListener { view ->
            this.onAutreSignalClick(view)
        }
    }

    fun onKeyboardClicked(view: View?) {
        val keyboardContainer = binding.itemPlayer!!.itemControls.listLayout

        if (keyboardContainer.visibility == View.VISIBLE) {
            AnimationUtil.fadeOut(keyboardContainer, 250)
        } else {
            AnimationUtil.fadeIn(keyboardContainer, 250)
        }
    }

    /**
     * When sounds have been entered this opens the refine options instead of clearing; only an
     * empty stack is cleared directly.
     */
    fun onInputClearClicked(view: View?) {
        if (!parseur.inputStack.isEmpty()) {
            showRefineOptions()
        } else {
            refreshList(parseur.clear())
        }
    }

    private fun tintButton(button: Button?, activity: SearchSignauxActivity, colorResId: Int) {
        button!!.background.setColorFilter(ContextCompat.getColor(activity, colorResId), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * The button turns light gray at once and takes colorResId 300 ms later; a second call within
     * that window replaces the pending tint, so only the last requested color is applied.
     */
    override fun tintButtonDelayed(button: Button?, colorResId: Int) {
        if (pendingTint != null) {
            handler.removeCallbacks(pendingTint!!)
        }

        pendingTint = Runnable { this.tintButton(button, this, colorResId) }

        handler.postDelayed(pendingTint!!, 300)

        button!!.background.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.MULTIPLY)
    }

    public override fun onPause() {
        super.onPause()

        // The scroll position is stored under TAG and read back with the same key in onResume.
        AppUtils.saveScrollPosition(this, binding.recyclerView, TAG)
    }

    fun onKeyboardClick(view: View?) {
    }

    public override fun onResume() {
        super.onResume()

        AppUtils.restoreScrollPosition(this, binding.recyclerView, TAG)
    }

    fun onRefineClicked(view: View?) {
        showRefineOptions()
    }

    companion object {
        private val TAG: String = SearchSignauxActivity::class.java.getSimpleName()
    }
}
