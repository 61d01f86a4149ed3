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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class QuickOrderActivityTest {

    private static QuickOrderActivity openQuickLookup(MainActivity main) {
        Screens.openSideMenu(main);
        Screens.click(main, "快速查询");
        return Jobs.next(main, QuickOrderActivity.class);
    }

    /** Fills the registrant's page (0) or the recipient's (1), told apart by their titles, and presses its query button. */
    private static void query(QuickOrderActivity lookup, int page, String name, String number) {
        View form = Screens.find(lookup.getWindow().getDecorView(), page == 0 ? "根据入网人信息查询" : "根据收货人信息查询");
        form = (View) form.getParent();
        ((EditText) form.findViewById(R.id.order_name_edit)).setText(name);
        ((EditText) form.findViewById(R.id.order_num_edit)).setText(number);
        form.findViewById(R.id.order_sure_btn).performClick();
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

    @Test
    public void theRegistrantOfTheOtherAccountFindsTheirOrderByIdCard() {
        QuickOrderActivity lookup = openQuickLookup(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD));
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
