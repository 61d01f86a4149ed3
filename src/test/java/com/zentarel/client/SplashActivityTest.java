/*
 * Robolectric test of the app's start. The splash screen, after any notice dialog it shows is
 * dismissed, must start MainActivity and finish. The main screen built from that intent must then
 * show the home fragment.
 */
package com.zentarel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ct.client.homepage.HomeFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void startService() {
        Jobs.startService();
    }

    @Test
    public void theSplashHandsOverToTheMainScreenWithItsHomeTab() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        // Only a notice that is showing is dismissed; when there is none, the splash is left to go
        // on by itself.
        if (notice != null && notice.isShowing()) {
            notice.findViewById(R.id.bt_sure).performClick();
        }
        Intent next = null;
        // Polls up to 100 times, each time advancing the looper by 100 ms and sleeping 50 ms of
        // real time for background work. That allows at most about 10 s of looper time and 5 s of
        // wall time.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the very intent the splash sent, so any extras in it take
        // effect.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
        assertTrue(shown.isVisible());
        assertTrue(main.findViewById(R.id.homemain).isShown());
    }
}
