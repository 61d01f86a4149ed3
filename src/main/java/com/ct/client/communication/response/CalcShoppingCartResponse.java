/*
 * Turns a shopping-cart calculation reply in XML into order totals and a list of line items.
 * parseXML first runs the parent class's shared header parse. Only if that returns true does it
 * read the order-level values from the direct children of each Data element, then build one
 * CalcShoppingCartItem per Item element. Every value is kept as the raw element text, so prices
 * and counts are strings. The getters return null until parseXML has filled their fields.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.CalcShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CalcShoppingCartResponse extends Response {
	private String orderId;
	private String totalPrice;
	private String realPrice;
	private String provinceCode;
	private String areaCode;
	/**
	 * Replaced by a new list each time parsing reaches the body, so calling parseXML again
	 * replaces earlier items rather than appending to them.
	 */
	private List<CalcShoppingCartItem> items;

	@Override
	public boolean parseXML(String xml) {
		boolean result = false;
		//解析
		try {
			// A thrown exception here ends parsing with code 002 and false; a plain false return
			// skips the body and keeps whatever code the header parse set.
			result = parsePublicXML(xml);
		} catch (Exception ce) {
			this.setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (result) {
			try {
				Document document = this.getDocument(xml);
				Element e = document.getDocumentElement();
				// getElementsByTagName matches Data at any depth below the root, in document
				// order; if several exist, later ones overwrite the order fields.
				NodeList root = e.getElementsByTagName("Data");
				if (root != null) {
					for (int i = 0; i < root.getLength(); i++) {
						Element node = (Element) root.item(i);
						NodeList nodes = node.getChildNodes();
						for (int j = 0; j < nodes.getLength(); j++) {
							Node subNode = nodes.item(j);
							// Only the first child is read, so <OrderId>123</OrderId> gives "123",
							// while an empty <OrderId/> has no child and leaves the field null.
							Node value = subNode.getFirstChild();
							// The element-type check skips whitespace text between tags; element
							// names not listed below are ignored.
							if(subNode.getNodeType() == Node.ELEMENT_NODE && value != null){
								if("OrderId".equals(subNode.getNodeName())){
									this.orderId = value.getNodeValue();
								}else if("TotalPrice".equals(subNode.getNodeName())){
									this.totalPrice = value.getNodeValue();
								}else if("RealPrice".equals(subNode.getNodeName())){
									this.realPrice = value.getNodeValue();
								}else if("ProvinceCode".equals(subNode.getNodeName())){
									this.provinceCode = value.getNodeValue();
								}else if("AreaCode".equals(subNode.getNodeName())){
									this.areaCode = value.getNodeValue();
								}
							}
						}
					}

					items = new ArrayList<CalcShoppingCartItem>();
					// Item elements are collected across the whole document, not only under Data;
					// each one yields an entry even if none of its children match a known name.
					NodeList root2 = e.getElementsByTagName("Item");
					for (int i = 0; i < root2.getLength(); i++) {
						Element Item = (Element) root2.item(i);
						CalcShoppingCartItem item = new CalcShoppingCartItem();

						NodeList nodes2 = Item.getChildNodes();
						for (int j = 0; j < nodes2.getLength(); j++) {
							Node subNode2 = nodes2.item(j);
							Node value2 = subNode2.getFirstChild();
							if(subNode2.getNodeType() == Node.ELEMENT_NODE && value2 != null){
								if("Count".equals(subNode2.getNodeName())){
									item.setCount(value2.getNodeValue());
								}else if("Remark".equals(subNode2.getNodeName())){
									item.setRemark(value2.getNodeValue());
								}else if("Price".equals(subNode2.getNodeName())){
									item.setPrice(value2.getNodeValue());
								}else if("RealPrice".equals(subNode2.getNodeName())){
									item.setRealPrice(value2.getNodeValue());
								}else if("PhoneNumber".equals(subNode2.getNodeName())){
									item.setPhoneNumber(value2.getNodeValue());
								}else if("ProvinceCode".equals(subNode2.getNodeName())){
									item.setProvinceCode(value2.getNodeValue());
								}else if("SalesProdType".equals(subNode2.getNodeName())){
									item.setSalesProdType(value2.getNodeValue());
								}else if("SalesProId".equals(subNode2.getNodeName())){
									item.setSalesProId(value2.getNodeValue());
								}else if("SalesProName".equals(subNode2.getNodeName())){
									item.setSalesProName(value2.getNodeValue());
								}else if("SalesProCode".equals(subNode2.getNodeName())){
									item.setSalesProCode(value2.getNodeValue());
								}else if("AreaCode".equals(subNode2.getNodeName())){
									item.setAreaCode(value2.getNodeValue());
								}else if("SalesProIconUrl".equals(subNode2.getNodeName())){
									item.setSalesProIconUrl(value2.getNodeValue());
								}else if("PhoneNumberPrestoreAmount".equals(subNode2.getNodeName())){
									item.setPhoneNumberPrestoreAmount(value2.getNodeValue());
								}else if("PhoneNumberPrice".equals(subNode2.getNodeName())){
									item.setPhoneNumberPrice(value2.getNodeValue());
								}else if("ExchangeStatusCode".equals(subNode2.getNodeName())){
									item.setExchangeStatusCode(value2.getNodeValue());
								}else if("ExchangeStatusDescription".equals(subNode2.getNodeName())){
									item.setExchangeStatusDescription(value2.getNodeValue());
								}else if("Commented".equals(subNode2.getNodeName())){
									item.setCommented(value2.getNodeValue());
								}else if("NewPhoneNumber".equals(subNode2.getNodeName())){
									item.setNewPhoneNumber(value2.getNodeValue());
								}else if("ComboDescription".equals(subNode2.getNodeName())){
									item.setComboDescription(value2.getNodeValue());
								}else if("ContractDescription".equals(subNode2.getNodeName())){
									item.setContractDescription(value2.getNodeValue());
								}
							}
						}
						items.add(item);
					}
				}
				// Success is set only for result code 0000; any other code leaves the success flag
				// as the header parse left it.
				if(this.getResultCode().equals("0000")){
					this.setIsSuccess(true);
				}
			} catch (Exception e2) {
				// Any body failure is reported as code 002, but result stays true.
				this.setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		// True here reflects only the header parse; callers must check the result code and success
		// flag for body errors.
		return result;

	}

	public String getOrderId() {
		return orderId;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getRealPrice() {
		return realPrice;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public List<CalcShoppingCartItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		// Items print through the list's own toString, so each entry's text depends on
		// CalcShoppingCartItem.
		return "CalcShoppingCartResponse [orderId=" + orderId + ", totalPrice="
				+ totalPrice + ", realPrice=" + realPrice + ", provinceCode="
				+ provinceCode + ", areaCode=" + areaCode + ", items=" + items
				+ "]";
	}
}
