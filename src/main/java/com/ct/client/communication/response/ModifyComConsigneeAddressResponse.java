/*
 * Parses the reply to an address change. After the shared header, it stores the AddressId of the
 * Data element, and the last Data wins when there are several. isSuccess turns true only after a
 * clean parse with result code 0000, and parse exceptions set code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 修改客户的收货地址
 * 
 */
public class ModifyComConsigneeAddressResponse extends Response {
	/**
	 * Stays null when the reply holds no Data element.
	 */
	public String addressId;

	@Override
	public boolean parseXML(String xmlStr) {
		boolean pulicResult = false;
		try {
			pulicResult = super.parsePublicXML(xmlStr);
		} catch (Exception e1) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return false;
		}

		if (pulicResult) {
			try {
				Document document = getDocument(xmlStr);
				Element root = document.getDocumentElement();
				Element lItem;

				NodeList nodeList = root.getElementsByTagName("Data");
				for (int i = 0; i < nodeList.getLength(); i++) {
					lItem = (Element) nodeList.item(i);
					addressId = getNodeValue(lItem, "AddressId");
				}

				if (super.getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}

			} catch (Exception e) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
			}
		}

		return pulicResult;
	}

	@Override
	public String toString() {
		return "AddComConsigneeAddressResponse [addressId=" + addressId + "]";
	}
}
