/*
 * Handles a reply with no body fields: it runs the shared header parse, flags success for code
 * "0000", and sets code "002" on any exception.
 */
package com.ct.client.communication.response;

public class DelMarkResponse extends Response {
	@Override
	public boolean parseXML(String res) {
		boolean result = false;
		try {
			result = parsePublicXML(res);
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		return result;
	}
}
