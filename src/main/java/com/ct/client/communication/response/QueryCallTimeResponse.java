/*
 * Parses a call-time XML reply into a total count and a list of QueryCallTimeItem entries. After
 * the shared header parse, TotalCount is taken from each Data element, and the last one wins. Each
 * Item element under the root becomes one item, filled from five child tags. Success is flagged
 * only for result code "0000". An exception sets the code to "002", prints a stack trace and still
 * returns true.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QueryCallTimeItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryCallTimeResponse extends Response {
	/**
	 * Starts as an empty string, not "0". getTotalCount returns this raw text with no numeric
	 * conversion.
	 */
	private String totalCount = "";
	private List<QueryCallTimeItem> dataLists;

	@Override
	public boolean parseXML(String xml) {

		try {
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

			NodeList promDataListList = root.getElementsByTagName("Data");

			for (int i = 0; i < promDataListList.getLength(); ++i) {
				Element promElement = (Element) promDataListList.item(i);
				this.totalCount = getNodeValue(promElement, "TotalCount");
			}
			// A new list is made on each call. It stays null if the header parse fails or an
			// exception hits before this line.
			dataLists = new ArrayList<QueryCallTimeItem>();
			NodeList asstList = root.getElementsByTagName("Item");

			for (int i = 0; i < asstList.getLength(); ++i) {
				Element asstElement = (Element) asstList.item(i);
				QueryCallTimeItem callTimeItem = new QueryCallTimeItem();
				NodeList viceList = asstElement.getChildNodes();
				for (int j = 0; j < viceList.getLength(); j++) {
					// Only element children are read. An empty tag has no first child and is
					// skipped, leaving that field unset.
					if (viceList.item(j).getNodeType() == Node.ELEMENT_NODE) {
						Element elem = (Element) viceList.item(j);
						Node node = elem.getFirstChild();
						if (node == null) {
							continue;
						}

						// Each field gets the text of the element's first child, so
						// <TimeId>7</TimeId> sets timeId to "7". Unknown tags are ignored.
						if ("TimeId".equals(elem
								.getNodeName())) {
							callTimeItem.timeId = node.getNodeValue();
						} else if ("LimitType"
								.equals(elem.getNodeName())) {
							callTimeItem.limitType = node.getNodeValue();
						} else if ("StartTime"
								.equals(elem.getNodeName())) {
							callTimeItem.startTime = node.getNodeValue();
						} else if ("EndTime"
								.equals(elem.getNodeName())) {
							callTimeItem.endTime = node.getNodeValue();
						} else if ("CreateTime"
								.equals(elem.getNodeName())) {
							callTimeItem.createTime = node.getNodeValue();
						} 
					}
				}
				// Each Item element adds one entry, even when none of its tags matched.
				dataLists.add(callTimeItem);
			}

			if (getResultCode().equals("0000"))
				this.setIsSuccess(true);
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("\u89e3\u6790\u5931\u8d25");
			e.printStackTrace();
		}

		return true;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public List<QueryCallTimeItem> getDataLists() {
		return dataLists;
	}

	

	@Override
	public String toString() {
		return "QueryCallTimeResponse [totalCount=" + totalCount
				+ "dataLists" + dataLists + "]";
	}

	
}
