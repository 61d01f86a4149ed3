/*
 * Turns a call-record detail reply into a list of JfyBillDetailCallItem objects. parseXML first
 * passes the whole XML string to the superclass's parsePublicXML. Only when that returns true does
 * it re-read the document with getDocument and build one item per Item element from its CallType,
 * CallMobile, CallTime and CallTimeCost children. The outcome is recorded through the inherited
 * setIsSuccess, setResultCode and setResultDesc, and the items stay in the public dataLists field
 * for callers to read afterwards.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyBillDetailCallItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 话单详单 通话解析数据 类
 */
public class JfyBillDetailCallResponse extends Response{
	/**
	 * 通话 详单列表
	 */
	public List<JfyBillDetailCallItem> dataLists = new ArrayList<JfyBillDetailCallItem>();
	
	/**
	 * The return value is only the outcome of parsePublicXML. A failure while reading items sets
	 * isSuccess false and code "002", but the method still returns true, so callers must also
	 * check isSuccess.
	 */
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
				// The list is replaced only on this path, so a reply whose public part fails
				// leaves the previous call's items in place.
				dataLists = new ArrayList<JfyBillDetailCallItem>();

					NodeList items = root.getElementsByTagName("Item");
					JfyBillDetailCallItem item;
					for (int j=0; j<items.getLength(); j++) {
						Element item2 = (Element)items.item(j);
						item = new JfyBillDetailCallItem();
						
						// 设置各值
						NodeList nodes = item2.getChildNodes();
						for(int i=0; i<nodes.getLength(); i++){
							if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE){
								Element element1;
								Node kid;
								element1 = (Element) nodes.item(i);
								kid = element1.getFirstChild();
								// An empty child such as <CallTime/> has no first child and is
								// skipped, which leaves that item field unset.
								if(kid == null){
									continue;
								}
								
								if("CallType".equals(element1.getNodeName())){
									item.callType = kid.getNodeValue();
								}else
								if("CallMobile".equals(element1.getNodeName())){
									item.callMobile = kid.getNodeValue();
								}else
								if("CallTime".equals(element1.getNodeName())){
									item.callTime = kid.getNodeValue();
								}else
								if("CallTimeCost".equals(element1.getNodeName())){
									item.callTimeCost = kid.getNodeValue();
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
		return "JfyBillDetailCallResponse [dataLists="
				+ dataLists + "]";
	}
	
}
