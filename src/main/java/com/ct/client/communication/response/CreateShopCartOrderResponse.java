/*
 * Parses the XML reply of an order-creation call into order-level fields and a list of line items.
 * parseXML first runs the shared header parse. Only when that returns true does it reparse the
 * document, read the direct children of every Data element into the order fields, and build one
 * CreateShopCartOrderItem per Item element found anywhere in the tree. isSuccess becomes true only
 * when the whole body is read and the result code is "0000", while an exception in either stage
 * sets code "002". toString prints the order fields and the item list.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.CreateShopCartOrderItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateShopCartOrderResponse extends Response {

	/**
	 * 订单Id
	 */
	public String orderId;

	public String totalPrice;

	public String realPrice;

	public String provinceCode;

	public String areaCode;

	/**
	 * 商品明细
	 */
	public List<CreateShopCartOrderItem> items = new ArrayList<CreateShopCartOrderItem>();

	@Override
	public boolean parseXML(String res) {
		// result holds only the header parse outcome and is what the method returns, so a later
		// body failure shows up through isSuccess and code "002" rather than through the return
		// value.
		boolean result = false;
		try {
			result = parsePublicXML(res);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			// Returning here skips body parsing entirely, so every field keeps the value it had
			// before the call.
			return false;
		}

		if (result) {
			try {
				Document doc = getDocument(res);
				Element root = doc.getDocumentElement();
				// Every Data element is visited, so if a tag appears in more than one Data
				// element, the value from the last one wins.
				NodeList dataNodeList = root.getElementsByTagName("Data");
				for (int i = 0; i < dataNodeList.getLength(); i++) {
					Element pathEle = (Element) dataNodeList.item(i);
					// getChildNodes yields only direct children, so an OrderId or RealPrice nested
					// deeper, for instance inside an Item, never reaches the order-level fields.
					NodeList nodeList = pathEle.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						// 跳过空白文本等非元素节点
						if (nodeList.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element ele = (Element) nodeList.item(j);
						// The first child is taken as the text, and an empty element such as
						// <OrderId/> has no child, so it is skipped and the field keeps its
						// previous value.
						Node ele_node = ele.getFirstChild();
						if (ele.getNodeType() == Node.ELEMENT_NODE
								&& ele_node != null) {
							// Tag names are matched exactly and case-sensitively, and any unlisted
							// tag falls through without effect.
							if ("OrderId".equals(ele.getNodeName())) {
								orderId = ele_node.getNodeValue();
							} else if ("TotalPrice".equals(ele.getNodeName())) {
								totalPrice = ele_node.getNodeValue();
							} else if ("RealPrice".equals(ele.getNodeName())) {
								realPrice = ele_node.getNodeValue();
							} else if ("ProvinceCode".equals(ele.getNodeName())) {
								provinceCode = ele_node.getNodeValue();
							} else if ("AreaCode".equals(ele.getNodeName())) {
								areaCode = ele_node.getNodeValue();
							}
						}
					}
				}

				// Recreating the list drops items from any earlier parseXML call on the same
				// object, so repeated parsing does not pile up duplicates.
				items = new ArrayList<CreateShopCartOrderItem>();
				// getElementsByTagName searches all descendants in document order, so Item
				// elements at any depth are collected; for example, two Item elements give a list
				// of size two in that same order.
				NodeList itemNodeList = root.getElementsByTagName("Item");
				for (int i = 0; i < itemNodeList.getLength(); i++) {
					Element itemEle = (Element) itemNodeList.item(i);
					CreateShopCartOrderItem item = new CreateShopCartOrderItem();
					NodeList nodeList = itemEle.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						// 跳过空白文本等非元素节点
						if (nodeList.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element ele = (Element) nodeList.item(j);
						Node ele_node = ele.getFirstChild();
						if (ele.getNodeType() == Node.ELEMENT_NODE
								&& ele_node != null) {
							if ("Count".equals(ele.getNodeName())) {
								item.count = ele_node.getNodeValue();
							} else if ("Remark".equals(ele.getNodeName())) {
								item.remark = ele_node.getNodeValue();
							} else if ("Price".equals(ele.getNodeName())) {
								item.price = ele_node.getNodeValue();
							} else if ("RealPrice".equals(ele.getNodeName())) {
								item.realPrice = ele_node.getNodeValue();
							} else if ("PhoneNumber".equals(ele.getNodeName())) {
								item.phoneNumber = ele_node.getNodeValue();
							} else if ("ProvinceCode".equals(ele.getNodeName())) {
								item.provinceCode = ele_node.getNodeValue();
							} else if ("SalesProdType".equals(ele.getNodeName())) {
								item.salesProdType = ele_node.getNodeValue();
							} else if ("SalesProId".equals(ele.getNodeName())) {
								item.salesProId = ele_node.getNodeValue();
							} else if ("SalesProName".equals(ele.getNodeName())) {
								item.salesProName = ele_node.getNodeValue();
							} else if ("SalesProCode".equals(ele.getNodeName())) {
								item.salesProCode = ele_node.getNodeValue();
							} else if ("AreaCode".equals(ele.getNodeName())) {
								item.areaCode = ele_node.getNodeValue();
							} else if ("SalesProIconUrl".equals(ele.getNodeName())) {
								item.salesProIconUrl = ele_node.getNodeValue();
							} else if ("PhoneNumberPrestoreAmount".equals(ele.getNodeName())) {
								item.phoneNumberPrestoreAmount = ele_node.getNodeValue();
							} else if ("PhoneNumberPrice".equals(ele.getNodeName())) {
								item.phoneNumberPrice = ele_node.getNodeValue();
							} else if ("ExchangeStatusCode".equals(ele.getNodeName())) {
								item.exchangeStatusCode = ele_node.getNodeValue();
							} else if ("ExchangeStatusDescription".equals(ele.getNodeName())) {
								item.exchangeStatusDescription = ele_node.getNodeValue();
							} else if ("Commented".equals(ele.getNodeName())) {
								item.commented = ele_node.getNodeValue();
							} else if ("NewPhoneNumber".equals(ele.getNodeName())) {
								item.newPhoneNumber = ele_node.getNodeValue();
							} else if ("ComboDescription".equals(ele.getNodeName())) {
								item.comboDescription = ele_node.getNodeValue();
							} else if ("ContractDescription".equals(ele.getNodeName())) {
								item.contractDescription = ele_node.getNodeValue();
							}
						}
					}
					// The item is added even when none of its children matched, so an empty Item
					// still yields an object with no fields assigned here.
					items.add(item);
				}
				// Success is flagged only after both loops finish without throwing, and any code
				// other than "0000" leaves isSuccess untouched here.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return result;
	}

	@Override
	public String toString() {
		// items is printed through the list's own toString, which renders each
		// CreateShopCartOrderItem in turn.
		return "CreateShopCartOrderResponse [orderId=" + orderId + ", totalPrice=" + totalPrice + ", realPrice="
				+ realPrice + ", provinceCode=" + provinceCode + ", areaCode=" + areaCode + ", items=" + items + "]";
	}
}
