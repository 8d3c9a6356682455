/*
 * Lists every reduced-visibility sound signal, sorted by displayed text. onCreate clears the
 * shared SonViewCache and attaches an empty PreviewAdapter to the RecyclerView. loadItems then
 * wraps each SignalSonoreParVisibiliteReduiteEnum value, sorts the items with compareByName, and
 * passes them to the adapter. The options menu toggles the stored sound preference and its icon.
 * onPause and onResume save and restore the scroll position under TAG.
 */
package com.xf.sig.activity;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.R;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.QuizPrefs;
import app.items.LowVisibilitySignalItem;
import app.playback.SonViewCache;
import app.ui.AppUtils;
import adapters.PreviewAdapter;

public class SignauxSonoresParVisibiliteReduiteActivity extends BaseActivity {

    public static final String TAG = SignauxSonoresParVisibiliteReduiteActivity.class.getSimpleName();

    /**
     * Set in onCreateOptionsMenu. setSoundEnabled uses it, so the menu must exist before that
     * method is called.
     */
    private Menu menu;
    private RecyclerView recyclerView;

    /**
     * A raw list of LowVisibilitySignalItem. loadItems appends to it.
     */
    private final List items = new ArrayList();

    /**
     * Orders items by the localized text whose resource name is the signal's description. Null
     * items go last: (null, x) returns 1, (x, null) returns -1, and two nulls are equal.
     */
    private int compareByName(LowVisibilitySignalItem d1, LowVisibilitySignalItem d2) {
        if (d1 == null && d2 == null) {
            return 0;
        } else if (d1 == null) {
            return 1;
        } else if (d2 == null) {
            return -1;
        } else {
            final SignalSonoreParVisibiliteReduiteEnum e = d1.getSignal(),
                    e2 = d2.getSignal();
            // getStringByName turns each description string into the text of the matching string
            // resource.
            final String s1 = AppUtils.getStringByName(SignauxSonoresParVisibiliteReduiteActivity.this, e.getDescription(), getPackageName()),
                    s2 = AppUtils.getStringByName(SignauxSonoresParVisibiliteReduiteActivity.this, e2.getDescription(), getPackageName());

            // If the first item's text did not resolve, that item sorts after the other.
            if (s1 == null)
                return 1;

            // Ordering is by character code, so accented or lowercase initials sort after plain
            // uppercase ones.
            return s1.compareTo(s2);
        }
    }

    private void loadItems() {
        // All enum values are included, with no exclusions.
        for (SignalSonoreParVisibiliteReduiteEnum x : SignalSonoreParVisibiliteReduiteEnum.values())
            items.add(new LowVisibilitySignalItem(x));

        // The lambda casts each element because the list is raw.
        Collections.sort(items, (d1, d2) -> SignauxSonoresParVisibiliteReduiteActivity.this.compareByName((LowVisibilitySignalItem) d1, (LowVisibilitySignalItem) d2));
    }

    @Override
    public void setSoundEnabled(boolean val) {
        QuizPrefs.soundEnabled = val;
        QuizPrefs.savePreferences();

        int resId = (QuizPrefs.soundEnabled) ? R.drawable.ic_action_sound_on : R.drawable.ic_action_sound_off;
        menu.findItem(R.id.action_mute).setIcon(resId);
    }

    @Override
    protected void onCreate(android.os.Bundle savedBundleInstanceState) {
        super.onCreate(savedBundleInstanceState);

        SonViewCache.clearAll();
        setContentView(R.layout.activity_signaux_sonores);
        setupToolbar();
        setupTransitions();

        setTitle(getString(R.string.toc_signaux_sonores_par_visibilite_reduite));

        // The adapter starts empty. Items are passed to it after loadItems.
        PreviewAdapter adapter = new PreviewAdapter(this, new ArrayList<>());
        recyclerView = findViewById(R.id.plans_list);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        loadItems();

        adapter.updateItems(items);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main_screen, this.menu);
        // Syncs the mute icon with the stored preference as soon as the menu is inflated.
        setSoundEnabled(QuizPrefs.soundEnabled);
        AppUtils.enableOptionalIcons(this.menu);

        return true;
    }

    @Override
    public void onHomeClicked(View view) {
        // Only delegates to the base class.
        super.onHomeClicked(view);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_mute:
                // Toggle sound
                setSoundEnabled(!QuizPrefs.soundEnabled);
                break;
            case R.id.action_home:
                // Go to home screen
                openSigActivity();
                break;
            default:
                // Unknown item
                break;
        }

        // All items, handled or not, still go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause. Restore happens after super.onResume.
        AppUtils.saveScrollPosition(this, recyclerView, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.restoreScrollPosition(this, recyclerView, TAG);
    }

}
