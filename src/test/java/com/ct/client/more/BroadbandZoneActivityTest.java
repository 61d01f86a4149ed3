/*
 * Robolectric test that logs the second account in, opens the broadband zone by code 1000011, and
 * waits until its window shows both the balance tile and the coverage-query tile.
 */
package com.ct.client.more;

import static org.junit.Assert.assertTrue;

import com.ct.client.selfservice.QueryJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class BroadbandZoneActivityTest {
    @Test
    public void theZoneShowsItsTiles() {
        BroadbandZoneActivity zone = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "1000011", BroadbandZoneActivity.class);
        // Both labels are searched for in the whole decor view, so each check holds wherever the
        // tile sits in the window's tree.
        assertTrue(Jobs.idleUntil(() -> QueryJobsTest.shows(zone.getWindow().getDecorView(), "宽带余额")
                && QueryJobsTest.shows(zone.getWindow().getDecorView(), "宽带覆盖查询")));
    }
}
