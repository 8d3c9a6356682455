/*
 * Lets the user narrow a list of results by building up a set of keywords held in a KeywordSearch
 * engine. Each change goes through search(), which adds the new keyword and rebuilds the result
 * adapter. It then redraws two rows of chips: the chosen keywords, which remove themselves when
 * clicked, and refining keywords from the engine's counts, which call search with that keyword
 * when clicked. search() also takes one unit of the non-premium search quota, and it opens or
 * closes the sliding keyword panel depending on the results. The clear button and the
 * chosen-keyword chips change the same engine and then call search(null).
 */
package com.xf.sig.activity;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.lib.core.AppConfig;
import common.lib.core.AppSettings;
import common.lib.core.tools.engine.KeywordSearch;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.xf.sea.util.ActivityUtils;
import com.xf.sea.util.FlowLayout;
import com.xf.sig.R;
import com.xf.sig.adapter.SearchKeywordAdapter;

import java.util.ArrayList;
import java.util.Map;

public class SearchKeywordsActivity extends AbstractMenuActivity {

	public final static String TAG = SearchKeywordsActivity.class.getSimpleName();

	private RecyclerView recyclerView ;
	private SearchKeywordAdapter adapter ;
	private final Handler keyHandler = new Handler() ;
	private Runnable keyRunnable = null ;

	private SlidingUpPanelLayout slidingPanel ;
	private FloatingActionButton keyboardFab ;

    protected LinearLayout keyboardLayout ;
    protected LinearLayout inputLayout ;

