/*
 * Parses the same kind of order-creation reply as the non-Uni variant, into the same fields and
 * item type, but the order-level fields come only from the direct children of the first Data
 * element. Each Item element found anywhere under the root is turned into a
 * CreateContractOrderItem by matching its direct child tag names. The body is read only after
 * parsePublicXML returns true; isSuccess is raised for result code 0000, and body exceptions set
 * code 002 without changing the returned value.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.CreateContractOrderItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateContractOrderUniResponse extends Response{
	/**
	 * Filled by parseXML, which replaces this list with a fresh one before adding items.
	 */
	public List<CreateContractOrderItem> items = new ArrayList<CreateContractOrderItem>();
	public String provinceCode;
	public String realPrice;
	public String orderId;
	public String totalPrice;
	public String areaCode;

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
				// Only the first Data element is used. If there is none, item(0) is null,
				// getChildNodes throws, and the catch below records code 002.
				Element element = (Element) nodeList.item(0);
				// Direct children only, so a ProvinceCode nested deeper inside Data is not seen.
				NodeList nodeList2 = element.getChildNodes();
				for (int j = 0; j < nodeList2.getLength(); j++) {
					// Skipping non-element nodes before the cast keeps whitespace text between
					// tags from causing a ClassCastException.
					if (nodeList2.item(j).getNodeType() != Node.ELEMENT_NODE) continue;
					Element element2 = (Element) nodeList2.item(j);
					Node fChild = element2.getFirstChild();
					// An empty element such as <OrderId/> has no first child and leaves its field
					// as it was.
					if (element2.getNodeType() == Node.ELEMENT_NODE&& fChild != null) {
						// Example: <RealPrice>99</RealPrice> as a child of Data sets realPrice to
						// "99". Tags outside this chain are ignored, and a repeated tag overwrites
						// the earlier value.
						if ("ProvinceCode".equals(element2.getNodeName())) {
							provinceCode = fChild.getNodeValue();
						} else if ("RealPrice".equals(element2.getNodeName())) {
							realPrice = fChild.getNodeValue();
						} else if ("OrderId".equals(element2.getNodeName())) {
							orderId = fChild.getNodeValue();
						} else if ("TotalPrice".equals(element2.getNodeName())) {
							totalPrice = fChild.getNodeValue();
						} else if ("AreaCode".equals(element2.getNodeName())) {
							areaCode = fChild.getNodeValue();
						}
					}
				}
				// Reset so that a second parse does not append to the items from the first.
				items = new ArrayList<CreateContractOrderItem>();
				// Root-wide search, so Item elements outside Data are collected too.
				NodeList itemList = root.getElementsByTagName("Item");
				for (int i = 0; i < itemList.getLength(); i++) {
					Element element2 = (Element) itemList.item(i);
					CreateContractOrderItem item = new CreateContractOrderItem();
					NodeList nodeList3 = element2.getChildNodes();
					for (int j = 0; j < nodeList3.getLength(); j++) {
						// Same guard as above: only element children reach the cast and the tag
						// match.
						if (nodeList3.item(j).getNodeType() != Node.ELEMENT_NODE) continue;
						Element element3 = (Element) nodeList3.item(j);
						Node fChild = element3.getFirstChild();
						if (element3.getNodeType() == Node.ELEMENT_NODE && fChild != null) {
							if ("SalesProCode".equals(element3.getNodeName())) {
								item.salesProCode = fChild.getNodeValue();
							} else if ("ComboDescription".equals(element3.getNodeName())) {
								item.comboDescription = fChild.getNodeValue();
							} else if ("Count".equals(element3.getNodeName())) {
								item.count = fChild.getNodeValue();
							} else if ("Remark".equals(element3.getNodeName())) {
								item.remark = fChild.getNodeValue();
							} else if ("AreaCode".equals(element3.getNodeName())) {
								item.areaCode = fChild.getNodeValue();
							} else if ("PhoneNumberPrestoreAmount".equals(element3.getNodeName())) {
								item.phoneNumberPrestoreAmount = fChild.getNodeValue();
							} else if ("ProvinceCode".equals(element3.getNodeName())) {
								item.provinceCode = fChild.getNodeValue();
							} else if ("ExchangeStatusDescription".equals(element3.getNodeName())) {
								item.exchangeStatusDescription = fChild.getNodeValue();
							} else if ("SalesProId".equals(element3.getNodeName())) {
								item.salesProId = fChild.getNodeValue();
							} else if ("Commented".equals(element3.getNodeName())) {
								item.commented = fChild.getNodeValue();
							} else if ("NewPhoneNumber".equals(element3.getNodeName())) {
								item.newPhoneNumber = fChild.getNodeValue();
							} else if ("SalesProdType".equals(element3.getNodeName())) {
								item.salesProdType = fChild.getNodeValue();
							} else if ("ExchangeStatusCode".equals(element3.getNodeName())) {
								item.exchangeStatusCode = fChild.getNodeValue();
							} else if ("Price".equals(element3.getNodeName())) {
								item.price = fChild.getNodeValue();
							} else if ("SalesProName".equals(element3.getNodeName())) {
								item.salesProName = fChild.getNodeValue();
							} else if ("PhoneNumber".equals(element3.getNodeName())) {
								item.phoneNumber = fChild.getNodeValue();
							} else if ("PhoneNumberPrice".equals(element3.getNodeName())) {
								item.phoneNumberPrice = fChild.getNodeValue();
							} else if ("ContractDescription".equals(element3.getNodeName())) {
								item.contractDescription = fChild.getNodeValue();
							} else if ("RealPrice".equals(element3.getNodeName())) {
								item.realPrice = fChild.getNodeValue();
							} else if ("SalesProIconUrl".equals(element3.getNodeName())) {
								item.salesProIconUrl = fChild.getNodeValue();
							}
						}
					}
					// Added even if no child tag matched, so an empty <Item/> yields an item with
					// default fields.
					items.add(item);
				}
				// For any other code, isSuccess is left unchanged here.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("\u89e3\u6790\u5931\u8d25");
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return "CreateContractOrderResponse [items=" + items
				+ ", provinceCode=" + provinceCode + ", realPrice=" + realPrice
				+ ", orderId=" + orderId + ", totalPrice=" + totalPrice
				+ ", areaCode=" + areaCode + "]";
	}
	
	
}
