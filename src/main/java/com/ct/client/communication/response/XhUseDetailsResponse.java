/*
 * Reads a usage-details reply into summary string fields plus a list of XhUseDetailsItem entries,
 * one per PhoneDetail element. The DOM walk runs only after the shared parsePublicXML step returns
 * true. For each Data element, the summary fields are overwritten and that element's PhoneDetail
 * children are appended. Result code "0000" marks success, and an exception sets isSuccess false
 * and result code "002" and prints the stack trace. The returned boolean is the parsePublicXML
 * result.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.XhUseDetailsItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XhUseDetailsResponse extends Response {
	public String month = "";
	public String callMinute = "";
	public String callTimes = "";
	public String calledMinute = "";
	public String calledTimes = "";
	public String phoneNote = "";
	public String currentPageNumber = "";
	public String totalPageNumber = "";

	/**
	 * Created once per instance and only appended to, so details from every Data element and from
	 * repeated parseXML calls accumulate here.
	 */
	public List<XhUseDetailsItem> phoneDetailList = new ArrayList<XhUseDetailsItem>();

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

				NodeList dataList = root.getElementsByTagName("Data");
				// With two Data elements, the summary fields hold the second element's values
				// while phoneDetailList holds the PhoneDetail items of both.
				for (int i = 0; i < dataList.getLength(); i++) {
					Element element = (Element) dataList.item(i);
					month = getNodeValue(element, "Month");
					callMinute = getNodeValue(element, "CallMinute");
					callTimes = getNodeValue(element, "CallTimes");
					calledMinute = getNodeValue(element, "CalledMinute");
					calledTimes = getNodeValue(element, "CalledTimes");
					phoneNote = getNodeValue(element, "PhoneNote");
					currentPageNumber = getNodeValue(element,
							"CurrentPageNumber");
					totalPageNumber = getNodeValue(element, "TotalPageNumber");

					// The search is scoped to the current Data element, so each PhoneDetail is
					// collected under the Data that encloses it.
					NodeList phoneDetailListEle = element
							.getElementsByTagName("PhoneDetail");
					for (int j = 0; j < phoneDetailListEle.getLength(); j++) {
						XhUseDetailsItem item = new XhUseDetailsItem();
						Element ele = (Element) phoneDetailListEle.item(j);

						item.callName = getNodeValue(ele, "CallName");
						item.callType = getNodeValue(ele, "CallType");
						item.phoneNum = getNodeValue(ele, "PhoneNum");
						item.callDate = getNodeValue(ele, "CallDate");
						item.callTimes = getNodeValue(ele, "CallTimes");
						item.count = getNodeValue(ele, "Count");
						phoneDetailList.add(item);

					}
				}
				// isSuccess becomes true only for "0000"; other codes leave it unchanged.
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

		return dealXmlResult;
	}

	@Override
	public String toString() {
		return "XhUseDetailsResponse [month=" + month + ", callMinute="
				+ callMinute + ", callTimes=" + callTimes + ", calledMinute="
				+ calledMinute + ", calledTimes=" + calledTimes
				+ ", phoneNote=" + phoneNote + ", currentPageNumber="
				+ currentPageNumber + ", totalPageNumber=" + totalPageNumber
				+ ", phoneDetailList=" + phoneDetailList + "]";
	}
}
