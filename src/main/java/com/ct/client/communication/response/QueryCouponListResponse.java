/*
 * Parses a coupon-list reply. The parent's parsePublicXML checks the shared header first. The body
 * parse then reads the PageCount text from Data elements and builds one QueryCouponInfoItem per
 * CouponInfo element, mapping each status string to a CardAndRegionConfig.CouponStatus value.
 * Success is set only when the header's result code is "0000" and the body parse throws nothing;
 * any failure sets result code "002" with the default failure description. getTotalCount turns the
 * stored PageCount text into an int after parseXML has run.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.QueryCouponInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 目的：查询卡劵列表
 */
public class QueryCouponListResponse extends Response {
	// 总条目数
	public String pageCount = "";
	// 数据
	public List<QueryCouponInfoItem> dataLists;

	public List<QueryCouponInfoItem> getDataLists() {
		return dataLists;
	}

	@Override
	public boolean parseXML(String xml) {
		// isLegal holds the header check result and is what the method returns, even when the body
		// parse later fails and isSuccess is set false.
		boolean isLegal = false;
		try {
			isLegal = parsePublicXML(xml);
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			// 添加缺省解析失败
			super.setResultDesc("解析失败");
			// An exception in the header parse returns at once, so dataLists stays null and
			// pageCount stays "".
			return false;
		}
		if (isLegal) {
			try {
				Document document = getDocument(xml);
				Element rootElm = document.getDocumentElement();
				// 查询Data
				NodeList countNodeList = rootElm.getElementsByTagName("Data");
				// If several Data elements appear, each pass overwrites pageCount, so the last
				// one's PageCount wins.
				for (int i = 0; i < countNodeList.getLength(); i++) {
					Element e = (Element) countNodeList.item(i);
					pageCount = getNodeValue(e, "PageCount");
				}

				// 得到对象
				dataLists = new ArrayList<QueryCouponInfoItem>();
				// getElementsByTagName searches all descendants, so CouponInfo elements at any
				// depth under the root are collected in document order.
				NodeList couponInfoNodeList = rootElm.getElementsByTagName("CouponInfo");
				for (int i = 0; i < couponInfoNodeList.getLength(); i++) {
					QueryCouponInfoItem item = new QueryCouponInfoItem();
					Element element = (Element) couponInfoNodeList.item(i);
					// 获取时间
					item.getDate = getNodeValue(element, "GetDate");
					// 使用说明
					item.useExplain = getNodeValue(element, "UseExplain");
					// 明细ID
					item.detailId = getNodeValue(element, "DetailId");
					// 明细编码
					item.detailCode = getNodeValue(element, "DetailCode");
					// 卡券ID
					item.couponId = getNodeValue(element, "CouponId");
					// 卡券编号
					item.couponBh = getNodeValue(element, "CouponBh");
					// 卡券标题
					item.couponTitle = getNodeValue(element, "CouponTitle");
					// 卡券开始时间
					item.couponBdate = getNodeValue(element, "CouponBdate");
					// 卡券结束时间
					item.couponEdate = getNodeValue(element, "CouponEdate");
					// 卡券状态
					item.couponStauts = getCouponStatus(getNodeValue(element,
							"CouponStauts"));
					// 卡券面额
					item.couponPrice = getNodeValue(element, "CouponPrice");
					dataLists.add(item);
				}

				// A legal header with a code other than "0000" still fills the list, but isSuccess
				// is not set here.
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

	/**
	 * Compares the raw text with each enum constant's toString. Empty, null or unmatched text
	 * falls back to ALL; for example, "USED" gives USED while "used" gives ALL.
	 */
	private CardAndRegionConfig.CouponStatus getCouponStatus(String status) {
		CardAndRegionConfig.CouponStatus result = CardAndRegionConfig.CouponStatus.ALL;
		if (!StringUtils.isEmpty(status)) {
			if (status.equals(CardAndRegionConfig.CouponStatus.ALL.toString())) {
				result = CardAndRegionConfig.CouponStatus.ALL;
			} else if (status.equals(CardAndRegionConfig.CouponStatus.USED.toString())) {
				result = CardAndRegionConfig.CouponStatus.USED;
			} else if (status.equals(CardAndRegionConfig.CouponStatus.NOTUSED.toString())) {
				result = CardAndRegionConfig.CouponStatus.NOTUSED;
			} else if (status.equals(CardAndRegionConfig.CouponStatus.EXPIRED.toString())) {
				result = CardAndRegionConfig.CouponStatus.EXPIRED;
			}
		}
		return result;
	}

	public int getTotalCount() {
		int totalCount = 0;
		try {
			// An empty or non-numeric pageCount, such as the initial "", throws
			// NumberFormatException, which is caught so the method yields 0; "25" yields 25.
			totalCount = Integer.valueOf(pageCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalCount;
	}

	@Override
	public String toString() {
		return "QueryCouponListResponse [pageCount=" + pageCount
				+ ", dataLists=" + dataLists + "]";
	}

}
