/*
 * Parses a random draw reply from the shared header alone, so no drawn number is kept; success
 * needs result code 0000, and exceptions set code 002.
 */
package com.ct.client.communication.response;

/**
 * 根据活动抽取礼盒号码,返回抽取回来的号码 实体类
 * 
 */
public class RecGetRandomResponse extends Response {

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
