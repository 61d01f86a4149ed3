/*
 * Checks that the guide mask opened over the login screen closes after one tap on its content, and
 * that a later login screen does not open it again.
 */
package com.ct.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.zentarel.client.MainActivity;
import com.zentarel.client.SwitchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class CommMaskActivityTest {

    @Test
    public void theLoginMaskClosesOnATap() {
        Jobs.startService();
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        Intent shown = null;
        // Drains every activity the login screen started and keeps the last one that is
        // CommMaskActivity, since other screens may start alongside it.
        for (Intent next = shadowOf(login).getNextStartedActivity(); next != null; next = shadowOf(login).getNextStartedActivity()) {
            shown = next.getComponent().getClassName().equals(CommMaskActivity.class.getName()) ? next : shown;
        }
        assertEquals(CommMaskActivity.class.getName(), shown.getComponent().getClassName());

        // Builds the mask from the same intent, so it gets the extras the login screen sent.
        Activity mask = Robolectric.buildActivity(CommMaskActivity.class, shown).setup().get();
        assertFalse(mask.isFinishing());
        ((ViewGroup) mask.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // isFinishing becomes true once finish() has been called, which the tap must trigger.
        assertTrue(mask.isFinishing());
        // shown once only
        Activity again = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        // A second login screen must start no mask among any of the activities it launches.
        for (Intent next = shadowOf(again).getNextStartedActivity(); next != null; next = shadowOf(again).getNextStartedActivity()) {
            assertFalse(next.getComponent().getClassName().equals(CommMaskActivity.class.getName()));
        }
    }
}
