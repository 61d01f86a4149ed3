/*
 * Parses a response listing province and city names plus two display strings. After parsePublicXML
 * accepts the header, the Item texts under each Province element are appended to provinceList and
 * those under each City element to cityList. The texts of Wxts and Toptip go into toast and
 * toptip. isListEmpty lets callers test whether either list got anything. Result code "0000" marks
 * success, and an exception sets code "002".
 */
package com.ct.client.communication.response;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Qry4gNumAreaResponse extends Response {

	/**
	 * Both lists are appended to and never replaced, so calling parseXML twice on one object
	 * accumulates names.
	 */
	public List<String> provinceList = new ArrayList<String>();
	public List<String> cityList = new ArrayList<String>();
	public String toptip = "";
	public String toast = "";

	/**
	 * 判断是否返回为空
	 * 
	 * @return
	 */
	public boolean isListEmpty() {

		// Returns false as soon as either list has an entry. For example, two provinces and no
		// cities gives false.
		if ((cityList != null && cityList.size() != 0) || (provinceList != null && provinceList.size() != 0)) {
			return false;
		}
		return true;
	}

	/**
	 * 解析返回的数据
	 * 
	 * @see com.ct.client.communication.response.Response#parseXML(java.lang.String)
	 */
	@Override
	public boolean parseXML(String xml) {
		boolean result = false;
		try {
			result = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (result) {
			try {
				Document doc;
				Element rootElement;
				doc = getDocument(xml);
				rootElement = doc.getDocumentElement();

				NodeList province = rootElement.getElementsByTagName("Province");
				for (int i = 0; i < province.getLength(); i++) {
					Element item = (Element) province.item(i);
					// Item lookup searches all descendants, so an Item nested deeper under
					// Province still counts. An empty Item is skipped by the null check.
					NodeList areaItems = item.getElementsByTagName("Item");
					for (int j = 0; j < areaItems.getLength(); j++) {
						Element areaItem = (Element) areaItems.item(j);
						if (areaItem.getFirstChild() != null) {
							String provinceName = areaItem.getFirstChild().getNodeValue();
							provinceList.add(provinceName);
						}
					}
				}

				NodeList city = rootElement.getElementsByTagName("City");

				for (int i = 0; i < city.getLength(); i++) {
					Element item = (Element) city.item(i);
					NodeList areaItems = item.getElementsByTagName("Item");
					for (int j = 0; j < areaItems.getLength(); j++) {
						Element areaItem = (Element) areaItems.item(j);
						if (areaItem.getFirstChild() != null) {
							String cityName = areaItem.getFirstChild().getNodeValue();
							cityList.add(cityName);
						}
					}
				}

				// Wxts text lands in toast. With several Wxts elements, the last one with content
				// is kept.
				NodeList wxts = rootElement.getElementsByTagName("Wxts");

				for (int i = 0; i < wxts.getLength(); i++) {
					Element element = (Element) wxts.item(i);
					if (element.getFirstChild() != null) {
						toast = element.getFirstChild().getNodeValue();
					}
				}

				NodeList Toptip = rootElement.getElementsByTagName("Toptip");

				for (int i = 0; i < Toptip.getLength(); i++) {
					Element element = (Element) Toptip.item(i);
					if (element.getFirstChild() != null) {
						toptip = element.getFirstChild().getNodeValue();
					}
				}

				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				// Names added before the failure remain in the lists, and the method still returns
				// true.
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return "Qry4gNumAreaResponse [provinceList=" + provinceList + ", cityList=" + cityList + "]";
	}

}
