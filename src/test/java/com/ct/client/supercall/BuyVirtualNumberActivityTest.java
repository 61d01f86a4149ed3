package com.ct.client.supercall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;

import com.ct.client.common.action.ActivityRouter;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class BuyVirtualNumberActivityTest {

    /** The screen that from started, opened over from, which pauses as the system pauses it. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Route 90001: a number of the list is applied for and becomes the user's virtual number. */
    @Test
    public void anAppliedNumberBecomesTheUsersVirtualNumber() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> "V1001".equals(VirtualNoManager.salesProdId)));
        new ActivityRouter(main, "90001").navigate();
        BuyVirtualNumberActivity buy = open(main, BuyVirtualNumberActivity.class);
        GridView numbers = buy.findViewById(R.id.gv_virtualnums);
        assertTrue(Jobs.idleUntil(() -> numbers.getCount() == 3 && buy.salesComInfo != null));

        numbers.performItemClick(null, 1, 1);
        ((CheckBox) buy.findViewById(R.id.cb_service)).setChecked(true);
        buy.findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(Jobs.idleUntil(() -> buy.isFinishing()));

        open(buy, CallLogActivity.class);
        assertTrue(Jobs.idleUntil(() -> "17000000012".equals(VirtualNoManager.virtualPhone)));
    }
}
