/*
 * Fills a MeanView once in onCreate from two AppSettings fields, so later changes to those fields
 * do not reach a screen that is already open.
 */
package com.quaravex.dictdroid.activity;

import android.os.Bundle;

import app.base.AdBannerActivity;
import app.base.MeanBackListener;
import app.data.AppSettings;

import com.quaravex.dictdroid.control.MeanView;
import com.quaravex.dictdroid.depl.R;

/**
 * Shows the entry chosen in the History or Favourites tab (AppSettings.selectedWord and
 * selectedMeaning).
 */
public class MeanActivity extends AdBannerActivity {
    public MeanView meanView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mean);
        findViewById(R.id.btn_back).setOnClickListener(new MeanBackListener(this));
        meanView = (MeanView) findViewById(R.id.meanView);
        // MeanView takes the text zoom from this activity's context, and an activity is not a
        // Service, so the main ZOOM_KEY size applies here.
        meanView.showMeaning(AppSettings.selectedWord, AppSettings.selectedMeaning);
    }
}
