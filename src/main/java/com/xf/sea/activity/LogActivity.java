/*
 * Debug screen that puts the device log into a text view. showLog runs logcat once and joins its
 * output, one line at a time, into one string. It then shows that string and reveals the scroll
 * view. It runs at creation and again on each log click, and does nothing unless debug mode is on.
 * The home and sound hooks are left empty.
 */
package com.xf.sea.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.sea.core.AppConfig;
import app.sea.core.Layouts;
import app.sea.core.ViewIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Log display : heavy usage of object creation. Acceptable for debug only.
 **/
public class LogActivity extends AbstractActivity {

    /**
     * Shows the adb log.
     *
     * @param activity activity to call
     */
    public static void showLog(Activity activity) {
        // Outside debug mode the method returns without starting any process.
        if (AppConfig.debug) {
            Process process = null;
            BufferedReader bufferedReader = null;
            try {
                // The -d flag makes logcat dump the current buffer and exit, so readLine reaches
                // null and the loop ends.
                process = Runtime.getRuntime().exec("logcat -d");
                bufferedReader = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));

                StringBuilder log = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    log.append(line).append('\n');
                }
                // The views are looked up on the given activity, so its layout must already hold
                // logTextView and logScrollView.
                TextView logTextView = (TextView) activity.findViewById(ViewIds.logTextView);
                logTextView.setText(log.toString());
                ScrollView logScrollView = (ScrollView) activity.findViewById(ViewIds.logScrollView);
                logScrollView.setVisibility(ScrollView.VISIBLE);
            } catch (IOException e) {
                // log unavailable: nothing is shown
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
                if (process != null) {
                    // Runs even after an IOException, so the logcat process is never left behind.
                    process.destroy();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because showLog looks up views in it.
        setContentView(Layouts.activity_log);
        showLog(this);
    }

    @Override
    public void onHomeClicked(View view) {

    }

    public void onLogClicked(View view) {
        showLog(this);
    }

    @Override
    public void setSoundEnabled(boolean soundEnabledCheckBoxId) {

    }
}
