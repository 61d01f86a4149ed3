/*
 * Parses an order-detail reply into flat order fields plus invoice, consignee, status-history and
 * line-item objects. Once parsePublicXML accepts the shared header, parseXML walks the DOM in
 * fixed passes: the direct children of Data, the first InvoiceInfo, every Consignee, CustomerInfo
 * for the phone number, every StatusHistoryItem, and then every Item. Each pass matches child
 * element names to fields and stores the first child's node value. The getters return what
 * parseXML stored, and the boolean helpers classify the order by comparing orderStatusCode or
 * orderType with fixed codes.
 */
package com.ct.client.communication.response;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.Consignee;
import com.ct.client.communication.response.model.InvoiceInfo;
import com.ct.client.communication.response.model.QryOrderInfoItem;
import com.ct.client.communication.response.model.StatusHistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * @Description: 订单详情查询返回数据
 * @class: QryOrderInfoResponse
 * 
 */
public class QryOrderInfoResponse extends Response {

	/**
	 * These string fields are filled by the Data pass, and each one stays null when its matching
	 * direct child of Data is missing or empty.
	 */
	private String customerInfo;
	private String orderId;
	private String gifts;
	private String orderStatusCode;
	private String orderStatusDescription;
	private String deliveryMethod;
	private String shopId;
	private String orderCreatedDate;
	private String orderPayedDate;
	private String orderPrice;
	private String orderRemark;
	private String orderType;
	private String exchangeStatus;
	private String payMethod;
	private String deliveryTime;
	private String deliveryEveningOnly;
	/**
	 * Taken from Phone_Number under CustomerInfo, not from a direct child of Data.
	 */
	private String phoneNumber;
	
	/**
	 * Created before the Data pass but filled only by the final Item pass.
	 */
	private List<QryOrderInfoItem> items;

	private List<StatusHistoryItem> statusHistory;

	/**
	 * Consignee and InvoiceInfo are each created fresh just before their own pass, so when no
	 * matching element exists the object has unset fields rather than being null.
	 */
	private Consignee consignee;

	private InvoiceInfo invoiceInfo;

