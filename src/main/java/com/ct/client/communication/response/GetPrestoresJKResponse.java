/*
 * Builds a list of PrestoresItem, one per ConfigItem element found at any depth. Each ConfigItem
 * supplies Type and Default, and its first Prestore descendant supplies Amount, Code, Name and
 * Tip. The body is read only after parsePublicXML returns true. Exceptions set failure with code
 * 002, and result code 0000 marks success.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PrestoresItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 获取预存版本的XML文档解析
 */
public class GetPrestoresJKResponse extends Response {

	public List<PrestoresItem> prestoresItemList;

	public GetPrestoresJKResponse() {
		super();
		prestoresItemList = new ArrayList<PrestoresItem>();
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
				// The list is reset on each parse, so repeated calls do not accumulate items.
				prestoresItemList = new ArrayList<PrestoresItem>();
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();
				NodeList confignodelist = root.getElementsByTagName("ConfigItem");
				for (int i = 0; i < confignodelist.getLength(); i++) {
					PrestoresItem presItem = new PrestoresItem();
					Element configElement = (Element) confignodelist.item(i);
					presItem.setmType(getNodeValue(configElement, "Type"));
					presItem.setmDefault(getNodeValue(configElement, "Default"));
					// Only the first Prestore under each ConfigItem is read and any further ones
					// are ignored; NodeList.item(0) returns null when there is none.
					Element presElement = (Element) configElement.getElementsByTagName("Prestore").item(0);
					presItem.setmAmount(getNodeValue(presElement, "Amount"));
					presItem.setmCode(getNodeValue(presElement, "Code"));
					presItem.setmName(getNodeValue(presElement, "Name"));
					presItem.setmTip(getNodeValue(presElement, "Tip"));
					// An item is added only after all of its fields are set. If an exception
					// occurs partway through, the items added before it stay in the list.
					prestoresItemList.add(presItem);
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
		return ret;
	}

	@Override
	public String toString() {
		// A fixed text is returned; the list contents are not shown.
		return "PrestoresResponse";
	}

}
