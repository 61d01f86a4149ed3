/*
 * Parses the reply to posting a hall review. After the shared header parse succeeds, it copies the
 * review fields from the Data element into public strings and marks success when the result code
 * is "0000".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 我要点评
 * 
 * 
 */
public class OoMyComResponse extends Response {
	/** 每个厅点评id */
	public String comId = "";
	public String date = "";
	/** 用户昵称 */
	public String userName = "";
	/** 等级 */
	public String rank = "";
	/** 点评内容 */
	public String comment = "";

	@Override
	public boolean parseXML(String xmlStr) {
		boolean result = false;

		try {
			result = parsePublicXML(xmlStr);
		} catch (Exception e) {
			result = false;
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");

			return false;
		}

		if (result) {
			try {
				Document doc = getDocument(xmlStr);
				Element response = doc.getDocumentElement();

				Element event;
				NodeList eventList = response.getElementsByTagName("Data");

				// Each Data element overwrites all five fields, so the last one wins; with no Data
				// element they keep their previous values, initially empty.
				for (int i = 0; i < eventList.getLength(); i++) {
					event = (Element) eventList.item(i);
					comId = getNodeValue(event, "ComId");
					date = getNodeValue(event, "Date");
					userName = getNodeValue(event, "UserName");
					rank = getNodeValue(event, "Rank");
					comment = getNodeValue(event, "Comment");
				}

				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}

		return result;
	}

	@Override
	public String toString() {
		return "OoMyComResponse [comId=" + comId + "date" + date + "userName"
				+ userName + "rank" + rank + "comment" + comment + "]";
	}

}
