/*
 * Reads a page of phone-number entries and a total count from a number-selection reply. Once the
 * inherited header parse succeeds, TotalCount is taken from the Data elements and each Items
 * element becomes one entry filled by matching child element names. The count is kept as text and
 * converted only when getTotalCount is called.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PrettyNumberInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PrettyNumberInfoResponse extends Response {
	public List<PrettyNumberInfoItem> items = new ArrayList<PrettyNumberInfoItem>();
	private String totalCount = "0";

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
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element el = (Element) nodeList.item(i);
					// With several Data elements, the last one's TotalCount is kept. The field
					// stays "0" when no Data element exists.
					totalCount = getNodeValue(el, "TotalCount");
				}

				items = new ArrayList<PrettyNumberInfoItem>();
				NodeList nodeList1 = element.getElementsByTagName("Items");
				// Each Items element anywhere under the root is one number entry. Child elements
				// are matched by exact name, and those without content never reach a setter.
				for (int i = 0; i < nodeList1.getLength(); i++) {
					Element e = (Element) nodeList1.item(i);
					PrettyNumberInfoItem item = new PrettyNumberInfoItem();
					
					NodeList nodeList0 = e.getChildNodes();
					for (int i1 = 0; i1 < nodeList0.getLength(); i1++) {
						Node childNode = nodeList0.item(i1);
						if (childNode.getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element el = (Element) childNode;
						Node currentNode = el.getFirstChild();
						if (el.getNodeType() == Node.ELEMENT_NODE && currentNode != null) {
							if ("PhoneNumber".equals(el.getNodeName())) {
								item.setPhoneNumber(currentNode.getNodeValue());
							} else if ("Province".equals(el.getNodeName())) {
				            	item.setProvince(currentNode.getNodeValue());
				            } else if ("City".equals(el.getNodeName())) {
				            	item.setCity(currentNode.getNodeValue());
				            } else if ("PrepayMent".equals(el.getNodeName())) {
				            	item.setPrepayMent(currentNode.getNodeValue());
				            } else if ("Level".equals(el.getNodeName())) {
				            	item.setLevel(currentNode.getNodeValue());
				            } else if ("SalesProdId".equals(el.getNodeName())) {
				            	item.setSalesProdId(currentNode.getNodeValue());
				            }
						}
					}
					
					items.add(item);
					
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
	 * Parses the stored text on each call. For example, "25" gives 25, while text that is not a
	 * decimal int, such as an empty string, throws NumberFormatException, which is printed and
	 * yields 0.
	 */
	public int getTotalCount() {
		int result = 0;
		try {
			result = (Integer.valueOf(totalCount));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public String toString() {
		return "PrettyNumberInfoResponse [items=" + items + ", totalCount=" + totalCount + "]";
	}
}
