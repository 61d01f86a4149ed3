package com.ct.client.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ct.client.common.PreferenceUtil;
import com.zentarel.client.R;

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

    @Test
    public void theWidgetShowsTheLoggedInUsersUsage() throws Exception {
        Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        // credentials kept as the widget's auto-login reads them (the login screen keeps them in LoginUtils' list)
        PreferenceUtil.savePassword(app, Jobs.SECOND_PASSWORD);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // the receiver names its provider info, whose first layout the widget is placed with
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(new ComponentName(app, FlowWidget.class), PackageManager.GET_META_DATA);
        XmlResourceParser provider = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        while (provider.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("appwidget-provider", provider.getName());
        int layout = provider.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        assertEquals(R.layout.widget, layout);

        int id = shadowOf(widgets).createWidget(FlowWidget.class, layout);
        assertTrue(Jobs.idleUntil(() -> text(shadowOf(widgets).getViewFor(id), R.id.tel_fee).length() > 0
                && text(shadowOf(widgets).getViewFor(id), R.id.progress_text).length() > 0));
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals("127.30", text(widget, R.id.tel_fee));
        assertEquals("23.80", text(widget, R.id.balance));
        assertEquals("25%", text(widget, R.id.progress_text));
    }
}
