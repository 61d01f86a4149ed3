/*
 * Parses a shipment tracking reply. Once the common parsePublicXML returns true, the Data element
 * supplies the order number, shipment number, carrier, carrier URL and remark. Each
 * FreightStateList element becomes one FreightStateItem with a state name, date and remarks.
 * Results live in fields read through getters.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.FreightStateItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QryFreightStateInfoResponse extends Response {
    /**
     * These fields are not reset before a parse, so a reply without a Data element leaves the
     * values from an earlier parse in place.
     */
    private String orderNo;
    private String freightNo;
    private String freightCo;
	private String freightCoUrl;
	private String remark;
    /**
     * Null until a parse gets past the common step. Each such parse starts a new list.
     */
    private List<FreightStateItem> freightStateList;
	@Override
	public boolean parseXML(String xmlBuffer) {		
		boolean parsed;
		try {
			parsed = super.parsePublicXML(xmlBuffer);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (parsed) {

			try {

                Element rootElement = getDocument(xmlBuffer).getDocumentElement();

                NodeList datas = rootElement.getElementsByTagName("Data");
                // 获取Data节点里的数据
                for (int i = 0; i < datas.getLength(); i++) {

                    // With several Data elements, each pass overwrites all five fields, so the
                    // last Data wins.
                    Element data = (Element) datas.item(i);

                    orderNo = getNodeValue(data, "OrderNo");
                    
                    freightNo = getNodeValue(data, "FreightNo");

                    freightCo = getNodeValue(data, "FreightCo");

                    freightCoUrl = getNodeValue(data, "FreightCoUrl");

                    remark = getNodeValue(data, "Remark");

                }
                
                // 获取发货信息状态节点
                NodeList freightStateLists = rootElement.getElementsByTagName("FreightStateList");
                
                freightStateList = new ArrayList<FreightStateItem>();
                
                // Each FreightStateList element is one state entry rather than a container. Its
                // own FreightStateName, StateDate and Remarks are read, and entries are listed in
                // document order.
                for (int i = 0; i < freightStateLists.getLength(); i++) {

                    Element freightState = (Element) freightStateLists.item(i);
                    
                    FreightStateItem item = new FreightStateItem();
                
                    String freightStateName = getNodeValue(freightState, "FreightStateName");
                    
                    String stateDate = getNodeValue(freightState, "StateDate");
                    
                    String Remarks = getNodeValue(freightState, "Remarks");
                    
                    item.freightStateName = freightStateName;
                    item.stateDate = stateDate;
                    item.Remarks = Remarks;
                    
                    freightStateList.add(item);
                    
                }

                // Success is set only for code "0000". True is still returned after a body
                // failure, which marks the response failed with code "002".
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }

			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}

		return parsed;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getFreightNo() {
		return freightNo;
	}
	public String getFreightCo() {
		return freightCo;
	}
	public String getFreightCoUrl() {
		return freightCoUrl;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public List<FreightStateItem> getFreightStateList(){
		return freightStateList;
	}
	@Override
	public String toString() {
		return "QryFreightStateInfoResponse [orderNo=" + orderNo + ", freightNo=" + freightNo
				+ ", freightCo=" + freightCo + ", freightCoUrl=" + freightCoUrl + ", remark=" + remark
				+ ", freightStateList=" + freightStateList + "]";
	}
	

}
