/*
 * Tests a push service under Robolectric by logging in through the Jobs helpers, building the
 * service and following what it starts. The first test fires the service's push alarm, waits for
 * the message screen and taps through it. The second checks that the service logs in on start with
 * the account and password kept by an auto-login. The third checks that it skips the login when
 * none is kept. Each test logs in first, because the service reads the account state that
 * MyApplication.commManager holds.
 */
package com.ct.client.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.recommend.GetRecomAwardsActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MsgServiceTest {

    /** Fires the push alarm that the service set, as the alarm manager would. */
    static void firePushAlarm(MsgService service) throws Exception {
        AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        // Scans every alarm the shadow alarm manager holds and fires only the first whose pending
        // intent carries the PUSH_START action.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if ("PUSH_START".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
                return;
            }
        }
        // Reached only when no scheduled alarm matches, so a test that needs the alarm fails here
        // instead of waiting in vain.
        throw new AssertionError("no push alarm set");
    }

    @Test
    public void aPushMessageOpensItsScreen() throws Exception {
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // create() must have scheduled the PUSH_START alarm, or firePushAlarm throws.
        MsgService service = Robolectric.buildService(MsgService.class).create().get();
        firePushAlarm(service);
        // One-element array, because the polling lambda can capture only effectively final locals
        // but must hand the found intent back.
        Intent[] shown = new Intent[1];
        assertTrue(Jobs.idleUntil(() -> {
            // Each poll drains the queue of started activities, and getNextStartedActivity removes
            // what it returns. Other screens are dropped, and the loop ends once a match is held
            // or the queue is empty.
            for (Intent next = shadowOf(app).getNextStartedActivity(); shown[0] == null && next != null; next = shadowOf(app).getNextStartedActivity()) {
                // A non-matching intent sets null again, so only a ShowPushMsgActivity intent ends
                // the loop and the wait.
                shown[0] = next.getComponent().getClassName().equals(ShowPushMsgActivity.class.getName()) ? next : null;
            }
            return shown[0] != null;
        }));

        // Built from the captured intent, so the screen gets the push's extras and can show its
        // title.
        ShowPushMsgActivity message = Robolectric.buildActivity(ShowPushMsgActivity.class, shown[0]).setup().get();
        assertEquals("领奖提醒", ((TextView) message.findViewById(R.id.tv_title)).getText().toString());
        Jobs.touch(message.findViewById(R.id.bt_yes));
        // Reads the message activity's own queue of started activities, not the application's.
        Intent target = shadowOf(message).getNextStartedActivity();
        assertNotNull(target);
        assertEquals(GetRecomAwardsActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void afterAnAutoLoginThePushServiceLogsInWithTheKeptPassword() {
        // Two accounts in turn show that the kept credentials follow each login and are not left
        // over from the first.
        String[][] accounts = { { Jobs.FIRST, Jobs.FIRST_PASSWORD }, { Jobs.SECOND, Jobs.SECOND_PASSWORD } };
        for (String[] account : accounts) {
            // The true argument is what separates this login from the one at 82, whose service
            // skips the login.
            Jobs.loginAs(account[0], account[1], true);
            // Token before the service runs; appToken must be non-null for the comparison below.
            String appToken = MyApplication.commManager.token;
            // the push build's service logs in as it starts, off the main thread
            Robolectric.buildService(MsgService.class).create().startCommand(0, 1);
            // Polls until the service's login has replaced the token, and fails if it never does.
            assertTrue(Jobs.idleUntil(() -> !appToken.equals(MyApplication.commManager.token)));
            assertEquals(3, MyApplication.commManager.loginType);
            assertEquals(account[0], MyApplication.commManager.phoneNumber);
            assertEquals(account[1], MyApplication.commManager.password);
        }
    }

    @Test
    public void withoutAKeptPasswordThePushServiceSendsNoLogin() throws Exception {
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        MsgService service = Robolectric.buildService(MsgService.class).create().get();
        // doLogin is called directly and synchronously, so its return value can be checked without
        // idling the looper.
        assertEquals(MsgService.LoginState.SKIP, service.doLogin());
    }
}
