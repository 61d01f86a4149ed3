/*
 * Robolectric tests for the incoming-call reminder. Each test logs the second account in, opens
 * the setup screen from the side menu, and waits for two products before touching anything. A
 * helper slides the first reminder's switch with synthetic touches and waits for the reply dialog.
 * The history screen is then opened from the state-query row. It must hold one subscribe record,
 * or two records once the switch has been slid back off.
 */
package com.ct.client.more.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ct.client.communication.response.model.BussHistoryItem;
import com.ct.client.myinfo.Screens;
import com.ct.client.widget.BaseDialog;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class CallRemindActivityTest {

    /**
     * Sends a single event at x and y=1, with down time and event time both set to now. Only x
     * decides where a slide ends.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 1, 0));
    }

    /** Slides the first reminder's switch on and waits for the reply's dialog; gives back the switch. */
    private static View switchOnFirstReminder(CallSetupActivity setup) {
        // The row is inflated fresh from the adapter into a throwaway parent, so it is not the
        // on-screen view. The test relies on its switch still reporting to the same adapter.
        View slip = setup.adapter.getView(0, null, new FrameLayout(setup)).findViewById(R.id.btn_switch);
        touch(slip, MotionEvent.ACTION_DOWN, 1);
        // Lifting at x=10000, past any switch width, ends the slide on the on side. The switch-off
        // in the second test lifts at 0 instead.
        touch(slip, MotionEvent.ACTION_UP, 10000);
        assertTrue(Jobs.idleUntil(() -> setup.adapter.dialog != null));
        return slip;
    }

    @Test
    public void aReminderSwitchedOnIsSubscribedAndListedInTheHistory() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        CallSetupActivity setup = Screens.fromSideMenu(main, "来电提醒", CallSetupActivity.class);
        assertTrue(Jobs.idleUntil(() -> setup.adapter.getCount() == 2));
        assertEquals("来电提醒", setup.adapter.getItem(0).productName);
        switchOnFirstReminder(setup);

        Jobs.touch(setup.findViewById(R.id.rl_state_query));
        CallRemindActivity history = Jobs.next(setup, CallRemindActivity.class);
        // One order gives exactly one history record, which reads 来电提醒 订购 处理中.
        assertTrue(Jobs.idleUntil(() -> history.totalCount == 1));
        BussHistoryItem record = history.adapter.getItem(0);
        assertEquals("来电提醒 订购 处理中", record.product_name + " " + record.typeString + " " + record.state);
    }

    @Test
    public void aReminderSwitchedOnCanBeSwitchedOffAgain() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        CallSetupActivity setup = Screens.fromSideMenu(main, "来电提醒", CallSetupActivity.class);
        assertTrue(Jobs.idleUntil(() -> setup.adapter.getCount() == 2));
        View slip = switchOnFirstReminder(setup);
        BaseDialog ordered = setup.adapter.dialog;
        // The order dialog is closed with 确定 and kept by reference, so the cancel's dialog can be
        // told apart by identity.
        assertTrue(Jobs.tap(ordered.getWindow().getDecorView(), "确定"));

        touch(slip, MotionEvent.ACTION_DOWN, 1);
        touch(slip, MotionEvent.ACTION_UP, 0);
        // A dialog other than the first one shows that the cancel request has answered.
        assertTrue(Jobs.idleUntil(() -> setup.adapter.dialog != ordered));
        Jobs.touch(setup.findViewById(R.id.rl_state_query));
        CallRemindActivity history = Jobs.next(setup, CallRemindActivity.class);
        // The order and the cancel together give two history records.
        assertTrue(Jobs.idleUntil(() -> history.totalCount == 2));
    }
}
