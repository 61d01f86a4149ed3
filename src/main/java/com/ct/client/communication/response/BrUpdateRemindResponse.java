/*
 * Parses the reply to a birthday-reminder update in two passes: the shared header through
 * parsePublicXML, then, only when that returned true, the BirthdayId of the Data element.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BrUpdateRemindResponse extends Response {
	public String birthdayId;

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
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);
					birthdayId=getNodeValue(element, "BirthdayId");
				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("\u89e3\u6790\u5931\u8d25");
			}
		}
		// The header result is returned even when the body step failed, so callers must also check
		// isSuccess and the result code.
		return result;
	}

	@Override
	public String toString() {
		return "BrUpdateRemindResponse [birthdayId=" + birthdayId + "]";
	}
	
	
}
