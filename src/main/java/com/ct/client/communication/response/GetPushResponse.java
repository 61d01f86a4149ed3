/*
 * Reads a push-poll reply. The first Data element gives the next ask time and the HaveMsg flag,
 * and the message fields are copied into mPushMsgItem only when HaveMsg equals "true" in any
 * letter case. The body is read only after parsePublicXML returns true, and result code "0000" or
 * "0" marks success. hasMsg and getNextAskTime interpret the stored strings afterwards.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PushMsgItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 推送消息的响应报文
 * 
 * 
 */
public class GetPushResponse extends Response {

	public String mNextAskTime;

	public String mHasMsg;
	public PushMsgItem mPushMsgItem;

	public GetPushResponse() {
		super();
		// Empty defaults let hasMsg and getNextAskTime run before any parse; they return false and
		// 0.
		mNextAskTime = "";
		mHasMsg = "";
		mPushMsgItem = new PushMsgItem();
	}

	/**
	 * 根据String返回的XML信息 解析出XMl所包含的实际内容
	 */
	@Override
	public boolean parseXML(String xml) {
		boolean ret = false;
		try {
			ret = parsePublicXML(xml);

		} catch (Exception e) {

			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (ret) {
			try {
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();
				NodeList nodelist = root.getElementsByTagName("Data");
				// Only the first Data element is read. Any later ones are ignored.
				if (0 < nodelist.getLength()) {
					Element childElement = (Element) nodelist.item(0);
					mNextAskTime = getNodeValue(childElement, "NextAskTime");
					mHasMsg = getNodeValue(childElement, "HaveMsg");
					if (mHasMsg.equalsIgnoreCase("true")) {
						// The message fields are written into the object made by the constructor.
						// When HaveMsg is not true, its fields are left as they were.
						mPushMsgItem.setId(getNodeValue(childElement, "Id"));
						mPushMsgItem.setTitle(getNodeValue(childElement,
								"Title"));
						mPushMsgItem.setDetail(getNodeValue(childElement,
								"Detail"));
						mPushMsgItem.setLinkType(getNodeValue(childElement,
								"LinkType"));
						mPushMsgItem.setLink(getNodeValue(childElement, "Link"));
						mPushMsgItem.setDeadLine(getNodeValue(childElement,
								"DeadLine"));
					}

				}
				// Unlike the other responses here, code "0" is accepted as well as "0000".
				if (getResultCode().equals("0000")
						|| getResultCode().equals("0")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		return ret;
	}

	public PushMsgItem getMsg() {
		return mPushMsgItem;
	}

	public boolean hasMsg() {
		boolean hasMsg = false;
		// For example, "TRUE" gives true, while "" or "false" gives false.
		if (mHasMsg.equalsIgnoreCase("true")) {
			hasMsg = true;
		}
		return hasMsg;
	}

	public long getNextAskTime() {
		long mnextAsktime = 0;
		try {
			// For "300" this gives 300. Text that does not parse yields 0 silently, with no stack
			// trace.
			mnextAsktime = Long.valueOf(mNextAskTime);
		} catch (Exception e) {

		}
		return mnextAsktime;
	}

	@Override
	public String toString() {
		return "GetPushResponse [mNextAskTime=" + mNextAskTime + ", mHasMsg="
				+ mHasMsg + ", mPushMsgItem=" + mPushMsgItem + "]";
	}

}
