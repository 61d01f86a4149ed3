/*
 * Parses an order-cancellation reply using only the shared header fields; success requires result
 * code 0000, and any exception yields code 002 and false.
 */
package com.ct.client.communication.response;

public class CancelOrderResponse extends Response {
	@Override
	public boolean parseXML(String xml) {
		boolean result = false;
		//解析
		try {
			result = parsePublicXML(xml);
			if(this.getResultCode().equals("0000")){
				this.setIsSuccess(true);
			}
		} catch (Exception e) {
			this.setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			result = false;
		}
		return result;
	}
}
