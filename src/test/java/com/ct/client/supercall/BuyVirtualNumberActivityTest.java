package com.ct.client.supercall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class BuyVirtualNumberActivityTest {

    /** Each test starts as a new process would, without a virtual number kept from another test's user. */
    @Before
    public void newProcess() {
        VirtualNoManager.clearVirtualNo();
        VirtualNoManager.salesProdId = "";
    }

    /** Logs in, waits for the account's virtual-number product and opens the side menu's 虚拟号 with its numbers listed. */
    private static BuyVirtualNumberActivity openAs(String number, String password, String product, int count) {
        MainActivity main = Jobs.loginAs(number, password);
        assertTrue(Jobs.idleUntil(() -> product.equals(VirtualNoManager.salesProdId)));
        BuyVirtualNumberActivity buy = Screens.fromSideMenu(main, "虚拟号", BuyVirtualNumberActivity.class);
        GridView numbers = buy.findViewById(R.id.gv_virtualnums);
        assertTrue(Jobs.idleUntil(() -> numbers.getCount() == count && buy.salesComInfo != null));
        return buy;
    }

    /** Route 90001: a number of the list is applied for and becomes the user's virtual number, and only that user's. */
    @Test
    public void anAppliedNumberBecomesTheUsersVirtualNumber() {
        BuyVirtualNumberActivity buy = openAs(Jobs.FIRST, Jobs.FIRST_PASSWORD, "V1001", 3);
        GridView numbers = buy.findViewById(R.id.gv_virtualnums);

        numbers.performItemClick(null, 1, 1);
        ((CheckBox) buy.findViewById(R.id.cb_service)).setChecked(true);
        buy.findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(Jobs.idleUntil(() -> buy.isFinishing()));

        CallLogActivity log = Jobs.next(buy, CallLogActivity.class);
        assertTrue(Jobs.idleUntil(() -> "17000000012".equals(VirtualNoManager.virtualPhone)));
        // a call from its pad carries the account's prefix
        assertTrue(Jobs.idleUntil(() -> log.findViewById(R.id.dialPannelInput) != null));
        ((EditText) log.findViewById(R.id.dialPannelInput)).setText("13912345678");
        Jobs.touch(log.findViewById(R.id.dialCall));
        assertEquals("tel:125930113912345678", Shadows.shadowOf(log).getNextStartedActivity().getDataString());
        // with its input cleared, its dial pad closes onto the call log
        ((EditText) log.findViewById(R.id.dialPannelInput)).setText("");
        Jobs.touch(log.findViewById(R.id.dialPannelClose));
        assertEquals(View.GONE, log.findViewById(R.id.layout_dial).getVisibility());
        assertTrue(Jobs.idleUntil(() -> log.findViewById(R.id.list_call_log).getHeight() > 300));

        // the next user sees only their own: none on 90003, their own product's numbers on 90001
        MainActivity second = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> "V2001".equals(VirtualNoManager.salesProdId)));
        assertEquals("", VirtualNoManager.virtualPhone);
        assertEquals("1259302", VirtualNoManager.callPrefix);
        MyVirtualNoActivity mine = Jobs.open(second, "90003", MyVirtualNoActivity.class);
        assertEquals("", ((TextView) mine.findViewById(R.id.tv_virtual_smallnum)).getText().toString());
        BuyVirtualNumberActivity secondBuy = Jobs.open(second, "90001", BuyVirtualNumberActivity.class);
        GridView offered = secondBuy.findViewById(R.id.gv_virtualnums);
        assertTrue(Jobs.idleUntil(() -> offered.getCount() == 2 && secondBuy.salesComInfo != null));
    }

    /** Applying asks for a number first, then for the agreement, and sends nothing until both are given. */
    @Test
    public void applyingNeedsANumberAndTheAgreement() {
        BuyVirtualNumberActivity buy = openAs(Jobs.SECOND, Jobs.SECOND_PASSWORD, "V2001", 2);
        GridView numbers = buy.findViewById(R.id.gv_virtualnums);

        buy.findViewById(R.id.btn_apply).performClick();
        assertEquals("请选择一个号码。", Jobs.toast());
        numbers.performItemClick(null, 0, 0);
        buy.findViewById(R.id.btn_apply).performClick();
        assertEquals("请阅读并同意服务协议。", Jobs.toast());
        assertEquals(null, buy.pointsDialog);
        assertFalse(buy.isFinishing());
    }
}
