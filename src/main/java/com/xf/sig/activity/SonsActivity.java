/*
 * Lists eight chosen sound types, sorted by their displayed names. onCreate clears the shared
 * SonViewCache and attaches an empty LicenseAdapter to the RecyclerView. loadItems then wraps each
 * listed SonEnum in a SoundItem, sorts the items by localized text, and passes them to the
 * adapter. The options menu toggles the stored sound preference and its icon. onPause and onResume
 * save and restore the scroll position under TAG.
 */
package com.xf.sig.activity;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.R;
import com.xf.sig.moteur.sig.SonEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.QuizPrefs;
import app.items.SoundItem;
import app.playback.SonViewCache;
import app.ui.AppUtils;
import adapters.LicenseAdapter;

public class SonsActivity extends BaseActivity {

    public static final String TAG = SonsActivity.class.getSimpleName();

    /**
     * Set in onCreateOptionsMenu and used by setSoundEnabled, which therefore must run only after
     * the menu exists.
     */
    private Menu menu;
    private RecyclerView recyclerView;

    /**
     * A raw list of SoundItem. loadItems appends to it.
     */
    private final List items = new ArrayList();

    /**
     * Null items sort last: (null, x) returns 1 and (x, null) returns -1. Other items compare by
     * the text of their string resource.
     */
    private int compareByName(SoundItem d1, SoundItem d2) {
        if (d1 == null && d2 == null) {
            return 0;
        } else if (d1 == null) {
            return 1;
        } else if (d2 == null) {
            return -1;
        } else {
            final SonEnum son1 = d1.getSound(),
                    son2 = d2.getSound();
            // getResourceId takes this activity as context and returns a string resource id.
            // getString then gives the localized name that is compared.
            final String s1 = getString(son1.getResourceId(this)),
                    s2 = getString(son2.getResourceId(this));

            // Ordering is by character code, not by locale-aware collation.
            return s1.compareTo(s2);
        }
    }

    private void loadItems() {
        // The sounds are listed by name rather than with values(), so only these eight appear. The
        // order written here does not matter because the list is sorted afterwards.
        final List<SonEnum> sons = new ArrayList<SonEnum>();
        sons.add(SonEnum.BREF);
        sons.add(SonEnum.PROLONGE);
        sons.add(SonEnum.CLOCHE_DISTINCTE);
        sons.add(SonEnum.CLOCHE_RAPIDE);
        sons.add(SonEnum.GONG_RAPIDE);
        sons.add(SonEnum.AUTRE_SIGNAL);
        sons.add(SonEnum.COUP_DE_CANON);
        sons.add(SonEnum.CONTINU);

        for (final SonEnum x : sons) {
            items.add(new SoundItem(x));
        }

        // The lambda casts each element because the list is raw.
        Collections.sort(items, (d1, d2) -> SonsActivity.this.compareByName((SoundItem) d1, (SoundItem) d2));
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
        setContentView(R.layout.activity_sons);
        setupToolbar();
        setupTransitions();

        setTitle(getString(R.string.toc_sons));

        // The adapter starts with an empty list and is filled after loadItems.
        LicenseAdapter adapter = new LicenseAdapter(this, new ArrayList<>());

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
        // Syncs the mute icon with the stored preference once the menu is inflated.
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
        // Saved after super.onPause. Restored after super.onResume below.
        AppUtils.saveScrollPosition(this, recyclerView, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.restoreScrollPosition(this, recyclerView, TAG);
    }

}
