/*
 * Parses a server reply through the shared header parser, and flags success only when the result
 * code is "0000".
 */
package com.ct.client.communication.response;

/**
 * 营业厅异业套餐变更页面信息数据返回与解析
 */
public class GrChangeResponse extends Response
{


	public GrChangeResponse()
	{
		super();
	}
	@Override
	public boolean parseXML(String msgContent) {
		boolean isLoginSucessful = false;
		try {
			isLoginSucessful = parsePublicXML(msgContent);
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			isLoginSucessful = false;
		}
		// Returns the header parser's result, not whether the code was "0000".
		return isLoginSucessful;
	}
}
