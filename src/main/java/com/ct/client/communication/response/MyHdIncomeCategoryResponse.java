/*
 * Parses an income category reply. After the shared header, each Category element becomes a
 * MyHdIncomeCategoryItem, and getType maps its Type text to a RecommendType. isSuccess turns true
 * only after a clean parse with result code 0000. Body exceptions set code 002 and print the stack
 * trace.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.RecommendType;
import com.ct.client.communication.response.model.MyHdIncomeCategoryItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyHdIncomeCategoryResponse extends Response {

	/**
	 * Null until the header parse succeeds and the body step starts, when it is replaced by a new
	 * list. After a failed header it is still null, so callers must check for null.
	 */
	public List<MyHdIncomeCategoryItem> dataLists;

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
				Document document = getDocument(xmlStr);
				Element root = document.getDocumentElement();

				// Created before the loop, so a body exception partway through leaves a partly
				// filled list rather than null.
				dataLists = new ArrayList<MyHdIncomeCategoryItem>();

				NodeList cateGoryList = root.getElementsByTagName("Category");
				for (int i = 0; i < cateGoryList.getLength(); i++) {
					MyHdIncomeCategoryItem item = new MyHdIncomeCategoryItem();

					Element element = (Element) cateGoryList.item(i);

					item.type = getType(getNodeValue(element, "Type"));
					item.name = getNodeValue(element, "Name");
					item.icon = getNodeValue(element, "Icon");
					item.totalPoint = getNodeValue(element, "TotalPoint");

					dataLists.add(item);
				}

				if (super.getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}

			} catch (Exception e) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");

				e.printStackTrace();
			}
		}

		return pulicResult;
	}

	/**
	 * Compares the text with each of the nine listed constants' toString in turn. Text that
	 * StringUtils.isEmpty reports empty, or text matching none of them, gives ALL. For example,
	 * text equal to RecommendType.SIGN.toString() returns SIGN, while the same text in a different
	 * letter case falls through to ALL because equals is case-sensitive.
	 */
	private RecommendType getType(String s) {

		RecommendType type = RecommendType.ALL;

		if (StringUtils.isEmpty(s)) {
			return type;
		}

		if (s.equals(RecommendType.APP_REC.toString())) {
			type = RecommendType.APP_REC;
		} else if (s.equals(RecommendType.RECHARGE.toString())) {
			type = RecommendType.RECHARGE;
		} else if (s.equals(RecommendType.LLB_ONCE.toString())) {
			type = RecommendType.LLB_ONCE;
		} else if (s.equals(RecommendType.LLB_MONTH.toString())) {
			type = RecommendType.LLB_MONTH;
		} else if (s.equals(RecommendType.PHONE.toString())) {
			type = RecommendType.PHONE;
		} else if (s.equals(RecommendType.NEW_USER.toString())) {
			type = RecommendType.NEW_USER;
		} else if (s.equals(RecommendType.UP_3G_TO_4G.toString())) {
			type = RecommendType.UP_3G_TO_4G;
		} else if (s.equals(RecommendType.VIRTUALNO.toString())) {
			type = RecommendType.VIRTUALNO;
		} else if (s.equals(RecommendType.SIGN.toString())) {
			type = RecommendType.SIGN;
		}

		return type;
	}

	@Override
	public String toString() {
		return "MyHdIncomeCategoryResponse [dataLists=" + dataLists + "]";
	}
}
