/*
 * Reads the point totals and the point time from the last Data element of a points reply, after
 * the inherited header parse succeeds. The year-end value is private and reached only through its
 * getter, which substitutes 0 when the value is missing.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 查询实时积分,我的积分
 */
public class PointInfoResponse extends Response {
	public String pointValueSum;
	public String pointValue;
	public String pointTime;
	private String pointValueEndOfYear;

	@Override
	public boolean parseXML(String text) {
		boolean isOk = false;
		try {
			isOk = parsePublicXML(text);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isOk) {
			try {
				Document doc = getDocument(text);
				Element element = doc.getDocumentElement();
				NodeList nodeList = element.getElementsByTagName("Data");
				for (int j = 0; j < nodeList.getLength(); j++) {
					Element elm = (Element) nodeList.item(j);
					pointValueSum = getNodeValue(elm, "PointValueSum");
					pointValue = getNodeValue(elm, "PointValue");
					pointTime = getNodeValue(elm, "PointTime");
					pointValueEndOfYear = getNodeValue(elm, "PointValueEndOfYear");
				}

				if (getResultCode().equals("0000"))
					setIsSuccess(true);
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return isOk;
	}

	/**
	 * Replaces a null or empty value with "0" and stores it back, so after the first call toString
	 * also shows 0.
	 */
	public String getPointValueEndOfYear() {
		if (pointValueEndOfYear == null || pointValueEndOfYear.equals("")) {
			pointValueEndOfYear = "0";
		}
		return pointValueEndOfYear;
	}

	@Override
	public String toString() {
		return "PointInfoResponse [pointValueSum=" + pointValueSum + ", pointValue=" + pointValue + ", pointTime=" + pointTime + ", pointValueEndOfYear=" + pointValueEndOfYear + "]";
	}
	
}
