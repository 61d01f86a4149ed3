/*
 * Parses an app-list XML reply into a total count and a list of AppItem models. After the shared
 * header parse, parseXML scans the direct children of each Data element for TotalCount. It then
 * turns every AppItem element under the root into one AppItem by matching sixteen child tag names.
 * The success flag becomes true only for result code "0000". An exception sets the flag false and
 * the code to "002", yet the method still returns true.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.AppItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryAppListResponse extends Response {

	/**
	 * Holds raw text, defaulting to "0". getTotalCount is the only place it is converted to a
	 * number.
	 */
	private String totalCount = "0";

	private List<AppItem> appItems;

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

			// TotalCount is found by scanning the immediate children of Data, not by calling
			// getNodeValue. So only a TotalCount that is a direct child of Data and has text
			// content updates the field, and the last Data element wins.
			NodeList DataList = root.getElementsByTagName("Data");
			for (int i = 0; i < DataList.getLength(); i++) {
				Element data = (Element) DataList.item(i);
				NodeList List = data.getChildNodes();

				for (int j = 0; j < List.getLength(); j++) {
					if (List.item(j).getNodeType() != Node.ELEMENT_NODE)
						continue;
					Element elem = (Element) List.item(j);
					Node node = elem.getFirstChild();

					// The type test repeats the check above. The filter that matters is node ==
					// null, which skips empty tags.
					if (elem.getNodeType() != Element.ELEMENT_NODE
							|| node == null) {
						continue;
					}

					String value = node.getNodeValue();
					if ("TotalCount".equals(elem
							.getNodeName())) {
						totalCount = value;
					}
				}
			}

			// A new list is made on each call. It stays null if the header parse fails or an
			// exception hits before this line.
			appItems = new ArrayList<AppItem>();
			NodeList dataList = root.getElementsByTagName("AppItem");

			// AppItem elements are found at any depth under the root, not only inside Data.
			for (int i = 0; i < dataList.getLength(); ++i) {
				Element promElement = (Element) dataList.item(i);
				AppItem appItem = new AppItem();

				NodeList List = promElement.getChildNodes();

				for (int j = 0; j < List.getLength(); j++) {
					if (List.item(j).getNodeType() != Node.ELEMENT_NODE)
						continue;
					Element elem = (Element) List.item(j);
					Node node = elem.getFirstChild();

					if (elem.getNodeType() != Element.ELEMENT_NODE
							|| node == null) {
						continue;
					}

					String value = node.getNodeValue();
					// Tag names must match exactly as written, case included. Unmatched tags are
					// ignored and leave the field at its default.
					if ("Detail".equals(elem
							.getNodeName())) {
						appItem.detail = value;
					} else if ("OtherIntro".equals(elem
							.getNodeName())) {
						appItem.otherIntro = value;
					} else if ("News".equals(elem
							.getNodeName())) {
						appItem.news = value;
					} else if ("TurnId".equals(elem
							.getNodeName())) {
						appItem.turnId = value;
					} else if ("AppType".equals(elem
							.getNodeName())) {
						appItem.appType = value;
					} else if ("ImageUrl".equals(elem
							.getNodeName())) {
						appItem.imageUrl = value;
					} else if ("IconUrl"
							.equals(elem.getNodeName())) {
						appItem.iconUrl = value;
					} else if ("DownLoads"
							.equals(elem.getNodeName())) {
						appItem.downLoads = value;
					} else if ("LinkType"
							.equals(elem.getNodeName())) {
						appItem.linkType = value;
					} else if ("AppLink"
							.equals(elem.getNodeName())) {
						appItem.appLink = value;
					} else if ("AppIntro"
							.equals(elem.getNodeName())) {
						appItem.appIntro = value;
					} else if ("Version".equals(elem
							.getNodeName())) {
						appItem.version = value;
					} else if ("PackgeSize".equals(elem
							.getNodeName())) {
						appItem.packgeSize = value;
					} else if ("Rating".equals(elem
							.getNodeName())) {
						appItem.rating = value;
					} else if ("PriceInfo".equals(elem
							.getNodeName())) {
						appItem.priceInfo = value;
					} else if ("AppName".equals(elem
							.getNodeName())) {
						appItem.appName = value;
					}
				}
				// Each AppItem element adds exactly one entry, even when none of its children
				// matched.
				appItems.add(appItem);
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

	/**
	 * For example, totalCount "12" gives 12. A non-numeric or null value prints a stack trace and
	 * returns 0.
	 */
	public int getTotalCount() {
		int count = 0;
		try {
			count = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public List<AppItem> getAppItems() {
		return appItems;
	}

	

	@Override
	public String toString() {
		return "QueryAdListResponse [totalCount=" + totalCount + ", appItems="
				+ appItems + "]";
	}

}
