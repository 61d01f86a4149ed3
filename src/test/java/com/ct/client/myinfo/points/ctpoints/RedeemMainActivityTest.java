package com.ct.client.myinfo.points.ctpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.myinfo.Screens;
import com.ct.client.widget.PullDownView;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class RedeemMainActivityTest {

    /** The records that a loaded month page below root shows; null while none is loaded. */
    private static List<OrderPointInfo> shownRecords(View root) {
        if (root instanceof PointsRecordView && !((PointsRecordView) root).pointInfos.isEmpty()) {
            return ((PointsRecordView) root).pointInfos;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            List<OrderPointInfo> found = shownRecords(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour that marks a tab (its background's), 0 where it has none. */
    private static int mark(View tab) {
        return tab.getBackground() instanceof BitmapDrawable ? ((BitmapDrawable) tab.getBackground()).getBitmap().getPixel(0, 0) : 0;
    }

    /** Whether two marks tell apart to the eye. */
    private static boolean apart(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) > 24;
    }

    @Test
    public void redeemingAProductForTheSmsCodeTakesThePointsOffAndAddsARecord() {
        RedeemMainActivity redeem = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "30015", RedeemMainActivity.class);
        // the tab strip marks the open tab apart from the other, in words that read on it; 积分区间 opens its page
        View redeemTab = redeem.findViewById(R.id.tab_top_redeem), sortTab = redeem.findViewById(R.id.tab_points_sort);
        int shut = mark(sortTab), words = ((TextView) Screens.find(redeemTab, "积分兑换")).getCurrentTextColor();
        assertTrue(apart(mark(redeemTab), shut) && Math.abs(Color.luminance(mark(redeemTab)) - Color.luminance(words)) > 0.5);
        ViewPager pager = (ViewPager) redeem.findViewById(R.id.redeem_viewpager);
        Canvas canvas = new Canvas(Bitmap.createBitmap(pager.getRootView().getWidth(), pager.getRootView().getHeight(), Bitmap.Config.ARGB_8888));
        Jobs.touch(sortTab);
        assertTrue(Jobs.idleUntil(() -> { // the page slides in as it is drawn
            pager.getRootView().draw(canvas);
            return pager.getScrollX() == pager.getWidth();
        }));
        assertNotNull(Screens.find(pager, "0-1000积分段"));
        assertTrue(apart(mark(sortTab), shut) && apart(mark(redeemTab), mark(sortTab)));
        Jobs.touch(redeemTab);
        assertTrue(Jobs.idleUntil(() -> {
            pager.getRootView().draw(canvas);
            return pager.getScrollX() == 0;
        }));
        assertTrue(apart(mark(redeemTab), mark(sortTab)));
        ListView list = ((PullDownView) redeem.findViewById(R.id.lv_myorder_list)).getListView();
        RedeemAdapter products = (RedeemAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(Jobs.idleUntil(() -> products.getCount() > 0));
        list.setSelection(list.getHeaderViewsCount()); // the first product, scrolled to as a user swipes
        assertTrue(Jobs.idleUntil(() -> list.getFirstVisiblePosition() == list.getHeaderViewsCount() && !list.isLayoutRequested()));
        Jobs.touch(list.getChildAt(0).findViewById(R.id.redeem_sure_btn));
        PointInfoActivity product = Jobs.next(redeem, PointInfoActivity.class);
        assertTrue(Jobs.idleUntil(() -> Screens.find(product.getWindow().getDecorView(), "100M流量包") != null));
        Jobs.touch(product.findViewById(R.id.point_sure));
        ConfirmExchangeActivity confirm = Jobs.next(product, ConfirmExchangeActivity.class);
        assertNotNull(Screens.find(confirm.getWindow().getDecorView(), "单价：600分"));
        Jobs.touch(confirm.findViewById(R.id.bt_random_info_r));
        assertTrue(Jobs.idleUntil(() -> ServiceStandIn.smsCode(Jobs.FIRST) != null));
        // the seconds left read light on the screen's dark ground (the theme's disabled grey is near-transparent)
        TextView countdown = (TextView) confirm.findViewById(R.id.btnGetIDenCodetext);
        assertTrue(Jobs.idleUntil(countdown::isShown));
        int seconds = countdown.getCurrentTextColor();
        assertTrue("countdown light on dark: " + Integer.toHexString(seconds), Color.alpha(seconds) == 0xff && Color.luminance(seconds) > 0.25);
        View send = confirm.findViewById(R.id.btn_recharge);
        send.requestRectangleOnScreen(new Rect(0, 0, send.getWidth(), send.getHeight()), true); // scrolled to, as a user swipes
        ((EditText) confirm.findViewById(R.id.et_random_info_r)).setText("x" + ServiceStandIn.smsCode(Jobs.FIRST));
        Jobs.touch(send); // a wrong code: refused, and no record of it
        assertTrue(Jobs.idleUntil(() -> "验证码错误，请重新输入".equals(Jobs.toast())));
        ((EditText) confirm.findViewById(R.id.et_random_info_r)).setText(ServiceStandIn.smsCode(Jobs.FIRST));
        Jobs.touch(send);
        PointsExchangeSuccessActivity done = Jobs.next(confirm, PointsExchangeSuccessActivity.class);
        assertNotNull(Screens.find(done.getWindow().getDecorView(), "您已成功兑换1张100M流量包"));
        assertEquals("2680 less 600", "2080", MyApplication.userInfo.integral);

        Screens.click(done, "积分兑换记录");
        PointsRecordActivity records = Jobs.next(done, PointsRecordActivity.class);
        assertTrue(Jobs.idleUntil(() -> shownRecords(records.getWindow().getDecorView()) != null));
        // the page of the last three months, where it opens: today's redeem and this month's card, not the one of four months ago
        assertEquals(2, shownRecords(records.getWindow().getDecorView()).size());
        assertEquals("100M流量包", shownRecords(records.getWindow().getDecorView()).get(0).getCommodityName());
    }
}
