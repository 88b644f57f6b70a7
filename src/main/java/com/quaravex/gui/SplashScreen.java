/*
 * Shows a title-less splash layout, stores the theme's window background as a hex colour string in
 * AppSettings when the theme resolves it to a colour, then runs SplashLauncher after 750 ms.
 */
package com.quaravex.gui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Window;

import app.splash.SplashLauncher;

import app.data.AppSettings;

import com.quaravex.dictdroid.depl.R;

/**
 * Startup splash screen.
 */
public class SplashScreen extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.quaravex_splash);

        final TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.windowBackground, tv, true);
        if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT)
        {
            // Masking drops the alpha byte so the format gives six hex digits, e.g. 0xFF336699
            // becomes #336699.
            int rgb = 0x00FFFFFF & tv.data;
            AppSettings.backgroundColor = String.format("#%06X", rgb);
        }

        new Handler().postDelayed(new SplashLauncher(this), 750);
    }
}
