/*
 * Reads only the shared header: parseXML returns parsePublicXML's result, sets isSuccess for code
 * "0000", and on any exception sets the parse-error status and returns false.
 */
package com.ct.client.communication.response;

public class HdExchangeResponse extends Response {

	@Override
	public boolean parseXML(String response) {
		boolean returnValue = false;
		try {
			returnValue = this.parsePublicXML(response);
			if(this.getResultCode().equals("0000")) {
				this.setIsSuccess(true);
			}
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002"); //报文解析错误
			this.setResultDesc("解析失败");
			returnValue = false;
		}
		return returnValue;
	}

}
