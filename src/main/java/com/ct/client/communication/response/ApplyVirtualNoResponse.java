/*
 * Handles the virtual number application reply, reusing the public XML parse and flagging success
 * when the result code equals "0000".
 */
package com.ct.client.communication.response;

/**
 * 虚拟号码申请
 */
public class ApplyVirtualNoResponse extends Response {

	@Override
	public boolean parseXML(String xml) {
		try {
			boolean publicPar = false;
			publicPar = parsePublicXML(xml);

			// The return value reflects only the shared parse, never this result code check.
			if (this.getResultCode().equals("0000")) {
				this.setIsSuccess(true);
			}
			return publicPar;
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}
	}

}
