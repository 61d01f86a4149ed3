/*
 * Copies the fields of a payment-order reply into public strings once the inherited header parse
 * succeeds. parseXML returns the header-parse result. It sets the success flag only when the
 * result code is 0000. An exception while reading the body sets code 002 and a failure description
 * but does not change the returned flag.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PayOrderResponse extends Response {
	public String responseCode;
	public String orderId;
	public String txnAmount;
	public String journalNumber;
	public String responseContent;
	public String partnerId;
	public String goodsName;
	public String sig;
	public String partnerName;
	public String productNo;
	public String rating;
	public String goodsCount;
	public String partnerOrderId;

	@Override
	public boolean parseXML(String text) {
		boolean isOk = false;
		try {
			isOk = parsePublicXML(text);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isOk) {
			try {
				Document doc = getDocument(text);
				Element element = doc.getDocumentElement();
				NodeList nodeList = element.getElementsByTagName("Data");
				// Every Data descendant is visited, and each one overwrites all thirteen fields,
				// so with several Data elements the values come from the last. Tag names mix
				// cases, for example OrderId and PARTNERID, and must match exactly.
				for (int idx = 0; idx < nodeList.getLength(); idx++) {
					Element elm = (Element) nodeList.item(idx);
					responseCode = getNodeValue(elm, "ResponseCode");
					orderId = getNodeValue(elm, "OrderId");
					txnAmount = getNodeValue(elm, "TxnAmount");
					journalNumber = getNodeValue(elm, "JournalNumber");
					responseContent = getNodeValue(elm, "ResponseContent");
					partnerId = getNodeValue(elm, "PARTNERID");
					goodsName = getNodeValue(elm, "GOODSNAME");
					sig = getNodeValue(elm, "SIG");
					partnerName = getNodeValue(elm, "PARTNERNAME");
					productNo = getNodeValue(elm, "PRODUCTNO");
					rating = getNodeValue(elm, "RATING");
					goodsCount = getNodeValue(elm, "GOODSCOUNT");
					partnerOrderId = getNodeValue(elm, "PARTNERORDERID");
				}

				if (getResultCode().equals("0000"))
					setIsSuccess(true);
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return isOk;
	}

	@Override
	public String toString() {
		return "PayOrderResponse [responseCode=" + responseCode + ", orderId=" + orderId + ", txnAmount=" + txnAmount + ", journalNumber=" + journalNumber + ", responseContent=" + responseContent + ", partnerId=" + partnerId + ", goodsName=" + goodsName + ", sig=" + sig + ", partnerName=" + partnerName + ", productNo=" + productNo + ", rating=" + rating + ", goodsCount=" + goodsCount + ", partnerOrderId=" + partnerOrderId + "]";
	}

}
