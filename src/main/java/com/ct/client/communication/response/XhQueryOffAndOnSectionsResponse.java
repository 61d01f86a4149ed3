/*
 * Reads a reply's StartTime, EndTime, DistubType, Customer and IsOpen values into public string
 * fields once the shared parsePublicXML step returns true. Result code "0000" then sets isSuccess
 * true. An exception sets isSuccess false and result code "002", and the returned boolean stays
 * the parsePublicXML result.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XhQueryOffAndOnSectionsResponse extends Response {

	public String startTime = "";
	public String endTime = "";
	public String distubType = "";
	public String customer = "";
	public String isOpen = "";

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
				// Every Data element at any depth overwrites all five fields, so the last one
				// wins; with no Data element the fields keep their empty-string defaults.
				for (int i = 0; i < dataList.getLength(); i++) {
					Element element = (Element) dataList.item(i);
					startTime = getNodeValue(element, "StartTime");
					endTime = getNodeValue(element, "EndTime");
					distubType = getNodeValue(element, "DistubType");
					customer = getNodeValue(element, "Customer");
					isOpen = getNodeValue(element, "IsOpen");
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
		return "XhQueryOffAndOnSectionsResponse [startTime=" + startTime
				+ ", endTime=" + endTime + ", distubType=" + distubType
				+ ", customer=" + customer + "]";
	}

}
