/*
 * Extracts the password, card number and expiry text from an order-password reply. parsePublicXML
 * checks the header first, and a header exception returns false with code 002. Only then is each
 * Data element read.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IgGetOrderPwdResponse extends Response {
	public String passWd; // 密码
	public String cardNo; // 卡号
	public String expressdate; // 有效期

	@Override
	public boolean parseXML(String xmlStr) {
		boolean flag = false;
		try {
			flag = parsePublicXML(xmlStr);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (flag) {
			try {
				Element rootElement = getDocument(xmlStr).getDocumentElement();
				NodeList dataNode = rootElement.getElementsByTagName("Data");
				// Each Data pass overwrites all three fields, so they always come from the same
				// Data element, the last in document order.
				for (int i = 0; i < dataNode.getLength(); i++) {
					Element dataElement = (Element) dataNode.item(i);
					passWd = getNodeValue(dataElement, "PassWd");
					cardNo = getNodeValue(dataElement, "CardNo");
					expressdate = getNodeValue(dataElement, "Expressdate");
				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return flag;
	}

	@Override
	public String toString() {
		return "IgGetOrderPwdResponse [passWd=" + passWd + ", cardNo=" + cardNo + ", expressdate=" + expressdate + "]";
	}

}
