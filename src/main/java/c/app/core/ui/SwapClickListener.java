package c.app.core.ui;

import android.view.View;

import app.splash.SplashLauncher;

import com.quaravex.dictdroid.depl.MainActivity;

/**
 * Makes the other direction of the language pair the current one; the screen follows through
 * MainActivity's refresh.
 */
public class SwapClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SwapClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = MainActivity.languageCode;
        // "ENES" becomes "ESEN"; the code must have four letters.
        SplashLauncher.openLanguagePair(activity, code.substring(2, 4) + code.substring(0, 2));
        // Runs after the new pair is open, so the screen reads its settings.
        activity.refreshSearchLanguage();
    }
}
