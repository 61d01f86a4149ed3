/*
 * Parses a card purchase reply, taking order id, price, status, creation date and flow from the
 * Data element once parsePublicXML has accepted the common header; all five values stay as text.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BuyCardResponse extends Response{
	
	public String orderId;
	public String orderPrice;
	public String orderStatus;
	public String orderCreatedDate;
	public String flow;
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
		
		if(result){
			try {
				Document document = getDocument(xmlString);
				Element root = document.getDocumentElement();
				NodeList nodeList = root.getElementsByTagName("Data");
				// All five fields are overwritten for each Data element, so only the last one
				// counts; with no Data element they stay null.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);
					orderId = getNodeValue(element,"OrderId");
					orderPrice = getNodeValue(element,"OrderPrice");
					orderStatus = getNodeValue(element,"OrderStatus");
					orderCreatedDate = getNodeValue(element,"OrderCreatedDate");
					flow = getNodeValue(element,"Flow");
				}
				// For any code other than 0000, this leaves isSuccess as it was.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				// Body failures reuse the header failure code 002 but do not change the returned
				// value.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("\u89e3\u6790\u5931\u8d25");
			}
		}
		return result;
	}
	@Override
	public String toString() {
		return "BuyCardResponse [orderId=" + orderId + ", orderPrice="
				+ orderPrice + ", orderStatus=" + orderStatus
				+ ", orderCreatedDate=" + orderCreatedDate + ", flow=" + flow
				+ "]";
	}
	

}
