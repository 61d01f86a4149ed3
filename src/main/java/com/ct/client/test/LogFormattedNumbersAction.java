/*
 * Logs Toolkits.formatNumber output for two decimal strings under the "Request" tag, so the
 * formatting can be compared by eye.
 */
package com.ct.client.test;

import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;

class LogFormattedNumbersAction implements TestActivity.ClickAction {

	LogFormattedNumbersAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The log line puts the raw input before the formatted result, so a reader can check the
		// two side by side.
		Logger.d("Request",
				"输入99999.00：" + Toolkits.formatNumber("99999.00"));
		// The second input has four fractional digits, which shows how extra decimal places are
		// handled.
		Logger.d("Request",
				"输入9999999.0000：" + Toolkits.formatNumber("9999999.0000"));
	}
}
