/*
 * Registers a number the service does not know yet and logs in with it from the success page. From
 * the login screen it touches the user-type view and then Register. On the number check screen it
 * types the number, ticks the box, asks for a code and confirms the dialog. The code that
 * ServiceStandIn recorded for the number is then submitted. The password screen takes the same
 * password twice. The success page's login must finish that page, show the 登录成功! toast, leave the
 * manager logged in, and store NEW as the first login's number.
 */
package com.ct.client.registered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.common.LoginUtils;
import com.ct.client.common.MyApplication;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class RegisteredSuccessActivityTest {

    /** A number of another network that the service does not know yet. */
    private static final String NEW = "13800000003";

    @Test
    public void aNumberRegisteredWithItsSmsCodeLogsInFromTheSuccessPage() {
        Jobs.startService();
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        Jobs.touch(login.findViewById(R.id.tvUserType));
        Jobs.touch(login.findViewById(R.id.btnRegister));
        CheckRegPhoneNumActivity check = Jobs.next(login, CheckRegPhoneNumActivity.class);
        ((EditText) check.findViewById(R.id.etPhoneNum)).setText(NEW);
        Jobs.touch(check.findViewById(R.id.cb));
        Jobs.touch(check.findViewById(R.id.btnGetCode));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's button is touched only once laid out, so the touch lands on a
        // measured view.
        Jobs.idleUntil(confirm.findViewById(R.id.bt_sure)::isLaidOut);
        Jobs.touch(confirm.findViewById(R.id.bt_sure));
        // The code exists only after the confirmed request has reached the service, so it is read
        // only after this wait succeeds.
        assertTrue(Jobs.idleUntil(() -> ServiceStandIn.smsCode(NEW) != null));
        ((EditText) check.findViewById(R.id.etCode)).setText(ServiceStandIn.smsCode(NEW));
        Jobs.touch(check.findViewById(R.id.btnSumbit));
        SetPwdActivity password = Jobs.next(check, SetPwdActivity.class);
        ((EditText) password.findViewById(R.id.etPwd)).setText("qwe12345");
        ((EditText) password.findViewById(R.id.etAgainPhoenNum)).setText("qwe12345");
        Jobs.touch(password.findViewById(R.id.btnSumbit));
        // The success page is reached only if both password fields hold the same text.
        Activity success = Jobs.next(password, RegisteredSuccessActivity.class);

        Jobs.touch(success.findViewById(R.id.btnLogin));
        assertTrue(Jobs.idleUntil(success::isFinishing));
        // The toast's text is read from the tv_content view of its custom view, not from the toast
        // itself.
        assertEquals("登录成功!",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
        assertTrue(MyApplication.commManager.isLoggedIn());
        // The number just registered must be the one stored as the first login's.
        assertEquals(NEW, LoginUtils.getFirstLoginInfo(success).getPhoneNum());
    }
}
