/*
 * Reads a bill-of-lading voucher reply. Once parsePublicXML returns true, the Ticket text of Data
 * elements is copied into ticket. Success is set for result code 0000, and any exception records
 * code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 生成提单凭证
 * 
 */
public class GenerationSingleResponse extends Response {

	public String ticket;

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
				// Only the last Data element's Ticket is kept; ticket stays null when there is
				// none.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element item = (Element) nodeList.item(i);
					ticket = getNodeValue(item, "Ticket");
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
		return "GenerationSingleResponse [ticket=" + ticket + "]";
	}

}
