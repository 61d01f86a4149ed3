/*
 * Parses a share-info reply. The Count text from Data elements goes into count, and each ShareInfo
 * element becomes a QueryShareInfoItem with id, phone, shop, user, title, content, link, source
 * and time fields. The parent's parsePublicXML must accept the header first. Success is set only
 * for result code "0000", and exceptions set code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QueryShareInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 目的：查询分享信息
 */
public class QueryShareInfoResponse extends Response {

	// 总数
	public String count = "";
	// 数据
	public List<QueryShareInfoItem> dataLists;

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
				// 查询Data
				NodeList dataNodeList = rootElm.getElementsByTagName("Data");
				// With several Data elements, the last one's Count is kept; with none, count stays
				// "".
				for (int i = 0; i < dataNodeList.getLength(); i++) {
					Element e = (Element) dataNodeList.item(i);
					count = getNodeValue(e, "Count");
				}

				// 得到对象
				dataLists = new ArrayList<QueryShareInfoItem>();
				// ShareInfo elements are gathered from any depth under the root, in document
				// order.
				NodeList shareInfoNodeList = rootElm.getElementsByTagName("ShareInfo");
				for (int i = 0; i < shareInfoNodeList.getLength(); i++) {
					QueryShareInfoItem item = new QueryShareInfoItem();
					Element element = (Element) shareInfoNodeList.item(i);
					// 分享ID
					item.id = getNodeValue(element, "Id");
					// 分享手机号
					item.phoneNum = getNodeValue(element, "PhoneNum");
					// 商家ID
					item.shopId = getNodeValue(element, "ShopId");
					// 用户ID
					item.userId = getNodeValue(element, "UserId");
					// 标题
					item.title = getNodeValue(element, "Title");
					// 内容
					item.content = getNodeValue(element, "Content");
					// 介绍
					item.introduct = getNodeValue(element, "Introduct");
					// 链接
					item.link = getNodeValue(element, "Link");
					// 分享源类型
					item.sourceType = getNodeValue(element, "SourceType");
					// 源分享ID
					item.sourceId = getNodeValue(element, "SourceId");
					// 被分享对象名称
					item.destinationName = getNodeValue(element, "DestinationName");
					// 分享Time
					item.sharedTime = getNodeValue(element, "SharedTime");
					dataLists.add(item);
				}

				// For a legal header with any other code, dataLists is still filled but isSuccess
				// is not set here.
				if (getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}
			} catch (Exception ex) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				// 添加缺省解析失败
				super.setResultDesc("解析失败");
				// The method still returns true here, so a body failure shows only through
				// isSuccess and the "002" code.
				ex.printStackTrace();
			}
		}
		return isLegal;
	}

	@Override
	public String toString() {
		return "QueryShareInfoResponse [count=" + count + ", dataLists=" + dataLists + "]";
	}

}
