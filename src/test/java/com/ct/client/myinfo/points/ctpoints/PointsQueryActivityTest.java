/*
 * Tests the points query screen, opened by route code 10005 after a login. For the first account
 * it expects 2680 points, 120 expiring and 1000 used this month. A second login in the same test
 * must show the second account's own 860 and 600, so the first account's figures must not linger.
 */
package com.ct.client.myinfo.points.ctpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PointsQueryActivityTest {

    private static PointsQueryActivity openPoints(String number, String password) {
        return Jobs.open(Jobs.loginAs(number, password), "10005", PointsQueryActivity.class);
    }

    @Test
    public void thePointsRouteShowsTheAccountsPointsAndThoseExpiring() {
        PointsQueryActivity points = openPoints(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        // The total arrives after the screen opens, so the test waits for it before reading the
        // other figures.
        assertTrue(Jobs.idleUntil(() -> Screens.find(points.getWindow().getDecorView(), "2680") != null));
        assertNotNull(Screens.find(points.getWindow().getDecorView(), "120 分"));
        // 本月已用: this month's exchange (1000), not the one of four months ago
        assertEquals("1000", ((TextView) points.findViewById(R.id.points_used_text)).getText().toString());
    }

    @Test
    public void afterSwitchingAccountsTheOtherAccountSeesItsOwnPoints() {
        PointsQueryActivity first = openPoints(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> Screens.find(first.getWindow().getDecorView(), "2680") != null));
        PointsQueryActivity points = openPoints(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        // It waits for 860 specifically, so the first account's 2680 still on screen cannot
        // satisfy the wait.
        assertTrue(Jobs.idleUntil(() -> Screens.find(points.getWindow().getDecorView(), "860") != null));
        assertEquals("600", ((TextView) points.findViewById(R.id.points_used_text)).getText().toString());
    }
}
