/*
 * Builds the settings screen. onCreate inflates activity_settings through data binding, sets its
 * toolbar as the action bar with an up arrow, and fills the RecyclerView through a SettingsAdapter
 * with three SettingItem rows: reset quiz history, language, and sound play rate. Each row pairs a
 * title resource, a summary suffix, an icon supplier and a click handler that opens a show…Dialog
 * method. The DrawableProvider methods hand this activity to DrawableHelpers, and the icon
 * suppliers reach them through resolveIcon.
 */
package com.xf.sig;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import adapters.SettingsAdapter;

import app.data.QuizPrefs;

import app.ui.binding.ListToolbarBinding;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.activity.BaseActivity2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.drawable.DrawableProvider;

import java.util.ArrayList;
import java.util.Arrays;

public final class ActivitySettings extends BaseActivity2 implements DrawableProvider {
    /**
     * Companion has no members; it is built once in the static initializer.
     */
    public static final Companion Companion;
    private static final String TAG;

    /**
     * Assigned at the start of onCreate. The reads later in onCreate throw if it is still null.
     */
    private ListToolbarBinding binding;

    static {
        // The null marker picks the public Companion constructor, which only delegates to the
        // private one.
        Companion = new Companion(null);
        String simpleName = ActivitySettings.class.getSimpleName();
        // Fails right away if the class had no simple name; otherwise TAG holds it.
        Intrinsics.checkNotNullExpressionValue(simpleName, "ActivitySettings::class.java.simpleName");
        TAG = simpleName;
    }

    @Override // ui.drawable.DrawableProvider
    public Drawable resolveIcon(int resId, Context context, int tint) {
        // tint is passed through unchanged; every icon supplier in this class passes
        // R.color.quiz_locked here.
        return DrawableProvider.DrawableHelpers.getTintedDrawable(this, resId, context, tint);
    }

    @Override // ui.drawable.DrawableProvider
    public void addCircleRipple(View view) {
        DrawableProvider.DrawableHelpers.setSelectableBackgroundBorderless(this, view);
    }

    @Override // ui.drawable.DrawableProvider
    public void addRipple(View view) {
        DrawableProvider.DrawableHelpers.setSelectableBackground(this, view);
    }

