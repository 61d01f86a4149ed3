/*
 * Turns a flow-info query response into the FlowServiceActivity display: used, total, left, the
 * daily average used and the daily amount still available, each formatted with DataFlowFormatter.
 * It also starts the ring animation and sets a warning message. It writes avgFlow and buyMode on
 * the activity for later use, and a failed query shows a short toast instead.
 */
package com.ct.client.flowservice;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.common.flow.DataFlowFormatter;
import com.ct.client.communication.response.QueryPpaccuFlowInfoResponse;
import com.ct.client.communication.task.ResultCallback;

import java.util.Calendar;

class FlowInfoCallback implements ResultCallback {
	final FlowServiceActivity activity;

	FlowInfoCallback(final FlowServiceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		QueryPpaccuFlowInfoResponse response = (QueryPpaccuFlowInfoResponse) result;
		// Any parse or formatting error, such as Float.valueOf on a null or non-numeric amount, is
		// caught and printed; views set before the error keep their new values and the rest keep
		// their old ones.
		try {
			// Used flow is divided by today's day of the month, so on the 10th with 70 used the
			// average is 7.
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			// Both amounts are divided by 1024 before being formatted with UNIT_M; for example,
			// 102400 becomes 100.0.
			float flowAcc = Float.valueOf(response.getFlowAccAmount()) / 1024;
			float flowLeft = Float.valueOf(response.getFlowLeftAmount()) / 1024;
			// The shown total is rounded to a whole number; used is the total minus the remainder,
			// both to two decimals, e.g. 123.456 becomes 123.46.
			int roundedFlowAcc = Math.round(flowAcc);
			float flowTotal = (float) Math.round(flowAcc * 100) / 100;
			flowLeft = (float) Math.round(flowLeft * 100) / 100;
			float flow = flowTotal - flowLeft;
			activity.avgFlow = flow
					/ day;
			// The remaining amount is spread over the days Toolkits reports as left in the month.
			float canUseAvg = flowLeft
					/ Toolkits
							.getRemainingDaysInMonth();
			activity.nowUsedInfo
					.setFlowNum(Toolkits.trimTrailingZero(DataFlowFormatter
							.formatDataFlow(flow, DataFlowFormatter.UNIT_M).value));
			activity.nowUsedInfo
					.setFlowUnit(DataFlowFormatter.formatDataFlow(flow,
							DataFlowFormatter.UNIT_M).unit);
			activity.total3gInfo.setFlowNum(Toolkits
					.trimTrailingZero(DataFlowFormatter
							.formatDataFlow(roundedFlowAcc,
									DataFlowFormatter.UNIT_M).value));
			activity.total3gInfo.setFlowUnit(DataFlowFormatter
					.formatDataFlow(roundedFlowAcc,
							DataFlowFormatter.UNIT_M).unit);
			activity.feeLeftInfo.setFlowNum(Toolkits
					.trimTrailingZero(DataFlowFormatter
							.formatDataFlow(flowLeft,
									DataFlowFormatter.UNIT_M).value));
			activity.feeLeftInfo.setFlowUnit(DataFlowFormatter.formatDataFlow(
					flowLeft, DataFlowFormatter.UNIT_M).unit);
			activity.dateBeuseInfo.setFlowNum(Toolkits
					.trimTrailingZero(DataFlowFormatter
							.formatDataFlowScaled(
									canUseAvg,
									DataFlowFormatter.UNIT_M).value));
			activity.dateBeuseInfo.setFlowUnit(DataFlowFormatter
					.formatDataFlowScaled(canUseAvg,
							DataFlowFormatter.UNIT_M).unit);
			activity.dateUsedInfo.setFlowNum(Toolkits
					.trimTrailingZero(DataFlowFormatter
							.formatDataFlowScaled(
									activity.avgFlow,
									DataFlowFormatter.UNIT_M).value));
			activity.dateUsedInfo.setFlowUnit(DataFlowFormatter
					.formatDataFlowScaled(activity.avgFlow,
							DataFlowFormatter.UNIT_M).unit);
			activity.circle.animateFlow(flow, roundedFlowAcc);
			// The used share of the rounded total picks the message. 70 used of 100 is 70, which
			// is at most 80, so the ample-flow text, grey color and buyMode 0 are chosen; above 80
			// gives the red shortage text, buyMode 1 and the buy-card label. A total of 0 with
			// nothing used gives NaN, which fails the test and selects the shortage branch.
			if (flow * 100 / flowTotal <= 80) {
				activity.warningView.setText("本月剩余流量充足，请放心使用");
				activity.warningView.setTextColor(activity.getResources()
						.getColor(R.color.slategray));
				activity.buyMode = 0;
				activity.flowButtonView.setText("剩余流量可以做什么");
			} else {
				activity.warningView.setTextColor(activity.getResources()
						.getColor(R.color.red));
				activity.warningView.setText("本月流量不足，购买流量卡节省高达200%的费用，还可跨月使用哟~");
				activity.buyMode = 1;
				activity.flowButtonView.setText("购买超值流量卡");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onFailure(Object error) {
		activity.showShortToast("亲，暂未查到您的流量数据哦");
	}

}
