package com.ct.client.supercall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class VirtualNoManagerTest {

    /** The first user applies for a virtual number (90001); the second user, logging in next, sees only their own (90003, 90001). */
    @Test
    public void eachUserSeesOnlyTheirOwnVirtualNumber() {
        new BuyVirtualNumberActivityTest().newProcess();
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> "V1001".equals(VirtualNoManager.salesProdId)));
        BuyVirtualNumberActivity buy = Jobs.open(main, "90001", BuyVirtualNumberActivity.class);
        GridView numbers = buy.findViewById(R.id.gv_virtualnums);
        assertTrue(Jobs.idleUntil(() -> numbers.getCount() == 3 && buy.salesComInfo != null));
        numbers.performItemClick(null, 1, 1);
        ((CheckBox) buy.findViewById(R.id.cb_service)).setChecked(true);
        buy.findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(Jobs.idleUntil(() -> buy.isFinishing()));
        Jobs.next(buy, CallLogActivity.class);
        assertTrue(Jobs.idleUntil(() -> "17000000012".equals(VirtualNoManager.virtualPhone)));

        MainActivity second = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> "V2001".equals(VirtualNoManager.salesProdId)));
        assertEquals("", VirtualNoManager.virtualPhone);
        MyVirtualNoActivity mine = Jobs.open(second, "90003", MyVirtualNoActivity.class);
        assertEquals("", ((TextView) mine.findViewById(R.id.tv_virtual_smallnum)).getText().toString());
        BuyVirtualNumberActivity secondBuy = Jobs.open(second, "90001", BuyVirtualNumberActivity.class);
        GridView offered = secondBuy.findViewById(R.id.gv_virtualnums);
        assertTrue(Jobs.idleUntil(() -> offered.getCount() == 2 && secondBuy.salesComInfo != null));
    }
}
