/*
 * Reads an SMS detail reply into JfyBillDetailSmsItem objects in the public dataLists field. The
 * superclass's parsePublicXML checks the XML first, and the item pass runs only when it returns
 * true. Each Item element then yields one item from its SmsType, SmsMobile, SmsTime and SmsCost
 * children, and the inherited result setters record the outcome.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyBillDetailSmsItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 话单详单 短信解析数据 类
 */
public class JfyBillDetailSmsResponse extends Response{
	/**
	 * 短信 详单列表
	 */
	public List<JfyBillDetailSmsItem> dataLists = new ArrayList<JfyBillDetailSmsItem>();
	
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
				dataLists = new ArrayList<JfyBillDetailSmsItem>();

					NodeList items = root.getElementsByTagName("Item");
					JfyBillDetailSmsItem item;
					// getElementsByTagName finds Item elements at any depth below the root, in
					// document order, so list order follows the reply. A reply with no Item leaves
					// an empty list.
					for (int j=0; j<items.getLength(); j++) {
						Element item2 = (Element)items.item(j);
						item = new JfyBillDetailSmsItem();
						
						// 设置各值
						NodeList nodes = item2.getChildNodes();
						for(int i=0; i<nodes.getLength(); i++){
							if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE){
								Element element1;
								Node kid;
								element1 = (Element) nodes.item(i);
								kid = element1.getFirstChild();
								if(kid == null){
									continue;
								}
								
								if("SmsType".equals(element1.getNodeName())){
									item.smsType = kid.getNodeValue();
								}else
								if("SmsMobile".equals(element1.getNodeName())){
									item.smsMobile = kid.getNodeValue();
								}else
								if("SmsTime".equals(element1.getNodeName())){
									item.smsTime = kid.getNodeValue();
								}else
								if("SmsCost".equals(element1.getNodeName())){
									// If a child name repeats inside one Item, the later value
									// overwrites the earlier one.
									item.smsCost = kid.getNodeValue();
								}
							}
						}
						
						dataLists.add(item);
					}
				// 如果返回码为0000，表示处理成功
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
		
		return res;
	}
	
	@Override
	public String toString() {
		return "JfyBillDetailSmsResponse [dataLists="
				+ dataLists + "]";
	}
	
}
