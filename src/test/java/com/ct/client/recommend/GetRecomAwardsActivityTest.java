/*
 * Logs in the first account, opens the award list through route 60002 and checks its two awards,
 * the 20元 price and the first row's 10元话费. It then claims that first award through the row's
 * dialog. A code is asked for, a code that differs from the sent one is submitted to get the error
 * tip, and then the sent code is submitted. The claim must show as AwardQua "2" both in the live
 * list and in a freshly opened one. The opening helper is called twice so that the second reading
 * comes from the service.
 */
package com.ct.client.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.common.action.ActivityRouter;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class GetRecomAwardsActivityTest {

    /**
     * The router only starts an intent from main, so the intent is taken from main's shadow and
     * its activity is built and set up by hand. The wait on totalCount keeps callers from reading
     * awardsList before the list has loaded.
     */
    private static GetRecomAwardsActivity open(MainActivity main) {
        new ActivityRouter(main, "60002").navigate();
        GetRecomAwardsActivity awards = Robolectric.buildActivity(GetRecomAwardsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(Jobs.idleUntil(() -> awards.totalCount > 0));
        return awards;
    }

    @Test
    public void anAwardIsListedAndClaimedWithTheSmsCode() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        GetRecomAwardsActivity awards = open(main);
        assertEquals(2, awards.awardsList.size());
        assertEquals("20元", awards.priceText.getText().toString());
        View row = awards.adapter.getView(0, null, awards.pullDownView.getListView());
        assertEquals("10元话费", ((TextView) row.findViewById(R.id.tv_award)).getText().toString());

        row.findViewById(R.id.tv_getaward).performClick();
        GetAwardsDialog dialog = awards.adapter.awardDialog;
        // Kept so the wait below can tell a newly sent code from one left earlier; that check
        // compares references with !=, not text.
        String before = ServiceStandIn.smsCode(Jobs.FIRST);
        Jobs.idleUntil(dialog.getGetCodeButton()::isLaidOut);
        Jobs.touch(dialog.getGetCodeButton());
        assertTrue(Jobs.idleUntil(() -> ServiceStandIn.smsCode(Jobs.FIRST) != null && ServiceStandIn.smsCode(Jobs.FIRST) != before));
        String sent = ServiceStandIn.smsCode(Jobs.FIRST);
        EditText code = dialog.getCodeEdit();
        // Chooses a code that cannot match the sent one: "654321" if "123456" was sent, otherwise
        // "123456".
        code.setText(sent.equals("123456") ? "654321" : "123456");
        Jobs.touch(dialog.findViewById(R.id.bt_yes));
        assertTrue(Jobs.idleUntil(() -> "验证码错误，请重新输入".equals(dialog.getRandomCodeTipView().getText().toString())));

        // The same dialog takes the right code after the refusal; AwardQua becoming "2" on row 0
        // ends the wait.
        code.setText(sent);
        Jobs.touch(dialog.findViewById(R.id.bt_yes));
        assertTrue(Jobs.idleUntil(() -> "2".equals(awards.awardsList.get(0).AwardQua)));
        // kept by the service: the list opened again shows it claimed
        assertEquals("2", open(main).awardsList.get(0).AwardQua);
    }
}
