/*
 * Parses a create-order XML reply into a main order, sub-orders with their sales products and
 * numbers, and a flat showGifts list. The shared header goes through parsePublicXML; only when the
 * result code is "0000" and that succeeded does it read Data for the descriptions and
 * PrestoreAmount, then every MainOrder element, then the first SubOrders element. Each MainOrder,
 * sub-order Item, sales-product Item and number Item gets its gifts from a fresh
 * CreateOrderGRResponseGift, whose queryGift results are appended to showGifts and whose gift
 * field is attached to that entry. A missing SubOrders, SalesProds or Numbers element throws and
 * is reported as code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.CreateOrderGRGiftInfos;
import com.ct.client.communication.response.model.CreateOrderGRMainOrder;
import com.ct.client.communication.response.model.CreateOrderGRNumbersItem;
import com.ct.client.communication.response.model.CreateOrderGRSalesProdsItem;
import com.ct.client.communication.response.model.CreateOrderGRSubOrdersItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateOrderJKResponse extends Response {

	/**
	 * Created by parseXML once the Data block is read; stays null if parsing stops earlier.
	 */
	public CreateOrderGRMainOrder mainOrder = null;
	public List<CreateOrderGRSubOrdersItem> subOrders = new ArrayList<CreateOrderGRSubOrdersItem>();
	public String comboDescription = "";
	public String prestoreAmount = "";
	public String contractDescription = "";
	public List<CreateOrderGRGiftInfos> showGifts = new ArrayList<CreateOrderGRGiftInfos>();  //此订单送出的附加品的列表
	/**
	 * Holds the last gift helper created during parsing, one per MainOrder and per Item visited.
	 */
	public CreateOrderGRResponseGift responseGift = null;
	/**
	 * Reassigned to a new list for each sub-order Item, so after parsing it is the same list
	 * object as the last sub-order's salesProds.
	 */
	public List<CreateOrderGRSalesProdsItem> salesProds = new ArrayList<CreateOrderGRSalesProdsItem>();
	/**
	 * Like salesProds: after parsing it is the same list object as the last sub-order's numbers.
	 */
	public List<CreateOrderGRNumbersItem> numbers = new ArrayList<CreateOrderGRNumbersItem>();
	/**
	 * Cursor for the sub-order being filled; after parsing it is the last Item, or a blank
	 * placeholder when SubOrders has no Item.
	 */
	public CreateOrderGRSubOrdersItem createOrderGRSubOrdersItem = null;
	/**
	 * Returns the header-parse result, not the body result: a body exception sets isSuccess false
	 * and code "002" but the method still returns true.
	 */
	@Override
	public boolean parseXML(String content) {
		boolean isParsePublicSucess = false;
		try {
			// An exception in the header parse fails the whole response at once with code "002".
			isParsePublicSucess = super.parsePublicXML(content);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		// 判断解析公共部分是否成功
		if (getResultCode().equals("0000")) {
			setIsSuccess(true);
			if (isParsePublicSucess) {
				try {
					Document document = getDocument(content);
					Element root = document.getDocumentElement();
					NodeList datas = root.getElementsByTagName("Data");
					// The first Data anywhere under the root is used; without one, data is null
					// and the calls below throw into the catch.
					Element data = (Element) datas.item(0);
					comboDescription = getNodeValue(data, "ComboDescription");
					contractDescription = getNodeValue(data, "ContractDescription");
					NodeList dataNodeList = data.getChildNodes();
					for (int i = 0; i < dataNodeList.getLength(); i++) {
						// Only direct element children of Data named PrestoreAmount are read; if
						// it repeats the last non-empty one wins, and an empty tag leaves the
						// previous value.
						if (dataNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
							Element prestoreAmountElement = (Element) dataNodeList
									.item(i);
							// 获取预存金额
							if (prestoreAmountElement.getNodeType() == Node.ELEMENT_NODE && "PrestoreAmount".equals(prestoreAmountElement.getNodeName())) {
								if (prestoreAmountElement.getFirstChild() != null) {
									prestoreAmount = prestoreAmountElement.getFirstChild()
											.getNodeValue();
								}
							}
						}
					}
					
					// One MainOrder object is shared across the loop, so with several MainOrder
					// elements the last one's fields win while gifts from all of them accumulate
					// in showGifts.
					mainOrder = new CreateOrderGRMainOrder();
					
					NodeList moConfList = root.getElementsByTagName("MainOrder");
					for (int i = 0; i < moConfList.getLength(); i++) {
						Element moConfElement = (Element) moConfList.item(i);
						//主订单附加品
						responseGift = new CreateOrderGRResponseGift();
						// The Gift lookup covers every descendant of MainOrder, not just its
						// direct children.
						NodeList responseGiftNodeList = moConfElement.getElementsByTagName("Gift");
						List<CreateOrderGRGiftInfos> temGiftInfos = responseGift.queryGift(responseGiftNodeList);
						showGifts.addAll(temGiftInfos);
						
						mainOrder.gift = responseGift.gift;
						mainOrder.orderId = getNodeValue(moConfElement, "OrderId");
						mainOrder.opCode = getNodeValue(moConfElement, "OpCode");
						mainOrder.marketPrice = getNodeValue(moConfElement, "MarketPrice");
						mainOrder.realPrice = getNodeValue(moConfElement, "RealPrice");
						mainOrder.userId = getNodeValue(moConfElement, "UserId");
						mainOrder.shopId = getNodeValue(moConfElement, "ShopId");
					}
					NodeList dataCon = root.getElementsByTagName("SubOrders");
					// Only the first SubOrders element is used; if none exists, DataCon is null
					// and getChildNodes throws.
					Element DataCon = (Element) dataCon.item(0);
					NodeList SubOrderNodes = DataCon.getChildNodes();
					// This object is kept only when SubOrders has no Item; each Item gets its
					// own object.
					createOrderGRSubOrdersItem = new CreateOrderGRSubOrdersItem(); 
					for (int i = 0; i < SubOrderNodes.getLength(); i++) {
						if (SubOrderNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
							Element SubItemElement = (Element) SubOrderNodes.item(i);
							if (SubItemElement.getNodeType() == Node.ELEMENT_NODE) {
								if ("Item".equals(SubItemElement.getNodeName())) {
									// A new object per Item, added to subOrders before its fields
									// are set; the list holds the reference, so later assignments
									// still show up in it.
									createOrderGRSubOrdersItem = new CreateOrderGRSubOrdersItem();
									subOrders.add(createOrderGRSubOrdersItem);
									//得到附加品
									responseGift = new CreateOrderGRResponseGift();
									// getElementsByTagName searches all descendants, so Gift
									// elements inside this Item's SalesProds and Numbers entries
									// are also gathered here and then gathered again below, adding
									// them to showGifts twice.
									NodeList responseGiftNodeList1 = SubItemElement.getElementsByTagName("Gift");
									List<CreateOrderGRGiftInfos> temGiftInfos1 = responseGift.queryGift(responseGiftNodeList1);
									showGifts.addAll(temGiftInfos1);
									
									createOrderGRSubOrdersItem.gift = responseGift.gift;
									createOrderGRSubOrdersItem.subOrderId = getNodeValue(SubItemElement, "SubOrderId");
									createOrderGRSubOrdersItem.subOrderType = getNodeValue(SubItemElement, "SubOrderType");
									
									//得到套餐信息
									NodeList dataCon1 = SubItemElement.getElementsByTagName("SalesProds");
									// Each sub-order Item needs a SalesProds descendant; without
									// one DataCon1 is null and the whole body parse fails.
									Element DataCon1 = (Element) dataCon1.item(0);
									NodeList SalesProds = DataCon1.getChildNodes();
									salesProds = new ArrayList<CreateOrderGRSalesProdsItem>();
									for (int j = 0; j < SalesProds.getLength(); j++) {
										CreateOrderGRSalesProdsItem salesProdsItem =new CreateOrderGRSalesProdsItem();
										// An entry is added for every element child, so a non-Item
										// element yields an entry with no fields set; text nodes
										// add nothing.
										if (SalesProds.item(j).getNodeType() == Node.ELEMENT_NODE) {
											Element salesProdsElement = (Element) SalesProds.item(j);
											if (salesProdsElement.getNodeType() == Node.ELEMENT_NODE && "Item".equals(salesProdsElement.getNodeName())) {
												//得到附加品
												responseGift = new CreateOrderGRResponseGift();
												NodeList responseGiftNodeList2 = salesProdsElement.getElementsByTagName("Gift");
												List<CreateOrderGRGiftInfos> temGiftInfos2 = responseGift.queryGift(responseGiftNodeList2);
												showGifts.addAll(temGiftInfos2);
												
												salesProdsItem.gift = responseGift.gift;
												salesProdsItem.id = getNodeValue(salesProdsElement, "Id");
												salesProdsItem.count = getNodeValue(salesProdsElement, "Count");
												salesProdsItem.idType = getNodeValue(salesProdsElement, "IdType");
												salesProdsItem.name = getNodeValue(salesProdsElement, "Name");
												salesProdsItem.code = getNodeValue(salesProdsElement, "Code");
												salesProdsItem.offerType = getNodeValue(salesProdsElement, "OfferType");
												salesProdsItem.iconUrl = getNodeValue(salesProdsElement, "IconUrl");
												salesProdsItem.provinceCode = getNodeValue(salesProdsElement, "ProvinceCode");
												salesProdsItem.cityCode = getNodeValue(salesProdsElement, "CityCode");
												salesProdsItem.marketPrice = getNodeValue(salesProdsElement, "MarketPrice");
												salesProdsItem.isMain = getNodeValue(salesProdsElement, "IsMain");
												salesProdsItem.opCode = getNodeValue(salesProdsElement, "OpCode");
												salesProdsItem.realPrice = getNodeValue(salesProdsElement, "RealPrice");
											}
											salesProds.add(salesProdsItem);
										}
									}
									
									//得到电话号码
									NodeList dataCon2 = SubItemElement.getElementsByTagName("Numbers");
									// Numbers is required like SalesProds; a missing one makes
									// DataCon2 null and throws into the catch.
									Element DataCon2 = (Element) dataCon2.item(0);
									NodeList Numbers = DataCon2.getChildNodes();
									numbers = new ArrayList<CreateOrderGRNumbersItem>();
									for (int j = 0; j < Numbers.getLength(); j++) {
										CreateOrderGRNumbersItem  numbersItem  =new CreateOrderGRNumbersItem();
										// Same rule as for sales products: every element child
										// adds an entry, and only Item children get their fields.
										if (Numbers.item(j).getNodeType() == Node.ELEMENT_NODE) {
											Element numbersElement = (Element) Numbers.item(j);
											if (numbersElement.getNodeType() == Node.ELEMENT_NODE && "Item".equals(numbersElement.getNodeName())) {
												//得到gift
												responseGift = new CreateOrderGRResponseGift();
												NodeList responseGiftNodeList2 = numbersElement.getElementsByTagName("Gift");
												List<CreateOrderGRGiftInfos> temGiftInfos2 = responseGift.queryGift(responseGiftNodeList2);
												showGifts.addAll(temGiftInfos2);
												
												numbersItem.gift = responseGift.gift;
												numbersItem.generalType = getNodeValue(numbersElement, "GeneralType");
												numbersItem.subNumber = getNodeValue(numbersElement, "SubNumber");
												numbersItem.oldNumber = getNodeValue(numbersElement, "OldNumber");
												numbersItem.uimType = getNodeValue(numbersElement, "UimType");
												numbersItem.number = getNodeValue(numbersElement, "Number");
												numbersItem.prestoreAmount = getNodeValue(numbersElement, "PrestoreAmount");
												numbersItem.provinceCode = getNodeValue(numbersElement, "ProvinceCode");
												numbersItem.cityCode = getNodeValue(numbersElement, "CityCode");
												numbersItem.provinceName = getNodeValue(numbersElement, "ProvinceName");
												numbersItem.cityName = getNodeValue(numbersElement, "CityName");
												numbersItem.opCode = getNodeValue(numbersElement, "OpCode");
												numbersItem.minExpense = getNodeValue(numbersElement, "MinExpense");
											}
											numbers.add(numbersItem);
										}
									}
								}
								// This runs for every element child of SubOrders, not only Item;
								// for a non-Item child it gives the current sub-order, or the
								// placeholder before any Item, the current salesProds and numbers
								// lists.
								createOrderGRSubOrdersItem.numbers = numbers;
								createOrderGRSubOrdersItem.salesProds = salesProds;
							}
						}
					}
					// One entry per sub-order Item; with no Item, one entry with blank fields.
					if (subOrders.isEmpty()) subOrders.add(createOrderGRSubOrdersItem);
					Logger.d("Request", "111");

				} catch (Exception ex) {
					// Entries already added to subOrders and showGifts stay in place when the body
					// parse fails partway.
					setIsSuccess(false);
					setResultCode("002");
					setResultDesc("解析失败");
					ex.printStackTrace();
				}
			}
		} else {
			// Any code other than "0000" returns false without reading the body or changing
			// isSuccess here.
			return false;
		}
		return isParsePublicSucess;
	}
	
	@Override
	public String toString() {
		// Prints only the main order, sub-orders and three strings; showGifts, salesProds and
		// numbers are left out.
		return "CreateOrderGRResponse [mainOrder=" + mainOrder + ", subOrders="
				+ subOrders + ", comboDescription=" + comboDescription
				+ ", prestoreAmount=" + prestoreAmount
				+ ", contractDescription=" + contractDescription + "]";
	}
}
