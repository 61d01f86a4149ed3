/*
 * Turns a payment-method reply into a list of Payment2Info records, one per Item element. parseXML
 * runs the parent's header parse first and reads the body only when that reports success; the
 * public list stays null until then.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.Payment2Info;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 获取支付方式列表
 */
public class QryPayment2Response extends Response {
	public List<Payment2Info> paymentInfos;

	@Override
	public boolean parseXML(String result) {
		boolean isSuccess = false;
		try {
			isSuccess = parsePublicXML(result);
		} catch (Exception e) {
			// isSuccess is still false here, since the assignment above did not complete.
			setIsSuccess(isSuccess);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isSuccess) {
			try {
				Document domRoot = getDocument(result);
				Element document_root = domRoot.getDocumentElement();

				// Matches Item at any depth in document order; getNodeValue, from the parent
				// class, fills each field by tag name.
				NodeList parentNodes = document_root.getElementsByTagName("Item");
				paymentInfos = new ArrayList<Payment2Info>();
				for (int i = 0; i < parentNodes.getLength(); i++) {
					Element item = (Element) parentNodes.item(i);
					Payment2Info paymentInfo = new Payment2Info();
					paymentInfo.BankCode = getNodeValue(item, "BankCode");
					paymentInfo.BankName = getNodeValue(item, "BankName");
					paymentInfo.BankIcon = getNodeValue(item, "BankIcon");
					paymentInfo.LinkType = getNodeValue(item, "LinkType");
					paymentInfo.LinkUrl = getNodeValue(item, "LinkUrl");
					paymentInfo.ChannelType = getNodeValue(item, "ChannelType");
					paymentInfo.ShowSort = getNodeValue(item, "ShowSort");
					paymentInfo.Default = getNodeValue(item, "Default");
					paymentInfo.Description = getNodeValue(item, "Description"); 
					paymentInfos.add(paymentInfo);
				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				// Entries already added stay in paymentInfos, and the returned value is still the
				// header result.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return isSuccess;
	}

	@Override
	public String toString() {
		String result = "QryPayment2Response: ";
		// A null list is treated as empty, giving just "QryPayment2Response: "; two entries give
		// "QryPayment2Response:  [a]  [b] ".
		for (Payment2Info info : paymentInfos != null ? paymentInfos : new ArrayList<Payment2Info>()) {
			result += " [";
			result += info.toString();
			result += "] ";
		}
		return result;
	}
}
