/*
 * Parses a reply through parsePublicXML and marks success only when the parsed result code equals
 * 0000.
 */
package com.ct.client.communication.response;

public class OoSubmitComResponse extends Response {

	@Override
	public boolean parseXML(String responseXML) {
		boolean result = false;
		try {
			result = parsePublicXML(responseXML);
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}
		
		// Returns the parse outcome, which can be true even when the result code is not 0000.
		return result;
	}
	
}
