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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Starts the app as the launcher does and follows the splash to the main screen. */
    public static MainActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.quaravex.dictdroid.depl", SplashScreen.class.getName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theSplashLeadsToTheMainScreen() {
        MainActivity main = start();
        assertEquals("EN-ES English - Spanish", main.dictNameView.getText().toString());
        assertEquals(255, main.tabLayout.getTabAt(0).getIcon().getAlpha());
        assertEquals(128, main.tabLayout.getTabAt(1).getIcon().getAlpha());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }
}
