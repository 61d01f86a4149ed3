/*
 * Parses a shopping-cart reply into a list of GetShoppingCartItem, one per Item element at any
 * depth. Values from recognised child elements are written straight into the item's public fields.
 * The body is read only after parsePublicXML returns true, and result code 0000 marks success.
 * Exceptions set code 002. The return value remains the header result.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.GetShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetShoppingCartResponse extends Response {

	public List<GetShoppingCartItem> items;

	public GetShoppingCartResponse() {
		// The list starts empty, so items is not null before the first parse.
		items = new ArrayList<GetShoppingCartItem>();
	}

	/**
	 * 根据String返回的XML信息 解析出XMl所包含的实际内容
	 */
	@Override
	public boolean parseXML(String xml) {
		boolean ret = false;
		try {
			ret = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (ret) {
			try {
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();

				// A new list per call keeps a repeated parse from mixing old and new cart entries.
				items = new ArrayList<GetShoppingCartItem>();
				// Item elements nested anywhere below the root are included, in document order.
				NodeList nodelist = root.getElementsByTagName("Item");
				for (int i = 0; i < nodelist.getLength(); i++) {
					Element childElement = (Element) nodelist.item(i);
					GetShoppingCartItem requiredData = new GetShoppingCartItem();
					NodeList cNodeList = childElement.getChildNodes();
					for (int j = 0; j < cNodeList.getLength(); j++) {
						Node childNode = cNodeList.item(j);
						// 跳过文本等非元素节点
						if (childNode.getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element dChildElement = (Element) childNode;
						// For <Numbers>3</Numbers> the first child is the text "3". For <Numbers/>
						// there is no child, so the field keeps the value GetShoppingCartItem
						// starts with.
						Node node = dChildElement.getFirstChild();
						if (dChildElement.getNodeType() == Element.ELEMENT_NODE
								&& node != null) {
							// Names are compared case-sensitively; children with other names are
							// dropped.
							if ("Id".equals(dChildElement.getNodeName())) {
								requiredData.id = node.getNodeValue();
							} else if ("UserId".equals(dChildElement
									.getNodeName())) {
								requiredData.userId = node.getNodeValue();
							} else if ("PhoneNumber".equals(dChildElement
									.getNodeName())) {
								requiredData.phoneNumber = node.getNodeValue();
							} else if ("ShopId".equals(dChildElement
									.getNodeName())) {
								requiredData.shopId = node.getNodeValue();
							} else if ("SalesProdId".equals(dChildElement
									.getNodeName())) {
								requiredData.salesProdId = node.getNodeValue();
							} else if ("SalesProdName".equals(dChildElement
									.getNodeName())) {
								requiredData.salesProdName = node.getNodeValue();
							} else if ("Icon".equals(dChildElement
									.getNodeName())) {
								requiredData.icon = node.getNodeValue();
							} else if ("Numbers".equals(dChildElement
									.getNodeName())) {
								requiredData.numbers = node.getNodeValue();
							} else if ("TitleShort".equals(dChildElement
									.getNodeName())) {
								requiredData.titleShort = node.getNodeValue();
							} else if ("TitleLong".equals(dChildElement
									.getNodeName())) {
								requiredData.titleLong = node.getNodeValue();
							} else if ("SalesProdType".equals(dChildElement
									.getNodeName())) {
								requiredData.salesProdType = node.getNodeValue();
							}
						}
					}
					// One entry is added per Item element, whether or not any field was set.
					items.add(requiredData);
				}
				// For any code other than exactly "0000", isSuccess is not changed here.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				// The exception is swallowed without a trace; items may hold the entries added
				// before the failure.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		// This returns the header result, which may be true even when the body failed.
		return ret;
	}

	@Override
	public String toString() {
		return "GetShoppingCartResponse [items=" + items + "]";
	}

}
