/*
 * Parses an add-to-cart reply, returning the common-section parse result and setting success only
 * for result code "0000".
 */
package com.ct.client.communication.response;

/**
 * 添加购物车
 */
public class AddShoppingCartResponse extends Response {

	@Override
	public boolean parseXML(String xml) {
		try {
			boolean pubResult = false;
			pubResult = this.parsePublicXML(xml);
			// Other codes leave the success flag untouched, so the return value and success flag
			// can disagree.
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
