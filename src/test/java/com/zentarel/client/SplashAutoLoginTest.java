/*
 * Checks that a login made with the auto-login box checked lets a later start of the splash screen
 * log the same number in by itself. The test clears only the in-memory session on the shared
 * commManager, so whatever the first login stored stays in place for the splash screen to use.
 */
package com.zentarel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ct.client.common.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SplashAutoLoginTest {

    @Test
    public void afterALoginWithAutoLoginTheNextStartLogsInByItself() {
        // The third argument checks the login screen's 自动登录 box before Jobs.loginAs presses the
        // login button.
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD, true);
        // the next start: the session in memory is gone, what the login stored stays
        MyApplication.commManager.loggedIn = false;
        MyApplication.commManager.phoneNumber = null;

        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        // A notice may show on start. Its sure button is clicked as a user would, and the step is
        // passed over when no dialog is showing.
        if (notice != null && notice.isShowing()) {
            notice.findViewById(R.id.bt_sure).performClick();
        }

        // idleUntil gives up after 100 bounded steps and then answers false, so a start that never
        // logs in fails here rather than hanging.
        assertTrue(Jobs.idleUntil(() -> MyApplication.commManager.isLoggedIn()));
        assertEquals(Jobs.FIRST, MyApplication.commManager.phoneNumber);
    }
}
