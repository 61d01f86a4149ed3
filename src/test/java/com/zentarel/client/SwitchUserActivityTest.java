package com.zentarel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.registered.CheckRegPhoneNumActivity;
import com.ct.client.widget.BaseDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SwitchUserActivityTest {

    /**
     * The same number as Jobs.FIRST. The password tests use it with 123456 as the right password.
     */
    private static final String NUMBER = "13300000001";

    /** The main screen, from which the login screen is opened. */
    private MainActivity main;
    /**
     * A separate activity built beside main, not started by it. Results such as the home page
     * title therefore show up on main through shared app state.
     */
    private SwitchUserActivity login;

    @Before
    public void open() {
        Jobs.startService();
        // main is built before the login screen because test 115 reads the greeting that a login
        // puts into main's title.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
    }

    /** Lets the login task talk to the service and deliver its result on the main thread. */
    private void waitUntilClosed() throws InterruptedException {
        // At most 100 rounds of 100 ms main-looper time plus a 50 ms real sleep, so the login
        // task's network thread can answer. The loop stops early once the login screen is
        // finishing and asserts nothing itself; callers check the outcome.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * setText fills the field directly, with no key events, so any input filtering on the field is
     * not exercised.
     */
    private void enter(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void aPasswordLoginShowsTheUserOnTheHomePage() throws Exception {
        enter(R.id.etMobileNum, NUMBER);
        enter(R.id.etPwd, "123456");
        login.findViewById(R.id.btnLog).performClick();
        waitUntilClosed();

        assertTrue(ShadowToast.showedToast("登录成功!"));
        assertTrue(login.isFinishing());
        assertTrue(MyApplication.commManager.isLoggedIn());
        assertEquals(NUMBER, MyApplication.commManager.phoneNumber);
        String greeting = ((TextView) main.findViewById(R.id.tv_title)).getText().toString();
        // The greeting is passed as the assertion message, so a failure shows the title that was
        // actually set.
        assertTrue(greeting, greeting.startsWith(NUMBER));
    }

    @Test
    public void aPasswordLoginOnADeviceWithoutMobileDataLogsTheUserIn() throws Exception {
        // a Wi-Fi-only tablet: the system knows no mobile network
        Shadows.shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        enter(R.id.etMobileNum, NUMBER);
        enter(R.id.etPwd, "123456");
        // A real touch rather than performClick, so the button must be laid out and not covered by
        // a loading dialog.
        Jobs.touch(login.findViewById(R.id.btnLog));
        waitUntilClosed();

        assertTrue(ShadowToast.showedToast("登录成功!"));
        assertTrue(MyApplication.commManager.isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersFailure() throws Exception {
        // a fresh data set, so this is the number's first failed try and the app shows it as a toast
        ServiceStandIn.stop();
        ServiceStandIn.start();
        enter(R.id.etMobileNum, NUMBER);
        enter(R.id.etPwd, "654321");
        login.findViewById(R.id.btnLog).performClick();
        // Waits for any toast at all, since a failed login does not finish the screen and
        // waitUntilClosed would run its full 100 rounds.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        assertEquals("密码错误，您已连续输错1次", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        assertTrue(!MyApplication.commManager.isLoggedIn());
    }

    @Test
    public void anSmsCodeLoginLogsTheUserIn() throws Exception {
        enter(R.id.etMobileNum, NUMBER);
        // tvRandomCode switches to the SMS-code form. btnGetRandomCode then asks for a code behind
        // a confirming dialog whose 确定 button is checked and touched.
        login.findViewById(R.id.tvRandomCode).performClick();
        login.findViewById(R.id.btnGetRandomCode).performClick();
        Jobs.touch(button(ShadowDialog.getLatestDialog(), R.id.bt_sure, "确定"));
        for (int i = 0; i < 100 && ServiceStandIn.smsCode(NUMBER) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        TextView telecomSend = login.findViewById(R.id.btnGetRandomCode);
        // The send button's text turning into a 重新发送( countdown shows that the app has handled the
        // send answer.
        assertTrue(Jobs.idleUntil(() -> telecomSend.getText().toString().startsWith("重新发送(")));
        enter(R.id.etPwd, ServiceStandIn.smsCode(NUMBER));
        login.findViewById(R.id.btnLog).performClick();
        waitUntilClosed();

        assertTrue(ShadowToast.showedToast("登录成功!"));
        assertTrue(login.isFinishing());
        assertEquals(NUMBER, MyApplication.commManager.phoneNumber);
    }

    @Test
    public void anotherNetworksNumberLogsInByTheCodeItsOwnFormSends() throws Exception {
        // tvUserType switches to the other-network form, whose fields and buttons all carry the
        // DifferentNetWork ids.
        Jobs.touch(login.findViewById(R.id.tvUserType));
        enter(R.id.etMobileNumDifferentNetWork, Jobs.SECOND);
        Jobs.touch(login.findViewById(R.id.tvRandomCodeDifferentNetWork));
        TextView send = login.findViewById(R.id.btnGetRandomCodeDifferentNetWork);
        Jobs.touch(send);
        Jobs.touch(button(ShadowDialog.getLatestDialog(), R.id.bt_sure, "确定"));

        assertTrue(Jobs.idleUntil(() -> send.getText().toString().startsWith("重新发送(")));
        enter(R.id.etPwdDifferentNetWork, ServiceStandIn.smsCode(Jobs.SECOND));
        Jobs.touch(login.findViewById(R.id.btnDifferentLog));
        waitUntilClosed();
        assertEquals(Jobs.SECOND, MyApplication.commManager.phoneNumber);
    }

    /** Back from the code form to the password form, another network's user types a password with letters and logs in. */
    @Test
    public void anotherNetworksPasswordWithLettersCanBeTypedAfterTheCodeForm() throws Exception {
        Jobs.touch(login.findViewById(R.id.tvUserType));
        enter(R.id.etMobileNumDifferentNetWork, Jobs.SECOND);
        Jobs.touch(login.findViewById(R.id.tvRandomCodeDifferentNetWork));
        // The second touch leaves the code form again, back to the password form the test means to
        // type into.
        Jobs.touch(login.findViewById(R.id.tvRandomCodeDifferentNetWork));
        EditText pwd = login.findViewById(R.id.etPwdDifferentNetWork);
        pwd.requestFocus();
        // The password is typed as virtual-keyboard key events rather than setText, so the field's
        // input type and filters decide which letters it keeps. For example, the letters in
        // Jobs.SECOND_PASSWORD would be dropped by a digits-only field.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(Jobs.SECOND_PASSWORD.toCharArray())) {
            pwd.dispatchKeyEvent(key);
        }

        // All characters must arrive before the login is tried; a shortened password would fail
        // later with a less clear cause.
        assertEquals(Jobs.SECOND_PASSWORD, pwd.getText().toString());
        Jobs.touch(login.findViewById(R.id.btnDifferentLog));
        waitUntilClosed();
        assertEquals(Jobs.SECOND, MyApplication.commManager.phoneNumber);
    }

    /** A telecom number met on another network's register page goes back to the telecom form, and the switch still leads to the other form. */
    @Test
    public void aTelecomNumberBackFromRegisteringKeepsTheFormSwitchInStep() throws Exception {
        Jobs.touch(login.findViewById(R.id.tvUserType));
        enter(R.id.etMobileNumDifferentNetWork, NUMBER);
        Jobs.touch(login.findViewById(R.id.btnRegister));
        // Jobs.next passes over other started screens, then pauses login and builds the register
        // screen from the intent login started.
        CheckRegPhoneNumActivity register = Jobs.next(login, CheckRegPhoneNumActivity.class);
        Jobs.touch(register.findViewById(R.id.btnGetCode));
        // The register screen's dialog for a telecom number offers 短信用户登录. Touching it finishes
        // the register screen with a result.
        Jobs.touch(button(ShadowDialog.getLatestDialog(), R.id.bt_sure, "短信用户登录"));
        assertTrue(Jobs.idleUntil(register::isFinishing));
        // The register screen was built apart from login, so its result code and intent are handed
        // to login by hand. They are matched to the intent login started for a result.
        Shadows.shadowOf(login).receiveResult(Shadows.shadowOf(login).peekNextStartedActivityForResult().intent,
                Shadows.shadowOf(register).getResultCode(), Shadows.shadowOf(register).getResultIntent());

        assertEquals(View.VISIBLE, login.findViewById(R.id.llLoginContext).getVisibility());
        // After the result, one more touch of the switch must lead to the other-network form,
        // showing that the switch's state followed the form change.
        Jobs.touch(login.findViewById(R.id.tvUserType));
        assertEquals(View.VISIBLE, login.findViewById(R.id.llLoginContextDifferentNetWork).getVisibility());
    }

    /** The dialog's button, once the dialog is shown and laid out, checked for the word it shows. */
    private static View button(Dialog dialog, int id, String word) {
        // The wait is bounded and its answer unchecked. A button still not laid out makes
        // Jobs.touch fail at 0 px later.
        Jobs.idleUntil(dialog.findViewById(id)::isLaidOut);
        // Checking the word confirms the latest dialog is the expected one, since several dialogs
        // share the bt_sure id.
        assertEquals(word, ((TextView) dialog.findViewById(id)).getText().toString());
        return dialog.findViewById(id);
    }

    @Test
    public void registerOnTheNotRegisteredDialogOpensTheRegisterScreen() throws Exception {
        // A number other than the two users in Jobs, for which the test waits for the
        // not-registered BaseDialog.
        enter(R.id.etMobileNum, "13312345678");
        enter(R.id.etPwd, "123456");
        Jobs.touch(login.findViewById(R.id.btnLog));
        assertTrue(Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog));
        // Drops the intents started so far so that getNextStartedActivity below answers with what
        // the 注册 button starts.
        Shadows.shadowOf(login).clearNextStartedActivities(); // the screen's own guide mask
        Jobs.touch(button(ShadowDialog.getLatestDialog(), R.id.bt_sure, "注册"));

        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CheckRegPhoneNumActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aChannelDialogSwitchesTheFormOnlyByItsChannelButton() throws Exception {
        Jobs.touch(login.findViewById(R.id.tvRandomCode));
        enter(R.id.etMobileNum, Jobs.SECOND);
        Jobs.touch(login.findViewById(R.id.btnGetRandomCode));
        // 特殊通道 moves the user to the other-network form and carries the typed number across, as
        // the asserts below check.
        Jobs.touch(button(ShadowDialog.getLatestDialog(), R.id.bt_sure, "特殊通道"));

        View otherNetworkForm = login.findViewById(R.id.llLoginContextDifferentNetWork);
        EditText otherNetworkNumber = login.findViewById(R.id.etMobileNumDifferentNetWork);
        assertEquals(View.VISIBLE, otherNetworkForm.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.llLoginContext).getVisibility());
        assertEquals(Jobs.SECOND, otherNetworkNumber.getText().toString());

        // a telecom number on this form: 知道了 only closes the dialog
        enter(R.id.etMobileNumDifferentNetWork, NUMBER);
        Jobs.touch(login.findViewById(R.id.tvRandomCodeDifferentNetWork));
        Jobs.touch(login.findViewById(R.id.btnGetRandomCodeDifferentNetWork));
        Dialog telecom = ShadowDialog.getLatestDialog();
        // This dialog's bt_skip (知道了) is the button pressed; the form and the number typed in it
        // must stay unchanged.
        Jobs.touch(button(telecom, R.id.bt_skip, "知道了"));

        assertTrue(!telecom.isShowing());
        assertEquals(View.VISIBLE, otherNetworkForm.getVisibility());
        assertEquals(NUMBER, otherNetworkNumber.getText().toString());
    }

    @Test
    public void aThirdWrongPasswordOffersTheCodeFormByItsRandomCodeButton() throws Exception {
        enter(R.id.etMobileNum, NUMBER);
        enter(R.id.etPwd, "654321");
        // Each touch first waits while the previous try's loading dialog shows, so the three wrong
        // tries reach the service one after another.
        for (int i = 0; i < 3; i++) {
            Jobs.touch(login.findViewById(R.id.btnLog));
        }
        // On the third failure the app shows a BaseDialog rather than the toast seen in test 132.
        assertTrue(Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog));
        Jobs.touch(button(ShadowDialog.getLatestDialog(), R.id.bt_sure, "随机码登录"));

        // The code form's send button being visible shows that 随机码登录 switched the form.
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnGetRandomCode).getVisibility());
    }
}
