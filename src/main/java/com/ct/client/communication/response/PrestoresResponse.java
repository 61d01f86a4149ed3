/*
 * Builds the list of top-up options from a reply. After the inherited header parse returns true,
 * each ConfigItem element yields one item, combining its own Type and Default values with the
 * values of its first Prestore child. Success is flagged only for result code 0000, and a body
 * exception sets code 002.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PrestoresItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 查询充值设置
 */
public class PrestoresResponse extends Response {
	public List<PrestoresItem> prestoresItemList = new ArrayList<PrestoresItem>();

	@Override
	public boolean parseXML(String text) {
		boolean isOk = false;
		try {
			isOk = parsePublicXML(text);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isOk) {
			try {
				// Replacing the list first means a repeated parse does not keep items from an
				// earlier reply.
				prestoresItemList = new ArrayList<PrestoresItem>();
				Document document = getDocument(text);
				Element element = document.getDocumentElement();
				NodeList nodeList = element.getElementsByTagName("ConfigItem");

				for (int i = 0; i < nodeList.getLength(); i++) {
					PrestoresItem prestoresItem = new PrestoresItem();
					Element el = (Element) nodeList.item(i);
					String mType = getNodeValue(el, "Type");
					prestoresItem.setmType(mType);
					String mDefault = getNodeValue(el, "Default");
					prestoresItem.setmDefault(mDefault);

					// Amount, Code, Name and Tip come from the first Prestore element inside this
					// ConfigItem. Any further Prestore elements are not read.
					Element element2 = (Element) el.getElementsByTagName("Prestore").item(0);
					String mAmount = getNodeValue(element2, "Amount");
					prestoresItem.setmAmount(mAmount);
					String mCode = getNodeValue(element2, "Code");
					prestoresItem.setmCode(mCode);
					String mName = getNodeValue(element2, "Name");
					prestoresItem.setmName(mName);
					String mTip = getNodeValue(element2, "Tip");
					prestoresItem.setmTip(mTip);

					prestoresItemList.add(prestoresItem);
				}

				if (getResultCode().equals("0000"))
					setIsSuccess(true);
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return isOk;
	}

	@Override
	public String toString() {
		// Returns a fixed label that leaves out the list contents.
		return "PrestoresResponse";
	}
}
