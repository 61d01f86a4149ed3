/*
 * Reads a reply's Address, XiaoHaoNum and UsedDays values into string fields once the shared
 * parsePublicXML step returns true, and sets isSuccess for result code "0000". An exception sets
 * isSuccess false and result code "002", and the return value is the parsePublicXML result.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XhQueryUsedDaysResponse extends Response {
	public String address = "";
	public String xiaoHaoNum = "";
	public String usedDays = "";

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
				// Each Data element overwrites the three fields, so the last one wins; with none,
				// the empty-string defaults remain.
				for (int i = 0; i < dataList.getLength(); i++) {
					Element element = (Element) dataList.item(i);
					address = getNodeValue(element, "Address");
					xiaoHaoNum = getNodeValue(element, "XiaoHaoNum");
					usedDays = getNodeValue(element, "UsedDays");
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

	@Override
	public String toString() {
		return "XhQueryUsedDaysResponse [address=" + address + ", xiaoHaoNum="
				+ xiaoHaoNum + ", usedDays=" + usedDays + "]";
	}
}
