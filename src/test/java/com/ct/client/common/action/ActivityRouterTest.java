/*
 * Drives ActivityRouter from a bare Activity and reads the intent it started through Robolectric's
 * shadow. A screen code starts its activity, and an action code runs its LaunchAction. Every entry
 * of the router's private static route table is opened by reflection, and fragment or unknown
 * codes start nothing.
 */
package com.ct.client.common.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityRouterTest {

    /**
     * A plain Activity hosts the router, so any intent started comes from navigate alone.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees only what
     * its own navigate started, or null.
     */
    private Intent open(String code) {
        new ActivityRouter(host, code).navigate();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aScreenCodeStartsItsScreen() {
        assertEquals(BirthRemindActivity.class.getName(), open("50002").getComponent().getClassName());
    }

    @Test
    public void everyCodeOfTheTableOpensItsScreenOrRunsItsAction() throws Exception {
        // The instance is dropped. It is built so that whatever its construction sets up has run
        // before reflection reads the static field with table.get(null).
        new ActivityRouter(host, "10001");
        Field table = ActivityRouter.class.getDeclaredField("routes");
        table.setAccessible(true);
        for (Object entry : (List<?>) table.get(null)) {
            ActivityRouter.RouteEntry route = (ActivityRouter.RouteEntry) entry;
            // A class that is not an Activity is a fragment and must start nothing. An Activity
            // class must be the started component. A LaunchAction only has to run without
            // throwing. Entries with any other target are passed over.
            if (route.target instanceof Class && !Activity.class.isAssignableFrom((Class<?>) route.target)) {
                // a fragment class (80001-80003 and the "F" codes) is no screen to start
                assertNull(route.code, open(route.code));
            } else if (route.target instanceof Class) {
                Intent started = open(route.code);
                // The route code is the message, so a failure names the code.
                assertEquals(route.code, ((Class<?>) route.target).getName(),
                        started.getComponent().getClassName());
            } else if (route.target instanceof LaunchAction) {
                open(route.code);
            }
        }
    }

    @Test
    public void anActionCodeRunsItsAction() {
        Intent orders = open("20005");
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // Code 20005 is an action, yet it starts MyOrderListActivity with a HashMap extra "map"
        // whose "title" is 所有订单.
        assertEquals("所有订单", ((HashMap<?, ?>) orders.getSerializableExtra("map")).get("title"));
    }

    @Test
    public void fragmentAndUnknownCodesStartNothing() {
        assertNull(open("F00001"));
        // The fragment code shows a toast that names the code after 未知跳转类型:.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("未知跳转类型:F00001", toast.getText().toString());
        // Code 99999 has no target at all: hasTarget is false, and navigate starts nothing.
        assertFalse(new ActivityRouter(host, "99999").hasTarget());
        assertNull(open("99999"));
    }
}