    /**
     * Holds the chosen keywords and works out the results; every chip and the clear button act on
     * this one instance.
     */
    private KeywordSearch moteur = new KeywordSearch() ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.activity_search_keywords);

        setTitle(getString(R.string.sig_action_search_keyword));

        setSupportActionBar((Toolbar) (toolbar = (Toolbar)findViewById(R.id.toolbar)));
        ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeAsUpIndicator(AppSettings.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		ActivityUtils.setStatusBarColor(this, R.color.sea_madeofblue_dark);

        keyboardLayout = (LinearLayout) findViewById(R.id.keyboardLayout);
        inputLayout = (LinearLayout) findViewById(R.id.inputLayout);

		Slide exitSlide = new Slide();
        getWindow().setExitTransition(exitSlide);
        Slide reenterSlide = new Slide();
        getWindow().setReenterTransition(reenterSlide);

		((Button) findViewById(R.id.inputClearButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityUtils.hideKeyboard(view) ;
				moteur.clear();
				onClearInput();
			}
		});

		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

		recyclerView.setHasFixedSize(false);
		// use a linear layout manager
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// specify an adapter
		adapter = new SearchKeywordAdapter(this, recyclerView);
		recyclerView.setAdapter(adapter);

		slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.slidingLayout);
		keyboardFab = (FloatingActionButton) findViewById(R.id.keyboardFab);
		keyboardFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityUtils.hideKeyboard(keyboardFab) ;
				// Toggles the panel: a collapsed panel expands, and any other state collapses it.
				setSlidePanelVisible(slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED);
			}
		});

		// Runs an initial search with no new keyword, so the chip rows and the panel start from
		// the engine's empty state.
		search(null);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.actionPurchaseApp);
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(AppConfig.showPurchase) ;
		return true ;
    }

    public void onKeyboardClick(View view) {
    }

	public void onKeyboardClicked(View v) {
		setSlidePanelVisible(slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED);
	}

	/**
	 * Each call lowers the quota by one for non-premium users. The dialog appears only at 0, -10,
	 * -20 and so on; for example, going from 1 to 0 shows it, and going from 0 to -1 does not.
	 */
	public void checkQuota() {
		if(AppConfig.isPremium()) return;

		AppSettings.searchQuota-- ;
		AppSettings.save() ;

		if ((AppSettings.searchQuota <= 0) && (AppSettings.searchQuota % 10) == 0) {
			PurchaseDialogs.showQuotaDialog(this);
		}
	}

	/**
	 * Chip colour by category: ACTION uses accent, PRIVILEGE uses blue, and every other category
	 * uses orange.
	 */
	private int getColor(KeywordSearch.KeywordCategory category) {
		switch(category) {
			case ACTION: return getResources().getColor(R.color.accent) ;
			case PRIVILEGE: return getResources().getColor(R.color.blue) ;
			default:
				return getResources().getColor(R.color.orange) ;
		}
	}

    /**
     * Saves the list's state under TAG so that onResume can restore it.
     */
    public void onPause() {
		super.onPause();
		ActivityUtils.saveState(this, recyclerView, TAG) ;
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityUtils.restoreState(this, recyclerView, TAG) ;
	}

	/**
	 * Click handler for a chosen-keyword chip: it removes that keyword and searches again.
	 */
	private class KeywordClickListener implements View.OnClickListener {

		private String keyword ;
		private KeywordSearch engine ;

		public KeywordClickListener(String keyword, KeywordSearch engine) {
			this.keyword = keyword ;
			this.engine = engine ;
		}

		@Override
		public void onClick(View view) {
			keyboardLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			engine.removeKeyword(keyword) ;
			search(null);
		}
	}

	protected Toolbar toolbar;

	private void onClearInput() {
		moteur.clear();
		search(null);
	}

	/**
	 * Runs the whole refresh for one keyword change. It is synchronized so that overlapping chip
	 * clicks do not interleave their changes to the engine and the views.
	 */
	public synchronized void search(String newKeyword) {
		// Every call uses up quota, including the initial search(null), clears and keyword
		// removals.
		checkQuota() ;

		moteur.addKeyword(newKeyword) ;
		// The row of chosen keywords is shown only while at least one keyword is set.
		inputLayout.setVisibility(moteur.getKeywords().size()>0 ? View.VISIBLE : View.GONE) ;

		// A new adapter is made on each search, so the list always starts again from the new
		// results.
		adapter = new SearchKeywordAdapter(this, recyclerView);
		recyclerView.setAdapter(adapter);

		// With no keywords the list is emptied and the panel is expanded so the user can pick one.
		if(moteur.getKeywords().size() == 0) {
			adapter.update(new ArrayList<>());
			setSlidePanelVisible(true) ;
		} else {
			adapter.update(moteur.getResults()) ;
		}
		recyclerView.setNestedScrollingEnabled(moteur.getKeywords().size()>0);

		// The dp values are turned into pixels for this screen's density: 5 for the corner radius,
		// 7 for the side padding and 4 for the top and bottom padding.
		int radius = ActivityUtils.dpToPx(getResources() ,5) ;
		int horizontalPadding = ActivityUtils.dpToPx(getResources() ,7) ;
		int verticalPadding = ActivityUtils.dpToPx(getResources() ,4) ;

		// my input
		FlowLayout keywordInputLayout = (FlowLayout) findViewById(R.id.keywordInputlayout);
		keywordInputLayout.setFillLine(true);
		// The chip rows are cleared and rebuilt on each search, so they always match the engine's
		// keywords.
		keywordInputLayout.removeAllViewsInLayout();

		for(String input : moteur.getKeywords()) {
			int color = getColor(KeywordSearch.getCategory(input)) ;
			GradientDrawable defaultBackground = FlowLayout.createBackground(color, color, radius);
			// The pressed and default backgrounds use the same colour, so a chip does not change
			// colour when touched.
			StateListDrawable background = FlowLayout.createSelector(FlowLayout.createBackground(color, color, radius), defaultBackground);

			// The chip label is looked up from the string resource named "sea_keyword_" plus the
			// keyword.
			String s = getString(ActivityUtils.getStringId(this, "sea_keyword_" + input, getPackageName())) ;
			TextView t = new TextView(this);
			t.setText(s);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(getResources().getColor(R.color.white));
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			t.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

			t.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clear, 0, 0, 0) ;

			t.setBackgroundDrawable(background);
			t.setOnClickListener(new KeywordClickListener(input, moteur));

			keywordInputLayout.addView(t);
		}

		boolean empty = true ;
		FlowLayout keywordLayout = (FlowLayout) findViewById(R.id.keywordLayout);
		keywordLayout.setFillLine(true);
		keywordLayout.removeAllViewsInLayout();

		Map<String, Integer> map = moteur.getKeywordCounts() ;
		// Refining chips are offered only when more than one result remains; with one or no
		// results the row stays empty.
		if(moteur.getResults().size()>1) {

			for (final String keyword : map.keySet()) {
				if (AppConfig.debug) Log.i(TAG, "keyword=" + keyword);

				int color = getColor(KeywordSearch.getCategory(keyword)) ;
				GradientDrawable defaultBackground = FlowLayout.createBackground(color, color, radius);
				StateListDrawable background = FlowLayout.createSelector(FlowLayout.createBackground(color, color, radius), defaultBackground);

				String s = getString(ActivityUtils.getStringId(this, "sea_keyword_" + keyword, getPackageName()));
				TextView t = new TextView(this);
				t.setText(s);
				t.setGravity(Gravity.CENTER);
				t.setTextColor(getResources().getColor(R.color.white));
				t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				t.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

				t.setBackgroundDrawable(background);
				t.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						keyboardLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
						search(keyword);
					}
				});
				keywordLayout.addView(t);
				empty = false ;
			}
		}

		// empty is checked last, so whenever no refining chip was added the panel ends collapsed,
		// even after an earlier expand in this same call.
		if(moteur.getResults().size() == 0) setSlidePanelVisible(true);
		if(empty) setSlidePanelVisible(false);
	}

	public void onRefineClicked(View view) {
	}

	/**
	 * true expands the panel and false collapses it.
	 */
	public void setSlidePanelVisible(boolean b) {
		slidingPanel.setPanelState(b ? SlidingUpPanelLayout.PanelState.EXPANDED : SlidingUpPanelLayout.PanelState.COLLAPSED);
	}

}
