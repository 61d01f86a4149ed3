/*
 * Handles a response with no payload: only the inherited parsePublicXML runs, success is set on
 * result code "0000", and any exception gives code "002" and false.
 */
package com.ct.client.communication.response;

public class XhDelOffAndOnSectionsResponse extends Response {
	@Override
	public boolean parseXML(String responseXML) {
		boolean isParSuc = false;
		try{
			isParSuc = this.parsePublicXML(responseXML);
			if(getResultCode().equals("0000"))
			{
				this.setIsSuccess(true);
			}
		}catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			isParSuc = false;
		}
		return isParSuc;
	}
}
