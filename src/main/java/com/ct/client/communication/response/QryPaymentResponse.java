/*
 * Parses a bank-payment reply. After parsePublicXML accepts the header, each Item element is read
 * into a PaymentInfo through six getNodeValue lookups, and getPaymentInfos exposes the list. The
 * return value is the header result. isSuccess turns true only for code "0000" with no exception,
 * and an exception sets code "002" without printing anything.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 查询支付方式
 *
 */
public class QryPaymentResponse extends Response {
	
	/**
	 * Null when the header pass fails or throws; otherwise it holds a new list for each parse.
	 */
	private List<PaymentInfo> paymentInfos;
	
	@Override
	public boolean parseXML(String str) {
		boolean state = true;
		
		try {
			state = this.parsePublicXML(str);
		} catch (Exception e) {
			state = false;
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return state;
		}
		
		if (state) {
			try {
				Document doc = this.getDocument(str);
				Element rootElement = doc.getDocumentElement();
				// Item elements are matched at any depth below the root, in document order.
				NodeList payments = rootElement.getElementsByTagName("Item");
				paymentInfos = new ArrayList<PaymentInfo>();
				for(int i = 0; i < payments.getLength(); i ++) {
					Element first =  (Element) payments.item(i); 
					
					PaymentInfo paymentInfo = new PaymentInfo();
					// Each value is taken as getNodeValue returns it, with no conversion or check,
					// and copied into the new PaymentInfo.
					String bankCode = getNodeValue(first, "bankCode");
					String bankName = getNodeValue(first, "bankName");
					String bankIcon = getNodeValue(first, "bankIcon"); 
					String linkType = getNodeValue(first, "linkType"); 
					String linkUrl = getNodeValue(first, "linkUrl"); 
					String channelType = getNodeValue(first, "channelType"); 
					paymentInfo.setBankCode(bankCode);
					paymentInfo.setBankName(bankName);
					paymentInfo.setBankIcon(bankIcon);
					paymentInfo.setLinkType(linkType);
					paymentInfo.setLinkUrl(linkUrl);
					paymentInfo.setChannelType(channelType);
					
					paymentInfos.add(paymentInfo);
				}
				
				// 5 更新公共属性信息
				if (this.getResultCode().equals("0000")) {
					this.setIsSuccess(true);
				}
				
			} catch (Exception e) {
				this.setIsSuccess(false);
				this.setResultCode("002");
				this.setResultDesc("解析失败");
			}
		}
		
		return state;
	}

	/** 
	 * paymentInfos
	 *
	 * @return  the paymentInfos
	 */
	public List<PaymentInfo> getPaymentInfos() {
		return paymentInfos;
	}

	@Override
	public String toString() {
		String str = "QryPaymentResponse: ";
		// A null list is treated as empty, so the output is just the label. For example, two
		// entries a and b give "QryPaymentResponse:  [a]  [b] ".
		for (PaymentInfo paymentInfo : paymentInfos == null ? new ArrayList<PaymentInfo>() : paymentInfos) {
			str = str + " [";
			str = str + paymentInfo.toString();
			str = str + "] ";
		}
		
		return str;
	}
	
}
