/*
 * Robolectric test of the More tab's wheel menu. Touching its slots by angle opens the
 * online-service page and the number-location screen. The location screen is then checked with a
 * number that is too short and with a full one. ask types a number and touches the lookup button.
 */
package com.zentarel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.common.webview.OnlineServiceActivity;
import com.ct.client.more.MoreWheelTest;
import com.ct.client.selfservice.support.LocationActivity;
import com.ct.client.selfservice.support.LocationResultActivity;
import com.ct.client.widget.wheelmenu.WheelMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private static void ask(Activity location, String number) {
        ((EditText) location.findViewById(R.id.et_phone_num)).setText(number);
        Jobs.touch(location.findViewById(R.id.bt_location));
    }

    @Test
    public void theWheelsServiceAndLocationEntriesOpenTheirScreens() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Jobs.touch(main.findViewById(R.id.tab_more));
        // The More fragment arrives after the tab touch, so the content container is polled for it
        // before its views are read.
        assertTrue(Jobs.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MoreFragment));
        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);

        // a touch on the wheel's 在线客服 slot: the chat page of the user's own city
        WheelMenu wheel = (WheelMenu) more.getView().findViewById(R.id.gv_funcs).findViewById(R.id.wheel);
        // angleOf gives the angle of slot index 2, and touchSlot touches the wheel at that angle.
        MoreWheelTest.touchSlot(wheel, MoreWheelTest.angleOf(wheel, 2));
        Activity service = Jobs.next(main, OnlineServiceActivity.class);
        WebView page = (WebView) service.findViewById(R.id.webview);
        assertTrue(Jobs.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null));
        // Only the fixed start of the URL, with its first query parameters, is compared, and the
        // rest is not checked.
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().startsWith("http://im.example/cw/?cid=8440100&uan=18600000002&"));
        assertFalse(service.isFinishing());

        // another network's wheel has 号码归属地 in its fourth slot
        MoreWheelTest.touchSlot(wheel, MoreWheelTest.angleOf(wheel, 3));
        Activity location = Jobs.next(main, LocationActivity.class);
        ask(location, "1330000");
        // The toast uses a custom view, so its text is read from that view's tv_content.
        assertEquals(location.getString(R.string.phonenum_no_enough),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
        // Eleven digits pass the length check and start the result screen.
        ask(location, "13300000001");
        Activity result = Jobs.next(location, LocationResultActivity.class);
        String found = ((TextView) result.findViewById(R.id.tv_location)).getText().toString();
        assertTrue(found, found.contains("北京"));
    }
}
