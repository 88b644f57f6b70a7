package app.splash;

import a.b.i.a.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ads.DictDbHelper;
import app.data.AppSettings;
import app.dict.reader.DictFileEngine;

import com.quaravex.dictdroid.depl.MainActivity;
import com.quaravex.dictdroid.engine.DictEngine;
import com.quaravex.gui.SplashScreen;

import java.util.Arrays;

/**
 * The start after the splash: names the database, loads history, favourites and settings, opens
 * the saved language pair's dictionary (English - Spanish the first time), then opens the main
 * screen and closes the splash.
 */
public class SplashLauncher implements Runnable {
    public static final String FIRST_LANGUAGE_PAIR = "ENES";
    public final SplashScreen activity;

    public SplashLauncher(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // DB_NAME is static, so this name holds for every later DictDbHelper use.
        DictDbHelper.DB_NAME = "dictdroid.db";
        DictDbHelper.getInstance().loadHistory();
        DictDbHelper.getInstance().loadFavorites();
        SharedPreferences settings = activity.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        AppSettings.enabled = settings.getBoolean(AppSettings.ENABLED_KEY, true);
        // On first launch no pair is saved, so "ENES" opens.
        openLanguagePair(activity, settings.getString(AppSettings.LANGUAGE_KEY, FIRST_LANGUAGE_PAIR));
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start means Back on the main screen does not return to the splash.
        activity.finish();
    }

    /**
     * Makes the pair with this code, such as "ENES", the current one: saves it, sets its name,
     * language, index and flag, and opens its dictionary.
     */
    public static void openLanguagePair(Context context, String code) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(AppSettings.LANGUAGE_KEY, code);
        // commit is synchronous, so the pair is stored before its dictionary opens.
        editor.commit();
        AppSettings.dictName = Utils.dictName(code, false);
        AppSettings.LANGUAGE_ID = Utils.languageName(code.substring(0, 2));
        // -1 when the name is not in languageNames.
        AppSettings.langIndex = Arrays.asList(AppSettings.languageNames).indexOf(AppSettings.LANGUAGE_ID);
        // For "ESEN" this looks up drawable "flag_es", giving 0 if there is none.
        AppSettings.FLAG_RESOURCE = context.getResources().getIdentifier(
                "flag_" + code.substring(0, 2).toLowerCase(), "drawable", context.getPackageName());
        // One engine for the process: created on first use and reused for every later pair.
        if (DictEngine.engine == null)
            DictEngine.engine = new DictFileEngine();
        // For "ESEN" this opens "esen.dic".
        DictEngine.engine.openDict(Utils.dictName(code, true));
    }
}
