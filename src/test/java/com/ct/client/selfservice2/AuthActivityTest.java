package com.ct.client.selfservice2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.common.MyApplication;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

/** The itemised detail's check (route 80017): the account that custIdInfo marks real-name registered passes. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** Logs in, waits for custIdInfo, opens the itemised detail and submits a code; returns the notice shown, or null. */
    private static String submitAs(String number, String password) {
        MainActivity main = Jobs.loginAs(number, password);
        Jobs.idleUntil(() -> MyApplication.commManager.refereeCode != null);
        Activity auth = Jobs.open(main, "80017", AuthActivity.class);
        ((EditText) auth.findViewById(R.id.et_random_info_r)).setText("123456");
        Toast before = ShadowToast.getLatestToast();
        Jobs.touch(auth.findViewById(R.id.bt_confirm_r));
        // the notice, or the service's answer to the code (a made-up one: refused), ends the step
        Jobs.idleUntil(() -> notice() != null || ShadowToast.getLatestToast() != before);
        return notice();
    }

    private static String notice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = (TextView) dialog.findViewById(R.id.tv_content);
            if (dialog.isShowing() && content != null) {
                return content.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aRegisteredAccountGoesOnToItsRecords() {
        assertNull(submitAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
    }

    @Test
    public void anAccountNotRegisteredStopsAtTheNotice() {
        assertEquals("尊敬的18600000002尚未实名登记，根据国家规定需完成实名登记后才能办理业务。",
                submitAs(Jobs.SECOND, Jobs.SECOND_PASSWORD));
    }
}
