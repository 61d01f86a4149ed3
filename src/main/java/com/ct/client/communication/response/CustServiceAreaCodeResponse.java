/*
 * Parses the home-area reply into a single city id, taken from the CityId tag of the Data elements
 * after the shared header parse returns true. Code "0000" flags success, and an exception sets
 * code "002".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * 客户归属地接口
 *
 */
public class CustServiceAreaCodeResponse extends Response {

	/** 城市ID */
	public String cityId;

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

				for (int i = 0; i < LoginNodeList.getLength(); i++) {
					Element pathEle = (Element) LoginNodeList.item(i);
					// cityId starts null and stays null when no Data element exists; with several
					// Data elements, the last one's CityId is kept.
					cityId = getNodeValue(pathEle, "CityId");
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
		// The header parse result is returned, so a body failure is visible only through isSuccess
		// and code "002".
		return result;
	}

	@Override
	public String toString() {
		return "CustServiceAreaCodeResponse [cityId=" + cityId + "]";
	}
}
