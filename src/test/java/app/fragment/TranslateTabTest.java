/*
 * Robolectric tests of the Translate tab against a local HTTP server. Before each test
 * TranslateServer starts on a free port and AppSettings.translateUrl is pointed at it; the server
 * is stopped after the test. Each test opens the tab, picks languages by spinner position and
 * enters text, then starts a translation with translateButton or the keyboard's Done action. It
 * waits on translateTask and drains the main looper before reading the HTML last loaded into
 * resultView. The tests cover the swap button, the languages kept across a new start, the clear
 * button, error pages for a stopped server or an unexpected JSON answer, and a translation that
 * finishes after the activity is recreated.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.adapter.TabPagerAdapter;
import app.data.AppSettings;

import com.quaravex.dictdroid.depl.AppStartTest;
import com.quaravex.dictdroid.depl.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import translate.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateTabTest {
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // translatedHtml is static and would carry the last page into the next test, so it is
        // emptied here.
        TranslateFragment.translatedHtml = "";
        // Port 0 lets the system choose a free port; the URL reads the chosen port back from the
        // bound address.
        server = TranslateServer.start(0);
        AppSettings.translateUrl = "http://localhost:" + server.getAddress().getPort() + "/translate";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Starts the app and opens the Translate tab. */
    static TranslateFragment openTab() {
        MainActivity main = AppStartTest.start();
        main.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (TranslateFragment) ((TabPagerAdapter) main.viewPager.getAdapter()).getFragment(3);
    }

    static void choose(TranslateFragment tab, int from, int to) {
        tab.sourceLangSpinner.setSelection(from);
        tab.targetLangSpinner.setSelection(to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the started translation and runs what it posts to the main thread. */
    static void finish(TranslateFragment tab) throws Exception {
        assertTrue(tab.progressDialog.isShowing());
        // The task runs off the main thread; get waits up to 15 seconds and fails the test on a
        // timeout. Idling afterwards runs what the task posted, which must close the progress
        // dialog.
        tab.translateTask.get(15, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab.progressDialog.isShowing());
    }

    /** Puts a server in the stand-in's place that gives this body once release is counted down. */
    void answerWith(String body, CountDownLatch release) throws Exception {
        server.stop(0);
        // Bound to the loopback address on a free port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/translate", exchange -> {
            try {
                // Holding the response until the latch opens keeps a translation in flight, for
                // example across a recreate; if the wait is interrupted, no response is sent.
                release.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The body length is sent in the headers, so the client reads exactly these bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        AppSettings.translateUrl = "http://localhost:" + server.getAddress().getPort() + "/translate";
    }

    static String page(TranslateFragment tab) {
        // The HTML the tab showed: the data of the last loadDataWithBaseURL call on the result
        // view.
        return shadowOf(tab.resultView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aSentenceIsTranslatedAndTheLanguagesAreSwappedAndKept() throws Exception {
        TranslateFragment tab = openTab();
        // Source position 1 and target position 2; after the swap they read French to Spanish, so
        // here they are Spanish to French.
        choose(tab, 1, 2);
        tab.inputText.setText("el gato rojo");
        tab.translateButton.performClick();
        finish(tab);
        assertEquals(View.VISIBLE, tab.resultView.getVisibility());
        assertTrue(page(tab), page(tab).contains("le chat rouge"));

        tab.swapButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab.inputText.setText("bonjour ami");
        // The keyboard's Done action must start a translation just as the button does.
        tab.inputText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        finish(tab);
        assertTrue(page(tab), page(tab).contains("hola amigo"));

        // A fresh start of the app must show the swapped pair, so the choice has to be stored.
        tab = openTab();
        assertEquals("French", tab.sourceLangSpinner.getSelectedItem());
        assertEquals("Spanish", tab.targetLangSpinner.getSelectedItem());
    }

    @Test
    public void theClearButtonShowsWhileThereIsTextAndEmptiesTheInput() {
        TranslateFragment tab = openTab();
        assertEquals(View.GONE, tab.clearButton.getVisibility());
        tab.inputText.setText("cat");
        assertEquals(View.VISIBLE, tab.clearButton.getVisibility());
        tab.clearButton.performClick();
        assertEquals("", tab.inputText.getText().toString());
        assertEquals(View.GONE, tab.clearButton.getVisibility());
    }

    @Test
    public void emptyInputKeepsTheResultAndADownServerGivesTheErrorPage() throws Exception {
        TranslateFragment tab = openTab();
        choose(tab, 0, 2);
        tab.inputText.setText("good morning");
        tab.translateButton.performClick();
        finish(tab);
        String result = page(tab);
        assertTrue(result, result.contains("bon matin"));

        tab.clearButton.performClick();
        // With the input empty a task still runs and closes the dialog, but the page must stay the
        // earlier result.
        tab.translateButton.performClick();
        finish(tab);
        assertEquals(result, page(tab));

        // Once the server is stopped the request fails, which must give the error page.
        server.stop(0);
        tab.inputText.setText("good morning");
        tab.translateButton.performClick();
        finish(tab);
        assertTrue(page(tab), page(tab).contains("Translation failed"));
    }

    @Test
    public void aMalformedAnswerGivesTheErrorPage() throws Exception {
        // A latch of zero lets the answer through at once. The answer is a JSON object instead of
        // the nested arrays of a good answer, such as [[["gato","cat"]]].
        answerWith("{\"sentences\":[]}", new CountDownLatch(0));
        TranslateFragment tab = openTab();
        tab.inputText.setText("cat");
        tab.translateButton.performClick();
        finish(tab);
        assertTrue(page(tab), page(tab).contains("Translation failed"));
    }

    @Test
    public void aTranslationRunningAtARotationShowsOnTheNewScreen() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        answerWith("[[[\"gato\",\"cat\"]]]", release);
        ActivityController<MainActivity> controller = AppStartTest.launch();
        controller.get().tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        TranslateFragment tab = (TranslateFragment) MainActivity.getPageFragment(controller.get(), 3);
        tab.inputText.setText("cat");
        tab.translateButton.performClick();

        // The request is waiting on the latch while the activity and its fragments are rebuilt;
        // the result must reach the new fragment fetched below.
        MainActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        tab = (TranslateFragment) MainActivity.getPageFragment(main, 3);
        release.countDown();
        finish(tab);
        assertEquals(View.VISIBLE, tab.resultView.getVisibility());
        assertTrue(page(tab), page(tab).contains("gato"));
    }
}
