/*
 * Handles a reply with nothing beyond the shared header. The return value reflects the header
 * parse, and isSuccess is set only when the result code is 0000.
 */
package com.ct.client.communication.response;

/**
 * 推广人编码关联接口
 *
 */
public class RelationRefereeCodeResponse extends Response {

	@Override
	public boolean parseXML(String responseInfo) {
		boolean success = false;

		try {
			success = parsePublicXML(responseInfo);
			if (this.getResultCode().equals("0000")) {
				this.setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			success = false;
			return success;
		}

		return success;

	}
}
