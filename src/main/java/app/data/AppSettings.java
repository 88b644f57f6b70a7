package app.data;

import a.b.i.a.Utils;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Preference keys and the state that the screens share: history and favourites in memory, the
 * selected entry, the language table, the current language pair and the open dictionary's
 * settings.
 */
public class AppSettings {
    /**
     * Name of the shared-preferences file that holds every key below.
     */
    public static final String PREFS_NAME = "dictdroid";
    /** Four-letter code of the current language pair, source first, such as "ENES". */
    public static final String LANGUAGE_KEY = "language";
    public static final String ADS_REMOVED_KEY = "ads_removed";
    public static final String ENABLED_KEY = "enabled";
    public static final String GUIDE_SHOWN_KEY = "guide_shown";
    public static final String KEY_FIRST_SPINNER = "first_spinner";
    public static final String KEY_SECOND_SPINNER = "second_spinner";
    public static final String KEY_POPUP_X = "popup_x";
    public static final String KEY_POPUP_Y = "popup_y";
    public static final String KEY_POPUP_WIDTH = "popup_width";
    public static final String KEY_POPUP_HEIGHT = "popup_height";
    public static final String ZOOM_KEY = "zoom";
    public static final String QUICK_SEARCH_ZOOM_KEY = "qs_zoom";
    public static final String QUICK_SEARCH_KEY = "quick_search";

    /** Address of the translation service; the default is the local stand-in's. */
    public static String translateUrl = "http://localhost:8765/translate";

    /**
     * Static, so all screens in the process share one copy of each list.
     */
    public static ArrayList<WordEntry> historyList = new ArrayList<>();
    public static ArrayList<WordEntry> favoriteList = new ArrayList<>();
    /**
     * Set before MeanActivity starts, because it reads both fields.
     */
    public static String selectedWord;
    public static String selectedMeaning;
    /**
     * Loaded from ENABLED_KEY by SplashLauncher, defaulting to true.
     */
    public static boolean enabled = true;
    /**
     * Used as the page background by MeanHtml.toHtml.
     */
    public static String backgroundColor = "#FFFFFF";

    /** The language table: names for the translate spinners and each name's code. */
    public static String[] languageNames = {"English", "Spanish", "French"};
    /**
     * Maps a name to its two-letter lower-case code. Utils.languageName reads it backwards.
     */
    public static HashMap<String, String> languageCodes = new HashMap<>();

    static {
        languageCodes.put("English", "en");
        languageCodes.put("Spanish", "es");
        languageCodes.put("French", "fr");
    }

    /** The current pair: its name, the source language's name, table index and flag. */
    public static String dictName = "";
    /**
     * Set by SplashLauncher from the first two letters of the pair, so "ESEN" gives "Spanish".
     */
    public static String LANGUAGE_ID = "English";
    /**
     * The position in languageNames, or -1 when the name is missing there.
     */
    public static int langIndex;
    /**
     * getIdentifier leaves this 0 when no "flag_xx" drawable exists.
     */
    public static int FLAG_RESOURCE;
    public static final String SEARCH_HINT = "Type a word";

    /** Settings of the open dictionary, from its header. */
    public static int phoneticType;
    public static int meanOffset;

    /** The bubble's resting height: a third down the screen. */
    public static int getBubbleY(Context context) {
        // A screen 1920 pixels high gives 640.
        return Utils.screenSize(context).y / 3;
    }

    public static int getPopupY(Context context) {
        // A saved position wins. Otherwise a tenth of the height is used, 192 on a 1920-pixel
        // screen.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_POPUP_Y, Utils.screenSize(context).y / 10);
    }

    /** Text zoom in percent: the quick-search one for the service, the main one elsewhere. */
    public static int getTextZoom(Context context) {
        // Any Service context reads the quick-search zoom. 100 means normal size.
        String key = context instanceof Service ? QUICK_SEARCH_ZOOM_KEY : ZOOM_KEY;
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 100);
    }

    public static void saveQuickSearchEnabled(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(QUICK_SEARCH_KEY, value);
        // commit writes synchronously, so the value is stored before this returns.
        editor.commit();
    }
}
