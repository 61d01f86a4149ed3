/*
 * Parses a balance query reply. The parent parser reads the shared header first, then the
 * TotalBalance value is taken from the Data element. The success flag is raised only for result
 * code 0000, and an exception at either step records code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 普通用户账户余额 实体类
 * 
 *
 */
public class QueryCanUseResponse extends Response {

	private String totalBalance;

	@Override
	public boolean parseXML(String xml) {
		boolean result = false;

		try {
			result = super.parsePublicXML(xml);
		} catch (Exception e1) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}

		if (result == false) {
			return result;
		}

		try {
			Document doc = this.getDocument(xml);
			Element rootNode = doc.getDocumentElement();

			NodeList dataNode = rootNode.getElementsByTagName("Data");
			// Each Data element overwrites the field, so the last one wins; with no Data element
			// the balance stays null.
			for (int i = 0; i < dataNode.getLength(); i++) {
				Element dataElement = (Element) dataNode.item(i);
				this.totalBalance = super.getNodeValue(dataElement,
						"TotalBalance");
			}

			if (this.getResultCode().equals("0000")) {
				this.setIsSuccess(true);
			}
		} catch (Exception exception) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
		}

		return result;
	}

	public String getTotalBalance() {
		return totalBalance;
	}

	@Override
	public String toString() {
		return "QueryCanUseResponse [totalBalance=" + totalBalance + "]";
	}
}
