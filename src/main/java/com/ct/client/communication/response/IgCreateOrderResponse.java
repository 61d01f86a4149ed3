/*
 * Pulls the order id out of a create-order reply. The header is checked by parsePublicXML, then
 * OrderId is read from every Data element so the last one wins. isSuccess is set true only for
 * result code 0000.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IgCreateOrderResponse extends Response {
	/**
	 * This stays null when the header check fails or no Data element exists.
	 */
	public String orderId; // 订单号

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
				for (int i = 0; i < dataNode.getLength(); i++) {
					Element dataElement = (Element) dataNode.item(i);
					orderId = getNodeValue(dataElement, "OrderId");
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
		return "IgCreateOrderResponse [orderId=" + orderId + "]";
	}

}
