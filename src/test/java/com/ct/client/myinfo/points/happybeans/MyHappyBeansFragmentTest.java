package com.ct.client.myinfo.points.happybeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.ct.client.communication.response.model.MyHdExpenseItem;
import com.ct.client.myinfo.Screens;
import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.MyPromotionAliaActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MyHappyBeansFragmentTest {

    /** The expense list's adapter below root. */
    private static ExpenseAdapter expenses(View root) {
        if (root instanceof PullUpPhoneNumView && ((PullUpPhoneNumView) root).getListView().getAdapter() instanceof HeaderViewListAdapter) {
            ListAdapter adapter = ((HeaderViewListAdapter) ((PullUpPhoneNumView) root).getListView().getAdapter()).getWrappedAdapter();
            if (adapter instanceof ExpenseAdapter) {
                return (ExpenseAdapter) adapter;
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ExpenseAdapter found = expenses(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aFlowExchangeForTheSmsCodeTakesTheBeansOffAndIsTheNewestExpense() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        Screens.openSideMenu(main);
        Screens.click(main, "我的欢豆");
        MyPromotionAliaActivity beans = Jobs.next(main, MyPromotionAliaActivity.class);
        assertTrue(Jobs.idleUntil(() -> Screens.find(beans.getWindow().getDecorView(), "120") != null));

        beans.findViewById(R.id.changingHuandou).performClick();
        HappyBeansBankActivity bank = Jobs.next(beans, HappyBeansBankActivity.class);
        bank.findViewById(R.id.lLChargeCard).performClick();
        View charge = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            charge = shown.findViewById(R.id.lLBuyFlow) != null ? shown.getWindow().getDecorView() : charge;
        }
        charge.findViewById(R.id.charge_flow_btn).performClick();
        View flow = charge;
        assertTrue(Jobs.idleUntil(() -> Screens.find(flow, "30M国内流量") != null));
        charge.findViewById(R.id.bt_random_info_r).performClick();
        assertTrue(Jobs.idleUntil(() -> ServiceStandIn.smsCode(Jobs.FIRST) != null));
        ((EditText) charge.findViewById(R.id.et_random_info_r)).setText(ServiceStandIn.smsCode(Jobs.FIRST));
        charge.findViewById(R.id.lLBuyFlow).performClick();
        assertTrue("30 beans off", Jobs.idleUntil(() -> Screens.find(bank.getWindow().getDecorView(), "90") != null));

        bank.findViewById(R.id.btnRecord).performClick();
        MyPromotionAliaActivity details = Jobs.next(bank, MyPromotionAliaActivity.class);
        Screens.click(details, "欢豆支出");

        ExpenseAdapter expenses = expenses(details.getWindow().getDecorView());
        assertTrue(Jobs.idleUntil(() -> expenses.getCount() == 2));
        MyHdExpenseItem newest = (MyHdExpenseItem) expenses.getItem(0);
        assertEquals("30M国内流量", newest.offerName);
        assertNotNull(newest.offerTime);
    }
}
