/*
 * Drives the settings, about and quick-search flows under Robolectric, each from a full app start
 * through AppStartTest. The tests check that the text-size bars save percentages that the meaning
 * views then use. They check that the settings switch and the drawer item ask for the
 * draw-over-apps permission by dialog and the system screen before saving the choice and starting
 * QuickSearchService, and that the guide dialog can be skipped. Static helpers pick drawer items,
 * read the started intents and dialogs, and idle the main looper after each action so posted work
 * has run before asserts.
 */
package com.quaravex.dictdroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.DictDbHelper;
import app.base.AdBannerActivity;
import app.base.QuickSearchStarter;
import app.bubble.DictPopup;
import app.data.AppSettings;
import app.fragment.SearchFragment;

import com.quaravex.dictdroid.depl.AppStartTest;
import com.quaravex.dictdroid.depl.MainActivity;
import com.quaravex.dictdroid.depl.R;
import com.quaravex.dictdroid.service.QuickSearchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    /**
     * App classes keep these static values between tests in one JVM, so each is put back to its
     * starting value; overlays start denied so every test first meets the permission path.
     */
    @Before
    public void freshState() {
        AdBannerActivity.adsRemoved = false;
        DictDbHelper.instance = null;
        AppSettings.historyList.clear();
        AppSettings.favoriteList.clear();
        AppSettings.enabled = true;
        QuickSearchService.running = false;
        SearchFragment.state = 0;
        DictPopup.displayState = 0;
        ShadowSettings.setCanDrawOverlays(false);
    }

    /**
     * Calls the activity's listener directly rather than tapping the drawer, then idles the main
     * looper so dialogs and activity or service starts posted by the handler have happened before
     * the caller looks.
     */
    static void select(MainActivity main, int itemId) {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the drawer item and builds the activity that it started. */
    static <T extends Activity> T open(MainActivity main, int itemId, Class<T> type) {
        select(main, itemId);
        // Building the new activity from that same intent passes on any extras, and setup takes it
        // through create, start and resume.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static SharedPreferences prefs() {
        // The same preferences file the app writes through AppSettings, so tests can read what was
        // saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The "qsearchstate" of the next service started, which must be quick search. */
    static int nextServiceState() {
        // Each call takes the next intent off the started-service queue, so successive calls see
        // successive starts; -1 marks a missing extra. In these tests the drawer item sends 0,
        // switching on sends 1 and switching off sends 2.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(QuickSearchService.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("qsearchstate", -1);
    }

    static AlertDialog shownDialog(int messageId) {
        // The cast fails the test if the newest dialog is not an AlertDialog, and the shown
        // message must equal the text of the given string resource.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(messageId),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    static void press(AlertDialog dialog, int button) {
        // The button's handler may post further work, so the looper is idled before the caller
        // checks its effects.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The overlay-permission screen must be started for result 9001; returns its intent. */
    static Intent assertPermissionRequested(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The data URI names this app's own package.
        assertEquals("package:" + activity.getPackageName(), request.intent.getDataString());
        assertEquals(9001, request.requestCode);
        return request.intent;
    }

    /** Waits for the quick-search starter threads that Settings started. */
    static void joinStarters() throws InterruptedException {
        // Scans every live thread; the settings screen starts the service from QuickSearchStarter
        // threads, so without the join nextServiceState could read the queue before that start is
        // recorded.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread instanceof QuickSearchStarter)
                thread.join();
    }

    static String loadedPage(android.webkit.WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theTextSizeBarsAreStoredUsedByTheMeaningViewsAndShownAgain() {
        MainActivity main = AppStartTest.start();
        SettingsActivity settings = open(main, R.id.nav_setting, SettingsActivity.class);
        assertEquals("Text size: 100%", settings.zoomScaleText.getText().toString());
        ((SeekBar) settings.findViewById(R.id.sb_zoom)).setProgress(25);
        ((SeekBar) settings.findViewById(R.id.sb_qs_zoom)).setProgress(50);
        // The label adds the bar's progress to 100: 25 gives 125% and 50 gives 150%, and these
        // percentages are what gets stored.
        assertEquals("Text size: 125%", settings.zoomScaleText.getText().toString());
        assertEquals("Text size: 150%", settings.quickSearchScaleText.getText().toString());
        assertEquals(125, prefs().getInt(AppSettings.ZOOM_KEY, 0));
        assertEquals(150, prefs().getInt(AppSettings.QUICK_SEARCH_ZOOM_KEY, 0));
        assertNotNull(settings.adView);
        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());

        SearchFragment search = (SearchFragment) MainActivity.getPageFragment(main, 0);
        search.wordList.performItemClick(null, 0, 0);
        // Opening the first word renders at 20px, which matches a 16px base scaled by 125%.
        assertTrue(loadedPage(search.meanView.webView).contains("font-size:20px"));

        // With the permission granted the drawer item starts the service at once, and the service
        // is built from that recorded intent.
        ShadowSettings.setCanDrawOverlays(true);
        select(main, R.id.nav_quick_search);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        QuickSearchService service = Robolectric.buildService(QuickSearchService.class, start)
                .create().startCommand(0, 1).get();
        service.quickSearchView.showMean(0);
        // The quick-search view follows its own setting: 16px at 150% is 24px.
        assertTrue(loadedPage(service.quickSearchView.meanWebView).contains("font-size:24px"));

        // A second settings screen reads the stored percentages back into both bars and labels.
        SettingsActivity again = open(main, R.id.nav_setting, SettingsActivity.class);
        assertEquals(25, ((SeekBar) again.findViewById(R.id.sb_zoom)).getProgress());
        assertEquals(50, ((SeekBar) again.findViewById(R.id.sb_qs_zoom)).getProgress());
        assertEquals("Text size: 125%", again.zoomScaleText.getText().toString());
        assertEquals("Text size: 150%", again.quickSearchScaleText.getText().toString());
    }

    @Test
    public void theQuickSearchSwitchAsksForThePermissionThenSavesAndStartsOrStops() {
        SettingsActivity settings = open(AppStartTest.start(), R.id.nav_setting, SettingsActivity.class);
        settings.quickSearchSwitch.performClick();
        // Without the permission the click only asks: nothing is saved and no service starts.
        AlertDialog dialog = shownDialog(R.string.permission_lookuup_clipboarddraw_over_permissions);
        assertFalse(prefs().contains(AppSettings.QUICK_SEARCH_KEY));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Coming back from the permission screen while still denied leaves the switch off and the
        // key unset.
        shadowOf(settings).receiveResult(assertPermissionRequested(settings), Activity.RESULT_CANCELED, null);
        assertFalse(settings.quickSearchSwitch.isChecked());
        assertFalse(prefs().contains(AppSettings.QUICK_SEARCH_KEY));

        ShadowSettings.setCanDrawOverlays(true);
        // Once granted, each click saves the new value and starts the service: on sends state 1,
        // off sends state 2.
        settings.quickSearchSwitch.performClick();
        assertTrue(prefs().getBoolean(AppSettings.QUICK_SEARCH_KEY, false));
        assertEquals(1, nextServiceState());
        settings.quickSearchSwitch.performClick();
        assertFalse(prefs().getBoolean(AppSettings.QUICK_SEARCH_KEY, true));
        assertEquals(2, nextServiceState());
    }

    @Test
    public void aboutShowsTheNameAndVersionAndBackReturns() {
        AboutActivity about = open(AppStartTest.start(), R.id.nav_about, AboutActivity.class);
        assertEquals("Dictdroid", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void drawerQuickSearchAsksForThePermissionThenStartsAndGuidesUntilSkipped() {
        MainActivity main = AppStartTest.start();
        select(main, R.id.nav_quick_search);
        press(shownDialog(R.string.permission_quick_search_draw_over_permissions), DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the system permission screen, and no service starts while
        // permission is denied.
        assertPermissionRequested(main);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        select(main, R.id.nav_quick_search);
        // With the permission the drawer item starts the service in state 0 and then shows the
        // guide.
        assertEquals(0, nextServiceState());
        press(shownDialog(R.string.str_guide_quicksearch), DialogInterface.BUTTON_POSITIVE);
        // Closing the guide without ticking skip saves nothing, so the next pick shows it again.
        assertFalse(prefs().contains(AppSettings.GUIDE_SHOWN_KEY));

        select(main, R.id.nav_quick_search);
        AlertDialog guide = shownDialog(R.string.str_guide_quicksearch);
        ((CheckBox) guide.findViewById(R.id.cb_skip)).setChecked(true);
        press(guide, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean(AppSettings.GUIDE_SHOWN_KEY, false));

        select(main, R.id.nav_quick_search);
        // Once skip is saved, a further pick shows no new dialog: the newest is still that guide.
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void returningFromThePermissionScreenStartsQuickSearchOnlyWhenGranted() throws Exception {
        MainActivity main = AppStartTest.start();
        select(main, R.id.nav_quick_search);
        AlertDialog asked = shownDialog(R.string.permission_quick_search_draw_over_permissions);
        press(asked, DialogInterface.BUTTON_POSITIVE);
        Intent request = assertPermissionRequested(main);
        // Both returns pass RESULT_CANCELED, so only the permission state at the moment of return
        // decides whether quick search starts.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // A return while still denied shows no new dialog either.
        assertSame(asked, ShadowDialog.getLatestDialog());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(0, nextServiceState());
        shownDialog(R.string.str_guide_quicksearch);

        SettingsActivity settings = open(main, R.id.nav_setting, SettingsActivity.class);
        ShadowSettings.setCanDrawOverlays(false);
        settings.quickSearchSwitch.performClick();
        press(shownDialog(R.string.permission_lookuup_clipboarddraw_over_permissions), DialogInterface.BUTTON_POSITIVE);
        ShadowSettings.setCanDrawOverlays(true);
        // Permission was granted while away, so on return the switch turns on and the choice is
        // saved; the service start comes from a starter thread, hence joinStarters before it is
        // read.
        shadowOf(settings).receiveResult(assertPermissionRequested(settings), Activity.RESULT_CANCELED, null);
        assertTrue(settings.quickSearchSwitch.isChecked());
        assertTrue(prefs().getBoolean(AppSettings.QUICK_SEARCH_KEY, false));
        joinStarters();
        assertEquals(1, nextServiceState());
    }

    @Test
    public void settingsOpenedWithQuickSearchOnStartsItUnlessItRuns() throws Exception {
        MainActivity main = AppStartTest.start();
        AppSettings.saveQuickSearchEnabled(main, true);
        ShadowSettings.setCanDrawOverlays(true);
        QuickSearchService.running = true;
        // With quick search saved on and the service marked running, opening settings shows the
        // switch on but starts nothing.
        assertTrue(open(main, R.id.nav_setting, SettingsActivity.class).quickSearchSwitch.isChecked());
        joinStarters();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        QuickSearchService.running = false;
        // Once running is false, opening settings starts the service in state 1.
        open(main, R.id.nav_setting, SettingsActivity.class);
        joinStarters();
        assertEquals(1, nextServiceState());
    }
}
