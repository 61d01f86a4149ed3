/*
 * Robolectric tests of the main screen's tab bar, the guide shown on first start, and the home
 * tab's toggle. tap touches a tab, runs the main looper so the fragment transaction is applied,
 * and returns the first visible fragment in the manager. The tests then check that fragment's
 * type. The service is started before each test.
 */
package com.zentarel.client;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.ct.client.homepage.HomeCirclesManager;
import com.ct.client.homepage.HomeFragment;
import com.ct.client.homepage.HomeGoFragment;
import com.ct.client.promotion.PromotionFragment;
import com.ct.client.recharge.RechargeMainFragment;
import com.ct.client.selfservice2.QueryCatelogFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startService() {
        Jobs.startService();
    }

    private static Fragment tap(MainActivity main, int tab) {
        Jobs.touch(main.findViewById(tab));
        // Fragment transactions run on the main looper, so it is drained before the visible
        // fragment is looked for. Without this, the previous tab's fragment could be the one
        // found.
        ShadowLooper.idleMainLooper();
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (shown.isVisible()) {
                return shown;
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tap(main, R.id.tab_query) instanceof QueryCatelogFragment);
        assertTrue(tap(main, R.id.tab_mall) instanceof RechargeMainFragment);
        assertTrue(tap(main, R.id.tab_promotion) instanceof PromotionFragment);
        Fragment more = tap(main, R.id.tab_more);
        assertTrue(String.valueOf(more), more instanceof MoreFragment && more.isVisible());
    }

    @Test
    public void theFirstStartShowsTheGuideWithADotForEachPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserGuideActivity guide = Jobs.next(main, UserGuideActivity.class);
        android.view.ViewGroup dots = (android.view.ViewGroup) guide.findViewById(R.id.ll_points);
        // Waits for layout as well as for the dots. The last dot having a height means it was
        // measured, and the row's bottom within the decor view's height means the dots fit in the
        // window.
        assertTrue(Jobs.idleUntil(() -> dots.getChildCount() == 4 && dots.getChildAt(3).getHeight() > 0
                && dots.getBottom() <= guide.getWindow().getDecorView().getHeight()));
    }

    @Test
    public void theHomeTabsSwitchTurnsTheHomeBetweenItsCirclesAndGo() {
        // logged out (the circles' data is static: none, as at a start), then logged in
        Arrays.fill(HomeCirclesManager.slots, null);
        // The slots were cleared just before, so this start has no circle data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each touch on home switches between HomeGoFragment and HomeFragment, first while logged
        // out and again after login.
        assertTrue(tap(main, R.id.tab_home) instanceof HomeGoFragment);
        assertTrue(tap(main, R.id.tab_home) instanceof HomeFragment);
        main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        assertTrue(tap(main, R.id.tab_home) instanceof HomeGoFragment);
        assertTrue(tap(main, R.id.tab_home) instanceof HomeFragment);
    }
}
