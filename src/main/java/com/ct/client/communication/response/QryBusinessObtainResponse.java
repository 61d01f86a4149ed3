/*
 * Parses a response that lists obtained businesses. After parsePublicXML accepts the header,
 * TotalCount comes from the Data element. Every Item element becomes a QryBusinessObtainItem,
 * filled through its setters from children named ProdClassId, IconUrl, ProdName, ProdDetial and
 * TurnId. Result code "0000" marks success. Any exception during the body walk sets code "002"
 * with a failure description.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryBusinessObtainItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QryBusinessObtainResponse extends Response {

	/**
	 * Holds the raw text and stays null when no Data element is present. With several Data
	 * elements, the last one's TotalCount is kept.
	 */
	public String totalCount;
	public List<QryBusinessObtainItem> items = new ArrayList<QryBusinessObtainItem>();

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
		
		if(result) {
			try {
				Element rootElement = getDocument(xml).getDocumentElement();
				
				NodeList datas = rootElement.getElementsByTagName("Data");
				for (int i = 0; i < datas.getLength(); i++) {
					Element data = (Element) datas.item(i);
					totalCount = getNodeValue(data, "TotalCount");
				}
				
				// A fresh list is built on each parse, so a second call replaces the earlier items
				// rather than extending them.
				items = new ArrayList<QryBusinessObtainItem>();
				NodeList itemList = rootElement.getElementsByTagName("Item");

				for (int i = 0; i < itemList.getLength(); i++) {
					Element item = (Element) itemList.item(i);
					QryBusinessObtainItem userBusinessItem = new QryBusinessObtainItem();

					NodeList nodeList = item.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						// skip text and other non-element children before casting
						if (nodeList.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element subDetailElement = (Element) nodeList.item(j);
						Node node = subDetailElement.getFirstChild();
						// An element without content is skipped, so its setter is never called and
						// that property stays at its initial value.
						if (node != null) {
							if ("ProdClassId".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setProdClassId(node.getNodeValue());
							} else if ("IconUrl".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setIconUrl(node.getNodeValue());
							} else if ("ProdName".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setProdName(node.getNodeValue());
							} else if ("ProdDetial".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setProdDetial(node.getNodeValue());
							} else if ("TurnId".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setTurnId(node.getNodeValue());
							}
						}
						
					}
					
					items.add(userBusinessItem);
				}
				
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				} 
				
			} catch (Exception e) {
				// Items added before the exception remain in the list, and result stays true.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		
		// True here only means the header was accepted; the success flag and result code carry the
		// outcome of the body pass.
		return result;
	}

	@Override
	public String toString() {
		return "QryBusinessObtainResponse [totalCount=" + totalCount + ", items=" + items + "]";
	}
	
}
