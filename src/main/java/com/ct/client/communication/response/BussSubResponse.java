/*
 * Handles a reply with no body data: only the common header is parsed, and isSuccess is set when
 * its result code is 0000.
 */
package com.ct.client.communication.response;

public class BussSubResponse extends Response{

	@Override
	public boolean parseXML(String xmlString) {
		boolean result = false;
		try {
			result = parsePublicXML(xmlString);
			if(getResultCode().equals("0000")){
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}
		return result;
	}

}
