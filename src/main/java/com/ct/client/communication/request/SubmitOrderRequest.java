/*
 * Submits an order under code submitOrder, including sales product and order source fields, and
 * parses the reply into a SubmitOrderResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.SubmitOrderResponse;

public class SubmitOrderRequest extends Request<SubmitOrderResponse>{

	public SubmitOrderRequest() {
		// submitOrder is the first code in httpPost's list, so this post gets the 60 000 ms read
		// timeout.
		this.getHeaderInfos().setCode("submitOrder");
	}
	
    public void setRemark(String remark) {
		this.put("Remark", remark);
	}

	public void setDeliveryTime(CardAndRegionConfig.DayType deliveryTime) {
		this.put("DeliveryTime", deliveryTime);
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	
	public void setOrderId(String orderId) {
		this.put("OrderId", orderId);
	}

	public void setPayMethod(int payMethod) {
		// The int is boxed into the body map, and getCacheKey uses its string form, for example
		// PayMethod=1.
		this.put("PayMethod", payMethod);
	}

	public void setType(String type) {
		this.put("Type", type);
	}
	
	public void setDeliveryInfo(DeliveryInfo deliveryInfo){
		// The nested object is stored as given, and its XML form is left to Content.
		this.put("DeliveryInfo", deliveryInfo);
	}
	
	public void setInvoiceInfo(InvoiceInfo invoiceInfo){
		this.put("InvoiceInfo", invoiceInfo);
	}
	
	public void setCustomerInfo(CustomerInfo customerInfo){
		this.put("CustomerInfo",customerInfo);
	}
	
	public void setSalesProdId(String salesProdId){
		this.put("SalesProdId",salesProdId);
	}
	
	public void setOrderSource(String orderSource){
		this.put("OrderSource",orderSource);
	}
	
	public void setReferee(String referee){
		this.put("Referee", referee);
	}
	
	public void setDetailCode(String detailCode){
		this.put("DetailCode", detailCode);
	}
	
	@Override
	public SubmitOrderResponse getResponse() {
		SubmitOrderResponse ret = new SubmitOrderResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}

}
