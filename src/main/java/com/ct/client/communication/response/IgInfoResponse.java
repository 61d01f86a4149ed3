/*
 * Reads integral and voucher totals, and their expired counterparts, from a reply. This happens
 * after parsePublicXML accepts the header. All four values are kept as raw text, with no numeric
 * parsing.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IgInfoResponse extends Response {
	public String integral; // 积分
	public String expireIntegral; // 失效积分
	public String voucher; // 代金券
	public String expireVoucher; // 失效代金券

	@Override
	public boolean parseXML(String xmlStr) {
		boolean flag = false;
		try {
			flag = parsePublicXML(xmlStr);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (flag) {
			try {
				Element rootElement = getDocument(xmlStr).getDocumentElement();
				NodeList dataNode = rootElement.getElementsByTagName("Data");
				// Every Data element overwrites all four fields, so with two Data elements only
				// the second one's values remain.
				for (int i = 0; i < dataNode.getLength(); i++) {
					Element dataElement = (Element) dataNode.item(i);
					integral = getNodeValue(dataElement, "Integral");
					expireIntegral = getNodeValue(dataElement, "ExpireIntegral");
					voucher = getNodeValue(dataElement, "Voucher");
					expireVoucher = getNodeValue(dataElement, "ExpireVoucher");
				}
				// isSuccess is set true only when the header's result code is 0000.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return flag;
	}

	@Override
	public String toString() {
		return "IgInfoResponse [integral=" + integral + ", expireIntegral=" + expireIntegral + ", voucher=" + voucher
				+ ", expireVoucher=" + expireVoucher + "]";
	}

}
