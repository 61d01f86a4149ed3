/*
 * Reads the Ticket value from the Data elements after parsePublicXML returns true. Result code
 * 0000 marks success, and an exception sets code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 存放返回的XML中的Data节点下的Ticket 属性
 * 
 * 
 */
public class GetSingleResponse extends Response {

	/**
	 * There is no initial value, so ticket stays null when no Data element is found.
	 */
	public String ticket;

	public GetSingleResponse() {
		super();
	}

	/**
	 * 根据String返回的XML信息 解析出XMl所包含的实际内容
	 */
	@Override
	public boolean parseXML(String xml) {
		boolean ret = false;
		try {
			ret = parsePublicXML(xml);

		} catch (Exception e) {

			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (ret) {
			try {
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();
				NodeList rootNodeList = root.getElementsByTagName("Data");
				for (int i = 0; i < rootNodeList.getLength(); i++) {
					Element childElement = (Element) rootNodeList.item(i);
					// With several Data elements, the last Ticket wins.
					ticket = getNodeValue(childElement, "Ticket");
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
		// This returns the header result, unchanged by a failure while reading the Data elements.
		return ret;
	}

	@Override
	public String toString() {
		return "GetSingleResponse [ticket=" + ticket + "]";
	}

}
