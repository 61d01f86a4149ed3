/*
 * Parses the card size list. After the shared header parse, each ListItem anywhere in the reply
 * becomes a UimCardSize holding its Code and Name, collected in mUimCardSizeList.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.UimCardSize;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 卡类型查询
 *
 */
public class UimCardSizeResponse extends Response {
	
	/**
	 * Null until the body walk starts. A new list replaces the old one on each parse, so a failed
	 * header parse leaves the getter returning null or the previous list.
	 */
	private List<UimCardSize> mUimCardSizeList;
	
	public List<UimCardSize> getmUimCardSizeList(){
		return this.mUimCardSizeList;
	}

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
			mUimCardSizeList = new ArrayList<UimCardSize>();
			
			NodeList listItems = rootElement.getElementsByTagName("ListItem");
			for (int i = 0; i < listItems.getLength(); i++) {
				UimCardSize uimCardSize = new UimCardSize();
				Element listItem = (Element) listItems.item(i);
				
				// getNodeValue searches only below this ListItem, so this reads the item's own
				// Code and not the Code under HeaderInfos.
				uimCardSize.code = getNodeValue(listItem, "Code");
				uimCardSize.name = getNodeValue(listItem, "Name");
				
				mUimCardSizeList.add(uimCardSize);
			}
			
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
		return "UimCardSizeResponse [orderId=" + "]";
	}
	
}
