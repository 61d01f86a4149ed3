/*
 * Parses a reply listing goods that suit a coupon, building one QuerySalesListByCouponItem per
 * XspInfo element. Each item copies the picture, display order, price, name, id, URL, titles,
 * market price, discount and watermark fields as text. The header must first pass parsePublicXML.
 * Success is set only for result code "0000"; any exception sets code "002" with the default
 * failure description and prints the stack trace.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QuerySalesListByCouponItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 通过卡券获取适合使用该卡券的商品列表
 */
public class QuerySalesListByCouponResponse extends Response {
	// 数据
	public List<QuerySalesListByCouponItem> dataLists;

	/**
	 * Returns null if parseXML has not run or the header was rejected, since the list is only
	 * created inside the legal branch.
	 */
	public List<QuerySalesListByCouponItem> getDataLists() {
		return dataLists;
	}

	@Override
	public boolean parseXML(String xml) {
		boolean isLegal = false;
		try {
			isLegal = parsePublicXML(xml);
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			// 添加缺省解析失败
			super.setResultDesc("解析失败");
			return false;
		}
		if (isLegal) {
			try {
				Document document = getDocument(xml);
				Element rootElm = document.getDocumentElement();
				// 得到对象
				dataLists = new ArrayList<QuerySalesListByCouponItem>();
				// Matches XspInfo elements at any depth below the root, in document order.
				NodeList couponInfoNodeList = rootElm.getElementsByTagName("XspInfo");
				for (int i = 0; i < couponInfoNodeList.getLength(); i++) {
					QuerySalesListByCouponItem item = new QuerySalesListByCouponItem();
					Element element = (Element) couponInfoNodeList.item(i);
					// 获取图片
					item.xspPicture = getNodeValue(element, "XspPicture");
					// 显示顺序号
					item.displaySequence = getNodeValue(element, "DisplaySequence");
					// 现售金额
					item.xspMoney = getNodeValue(element, "XspMoney");
					// 现售名称
					item.xspName = getNodeValue(element, "XspName");
					// 现售编号
					item.xspBh = getNodeValue(element, "XspBh");
					// 现售ID
					item.xspId = getNodeValue(element, "XspId");
					// 现售Url
					item.xspUrl = getNodeValue(element, "XspUrl");
					// 现售主标题
					item.mainTitle = getNodeValue(element, "MainTitle");
					// 现售副标题
					item.subHead = getNodeValue(element, "SubHead");
					// 现售市场价
					item.marketPrice = getNodeValue(element, "MarketPrice");
					// 现售折扣信息
					item.discountInfo = getNodeValue(element, "DiscountInfo");
					// 是否有水印
					item.isMarker = getNodeValue(element, "IsMarker");
					// 水印ID
					item.markId = getNodeValue(element, "MarkId");
					// Each item keeps every value as the string getNodeValue returned; no numeric
					// conversion happens here.
					dataLists.add(item);
				}
				if (getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}
			} catch (Exception ex) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				// 添加缺省解析失败
				super.setResultDesc("解析失败");
				ex.printStackTrace();
			}
		}
		return isLegal;
	}

	@Override
	public String toString() {
		return "QuerySalesListByCouponResponse [dataLists=" + dataLists + "]";
	}

}
