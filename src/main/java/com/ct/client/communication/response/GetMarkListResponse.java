/*
 * Reads a list of marks, each a titled and sorted group of items whose kind depends on its Type.
 * After parsePublicXML accepts the common fields, every MarkItem element yields a MarkItem. Its
 * nested Item elements become sales product entries for type 2 or phone number entries for type 1,
 * and number entries get a NumberCategory from getTypeId. Success needs result code 0000; any
 * exception prints its stack trace and records code 002.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.NumberCategory;
import com.ct.client.communication.response.model.MarkItem;
import com.ct.client.communication.response.model.MarkItemListItem;
import com.ct.client.communication.response.model.MarkItemListNumberItem;
import com.ct.client.communication.response.model.MarkItemListSalesItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetMarkListResponse extends Response {

	public List<MarkItem> dataLists = new ArrayList<MarkItem>();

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

				// Replaced on each parse that gets this far. Marks completed before an exception
				// stay in it.
				dataLists = new ArrayList<MarkItem>();
				NodeList listNode = root.getElementsByTagName("MarkItem");
				for (int i = 0; i < listNode.getLength(); i++) {

					MarkItem mMarkItem = new MarkItem();
					Element itemNode = (Element) listNode.item(i);

					mMarkItem.type = getNodeValue(itemNode, "Type");
					mMarkItem.title = getNodeValue(itemNode, "Title");
					mMarkItem.showSort = getNodeValue(itemNode, "ShowSort");

					List<MarkItemListItem> markItemList = new ArrayList<MarkItemListItem>();

					// Searched only under this MarkItem, but at any depth inside it.
					NodeList list = itemNode.getElementsByTagName("Item");
					for (int j = 0; j < list.getLength(); j++) {

						Element item = (Element) list.item(j);

						// Type is compared as text. '2' gives MarkItemListSalesItem, '1' gives
						// MarkItemListNumberItem, and for any other type its Items are skipped,
						// leaving that mark with an empty list.
						if (mMarkItem.type.equals("2")) {
							MarkItemListSalesItem number = new MarkItemListSalesItem();

							number.id = getNodeValue(item, "Id");
							number.salesProdId = getNodeValue(item,
									"SalesProdId");
							number.salesProdName = getNodeValue(item,
									"SalesProdName");
							number.price = getNodeValue(item, "Price");
							number.icon = getNodeValue(item, "Icon");
							number.numbers = getNodeValue(item, "Numbers");
							number.titleShort = getNodeValue(item,
									"TitleShort");
							number.titleLong = getNodeValue(item, "TitleLong");
							number.salesProdType = getNodeValue(item,
									"SalesProdType");

							markItemList.add(number);

						} else if (mMarkItem.type.equals("1")) {
							MarkItemListNumberItem number = new MarkItemListNumberItem();

							number.id = getNodeValue(item, "Id");
							number.salesProdId = getNodeValue(item,
									"SalesProdId");
							number.phoneNumber = getNodeValue(item,
									"PhoneNumber");
							number.prepayMent = getNodeValue(item,
									"PrepayMent");
							number.minAmount = getNodeValue(item, "MinAmount");
							number.tipText = getNodeValue(item, "TipText");
							number.province = getNodeValue(item, "Province");
							number.city = getNodeValue(item, "City");
							number.provinceCode = getNodeValue(item,
									"ProvinceCode");
							number.cityCode = getNodeValue(item, "CityCode");
							number.specialOffers = getNodeValue(item,
									"SpecialOffers");

							// The TypeId text is mapped to a category instead of being stored raw.
							// For example, text equal to TOP's toString() gives
							// NumberCategory.TOP.
							String typeIdStr = getNodeValue(item, "TypeId");
							number.typeId = getTypeId(typeIdStr);

							markItemList.add(number);

						}
					}

					// Assigned even when empty, so every parsed mark gets a list object from this
					// loop.
					mMarkItem.markItemList = markItemList;

					dataLists.add(mMarkItem);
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
		return flag;
	}

	/**
	 * Maps text to a NumberCategory by comparing it with the toString() of OTHER, TOP, LOVE,
	 * BUSINESS and FREE in turn. Input that is empty per StringUtils.isEmpty, or that matches none
	 * of them, returns OTHER, so the result is never null.
	 */
	private NumberCategory getTypeId(String typeId) {

		NumberCategory tType = NumberCategory.OTHER;

		if (!StringUtils.isEmpty(typeId)) {
			// Comparison is exact and case-sensitive, so a value that differs only in case falls
			// through to the OTHER default.
			if (typeId.equals(NumberCategory.OTHER.toString())) {
				tType = NumberCategory.OTHER;
			} else if (typeId.equals(NumberCategory.TOP.toString())) {
				tType = NumberCategory.TOP;
			} else if (typeId.equals(NumberCategory.LOVE.toString())) {
				tType = NumberCategory.LOVE;
			} else if (typeId.equals(NumberCategory.BUSINESS.toString())) {
				tType = NumberCategory.BUSINESS;
			} else if (typeId.equals(NumberCategory.FREE.toString())) {
				tType = NumberCategory.FREE;
			}
		}

		return tType;

	}

	@Override
	public String toString() {
		return "GetMarkListResponse [dataLists=" + dataLists + "]";
	}
}
