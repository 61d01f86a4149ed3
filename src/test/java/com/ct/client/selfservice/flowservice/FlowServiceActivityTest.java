package com.ct.client.selfservice.flowservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class FlowServiceActivityTest {
    @Test
    public void plentyOfFlowLeftOpensTheEstimator() {
        FlowServiceActivity flow = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "30017", FlowServiceActivity.class);
        assertTrue(Jobs.idleUntil(() -> flow.buyMode == 0));
        flow.findViewById(R.id.tv_flow_btn).performClick();
        FlowUsageHelperActivity helper = Jobs.next(flow, FlowUsageHelperActivity.class);
        assertEquals("", helper.getIntent().getStringExtra("URL"));
    }
}
