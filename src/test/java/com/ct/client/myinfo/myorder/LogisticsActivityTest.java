package com.ct.client.myinfo.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {

    /** Opens all orders from the side menu, presses the shipped order's 查看物流 and returns the logistics screen. */
    private static LogisticsActivity openLogistics(String number, String password) {
        MainActivity main = Jobs.loginAs(number, password);
        Screens.openSideMenu(main);
        main.findViewById(R.id.tv_text).performClick();
        MyOrderListActivity orders = Jobs.next(main, MyOrderListActivity.class);
        ListView list = orders.nowListView.getListView();
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        Screens.click(row, "查看物流");
        return Jobs.next(orders, LogisticsActivity.class);
    }

    private static String text(LogisticsActivity logistics, int id) {
        return ((TextView) logistics.findViewById(id)).getText().toString();
    }

    @Test
    public void eachAccountsShippedOrderOpensItsOwnLogistics() {
        LogisticsActivity first = openLogistics(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        assertEquals("9001001", text(first, R.id.ordetno));
        assertEquals("顺丰速运", text(first, R.id.logisticsunit));
        assertEquals("SF100200300", text(first, R.id.shippernumber));
        ListView states = (ListView) first.findViewById(R.id.lv_logistics_list);
        assertEquals(2, states.getAdapter().getCount());
        assertNotNull(Screens.find(states.getAdapter().getView(1, null, states), "派送中"));

        LogisticsActivity second = openLogistics(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertEquals("9002001", text(second, R.id.ordetno));
        assertEquals("EMS55667788", text(second, R.id.shippernumber));
    }
}
