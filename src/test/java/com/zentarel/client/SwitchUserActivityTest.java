package com.zentarel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.common.MyApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SwitchUserActivityTest {

    private MainActivity main;

    @Before
    public void startService() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ServiceStandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aPasswordLoginShowsTheUser() throws Exception {
        SwitchUserActivity login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNum)).setText("13300000001");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        login.findViewById(R.id.btnLog).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals("13300000001", MyApplication.commManager.phoneNumber);
        System.out.println("WELCOME " + ((TextView) main.findViewById(R.id.tv_welecome_msg)).getText());
        System.out.println("TITLE " + ((TextView) main.findViewById(R.id.tv_title)).getText());
    }

    @Test
    public void anSmsLogin() throws Exception {
        SwitchUserActivity login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNum)).setText("13300000001");
        login.findViewById(R.id.tvRandomCode).performClick();
        login.findViewById(R.id.btnGetRandomCode).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + ((TextView) d.findViewById(R.id.tv_content)).getText());
        d.findViewById(R.id.bt_sure).performClick();
        for (int i = 0; i < 100 && ServiceStandIn.smsCode("13300000001") == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        System.out.println("CODE " + ServiceStandIn.smsCode("13300000001"));
        ((EditText) login.findViewById(R.id.etPwd)).setText(ServiceStandIn.smsCode("13300000001"));
        login.findViewById(R.id.btnLog).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        System.out.println("TOASTS " + ShadowToast.showedToast("登录成功!") + " " + org.robolectric.Shadows.shadowOf(login.getApplication()).getShownToasts().size());
        assertTrue(login.isFinishing());
        assertEquals("13300000001", MyApplication.commManager.phoneNumber);
    }
}
