/*
 * Reads the ZM, FM, SC and Result values of a reply into fields once the shared parsePublicXML
 * step returns true, and sets isSuccess for result code "0000". isAuth then interprets Result as a
 * boolean flag. An exception sets isSuccess false and result code "002", and parseXML returns the
 * parsePublicXML result.
 */
package com.ct.client.communication.response;

import android.text.TextUtils;

import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class YwUserAuthenticateResponse extends Response {
	/**
	 * These four fields have no initializer, so they stay null until a Data element supplies them.
	 */
	public String ZM;
	public String FM;
	public String SC;
	public String Result;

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

				// Each Data element overwrites all four fields, so the last one wins.
				for (int i = 0; i < dataList.getLength(); i++) {
					Element element = (Element) dataList.item(i);
					ZM = getNodeValue(element, "ZM");
					FM = getNodeValue(element, "FM");
					SC = getNodeValue(element, "SC");
					Result = getNodeValue(element, "Result");
				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}

		return dealXmlResult;
	}

	/**
	 * Gives true only when Result equals "true" in any letter case, so "TRUE" passes; null or
	 * empty Result, including before parsing, gives false. Lowercasing with Locale.US keeps the
	 * check independent of the device locale.
	 */
	public boolean isAuth(){
		if(TextUtils.isEmpty(Result)){
			return false;
		}
		
		return "true".equals(Result.toLowerCase(Locale.US));
	}
	
	@Override
	public String toString() {
		return "YwUserAuthenticateResponse [ZM=" + ZM + ", FM=" + FM + ", SC="
				+ SC + ", Result=" + Result + "]";
	}
	
}
