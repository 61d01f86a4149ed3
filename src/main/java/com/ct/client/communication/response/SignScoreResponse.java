/*
 * Reads the sign-in points reply. After the shared header parse, five text values are copied from
 * the Data element into public fields, which start as empty strings and stay empty for any tag
 * that is absent.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 积分签到类
 *
 */
public class SignScoreResponse extends Response {
	
	/**
	 * 积分数量
	 */
	public String beanNum = "";
	
	/**
	 * 最大连续签到天数
	 */
	public String maxSignNum = "";
	
	/**
	 * 当前已连续签到天数
	 */
	public String signedNum = "";
	
	/**
	 * 最后签到时间
	 */
	public String lastSignTime = "";
	
	/**
	 * 文字说明
	 */
	public String description = "";

	@Override
	public boolean parseXML(String responseInfo) {
		boolean success = false;
		try {
			success = parsePublicXML(responseInfo);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return success;
		}
		if (!success) {
			return success;
		}
		try {
			Document doc = getDocument(responseInfo);
			Element rootElement = doc.getDocumentElement();

			NodeList datas = rootElement.getElementsByTagName("Data");
			// Each Data element overwrites all five fields, so with several the last one wins, and
			// with none the fields keep their previous values.
			for (int i = 0; i < datas.getLength(); i++) {

				Element data = (Element) datas.item(i);
				
				beanNum = getNodeValue(data, "BeanNum");
				maxSignNum = getNodeValue(data, "MaxSignNum");
				signedNum = getNodeValue(data, "SignedNum");
				lastSignTime = getNodeValue(data, "LastSignTime");
				description = getNodeValue(data, "Description");
			}
			// isSuccess is set only for code 0000, and the return value reflects the header parse
			// alone.
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
		}
		return success;
	}

	@Override
	public String toString() {
		return "SignScoreResponse [beanNum=" + beanNum + ", maxSignNum="
				+ maxSignNum + ", signedNum=" + signedNum + ", lastSignTime="
				+ lastSignTime + ", description=" + description + "]";
	}

	

}
