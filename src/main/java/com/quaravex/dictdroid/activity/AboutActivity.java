/*
 * Builds the about screen from activity_about: a back button wired to AboutBackListener, the app
 * name from resources, and the version name looked up for this package in the package manager.
 */
package com.quaravex.dictdroid.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import app.base.AboutBackListener;
import app.base.AdBannerActivity;

import com.quaravex.dictdroid.depl.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends AdBannerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.btn_back).setOnClickListener(new AboutBackListener(this));
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        // If the package lookup throws, the catch leaves tv_version unchanged.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("Version " + version);
        } catch (PackageManager.NameNotFoundException ex) {
            // Our own package is always installed.
        }
    }
}
