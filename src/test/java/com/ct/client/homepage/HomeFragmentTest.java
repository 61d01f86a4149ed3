package com.ct.client.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ct.client.common.FragmentInActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.action.ActivityRouter;
import com.ct.client.common.action.LaunchAction;
import com.ct.client.homepage.HomeCirclesManager.CircleSlot;
import com.ct.client.more.BroadbandZoneActivity;
import com.ct.client.myinfo.Screens;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.PromotionFragmentTest;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfoActivity;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.phonenum.EditPhonenumActivity;
import com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.phone.ProductInfoActivity;
import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.widget.wheelmenu.ShanMenu;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The circles' data is static, so a login in an earlier test of this JVM leaves it filled; and earlier top-ups
     * change the service's figures: start both afresh.
     */
    @Before
    public void startAfresh() {
        Arrays.fill(HomeCirclesManager.slots, null);
        ServiceStandIn.stop();
        Jobs.startService();
    }

    private static String shown(int slot) {
        CircleSlot circle = HomeCirclesManager.slots[slot];
        return circle.title + " " + circle.value + "/" + circle.detail + circle.unit;
    }

    @Test
    public void theCirclesShowTheNumbersOwnUsage() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> HomeCirclesManager.slots[0] != null && "182".equals(HomeCirclesManager.slots[0].detail)
                && "56.32".equals(HomeCirclesManager.slots[1].value) && "2680".equals(HomeCirclesManager.slots[4].value)));
        assertEquals("剩余语音 300/182分钟", shown(0));
        assertEquals("话费余额 56.32/88.5元", shown(1));
        assertEquals("剩余短信 100/93条", shown(2));
        assertEquals("剩余流量 1.2G/612.5MB", shown(3));
        assertEquals("本月剩余612.5M", HomeCirclesManager.slots[3].statusDesc);
        // 积分 lies half past the window's right edge: a swipe brings it in, and a touch opens its page
        HomeUsageView circles = find(main.getWindow().getDecorView(), HomeUsageView.class);
        swipeLeft(circles);
        assertTrue(Jobs.idleUntil(() -> circles.items[4].ready));
        touchCircle(circles, 4);
        assertTrue(Jobs.idleUntil(() -> main.findViewById(R.id.rl_secondpage).isShown()));
        assertEquals("可用积分", ((TextView) main.findViewById(R.id.tv_itemtitle)).getText().toString());
    }

    /** The intent that a screen starts next, waiting while tasks answer, as component and extras; "" if none. */
    private static String started(MainActivity main) {
        Intent[] intent = new Intent[1];
        Jobs.idleUntil(() -> (intent[0] = shadowOf(main).getNextStartedActivity()) != null);
        return intent[0] == null ? "" : intent[0].getComponent().getClassName() + " " + intent[0].getExtras();
    }

    /**
     * Touches each entry of the fan under the circles just above its drawn label, in the order they are drawn (label,
     * then the route code or action that the entry names): each opens what its route or action opens.
     */
    private static void assertFanOpens(MainActivity main, Object... entries) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start or a login started
        }
        ShanMenu fan = (ShanMenu) main.findViewById(R.id.shan);
        ShadowLegacyCanvas[] drawn = new ShadowLegacyCanvas[1];
        assertTrue(Jobs.idleUntil(() -> {
            Canvas canvas = new Canvas(Bitmap.createBitmap(fan.getWidth(), fan.getHeight(), Bitmap.Config.ARGB_8888));
            fan.draw(canvas);
            drawn[0] = Shadow.extract(canvas);
            return drawn[0].getTextHistoryCount() == 5 && entries[0].equals(drawn[0].getDrawnTextEvent(0).text);
        }));
        int[] at = new int[2];
        fan.getLocationInWindow(at);
        for (int i = 0; i < 5; i++) {
            ShadowCanvas.TextHistoryEvent label = drawn[0].getDrawnTextEvent(i);
            assertEquals(entries[2 * i], label.text);
            Jobs.touchAt(fan.getRootView(), at[0] + label.x, at[1] + label.y - 30);
            String opened = started(main);
            if (entries[2 * i + 1] instanceof String) {
                new ActivityRouter(main, (String) entries[2 * i + 1]).navigate();
            } else {
                ((LaunchAction) entries[2 * i + 1]).launch(main);
            }
            assertEquals(label.text, started(main), opened);
            // an entry of another tab (优惠活动's forum) leaves the home tab: its mask takes the user back
            if (main.findViewById(R.id.tab_home_mask).getVisibility() == View.VISIBLE) {
                Jobs.touch(main.findViewById(R.id.tab_home_mask));
            }
        }
    }

    @Test
    public void eachEntryOfTheFanMenuOpensItsOwnScreen() {
        // the first main screen of a process, as at a start (an earlier test of this JVM leaves the flag set, and its main
        // screens in the app's list, where the forum entries' tab message reaches them), logged out; its home hears each
        // login below
        MyApplication.keepActivities = false;
        ReflectionHelpers.<List<?>>getStaticField(MyApplication.class, "activityStack").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // logged out, the search bar shows its hint dark on its light ground
        TextView search = (TextView) main.findViewById(R.id.search_text_tv);
        assertEquals("搜索", search.getHint().toString());
        assertTrue(Color.luminance(search.getCurrentHintTextColor()) < 0.5f);
        // logged out, the circles hold the login entry
        Jobs.touch(main.findViewById(R.id.iv_tologin));
        Jobs.next(main, SwitchUserActivity.class);
        Object[] otherNetworks = { "欢乐游戏", ActionRegistry.gameWeb, "优惠活动", ActionRegistry.forumF00001, "个人定制",
                ActionRegistry.productInfo2, "49元云卡", ActionRegistry.productInfo, "爆款手机", ActionRegistry.forumF00002 };
        assertFanOpens(main, otherNetworks);
        // 个人定制 and 49元云卡 show their products, logged out too
        for (String name : new String[] { "个人定制套餐", "49元云卡" }) {
            ((LaunchAction) (name.equals("49元云卡") ? ActionRegistry.productInfo : ActionRegistry.productInfo2)).launch(main);
            ProductInfoActivity product = Jobs.next(main, ProductInfoActivity.class);
            assertTrue(name, Jobs.idleUntil(() -> product.getSupportFragmentManager().findFragmentById(R.id.stanby_fl) != null));
            assertTrue(name, !product.isFinishing() && com.ct.client.selfservice.QueryJobsTest.shows(product.getWindow().getDecorView(), name));
            // its picture loads into the picture area (an album the icon server serves)
            assertTrue(name, Jobs.idleUntil(() -> product.findViewById(R.id.vPager).findViewById(R.id.iv_target_image) != null
                    && product.findViewById(R.id.vPager).findViewById(R.id.iv_target_image).getBackground() != null));
            // logged out there are no coupons: their block shows no empty row
            assertEquals(name, View.GONE, product.findViewById(R.id.rl_giftticketlayout).getVisibility());
            // a number and a card chosen by touch: 售价 is the number's prestore plus the card's (100 and 50 yuan)
            assertEquals(name, "售价：" + numberAndCard(product).add(new BigDecimal(name.equals("49元云卡") ? "50" : "100"))
                    .stripTrailingZeros().toPlainString() + "元", ((TextView) product.findViewById(R.id.tv_realprice)).getText().toString());
            if (name.equals("49元云卡")) {
                assertCardClearOfBar(product);
            }
            // its package chosen too, 立即购买 orders it with the chosen new number, logged out too: the customer page,
            // the confirm page and 提交订单 lead to the payment, which answers unpaid
            Jobs.touch(Screens.scrolledTo(ReflectionHelpers.getField(product.getSupportFragmentManager().findFragmentById(R.id.stanby_fl), "pkgSelect")));
            SelectPackageActivity packages = Jobs.next(product, SelectPackageActivity.class);
            assertTrue(Jobs.idleUntil(() -> packages.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE));
            Jobs.touch(packages.findViewById(R.id.surebtn));
            PhoneNumDetailFragmentTest.returnResult(product, packages);
            Jobs.touch(product.findViewById(R.id.surebtn));
            PayConfirmActivity pay = guestCheckout(Jobs.next(product, AccessNetworkInfoActivity.class), name.equals("49元云卡") ? "" : "4G 99元");
            // the service keeps the order unpaid: its ways to pay are listed (answered for a kept unpaid order only)
            assertTrue(name, Jobs.idleUntil(() -> PromotionFragmentTest.rows(pay.getWindow().getDecorView()).contains("支付宝")));
            Jobs.touch(pay.findViewById(R.id.btn_pay));
            assertTrue(name, Jobs.idleUntil(() -> "支付失败".equals(Jobs.toast())));
        }
        // the first number's fan: the ad list's four (they replace the built-in entries a while after the login), then
        // the first built-in entry
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        // the bottom bar's centre switch draws its word over its art
        View centre = main.findViewById(R.id.tab_home);
        Canvas canvas = new Canvas(Bitmap.createBitmap(centre.getWidth(), centre.getHeight(), Bitmap.Config.ARGB_8888));
        centre.draw(canvas);
        assertEquals("欢", ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnTextEvent(0).text);
        assertFanOpens(main, "套餐使用", "10001", "话费查询", "10002", "历史账单", "10003", "积分查询", "10005", "4G靓号",
                ActionRegistry.fourGNumber);
        // another network's number has no ad list of its own: the built-in entries for other networks
        Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertFanOpens(main, otherNetworks);
    }

    /**
     * Fills the customer page (PhoneNumDetailFragmentTest.fillCustomer), then the confirm page's delivery (收货人, 地址, 电话;
     * the place as its lists first offer it) and touches 提交订单; the payment.
     * The confirm page names the chosen package pkg (none where pkg is empty).
     */
    private static PayConfirmActivity guestCheckout(AccessNetworkInfoActivity customer, String pkg) {
        ConfirmOrderInfoActivity confirm = PhoneNumDetailFragmentTest.fillCustomer(customer);
        View delivery = confirm.findViewById(R.id.widget_addressinfo);
        assertTrue(Jobs.idleUntil(() -> ((Spinner) delivery.findViewById(R.id.layout_sp_county).findViewById(R.id.sp_area)).getCount() > 0
                && confirm.findViewById(R.id.rl_paytype).isShown()));
        // the package chosen reads by its name (a number card's order names none); no place list shows a loading
        TextView chosen = (TextView) confirm.findViewById(R.id.tv_packageinfo);
        assertEquals(pkg, chosen.isShown() ? chosen.getText().toString() : "");
        assertFalse(delivery.findViewById(R.id.layout_sp_province).findViewById(R.id.pb_loading).isShown());
        ((EditText) delivery.findViewById(R.id.addressee)).setText("张小明");
        ((EditText) delivery.findViewById(R.id.addressinfo)).setText("建国路1号");
        ((EditText) delivery.findViewById(R.id.phonenum)).setText("13912345678");
        Jobs.touch(Screens.scrolledTo(confirm.findViewById(R.id.btn_sure)));
        Jobs.idleUntil(() -> PromotionFragmentTest.started(confirm, PayConfirmActivity.class));
        return Jobs.next(confirm, PayConfirmActivity.class);
    }

    /** Picks the first free number and the card with its default prestore by touch; the number's prestore. */
    private static BigDecimal numberAndCard(ProductInfoActivity product) {
        Object selection = product.getSupportFragmentManager().findFragmentById(R.id.stanby_fl);
        Jobs.touch(Screens.scrolledTo(ReflectionHelpers.getField(selection, "phoneNumSelect")));
        EditPhonenumActivity numbers = Jobs.next(product, EditPhonenumActivity.class);
        // one picker: the page's load opens none (the spec list's answer binds the spec sections)
        for (Intent more; (more = shadowOf(product).getNextStartedActivity()) != null;) {
            assertNotEquals(EditPhonenumActivity.class.getName(), more.getComponent().getClassName());
        }
        PhoneNumFragment pick = null;
        for (Fragment fragment : numbers.getSupportFragmentManager().getFragments()) {
            pick = fragment instanceof PhoneNumFragment ? (PhoneNumFragment) fragment : pick;
        }
        PhoneNumDetailFragmentTest.pickFirstNumber(pick);
        PhoneNumDetailFragmentTest.returnResult(product, numbers);
        Jobs.touch(Screens.scrolledTo(ReflectionHelpers.getField(selection, "cardSelect")));
        EditUIMTypeActivity card = Jobs.next(product, EditUIMTypeActivity.class);
        assertTrue(Jobs.idleUntil(() -> ((ViewGroup) card.findViewById(R.id.table_calls)).getChildCount() > 0));
        Jobs.touch(card.findViewById(R.id.surebtn));
        PhoneNumDetailFragmentTest.returnResult(product, card);
        return new BigDecimal(ReflectionHelpers.<PhoneNumOrderInfo>getField(selection, "phoneNumInfo").getRecharge());
    }

    /**
     * Swiped to the page's end, the chosen card shows above the back-to-top bar, which reads 返回顶部 and takes the page
     * back to its top; swiped from the top to the card, the card still lies above the bar that the scroll brings up.
     */
    private static void assertCardClearOfBar(ProductInfoActivity product) {
        View bar = product.findViewById(R.id.layout_up);
        View card = Screens.find(product.findViewById(R.id.sc_parents), "标准卡  预存50元");
        Screens.scrolledTo(product.findViewById(R.id.item_twxx_tip));
        assertTrue(Jobs.idleUntil(() -> Screens.find(bar, product.getString(R.string.promo_back_to_top)) != null));
        assertTrue(top(card) > top(product.findViewById(R.id.sc_parents)) && top(card) + card.getHeight() <= top(bar));
        Jobs.touch(bar);
        assertEquals(0, product.findViewById(R.id.sc_parents).getScrollY());
        Screens.scrolledTo(card);
        assertTrue(Jobs.idleUntil(() -> bar.isShown() && !bar.isLayoutRequested()));
        assertTrue(top(card) + " " + top(bar), top(card) + card.getHeight() <= top(bar));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The view of that class in the screen's views, or null. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the circle at its drawn centre, which must lie on the window. */
    private static void touchCircle(CircleMenuView circles, int i) {
        int[] at = new int[2];
        circles.getLocationInWindow(at);
        float x = at[0] + circles.items[i].sweepAngle;
        assertTrue(circles.items[i].title + " at " + x, x >= 0 && x < circles.getRootView().getWidth());
        Jobs.touchAt(circles.getRootView(), x, at[1] + circles.items[i].radius);
    }

    /**
     * Drags the circles' scroll half a window to the left, as a finger does, then draws some frames (a phone draws
     * them; here nothing else ends the scroll's settling, which holds the next touch).
     */
    private static void swipeLeft(CircleMenuView circles) {
        View root = circles.getRootView();
        int[] at = new int[2];
        circles.getLocationInWindow(at);
        float y = at[1] + 10;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * step, MotionEvent.ACTION_MOVE, 250 - 20 * step, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, 50, y, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        int[] frames = { 0 };
        Jobs.idleUntil(() -> {
            root.draw(canvas);
            return ++frames[0] == 20;
        });
    }

    @Test
    public void anotherNetworksCirclesEachOpenTheirAdsEntry() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        // each circle's icon is the one its ad names, from the icon server (larger than the built-in 16 px ones)
        assertTrue(Jobs.idleUntil(() -> {
            for (int i = 0; i < 5; i++) {
                if (HomeCirclesManager.slots[i] == null || HomeCirclesManager.slots[i].iconBitmap.getWidth() <= 16) {
                    return false;
                }
            }
            return true;
        }));
        ExtraCustomerCirclesView circles = find(main.getWindow().getDecorView(), ExtraCustomerCirclesView.class);
        String[] titles = { "话费充值", "宽带办理", "精选靓号", "手机早市", "酷炫配件" };
        Class<?>[] screens = { ReChargeMainActivity.class, BroadbandZoneActivity.class, FragmentInActivity.class,
                ProductInfoActivity.class, ProductInfoActivity.class };
        String[] products = { null, null, null, "P1003", "A3002" };
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], HomeCirclesManager.slots[i].title);
            if (i == 4) {
                // the last circle lies half past the window's right edge: a swipe brings it in
                swipeLeft(circles);
            }
            touchCircle(circles, i);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(titles[i], screens[i].getName(), started.getComponent().getClassName());
            assertEquals(titles[i], products[i], started.getStringExtra("ProductId"));
        }
    }
}
