/*
 * Parses the V2 random-number response through parsePublicXML. Success is set only for result code
 * "0000", and exceptions map to false with code 002.
 */
package com.ct.client.communication.response;

public class GetRandomV2Response extends Response {

	public GetRandomV2Response() {
		super();
	}

	@Override
	public boolean parseXML(String xml) {
		boolean flag = true;
		try {
			flag = parsePublicXML(xml);
			// The return value comes from parsePublicXML alone, so it can be true while success
			// stays unset.
			if (getResultCode().equals("0000")) {
				super.setIsSuccess(true);
			}
		} 
		catch (Exception e) {
			flag = false;
			super.setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
		} 
		return flag;
	}
}
