/*
 * Reads a reply listing exchangeable gifts: after the shared header parses, every Event element in
 * the document becomes one HdExchangeListItem in dataLists, with six fields taken through the
 * inherited getNodeValue.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.HdExchangeListItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HdExchangeListResponse extends Response {
	
	public List<HdExchangeListItem> dataLists = new ArrayList<HdExchangeListItem>();

	@Override
	public boolean parseXML(String response) {
		boolean returnValue = false;
		try {
			returnValue = this.parsePublicXML(response);
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002"); //报文解析错误
			this.setResultDesc("解析失败");
			return false;
		}
		
		if(returnValue) {
			try {
				Document doc = getDocument(response);
				Element root = doc.getDocumentElement();
				
				// Replaced once before the loop, so all Event elements accumulate; a reply without
				// any Event leaves an empty list. A body failure keeps the entries already added.
				dataLists = new ArrayList<HdExchangeListItem>();
				// Matched at any depth in the document, in document order.
				NodeList dataList = root.getElementsByTagName("Event");
				
				for(int i=0;i<dataList.getLength();i++) {
					HdExchangeListItem item = new HdExchangeListItem();
					Element dataItem = (Element)dataList.item(i);
					item.giftName = this.getNodeValue(dataItem, "GiftName");
					item.giftId = this.getNodeValue(dataItem, "GiftId");
					item.giftCount = this.getNodeValue(dataItem, "GiftCount");
					item.giftPrice = this.getNodeValue(dataItem, "GiftPrice");
					item.giftValue = this.getNodeValue(dataItem, "GiftValue");
					item.giftBz = this.getNodeValue(dataItem, "GiftBz");
					dataLists.add(item);
				}
				
				if(this.getResultCode().equals("0000")) {
					this.setIsSuccess(true);
				}
			} catch (Exception e) {
				this.setIsSuccess(false);
				this.setResultCode("002"); //报文解析错误
				this.setResultDesc("解析失败");
				// Unlike the header failure, a body failure also prints the stack trace, and
				// parseXML still returns true.
				e.printStackTrace();
			}
		}
		return returnValue;
	}

	@Override
	public String toString() {
		return "HdExchangeListResponse [dataLists=" + dataLists + "]";
	}

}
