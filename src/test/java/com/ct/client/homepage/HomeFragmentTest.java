package com.ct.client.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ct.client.homepage.HomeCirclesManager.CircleSlot;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void anotherNetworksCirclesOfferTheServicesOfTheirAds() {
        Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> HomeCirclesManager.slots[0] != null && "30001".equals(HomeCirclesManager.slots[0].link)));
        assertEquals("话费充值", HomeCirclesManager.slots[0].title);
        assertEquals("宽带办理", HomeCirclesManager.slots[1].title);
    }
}
