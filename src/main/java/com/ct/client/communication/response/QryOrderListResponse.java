/*
 * Parses an order-list reply into a total count and a list of DataList records, each holding order
 * fields and a list of line items. parseXML first runs the shared header parse from the parent
 * class and stops with result code "002" if that throws. Only when the header parse reports
 * success does it read the body a second time as a DOM. The total count is kept as text and turned
 * into an int only by getTotalCount, and getDataLists returns null until a body parse reaches the
 * list.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.DataList;
import com.ct.client.communication.response.model.QryOrderListItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 获取订单列表
 */
public class QryOrderListResponse extends Response {
	// 记录总数
	private String totalCount = "0";

	/**
	 * Stays null until parseXML gets past the header check; each body parse replaces it with a
	 * fresh list.
	 */
	private List<DataList> dataLists;
	
	@Override
	public boolean parseXML(String result) {
		// Holds the header result and is what the method returns; the body catch below changes
		// only the object's flags, not this value.
		boolean isSuccess = false;
		try {
			isSuccess = parsePublicXML(result);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isSuccess) {
			try {
				Document domRoot = getDocument(result);
				Element document_root = domRoot.getDocumentElement();

				// getElementsByTagName matches Data at any depth, and each match overwrites
				// totalCount, so with two Data elements the last one's TotalCount wins; with none,
				// the previous value ("0" at start) stays.
				NodeList parentNodes = document_root.getElementsByTagName("Data");
				for (int i = 0; i < parentNodes.getLength(); i++) {
					Element place = (Element) parentNodes.item(i);
					totalCount = getNodeValue(place, "TotalCount");
				}
				
				dataLists = new ArrayList<DataList>();
				// Every DataList element at any depth becomes one DataList entry, in document
				// order.
				parentNodes = document_root.getElementsByTagName("DataList");
				for (int j = 0; j < parentNodes.getLength(); j++) {
					Element place = (Element) parentNodes.item(j);
					DataList item = new DataList();
					NodeList nl = place.getChildNodes();
					List<QryOrderListItem> qryOrderListItems = new ArrayList<QryOrderListItem>();
					// Only direct children of the DataList are read here, so the Price inside
					// Items does not overwrite the order's Price.
					for (int k = 0; k < nl.getLength(); k++) {
						Node e = nl.item(k);
						// The value read is the first child node's value: for
						// <OrderId>123</OrderId> that is the text "123"; elements with no children
						// fail the null check below and leave the field at its default.
						Node n = e.getFirstChild();
						if (e.getNodeType() == Node.ELEMENT_NODE && n != null) {
							if ("AbType".equals(e.getNodeName())) {
								item.abType = n.getNodeValue();
							} else if ("Price".equals(e.getNodeName())) {
								item.price = n.getNodeValue();
							} else if ("OrderPayedDate".equals(e.getNodeName())) {
								item.orderPayedDate = n.getNodeValue();
							} else if ("PayConfirmedTime".equals(e.getNodeName())) {
								item.payConfirmedTime = n.getNodeValue();
							} else if ("ExchangeStatus".equals(e.getNodeName())) {
								item.exchangeStatus = n.getNodeValue();
							} else if ("ConsigneeName".equals(e.getNodeName())) {
								item.consigneeName = n.getNodeValue();
							} else if ("OrderType".equals(e.getNodeName())) {
								item.orderType = n.getNodeValue();
							} else if ("PayConfirmed".equals(e.getNodeName())) {
								item.payConfirmed = n.getNodeValue();
							} else if ("OrderCreatedDate".equals(e.getNodeName())) {
								item.orderCreatedDate = n.getNodeValue();
							} else if ("OrderStatusDescription".equals(e.getNodeName())) {
								item.orderStatusDescription = n.getNodeValue();
							} else if ("OrderStatusCode".equals(e.getNodeName())) {
								item.orderStatusCode = n.getNodeValue();
							} else if ("ShopId".equals(e.getNodeName())) {
								item.shopId = n.getNodeValue();
							} else if ("Gifts".equals(e.getNodeName())) {
								item.gifts = n.getNodeValue();
							} else if ("OrderId".equals(e.getNodeName())) {
								item.orderId = n.getNodeValue();
							} else if ("Items".equals(e.getNodeName())) {
								QryOrderListItem qryOrderListItem = new QryOrderListItem();
								NodeList nl2 = e.getChildNodes();
								for (int l = 0; l < nl2.getLength(); l++) {
									Node e2 = nl2.item(l);
									Node n2 = e2.getFirstChild();
									if (e2.getNodeType() == Node.ELEMENT_NODE && n2 != null) {
										if ("Count".equals(e2.getNodeName())) {
											qryOrderListItem.setCount(n2.getNodeValue());	
										} else if ("Remark".equals(e2.getNodeName())) {
											qryOrderListItem.setRemark(n2.getNodeValue());
										} else if ("Price".equals(e2.getNodeName())) {
											qryOrderListItem.setPrice(n2.getNodeValue());
										} else if ("RealPrice".equals(e2.getNodeName())) {
											qryOrderListItem.setRealPrice(n2.getNodeValue());
										} else if ("PhoneNumber".equals(e2.getNodeName())) {
											qryOrderListItem.setPhoneNumber(n2.getNodeValue());
										} else if ("ProvinceCode".equals(e2.getNodeName())) {
											qryOrderListItem.setProvinceCode(n2.getNodeValue());
										} else if ("SalesProdType".equals(e2.getNodeName())) {
											qryOrderListItem.setSalesProdType(n2.getNodeValue());
										} else if ("SalesProId".equals(e2.getNodeName())) {
											qryOrderListItem.setSalesProId(n2.getNodeValue());
										} else if ("SalesProName".equals(e2.getNodeName())) {
											qryOrderListItem.setSalesProName(n2.getNodeValue());
										} else if ("SalesProCode".equals(e2.getNodeName())) {
											qryOrderListItem.setSalesProCode(n2.getNodeValue());
										} else if ("AreaCode".equals(e2.getNodeName())) {
											qryOrderListItem.setAreaCode(n2.getNodeValue());
										} else if ("SalesProIconUrl".equals(e2.getNodeName())) {
											qryOrderListItem.setSalesProIconUrl(n2.getNodeValue());
										} else if ("PhoneNumberPrestoreAmount".equals(e2.getNodeName())) {
											qryOrderListItem.setPhoneNumberPrestoreAmount(n2.getNodeValue());
										} else if ("PhoneNumberPrice".equals(e2.getNodeName())) {
											qryOrderListItem.setPhoneNumberPrice(n2.getNodeValue());
										} else if ("ExchangeStatusCode".equals(e2.getNodeName())) {
											qryOrderListItem.setExchangeStatusCode(n2.getNodeValue());
										} else if ("ExchangeStatusDescription".equals(e2.getNodeName())) {
											qryOrderListItem.setExchangeStatusDescription(n2.getNodeValue());
										} else if ("Commented".equals(e2.getNodeName())) {
											qryOrderListItem.setCommented(n2.getNodeValue());
										} else if ("NewPhoneNumber".equals(e2.getNodeName())) {
											qryOrderListItem.setNewPhoneNumber(n2.getNodeValue());
										} else if ("ComboDescription".equals(e2.getNodeName())) {
											qryOrderListItem.setComboDescription(n2.getNodeValue());
										} else if ("ContractDescription".equals(e2.getNodeName())) {
											qryOrderListItem.setContractDescription(n2.getNodeValue());
										}
									}									
								}
								qryOrderListItems.add(qryOrderListItem);
							}
						}
						// Runs on every pass through the child loop and attaches the same list,
						// which is empty if no Items came; a DataList with no child nodes never
						// reaches this line.
						item.items = qryOrderListItems;
					}
					dataLists.add(item);
				}	
				// The object's success flag is set to true only for result code "0000"; other
				// codes leave it as the header parse set it.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		return isSuccess;
	}

	/**
	 * Parses the stored text on each call: "25" gives 25, while null, "" or "2 5" throw inside and
	 * give 0 after the trace is printed.
	 */
	public int getTotalCount() {
		int valCount = 0;
		try {
			valCount = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valCount;
	}
	
	/**
	 * Returns the field itself, not a copy, so changes by the caller show in this response.
	 */
	public List<DataList> getDataLists() {
		return dataLists;
	}

	@Override
	public String toString() {
		return "QryOrderListResponse [totalCount=" + totalCount + ", dataLists="
				+ dataLists + "]";
	}

}
