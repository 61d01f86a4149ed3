/*
 * Tests the My Orders screens end to end. Each test logs in and opens an order list, either from
 * the side menu or by route code. It waits for the list's rows, then touches a row or a button
 * drawn on it. The shipped-order test checks each account's freight detail and how orders split
 * between the last-month list (nowListView, nowOrders) and the earlier one (lastListView,
 * lastOrders). The payment and cancel tests start from the second account's first pending order,
 * then reopen an order list to read its new status.
 */
package com.ct.client.myinfo.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ct.client.myinfo.Screens;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.selfservice2.JfyBillInfoActivity;
import com.ct.client.widget.PullDownView;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {

    /**
     * Runs after every test, so the paid switch that the payment test turns on does not carry into
     * the next test.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /** Opens all orders from the side menu. */
    private static MyOrderListActivity openOrders(String number, String password) {
        MainActivity main = Jobs.loginAs(number, password);
        Screens.openSideMenu(main);
        // In the opened side menu, tv_text is the entry to all orders; Jobs.next then returns the
        // order list that main started.
        main.findViewById(R.id.tv_text).performClick();
        return Jobs.next(main, MyOrderListActivity.class);
    }

    /** Presses the button of the first order that a list (of the last month, or of before) shows. */
    private static void press(PullDownView orders, String button) {
        ListView list = orders.getListView();
        // The adapter count includes header and footer views, so the wait holds only once at least
        // one real order row exists. With one pull-down header and one footer, for example, the
        // count must exceed 2.
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // Position getHeaderViewsCount is the first order. getView builds a fresh row from the
        // adapter rather than using the laid-out one, and the button is found on it by its text.
        Screens.click(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), button);
    }

    /** The detail of the first order that a list shows, opened by a touch on its row as the list lays it out. */
    private static MyOrderInfoActivity detail(MyOrderListActivity orders, PullDownView list) {
        ListView rows = list.getListView();
        // A child index is the adapter position minus the first visible position. With one header
        // and nothing scrolled, the first order is child 1.
        int child = rows.getHeaderViewsCount() - rows.getFirstVisiblePosition();
        // The wait also requires that child to exist and layout to have settled, so the touch
        // lands on the row as laid out.
        assertTrue(Jobs.idleUntil(() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount()
                && rows.getChildAt(child) != null && !rows.isLayoutRequested()));
        Jobs.touch(rows.getChildAt(child).findViewById(R.id.orderinfo));
        MyOrderInfoActivity detail = Jobs.next(orders, MyOrderInfoActivity.class);
        // The payment button being shown is what marks the detail as loaded.
        assertTrue(Jobs.idleUntil(() -> detail.findViewById(R.id.btn_payment).isShown()));
        return detail;
    }

    private static String text(LogisticsActivity logistics, int id) {
        return ((TextView) logistics.findViewById(id)).getText().toString();
    }

    @Test
    public void eachAccountsShippedOrderOpensItsOwnLogistics() {
        MyOrderListActivity orders = openOrders(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        press(orders.nowListView, "查看物流");
        LogisticsActivity first = Jobs.next(orders, LogisticsActivity.class);
        assertTrue(Jobs.idleUntil(() -> "9001001".equals(text(first, R.id.ordetno)))); // its freight query answers after it opens
        assertEquals("顺丰速运", text(first, R.id.logisticsunit));
        assertEquals("SF100200300", text(first, R.id.shippernumber));
        ListView states = (ListView) first.findViewById(R.id.lv_logistics_list);
        // The freight answer has two states, and the second row (index 1) must read 派送中.
        assertEquals(2, states.getAdapter().getCount());
        assertNotNull(Screens.find(states.getAdapter().getView(1, null, states), "派送中"));

        // the second account's unpaid order of three days ago is of the last month, its order of 64 days ago of before,
        // and the one cancelled on the last month's first day in one list only
        MyOrderListActivity second = openOrders(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> second.nowOrders.size() > 0 && second.lastOrders.size() > 0));
        assertEquals("9002002", second.nowOrders.get(0).get("NUM"));
        // The sum is three only if no order appears in both lists.
        assertEquals(3, second.nowOrders.size() + second.lastOrders.size());
        // The second account's shipped order is in the earlier list, not the last month's.
        press(second.lastListView, "查看物流");
        LogisticsActivity shipped = Jobs.next(second, LogisticsActivity.class);
        assertTrue(Jobs.idleUntil(() -> "EMS55667788".equals(text(shipped, R.id.shippernumber))));
    }

    @Test
    public void anOrderPaidFromMyOrdersIsBoughtAndLeavesTheBalance() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        MyOrderListActivity pending = Jobs.open(main, "20006", MyOrderListActivity.class);
        MyOrderInfoActivity detail = detail(pending, pending.nowListView);
        assertEquals("9002002", pending.nowOrders.get(0).get("NUM"));
        // The button is scrolled into view first, so the touch reaches it as a user's would.
        Jobs.touch(Screens.scrolledTo(detail.findViewById(R.id.btn_payment)));
        PayConfirmActivity pay = Jobs.next(detail, PayConfirmActivity.class);
        assertTrue(Jobs.idleUntil(() -> Screens.find(pay.getWindow().getDecorView(), "支付宝") != null));
        // The paid switch is set only once the confirm screen shows 支付宝, just before the pay
        // button is clicked.
        PayTask.setPaidForTest(true);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(Jobs.idleUntil(() -> "支付成功".equals(Jobs.toast())));
        assertTrue(Jobs.idleUntil(pay::isFinishing));

        // A second order list, opened by route code, is read again to see the paid order's new
        // status.
        MyOrderListActivity orders = Jobs.open(main, "20005", MyOrderListActivity.class);
        assertTrue(Jobs.idleUntil(() -> orders.nowOrders.size() > 0));
        assertEquals("购买成功", orders.nowOrders.get(0).get("STATUS"));
        Activity bill = Jobs.open(main, "80010", JfyBillInfoActivity.class);
        TextView balance = (TextView) bill.findViewById(R.id.tv_totalbalance);
        assertTrue(Jobs.idleUntil(() -> balance.getText().length() > 0));
        // The balance is read only after the bill screen's text is non-empty, since it fills in
        // later.
        assertEquals("23.80", balance.getText().toString());
    }

    @Test
    public void anOrderCancelledFromItsDetailIsCancelled() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        MyOrderListActivity pending = Jobs.open(main, "20006", MyOrderListActivity.class);
        MyOrderInfoActivity detail = detail(pending, pending.nowListView);
        Jobs.touch(Screens.scrolledTo(detail.findViewById(R.id.btn_cancel)));
        // Cancelling finishes the detail screen and shows a toast.
        assertTrue(Jobs.idleUntil(detail::isFinishing));
        assertEquals("已成功取消订单", Jobs.toast());

        MyOrderListActivity orders = Jobs.open(main, "20005", MyOrderListActivity.class);
        assertTrue(Jobs.idleUntil(() -> orders.nowOrders.size() > 0));
        assertEquals("已取消", orders.nowOrders.get(0).get("STATUS"));
    }
}
