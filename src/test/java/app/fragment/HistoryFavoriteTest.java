/*
 * Robolectric UI tests of the History and Favorites tabs of MainActivity. Entries are made by
 * tapping words in the Search tab, by tapping the meaning's star for favourites, or through the
 * quick-search popup. The tests then read the tabs' ListViews, long-press them into multi-select,
 * delete through a confirmation dialog, and check again after restarts and rotations. freshState
 * and quickSearchStopped reset the static state that survives between tests: the database
 * singleton, the two lists, the fragment counters and the quick-search flags. Each helper that
 * clicks or taps ends by draining the main looper, so the assertions after it see the posted UI
 * updates.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.DictDbHelper;
import app.bubble.DictPopup;
import app.data.AppSettings;

import com.quaravex.dictdroid.activity.MeanActivity;
import com.quaravex.dictdroid.depl.AppStartTest;
import com.quaravex.dictdroid.depl.MainActivity;
import com.quaravex.dictdroid.depl.R;
import com.quaravex.dictdroid.service.QuickSearchService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryFavoriteTest {
    // Rows of the English - Spanish list as the Search tab shows it
    static final int APPLE = 0, APRIL = 1, BIRD = 2, BLACK = 3;

    @Before
    public void freshState() {
        DictDbHelper.instance = null;
        AppSettings.historyList.clear();
        AppSettings.favoriteList.clear();
        // These static fields outlive an activity, so resetting them keeps one test's tab state
        // out of the next test.
        SearchFragment.state = 0;
        HistoryFragment.lastCount = 0;
        FavoriteFragment.lastCount = 0;
    }

    @After
    public void quickSearchStopped() {
        // The service built in a test is not destroyed, so its static flag and the popup's display
        // state are reset here.
        QuickSearchService.running = false;
        DictPopup.displayState = 0;
    }

    static void idle() {
        // Runs the tasks queued on the main looper; without this, posted list refreshes and dialog
        // callbacks would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the rows in the Search tab; on tab 2 also keeps each word with the meaning's star. */
    static void fill(MainActivity main, int tab, int... rows) {
        SearchFragment search = (SearchFragment) MainActivity.getPageFragment(main, 0);
        for (int row : rows) {
            // The row number is passed as the child, the position and the id alike, so it must be
            // a row that is laid out on screen.
            search.wordList.performItemClick(search.wordList.getChildAt(row), row, row);
            if (tab == 2)
                search.meanView.findViewById(R.id.img_fav).performClick();
        }
        idle();
    }

    static ListView showTab(MainActivity main, int tab) {
        main.tabLayout.getTabAt(tab).select();
        idle();
        // Tab 1 maps to the history list and any other tab to the favourites list, so only 1 and 2
        // make sense here.
        return (ListView) main.findViewById(tab == 1 ? R.id.listHistory : R.id.listFavorite);
    }

    static List<String> shownWords(ListView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.word)).getText().toString());
        return words;
    }

    static void assertFirstRowShowsTimeAndFlag(ListView list) {
        TextView time = (TextView) list.getChildAt(0).findViewById(R.id.time);
        // The time must read as two-digit hours and minutes, a space, some text, a comma and a
        // four-digit year.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d .+, \\d{4}"));
        ImageView flag = (ImageView) list.getChildAt(0).findViewById(R.id.flag);
        // The flag must be created from flag_en, matching the English side of the list used for
        // the lookups.
        assertEquals(R.drawable.flag_en, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    /** Holds a finger on the row past the long-press timeout. */
    static void longPress(ListView list, int row) {
        View view = list.getChildAt(row);
        // The touch is placed 10 px inside the row's top-left corner, so it lands on that row.
        float x = view.getLeft() + 10, y = view.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper clock by one second while the finger is down passes the long-press
        // timeout, so the ListView starts its multi-choice action mode before ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static ActionMode actionMode(ListView list) {
        // The ListView keeps its multi-choice action mode in a private field; reading it by
        // reflection gives the title and the menu, and null means multi-select has ended.
        return ReflectionHelpers.getField(list, "mChoiceActionMode");
    }

    static void tapAction(ListView list, int itemId) {
        // Runs the menu item as if it were tapped in the action bar.
        actionMode(list).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must be showing before a button is clicked; otherwise the confirmation
        // step was skipped.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }

    static void pressBack(android.app.Activity activity) {
        // Both the down and the up event are sent, so the activity sees a complete key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Stops the app, drops the database helper and starts the app again from the launcher. */
    static MainActivity restart(MainActivity main) {
        // The shadow keeps the controller that built the activity; pausing and stopping through it
        // runs onPause and onStop before the database is closed.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        controller.pause().stop();
        // Dropping the singleton makes the next start read the database again instead of reusing
        // the open helper.
        DictDbHelper.instance.close();
        DictDbHelper.instance = null;
        return AppStartTest.start();
    }

    @Test
    public void historyShowsLookUpsNewestFirstAndOpensTheirMeaning() {
        MainActivity main = AppStartTest.start();
        // Bird and then apple are looked up from the Search tab; black is looked up last through
        // the popup, so the history reads black, apple, bird.
        fill(main, 1, BIRD, APPLE);
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay drawing allowed, the drawer item starts the service; the service is then
        // built by hand from the intent that was started.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_quick_search, 0);
        QuickSearchService service = Robolectric.buildService(QuickSearchService.class,
                shadowOf(main).getNextStartedService()).create().startCommand(0, 1).get();
        DictPopup popup = QuickSearchService.getQuickSearchView(service);
        // The popup's list uses the same row numbers as the Search tab, so BLACK is the word
        // black.
        popup.wordList.performItemClick(null, BLACK, BLACK);
        popup.speakerIcon.performClick();

        ListView list = showTab(main, 1);
        assertEquals(Arrays.asList("black", "apple", "bird"), shownWords(list));
        assertFirstRowShowsTimeAndFlag(list);

        // Row 1 is apple; tapping it starts MeanActivity, which is built from that intent to check
        // the word and its meaning.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        MeanActivity mean = Robolectric.buildActivity(MeanActivity.class, open).setup().get();
        assertEquals("apple", mean.meanView.wordView.getText().toString());
        assertTrue(mean.meanView.meaning.contains("manzana"));
        mean.findViewById(R.id.btn_back).performClick();
        assertTrue(mean.isFinishing());
        // The same intent is opened a second time, so that the on-screen back button and the back
        // key are each shown to finish the activity.
        MeanActivity again = Robolectric.buildActivity(MeanActivity.class, open).setup().get();
        pressBack(again);
        assertTrue(again.isFinishing());
    }

    @Test
    public void historyMultiSelectDeletesOnYesOnlyAndTheChangeOutlivesARestart() {
        MainActivity main = AppStartTest.start();
        fill(main, 1, BIRD, APRIL, APPLE);
        main = restart(main);
        ListView list = showTab(main, 1);
        longPress(list, 1);
        // The title has two spaces between the count and the word.
        assertEquals("1  selected", actionMode(list).getTitle().toString());
        tapAction(list, R.id.delete);
        // Answering No must leave all three rows; the delete is then tapped again and confirmed,
        // which removes row 1, April.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("apple", "April", "bird"), shownWords(list));
        tapAction(list, R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("apple", "bird"), shownWords(list));

        main = restart(main);
        assertEquals(Arrays.asList("apple", "bird"), shownWords(showTab(main, 1)));
    }

    @Test
    public void favouritesListKeptWordsOpenThemAndDeleteTheSelectedAfterARestart() {
        MainActivity main = AppStartTest.start();
        fill(main, 2, BIRD, APPLE);
        ListView list = showTab(main, 2);
        // Apple was starred last and is shown first.
        assertEquals(Arrays.asList("apple", "bird"), shownWords(list));
        assertFirstRowShowsTimeAndFlag(list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        MeanActivity mean = Robolectric.buildActivity(MeanActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("bird", mean.meanView.wordView.getText().toString());
        assertTrue(mean.meanView.meaning.contains("pájaro"));
        pressBack(mean);
        assertTrue(mean.isFinishing());

        main = restart(main);
        list = showTab(main, 2);
        // Row 0 is apple, so after Yes and a restart only bird is left.
        longPress(list, 0);
        assertEquals("1  selected", actionMode(list).getTitle().toString());
        tapAction(list, R.id.delete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("apple", "bird"), shownWords(list));
        tapAction(list, R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        main = restart(main);
        assertEquals(Arrays.asList("bird"), shownWords(showTab(main, 2)));
    }

    @Test
    public void nonAdjacentSelectionsDeleteTheirOwnRows() {
        for (int tab : new int[] {1, 2}) {
            MainActivity main = AppStartTest.start();
            // Both tabs list these as apple, April, bird, black. Selecting rows 0 and 2 picks
            // apple and bird, which are not next to each other, and leaves April and black.
            fill(main, tab, BLACK, BIRD, APRIL, APPLE);
            ListView list = showTab(main, tab);
            longPress(list, 0);
            // While the action mode is on, a plain tap toggles the row's check instead of opening
            // the word.
            list.performItemClick(list.getChildAt(2), 2, 2);
            assertEquals("2  selected", actionMode(list).getTitle().toString());
            tapAction(list, R.id.delete);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(Arrays.asList("April", "black"), shownWords(list));
        }
    }

    @Test
    public void selectAllAfterAPartialSelectionSelectsEveryRow() {
        for (int tab : new int[] {1, 2}) {
            MainActivity main = AppStartTest.start();
            fill(main, tab, BIRD, APRIL, APPLE);
            ListView list = showTab(main, tab);
            longPress(list, 1);
            // Select all, after one row is already checked, must check all three rows rather than
            // toggle the checked one.
            tapAction(list, R.id.selectAll);
            assertEquals("3  selected", actionMode(list).getTitle().toString());
            assertEquals(3, list.getCheckedItemCount());
            tapAction(list, R.id.delete);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(0, list.getCount());
        }
    }

    @Test
    public void leavingMultiSelectDropsItsSelection() {
        for (int tab : new int[] {1, 2}) {
            MainActivity main = AppStartTest.start();
            fill(main, tab, BIRD, APRIL, APPLE);
            ListView list = showTab(main, tab);
            longPress(list, 0);
            // Back ends the action mode. The long press on row 2 must then start a new selection
            // of bird alone, leaving apple and April.
            pressBack(main);
            assertNull(actionMode(list));
            longPress(list, 2);
            tapAction(list, R.id.delete);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(Arrays.asList("apple", "April"), shownWords(list));
        }
    }

    @Test
    public void aTabThatBecomesVisibleShowsEntriesAddedMeanwhile() {
        MainActivity main = AppStartTest.start();
        fill(main, 1, APPLE);
        assertEquals(Arrays.asList("apple"), shownWords(showTab(main, 1)));
        // The history tab was shown once before bird was added, so showing it again must refresh
        // the list to bird, apple.
        showTab(main, 0);
        fill(main, 1, BIRD);
        assertEquals(Arrays.asList("bird", "apple"), shownWords(showTab(main, 1)));
    }

    @Test
    public void afterARotationOnTheTranslateTabHistoryShowsNewLookUps() {
        ActivityController<MainActivity> controller = AppStartTest.launch();
        fill(controller.get(), 1, APPLE);
        // Tab 3 is Translate; the activity is recreated while that tab is current, and the new
        // History tab must still show apple.
        controller.get().viewPager.setCurrentItem(3, false);
        MainActivity main = controller.recreate().get();
        idle();
        assertEquals(Arrays.asList("apple"), shownWords(showTab(main, 1)));
    }
}
