package com.ct.client.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.zentarel.client.R;
import com.zentarel.client.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlowWidgetTest.ShadowProviderUpdates.class)
public class FlowWidgetTest {

    /** Robolectric's widget manager lacks the update by provider that the widget sends: it goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ShadowProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** The widget placed on a home screen at its provider's smallest size, 250x110dp. */
    private static View placed(View widget) {
        if (widget.getParent() == null) {
            android.app.Activity home = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
            float dp = home.getResources().getDisplayMetrics().density;
            android.widget.FrameLayout screen = new android.widget.FrameLayout(home);
            screen.addView(widget, new android.widget.FrameLayout.LayoutParams((int) (250 * dp), (int) (110 * dp)));
            home.setContentView(screen);
            Jobs.idleUntil(() -> widget.getHeight() > 0);
        }
        return widget;
    }

    /** The widget's fee, balance, percent and data used of the total, as it shows them now. */
    private static String shown(AppWidgetManager widgets, int id) {
        View widget = shadowOf(widgets).getViewFor(id);
        return text(widget, R.id.tel_fee) + " " + text(widget, R.id.balance) + " " + text(widget, R.id.progress_text) + " "
                + text(widget, R.id.used);
    }

    /** Waits until the widget shows these figures from a login of its own, with the kept password (new session, loginType 3). */
    private static void assertShows(AppWidgetManager widgets, int id, String appToken, String figures) {
        Jobs.idleUntil(() -> figures.equals(shown(widgets, id)) && !appToken.equals(MyApplication.commManager.token));
        assertEquals(figures, shown(widgets, id));
        assertNotEquals(appToken, MyApplication.commManager.token);
        assertEquals(3, MyApplication.commManager.loginType);
    }

    /** Taps the widget's launch button and checks that the next screen started (earlier ones passed over) is the app's start screen. */
    private static void assertLaunchOpensStartScreen(Application app, AppWidgetManager widgets, int id) {
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        Jobs.touch(placed(shadowOf(widgets).getViewFor(id)).findViewById(R.id.launch_button));
        Intent[] started = new Intent[1];
        assertTrue(Jobs.idleUntil(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(new ComponentName(app, SplashActivity.class), started[0].getComponent());
    }

    @Test
    public void afterAnAutoLoginTheWidgetLogsInShowsTheNumbersUsageAndOpensTheApp() throws Exception {
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD, true);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // the receiver names its provider info, whose first layout the widget is placed with
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(new ComponentName(app, FlowWidget.class), PackageManager.GET_META_DATA);
        XmlResourceParser provider = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        while (provider.next() != XmlPullParser.START_TAG) {
        }
        int layout = provider.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        assertEquals(R.layout.widget, layout);

        String appToken = MyApplication.commManager.token;
        int id = shadowOf(widgets).createWidget(FlowWidget.class, layout);
        assertShows(widgets, id, appToken, "88.50 56.32 49% 611.50MB/1224.00MB");

        // the other number logs in with 自动登录; the widget's refresh shows that number's own figures
        Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD, true);
        appToken = MyApplication.commManager.token;
        Jobs.touch(placed(shadowOf(widgets).getViewFor(id)).findViewById(R.id.refresh_button));
        assertShows(widgets, id, appToken, "127.30 23.80 25% 512.00MB/2048.00MB");

        // its tap opens the app's start screen
        assertLaunchOpensStartScreen(app, widgets, id);
    }

    @Test
    public void openingTheAppFromTheWidgetKeepsTheFiguresItShows() throws Exception {
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD, true);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        String appToken = MyApplication.commManager.token;
        int id = shadowOf(widgets).createWidget(FlowWidget.class, R.layout.widget);
        assertShows(widgets, id, appToken, "88.50 56.32 49% 611.50MB/1224.00MB");

        // its tap opens the app's start screen; turned with the phone, the widget still shows the same figures
        assertLaunchOpensStartScreen(app, widgets, id);
        shadowOf(widgets).reconstructWidgetViewAsIfPhoneWasRotated(id);
        assertEquals("88.50 56.32 49% 611.50MB/1224.00MB", shown(widgets, id));
    }
}
