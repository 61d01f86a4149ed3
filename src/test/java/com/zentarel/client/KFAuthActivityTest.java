/*
 * One Robolectric test of the customer-service SMS check. A link built here makes the main screen
 * start KFAuthActivity. The test then asks for a code, reads the code the service issued, and
 * checks that a wrong code is refused while the right one closes the screen.
 */
package com.zentarel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.communication.response.model.CommonLinkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class KFAuthActivityTest {

    @Test
    public void aCustomerServicePageAsksForTheSmsCodeAndRefusesAWrongOne() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        CommonLinkItem link = new CommonLinkItem();
        link.setLinkType("14");
        // With these link flags, goTarget starts KFAuthActivity rather than the page itself, as
        // the next assertion checks.
        link.link = "{\"ClassId\":\"1031\",\"NeedLogin\":1,\"NeedRndCode\":1}";
        link.goTarget(main);
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(KFAuthActivity.class.getName(), auth.getComponent().getClassName());

        KFAuthActivity activity = Robolectric.buildActivity(KFAuthActivity.class, auth).setup().get();
        // The wait below compares references. Any newly produced String therefore counts, even one
        // equal in text to the earlier code.
        String before = ServiceStandIn.smsCode(Jobs.SECOND);
        Jobs.touch(activity.findViewById(R.id.bt_random_info_r));
        assertTrue(Jobs.idleUntil(() -> ServiceStandIn.smsCode(Jobs.SECOND) != null && ServiceStandIn.smsCode(Jobs.SECOND) != before));
        String sent = ServiceStandIn.smsCode(Jobs.SECOND);
        // the seconds left read light on the screen's dark ground (the theme's disabled grey is near-transparent)
        TextView countdown = (TextView) activity.findViewById(R.id.btnGetIDenCodetext);
        assertTrue(Jobs.idleUntil(countdown::isShown));
        // The colour must be fully opaque and have a luminance above 0.25 on a 0 to 1 scale. For
        // example, opaque white at luminance 1 passes, while any colour at half alpha fails.
        int seconds = countdown.getCurrentTextColor();
        assertTrue("countdown light on dark: " + Integer.toHexString(seconds), Color.alpha(seconds) == 0xff && Color.luminance(seconds) > 0.25);

        EditText code = (EditText) activity.findViewById(R.id.et_random_info_r);
        // Types a code that always differs from the sent one: 654321 if 123456 was sent, otherwise
        // 123456.
        code.setText(sent.equals("123456") ? "654321" : "123456");
        Jobs.touch(activity.findViewById(R.id.bt_confirm_r));
        assertTrue(Jobs.idleUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());

        code.setText(sent);
        Jobs.touch(activity.findViewById(R.id.bt_confirm_r));
        assertTrue("the right code opens the page", Jobs.idleUntil(activity::isFinishing));
    }
}
