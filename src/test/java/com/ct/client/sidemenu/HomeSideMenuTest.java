package com.ct.client.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.ct.client.common.webview.OnlineBusinessWebkitActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class HomeSideMenuTest {

    /** Taps the side menu's entry; returns the screen it starts. */
    private static <T extends Activity> T tap(MainActivity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        return Jobs.next(main, screen);
    }

    @Test
    public void theOrderEntriesOpenTheirScreens() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Jobs.idleUntil(() -> main.findViewById(R.id.iv_changeuser) != null);
        main.findViewById(R.id.iv_changeuser).performClick();
        assertTrue(Jobs.idleUntil(() -> main.findViewById(R.id.tv_text).isShown()));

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
    }
}
