/*
 * Extracts a card number and password from the Data element of a reply whose common header parsed,
 * and sets isSuccess on result code 0000.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CardBuyInfoResponse extends Response {
	public String CardNo;
	public String CardPwd;

	@Override
	public boolean parseXML(String xmlString) {
		boolean result = false;
		try {
			result = parsePublicXML(xmlString);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}
	
		if (result) {
			try {
				Document document = getDocument(xmlString);
				Element root = document.getDocumentElement();
				NodeList nodeList = root.getElementsByTagName("Data");
				// If there are several Data elements, the pair comes from the last one; with none,
				// both stay null.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);
					CardNo=getNodeValue(element, "CardNo");
					CardPwd=getNodeValue(element, "CardPwd");
				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				// An exception while reading the body leaves result true but marks the response
				// failed with code 002.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("\u89e3\u6790\u5931\u8d25");
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return "BuyCardResponse [CardNo=" + CardNo + ", CardPwd=" + CardPwd
				+ "]";
	}
	
	
}
