/*
 * Parses an internet-usage detail reply into JfyBillDetailNetItem objects held in the public
 * dataLists field. The superclass's parsePublicXML must accept the XML first. Only then is the
 * document rebuilt with getDocument, and each Item element becomes one item filled from its
 * NetType, NetTime, NetFlow, NetFee and NetTimeCost children. Success or failure is stored through
 * the inherited result setters rather than only in the return value.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyBillDetailNetItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 话单详单 上网解析数据 类
 */
public class JfyBillDetailNetResponse extends Response{
	/**
	 * 上网 详单列表
	 */
	public List<JfyBillDetailNetItem> dataLists = new ArrayList<JfyBillDetailNetItem>();
	
	/**
	 * Returns whatever parsePublicXML returned. An exception while reading items sets isSuccess
	 * false and code "002" but does not change the true result, so isSuccess is the value to
	 * trust.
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

				// A new list is built only when the public part parsed, so a failed reply keeps
				// the items from the previous call.
				dataLists = new ArrayList<JfyBillDetailNetItem>();

					NodeList items = root.getElementsByTagName("Item");
					JfyBillDetailNetItem item;
					for (int j=0; j<items.getLength(); j++) {
						Element item2 = (Element)items.item(j);
						item = new JfyBillDetailNetItem();
						
						// 设置各值
						NodeList nodes = item2.getChildNodes();
						for(int i=0; i<nodes.getLength(); i++){
							if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE){
								Element element1;
								Node kid;
								element1 = (Element) nodes.item(i);
								kid = element1.getFirstChild();
								// An empty child such as <NetFee/> is skipped and its item field
								// stays unset. For a child holding several nodes, only the first
								// node's value is read, and unknown child names are ignored.
								if(kid == null){
									continue;
								}
								
								if("NetType".equals(element1.getNodeName())){
									item.netType = kid.getNodeValue();
								}else
								if("NetTime".equals(element1.getNodeName())){
									item.netTime = kid.getNodeValue();
								}else
								if("NetFlow".equals(element1.getNodeName())){
									item.netFlow = kid.getNodeValue();
								}else
								if("NetFee".equals(element1.getNodeName())){
									item.netFee = kid.getNodeValue();
								}else
								if("NetTimeCost".equals(element1.getNodeName())){
									item.netTimeCost = kid.getNodeValue();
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
		return "JfyBillDetailNetResponse [dataLists="
				+ dataLists + "]";
	}
	
}
