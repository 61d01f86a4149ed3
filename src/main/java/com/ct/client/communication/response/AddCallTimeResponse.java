/*
 * Parses the reply through the shared public-XML parser, marking success only when the result code
 * is "0000".
 */
package com.ct.client.communication.response;

public class AddCallTimeResponse extends Response {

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
