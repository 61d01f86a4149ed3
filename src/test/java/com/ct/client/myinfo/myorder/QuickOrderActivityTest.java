package com.ct.client.myinfo.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ct.client.myinfo.Screens;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class QuickOrderActivityTest {

    private static QuickOrderActivity openQuickLookup(MainActivity main) {
        return Screens.fromSideMenu(main, "快速查询", QuickOrderActivity.class);
    }

    /**
     * Touches the tab of the registrant's page (0) or the recipient's (1), told apart by their titles, waits while the
     * page slides in (drawn), fills it and touches its query button.
     */
    public static void query(QuickOrderActivity lookup, int page, String name, String number) {
        View form = (View) Screens.find(lookup.getWindow().getDecorView(), page == 0 ? "根据入网人信息查询" : "根据收货人信息查询").getParent();
        Jobs.touch(Screens.find(lookup.getWindow().getDecorView(), page == 0 ? "入网人信息" : "收货人信息"));
        assertTrue(Jobs.idleUntil(() -> Jobs.slidIn(form)));
        ((EditText) form.findViewById(R.id.order_name_edit)).setText(name);
        ((EditText) form.findViewById(R.id.order_num_edit)).setText(number);
        Jobs.touch(form.findViewById(R.id.order_sure_btn));
    }

    /** The row of the order list at the adapter's first order (after the pull-down header), as the list would show it. */
    private static View firstOrder(QryOrderListByOtherActivity orders) {
        ListView list = orders.listView.getListView();
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void aRecipientFindsTheOrderSentToThem() {
        QuickOrderActivity lookup = openQuickLookup(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        query(lookup, 1, "张小明", "13300000001");
        QryOrderListByOtherActivity orders = Jobs.next(lookup, QryOrderListByOtherActivity.class);
        assertNotNull(Screens.find(firstOrder(orders), "天翼4G手机"));
    }

    /** Logged out, as the job is meant: the side menu's 快速查询 finds an order (the second account's) by its registrant. */
    @Test
    public void aGuestFindsAnOrderByItsRegistrantsNameAndIdCard() {
        Jobs.startService();
        QuickOrderActivity lookup = openQuickLookup(Robolectric.buildActivity(MainActivity.class).setup().get());
        query(lookup, 0, "王芳", "440106199206214562");
        QryOrderListByOtherActivity orders = Jobs.next(lookup, QryOrderListByOtherActivity.class);
        assertNotNull(Screens.find(firstOrder(orders), "4G上网卡"));
    }

    @Test
    public void anEmptyNameOrAnUnknownRecipientIsTold() {
        QuickOrderActivity lookup = openQuickLookup(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        query(lookup, 1, "", "13300000001");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        query(lookup, 0, "张小明", "12345");
        assertEquals("亲，身份证号码格式错误哦", ShadowToast.getTextOfLatestToast());

        query(lookup, 1, "李四", "13300000001");
        assertTrue(Jobs.idleUntil(() -> "未查到订单，请核对后查询！".equals(ShadowToast.getTextOfLatestToast())));
    }
}
