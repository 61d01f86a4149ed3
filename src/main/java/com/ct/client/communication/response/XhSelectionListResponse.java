/*
 * Collects one XhSelectionListItem per Selection element of the reply, copying nine text values
 * into each item. The DOM walk runs only after the shared parsePublicXML step returns true. Result
 * code "0000" then marks success, and any exception sets isSuccess false and result code "002".
 * The returned boolean is the parsePublicXML result.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.XhSelectionListItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XhSelectionListResponse extends Response {
	/**
	 * Created once per instance and only appended to by parseXML, so a second parse on the same
	 * object adds to the items already present.
	 */
	public List<XhSelectionListItem> selectionList = new ArrayList<XhSelectionListItem>();

	@Override
	public boolean parseXML(String xml) {
		boolean dealXmlResult = false;
		try {
			dealXmlResult = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (dealXmlResult) {
			try {
				Element root = getDocument(xml).getDocumentElement();

				NodeList dataList = root.getElementsByTagName("Selection");
				// Items are added in document order as each is finished, so any items added before
				// an exception on a later Selection stay in the list.
				for (int i = 0; i < dataList.getLength(); i++) {
					XhSelectionListItem item = new XhSelectionListItem();
					Element element = (Element) dataList.item(i);
					item.phoneNumber = getNodeValue(element, "PhoneNumber");
					item.xspId = getNodeValue(element, "XspId");
					item.prepayMent = getNodeValue(element, "PrepayMent");
					item.provinceName = getNodeValue(element, "ProvinceName");
					item.provinceCode = getNodeValue(element, "ProvinceCode");
					item.cityName = getNodeValue(element, "CityName");
					item.cityCode = getNodeValue(element, "CityCode");
					item.numberStatus = getNodeValue(element, "NumberStatus");
					item.minAmount = getNodeValue(element, "MinAmount");
					selectionList.add(item);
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

		return dealXmlResult;
	}

	@Override
	public String toString() {
		return "XhSelectionListResponse [selectionList=" + selectionList + "]";
	}
}
