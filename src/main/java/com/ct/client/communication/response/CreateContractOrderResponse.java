/*
 * Parses an order-creation reply in two independent sweeps of the document after the common header
 * has parsed. First, every Data element is read for province code, prices, order id and area code,
 * with the last one winning. Then every Item element anywhere in the document becomes a
 * CreateContractOrderItem whose fields are filled by matching its direct child tags. isSuccess is
 * set only for result code 0000, and any body exception sets code 002 while the header result is
 * still returned.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.CreateContractOrderItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateContractOrderResponse extends Response{
	/**
	 * Holds the parsed order lines; parseXML swaps in a fresh list before filling it.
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
				// Each Data element overwrites these five fields, so with two Data elements the
				// second one's values remain.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);
					provinceCode = getNodeValue(element, "ProvinceCode");
					realPrice = getNodeValue(element, "RealPrice");
					orderId = getNodeValue(element, "OrderId");
					totalPrice = getNodeValue(element, "TotalPrice");
					areaCode = getNodeValue(element, "AreaCode");
				}
				// A new list for each parse keeps items from an earlier call from being carried
				// over.
				items = new ArrayList<CreateContractOrderItem>();
				// Searched from the root, so Item elements under any parent are collected, not
				// just those inside Data.
				NodeList itemList = root.getElementsByTagName("Item");
				for (int i = 0; i < itemList.getLength(); i++) {
					Element element = (Element) itemList.item(i);
					CreateContractOrderItem item = new CreateContractOrderItem();
					// Only direct children are examined; text nodes such as indentation have node
					// type TEXT_NODE and are dropped by the check below.
					NodeList nodeList2 = element.getChildNodes();
					for (int j = 0; j < nodeList2.getLength(); j++) {
						Node element2 = nodeList2.item(j);
						Node fChild = element2.getFirstChild();
						// An empty child such as <Remark/> has no first child, so its field keeps
						// its default; a child <Count>3</Count> gives count "3".
						if (element2.getNodeType() == Node.ELEMENT_NODE && fChild != null) {
							// Tag names are compared exactly and case-sensitively; a tag not in
							// this chain is ignored, and a repeated tag overwrites the earlier
							// value.
							if ("SalesProCode".equals(element2.getNodeName())) {
								item.salesProCode = fChild.getNodeValue();
							} else if ("ComboDescription".equals(element2
									.getNodeName())) {
								item.comboDescription = fChild.getNodeValue();
							} else if ("Count".equals(element2.getNodeName())) {
								item.count = fChild.getNodeValue();
							} else if ("Remark".equals(element2.getNodeName())) {
								item.remark = fChild.getNodeValue();
							} else if ("AreaCode".equals(element2.getNodeName())) {
								item.areaCode = fChild.getNodeValue();
							} else if ("PhoneNumberPrestoreAmount".equals(element2
									.getNodeName())) {
								item.phoneNumberPrestoreAmount = fChild.getNodeValue();
							} else if ("ProvinceCode".equals(element2.getNodeName())) {
								item.provinceCode = fChild.getNodeValue();
							} else if ("ExchangeStatusDescription".equals(element2
									.getNodeName())) {
								item.exchangeStatusDescription = fChild.getNodeValue();
							} else if ("SalesProId".equals(element2.getNodeName())) {
								item.salesProId = fChild.getNodeValue();
							} else if ("Commented".equals(element2.getNodeName())) {
								item.commented = fChild.getNodeValue();
							} else if ("NewPhoneNumber".equals(element2.getNodeName())) {
								item.newPhoneNumber = fChild.getNodeValue();
							} else if ("SalesProdType".equals(element2.getNodeName())) {
								item.salesProdType = fChild.getNodeValue();
							} else if ("ExchangeStatusCode".equals(element2
									.getNodeName())) {
								item.exchangeStatusCode = fChild.getNodeValue();
							} else if ("Price".equals(element2.getNodeName())) {
								item.price = fChild.getNodeValue();
							} else if ("SalesProName".equals(element2.getNodeName())) {
								item.salesProName = fChild.getNodeValue();
							} else if ("PhoneNumber".equals(element2.getNodeName())) {
								item.phoneNumber = fChild.getNodeValue();
							} else if ("PhoneNumberPrice".equals(element2
									.getNodeName())) {
								item.phoneNumberPrice = fChild.getNodeValue();
							} else if ("ContractDescription".equals(element2
									.getNodeName())) {
								item.contractDescription = fChild.getNodeValue();
							} else if ("RealPrice".equals(element2.getNodeName())) {
								item.realPrice = fChild.getNodeValue();
							} else if ("SalesProIconUrl".equals(element2
									.getNodeName())) {
								item.salesProIconUrl = fChild.getNodeValue();
							}
						}
					}
					// Every Item is added even if none of its children matched, which gives an
					// item with only default fields.
					items.add(item);
				}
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
