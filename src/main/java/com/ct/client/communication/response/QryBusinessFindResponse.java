/*
 * Parses a business lookup response into a total count and a list of QryBusinessFindItem. Once
 * parsePublicXML accepts the header, TotalCount is read from the Data element. Each Item element
 * then becomes one item, whose setters receive the text of matching children. The public isBuy
 * flag is handed to every item as it is built, so it must be set before parseXML is called to
 * affect them.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryBusinessFindItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QryBusinessFindResponse extends Response {

	/**
	 * Has no default, so it is null until a Data element is parsed, and getTotalCount then returns
	 * 0.
	 */
	private String totalCount;
	public List<QryBusinessFindItem> items = new ArrayList<QryBusinessFindItem>();
	/** 是否已购业务 **/
	public Boolean isBuy = false;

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
				
				items = new ArrayList<QryBusinessFindItem>();
				// Item is matched at any depth under the root, and each match adds one entry even
				// with no recognised children.
				NodeList itemList = rootElement.getElementsByTagName("Item");

				for (int i = 0; i < itemList.getLength(); i++) {
					Element item = (Element) itemList.item(i);
					QryBusinessFindItem userBusinessItem = new QryBusinessFindItem();
					
					// The current isBuy value is passed to each item at build time. Reassigning
					// the field afterwards does not reach items already built, because Boolean is
					// immutable.
					userBusinessItem.setIsBuy(isBuy);

					NodeList nodeList = item.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						// skip text and other non-element children before casting
						if (nodeList.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element subDetailElement = (Element) nodeList.item(j);
						Node node = subDetailElement.getFirstChild();
						// Childless elements are skipped, so a setter is called only for elements
						// that have content.
						if (node != null) {
							if ("ProdClassId".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setProdClassId(node.getNodeValue());
							} else if ("ProdTypeId".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setProdTypeId(node.getNodeValue());
							} else if ("IconUrl".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setIconUrl(node.getNodeValue());
							} else if ("DetailUrl".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setDetailUrl(node.getNodeValue());
							} else if ("Price".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setPrice(node.getNodeValue());
							} else if ("ProdName".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setProdName(node.getNodeValue());
							} else if ("ProdCode".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setProdCode(node.getNodeValue());
							} else if ("TurnId".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setTurnId(node.getNodeValue());
							} else if ("Detial".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setDetial(node.getNodeValue());
							} else if ("Guide".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setGuide(node.getNodeValue());
							} else if ("Name".equals(subDetailElement.getNodeName())) {
								userBusinessItem.setName(node.getNodeValue());
							} 
						}
						
					}
					
					items.add(userBusinessItem);
				}
				
				
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				} 
				
			} catch (Exception e) {
				// Items added before the exception remain, and the return value is still true.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		
		return result;
	}
	
	/**
	 * A null or non-numeric totalCount gives 0 after the stack trace is printed. The text "25"
	 * gives 25.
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

	@Override
	public String toString() {
		return "QryBusinessFindResponse [totalCount=" + totalCount + ", items=" + items + "]";
	}
	
}
