/*
 * Reads gift configuration from AwardConfig elements rather than Data, after parsePublicXML
 * accepts the common reply fields. The display types, the rule and gift text, and the share title,
 * link and image are copied into public fields. Success needs result code 0000; any exception
 * prints its stack trace and records code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 获取赠送配置信息
 * 
 */
public class GetAwardConfigResponse extends Response {

	/**
	 * 赠送展示方式
	 */
	public String awdShowType = "";

	/**
	 * 商品展示方式
	 */
	public String comShowType = "";

	/**
	 * 规则描述
	 */
	public String ruleString = "";

	/**
	 * 赠送描述
	 */
	public String comString = "";

	/**
	 * 分享标题
	 */
	public String shareTitle = "";

	/**
	 * 分享链接
	 */
	public String shareLink = "";

	/**
	 * 分享图片
	 */
	public String shareImg = "";

	@Override
	public boolean parseXML(String result) {
		boolean flag;
		try {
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
				// getElementsByTagName searches all depths, and each AwardConfig found overwrites
				// the fields, so the last one wins. With none found, every field keeps its
				// empty-string default.
				NodeList nodeList = root.getElementsByTagName("AwardConfig");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element item = (Element) nodeList.item(i);
					awdShowType = getNodeValue(item, "AwdShowType");
					comShowType = getNodeValue(item, "ComShowType");
					ruleString = getNodeValue(item, "RuleString");
					comString = getNodeValue(item, "ComString");
					shareTitle = getNodeValue(item, "ShareTitle");
					shareLink = getNodeValue(item, "ShareLink");
					shareImg = getNodeValue(item, "ShareImg");

				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				// The stack trace is printed before the failure fields are set. flag, which is
				// true here, is still returned.
				e.printStackTrace();
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return flag;
	}

	@Override
	public String toString() {
		return "GetAwardConfigResponse [awdShowType=" + awdShowType
				+ ", comShowType=" + comShowType + ", ruleString=" + ruleString
				+ ", comString=" + comString + ", shareTitle=" + shareTitle
				+ ", shareLink=" + shareLink + ", shareImg=" + shareImg + "]";
	}
}
