/*
 * Tests the 我的欢豆 screens. They are reached from the side menu as the first account, who starts
 * with 120 beans. From there the tests open the bank, its exchange dialog and its records. Card
 * and flow exchanges must take their beans off the shown balance and appear in the expense list.
 * The income test walks every fragment, including nested ones, to collect each month page's
 * category names. The last test feeds the fragment a reply directly, then fakes a return from the
 * bank to check how the total's unit switches.
 */
package com.ct.client.myinfo.points.happybeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ct.client.communication.response.MyHdBonusResponse;
import com.ct.client.communication.response.model.MyHdExpenseItem;
import com.ct.client.communication.response.model.MyHdIncomeCategoryItem;
import com.ct.client.myinfo.Screens;
import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.MyPromotionAliaActivity;
import com.ct.client.selfservice2.JfyBillInfoActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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
        // It matches only a list whose adapter is wrapped by HeaderViewListAdapter, which it
        // unwraps to test for ExpenseAdapter.
        if (root instanceof PullUpPhoneNumView && ((PullUpPhoneNumView) root).getListView().getAdapter() instanceof HeaderViewListAdapter) {
            ListAdapter adapter = ((HeaderViewListAdapter) ((PullUpPhoneNumView) root).getListView().getAdapter()).getWrappedAdapter();
            if (adapter instanceof ExpenseAdapter) {
                return (ExpenseAdapter) adapter;
            }
        }
        // The search is depth-first in child order and returns the first match. Non-ViewGroups end
        // the loop at once, and the result is null when nothing below root matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ExpenseAdapter found = expenses(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens 我的欢豆 from the side menu as the first account, once it shows its 120 beans. */
    private static MyPromotionAliaActivity openBeans() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        Screens.openSideMenu(main);
        Screens.click(main, "我的欢豆");
        MyPromotionAliaActivity beans = Jobs.next(main, MyPromotionAliaActivity.class);
        // Waiting for 120 ensures the balance has loaded, which the later bean-count checks
        // measure against.
        assertTrue(Jobs.idleUntil(() -> Screens.find(beans.getWindow().getDecorView(), "120") != null));
        return beans;
    }

    /** Opens the happy-beans bank from the side menu as the first account (120 beans). */
    private static HappyBeansBankActivity openBank() {
        MyPromotionAliaActivity beans = openBeans();
        Jobs.touch(Screens.scrolledTo(beans.findViewById(R.id.changingHuandou)));
        return Jobs.next(beans, HappyBeansBankActivity.class);
    }

    /** The bank's records (income first, then expense), opened from its record button. */
    private static MyPromotionAliaActivity openRecords(HappyBeansBankActivity bank) {
        Jobs.touch(bank.findViewById(R.id.btnRecord));
        return Jobs.next(bank, MyPromotionAliaActivity.class);
    }

    /** Each month page's income category names below a fragment manager, by the page (6 this month, 5 the one before). */
    private static void incomes(FragmentManager manager, Map<Integer, String> shown) {
        // A null from getFragments is treated as an empty list.
        for (Fragment fragment : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            if (fragment instanceof HappyBeansIncomeFragment) {
                String names = "";
                for (MyHdIncomeCategoryItem item : ((HappyBeansIncomeFragment) fragment).items) {
                    // Names are joined with no separator, so a page with one category yields just
                    // that name, such as 签到.
                    names += item.name;
                }
                // The greedy pattern strips everything up to the last colon, so a tag ending in
                // ":6" is stored under 6. Entries are overwritten on each call, so repeated scans
                // keep the latest names.
                shown.put(Integer.valueOf(fragment.getTag().replaceAll(".*:", "")), names);
            } else if (fragment != null) {
                // Fragments of other types are searched through their child managers, and null
                // entries are skipped.
                incomes(fragment.getChildFragmentManager(), shown);
            }
        }
    }

    /** The exchange dialog that the bank's exchange row opens. */
    private static View openExchange(HappyBeansBankActivity bank) {
        Jobs.touch(bank.findViewById(R.id.lLChargeCard));
        View charge = null;
        // Every shown dialog is scanned, and the last one containing lLBuyFlow is kept; the result
        // is null if none does.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            charge = shown.findViewById(R.id.lLBuyFlow) != null ? shown.getWindow().getDecorView() : charge;
        }
        return charge;
    }

    @Test
    public void aCardExchangeWithoutACodeTakesItsBeansAndTopsUpTheBalance() {
        HappyBeansBankActivity bank = openBank();
        View charge = openExchange(bank);
        Jobs.touch(charge.findViewById(R.id.charge_phone_cost_btn));
        assertTrue(Jobs.idleUntil(() -> Screens.find(charge, "5元话费") != null));
        // The card exchange needs no SMS code, so its code field stays hidden.
        assertFalse(charge.findViewById(R.id.et_random_info_r).isShown());
        Jobs.touch(Screens.scrolledTo(charge.findViewById(R.id.lLBuyCost)));
        // The balance drops from 120 to 70 after the 50-bean card.
        assertTrue("50 beans off", Jobs.idleUntil(() -> Screens.find(bank.getWindow().getDecorView(), "70") != null));
        MyPromotionAliaActivity details = openRecords(bank);
        Screens.click(details, "欢豆支出");
        ExpenseAdapter expenses = expenses(details.getWindow().getDecorView());
        // Two expenses are expected: the card just bought, at index 0, and one already on record.
        assertTrue(Jobs.idleUntil(() -> expenses.getCount() == 2));
        View card = expenses.getView(0, null, null);
        assertNotNull("the beans spent", Screens.find(card, "-50"));
        assertNotNull("a new card's code can be sent", Screens.find(card, "发送卡密"));

        JfyBillInfoActivity bill = Jobs.open(bank, "80010", JfyBillInfoActivity.class);
        TextView balance = (TextView) bill.findViewById(R.id.tv_totalbalance);
        assertTrue(Jobs.idleUntil(() -> balance.getText().length() > 0));
        assertEquals("61.32", balance.getText().toString());
    }

    @Test
    public void aFlowExchangeForTheSmsCodeTakesTheBeansOffAndIsTheNewestExpense() {
        HappyBeansBankActivity bank = openBank();
        View charge = openExchange(bank);
        // the choices and the number picker say what they are
        assertNotNull(Screens.find(charge, "兑换话费"));
        // Masking with 0xff keeps only the blue channel, which must be below 0x55 (85).
        assertTrue("dark on the white dialog", (((TextView) charge.findViewById(R.id.charge_phone_cost_btn)).getCurrentTextColor() & 0xff) < 0x55);
        assertEquals(Color.WHITE, ((ColorDrawable) charge.findViewById(R.id.dialog_sv).getBackground()).getColor());
        assertNotNull(Screens.find(charge, "选择号码"));
        Jobs.touch(charge.findViewById(R.id.charge_flow_btn));
        View flow = charge;
        assertTrue(Jobs.idleUntil(() -> Screens.find(flow, "30M国内流量") != null));
        // Requesting the code makes a code available for the first account, which the test reads
        // back.
        Jobs.touch(Screens.scrolledTo(charge.findViewById(R.id.bt_random_info_r)));
        assertTrue(Jobs.idleUntil(() -> ServiceStandIn.smsCode(Jobs.FIRST) != null));
        TextView countdown = (TextView) charge.findViewById(R.id.btnGetIDenCodetext);
        assertTrue(Jobs.idleUntil(() -> countdown.getVisibility() == View.VISIBLE));
        int seconds = countdown.getCurrentTextColor();
        // The colour must be fully opaque and have a luminance under 0.5, so it reads dark on the
        // white dialog.
        assertTrue("countdown dark on white: " + Integer.toHexString(seconds), Color.alpha(seconds) == 0xff && Color.luminance(seconds) < 0.5);
        ((EditText) charge.findViewById(R.id.et_random_info_r)).setText(ServiceStandIn.smsCode(Jobs.FIRST));
        assertTrue("兑换 dark on the white dialog", (((TextView) Screens.find(charge.findViewById(R.id.lLBuyFlow), "兑换")).getCurrentTextColor() & 0xff) < 0x55);
        Jobs.touch(Screens.scrolledTo(charge.findViewById(R.id.lLBuyFlow)));
        // The balance drops from 120 to 90 after the 30-bean flow.
        assertTrue("30 beans off", Jobs.idleUntil(() -> Screens.find(bank.getWindow().getDecorView(), "90") != null));

        MyPromotionAliaActivity details = openRecords(bank);
        Screens.click(details, "欢豆支出");

        ExpenseAdapter expenses = expenses(details.getWindow().getDecorView());
        assertTrue(Jobs.idleUntil(() -> expenses.getCount() == 2));
        // Index 0 is the newest expense, which must be this flow exchange with a time set.
        MyHdExpenseItem newest = (MyHdExpenseItem) expenses.getItem(0);
        assertEquals("30M国内流量", newest.offerName);
        assertNotNull(newest.offerTime);
    }

    @Test
    public void eachMonthShowsItsOwnIncome() {
        MyPromotionAliaActivity details = openRecords(openBank());
        Map<Integer, String> shown = new HashMap<Integer, String>();
        // Pages load on their own schedule, so the fragments are rescanned on every wait step
        // until the last two month pages (keys 5 and 6) both have names.
        assertTrue(Jobs.idleUntil(() -> {
            incomes(details.getSupportFragmentManager(), shown);
            return shown.containsKey(5) && !shown.get(5).isEmpty() && !shown.get(6).isEmpty();
        }));
        // today's sign-in is of this month, the share of a month ago of the month before
        assertEquals("签到", shown.get(6));
        assertEquals("推荐客户端", shown.get(5));
    }

    @Test
    public void aTotalBackUnderAHundredThousandIsCountedInBeansAgain() {
        MyPromotionAliaActivity beans = openBeans();
        MyHappyBeansFragment shown = null;
        // If several MyHappyBeansFragment instances are present, the last one in the list is kept.
        for (Fragment fragment : beans.getSupportFragmentManager().getFragments()) {
            shown = fragment instanceof MyHappyBeansFragment ? (MyHappyBeansFragment) fragment : shown;
        }
        MyHappyBeansFragment fragment = shown;
        TextView in = (TextView) fragment.getView().findViewById(R.id.totalBeansLabel);
        // an earlier reply of 150000 beans earned, 30 spent
        MyHdBonusResponse earlier = new MyHdBonusResponse();
        earlier.totalPoint = "150000";
        earlier.usedPoint = "30";
        earlier.currentPoint = "149970";
        // The callback is fed the reply directly, with no request made.
        new MyBonusCallback(fragment).onSuccess(earlier);
        // 150000 is shown in units of ten thousand, 150000 / 10000 = 15, so the label switches to
        // 万个.
        assertEquals("15", fragment.totalBeansText.getText().toString());
        assertEquals("欢豆收入（万个）", in.getText().toString());
        // back from the bank the balance reloads: 150 earned, 120 left
        fragment.onActivityResult(123, Activity.RESULT_OK, null);
        assertTrue(Jobs.idleUntil(() -> "150".equals(fragment.totalBeansText.getText().toString())));
        // A total of 150 is under a hundred thousand, so it is shown as a plain count and the
        // label goes back to 个.
        assertEquals("欢豆收入（个）", in.getText().toString());
        assertEquals("欢豆余额（个）", ((TextView) fragment.getView().findViewById(R.id.yuELabel)).getText().toString());
    }
}
