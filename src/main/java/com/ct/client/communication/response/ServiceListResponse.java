/*
 * Parses the in-use product list. After the shared header parse, every Item under each Data
 * element becomes a ServiceListItem holding product name, number and status, and is appended to
 * serviceListItems.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.ServiceListItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 查询在用产品
 *
 */
public class ServiceListResponse extends Response {
	
	/**
	 * Created with the object and only ever appended to, so calling parseXML twice on one instance
	 * keeps the items of both replies.
	 */
	public List<ServiceListItem> serviceListItems = new ArrayList<ServiceListItem>();
	
	@Override
	public boolean parseXML(String responseInfo) {
		boolean success = false;
		try {
			success = parsePublicXML(responseInfo);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return success;
		}
		if (!success) {
			return success;
		}
		try {
			Document doc = getDocument(responseInfo);
			Element rootElement = doc.getDocumentElement();

			NodeList datas = rootElement.getElementsByTagName("Data");
			for (int i = 0; i < datas.getLength(); i++) {

				Element data = (Element) datas.item(i);
				// Item is matched at any depth under Data, so nested Item elements also become
				// entries.
				NodeList itemLists = data.getElementsByTagName("Item");
				for (int j = 0; j < itemLists.getLength(); j++) {
					ServiceListItem item = new ServiceListItem();

					Element itemList = (Element) itemLists.item(j);

					item.productName = getNodeValue(itemList, "ProductName");
					item.productNbr = getNodeValue(itemList, "ProductNbr");
					item.status = getNodeValue(itemList, "Status");

					serviceListItems.add(item);
				}
			}
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			e.printStackTrace();
		}
		return success;
	}

	@Override
	public String toString() {
		return "ServiceListResponse [serviceListItems=" + serviceListItems
				+ "]";
	}
	
	/**
	 * Returns the same public list that parseXML fills, not a copy.
	 */
	public List<ServiceListItem> getDataLists() {
		return this.serviceListItems;
	}

}
