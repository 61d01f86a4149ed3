/*
 * Builds a list of point-consumption records from a history reply. After the inherited header
 * parse returns true, each PointCosumeHistory element is turned into one record by matching its
 * child element names to setters. The success flag is set only for result code 0000. Any exception
 * in the body sets code 002, while the method still returns the header-parse flag.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PointCosumeHistory;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PointCosumeHistoryResponse extends Response {
	public List<PointCosumeHistory> pointCosumeHistorys = new ArrayList<PointCosumeHistory>();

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
				// Replacing the list before reading means a repeated parse starts empty instead of
				// appending.
				pointCosumeHistorys = new ArrayList<PointCosumeHistory>();
				NodeList nodeList = element.getElementsByTagName("PointCosumeHistory");

				// Every PointCosumeHistory element at any depth below the root becomes one record,
				// in document order.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element e = (Element) nodeList.item(i);
					PointCosumeHistory pcs = new PointCosumeHistory();
					
					NodeList nodeList1 = e.getChildNodes();
					for (int i1 = 0; i1 < nodeList1.getLength(); i1++) {
						Node el = nodeList1.item(i1);
						// Only direct children are read, and the value is the first child node's
						// value, which for an element holding plain text is that text. Empty
						// elements have no first child, so their property is never set. Unknown
						// tag names are ignored.
						Node currentNode = el.getFirstChild();
						if (el.getNodeType() == Node.ELEMENT_NODE && currentNode != null) {
							if ("Point".equals(el.getNodeName())) {
								pcs.setPoint(currentNode.getNodeValue());
							} else if ("GiftDes".equals(el.getNodeName())) {
				               	pcs.setGiftDes(currentNode.getNodeValue());
				            } else if ("GiftAmount".equals(el.getNodeName())) {
				            	pcs.setGiftAmount(currentNode.getNodeValue());
				            } else if ("StoreID".equals(el.getNodeName())) {
				            	pcs.setStoreID(currentNode.getNodeValue());
				            } else if ("StoreName".equals(el.getNodeName())) {
				            	pcs.setStoreName(currentNode.getNodeValue());
				            } else if ("GiftState".equals(el.getNodeName())) {
				            	pcs.setGiftState(currentNode.getNodeValue());
				            } else if ("ExchangeSource".equals(el.getNodeName())) {
				            	pcs.setExchangeSource(currentNode.getNodeValue());
				            } else if ("PointType".equals(el.getNodeName())) {
				            	pcs.setPointType(currentNode.getNodeValue());
				            } else if ("PointCosumeTime".equals(el.getNodeName())) {
				            	pcs.setPointCosumeTime(currentNode.getNodeValue());
				            }
						}
					}
					pointCosumeHistorys.add(pcs);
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

	@Override
	public String toString() {
		return "PointCosumeHistoryData [pointCosumeHistorys=" + pointCosumeHistorys + "]";
	}
}