	@Override
	public boolean parseXML(String srcData) {
		
		boolean result = false;
		try {
			// Only this header parse sets the returned value; an exception here yields code "002"
			// and false without touching any order field.
			result = parsePublicXML(srcData);
		} catch (Exception e) {
			
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}

		if (result) {

			try {
				Element element = getDocument(srcData).getDocumentElement();

				NodeList dataList = element.getElementsByTagName("Data");

				items = new ArrayList<QryOrderInfoItem>();

				// Only direct children of each Data element are read here, and a later Data
				// element overwrites values from an earlier one. Nested blocks such as Consignee
				// are handled by the tag-wide passes below.
				for (int i = 0; i < dataList.getLength(); i++) {
					
					Element e = (Element) dataList.item(i);
					
					NodeList itemList = e.getChildNodes();
					for (int j = 0; j < itemList.getLength(); j++) {
						
						Node ek = itemList.item(j);
						// Text nodes are not skipped up front here; the element-type check below
						// filters them, and no cast is needed because ek stays a Node.
						Node node = ek.getFirstChild();
						
						if (ek.getNodeType() == Node.ELEMENT_NODE && node != null) {
							
							// For an element that holds child elements, the first child is a node
							// rather than the combined text, so customerInfo gets only that first
							// node's value (null for an element, per DOM).
							if ("CustomerInfo".equals(ek.getNodeName())) {
								
								customerInfo = node.getNodeValue();
								
							}else if ("OrderId".equals(ek.getNodeName())) {
								
								orderId = node.getNodeValue();
								
							}else if ("Gifts".equals(ek.getNodeName())) {
								
								gifts = node.getNodeValue();
								
							}else if ("OrderStatusCode".equals(ek.getNodeName())) {
								
								orderStatusCode = node.getNodeValue();
								
							}else if ("OrderStatusDescription".equals(ek.getNodeName())) {
								
								orderStatusDescription = node.getNodeValue();
								
							}else if ("DeliveryMethod".equals(ek.getNodeName())) {
								
								deliveryMethod = node.getNodeValue();
								
							}else if ("ShopId".equals(ek.getNodeName())) {
								
								shopId = node.getNodeValue();
								
							}else if ("OrderCreatedDate".equals(ek.getNodeName())) {
								
								orderCreatedDate = node.getNodeValue();
								
							}else if ("OrderPayedDate".equals(ek.getNodeName())) {
								
								orderPayedDate = node.getNodeValue();
								
							}else if ("OrderPrice".equals(ek.getNodeName())) {
								
								orderPrice = node.getNodeValue();
								
							}else if ("OrderRemark".equals(ek.getNodeName())) {
								
								orderRemark = node.getNodeValue();
								
							}else if ("OrderType".equals(ek.getNodeName())) {
								
								orderType = node.getNodeValue();
								
							}else if ("ExchangeStatus".equals(ek.getNodeName())) {
								
								exchangeStatus = node.getNodeValue();
								
							}else if ("PayMethod".equals(ek.getNodeName())) {
								
								payMethod = node.getNodeValue();
								
							}else if ("DeliveryTime".equals(ek.getNodeName())) {
								
								deliveryTime = node.getNodeValue();
								
							}else if ("DeliveryEveningOnly".equals(ek.getNodeName())) {
								
								deliveryEveningOnly = node.getNodeValue();
								
							}else if ("InvoiceInfo".equals(ek.getNodeName())) {
														
							}
						}
					}
				}
				
				invoiceInfo = new InvoiceInfo();
				NodeList invoiceInfoList = element.getElementsByTagName("InvoiceInfo");
				// The i<1 bound reads only the first InvoiceInfo in document order. Because the
				// tag search also matches the InvoiceInfo child nested inside it, that inner
				// element is never handled as a second block.
				for (int i = 0; i < invoiceInfoList.getLength()&&i<1; i++) {
					
					Element e = (Element) invoiceInfoList.item(i);
					
					NodeList itemList = e.getChildNodes();
					for (int j = 0; j < itemList.getLength(); j++) {
						
						Node ek = itemList.item(j);
						Node node = ek.getFirstChild();
						
						if (ek.getNodeType() == Node.ELEMENT_NODE && node != null) {

							if ("InvoiceInfo".equals(ek.getNodeName())) {
								
								// The nested InvoiceInfo child supplies invoiceInfo.invoiceInfo.
								invoiceInfo.invoiceInfo = node.getNodeValue();
								
							}else if ("InvoiceType".equals(ek.getNodeName())) {
								
								invoiceInfo.invoiceType = node.getNodeValue();
								
							}else if ("InvoiceInfoType".equals(ek.getNodeName())) {
								
								invoiceInfo.invoiceInfoType = node.getNodeValue();
								
							}else if ("InvoiceContentType".equals(ek.getNodeName())) {
								
								invoiceInfo.invoiceContentType = node.getNodeValue();
								
							}
						}
					}
				}
				
				consignee = new Consignee();
				NodeList consigneeList = element.getElementsByTagName("Consignee");
				// Every Consignee element writes into the same object, so repeated blocks merge
				// field by field; for example, a second Consignee holding only City changes just
				// city.
				for (int i = 0; i < consigneeList.getLength(); i++) {
					
					Element e = (Element) consigneeList.item(i);
					
					NodeList itemList = e.getChildNodes();
					for (int j = 0; j < itemList.getLength(); j++) {
						
						Node ek = itemList.item(j);
						Node node = ek.getFirstChild();
						
						if (ek.getNodeType() == Node.ELEMENT_NODE && node != null) {
							
							if ("Address".equals(ek.getNodeName())) {
			
								consignee.address = node.getNodeValue();
								
							}else if ("UserName".equals(ek.getNodeName())) {
								
								consignee.userName = node.getNodeValue();
								
							}else if ("Province".equals(ek.getNodeName())) {
								
								consignee.province = node.getNodeValue();
								
							}else if ("City".equals(ek.getNodeName())) {
								
								consignee.city = node.getNodeValue();
								
							}else if ("County".equals(ek.getNodeName())) {
								
								consignee.county = node.getNodeValue();
								
							}else if ("PostCode".equals(ek.getNodeName())) {
								
								consignee.postCode = node.getNodeValue();
								
							}else if ("CusMobile".equals(ek.getNodeName())) {
								
								consignee.cusMobile = node.getNodeValue();
								
							}else if ("CusTelnum".equals(ek.getNodeName())) {
								
								consignee.cusTelnum = node.getNodeValue();
								
							}else if ("CusEmail".equals(ek.getNodeName())) {
								
								consignee.cusEmail = node.getNodeValue();
								
							}else if ("AddressId".equals(ek.getNodeName())) {
								
								consignee.addressId = node.getNodeValue();
								
							}else if ("ProvinceName".equals(ek.getNodeName())) {
								
								consignee.provinceName = node.getNodeValue();
								
							}else if ("CityName".equals(ek.getNodeName())) {
								
								consignee.cityName = node.getNodeValue();
								
							}else if ("CountyName".equals(ek.getNodeName())) {
								
								consignee.countyName = node.getNodeValue();
								
							}
							
							
						}
					}
				}
				
				//获取CustomerInfo 中的phoneNumber
				NodeList customerInfoList = element.getElementsByTagName("CustomerInfo");
				// Scans every CustomerInfo element in the tree, so the last non-empty Phone_Number
				// found is the one kept.
				for (int i = 0; i < customerInfoList.getLength(); i++) {
					
					Element e = (Element) customerInfoList.item(i);
					
					NodeList itemList = e.getChildNodes();
					for (int j = 0; j < itemList.getLength(); j++) {
						
						Node ek = itemList.item(j);
						Node node = ek.getFirstChild();
						
						if (ek.getNodeType() == Node.ELEMENT_NODE && node != null) {

							if ("Phone_Number".equals(ek.getNodeName())) {
								// Logs the raw number through the project Logger before storing
								// it.
								Logger.d("--Phone_Number-->" + node.getNodeValue());
								phoneNumber = node.getNodeValue();
								
							}
						}
					}
				}

				// Adds one entry per StatusHistoryItem in document order, including entries whose
				// children are all unrecognised and so have null fields.
				statusHistory = new ArrayList<StatusHistoryItem>();
				NodeList statusHistoryItemList = element.getElementsByTagName("StatusHistoryItem");
				for (int i = 0; i < statusHistoryItemList.getLength(); i++) {
					
					Element e = (Element) statusHistoryItemList.item(i);
					
					StatusHistoryItem statusHistoryItem = new StatusHistoryItem();
					
					NodeList itemList = e.getChildNodes();
					for (int j = 0; j < itemList.getLength(); j++) {
						
						Node ek = itemList.item(j);
						Node node = ek.getFirstChild();
						
						if (ek.getNodeType() == Node.ELEMENT_NODE && node != null) {
							
							if ("StatusCode".equals(ek.getNodeName())) {
								
								statusHistoryItem.statusCode = node.getNodeValue();
								
							}else if ("StatusTime".equals(ek.getNodeName())) {
								
								statusHistoryItem.statusTime = node.getNodeValue();
								
							}
						}
					}
					
					statusHistory.add(statusHistoryItem);
				}

				// getElementsByTagName matches exact names, so StatusHistoryItem elements are not
				// picked up here. Every element named Item anywhere in the tree becomes one line
				// item, in document order.
				NodeList itemList = element.getElementsByTagName("Item");
				for (int i = 0; i < itemList.getLength(); i++) {
					
					Element e = (Element) itemList.item(i);
					
					QryOrderInfoItem qryOrderInfoItem = new QryOrderInfoItem();
					
					NodeList itemDetailList = e.getChildNodes();
					for (int j = 0; j < itemDetailList.getLength(); j++) {
						
						Node ek = itemDetailList.item(j);
						Node node = ek.getFirstChild();
						
						// The same node-type and non-empty check as the earlier passes: whitespace
						// text nodes and empty tags leave the matching setter uncalled.
						if (ek.getNodeType() == Node.ELEMENT_NODE && node != null) {
							
							if ("Count".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setCount(node.getNodeValue());
								
							}else if ("Remark".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setRemark(node.getNodeValue());
								
							}else if ("Price".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setPrice(node.getNodeValue());
								
							}else if ("RealPrice".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setRealPrice(node.getNodeValue());
								
							}else if ("PhoneNumber".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setPhoneNumber(node.getNodeValue());
								
							}else if ("ProvinceCode".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setProvinceCode(node.getNodeValue());
								
							}else if ("SalesProdType".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setSalesProdType(node.getNodeValue());
								
							}else if ("SalesProId".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setSalesProId(node.getNodeValue());
								
							}else if ("SalesProName".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setSalesProName(node.getNodeValue());
								
							}else if ("SalesProCode".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setSalesProCode(node.getNodeValue());
								
							}else if ("AreaCode".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setAreaCode(node.getNodeValue());
								
							}else if ("SalesProIconUrl".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setSalesProIconUrl(node.getNodeValue());
								
							}else if ("PhoneNumberPrestoreAmount".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setPhoneNumberPrestoreAmount(node.getNodeValue());
								
							}else if ("PhoneNumberPrice".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setPhoneNumberPrice(node.getNodeValue());
								
							}else if ("ExchangeStatusCode".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setExchangeStatusCode(node.getNodeValue());
								
							}else if ("ExchangeStatusDescription".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setExchangeStatusDescription(node.getNodeValue());
								
							}else if ("Commented".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setCommented(node.getNodeValue());
								
							}else if ("NewPhoneNumber".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setNewPhoneNumber(node.getNodeValue());
								
							}else if ("ComboDescription".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setComboDescription(node.getNodeValue());
								
							}else if ("ContractDescription".equals(ek.getNodeName())) {
								
								qryOrderInfoItem.setContractDescription(node.getNodeValue());
								
							}
							
						}
					}
					
					items.add(qryOrderInfoItem);
				}
				
				// The success flag is set only after every pass has finished and only when the
				// header code equals "0000".
				if (this.getResultCode().equals("0000"))
					this.setIsSuccess(true);

			} catch (Exception e) {

				// A failure in any pass marks the response failed with code "002" and prints the
				// trace. Fields already filled by earlier passes stay set, and the returned value
				// remains the header result.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("\u89e3\u6790\u5931\u8d25");
				e.printStackTrace();
			}
		}
		
		return result;
	}

