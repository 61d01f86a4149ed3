/*
 * Reads a reply through the common envelope parser, flagging success when the result code equals
 * 0000.
 */
package com.ct.client.communication.response;

/**
 * 兑换随机码
 */
public class IgRndCodeResponse extends Response {

	@Override
	public boolean parseXML(String respXml) {
		boolean flag = false;
		try {
			flag = parsePublicXML(respXml);
			if (getResultCode().equals("0000")){
				setIsSuccess(true);
			}
			
		} catch (Exception e) {
			// Any exception here, including one from calling equals on a null result code, ends
			// with success false and code 002.
			setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			flag = false;
		}
		return flag;
	}

}
