/*
 * Exercises the main screen under Robolectric: typing and submitting words, meaning pages and
 * history, favourites, voice search, swapping the language pair, drawer items, purchase updates
 * that remove the ads, and the enabled flag toggled from header and toolbar. Helpers drive the
 * search bar, drawer and lifecycle, idling the main looper after each step so posted work finishes
 * before asserts. freshState clears static singletons and lists so no test sees another's
 * dictionary, history or purchase state.
 */
package com.quaravex.dictdroid.depl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.ads.DictDbHelper;
import app.base.AdBannerActivity;
import app.data.AppSettings;
import app.fragment.SearchFragment;

import c.a.a.a.s;
import c.a.a.a.u;

import com.quaravex.dictdroid.engine.DictEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The main screen's jobs, each run from the launcher through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * These statics keep their values between tests in one JVM, so each is reset before the next
     * app start.
     */
    @Before
    public void freshState() {
        DictDbHelper.instance = null;
        DictEngine.engine = null;
        AdBannerActivity.adsRemoved = false;
        SearchFragment.state = 0;
        AppSettings.enabled = true;
        AppSettings.historyList.clear();
        AppSettings.favoriteList.clear();
    }

    static SearchFragment searchPage(MainActivity main) {
        return (SearchFragment) MainActivity.getPageFragment(main, 0);
    }

    /**
     * setText fires the field's text listeners; idling lets the list selection that follows the
     * text update before the caller checks it.
     */
    static void type(MainActivity main, String text) {
        main.searchBar.input.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text and presses the keyboard's search key. */
    static void submit(MainActivity main, String text) {
        type(main, text);
        // onEditorAction delivers the action to the field's editor-action listener, the same route
        // the keyboard's key takes.
        main.searchBar.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void drawerItem(MainActivity main, int id) {
        // Goes through the menu's own dispatch, so the activity's item listener runs as it would
        // for a tap.
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide run to its end: time passes and a frame is drawn. */
    static void settle(MainActivity main) {
        // The drawer's slide is advanced from computeScroll, which runs while the view tree draws,
        // so a second of looper time alone would not finish it; one draw into an offscreen bitmap
        // and a last idle complete it.
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pauseAndResume(MainActivity main) {
        // Pause and resume are called directly because start hands back only the activity, not its
        // controller.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
    }

    static int resourceOf(ImageView view) {
        // Gives the resource id the shown drawable was created from, so icons compare against
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Only these intents resolve (to another app); starting any other throws ActivityNotFoundException. */
    static void onlyTheseActivitiesExist(Intent... intents) {
        // Called with no intents, it leaves nothing to resolve, which is how the voice test
        // removes the speech recogniser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Intent intent : intents) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "other.app";
            info.activityInfo.name = "other.app.Handler";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        }
    }

    static void purchaseUpdate(MainActivity main, int code, String productId) throws Exception {
        // Stores the given code in field a of the object from s.a() and passes main.a one item
        // whose JSON holds only a productId; the tests vary code and product to see which updates
        // remove the ads.
        s.a_2 result = s.a();
        result.a = code;
        main.a(result.a(), Collections.singletonList(new u("{\"productId\":\"" + productId + "\"}")));
    }

    static boolean removeAdsShown(MainActivity main) {
        return main.navigationView.getMenu().findItem(R.id.nav_remove_ads).isVisible();
    }

    @Test
    public void searchTabScrollsOpensWordsAndBackStepsOut() {
        MainActivity main = AppStartTest.start();
        SearchFragment page = searchPage(main);
        ListView list = page.wordList;

        type(main, "fis");
        // Typing a prefix selects "fish" in the list without opening it.
        assertEquals("fish", DictEngine.engine.getWord(list.getSelectedItemPosition()));
        shadowOf(list).performItemClick(list.getSelectedItemPosition());
        // Clicking the selected row flips to the meaning page (child 1), shows the Spanish text
        // and puts the word at the head of history.
        assertEquals(1, page.flipper.getDisplayedChild());
        assertEquals("fish", page.meanView.wordView.getText().toString());
        assertTrue(shadowOf(page.meanView.webView).getLastLoadDataWithBaseURL().data.contains("pescado"));
        assertEquals("fish", AppSettings.historyList.get(0).word);

        submit(main, "MOON");
        // A submitted word is looked up in lower case.
        assertEquals("moon", page.meanView.word);
        assertEquals("moon", AppSettings.historyList.get(0).word);
        submit(main, "mooning");
        // "mooning" lands on "moon" again, and history stays at two, so a repeated word does not
        // add a second entry.
        assertEquals("moon", page.meanView.word);
        assertEquals(2, AppSettings.historyList.size());

        main.tabLayout.getTabAt(2).select();
        main.drawerLayout.openDrawer(Gravity.START);
        settle(main);
        // Back steps out one level at a time: first it closes the drawer and keeps tab 2, then
        // returns to tab 0, and only then finishes.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(2, main.tabLayout.getSelectedTabPosition());
        main.onBackPressed();
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void afterARotationASubmittedWordShowsItsMeaning() {
        ActivityController<MainActivity> controller = AppStartTest.launch();
        submit(controller.get(), "cat");
        // recreate replaces the activity as a rotation does; the new instance's search bar must
        // still reach its search page.
        MainActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        submit(main, "dog");
        assertTrue(searchPage(main).meanView.meaning.contains("perro"));
        assertEquals("dog", AppSettings.historyList.get(0).word);
    }

    @Test
    public void aSubmitFromAnotherTabOpensTheTrimmedWordAndTypingReturnsToTheList() {
        MainActivity main = AppStartTest.start();
        SearchFragment page = searchPage(main);
        main.tabLayout.getTabAt(3).select();

        submit(main, "  Cat ");
        // A submit from tab 3 switches to the search tab and opens the word trimmed and lowered.
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
        assertEquals("cat", page.meanView.word);

        type(main, "ch");
        // Typing again flips back to the list and selects "cheese" for "ch".
        assertEquals(0, page.flipper.getDisplayedChild());
        assertEquals("cheese", DictEngine.engine.getWord(page.wordList.getSelectedItemPosition()));
    }

    @Test
    public void theFavouriteIconAddsAndRemovesTheWord() {
        MainActivity main = AppStartTest.start();
        submit(main, "cat");
        ImageView fav = searchPage(main).meanView.favIcon;

        fav.performClick();
        // The first click saves the favourite and fills the icon; the second removes it, leaving
        // the list empty.
        assertTrue(DictDbHelper.getInstance().isFavorite("cat"));
        assertEquals(R.drawable.ic_img_popup_fav, resourceOf(fav));
        fav.performClick();
        assertTrue(AppSettings.favoriteList.isEmpty());
        assertEquals(R.drawable.ic_img_popup_nofav, resourceOf(fav));
    }

    @Test
    public void theFavouriteIconShowsTheWordsStateWhenOpenedAndOnResume() {
        MainActivity main = AppStartTest.start();
        // Switching tabs and back before the lookup must not stop the icon showing the saved
        // state.
        for (int tab : new int[] {1, 2, 1, 0}) {
            main.tabLayout.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Saved straight through the database helper, not through the icon.
        DictDbHelper.getInstance().addFavorite("dog", "perro");
        submit(main, "dog");
        ImageView fav = searchPage(main).meanView.favIcon;
        assertEquals(R.drawable.ic_img_popup_fav, resourceOf(fav));

        DictDbHelper.getInstance().removeFavorite("dog");
        // A removal made behind the screen's back is picked up on resume.
        pauseAndResume(main);
        assertEquals(R.drawable.ic_img_popup_nofav, resourceOf(fav));
    }

    @Test
    public void voiceSearchAsksInTheSourceLanguageAndLooksTheResultUp() {
        // Only the speech recogniser resolves, so the voice button starts it for a result.
        onlyTheseActivitiesExist(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        MainActivity main = AppStartTest.start();
        main.voiceButton.performClick();

        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The language asked for is the source side of the EN-ES pair.
        assertEquals("en", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> heard = new ArrayList<>(Collections.singletonList("Dog"));
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        shadowOf(Looper.getMainLooper()).idle();

        // The heard text goes into the search bar as spoken and is looked up in lower case.
        assertEquals("Dog", main.searchBar.input.getText().toString());
        assertEquals("dog", searchPage(main).meanView.word);
    }

    @Test
    public void voiceWithoutARecogniserShowsAMessageAndHidesTheButtonAndACancelChangesNothing() {
        onlyTheseActivitiesExist();
        MainActivity main = AppStartTest.start();
        main.voiceButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no recogniser one toast is shown and the button is hidden.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, main.voiceButton.getVisibility());

        // A cancelled result with null data must leave the search bar empty and the list showing.
        main.onActivityResult(9879, Activity.RESULT_CANCELED, null);
        assertEquals("", main.searchBar.input.getText().toString());
        assertEquals(0, searchPage(main).flipper.getDisplayedChild());
    }

    @Test
    public void swapOpensTheOtherDirection() {
        MainActivity main = AppStartTest.start();
        submit(main, "cat");
        main.swapButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The swapped pair is saved, the search page returns to its list, which now starts with a
        // Spanish word, and header and flags turn round.
        assertEquals("ESEN", prefs().getString(AppSettings.LANGUAGE_KEY, ""));
        SearchFragment page = searchPage(main);
        assertEquals(0, page.flipper.getDisplayedChild());
        assertEquals("abril", ((TextView) page.wordList.getChildAt(0).findViewById(R.id.word)).getText().toString());
        assertEquals("ES-EN Spanish - English", main.dictNameView.getText().toString());
        assertEquals(R.drawable.flag_es, resourceOf(main.flagFromView));
        assertEquals(R.drawable.flag_en, resourceOf(main.flagToView));
        submit(main, "gato");
        assertTrue(page.meanView.meaning.contains("cat"));
    }

    @Test
    public void drawerItemsStartTheirIntentsAndAPurchaseRemovesTheAds() throws Exception {
        // Only the chooser and the publisher search resolve; the rate item's intent has no
        // handler, so it shows a toast and starts nothing.
        onlyTheseActivitiesExist(new Intent(Intent.ACTION_CHOOSER),
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")));
        MainActivity main = AppStartTest.start();
        ShadowActivity shadow = shadowOf(main);

        drawerItem(main, R.id.nav_rate);
        assertNull(shadow.getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        drawerItem(main, R.id.nav_share);
        // Share sends the store link inside a chooser, read back through EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.quaravex.dictdroid.depl",
                share.getStringExtra(Intent.EXTRA_TEXT));
        drawerItem(main, R.id.nav_more);
        assertEquals("market://search?q=pub:ExamplePublisher", shadow.getNextStartedActivity().getDataString());

        drawerItem(main, R.id.nav_remove_ads);
        // Remove-ads starts no activity here, and its menu item stays visible until a purchase
        // update arrives.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(removeAdsShown(main));

        purchaseUpdate(main, 0, "upgrade_pro");
        // Code 0 for upgrade_pro hides the item and the banner and saves the flag.
        assertFalse(removeAdsShown(main));
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertTrue(prefs().getBoolean(AppSettings.ADS_REMOVED_KEY, false));
    }

    @Test
    public void onlyTheUpgradeBoughtOrAlreadyOwnedRemovesTheAds() throws Exception {
        MainActivity main = AppStartTest.start();
        // Neither a different product with code 0 nor upgrade_pro with code 1 changes anything;
        // code 7 for upgrade_pro does remove the ads.
        purchaseUpdate(main, 0, "other_product");
        purchaseUpdate(main, 1, "upgrade_pro");
        assertTrue(removeAdsShown(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());

        purchaseUpdate(main, 7, "upgrade_pro");
        assertFalse(removeAdsShown(main));
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aChangedPairRefreshesTheTabsAndTheHeaderAndToolbarFlipEnabled() {
        MainActivity main = AppStartTest.start();
        submit(main, "cat");
        main.tabLayout.getTabAt(3).select();
        // The pair changes in preferences only; pause and resume must notice it and reset tab,
        // page and header.
        prefs().edit().putString(AppSettings.LANGUAGE_KEY, "ESEN").commit();
        pauseAndResume(main);
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
        assertEquals(0, searchPage(main).flipper.getDisplayedChild());
        assertEquals("ES-EN Spanish - English", main.dictNameView.getText().toString());

        // Header and toolbar each flip the enabled flag and save it: from true, the header turns
        // it off and the toolbar turns it back on.
        main.navigationView.getHeaderView(0).performClick();
        assertFalse(AppSettings.enabled);
        assertFalse(prefs().getBoolean(AppSettings.ENABLED_KEY, true));
        main.findViewById(R.id.toolbar).performClick();
        assertTrue(AppSettings.enabled);
        assertTrue(prefs().getBoolean(AppSettings.ENABLED_KEY, false));
    }

    @Test
    public void removedAdsAndTheEnabledSettingComeBackAtTheNextStart() throws Exception {
        MainActivity main = AppStartTest.start();
        purchaseUpdate(main, 0, "upgrade_pro");
        // This click turns enabled off, so both it and the purchase must be read back from
        // preferences.
        main.findViewById(R.id.toolbar).performClick();
        // A new process: the statics start over.
        AdBannerActivity.adsRemoved = false;
        AppSettings.enabled = true;

        main = AppStartTest.start();
        assertFalse(AppSettings.enabled);
        // With ads already removed in preferences, the second start sets up no billing client and
        // shows neither the item nor the banner.
        assertNull(main.billingClient);
        assertFalse(removeAdsShown(main));
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }
}
