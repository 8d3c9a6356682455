/*
 * Lists every distress signal in enum declaration order. onCreate clears the shared SonViewCache
 * and attaches a FeatureAdapter to the RecyclerView. It then adds one DistressSignalItem for each
 * SignalDeDetresseEnum value and renders the layout's intro text as HTML. The options menu toggles
 * the stored sound preference and its icon. onPause and onResume save and restore the scroll
 * position under TAG.
 */
package com.xf.sig.activity;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.R;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;

import java.util.ArrayList;
import java.util.List;

import app.data.QuizPrefs;
import app.items.DistressSignalItem;
import app.playback.SonViewCache;
import app.ui.AppUtils;
import adapters.FeatureAdapter;

public class SignauxDetresseActivity extends BaseActivity {

    public static final String TAG = SignauxDetresseActivity.class.getSimpleName();

    /**
     * Set in onCreateOptionsMenu. setSoundEnabled uses it, so it must not be called before the
     * menu exists.
     */
    private Menu menu;
    private RecyclerView recyclerView;

    /**
     * A raw list of DistressSignalItem, filled once in onCreate.
     */
    private final List items = new ArrayList();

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
        setContentView(R.layout.activity_signaux_de_detresse);
        setupToolbar();
        setupTransitions();

        setTitle(getString(R.string.toc_signaux_de_detresse));

        FeatureAdapter adapter = new FeatureAdapter(this, new ArrayList<>());
        recyclerView = findViewById(R.id.plans_list);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        // Unlike the other list screens, this one neither skips nor sorts any value, so the list
        // follows enum declaration order.
        for (final SignalDeDetresseEnum x : SignalDeDetresseEnum.values()) {
            items.add(new DistressSignalItem(x));
        }

        // The adapter was created with an empty list and receives the real items only here.
        adapter.updateItems(items);

        TextView txt = findViewById(R.id.textView1);
        // Reads the text already loaded from the layout and sets it again through setHtmlText,
        // which applies any HTML markup in it.
        AppUtils.setHtmlText(txt, txt.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main_screen, this.menu);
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

        // Handled items also fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scroll position is saved after super.onPause. It is restored after super.onResume
        // below.
        AppUtils.saveScrollPosition(this, recyclerView, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.restoreScrollPosition(this, recyclerView, TAG);
    }

}
