package com.ct.client.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.common.webview.OnlineBusinessWebkitActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SplashActivity;
import com.zentarel.client.SwitchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class HomeSideMenuTest {

    /** Taps the side menu's entry; returns the screen it starts. */
    private static <T extends Activity> T tap(MainActivity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        return Jobs.next(main, screen);
    }

    /** Whether each text under view is laid out at a height that shows it. */
    private static boolean labelsShown(android.view.View view) {
        if (!view.isShown()) {
            return true;
        }
        if (view instanceof TextView) {
            return view.getHeight() > 0 && ((TextView) view).length() > 0;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (!labelsShown(((android.view.ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theOrderEntriesOpenTheirScreens() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Jobs.idleUntil(() -> main.findViewById(R.id.iv_changeuser) != null);
        Jobs.touch(main.findViewById(R.id.iv_changeuser));
        assertTrue(Jobs.idleUntil(() -> main.findViewById(R.id.tv_text).isShown()));
        // the menu opens at its top: each circle's label shows under it, and the switch-user icon opens the login
        android.view.ViewGroup circles = (android.view.ViewGroup) main.findViewById(R.id.layoutUserChannel);
        assertTrue(Jobs.idleUntil(() -> circles.getChildCount() >= 4 && labelsShown(circles)));
        Jobs.touch(main.findViewById(R.id.iv_switch_user));
        Jobs.next(main, SwitchUserActivity.class);

        Activity all = tap(main, R.id.tv_text, MyOrderListActivity.class);
        assertEquals("所有订单", ((TextView) all.findViewById(R.id.title)).getText().toString());
        assertFalse(all.isFinishing());

        Activity quick = tap(main, R.id.tv_quickorder, QuickOrderActivity.class);
        assertFalse(quick.isFinishing());

        // the top-up orders are a web page whose address carries a ticket asked from the service
        Activity topUps = tap(main, R.id.tv_topuporder, OnlineBusinessWebkitActivity.class);
        WebView page = (WebView) topUps.findViewById(R.id.webview);
        assertTrue(Jobs.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null));
        String address = shadowOf(page).getLastLoadedUrl();
        assertTrue(address, address.startsWith("http://orders.example:9092/map/singlepoint.do?ordercategory=2&ticket="));
        assertFalse(address, address.contains("$ticket$"));
        assertFalse(topUps.isFinishing());
        // its title bar's back control leaves the page, which has no page to go back to
        Jobs.idleUntil(() -> topUps.findViewById(R.id.back_button).isLaidOut());
        Jobs.touch(topUps.findViewById(R.id.back_button));
        assertTrue(topUps.isFinishing());
    }

    @Test
    public void afterAnAutoLoginAtTheNextStartTheMenuGreetsTheUserByName() {
        MainActivity first = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD, true);
        TextView greeting = (TextView) first.findViewById(R.id.tv_welecome_msg);
        assertTrue(Jobs.idleUntil(() -> "张小明,您好!".equals(greeting.getText().toString())));

        // the next start: the session in memory is gone, what the login stored stays
        MyApplication.commManager.loggedIn = false;
        MyApplication.commManager.phoneNumber = null;
        MyApplication.commManager.custName = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) {
            notice.findViewById(R.id.bt_sure).performClick();
        }
        // custInfo answers during the splash, before the main screen listens
        assertTrue(Jobs.idleUntil(() -> MyApplication.commManager.custName != null));
        MainActivity main = Jobs.next(splash, MainActivity.class);
        assertEquals("张小明,您好!", ((TextView) main.findViewById(R.id.tv_welecome_msg)).getText().toString());
    }
}
