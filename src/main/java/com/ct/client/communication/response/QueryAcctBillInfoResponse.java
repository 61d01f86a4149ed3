/*
 * Parses an account bill reply into shouldCharge. parsePublicXML must succeed first, then the
 * ShouldCharge text of the Data elements is read, and success is set only for result code "0000".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryAcctBillInfoResponse extends Response {

	private String shouldCharge;

	@Override
	public boolean parseXML(String xml) {
		boolean publicParsed;
		try {
			publicParsed = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			// A throw in the header parse returns false, while a throw in the body parse below
			// still returns true with code "002".
			return false;
		}
		if (!publicParsed) {
			return false;
		}
		try {
			Document doc = getDocument(xml);
			Element root = doc.getDocumentElement();

			NodeList dataNodes = root.getElementsByTagName("Data");
			for (int i = 0; i < dataNodes.getLength(); i++) {
				Element dataElement = (Element) dataNodes.item(i);
				// Later Data elements overwrite earlier ones.
				shouldCharge = getNodeValue(dataElement, "ShouldCharge");
			}

			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
		}
		return true;
	}

	public String getShouldCharge() {
		return shouldCharge;
	}

	@Override
	public String toString() {
		return "QueryAcctBillInfoResponse [shouldCharge=" + shouldCharge + "]";
	}

}
