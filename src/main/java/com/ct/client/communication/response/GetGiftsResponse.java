/*
 * Reads a gift list. Once parsePublicXML accepts the common fields, each GiftItem element becomes
 * a GiftsItem holding the count, sales product code and id, icon URL, name and remark, all read
 * through getNodeValue. Success is set for result code 0000, and any exception records code 002.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.GiftsItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetGiftsResponse extends Response {
	public List<GiftsItem> giftsItemList = new ArrayList<GiftsItem>();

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
				NodeList nodeList = root.getElementsByTagName("GiftItem");
				// A new list on each parse replaces earlier results. If an exception stops the
				// loop, gifts read before it stay in the list.
				giftsItemList = new ArrayList<GiftsItem>();
				// GiftItem elements at any depth are taken in document order, one GiftsItem each.
				for (int i = 0; i < nodeList.getLength(); i++) {

					// 实例
					GiftsItem mEGetGiftsResponse = new GiftsItem();

					Element item = (Element) nodeList.item(i);// item是List里的
					mEGetGiftsResponse.count = getNodeValue(item, "Count");
					mEGetGiftsResponse.giftSalesProdCode = getNodeValue(item,
							"GiftSalesProdCode");
					mEGetGiftsResponse.giftSalesProdId = getNodeValue(item,
							"GiftSalesProdId");
					mEGetGiftsResponse.iconUrl = getNodeValue(item, "IconUrl");
					mEGetGiftsResponse.name = getNodeValue(item, "Name");
					mEGetGiftsResponse.remark = getNodeValue(item, "Remark");

					giftsItemList.add(mEGetGiftsResponse);
				}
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
		// Returns an empty string, so printing this response shows none of its gifts.
		return "";
	}
}
