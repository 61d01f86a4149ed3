/*
 * Reads a flow-recharge validation reply. After parsePublicXML returns true, the Reason and Code
 * text of Data elements is copied into public fields. Success is set only for result code 0000,
 * and any exception records code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* 流量充值校验
* 
*/
public class FlowValidateResponse extends Response {

	public String reason;

	public String code;

	@Override
	public boolean parseXML(String result) {
		boolean flag;
		try {
			flag = parsePublicXML(result);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (flag) {
			try {
				Document document = getDocument(result);
				Element root = document.getDocumentElement();
				NodeList nodeList = root.getElementsByTagName("Data");
				// Later Data elements overwrite earlier ones. With no Data element, reason and
				// code stay null.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element item = (Element) nodeList.item(i);
					reason = getNodeValue(item, "Reason");
					code = getNodeValue(item, "Code");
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
		return "FlowValidateResponse [reason=" + reason + ", code=" + code
				+ "]";
	}

}
