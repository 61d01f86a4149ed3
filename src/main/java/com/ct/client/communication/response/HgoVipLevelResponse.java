/*
 * Parses an XML reply that carries a user level. parseXML runs the inherited parsePublicXML first,
 * then, only if it succeeds, reads UserLevel from each Data element. An exception in either step
 * sets success to false, result code "002" and a fixed description. Success is set true only for
 * result code "0000".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HgoVipLevelResponse extends Response {
	public String userLevel;

	public HgoVipLevelResponse() {
		super();
	}

	@Override
	public boolean parseXML(String xml) {
		boolean isParseSuccess = false;

		try {
			isParseSuccess = super.parsePublicXML(xml);
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("\u89e3\u6790\u5931\u8d25");

			return false;
		}
		
		if(isParseSuccess) {
			try {
				Document document = getDocument(xml);
				Element root = document.getDocumentElement();
				NodeList dataList = root.getElementsByTagName("Data");
				for(int i=0;i<dataList.getLength();i++) {
					Element vData = (Element)dataList.item(i);
					// Each Data element overwrites this, so the last one wins; it stays null if
					// there is none.
					userLevel = getNodeValue(vData, "UserLevel");
				}
				
				
				// 当resultCode为"0000"时，成功
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("\u89e3\u6790\u5931\u8d25");
			}
		}
		return isParseSuccess;
	}

	@Override
	public String toString() {
		return "HgoVipLevelResponse [userLevel=" + userLevel + "]";
	}
	
}
