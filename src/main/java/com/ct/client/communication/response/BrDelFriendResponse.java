/*
 * Interprets the linked-number deletion reply, taking the shared header parse result and treating
 * result code "0000" as success.
 */
package com.ct.client.communication.response;

/**
 * 删除关联号
 */
public class BrDelFriendResponse extends Response {
	
	@Override
	public boolean parseXML(String xml) {
		try {
			boolean pubResult = false;
			pubResult = this.parsePublicXML(xml);
			if (this.getResultCode().equals("0000")) {
				this.setIsSuccess(true);
			}
			return pubResult;
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}
	}

}
