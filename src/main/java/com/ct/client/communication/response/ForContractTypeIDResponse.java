/*
 * After parsePublicXML accepts the common fields, copies the BtId and SfId text of Data elements
 * into btId and sfId. Success is set only for result code 0000, and an exception in either parse
 * stage records code 002 with 解析失败.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ForContractTypeIDResponse extends Response {

	public String btId;

	public String sfId;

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
				// The last Data element wins; both fields stay null when there is none.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element item = (Element) nodeList.item(i);
					btId = getNodeValue(item, "BtId");
					sfId = getNodeValue(item, "SfId");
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
		return "ForContractTypeIDResponse [btId=" + btId + ", sfId=" + sfId
				+ "]";
	}

}
