package com.ct.client.registered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.zentarel.client.ForgetPwdActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServiceStandIn;
import support.Jobs;

/** Reset password from the login screen's 忘记密码 link, the number's own form (本网) or another network's (异网). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    /** Opens the reset screen from the login screen's link of that form. */
    private static ForgetPwdActivity open(int link) {
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        login.findViewById(link).performClick();
        return Jobs.next(login, ForgetPwdActivity.class);
    }

    /** Touches the field, as a user does before typing, and types the text. */
    private static void enter(Activity screen, int field, String text) {
        Jobs.touch(screen.findViewById(field));
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Asks the code for the number (confirming the number where the screen asks), enters it and the new password. */
    private static void reset(ForgetPwdActivity screen, String number, String password, boolean different) {
        enter(screen, different ? R.id.etPhoneNumDifferent : R.id.etPhoneNum, number);
        Jobs.touch(screen.findViewById(different ? R.id.btnGetCodeDifferent : R.id.btnGetCode));
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) {
            Jobs.touch(confirm.findViewById(R.id.bt_sure));
        }
        assertTrue(Jobs.idleUntil(() -> ServiceStandIn.smsCode(number) != null));
        enter(screen, different ? R.id.etCodeDifferent : R.id.etCode, ServiceStandIn.smsCode(number));
        enter(screen, different ? R.id.etNewPwdDifferent : R.id.etNewPwd, password);
        enter(screen, different ? R.id.etNewPwdAgainDifferent : R.id.etNewPwdAgain, password);
        Jobs.touch(screen.findViewById(different ? R.id.btnSumbitDifferent : R.id.btnSumbit));
    }

    @Test
    public void aLoggedOutResetSetsAPasswordThatLogsIn() {
        Jobs.startService();
        ForgetPwdActivity own = open(R.id.tvForgetPwd);
        reset(own, Jobs.FIRST, "654321", false);
        assertTrue(Jobs.idleUntil(own::isFinishing));
        assertEquals("密码重置成功", Jobs.toast());
        ForgetPwdActivity other = open(R.id.tvForgetPwdDifferentNetWork);
        reset(other, Jobs.SECOND, "xyz98765", true);
        assertTrue(Jobs.idleUntil(other::isFinishing));

        Jobs.loginAs(Jobs.FIRST, "654321");
        assertEquals(Jobs.FIRST, MyApplication.commManager.phoneNumber);
        Jobs.loginAs(Jobs.SECOND, "xyz98765");
        assertEquals(Jobs.SECOND, MyApplication.commManager.phoneNumber);
    }

    @Test
    public void aNumberThatIsNotRegisteredUnderItsRealNameIsRefused() {
        Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertTrue(Jobs.idleUntil(() -> !MyApplication.commManager.realNameVerified));
        // the login saved the number as the operator's own, so the screen now takes it in the own form
        ForgetPwdActivity screen = open(R.id.tvForgetPwd);
        reset(screen, Jobs.SECOND, "xyz98765", false);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("尊敬的18600000002尚未实名登记，根据国家规定需完成实名登记后才能办理业务。",
                ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        Jobs.touch(notice.findViewById(R.id.bt_sure));
        assertFalse("its 确定 closes the notice", notice.isShowing());
        assertFalse(screen.isFinishing());
        // its title bar's back arrow leaves the screen
        Jobs.touch(screen.findViewById(R.id.back_button));
        assertTrue(screen.isFinishing());
    }
}
