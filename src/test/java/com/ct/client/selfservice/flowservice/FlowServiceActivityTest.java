/*
 * Logs in the second account, opens route 30017 and waits for buyMode 0. It reads each figure
 * table as title, number and unit joined, and checks 512M used and 1.5G left. It then follows the
 * button to the usage helper and checks the helper's intent extras and its two estimates.
 */
package com.ct.client.selfservice.flowservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class FlowServiceActivityTest {
    /**
     * The empty string makes the + a String concatenation of the three CharSequences, e.g. "本月已用"
     * + "512" + "M".
     */
    private static String shown(android.view.View table) {
        return ((TextView) table.findViewById(R.id.title)).getText() + "" + ((TextView) table.findViewById(R.id.flow_num)).getText()
                + ((TextView) table.findViewById(R.id.flow_unit)).getText();
    }

    @Test
    public void plentyOfFlowLeftOpensTheEstimatorOfTheFlowLeft() {
        FlowServiceActivity flow = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "30017", FlowServiceActivity.class);
        // The figures are read only once buyMode has become 0.
        assertTrue(Jobs.idleUntil(() -> flow.buyMode == 0));
        // each figure under its title: 本月已用 512 M
        assertEquals("本月已用512M", shown(flow.findViewById(R.id.flow_now_used)));
        assertEquals("流量余量1.5G", shown(flow.findViewById(R.id.flow_fee_left)));
        Jobs.touch(flow.findViewById(R.id.tv_flow_btn));
        FlowUsageHelperActivity helper = Jobs.next(flow, FlowUsageHelperActivity.class);
        assertEquals("", helper.getIntent().getStringExtra("URL"));
        // 1536M of 2048M left: 200 messages and 3 minutes of news a megabyte
        assertEquals("2048.00", helper.getIntent().getStringExtra("TOTAL_NUM"));
        // 1536 × 200 = 307200 messages and 1536 × 3 = 4608 minutes.
        assertEquals("约307200条", ((TextView) helper.findViewById(R.id.tv_flow_usage_weixin)).getText().toString());
        assertEquals("约4608分钟", ((TextView) helper.findViewById(R.id.tv_flow_usage_news)).getText().toString());
    }
}
