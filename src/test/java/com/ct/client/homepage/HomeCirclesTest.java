package com.ct.client.homepage;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class HomeCirclesTest {

    /**
     * The circles' data is static, so a login in an earlier test of this JVM leaves it filled; and earlier top-ups
     * change the service's figures: start both afresh.
     */
    @Before
    public void startAfresh() {
        Arrays.fill(HomeCirclesManager.slots, null);
        ServiceStandIn.stop();
        ServiceStandIn.start();
    }

    private static String shown(int slot) {
        HomeCirclesManager.CircleSlot circle = HomeCirclesManager.slots[slot];
        return circle.title + " " + circle.value + "/" + circle.detail;
    }

    @Test
    public void theOwnNetworkUserSeesTheFiguresOfItsNumber() {
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        Jobs.idleUntil(() -> shown(1).equals("话费余额 56.32/88.5") && shown(4).startsWith("积分 2680"));

        assertEquals("剩余语音 300/182", shown(0));
        assertEquals("话费余额 56.32/88.5", shown(1));
        assertEquals("剩余短信 100/93", shown(2));
        assertEquals("积分 2680/120", shown(4));
    }

    @Test
    public void theOtherNetworkUserSeesTheOffersInsteadOfFigures() {
        Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Jobs.idleUntil(() -> "话费充值".equals(HomeCirclesManager.slots[0].title));

        assertEquals("话费充值 null/null", shown(0));
        assertEquals("宽带办理 null/null", shown(1));
    }
}
