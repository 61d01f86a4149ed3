/*
 * Stores login details with LoginUtils, then runs SplashLoginTask.login as at start. With the
 * auto-login flag set, it logs in and fills the static MyApplication.commManager with the login
 * state, number, user id and province. With the flag clear, login returns false and the user stays
 * logged out.
 */
package com.ct.client.communication.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ct.client.common.LoginUtils;
import com.ct.client.common.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startService() {
        Jobs.startService();
    }

    @Test
    public void aStoredAutoLoginLogsTheUserInAgainAtTheStart() {
        // The fourth argument, true here and false in the other test, is the auto-login flag the
        // two tests differ by; the fifth stays false in both.
        LoginUtils.saveLogin(context, "13300000001", "123456", true, false);
        assertTrue(new SplashLoginTask(context).login());
        // The login's result is read from the static MyApplication.commManager, not from the task.
        assertTrue(MyApplication.commManager.loggedIn);
        assertEquals("13300000001", MyApplication.commManager.phoneNumber);
        assertEquals("200000001", MyApplication.commManager.userId);
        assertEquals("北京", MyApplication.commManager.provinceName);
    }

    @Test
    public void withoutAutoLoginTheUserStaysAGuest() {
        LoginUtils.saveLogin(context, "13300000001", "123456", false, false);
        // The number and password are stored as before, yet login returns false without the flag.
        assertFalse(new SplashLoginTask(context).login());
        assertFalse(MyApplication.commManager.loggedIn);
    }
}
