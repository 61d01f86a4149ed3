/*
 * Checks that opening route 1000024 after a login shows ShareMapActivity with 分享 and 流量 texts, and
 * that touching a task opens a dialog whose button reads 分享.
 */
package com.ct.client.myinfo.points.happybeans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ShareMapActivityTest {

    @Test
    public void theShareTaskRouteShowsTheTasksOnTheMap() {
        ShareMapActivity map = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "1000024", ShareMapActivity.class);
        assertTrue(Jobs.idleUntil(() -> Screens.find(map.getWindow().getDecorView(), "分享") != null
                && Screens.find(map.getWindow().getDecorView(), "流量") != null));
        // a task's detail says what its button does
        ViewGroup tasks = (ViewGroup) map.findViewById(R.id.rlContent);
        // The last child of rlContent is the task touched, and the dialog checked is the one
        // ShadowDialog recorded most recently.
        Jobs.touch(tasks.getChildAt(tasks.getChildCount() - 1));
        assertEquals("分享", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnShare)).getText().toString());
    }
}
