/*
 * Reads the LoginFailTime value of a reply once the shared parsePublicXML step returns true, and
 * sets isSuccess for result code "0000". An exception sets isSuccess false and result code "002",
 * and the return value is the parsePublicXML result.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class YwUserRemoveResponse extends Response {

	public String loginFailTime = "";

	@Override
	public boolean parseXML(String xml) {
		boolean dealXmlResult = false;
		try {
			dealXmlResult = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (dealXmlResult) {
			try {
				Element root = getDocument(xml).getDocumentElement();
				NodeList dataList = root.getElementsByTagName("Data");

				// The last Data element's value wins; with none, the field stays an empty string.
				for (int i = 0; i < dataList.getLength(); i++) {
					Element element = (Element) dataList.item(i);
					loginFailTime = getNodeValue(element, "LoginFailTime");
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

		return dealXmlResult;
	}

}
