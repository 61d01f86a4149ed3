/*
 * Parses a spending record reply. After the shared header, it stores the Count of the last Data
 * element, and every Event element at any depth becomes one MyHdExpenseItem in document order.
 * isSuccess is set true only after a clean parse with result code 0000. A body exception sets code
 * 002 and prints the stack trace.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.MyHdExpenseItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyHdExpenseResponse extends Response {

	/**
	 * Raw count text from the reply, which is not checked against the number of Event entries.
	 */
	public String count = "";
	public List<MyHdExpenseItem> dataLists = new ArrayList<MyHdExpenseItem>();

	@Override
	public boolean parseXML(String xmlStr) {
		boolean pulicResult = false;

		try {
			pulicResult = super.parsePublicXML(xmlStr);
		} catch (Exception e1) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return false;
		}

		if (pulicResult) {
			try {
				Document document = getDocument(xmlStr);
				Element root = document.getDocumentElement();

				NodeList dataNodes = root.getElementsByTagName("Data");
				for (int j = 0; j < dataNodes.getLength(); j++) {
					Element dataItem = (Element) dataNodes.item(j);
					count = getNodeValue(dataItem, "Count");
				}

				// A fresh list on each body parse, so a second call on the same instance replaces
				// earlier events instead of appending to them.
				dataLists = new ArrayList<MyHdExpenseItem>();

				NodeList eventList = root.getElementsByTagName("Event");
				for (int i = 0; i < eventList.getLength(); i++) {
					MyHdExpenseItem item = new MyHdExpenseItem();

					Element eventItem = (Element) eventList.item(i);

					item.orderId = (getNodeValue(eventItem, "OrderId"));
					item.offerName = (getNodeValue(eventItem, "OfferName"));
					item.offerCount = (getNodeValue(eventItem, "OfferCount"));
					item.offerPrice = (getNodeValue(eventItem, "OfferPrice"));
					item.offerValue = (getNodeValue(eventItem, "OfferValue"));
					item.offerBz = (getNodeValue(eventItem, "OfferBz"));
					item.offerTime = (getNodeValue(eventItem, "OfferTime"));
					item.sendCount = (getNodeValue(eventItem, "SendCount"));
					item.qrderType = (getNodeValue(eventItem, "OrderType"));
					item.targetNumber = (getNodeValue(eventItem, "TargetNumber"));

					dataLists.add(item);
				}

				if (super.getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}

			} catch (Exception e) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
				
				// Only this body failure path prints a trace; the header failure path returns
				// without printing.
				e.printStackTrace();
			}
		}
		return pulicResult;
	}

	@Override
	public String toString() {
		return "MyHdExpenseResponse [count=" + count + ", dataLists="
				+ dataLists + "]";
	}
}
