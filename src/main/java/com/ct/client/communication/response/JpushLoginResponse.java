/*
 * Parses a login reply with the shared parser and marks it successful only when the result code is
 * 0000.
 */
package com.ct.client.communication.response;

public class JpushLoginResponse extends Response {

	@Override
	public boolean parseXML(String result) {
		boolean status = true;
		try {
			status = parsePublicXML(result);

			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			// Any exception, including a null result code, reports failure with code 002.
			status = false;
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
		}

		return status;
	}

}
