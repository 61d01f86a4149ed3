package com.ct.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ct.client.common.action.ActivityRouter;
import com.ct.client.myinfo.points.ctpoints.RedeemMainActivity;
import com.zentarel.client.SwitchUserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

/** 积分兑换 (route 30015) is a screen behind MyFragmentActivity.checkLogin. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentActivityTest {

    @After
    public void leave() {
        Jobs.leave();
    }

    private static Activity openRedeem(Activity main) {
        new ActivityRouter(main, "30015").navigate();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RedeemMainActivity.class.getName(), next.getComponent().getClassName());
        return Jobs.openInFront(RedeemMainActivity.class, next);
    }

    @Test
    public void withoutALoginTheScreenSendsTheUserToTheLoginScreen() {
        Activity redeem = openRedeem(Jobs.openMain());

        assertTrue(redeem.isFinishing());
        assertEquals(SwitchUserActivity.class.getName(), shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterALoginTheScreenOpens() {
        Activity redeem = openRedeem(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));

        assertFalse(redeem.isFinishing());
        Intent next = shadowOf(redeem).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(SwitchUserActivity.class.getName()));
    }
}
