/*
 * Reads a flow-recharge information reply. parsePublicXML handles the common reply fields first,
 * and only when it returns true is the document parsed again to copy ten text fields from Data
 * elements into the public fields. An exception in either step marks the response failed, with
 * result code 002 and 解析失败.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* 获取流量充值信息响应
* 
*/
public class FCInfoResponse extends Response {

	/**
	 * All ten public fields start null and stay null when the reply has no Data element.
	 */
	public String fCReqSerial;

	public String fCResSerial;

	public String voucherValue;

	public String rechargeFlag;

	public String rechargeFlowAmount;

	public String payType;

	public String destinationBalance;

	public String destinationBalanceUnit;

	public String destinationEffectiveTime;

	public String destinationExpirationTime;

	@Override
	public boolean parseXML(String result) {
		boolean flag;
		try {
			// An exception here ends parsing at once with false, and no field is read.
			flag = parsePublicXML(result);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (flag) {
			try {
				Document document = getDocument(result);
				Element root = document.getDocumentElement();
				NodeList nodeList = root.getElementsByTagName("Data");
				// Each Data element overwrites the same fields, so with two Data elements only the
				// second one's values remain.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element item = (Element) nodeList.item(i);
					fCReqSerial = getNodeValue(item, "FCReqSerial");
					fCResSerial = getNodeValue(item, "FCResSerial");
					voucherValue = getNodeValue(item, "VoucherValue");
					rechargeFlag = getNodeValue(item, "RechargeFlag");
					rechargeFlowAmount = getNodeValue(item,
							"RechargeFlowAmount");
					payType = getNodeValue(item, "PayType");
					destinationBalance = getNodeValue(item,
							"DestinationBalance");
					destinationBalanceUnit = getNodeValue(item,
							"DestinationBalanceUnit");
					destinationEffectiveTime = getNodeValue(item,
							"DestinationEffectiveTime");
					destinationExpirationTime = getNodeValue(item,
							"DestinationExpirationTime");
				}
				// Success is set only on result code 0000. For any other code, isSuccess is not
				// touched here and flag is still returned.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				// This branch still returns flag, which is true here, so callers need isSuccess
				// and the result code as well.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return flag;
	}

	@Override
	public String toString() {
		return "FCInfoResponse [fCReqSerial=" + fCReqSerial + ", fCResSerial="
				+ fCResSerial + ", voucherValue=" + voucherValue
				+ ", rechargeFlag=" + rechargeFlag + ", rechargeFlowAmount="
				+ rechargeFlowAmount + ", payType=" + payType
				+ ", destinationBalance=" + destinationBalance
				+ ", destinationBalanceUnit=" + destinationBalanceUnit
				+ ", destinationEffectiveTime=" + destinationEffectiveTime
				+ ", destinationExpirationTime=" + destinationExpirationTime
				+ "]";
	}

}
