/*
 * Turns an order-creation response into a main order, a list of sub-orders (each with its sales
 * products and numbers), and a flat list of every gift found along the way. parseXML runs the
 * inherited parsePublicXML, then re-reads the document only when the result code is "0000". It
 * takes the description fields and PrestoreAmount from the first Data element, then the MainOrder
 * fields, then each Item under the first SubOrders with its nested SalesProds and Numbers items.
 * Each Gift lookup uses a fresh CreateOrderGRResponseGift: its queryGift result feeds showGifts,
 * and its gift field is attached to the current record. Any exception sets code "002" and clears
 * success.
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

public class XhCreateOrderResponse extends Response{
	/**
	 * Null until a parse reaches the MainOrder step, then replaced by a new object on each such
	 * parse.
	 */
	private CreateOrderGRMainOrder mainOrder = null;
	/**
	 * Created once and only appended to, so calling parseXML twice on one instance keeps the
	 * sub-orders from the first call.
	 */
	private List<CreateOrderGRSubOrdersItem> subOrders = new ArrayList<CreateOrderGRSubOrdersItem>();
	private String comboDescription = "";
	private String prestoreAmount = "";
	private String contractDescription = "";
	/**
	 * Gathers gifts from the main order, sub-orders, sales products and numbers in parse order.
	 * Like subOrders, it is never cleared.
	 */
	private List<CreateOrderGRGiftInfos> showGifts = new ArrayList<CreateOrderGRGiftInfos>();
	
	/**
	 * This field and the three below are working state for parseXML: each is reassigned for every
	 * element it handles, and no getter exposes them.
	 */
	private CreateOrderGRResponseGift responseGift = null;		
	private List<CreateOrderGRSalesProdsItem> salesProds = null;
	private List<CreateOrderGRNumbersItem> numbers = null;
	private CreateOrderGRSubOrdersItem createOrderGRSubOrdersItem = null;
	@Override
	public boolean parseXML(String responseXML) {
		boolean isParSuc = false;
		try{
			isParSuc = parsePublicXML(responseXML);
		}catch(Exception e)
		{
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}
		// The code check comes first here, so success is set on "0000" before the payload is read.
		// If isParSuc is false at that point, success stays true and false is returned. The check
		// sits outside both try blocks, so a null result code throws NullPointerException to the
		// caller.
		if(getResultCode().equals("0000"))
		{
			this.setIsSuccess(true);
			if (isParSuc) {
				try {
					Document doc = this.getDocument(responseXML);
					Element root = doc.getDocumentElement();
					
					NodeList dataList = root.getElementsByTagName("Data");
					// Only the first Data element is used. If there is none, dataItem is null and
					// dataItem.getChildNodes throws at the latest, which the catch turns into code
					// "002".
					Element dataItem = (Element) dataList.item(0);
					
					comboDescription = this.getNodeValue(dataItem, "ComboDescription");
                	contractDescription = this.getNodeValue(dataItem, "ContractDescription");
                	
                	// PrestoreAmount is looked for only among the direct children of Data; if it
                	// appears more than once, the last non-empty one wins.
                	NodeList preStore = dataItem.getChildNodes();
						for(int ii = 0; ii < preStore.getLength(); ii++)
					    {
							// This skips whitespace text and other non-element nodes between
							// tags.
							if(preStore.item(ii).getNodeType() != Node.ELEMENT_NODE)
								continue;
							Element childItem = (Element) preStore.item(ii);
							Node textNode = childItem.getFirstChild();
							// An empty element such as <PrestoreAmount/> has no first child, so
							// prestoreAmount keeps "".
							if (childItem.getNodeType() != Node.ELEMENT_NODE || textNode == null) {
								continue;
							}
							if("PrestoreAmount".equals(childItem.getNodeName()))
			                {
								prestoreAmount = textNode.getNodeValue();
			                }
					    }

					// One object is shared by all MainOrder elements. With several of them, each
					// overwrites the same fields, so the last one wins.
					mainOrder = new CreateOrderGRMainOrder();
					
					NodeList mainOrderList = root.getElementsByTagName("MainOrder");
					for(int i=0; i < mainOrderList.getLength(); i++) {
						Element mainOrderItem = (Element)mainOrderList.item(i);
						responseGift = new CreateOrderGRResponseGift();
						// getElementsByTagName searches all descendants of MainOrder, so every
						// Gift beneath it is passed to queryGift.
						showGifts.addAll(responseGift.queryGift(mainOrderItem.getElementsByTagName("Gift")));
					    mainOrder.gift = responseGift.gift;
					    
					    mainOrder.orderId = this.getNodeValue(mainOrderItem, "OrderId");
						mainOrder.opCode = this.getNodeValue(mainOrderItem, "OpCode");
						mainOrder.marketPrice = this.getNodeValue(mainOrderItem, "MarketPrice");
						mainOrder.realPrice = this.getNodeValue(mainOrderItem, "RealPrice");
						mainOrder.userId = this.getNodeValue(mainOrderItem, "UserId");
						mainOrder.shopId = this.getNodeValue(mainOrderItem, "ShopId");
						
					}
					
					NodeList subOrderssList = root.getElementsByTagName("SubOrders");
					// Only the first SubOrders element is read. If it is missing, suborderssItem
					// is null and the next line throws, giving code "002".
					Element suborderssItem = (Element) subOrderssList.item(0);
					NodeList subOrdersList = suborderssItem.getChildNodes();
					
					
					// Each Item child gets its own CreateOrderGRSubOrdersItem. An item is added to
					// subOrders when the next Item starts, and the last one after the loop.
					createOrderGRSubOrdersItem = new CreateOrderGRSubOrdersItem();
					boolean firstSubOrder = true;
			        for(int i1 = 0; i1 < subOrdersList.getLength(); i1++){
			        	if(subOrdersList.item(i1).getNodeType() != Node.ELEMENT_NODE)
                			continue;
			        	Element childItem = (Element) subOrdersList.item(i1);
			        	if (childItem.getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
			        	// Element children not named Item are passed over here but still reach the
			        	// two list assignments after this block.
			        	if("Item".equals(childItem.getNodeName())){
			        		if (!firstSubOrder) {
			        			subOrders.add(createOrderGRSubOrdersItem);
			        			createOrderGRSubOrdersItem = new CreateOrderGRSubOrdersItem();
			        		}
			        		firstSubOrder = false;
			        		
			        		responseGift = new CreateOrderGRResponseGift();
			        		// This descendant search also reaches Gift elements inside the Item's
			        		// SalesProds and Numbers items. Those gifts are queried here and again
			        		// in the loops below, and both results go into showGifts.
			        		showGifts.addAll(responseGift.queryGift(childItem.getElementsByTagName("Gift")));
							createOrderGRSubOrdersItem.gift = responseGift.gift;
							
			        		createOrderGRSubOrdersItem.subOrderId = this.getNodeValue(childItem, "SubOrderId");
			        		createOrderGRSubOrdersItem.subOrderType = this.getNodeValue(childItem, "SubOrderType");
			        		// Uses the first SalesProds descendant of the Item. Without one,
			        		// item(0) is null and the cast result's getChildNodes throws.
			        		NodeList salesProdssList = ((Element)childItem.getElementsByTagName("SalesProds").item(0)).getChildNodes();
			        		// Fresh lists for each Item give every sub-order its own salesProds
			        		// and numbers.
			        		salesProds = new ArrayList<CreateOrderGRSalesProdsItem>();
			        		for(int i2 = 0; i2 < salesProdssList.getLength(); i2++){
			        			// Created before the node-type checks. Text nodes skip it, but an
			        			// element child not named Item is still added to salesProds as an
			        			// empty record.
			        			CreateOrderGRSalesProdsItem salesProdsItem = new CreateOrderGRSalesProdsItem();
			        			if(salesProdssList.item(i2).getNodeType() != Node.ELEMENT_NODE)
		                			continue;
					        	Element childSPItem = (Element) salesProdssList.item(i2);
					        	if (childSPItem.getNodeType() != Node.ELEMENT_NODE) {
									continue;
								}
					        	if("Item".equals(childSPItem.getNodeName())){
					        		
					        		responseGift = new CreateOrderGRResponseGift();
					        		showGifts.addAll(responseGift.queryGift(childSPItem.getElementsByTagName("Gift")));
									salesProdsItem.gift = responseGift.gift;
									
					        		// Each value is kept as the text returned by getNodeValue;
					        		// prices and counts are not converted.
					        		salesProdsItem.id = this.getNodeValue(childSPItem, "Id");
					        		salesProdsItem.count = this.getNodeValue(childSPItem, "Count");
					        		salesProdsItem.idType = this.getNodeValue(childSPItem, "IdType");
					        		salesProdsItem.name = this.getNodeValue(childSPItem, "Name");
					        		salesProdsItem.code = this.getNodeValue(childSPItem, "Code");
					        		salesProdsItem.offerType = this.getNodeValue(childSPItem, "OfferType");
					        		salesProdsItem.iconUrl = this.getNodeValue(childSPItem, "IconUrl");
					        		salesProdsItem.provinceCode = this.getNodeValue(childSPItem, "ProvinceCode");
					        		salesProdsItem.cityCode = this.getNodeValue(childSPItem, "CityCode");
					        		salesProdsItem.marketPrice = this.getNodeValue(childSPItem, "MarketPrice");
					        		salesProdsItem.isMain = this.getNodeValue(childSPItem, "IsMain");
					        		salesProdsItem.opCode = this.getNodeValue(childSPItem, "OpCode");
					        		salesProdsItem.realPrice = this.getNodeValue(childSPItem, "RealPrice"); 
					        		
					        	}
					        	salesProds.add(salesProdsItem);
			        		  }
			        		// As with SalesProds, the first Numbers descendant is used, and the
			        		// call throws if there is none.
			        		NodeList numbersList = ((Element) childItem.getElementsByTagName("Numbers").item(0)).getChildNodes();
			        		numbers = new ArrayList<CreateOrderGRNumbersItem>();
			        		for(int i2 = 0; i2 < numbersList.getLength(); i2++){
			        			// Follows the same rule as sales products: element children not
			        			// named Item become empty entries in numbers.
			        			CreateOrderGRNumbersItem numbersItem = new CreateOrderGRNumbersItem();
			        			if(numbersList.item(i2).getNodeType() != Node.ELEMENT_NODE)
		                			continue;
					        	Element childNItem = (Element) numbersList.item(i2);
					        	if (childNItem.getNodeType() != Node.ELEMENT_NODE) {
									continue;
								}
					        	if("Item".equals(childNItem.getNodeName())){
					        		
					        		responseGift = new CreateOrderGRResponseGift();
					        		showGifts.addAll(responseGift.queryGift(childNItem.getElementsByTagName("Gift")));
									numbersItem.gift = responseGift.gift;
									
					        		numbersItem.generalType = this.getNodeValue(childNItem, "GeneralType");
					        		numbersItem.subNumber = this.getNodeValue(childNItem, "SubNumber");
					        		numbersItem.oldNumber = this.getNodeValue(childNItem, "OldNumber");
					        		numbersItem.uimType = this.getNodeValue(childNItem, "UimType");
					        		numbersItem.number = this.getNodeValue(childNItem, "Number");
					        		numbersItem.prestoreAmount = this.getNodeValue(childNItem, "PrestoreAmount");
					        		numbersItem.provinceCode = this.getNodeValue(childNItem, "ProvinceCode");
					        		numbersItem.cityCode = this.getNodeValue(childNItem, "CityCode");
					        		numbersItem.provinceName = this.getNodeValue(childNItem, "ProvinceName");
					        		numbersItem.cityName = this.getNodeValue(childNItem, "CityName");
					        		numbersItem.opCode = this.getNodeValue(childNItem, "OpCode");
					        		numbersItem.minExpense = this.getNodeValue(childNItem, "MinExpense");
					        	}
					        	numbers.add(numbersItem);
			        	     }
			        	  }
			        	
			        	// Runs for every element child of SubOrders and attaches the lists built
			        	// for the latest Item. Before any Item these are still null, or lists left
			        	// over from an earlier parseXML on this instance.
			        	createOrderGRSubOrdersItem.numbers = numbers;
						createOrderGRSubOrdersItem.salesProds = salesProds;
			        }
			        // Adds the last open record. With Items A and B, A fills the initial object,
			        // B's start adds A and opens a new one, and this line adds B, giving two
			        // entries. With no Item children, one empty record is still added here.
			        subOrders.add(createOrderGRSubOrdersItem);
					// Debug log with a fixed message, reached only when the whole payload parse
					// has finished.
					Logger.d("Request", "111");
				} catch (Exception e) {
					// Fields and list entries read before the failure stay in place, and the
					// method still returns true.
					this.setIsSuccess(false);
					this.setResultCode("002");
					this.setResultDesc("解析失败");
					e.printStackTrace();
				}
			}
		}
		else
		{
			// Any result code other than "0000" yields false even when parsePublicXML succeeded;
			// the payload fields are left untouched.
			isParSuc = false;
		}
		
		return isParSuc;
	}

	public CreateOrderGRMainOrder getMainOrder() {
		return mainOrder;
	}

	public void setMainOrder(CreateOrderGRMainOrder mainOrder) {
		this.mainOrder = mainOrder;
	}

	/**
	 * Returns the live list, so changes made by the caller show up in this response.
	 */
	public List<CreateOrderGRSubOrdersItem> getSubOrders() {
		return subOrders;
	}

	/**
	 * A list set here is what a later parseXML appends to.
	 */
	public void setSubOrders(List<CreateOrderGRSubOrdersItem> subOrders) {
		this.subOrders = subOrders;
	}

	public String getComboDescription() {
		return comboDescription;
	}

	public void setComboDescription(String comboDescription) {
		this.comboDescription = comboDescription;
	}

	public String getPrestoreAmount() {
		return prestoreAmount;
	}

	public void setPrestoreAmount(String prestoreAmount) {
		this.prestoreAmount = prestoreAmount;
	}

	public String getContractDescription() {
		return contractDescription;
	}

	public void setContractDescription(String contractDescription) {
		this.contractDescription = contractDescription;
	}

	public List<CreateOrderGRGiftInfos> getShowGifts() {
		return showGifts;
	}

	public void setShowGifts(List<CreateOrderGRGiftInfos> showGifts) {
		this.showGifts = showGifts;
	}

	@Override
	public String toString() {
		// The label reads CreateOrderGRResponse, and showGifts is not printed.
		return "CreateOrderGRResponse [mainOrder=" + mainOrder
				+ ", subOrders=" + subOrders + ", comboDescription="
				+ comboDescription + ", prestoreAmount=" + prestoreAmount
				+ ", contractDescription=" +contractDescription+"]";
	}
}
