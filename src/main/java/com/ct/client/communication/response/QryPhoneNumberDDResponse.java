/*
 * Parses a number-selection reply into a total count and a list of QryPhoneNumberDDItem records.
 * The parent's header parse runs first; if it throws, the code is set to "002" and false is
 * returned. Only a successful header leads to a second DOM read of the body. Each Item element, at
 * any depth, yields one record filled by tag name through getNodeValue, and getTotalCount converts
 * the stored count text on demand.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryPhoneNumberDDItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 选号列表
 */
public class QryPhoneNumberDDResponse extends Response {
	/** 记录总数 */
	private String totalCount = "0";

	/** 选号信息列表 */
	private List<QryPhoneNumberDDItem> items;

	@Override
	public boolean parseXML(String result) {

		// This header result is what the method returns, even if the body parse below fails.
		boolean isSuccess = false;

		try {
			isSuccess = parsePublicXML(result);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isSuccess) {
			try {
				Document domRoot = getDocument(result);
				Element document_root = domRoot.getDocumentElement();

				NodeList parentNodes = document_root
						.getElementsByTagName("Data");
				// Each Data match overwrites totalCount, so the last Data element's TotalCount is
				// kept.
				for (int i = 0; i < parentNodes.getLength(); i++) {
					Element place = (Element) parentNodes.item(i);
					totalCount = getNodeValue(place, "TotalCount");
				}

				// Created before the loop, so a reply with no Item elements gives an empty list
				// rather than null.
				items  = new ArrayList<QryPhoneNumberDDItem>();

				parentNodes = document_root.getElementsByTagName("Item");
				for (int i = 0; i < parentNodes.getLength(); i++) {
					Element item = (Element) parentNodes.item(i);
					QryPhoneNumberDDItem item_list = new QryPhoneNumberDDItem();

					item_list.phoneNumber = getNodeValue(item, "PhoneNumber");
					item_list.prepayMent = getNodeValue(item, "PrepayMent");
					item_list.status = getNodeValue(item, "Status");
					item_list.minAmount = getNodeValue(item, "MinAmount");
					item_list.salesProdId = getNodeValue(item, "SalesProdId");
					item_list.level = getNodeValue(item, "Level");
					item_list.tipText = getNodeValue(item, "TipText");
					item_list.province = getNodeValue(item, "Province");
					item_list.city = getNodeValue(item, "City");
					item_list.provinceCode = getNodeValue(item, "ProvinceCode");
					item_list.cityCode = getNodeValue(item, "CityCode");
					item_list.isPromotion = getNodeValue(item, "IsPromotion");
					item_list.position = getNodeValue(item, "Position");

					items.add(item_list);
				}

				// Only result code "0000" sets the object's success flag to true.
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
		return isSuccess;
	}

	/**
	 * "40" gives 40; null or non-numeric text is caught, its trace printed, and 0 returned.
	 */
	public int getTotalCount() {
		int valCount = 0;
		try {
			valCount = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valCount;
	}

	public List<QryPhoneNumberDDItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "QryPhoneNumberDDResponse [totalCount=" + totalCount
				+ ", items=" + items + "]";
	}

}
