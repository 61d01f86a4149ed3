/*
 * Parses an invitation record reply through the shared header parser alone; it flags success only
 * for result code 0000 and maps exceptions to code 002.
 */
package com.ct.client.communication.response;

/**
 * 活动邀请,记录邀请人和被邀请人 实体类
 * 
 */
public class RegRecomNbrResponse extends Response {

	@Override
	public boolean parseXML(String xml) {
		boolean result = false;

		try {
			result = super.parsePublicXML(xml);

			if (this.getResultCode().equals("0000")) {
				this.setIsSuccess(true);
			}
		} catch (Exception exception) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}

		return result;
	}
}