    @Override // ui.drawable.DrawableProvider
    public Drawable getDrawable(int resId, Context context) {
        return DrawableProvider.DrawableHelpers.getDrawableOrThrow(this, resId, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates and attaches the layout in one call. The cast below holds because
        // DataBinderMapperImpl returns ListToolbarBindingImpl for the activity_settings tag.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_settings)");
        ListToolbarBinding listToolbarBinding = (ListToolbarBinding) viewDataBinding;
        this.binding = listToolbarBinding;
        ListToolbarBinding listToolbarBinding2 = null;
        // binding was just checked non-null, so this guard does not fire, and
        // throwUninitializedPropertyAccessException throws rather than returning.
        if (listToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listToolbarBinding = null;
        }
        setSupportActionBar(listToolbarBinding.toolbar);
        // A navigation click goes to onHomeClicked. The arrow itself only appears once
        // setDisplayHomeAsUpEnabled runs below.
        listToolbarBinding.toolbar.setNavigationOnClickListener(this::onHomeClicked);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar may return null; the title and arrow are then left unset with no
        // error.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(getString(R.string.menu_settings));
        }
        // This list is not referenced again, so the adapter starts empty and holds no rows until
        // updateSettings runs.
        ArrayList arrayList = new ArrayList();
        SettingsAdapter settingsAdapter = new SettingsAdapter(arrayList);
        ListToolbarBinding listToolbarBinding3 = this.binding;
        // Same guard as above: binding was assigned earlier in this method, so the else branch
        // always runs.
        if (listToolbarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listToolbarBinding2 = listToolbarBinding3;
        }
        RecyclerView recyclerView = listToolbarBinding2.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(settingsAdapter);
        // Items are collected in a separate list and handed to the adapter afterwards
        ArrayList settingItems = new ArrayList();
        // Same object as this. The icon suppliers capture this alias, while the click handlers
        // capture ActivitySettings.this; both reach the same activity.
        ActivitySettings $this$onCreate_u24lambda_u240 = this;
        // The first two rows have an empty summary suffix; only the play-rate row shows a value.
        settingItems.add(new SettingItem(R.string.menu_reset_quiz_history, "", () -> {
            return ActivitySettings.onCreate$lambda$4$lambda$0($this$onCreate_u24lambda_u240);
        }, view -> {
            ActivitySettings.onCreate$lambda$4$lambda$1(ActivitySettings.this, view);
        }));
        settingItems.add(new SettingItem(R.string.menu_language, "", () -> {
            return ActivitySettings.onCreate$lambda$4$lambda$2($this$onCreate_u24lambda_u240);
        }, view -> {
            ActivitySettings.onCreate$lambda$4$lambda$3(ActivitySettings.this, view);
        }));
        String string = getString(R.string.sea_playRateValue);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sea_playRateValue)");
        // Puts the current QuizPrefs.soundPlayRate as a Float into the sea_playRateValue pattern.
        // String.format uses the default locale, so a decimal like 1.5 may print as "1,5". The
        // summary is computed once, when onCreate runs. Arrays.copyOf with length 1 just copies
        // the one-element argument array.
        String playRateSummary = String.format(string, Arrays.copyOf(new Object[]{Float.valueOf(QuizPrefs.soundPlayRate)}, 1));
        Intrinsics.checkNotNullExpressionValue(playRateSummary, "format(...)");
        settingItems.add(new SettingItem(R.string.sea_playRate, playRateSummary, () -> {
            return ActivitySettings.onCreate$lambda$4$lambda$4($this$onCreate_u24lambda_u240);
        }, view -> {
            ActivitySettings.onCreate$lambda$4$lambda$5(ActivitySettings.this, view);
        }));
        // The rows are handed over only after all three exist and the adapter is already attached
        // to the RecyclerView.
        settingsAdapter.updateSettings(this, settingItems);
    }

    /**
     * Supplies a row's icon on demand; each supplier in onCreate builds a new tinted drawable when
     * it is called.
     */
    public interface IconProvider {
        Drawable getIcon();
    }

    /**
     * Immutable description of one settings row: title resource id, text suffix, icon supplier and
     * click listener.
     */
    public static final class SettingItem {
        private final int titleResId;
        private final String titleSuffix;
        private final IconProvider callback;
        private final View.OnClickListener listener;

        public SettingItem(int titleResId, String titleSuffix, IconProvider callback, View.OnClickListener listener) {
            // titleSuffix and callback are checked at construction and throw at once if null;
            // listener is not checked.
            Intrinsics.checkNotNullParameter(titleSuffix, "titleSuffix");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.titleResId = titleResId;
            this.titleSuffix = titleSuffix;
            this.callback = callback;
            this.listener = listener;
        }

        public final IconProvider getCallback() {
            return this.callback;
        }

        public final View.OnClickListener getListener() {
            return this.listener;
        }

        public final int getTitleResId() {
            return this.titleResId;
        }

        public final String getTitleSuffix() {
            return this.titleSuffix;
        }
    }

    /**
     * No state or behaviour. The public constructor's marker argument is ignored apart from
     * choosing this overload.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * All three icon suppliers tint with R.color.quiz_locked; only the drawable resource differs.
     */
    private static final Drawable onCreate$lambda$4$lambda$0(ActivitySettings activitySettings) {
        return activitySettings.resolveIcon(R.drawable.settings_reset, activitySettings, R.color.quiz_locked);
    }

    /**
     * The clicked view is ignored, and so are the views in the other two click handlers.
     */
    private static final void onCreate$lambda$4$lambda$1(ActivitySettings activitySettings, View it) {
        activitySettings.showResetQuizDialog();
    }

    private static final Drawable onCreate$lambda$4$lambda$2(ActivitySettings activitySettings) {
        return activitySettings.resolveIcon(R.drawable.settings_language, activitySettings, R.color.quiz_locked);
    }

    private static final void onCreate$lambda$4$lambda$3(ActivitySettings activitySettings, View it) {
        activitySettings.showLanguageDialog();
    }

    private static final Drawable onCreate$lambda$4$lambda$4(ActivitySettings activitySettings) {
        return activitySettings.resolveIcon(R.drawable.settings_play_rate, activitySettings, R.color.quiz_locked);
    }

    /**
     * The play-rate row opens showVolumeDialog.
     */
    private static final void onCreate$lambda$4$lambda$5(ActivitySettings activitySettings, View it) {
        activitySettings.showVolumeDialog();
    }
}
