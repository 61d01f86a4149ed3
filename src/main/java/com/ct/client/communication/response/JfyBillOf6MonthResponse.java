/*
 * Reads a six-month bill reply. Once the superclass's parsePublicXML accepts the XML, the values
 * BillAmount1 to BillAmount6 from each Data element go into six public string fields, and success
 * is flagged when the result code is "0000".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 话单6个月解析数据 类
 */
public class JfyBillOf6MonthResponse extends Response{
	/**
	 * 账单1-6金额
	 */
	public String billAmount1 = "";
	/**
	 * The fields start as empty strings, so on a new object a failed parse or a reply without Data
	 * leaves them empty rather than null.
	 */
	public String billAmount2 = "";
	public String billAmount3 = "";
	public String billAmount4 = "";
	public String billAmount5 = "";
	public String billAmount6 = "";
	
	@Override
	/**
	 * 解析xml数据
	 */
	public boolean parseXML(String strXML) {
		boolean res = false;
		try {
			res = super.parsePublicXML(strXML);
		} catch (Exception e) {
			res = false;
			super.setIsSuccess(res);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return res;
		}
		
		// 解析成功则进入解析
		if(res){
			try {
				final Document document = super.getDocument(strXML);
				Element root = document.getDocumentElement();

					NodeList items = root.getElementsByTagName("Data");
					Element item;
					// When several Data elements are present, each pass overwrites all six fields,
					// so only the last element's values remain.
					for (int j=0; j<items.getLength(); j++) {
						item = (Element)items.item(j);
						
						// 获取各个值
						billAmount1 = super.getNodeValue(item, "BillAmount1");
						billAmount2 = super.getNodeValue(item, "BillAmount2");
						billAmount3 = super.getNodeValue(item, "BillAmount3");
						billAmount4 = super.getNodeValue(item, "BillAmount4");
						billAmount5 = super.getNodeValue(item, "BillAmount5");
						billAmount6 = super.getNodeValue(item, "BillAmount6");
					}
					
					// 如果返回码为0000，表示处理成功
					if (super.getResultCode().equals("0000")) {
						super.setIsSuccess(true);
					}
			} catch (Exception e) {
				// res keeps its earlier true value, so the caller sees true even though isSuccess
				// is now false.
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
			}
		}
		
		return res;
	}
	
	@Override
	public String toString() {
		return "BrAddFriendResponse [billAmount1=" + billAmount1 
			+"billAmount2=" + billAmount2
			+"billAmount3=" + billAmount3
			+"billAmount4=" + billAmount4
			+"billAmount5=" + billAmount5
			+"billAmount6=" + billAmount6
			+ "]";
	}
	
}
