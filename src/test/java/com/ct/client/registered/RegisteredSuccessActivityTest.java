package com.ct.client.registered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ct.client.common.LoginUtils;
import com.ct.client.common.MyApplication;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class RegisteredSuccessActivityTest {

    @Test
    public void theSuccessPagesLoginLeavesTheNewUserLoggedIn() {
        Jobs.startService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the password screen's last step, once the service has taken the registration
        RegisteredSuccessActivity.start(main, Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Activity success = Jobs.next(main, RegisteredSuccessActivity.class);

        Jobs.touch(success.findViewById(R.id.btnLogin));
        assertTrue(Jobs.idleUntil(success::isFinishing));
        assertEquals("登录成功!",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
        assertTrue(MyApplication.commManager.isLoggedIn());
        assertEquals(Jobs.SECOND, LoginUtils.getFirstLoginInfo(success).getPhoneNum());
    }
}
