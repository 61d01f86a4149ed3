/*
 * Runs only the shared parsePublicXML step; result code "0000" sets isSuccess true, and an
 * exception sets isSuccess false, result code "002" and a false return.
 */
package com.ct.client.communication.response;

public class XhSendSmsResponse extends Response {

	@Override
	public boolean parseXML(String xml) {
		boolean dealXmlResult = false;
		try {
			dealXmlResult = parsePublicXML(xml);
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			dealXmlResult = false;
		}

		return dealXmlResult;
	}

}
