/*
 * Parses a discount reply into a rate and an end time from the Data elements, after the shared
 * header parse returns true. Exceptions set code "002".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DiscountResponse extends Response {

	/** 折扣 */
	public String discountRate;

	/** 结束时间 */
	public String endTime;

	@Override
	public boolean parseXML(String res) {

		boolean result = false;
		// 调用基类的解析方法
		try {
			result = parsePublicXML(res);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (result) {
			try {
				Document doc = getDocument(res);

				Element root = doc.getDocumentElement();

				NodeList LoginNodeList = root.getElementsByTagName("Data");
				// Success is flagged before the Data fields are read, so if reading them then
				// throws, the catch turns isSuccess back to false.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}

				// Each Data element overwrites both fields, so the last one wins. With no Data
				// element, both stay null.
				for (int i = 0; i < LoginNodeList.getLength(); i++) {
					Element pathEle = (Element) LoginNodeList.item(i);
					discountRate = getNodeValue(pathEle, "DiscountRate");
					endTime = getNodeValue(pathEle, "EndTime");

				}

			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}

		return result;
	}

	@Override
	public String toString() {
		return "DiscountResponse [discountRate=" + discountRate + ", endTime=" + endTime + "]";
	}

}