	/**
	 * Getters return the stored references directly, so a caller that changes a returned list or
	 * object changes this response's state.
	 */
	public String getCustomerInfo() {
		return customerInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getGifts() {
		return gifts;
	}
	
	public String getOrderStatusCode() {
		return orderStatusCode;
	}
	
	public String getOrderStatusDescription() {
		return orderStatusDescription;
	}
	
	public String getDeliveryMethod() {
		return deliveryMethod;
	}

	public String getShopId() {
		return shopId;
	}

	public String getOrderCreatedDate() {
		return orderCreatedDate;
	}

	public String getOrderPayedDate() {
		return orderPayedDate;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getExchangeStatus() {
		return exchangeStatus;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public String getDeliveryEveningOnly() {
		return deliveryEveningOnly;
	}

	public List<QryOrderInfoItem> getItems() {
		return items;
	}

	public List<StatusHistoryItem> getStatusHistory() {
		return statusHistory;
	}

	public Consignee getConsignee() {
		return consignee;
	}

	public InvoiceInfo getInvoiceInfo() {
		return invoiceInfo; 
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * 订单是否为等待支付
	 */
	public boolean isWaitForPay(){
		// True for 10100 or 10702; 10702 also makes maybePayYet true, so one status can satisfy
		// both checks.
		return orderStatusCode != null && (orderStatusCode.equals("10100") || orderStatusCode.equals("10702"));
	}
	
	/**
	 * 购物卡业务订单
	 */
	public boolean isBuyCardOrder(){
		// A null orderType gives false rather than a NullPointerException, and only the exact text
		// "3" counts, so "3 " with a space does not.
		return orderType != null && orderType.equals("3");
	}
	
	/**
	 * 是否有购物卡密码
	 */
	public boolean hasCodePwd(){
		// 11108 satisfies both this check and isBuyReady, while 11109 satisfies only this one.
		return orderStatusCode != null && (orderStatusCode.equals("11108") || orderStatusCode.equals("11109"));
	}
	
	/**
	 * 是否为等待支付，支付未成功
	 */
	public boolean isCodePwdNotReady(){
		// Null-safe like the other checks; 10101 is not among the codes isWaitForPay accepts.
		return orderStatusCode != null && orderStatusCode.equals("10101");
	}
	
	/**
	 * 是否为等待支付，支付回复超时
	 */
	public boolean maybePayYet(){
		// Every code that passes here also passes isWaitForPay, since 10702 is one of its two
		// codes.
		return orderStatusCode != null && orderStatusCode.equals("10702");
	}
	
	/**
	 * 是否已充值
	 */
	public boolean isRechargeReady(){
		// Matches a single exact code, and a null status gives false.
		return orderStatusCode != null && orderStatusCode.equals("11105");
	}
	
	/**
	 * 已购买
	 */
	public boolean isBuyReady(){
		// Every code that passes here also passes hasCodePwd.
		return orderStatusCode != null && orderStatusCode.equals("11108");
	}

	@Override
	public String toString() {
		// Prints each parsed field except phoneNumber, and the lists print through List.toString.
		return "QryOrderInfoResponse [customerInfo=" + customerInfo + ", orderId=" + orderId + ", gifts=" + gifts
				+ ", orderStatusCode=" + orderStatusCode + ", orderStatusDescription=" + orderStatusDescription
				+ ", deliveryMethod=" + deliveryMethod + ", shopId=" + shopId + ", orderCreatedDate="
				+ orderCreatedDate + ", orderPayedDate=" + orderPayedDate + ", orderPrice=" + orderPrice
				+ ", orderRemark=" + orderRemark + ", orderType=" + orderType + ", exchangeStatus=" + exchangeStatus
				+ ", payMethod=" + payMethod + ", deliveryTime=" + deliveryTime + ", deliveryEveningOnly="
				+ deliveryEveningOnly + ", items=" + items + ", statusHistory=" + statusHistory + ", consignee="
				+ consignee + ", invoiceInfo=" + invoiceInfo + "]";
	}

}
