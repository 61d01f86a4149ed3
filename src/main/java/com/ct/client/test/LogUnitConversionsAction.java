/*
 * Logs the results of three DataFlowFormatter methods under the "Request" tag. Each log line joins
 * a returned value with its unit.
 */
package com.ct.client.test;

import com.ct.client.common.Logger;
import com.ct.client.common.flow.DataFlowFormatter;

class LogUnitConversionsAction implements TestActivity.ClickAction {

	LogUnitConversionsAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// Each formatter is called twice with the same arguments, once to read value and once to
		// read unit, because the result object is not kept. The input 1048576.23231 is paired with
		// UNIT_M here.
		Logger.d(
				"Request",
				"输入总量1048576.23231："
						+ DataFlowFormatter.formatDataFlow(1048576.23231,
								DataFlowFormatter.UNIT_M).value
						+ DataFlowFormatter.formatDataFlow(1048576.23231,
								DataFlowFormatter.UNIT_M).unit);
		// Uses the scaled variant with a smaller input, 648.23231, and UNIT_K.
		Logger.d(
				"Request",
				"输入平均648.23231："
						+ DataFlowFormatter.formatDataFlowScaled(648.23231,
								DataFlowFormatter.UNIT_K).value
						+ DataFlowFormatter.formatDataFlowScaled(648.23231,
								DataFlowFormatter.UNIT_K).unit);
		// Feeds the same 1048576.23231 as the first line, with UNIT_G, into the two-decimal
		// variant.
		Logger.d(
				"Request",
				"输入剩余1048576.23231："
						+ DataFlowFormatter.formatDataFlowTwoDecimals(1048576.23231,
								DataFlowFormatter.UNIT_G).value
						+ DataFlowFormatter.formatDataFlowTwoDecimals(1048576.23231,
								DataFlowFormatter.UNIT_G).unit);
	}
}
