/*
 * Parses a bill XML reply into an account name, a summed charge and the charge items. Once
 * parsePublicXML succeeds, each Data element sets accName and sumCharge and refills items with one
 * QueryBillInfoItem per Item element found anywhere under the root. Success is flagged only when
 * the result code equals "0000". Any exception sets the code to "002" and clears the flag.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QueryBillInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryBillInfoResponse extends Response {
	private String accName;
	private String sumCharge;
	private List<QueryBillInfoItem> items;

	@Override
	public boolean parseXML(String xml) {

		try {
			// A false result or an exception here makes the method return false. Every later
			// failure still returns true.
			if (!parsePublicXML(xml))
				return false;
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}

		try {
			Document doc = getDocument(xml);
			Element root = doc.getDocumentElement();
			NodeList DataList = root.getElementsByTagName("Data");
			for (int i = 0; i < DataList.getLength(); i++) {
				Element data = (Element) DataList.item(i);

				this.accName = getNodeValue(data, "AccName");
				this.sumCharge = getNodeValue(data, "SumCharge");

				// The list is rebuilt on each Data pass from all Item elements under the root, so
				// the last pass decides its content. If there is no Data element, the list stays
				// null.
				items = new ArrayList<QueryBillInfoItem> ();
				NodeList ItemList = root.getElementsByTagName("Item");
				for (int j = 0; j < ItemList.getLength(); j++) {
					Element item = (Element) ItemList.item(j);
					QueryBillInfoItem queryBillInfoItem = new QueryBillInfoItem();
					String charge = getNodeValue(item,
							"ChargeTypeName");
					queryBillInfoItem.charge = getNodeValue(item, "Charge");
					queryBillInfoItem.chargeTypeName = charge;
					items.add(queryBillInfoItem);
				}
			}
			if (getResultCode().equals("0000"))
				this.setIsSuccess(true);
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("\u89e3\u6790\u5931\u8d25");
		}

		return true;
	}

	public String getAccName() {
		return accName;
	}

	public String getSumCharge() {
		return sumCharge;
	}

	/**
	 * Null if no Data element was parsed.
	 */
	public List<QueryBillInfoItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "QueryBillInfoResponse [accName=" + accName + ", sumCharge="
				+ sumCharge + ", items=" + items + "]";
	}

	

	
}
