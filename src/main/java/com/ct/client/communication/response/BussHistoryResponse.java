/*
 * Parses a paged business-history reply. After the common header succeeds, each Data element
 * supplies a total count, and its nested Item elements become BussHistoryItem objects appended to
 * bussHistoryItems. getTotalCount turns the stored count text into an int, falling back to 0.
 * Success is flagged only for result code 0000.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.BussHistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BussHistoryResponse extends Response{
	/**
	 * Raw TotalCount text; it starts empty, so getTotalCount yields 0 before any parse.
	 */
	public String mTotalCount = "";
	/**
	 * Not reset by parseXML, so each parse appends after the items already held.
	 */
	public List<BussHistoryItem> bussHistoryItems =new ArrayList<BussHistoryItem>();
	@Override
	public boolean parseXML(String xmlString) {
		boolean result = false;
		try {
			result = parsePublicXML(xmlString);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}
		
		if(result){
			try {
				Document document = getDocument(xmlString);
				Element root = document.getDocumentElement();
				NodeList nodeList = root.getElementsByTagName("Data");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element dataElement = (Element) nodeList.item(i);
					mTotalCount = getNodeValue(dataElement, "TotalCount");
					// Searches all descendants of this Data element, so Item elements at any depth
					// below it are collected.
					NodeList itemList = dataElement.getElementsByTagName("Item");
					for (int j = 0; j < itemList.getLength(); j++) {
						BussHistoryItem bussHistoryItem = new BussHistoryItem();
						Element itemElement = (Element) itemList.item(j);
						bussHistoryItem.order_id = getNodeValue(itemElement, "Order_id");
						bussHistoryItem.user_id = getNodeValue(itemElement, "User_id");
						bussHistoryItem.phone_number = getNodeValue(itemElement, "Phone_number");
						bussHistoryItem.city_code = getNodeValue(itemElement, "City_code");
						bussHistoryItem.cust_name = getNodeValue(itemElement, "Cust_name");
						bussHistoryItem.product_name = getNodeValue(itemElement, "Product_name");
						bussHistoryItem.product_nbr = getNodeValue(itemElement, "Product_nbr");
						bussHistoryItem.ts_gs_code = getNodeValue(itemElement, "Ts_gs_code");
						bussHistoryItem.typeString = getNodeValue(itemElement, "TypeString");
						bussHistoryItem.state = getNodeValue(itemElement, "State");
						bussHistoryItem.create_time = getNodeValue(itemElement, "Create_time");
						bussHistoryItems.add(bussHistoryItem);
					}
				}
				
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("\u89e3\u6790\u5931\u8d25");
				// Unlike a header failure, a body failure keeps result true; only isSuccess and
				// the codes mark it.
				e.printStackTrace();
			}
		}
		
		return result;
	}
	public int getTotalCount() {
		int result = 0;
		try {
			// Example: "25" gives 25, while "" or "n/a" throws NumberFormatException, which is
			// caught and leaves 0.
			result = Integer.valueOf(mTotalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public String toString() {
		return "BussHistoryResponse [totalCount=" + mTotalCount
				+ ", bussHistoryItems=" + bussHistoryItems + "]";
	}
}
