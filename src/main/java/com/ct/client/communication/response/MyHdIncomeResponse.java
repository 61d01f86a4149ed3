/*
 * Turns a transaction-list XML reply into a count string and a list of MyHdIncomeItem records.
 * parseXML first runs the shared header parse from Response. It then re-reads the same XML as a
 * DOM to fill count and dataLists, and getType and getStatus map the Type and Status text to enum
 * constants. The success flag is raised only after both phases finish with result code "0000".
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.RecommendType;
import com.ct.client.communication.CardAndRegionConfig.TransactionStatus;
import com.ct.client.communication.response.model.MyHdIncomeItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 我的流量包交易列表响应实体
 * 
 * 
 */
public class MyHdIncomeResponse extends Response {
	/** 流量包数量 */
	public String count = "";
	/**
	 * Filled by parseXML with one item per Event element, in document order, wherever the Event
	 * sits under the root.
	 */
	public List<MyHdIncomeItem> dataLists = new ArrayList<MyHdIncomeItem>();

	@Override
	public boolean parseXML(String xmlStr) {
		boolean result = false;

		try {
			// An exception here ends parsing with code "002" before any body field is touched.
			result = parsePublicXML(xmlStr);
		} catch (Exception e) {
			result = false;
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");

			return false;
		}

		// When the header parse returns false, the body is not read and count and dataLists keep
		// their previous values.
		if (result) {
			try {
				Document doc = getDocument(xmlStr);
				Element response = doc.getDocumentElement();

				NodeList dataList = response.getElementsByTagName("Data");
				Element data;

				// Each Data element overwrites count, so with several the last one wins; with
				// none, count keeps its previous value.
				for (int i = 0; i < dataList.getLength(); i++) {
					data = (Element) dataList.item(i);
					count = getNodeValue(data, "Count");
				}

				Element events;
				MyHdIncomeItem item;
				// Reassigned rather than appended to, so a second parseXML call replaces the first
				// call's list.
				dataLists = new ArrayList<MyHdIncomeItem>();
				NodeList eventList = response.getElementsByTagName("Event");
				for (int i = 0; i < eventList.getLength(); i++) {
					item = new MyHdIncomeItem();
					events = (Element) eventList.item(i);
					item.id = getNodeValue(events, "Id");
					item.orderId = getNodeValue(events, "OrderId");
					item.phoneNumber = getNodeValue(events, "PhoneNumber");
					item.type = getType(getNodeValue(events, "Type"));
					item.name = getNodeValue(events, "Name");
					item.operation = getNodeValue(events, "Operation");
					item.point = getNodeValue(events, "Point");
					item.status = getStatus(getNodeValue(events, "Status"));
					item.orderTime = getNodeValue(events, "OrderTime");
					item.billTime = getNodeValue(events, "BillTime");
					item.errorMessage = getNodeValue(events, "ErrorMessage");
					dataLists.add(item);
				}
				// A null result code would throw here and fall into the catch below, leaving the
				// reply marked as failed.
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

		return result;
	}

	/**
	 * Compares the raw text with each constant's toString() exactly and case-sensitively; empty,
	 * null or unmatched text yields ALL.
	 */
	private RecommendType getType(String recommendType) {
		RecommendType tType = RecommendType.ALL;
		if (!StringUtils.isEmpty(recommendType)) {
			if (recommendType.equals(RecommendType.APP_REC.toString()))
			{
				tType = RecommendType.APP_REC;
			} else if (recommendType.equals(RecommendType.RECHARGE
					.toString()))
			{
				tType = RecommendType.RECHARGE;
			} else if (recommendType.equals(RecommendType.LLB_ONCE.toString()))
			{
				tType = RecommendType.LLB_ONCE;
			} else if (recommendType.equals(RecommendType.LLB_MONTH.toString()))
			{
				tType = RecommendType.LLB_MONTH;
			} else if (recommendType.equals(RecommendType.PHONE.toString()))
			{
				tType = RecommendType.PHONE;
			} else if (recommendType.equals(RecommendType.NEW_USER.toString()))
			{
				tType = RecommendType.NEW_USER;
			} else if (recommendType.equals(RecommendType.UP_3G_TO_4G
					.toString()))
			{
				tType = RecommendType.UP_3G_TO_4G;
			} else if (recommendType.equals(RecommendType.VIRTUALNO
					.toString()))
			{
				tType = RecommendType.VIRTUALNO;
			} else if (recommendType.equals(RecommendType.SIGN
					.toString()))
			{
				tType = RecommendType.SIGN;
			}
		}

		return tType;
	}

	/**
	 * Uses the same exact-text matching for the three transaction states; anything else, including
	 * empty or null text, becomes ALL.
	 */
	private TransactionStatus getStatus(String transactionStatus) {
		TransactionStatus tStatus = TransactionStatus.ALL;
		if (!StringUtils.isEmpty(transactionStatus)) {
			if (transactionStatus.equals(TransactionStatus.PREPARE.toString()))// 等待处理
			{
				tStatus = TransactionStatus.PREPARE;
			} else if (transactionStatus.equals(TransactionStatus.SUCCESS
					.toString()))// 充值成功
			{
				tStatus = TransactionStatus.SUCCESS;
			} else if (transactionStatus.equals(TransactionStatus.FAIL
					.toString()))// 充值失败
			{
				tStatus = TransactionStatus.FAIL;
			}
		}
		return tStatus;
	}

	@Override
	public String toString() {
		return "MyHdIncomeResponse [count=" + count + ", dataLists="
				+ dataLists + "]";
	}

}
