/*
 * Reads both text-zoom values and the quick-search flag from the shared preferences into seek bars
 * and a switch, and starts quick search when the flag is set. Switch changes go to
 * OverlayPermissionToggleListener. When request 9001 returns, onActivityResult turns quick search
 * on if overlays may be drawn, then sets the switch without triggering its listener.
 */
package com.quaravex.dictdroid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.AdBannerActivity;
import app.base.OverlayPermissionToggleListener;
import app.base.QuickSearchStarter;
import app.base.SettingsBackListener;
import app.base.TextSizeSeekListener;
import app.data.AppSettings;

import com.quaravex.dictdroid.depl.R;

/**
 * Text sizes of the meaning views and the quick-search switch.
 */
public class SettingsActivity extends AdBannerActivity {
    public boolean quickSearchEnabled;
    public TextView zoomScaleText;
    public TextView quickSearchScaleText;
    public CompoundButton quickSearchSwitch;
    /**
     * A single listener instance is kept in a field so onActivityResult can detach it and reattach
     * the same object.
     */
    public CompoundButton.OnCheckedChangeListener switchListener = new OverlayPermissionToggleListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.btn_back).setOnClickListener(new SettingsBackListener(this));
        SharedPreferences settings = getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        zoomScaleText = (TextView) findViewById(R.id.tv_zoom);
        quickSearchScaleText = (TextView) findViewById(R.id.tv_qs_zoom);
        // Each bar shows the zoom minus 100 as its progress. A saved 130 becomes progress 30 with
        // the label "Text size: 130%", and a missing key gives 100, which is progress 0.
        showZoom((SeekBar) findViewById(R.id.sb_zoom), zoomScaleText, settings.getInt(AppSettings.ZOOM_KEY, 100));
        showZoom((SeekBar) findViewById(R.id.sb_qs_zoom), quickSearchScaleText,
                settings.getInt(AppSettings.QUICK_SEARCH_ZOOM_KEY, 100));
        quickSearchEnabled = settings.getBoolean(AppSettings.QUICK_SEARCH_KEY, false);
        quickSearchSwitch = (CompoundButton) findViewById(R.id.sw_quick_search);
        quickSearchSwitch.setChecked(quickSearchEnabled);
        quickSearchSwitch.setOnCheckedChangeListener(switchListener);
        // A saved true starts QuickSearchStarter every time this screen is created, not only when
        // the switch is flipped.
        if (quickSearchEnabled)
            new QuickSearchStarter(this).start();
    }

    public void showZoom(SeekBar bar, TextView label, int zoom) {
        bar.setProgress(zoom - 100);
        label.setText(String.format("Text size: %d%%", zoom));
        bar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
    }

    /** Back from the overlay-permission screen: with the permission, quick search is turned on. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 9001)
            return;
        // Below Android M the check passes without a permission, and from M on
        // Settings.canDrawOverlays decides. When it is refused, quickSearchEnabled keeps its
        // earlier value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            quickSearchEnabled = true;
            AppSettings.saveQuickSearchEnabled(this, true);
            new QuickSearchStarter(this).start();
        }
        // Detaching the listener first stops setChecked from calling switchListener for a change
        // made by code.
        quickSearchSwitch.setOnCheckedChangeListener(null);
        quickSearchSwitch.setChecked(quickSearchEnabled);
        quickSearchSwitch.setOnCheckedChangeListener(switchListener);
    }
}
