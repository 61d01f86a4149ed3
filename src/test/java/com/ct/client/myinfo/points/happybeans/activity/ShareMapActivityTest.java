package com.ct.client.myinfo.points.happybeans.activity;

import static org.junit.Assert.assertTrue;

import com.ct.client.myinfo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ShareMapActivityTest {

    @Test
    public void theShareTaskRouteShowsTheTasksOnTheMap() {
        ShareMapActivity map = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "1000024", ShareMapActivity.class);
        assertTrue(Jobs.idleUntil(() -> Screens.find(map.getWindow().getDecorView(), "分享") != null
                && Screens.find(map.getWindow().getDecorView(), "流量") != null));
    }
}
