/*
 * Handles a reply that carries only the common result fields: it parses them and marks success
 * when the result code is 0000.
 */
package com.ct.client.communication.response;

public class HallInfoRegResponse extends Response {

	@Override
	public boolean parseXML(String info) {
		boolean isParseOk;
		try{
			isParseOk = parsePublicXML(info);
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		}catch(Exception e){
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		return isParseOk;
	}
	
}
