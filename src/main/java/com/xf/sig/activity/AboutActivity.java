/*
 * About screen. It first trims caches, then sets up a collapsing toolbar with a header image,
 * shows the version code in a block view and fills a RecyclerView with fixed info cards through
 * AboutAdapter. The cards are added in display order in onCreate and handed to the adapter at the
 * end. One card carries a QR bitmap of the app URL, and one opens the open-source licenses screen
 * when tapped.
 */
package com.xf.sig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AboutAdapter;
import app.data.DeepLinkParser;
import app.items.AboutItem;
import qrcode.QrImage;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.smcp.ui.widget.BlockView;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity2 {
    /**
     * Built once in onCreate and passed whole to the adapter after the last card is added.
     */
    private final List items = new ArrayList();

    private void openLicenses(View view) {
        Intent intent = new Intent(this, OssLicensesMenuActivity.class);
        startActivity(intent);
    }

    /**
     * Requests haptic feedback before starting the target activity.
     */
    private void openActivity(Class cls) {
        requestHapticPrompt();
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void onAboutClicked(View view) {
        openActivity(SigActivity.class);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before inflating the layout, so memory is freed under pressure before this screen
        // allocates its header and QR bitmaps.
        SigApplication.trimCaches();
        setContentView(R.layout.activity_about);
        setupTransitions();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onHomeClicked);
        getSupportActionBar().setTitle(getString(R.string.title_activity_about));
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        collapsingToolbar.setTitle(getString(R.string.title_activity_about));
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.CollapsingToolbarLayoutExpandedTextStyle);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsingToolbarLayoutCollapsedTextStyle);
        setHeaderImage(R.drawable.g_drivers_car);
        BlockView block = (BlockView) findViewById(R.id.about_block);
        // Formats app_version with versionCode, which shows -1 if the application could not read
        // its package info.
        block.setDescription(getString(R.string.app_version,
                String.valueOf(SigApplication.versionCode)));
        // The adapter starts empty; updateAbouts fills it once the items are built.
        final AboutAdapter adapter1 = new AboutAdapter(this, new ArrayList());
        RecyclerView view = (RecyclerView) findViewById(R.id.aboutView);
        view.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        view.setLayoutManager(linearLayoutManager);
        view.setNestedScrollingEnabled(true);
        view.setAdapter(adapter1);

        items.add(new AboutItem(R.drawable.f_emoji_thumbs_up, R.string.eula_title,
                R.string.eula));
        items.add(new AboutItem(R.drawable.ic_stars_white_24dp, R.string.highlights,
                R.string.highlights_text));
        items.add(new AboutItem(R.drawable.materialish_icons,
                R.string.code_preferences_title,
                R.string.code_preferences));
        items.add(new AboutItem(R.drawable.g_drivers_bike, R.string.about_content_title,
                R.string.app_tldr));
        items.add(new AboutItem(R.drawable.f_emoji_phone, R.string.about_authors_title,
                R.string.about_authors));

        // The QR bitmap is generated synchronously on the main thread during onCreate.
        items.add(new AboutItem(R.drawable.ic_qrcode_scan_white_24dp,
                R.string.qr_title, R.string.qr_subtitle,
                QrImage.create(DeepLinkParser.getAppUrl()).toBitmap()));
        // This card takes a click handler instead of a text resource and opens the licenses list.
        items.add(new AboutItem(R.drawable.vectorish_icons, R.string.review_title,
                this::openLicenses));

        adapter1.updateAbouts(items);
        initFab();
    }

    @Override
    public void onToggleContent(View view) {
        AboutActivity.super.toggleContentView(view, R.drawable.ic_cancel_black_24dp,
                R.drawable.ic_arrow_forward_gray_24dp);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu optionsMenu) {
        super.onCreateOptionsMenu(optionsMenu);
        // Depends on super.onCreateOptionsMenu having created soundMenuItem; the sound toggle is
        // hidden on this screen.
        super.soundMenuItem.setVisible(false);
        return true;
    }

}
