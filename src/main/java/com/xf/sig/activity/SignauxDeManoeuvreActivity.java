/*
 * Lists the manoeuvre signals in alphabetical order of their displayed text. onCreate clears the
 * shared SonViewCache and attaches an empty ShortcutAdapter to the RecyclerView. loadItems then
 * fills items with every SignalDeManoeuvreEnum value except SIGNAL_SONORE_SILENCE, sorts them, and
 * passes them to the adapter. The options menu toggles the stored sound preference and updates the
 * mute icon. onPause and onResume save and restore the list's scroll position under TAG.
 */
package com.xf.sig.activity;

import android.view.Menu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.R;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.QuizPrefs;
import app.items.ManoeuvreSignalItem;
import app.playback.SonViewCache;
import app.ui.AppUtils;
import adapters.ShortcutAdapter;

public class SignauxDeManoeuvreActivity extends BaseActivity {

    /**
     * Also used as the key for the saved scroll position.
     */
    public static final String TAG = SignauxDeManoeuvreActivity.class.getSimpleName();

    /**
     * Set in onCreateOptionsMenu. setSoundEnabled calls findItem on it, so that method must not
     * run before the menu has been created.
     */
    private Menu menu;
    private RecyclerView recyclerView;

    /**
     * A raw list of ManoeuvreSignalItem. loadItems only appends to it, so a second call would list
     * every signal twice.
     */
    private final List items = new ArrayList();

    //Compare the data to place it in the view in the correct order
    private int compareByName(ManoeuvreSignalItem d1, ManoeuvreSignalItem d2) {

        // Null items sort last: comparing (null, x) returns 1. Non-null items are compared with
        // String.compareTo, which orders by character code, so uppercase letters come before
        // lowercase ones.
        if (d1 == null && d2 == null) {
            return 0;
        } else if (d1 == null) {
            return 1;
        } else if (d2 == null) {
            return -1;
        } else {
            // Each signal's description is used as a string resource name. getStringByName turns
            // that name into the localized text that is compared.
            return AppUtils.getStringByName(SignauxDeManoeuvreActivity.this, d1.signal.getDescription(), getPackageName())
                    .compareTo(AppUtils.getStringByName(SignauxDeManoeuvreActivity.this, d2.signal.getDescription(), getPackageName()));
        }
    }

    //Loads the signals into the list and sorts it by name
    private void loadItems() {
        // Values are taken in enum declaration order, but the sort below sets the final order.
        for (final SignalDeManoeuvreEnum x : SignalDeManoeuvreEnum.values()) {
            // the silence signal is not listed
            if (x == SignalDeManoeuvreEnum.SIGNAL_SONORE_SILENCE)
                continue;
            items.add(new ManoeuvreSignalItem(x));
        }

        // Sorts ascending with compareByName. The lambda casts each element because the list is
        // raw.
        Collections.sort(items, (d1, d2) -> SignauxDeManoeuvreActivity.this.compareByName((ManoeuvreSignalItem) d1, (ManoeuvreSignalItem) d2));
    }

    @Override
    public void setSoundEnabled(boolean val) {
        // Writes the shared static flag and persists it, so the new state is visible to other
        // screens.
        QuizPrefs.soundEnabled = val;
        QuizPrefs.savePreferences();

        int resId = (QuizPrefs.soundEnabled) ? R.drawable.ic_action_sound_on : R.drawable.ic_action_sound_off;
        // The mute icon shows the new state: sound_on when sound is enabled, sound_off when it is
        // not.
        menu.findItem(R.id.action_mute).setIcon(resId);
    }

    @Override
    protected void onCreate(android.os.Bundle savedBundleInstanceState) {
        super.onCreate(savedBundleInstanceState);

        SonViewCache.clearAll();
        setContentView(R.layout.activity_signaux_de_manoeuvre);
        setupToolbar();
        setupTransitions();

        setTitle(getString(R.string.toc_signaux_de_manoeuvre));

        ShortcutAdapter adapter = new ShortcutAdapter(this, new ArrayList<>());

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
        // Syncs the mute icon with the stored preference once the menu exists. This call is what
        // first makes setSoundEnabled usable.
        setSoundEnabled(QuizPrefs.soundEnabled);
        AppUtils.enableOptionalIcons(this.menu);

        return true;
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

        // Both handled and unhandled items still go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The scroll position is saved before super.onPause. The other list screens save it after
        // super.
        AppUtils.saveScrollPosition(this, recyclerView, TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        AppUtils.restoreScrollPosition(this, recyclerView, TAG);
        super.onResume();
    }

}
