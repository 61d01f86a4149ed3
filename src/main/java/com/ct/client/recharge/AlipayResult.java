package com.ct.client.recharge;

/**
 * 支付宝支付结果：PayTask.pay 返回的 "resultStatus={..};memo={..};result={..}" 拆成三项。
 * parse 之前各项为空串。
 */
public class AlipayResult {
	private final String rawResult;
	private String resultStatus = "";
	private String memo = "";
	private String result = "";

	public AlipayResult(String rawResult) {
		this.rawResult = rawResult == null ? "" : rawResult;
	}

	public void parse() {
		resultStatus = valueOf("resultStatus");
		memo = valueOf("memo");
		result = valueOf("result");
	}

	/** A key that is missing gives "". A value runs to the next "};", or for the last key to the last "}". */
	private String valueOf(String key) {
		String prefix = key + "={";
		int start = rawResult.indexOf(prefix);
		if (start < 0) {
			return "";
		}
		start += prefix.length();
		int end = rawResult.indexOf("};", start);
		if (end < 0) {
			end = rawResult.lastIndexOf("}");
		}
		return end < start ? "" : rawResult.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
