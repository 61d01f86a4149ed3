// Stand-in for the Alipay SDK's payment call. There is no Alipay here, so every payment answers
// unpaid: resultStatus 4000 with a memo saying so. Only a test may set the answer to paid
// (resultStatus 9000), with setPaidForTest: then, as Alipay does, it first tells the order's
// notify_url that out_trade_no is paid (trade_status TRADE_SUCCESS).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(field(orderInfo, "notify_url")).openConnection();
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(("out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
							+ "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
				}
				if (connection.getResponseCode() != 200) {
					return "resultStatus={6002};memo={network error};result={}";
				}
			} catch (Exception e) {
				return "resultStatus={6002};memo={network error};result={}";
			}
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={4000};memo={Alipay is not installed};result={}";
	}

	/** A field of the order string: name="value" pairs joined by &. */
	private static String field(String orderInfo, String name) {
		Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
		return matcher.find() ? matcher.group(1) : "";
	}
}
