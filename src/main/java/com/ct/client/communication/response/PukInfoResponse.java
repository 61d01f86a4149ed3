/*
 * Reads the PUK codes out of a response XML. After the shared header parse succeeds, every Data
 * element is visited and its Puk and Puk2 child values are copied into the two public fields.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PukInfoResponse extends Response {

	/** PUK1号码 **/
	public String puk;
	/** PUK2号码 **/
	public String Puk2;

	@Override
	public boolean parseXML(String xml) {
		boolean result = false;

		try {
			result = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (result) {
			try {
				Element rootElement = getDocument(xml).getDocumentElement();
				NodeList dataList = rootElement.getElementsByTagName("Data");

				// With several Data elements the last one wins, since each iteration overwrites
				// both fields.
				for (int i = 0; i < dataList.getLength(); i++) {
					Element detailElement = (Element) dataList.item(i);
					puk = getNodeValue(detailElement, "Puk");
					Puk2 = getNodeValue(detailElement, "Puk2");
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
		return result;
	}

	@Override
	public String toString() {
		return "PukInfoResponse [puk=" + puk + ", Puk2=" + Puk2 + "]";
	}

}
