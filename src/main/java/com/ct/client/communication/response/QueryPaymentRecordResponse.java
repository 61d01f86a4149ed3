/*
 * Parses a payment-record reply into QueryPaymentRecordItem objects, one per Item element, each
 * copying the PaymentAmount, PaidTime and PaymentMethod texts. The parent's parsePublicXML must
 * accept the header before the body is read. Success is set only for result code "0000", and any
 * exception sets code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QueryPaymentRecordItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryPaymentRecordResponse extends Response {

	/**
	 * Stays null until a legal header is parsed, so getItems returns null after a rejected or
	 * failed header.
	 */
	private List<QueryPaymentRecordItem> items;

	@Override
	public boolean parseXML(String xml) {
		boolean isLegal = false;
		try {
			isLegal = parsePublicXML(xml);
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			// 添加缺省解析失败
			super.setResultDesc("解析失败");
			return false;
		}
		if (isLegal) {
			try {
				Document document = getDocument(xml);
				Element rootElm = document.getDocumentElement();
				NodeList itemNodeList = rootElm
						.getElementsByTagName("Item");
				items = new ArrayList<QueryPaymentRecordItem>();
				for (int i = 0; i < itemNodeList.getLength(); i++) {
					Element element = (Element) itemNodeList.item(i);
					QueryPaymentRecordItem item = new QueryPaymentRecordItem();
					String paidAmount = getNodeValue(element, "PaymentAmount");
					String paidTime = getNodeValue(element, "PaidTime");
					String payMethod = getNodeValue(element, "PaymentMethod");
					item.paidTime = paidTime;
					item.paymentAmount = paidAmount;
					item.paymentMethod = payMethod;
					items.add(item);
				}
				if (getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}
			} catch (Exception ex) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				// 添加缺省解析失败
				super.setResultDesc("解析失败");
			}
		}
		return isLegal;
	}

	public List<QueryPaymentRecordItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "QueryPaymentRecordResponse [items=" + items + "]";
	}
}
