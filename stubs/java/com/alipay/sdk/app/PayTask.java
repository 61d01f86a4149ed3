// Stand-in for the Alipay SDK's payment call. There is no Alipay here, so every payment answers
// unpaid: resultStatus 4000 with a memo saying so. Only a test may set the answer to paid
// (resultStatus 9000), with setPaidForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paidForTest = false;
	final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** For tests only: makes later payments answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/** Pays the order; answers "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={4000};memo={Alipay is not installed};result={}";
	}
}
