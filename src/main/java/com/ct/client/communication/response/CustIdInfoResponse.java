/*
 * Parses a customer-identity reply into user id, referral code, authentication flag and portrait
 * URL, read from the Data elements after the shared header parse returns true. isSuccess becomes
 * true only for code "0000" once the body is read. Any exception sets code "002", and a body
 * failure also prints its stack trace.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CustIdInfoResponse extends Response {
	public String userId = "";

	/** 推荐码 */
	public String refereeCode = "";

	/** 认证标志 */
	public String authenticate = "";

	/** 用户头像 */
	public String protraitUrl = "";

	@Override
	public boolean parseXML(String res) {

		boolean result = false;
		// 调用基类的解析方法
		try {
			result = parsePublicXML(res);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (result) {
			try {
				Document doc = getDocument(res);

				Element root = doc.getDocumentElement();

				NodeList LoginNodeList = root.getElementsByTagName("Data");

				for (int i = 0; i < LoginNodeList.getLength(); i++) {
					Element pathEle = (Element) LoginNodeList.item(i);
					// With several Data elements the last one's values stay; note that the
					// PortraitUrl tag is stored in protraitUrl.
					userId = getNodeValue(pathEle, "UserId");
					refereeCode = getNodeValue(pathEle, "RefereeCode");
					authenticate = getNodeValue(pathEle, "Authenticate");
					protraitUrl = getNodeValue(pathEle, "PortraitUrl");

				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				// The stack trace is printed here only, while the header-parse failure above
				// returns without printing.
				e.printStackTrace();
			}
		}

		return result;
	}
}
