/*
 * Drives QuickSearchService under Robolectric. Each test starts the app, picks quick search in the
 * navigation drawer and builds the service from the intent that the pick sends. It then touches
 * the bubble and popup windows while moving the main looper's clock. The tests check the trash
 * target on a long press, snapping to screen edges, what counts as a tap, word lookup with
 * favourites and history, moving and resizing the popup with its bounds kept for the next popup, a
 * dictionary swap and stopping the service. Shared static state is reset before each test.
 */
package com.quaravex.dictdroid.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.DictDbHelper;
import app.bubble.BubbleView;
import app.bubble.DictPopup;
import app.data.AppSettings;

import com.quaravex.dictdroid.depl.AppStartTest;
import com.quaravex.dictdroid.depl.MainActivity;
import com.quaravex.dictdroid.depl.R;
import com.quaravex.dictdroid.engine.DictEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** Quick search as the drawer starts it: the bubble, the popup and the service's states. */
@RunWith(RobolectricTestRunner.class)
// Instrumented so that the bubble's and the popup's System.currentTimeMillis follow the test clock.
@Config(instrumentedPackages = {"app.bubble", "com.quaravex.util"})
public class QuickSearchTest {
    // The activity whose drawer starts the service; startQuickSearch sets it.
    MainActivity main;
    ServiceController<QuickSearchService> controller;
    QuickSearchService service;
    BubbleView bubble;
    DictPopup popup;
    // The popup's screen position, read on each down and used to shift later events into the
    // popup's own coordinates.
    int[] popupOrigin = new int[2];

    // Resets the shared statics each test relies on, so no test sees values that an earlier one
    // left. enabled is turned back on because one test switches it off.
    @Before
    public void resetStatics() {
        QuickSearchService.running = false;
        DictPopup.displayState = 0;
        DictEngine.engine = null;
        DictDbHelper.instance = null;
        AppSettings.enabled = true;
        AppSettings.historyList.clear();
        AppSettings.favoriteList.clear();
    }

