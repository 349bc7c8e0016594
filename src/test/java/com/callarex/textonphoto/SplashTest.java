/*
 * Starts the app from the launch intent the package manager reports and checks that the splash
 * screen opens MainAct exactly once and finishes, both online and offline. Each test waits up to
 * 5000 ms for the first start, then expects no second start within a further 1500 ms, so any
 * second route that also starts MainAct would fail.
 */
package com.callarex.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts at its launcher activity and reaches MainAct once, online or offline. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Splash launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (Splash) AppRunner.follow(launcher);
    }

    @Test
    public void offlineStartOpensMainOnceAfterTheWait() throws Exception {
        AppRunner.offline();
        Splash splash = launch();

        Intent next = AppRunner.waitForStart(5000);
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        // Offline, splashCounter must reach at least 3 before MainAct, and splashTimer must be
        // cleared afterwards.
        assertTrue(splash.splashCounter >= 3);
        assertNull(splash.splashTimer);
        assertTrue(splash.isFinishing());
        assertNull(AppRunner.waitForStart(1500));
        AppRunner.follow(next);
    }

    @Test
    public void onlineStartOpensMainOnceWhenTheAdBringsNothing() throws Exception {
        Splash splash = launch();

        Intent next = AppRunner.waitForStart(5000);
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        // adTimer must be null once MainAct has started.
        assertNull(splash.adTimer);
        assertTrue(splash.isFinishing());
        assertNull(AppRunner.waitForStart(1500));
    }
}
