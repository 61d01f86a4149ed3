/*
 * Reads a single pay string from a payment reply. Once the inherited header parse succeeds, every
 * Data element is scanned and its PayString value stored, so the last Data element wins. Success
 * is flagged only for result code 0000, and an exception while reading the body sets code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * 类说明：订单方式
 */
public class PayOrderAliResponse extends Response {

	public String payString;
	@Override
	public boolean parseXML(String text) {
		boolean isOk = false;
		try {
			isOk = parsePublicXML(text);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isOk) {
			try {
				Document doc = getDocument(text);
				Element element = doc.getDocumentElement();
				NodeList nodeList = element.getElementsByTagName("Data");
				for (int idx = 0; idx < nodeList.getLength(); idx++) {
					Element elm = (Element) nodeList.item(idx);
					payString = getNodeValue(elm, "PayString");
				}

				if (getResultCode().equals("0000"))
					setIsSuccess(true);
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return isOk;
	}
	
	@Override
	public String toString() {
		return "QryPaymentResponse: " + payString;
	}
	
	
}
