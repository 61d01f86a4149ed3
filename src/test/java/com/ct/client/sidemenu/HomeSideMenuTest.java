package com.ct.client.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class HomeSideMenuTest {

    /** Taps the side menu's entry and opens the screen that it starts. */
    private static Activity open(MainActivity main, int entry, Class<? extends Activity> screen) {
        main.findViewById(entry).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void theOrderEntriesOpenTheirScreens() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Jobs.idleUntil(() -> main.findViewById(R.id.iv_changeuser) != null);
        main.findViewById(R.id.iv_changeuser).performClick();
        assertTrue(Jobs.idleUntil(() -> main.findViewById(R.id.tv_text).isShown()));

        Activity all = open(main, R.id.tv_text, MyOrderListActivity.class);
        assertEquals("所有订单", ((TextView) all.findViewById(R.id.title)).getText().toString());
        assertFalse(all.isFinishing());

        Activity quick = open(main, R.id.tv_quickorder, QuickOrderActivity.class);
        assertFalse(quick.isFinishing());
    }
}