    /** Picks quick search in the drawer and returns the service start that it sends. */
    Intent pickQuickSearch() {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_quick_search));
        // getNextStartedService takes the intent off the shadow's queue, so each call gives the
        // next start or null.
        return shadowOf(main.getApplication()).getNextStartedService();
    }

    void startQuickSearch() {
        startQuickSearch(AppStartTest.start());
    }

    /** Grants the overlay permission and starts quick search from the drawer of the started app. */
    void startQuickSearch(MainActivity started) {
        main = started;
        // The overlay permission is granted before the drawer pick.
        ShadowSettings.setCanDrawOverlays(true);
        // The arguments are flags 0 and start id 1; later restarts in the tests use start ids 2
        // and 3.
        controller = Robolectric.buildService(QuickSearchService.class, pickQuickSearch()).create().startCommand(0, 1);
        service = controller.get();
        bubble = QuickSearchService.getBubbleView(service);
        popup = QuickSearchService.getQuickSearchView(service);
        // idle(0) runs whatever the start posted to the main looper without moving the clock.
        idle(0);
    }

    // Moves the main looper's clock forward by millis and runs every message due by then. This is
    // how the long-press, snapping and drag delays pass in these tests.
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Builds an event at the current uptime, with equal down and event times and meta state 0.
    static MotionEvent event(int action, int rawX, int rawY) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, rawX, rawY, 0);
    }

    void touchBubble(int action, int rawX, int rawY) {
        bubble.headView.dispatchTouchEvent(event(action, rawX, rawY));
    }

    /** A touch on the popup at screen coordinates; a down also reads where the popup is. */
    void touchPopup(int action, int rawX, int rawY) {
        // Only a down reads the popup's position, so moves and ups that shift the popup keep the
        // origin from the gesture's start. For example, with the popup at (10, 200), raw (60, 300)
        // becomes local (50, 100).
        if (action == MotionEvent.ACTION_DOWN)
            popup.moveLayout.getLocationOnScreen(popupOrigin);
        MotionEvent e = event(action, rawX, rawY);
        e.offsetLocation(-popupOrigin[0], -popupOrigin[1]);
        popup.moveLayout.dispatchTouchEvent(e);
        idle(0);
    }

    // A 100 ms press that moves 1 px each way. onlyAShortStillPressIsATap shows that 300 ms, or a
    // 5 px move, is not a tap.
    void tapBubble() {
        touchBubble(MotionEvent.ACTION_DOWN, 20, 180);
        idle(100);
        touchBubble(MotionEvent.ACTION_UP, 21, 181);
        idle(0);
    }

    // The overlay windows carry WindowManager.LayoutParams, whose x and y are the window's
    // position.
    static WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    static int icon(ImageView view) {
        // Returns the resource id the drawable was made from, which tells the two favourite icons
        // apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    String shownMeaning() {
        // The meaning is loaded into a WebView as data, and this returns the last data given to
        // it.
        return shadowOf(popup.meanWebView).getLastLoadDataWithBaseURL().data;
    }

    static String firstWord(ListView list) {
        // Returns the text of the word view in the first row as laid out.
        return ((TextView) list.getChildAt(0).findViewById(R.id.word)).getText().toString();
    }

    /** Waits for the service start that MainActivity sends from its own thread. */
    Intent awaitStartedService() throws InterruptedException {
        // Polls up to 200 × 25 ms = 5 s. The intent comes from the activity's own thread, so the
        // test waits in real time instead of idling the looper.
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(main.getApplication()).getNextStartedService();
            if (intent != null)
                return intent;
            Thread.sleep(25);
        }
        throw new AssertionError("no service started");
    }

    @Test
    public void theBubbleShowsTheDictionaryGoesToTheTrashAndATapOpensThePopup() {
        startQuickSearch();
        assertEquals("EN-ES", bubble.labelView.getText().toString());
        assertEquals(View.GONE, popup.moveLayout.getVisibility());

        touchBubble(MotionEvent.ACTION_DOWN, 20, 180);
        // A press held for 600 ms brings up the trash target.
        idle(600);
        assertEquals(View.VISIBLE, bubble.trashView.getVisibility());
        // Dragging to (160, 440) and letting go there hides both the bubble and the trash. The
        // bubble goes back to x 0 at AppSettings.getBubbleY.
        touchBubble(MotionEvent.ACTION_MOVE, 160, 440);
        touchBubble(MotionEvent.ACTION_UP, 160, 440);
        assertEquals(View.GONE, bubble.headView.getVisibility());
        assertEquals(View.GONE, bubble.trashView.getVisibility());
        assertEquals(0, params(bubble.headView).x);
        assertEquals(AppSettings.getBubbleY(service), params(bubble.headView).y);

        // The drawer brings the bubble back; a tap swaps it for the popup.
        controller.withIntent(pickQuickSearch()).startCommand(0, 2);
        assertEquals(View.VISIBLE, bubble.headView.getVisibility());
        tapBubble();
        assertEquals(View.GONE, bubble.headView.getVisibility());
        assertEquals(View.VISIBLE, popup.moveLayout.getVisibility());
    }

    @Test
    public void aReleasedBubbleSlidesToTheNearerEdgeWithinTheScreen() {
        startQuickSearch();
        // The bubble's size and the trash bottom margin set the limits where the bubble may rest.
        int width = bubble.headView.getWidth(), height = bubble.headView.getHeight();
        int bottomMargin = bubble.trashBottomMarginPx();
        touchBubble(MotionEvent.ACTION_DOWN, 20, 180);
        // Released at (250, 480), after 1100 ms the bubble rests at the right edge, x =
        // screenSize.x - width, and at the lowest allowed y, screenSize.y - height - bottomMargin.
        touchBubble(MotionEvent.ACTION_MOVE, 250, 480);
        touchBubble(MotionEvent.ACTION_UP, 250, 480);
        idle(1100);
        assertEquals(bubble.screenSize.x - width, params(bubble.headView).x);
        assertEquals(bubble.screenSize.y - height - bottomMargin, params(bubble.headView).y);

        // Going from (280, 400) to (100, 300) shifts the bubble by (-180, -100). It snaps to x 0
        // and rests 100 px above the bottom limit.
        touchBubble(MotionEvent.ACTION_DOWN, 280, 400);
        touchBubble(MotionEvent.ACTION_UP, 100, 300);
        idle(1100);
        assertEquals(0, params(bubble.headView).x);
        assertEquals(bubble.screenSize.y - height - bottomMargin - 100, params(bubble.headView).y);
    }

    @Test
    public void onlyAShortStillPressIsATap() {
        startQuickSearch();
        // The first press is still but lasts 300 ms; the second is quick but ends 5 px away.
        // Neither is a tap, so after 1000 ms there is no popup and no trash.
        touchBubble(MotionEvent.ACTION_DOWN, 20, 180);
        idle(300);
        touchBubble(MotionEvent.ACTION_UP, 20, 180);
        touchBubble(MotionEvent.ACTION_DOWN, 20, 180);
        touchBubble(MotionEvent.ACTION_UP, 25, 180);
        idle(1000);
        assertEquals(View.VISIBLE, bubble.headView.getVisibility());
        assertEquals(View.GONE, bubble.trashView.getVisibility());
        assertEquals(View.GONE, popup.moveLayout.getVisibility());
    }

    @Test
    public void thePopupLooksUpWordsAndKeepsFavouritesAndHistory() {
        startQuickSearch();
        tapBubble();
        // Typing "do" lists the matches with "dog" first. Clicking that row turns the flipper to
        // the meaning page, child 1.
        popup.searchInput.setText("do");
        idle(0);
        assertEquals("dog", firstWord(popup.wordList));
        popup.wordList.performItemClick(popup.wordList.getChildAt(0), popup.wordList.getFirstVisiblePosition(), 0);
        assertEquals(1, popup.flipper.getDisplayedChild());
        assertTrue(shownMeaning().contains("perro"));
        // The nofav icon shows until the favourite icon is clicked.
        assertEquals(R.drawable.ic_img_popup_nofav, icon(popup.favIcon));
        assertEquals(View.VISIBLE, popup.speakerIcon.getVisibility());

        popup.favIcon.performClick();
        assertTrue(DictDbHelper.getInstance().isFavorite("dog"));
        assertEquals(R.drawable.ic_img_popup_fav, icon(popup.favIcon));
        popup.speakerIcon.performClick();
        // By now dog is at the head of AppSettings.historyList, which was cleared before the test.
        assertEquals("dog", AppSettings.historyList.get(0).word);

        // Clear empties the input, goes back to the list page and hides its own icon.
        popup.clearIcon.performClick();
        assertEquals("", popup.searchInput.getText().toString());
        assertEquals(0, popup.flipper.getDisplayedChild());
        assertEquals(View.GONE, popup.clearIcon.getVisibility());

        popup.searchInput.setText("dog");
        // Done on the exact word opens its meaning directly. The icon shows the favourite stored
        // earlier, and a second click removes it.
        popup.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, popup.flipper.getDisplayedChild());
        assertEquals(R.drawable.ic_img_popup_fav, icon(popup.favIcon));
        popup.favIcon.performClick();
        assertFalse(DictDbHelper.getInstance().isFavorite("dog"));
        assertEquals(R.drawable.ic_img_popup_nofav, icon(popup.favIcon));
    }

    @Test
    public void doneOpensOnlyAnExactWordInAnyCase() {
        startQuickSearch();
        tapBubble();
        // "dox" matches no word exactly, so Done stays on the list page; "DOG" then opens dog in
        // spite of the case.
        popup.searchInput.setText("dox");
        popup.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0, popup.flipper.getDisplayedChild());
        popup.searchInput.setText("DOG");
        popup.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, popup.flipper.getDisplayedChild());
        assertTrue(shownMeaning().contains("perro"));
    }

    @Test
    public void theSpeakerIsHiddenWhileTheAppIsDisabled() {
        MainActivity started = AppStartTest.start();
        // A toolbar click turns AppSettings.enabled off before quick search starts.
        started.findViewById(R.id.toolbar).performClick();
        assertFalse(AppSettings.enabled);
        startQuickSearch(started);
        tapBubble();
        popup.searchInput.setText("dog");
        popup.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, popup.speakerIcon.getVisibility());
    }

    @Test
    public void thePopupMovesResizesIsRememberedAndAnOutsideTouchHidesIt() {
        startQuickSearch();
        tapBubble();
        WindowManager.LayoutParams window = params(popup.moveLayout);
        // The same params object is read again after each gesture, so the asserts see what the
        // popup wrote into it.
        int x = window.x, y = window.y, width = window.width, height = window.height;
        // After a 1100 ms hold, a 1 px move, then a move to (100, y + 150): the popup moves by the
        // (40, 50) between down and up.
        touchPopup(MotionEvent.ACTION_DOWN, 60, y + 100);
        idle(1100);
        touchPopup(MotionEvent.ACTION_MOVE, 61, y + 101);
        touchPopup(MotionEvent.ACTION_MOVE, 100, y + 150);
        touchPopup(MotionEvent.ACTION_UP, 100, y + 150);
        assertEquals(x + 40, window.x);
        assertEquals(y + 50, window.y);

        int right = window.x + width, bottom = window.y + height;
        // A press 5 px inside the bottom-right corner resizes instead of moving. The (30, 20)
        // between down and up is added to width and height, and x stays put.
        touchPopup(MotionEvent.ACTION_DOWN, right - 5, bottom - 5);
        idle(1100);
        touchPopup(MotionEvent.ACTION_MOVE, right - 4, bottom - 4);
        touchPopup(MotionEvent.ACTION_MOVE, right + 25, bottom + 15);
        touchPopup(MotionEvent.ACTION_UP, right + 25, bottom + 15);
        assertEquals(x + 40, window.x);
        assertEquals(width + 30, window.width);
        assertEquals(height + 20, window.height);

        // A new DictPopup for the same service opens with the moved position and the new size, so
        // these are kept outside the popup object.
        WindowManager.LayoutParams next = params(new DictPopup(service).moveLayout);
        assertEquals(x + 40, next.x);
        assertEquals(y + 50, next.y);
        assertEquals(width + 30, next.width);
        assertEquals(height + 20, next.height);

        // A touch outside the popup hides it and brings the bubble back.
        touchPopup(MotionEvent.ACTION_OUTSIDE, 300, 450);
        assertEquals(View.GONE, popup.moveLayout.getVisibility());
        assertEquals(View.VISIBLE, bubble.headView.getVisibility());
    }

    @Test
    public void thePopupMovesOnlyAfterASecondAndNeverShrinksBelowItsMinimum() {
        startQuickSearch();
        tapBubble();
        WindowManager.LayoutParams window = params(popup.moveLayout);
        int x = window.x, y = window.y;
        touchPopup(MotionEvent.ACTION_DOWN, 60, y + 100);
        // After only 900 ms of holding, the moves do not drag the popup, so x and y stay put.
        idle(900);
        touchPopup(MotionEvent.ACTION_MOVE, 100, y + 150);
        touchPopup(MotionEvent.ACTION_MOVE, 120, y + 160);
        touchPopup(MotionEvent.ACTION_UP, 120, y + 160);
        assertEquals(x, window.x);
        assertEquals(y, window.y);

        int right = x + window.width, bottom = y + window.height;
        touchPopup(MotionEvent.ACTION_DOWN, right - 5, bottom - 5);
        idle(1100);
        touchPopup(MotionEvent.ACTION_MOVE, right - 4, bottom - 4);
        // Dragging the corner 145 px left and up asks for a size below the minimum, so width and
        // height stop at minWidth and minHeight.
        touchPopup(MotionEvent.ACTION_MOVE, right - 150, bottom - 150);
        touchPopup(MotionEvent.ACTION_UP, right - 150, bottom - 150);
        assertEquals(popup.minWidth, window.width);
        assertEquals(popup.minHeight, window.height);
    }

    @Test
    public void aSwapRefreshesQuickSearchAndStateTwoStopsIt() throws InterruptedException {
        startQuickSearch();
        tapBubble();
        assertTrue(QuickSearchService.running);
        assertTrue(service.handler.hasCallbacks(service.heartbeat));

        // Swap sends a restart with qsearchstate 3 from the activity's thread. Given to the
        // service, it relabels the bubble ES-EN and lists the Spanish dictionary's first word.
        main.swapButton.performClick();
        Intent refresh = awaitStartedService();
        assertEquals(3, refresh.getIntExtra("qsearchstate", -1));
        controller.withIntent(refresh).startCommand(0, 2);
        idle(0);
        assertEquals("ES-EN", bubble.labelView.getText().toString());
        assertEquals("abril", firstWord(popup.wordList));

        // State 2 makes the service stop itself. destroy then clears running, removes the
        // heartbeat callback and detaches all three windows.
        controller.withIntent(new Intent(service, QuickSearchService.class).putExtra("qsearchstate", 2))
                .startCommand(0, 3);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        idle(0);
        assertFalse(QuickSearchService.running);
        assertFalse(service.handler.hasCallbacks(service.heartbeat));
        assertFalse(bubble.headView.isAttachedToWindow());
        assertFalse(bubble.trashView.isAttachedToWindow());
        assertFalse(popup.moveLayout.isAttachedToWindow());
    }
}
