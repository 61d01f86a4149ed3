/*
 * Opens route 30015 twice. From a main screen with no login, the screen finishes at once and
 * starts the user switch screen. After a login as the first account, it stays open.
 */
package com.ct.client.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ct.client.myinfo.points.ctpoints.RedeemMainActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.SwitchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

/** 积分兑换 (route 30015, the home gallery's first entry) is a screen behind MyFragmentActivity.checkLogin. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentActivityTest {

    @Test
    public void withoutALoginTheScreenSendsTheUserToTheLoginScreen() {
        // Starts the service the app talks to, without logging in.
        Jobs.startService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity redeem = Jobs.open(main, "30015", RedeemMainActivity.class);

        assertTrue(redeem.isFinishing());
        // The next screen that redeem starts must be SwitchUserActivity.
        Jobs.next(redeem, SwitchUserActivity.class);
    }

    @Test
    public void afterALoginTheScreenOpens() {
        Activity redeem = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "30015", RedeemMainActivity.class);

        assertFalse(redeem.isFinishing());
    }
}
