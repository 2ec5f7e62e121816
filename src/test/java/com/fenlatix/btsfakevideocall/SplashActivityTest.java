/*
 * Robolectric tests of the splash: its timed hand-off to PermissionActivity and the night mode it
 * sets from the stored light flag. Time moves only when the test idles the main looper, so each
 * delay is checked to the millisecond.
 */
package com.fenlatix.btsfakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenlatix.btsfakevideocall.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensPermissionAfterFiveSecondsAndRestartsTheCountdownOnReturn() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Stopped 3 s in, then 3 s more pass: 6 s in all but nothing starts, so leaving the screen
        // must cancel the pending jump.
        idle(3000);
        controller.pause().stop();
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // After returning, the countdown starts over: nothing at 4.9 s, the jump at 5.0 s after
        // resume.
        controller.restart().start().resume();
        idle(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        controller.destroy();
    }

    @Test
    public void storedFlagPicksTheNightMode() {
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
        // true selects the light theme and so MODE_NIGHT_NO; false below must give MODE_NIGHT_YES.
        prefManager.setLightMode(true);
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        // The default night mode is static in AppCompatDelegate, so the second build must
        // overwrite what the first one set.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        prefManager.setLightMode(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
