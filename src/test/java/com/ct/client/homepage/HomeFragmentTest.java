package com.ct.client.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.ct.client.common.FragmentInActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.homepage.HomeCirclesManager.CircleSlot;
import com.ct.client.more.BroadbandZoneActivity;
import com.ct.client.promotion.phone.ProductInfoActivity;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.widget.wheelmenu.ShanMenu;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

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
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> HomeCirclesManager.slots[0] != null && "182".equals(HomeCirclesManager.slots[0].detail)
                && "56.32".equals(HomeCirclesManager.slots[1].value) && "2680".equals(HomeCirclesManager.slots[4].value)));
        assertEquals("剩余语音 300/182分钟", shown(0));
        assertEquals("话费余额 56.32/88.5元", shown(1));
        assertEquals("剩余短信 100/93条", shown(2));
        assertEquals("剩余流量 1G/612.5MB", shown(3));
        assertEquals("本月剩余612.5M", HomeCirclesManager.slots[3].statusDesc);
    }

    @Test
    public void eachEntryOfTheFanMenuOpensAScreen() {
        // the first main screen of a process, as at a start (an earlier test of this JVM leaves the flag set)
        MyApplication.keepActivities = false;
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the login started
        }
        // the fan under the circles draws each entry's label under its icon: a touch on the icon, just above the label
        ShanMenu fan = (ShanMenu) main.findViewById(R.id.shan);
        Canvas canvas = new Canvas(Bitmap.createBitmap(fan.getWidth(), fan.getHeight(), Bitmap.Config.ARGB_8888));
        fan.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        int[] at = new int[2];
        fan.getLocationInWindow(at);
        assertEquals(5, drawn.getTextHistoryCount());
        for (int i = 0; i < 5; i++) {
            ShadowCanvas.TextHistoryEvent label = drawn.getDrawnTextEvent(i);
            Jobs.touchAt(fan.getRootView(), at[0] + label.x, at[1] + label.y - 30);
            assertNotNull(label.text, shadowOf(main).getNextStartedActivity());
        }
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
            circles.onItemClicked(i);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(titles[i], screens[i].getName(), started.getComponent().getClassName());
            assertEquals(titles[i], products[i], started.getStringExtra("ProductId"));
        }
    }
}
