/*
 * Drives the app's first screens under Robolectric: a launcher intent builds SplashScreen, the
 * clock is moved on until it finishes, and MainActivity is built from the intent it started. Other
 * test classes use start for the activity alone and launch when they need the controller, for
 * example to recreate it. The one test here checks the main screen as first shown.
 */
package com.quaravex.dictdroid.depl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaravex.gui.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Starts the app as the launcher does and follows the splash to the main screen. */
    public static MainActivity start() {
        return launch().get();
    }

    public static ActivityController<MainActivity> launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.quaravex.dictdroid.depl", SplashScreen.class.getName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Moves the main looper's clock 750 ms on so delayed work the splash posted runs; by then
        // the splash must be finishing and have started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Work posted during setup runs here, before callers touch the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theSplashLeadsToTheMainScreen() {
        MainActivity main = start();
        assertEquals("EN-ES English - Spanish", main.dictNameView.getText().toString());
        // The selected first tab's icon is fully opaque at 255, the next one half at 128.
        assertEquals(255, main.tabLayout.getTabAt(0).getIcon().getAlpha());
        assertEquals(128, main.tabLayout.getTabAt(1).getIcon().getAlpha());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }
}
