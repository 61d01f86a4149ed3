/*
 * Parses a sales list reply in two passes. The shared header goes through parsePublicXML, then the
 * body is read from a DOM built by getDocument. The body fills two public results: one
 * recommendation object taken from LlbYouLike elements, and a list of class groups. Each group
 * holds sub-items, and each sub-item holds package entries. Package entries in either place carry
 * the same fields, read by tag name through getNodeValue. isSuccess becomes true only after the
 * body parses and the result code is 0000, and any parse exception marks the reply failed with
 * code 002.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.Ll4gllbSalesListClassItem;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItem;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItemLlbItem;
import com.ct.client.communication.response.model.Ll4gllbSalesListLlbYouLike;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Ll4gllbSalesListResponse extends Response {

	/**
	 * Created up front, so it is never null. Each LlbYouLike element overwrites its fields, so
	 * when there are several, only the last one's values remain.
	 */
	public Ll4gllbSalesListLlbYouLike ll4gllbSalesListLlbYouLike = new Ll4gllbSalesListLlbYouLike();
	/**
	 * Class groups are kept in document order. parseXML only appends, so a second call on the same
	 * instance keeps the first call's groups as well.
	 */
	public List<Ll4gllbSalesListClassItem> classItems = new ArrayList<Ll4gllbSalesListClassItem>();

	/**
	 * Returns the header result from parsePublicXML, not the body outcome. If the body throws, the
	 * return value is still true while isSuccess is false and the result code is 002. A header
	 * exception returns false at once, before any body work.
	 */
	@Override
	public boolean parseXML(String xmlStr) {

		boolean pulicResult = false;

		try {
			pulicResult = super.parsePublicXML(xmlStr);
		} catch (Exception e1) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return false;
		}

		if (pulicResult) {
			try {
				// getElementsByTagName below searches all descendants of the root, so these tags
				// are found at any depth.
				Document document = getDocument(xmlStr);
				Element root = document.getDocumentElement();
				Element lItem;

				// All LlbYouLike elements at any depth, in document order.
				NodeList likes = root.getElementsByTagName("LlbYouLike");

				for (int i = 0; i < likes.getLength(); i++) {

					lItem = (Element) likes.item(i);
					ll4gllbSalesListLlbYouLike.recomTip = (getNodeValue(lItem,
							"RecomTip"));
					ll4gllbSalesListLlbYouLike.recomImgUrl = getNodeValue(lItem,
							"RecomImgUrl");

					NodeList children = lItem.getElementsByTagName("LlbItem");
					Element childItem;
					Ll4gllbSalesListClassItemItemLlbItem item = null;

					// only the last LlbItem is kept
					for (int j = 0; j < children.getLength(); j++) {
						item = new Ll4gllbSalesListClassItemItemLlbItem();

						childItem = (Element) children.item(j);
						item.salesProdId = getNodeValue(childItem, "SalesProdId");// 销售品编码
						item.salesProdName = getNodeValue(childItem, "SalesProdName");// 套餐名称
						item.llbImgUrl = getNodeValue(childItem, "LlbImgUrl");// 流量包图片url
						item.llbSize = getNodeValue(childItem, "LlbSize");// 流量包大小
						item.llbType = getNodeValue(childItem, "LlbType");// 流量包类型：0-一次性/1-包月/2-叠加
						item.yyType = getNodeValue(childItem, "YyType");// 是否有消费要求
						item.yyLong = getNodeValue(childItem, "YyLong");
						item.llbCycle = getNodeValue(childItem, "LlbCycle");// 流量周期
						item.llbPrice = getNodeValue(childItem, "LlbPrice"); // 流量价格（单位：元）
						item.llbUnitPrice = getNodeValue(childItem, "LlbUnitPrice");// 流量单价（单位：元/M）
						item.disInfo1 = getNodeValue(childItem, "DisInfo1");// 活动标签信息1
						item.disInfo2 = getNodeValue(childItem, "DisInfo2");// 活动标签信息2
						item.llbDetail = getNodeValue(childItem, "LlbDetail");// 流量使用说明
						item.effTime = getNodeValue(childItem, "EffTime");// 生效时间
						item.invTime = getNodeValue(childItem, "InvTime");// 失效时间
						item.showSort = getNodeValue(childItem, "ShowSort");// 排序
						item.isDefault = getNodeValue(childItem, "IsDefault");// 标识位（0-非默认资费/1-默认资费）
					}

					// With two LlbItem elements, j runs 0 then 1 and the second object is stored.
					// With none, item is still null and the recommendation's item is set to null.
					ll4gllbSalesListLlbYouLike.ll4gllbSalesListLlbYouLikeLlbItem = item;

				}

				// Each ClassItem at any depth becomes one group, including one nested inside
				// another ClassItem.
				NodeList nodeList = root.getElementsByTagName("ClassItem");
				for (int i = 0; i < nodeList.getLength(); i++) {

					Element element = (Element) nodeList.item(i);
					Ll4gllbSalesListClassItem classItem = new Ll4gllbSalesListClassItem();
					classItem.type = getNodeValue(element, "Type");
					classItem.title = getNodeValue(element, "Title");
					classItem.showSort = getNodeValue(element, "ShowSort");

					// Sub-items from every Items descendant of this group are pooled into one
					// list.
					List<Ll4gllbSalesListClassItemItem> classItemItems = new ArrayList<Ll4gllbSalesListClassItemItem>();
					NodeList items = element.getElementsByTagName("Items");
					for (int j = 0; j < items.getLength(); j++) {
						Element item = (Element) items.item(j);
						// Only direct children are walked here, unlike the descendant searches
						// elsewhere, so an Item nested deeper under Items does not become a
						// sub-item at this level.
						NodeList childNodes = item.getChildNodes();
						for (int k = 0; k < childNodes.getLength(); k++) {
							// Text and comment nodes between elements are skipped before the cast
							// to Element, which would otherwise throw ClassCastException.
							if (childNodes.item(k).getNodeType() != Node.ELEMENT_NODE) {
								continue;
							}
							Element childItem = (Element) childNodes.item(k);
							if (childItem.getNodeType() != Node.ELEMENT_NODE) {
								continue;
							}
							// Only direct children named Item become sub-items, and other element
							// children are ignored.
							if (!"Item".equals(childItem.getNodeName())) {
								continue;
							}
							Ll4gllbSalesListClassItemItem classItemItem = new Ll4gllbSalesListClassItemItem();
							classItemItem.iconUrl = getNodeValue(childItem,
									"IconUrl");
							classItemItem.bigIconUrl = getNodeValue(childItem,
									"BigIconUrl");
							classItemItem.backGroundImage = getNodeValue(
									childItem, "BackGroundImage");
							classItemItem.title = getNodeValue(childItem,
									"Title");
							classItemItem.showSort = getNodeValue(childItem,
									"ShowSort");
							classItemItem.isDefault = getNodeValue(childItem,
									"IsDefault");

							// Package entries are the Item descendants of this sub-item.
							// getElementsByTagName never returns the element it is called on, so
							// the sub-item itself is not counted.
							NodeList children = childItem
									.getElementsByTagName("Item");
							// A new list per sub-item keeps entries from leaking between
							// sub-items. The list stays empty when no nested Item exists.
							List<Ll4gllbSalesListClassItemItemLlbItem> llbItems = new ArrayList<Ll4gllbSalesListClassItemItemLlbItem>();
							Element childItemFinal;
							Ll4gllbSalesListClassItemItemLlbItem llbItem;

							for (int z = 0; z < children.getLength(); z++) {
								childItemFinal = (Element) children.item(z);
								llbItem = new Ll4gllbSalesListClassItemItemLlbItem();
								llbItem.salesProdId = getNodeValue(
										childItemFinal, "SalesProdId");// 销售品编码
								llbItem.salesProdName = getNodeValue(
										childItemFinal, "SalesProdName");// 套餐名称
								llbItem.llbImgUrl = getNodeValue(
										childItemFinal, "LlbImgUrl");// 流量包图片url
								llbItem.llbSize = getNodeValue(childItemFinal,
										"LlbSize");// 流量包大小
								llbItem.llbType = getNodeValue(childItemFinal,
										"LlbType");// 流量包类型：0-一次性/1-包月/2-叠加
								llbItem.yyType = getNodeValue(childItemFinal,
										"YyType");// 是否有消费要求
								llbItem.yyLong = getNodeValue(childItemFinal,
										"YyLong");// 有效期限值
								llbItem.llbCycle = getNodeValue(childItemFinal,
										"LlbCycle");// 流量周期
								llbItem.llbPrice = getNodeValue(childItemFinal,
										"LlbPrice");// 流量价格（单位：元）
								llbItem.llbUnitPrice = getNodeValue(
										childItemFinal, "LlbUnitPrice");// 流量单价（单位：元/M）
								llbItem.disInfo1 = getNodeValue(childItemFinal,
										"DisInfo1");// 活动标签信息1
								llbItem.disInfo2 = getNodeValue(childItemFinal,
										"DisInfo2");// 活动标签信息2
								llbItem.llbDetail = getNodeValue(
										childItemFinal, "LlbDetail");// 流量使用说明
								llbItem.effTime = getNodeValue(childItemFinal,
										"EffTime");// 生效时间
								llbItem.invTime = getNodeValue(childItemFinal,
										"InvTime");// 失效时间
								llbItem.showSort = getNodeValue(childItemFinal,
										"ShowSort");// 排序
								llbItem.isDefault = getNodeValue(
										childItemFinal, "IsDefault");// 标识位（0-非默认资费/1-默认资费）
								llbItem.needValidation = getNodeValue(
										childItemFinal, "NeedValidation");// 是否需要验证时间
								llbItems.add(llbItem);
							}
							classItemItem.llbItems = llbItems;
							classItemItems.add(classItemItem);
						}
					}
					classItem.classItemItems = classItemItems;
					classItems.add(classItem);
				}

				// Success needs both a clean body parse and the code 0000. For any other code,
				// isSuccess is left unchanged here.
				if (super.getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}

			} catch (Exception e) {
				// Groups and fields filled before the exception stay in place, and only the status
				// fields are overwritten.
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
			}
		}
		return pulicResult;
	}

	@Override
	public String toString() {
		return "Ll4gllbSalesListResponse [ll4gllbSalesListLlbYouLike="
				+ ll4gllbSalesListLlbYouLike + ", classItems=" + classItems
				+ "]";
	}

}
