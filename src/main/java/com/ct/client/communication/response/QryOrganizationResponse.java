/*
 * Parses a channel-area query reply in two passes. parsePublicXML reads the shared header, and
 * only when it returns true is the text read again as a DOM tree to build one QryOrganizationItem
 * per Items element. The return value is the header pass's result. isSuccess becomes true only
 * when the result code is "0000" and the item pass ends without an exception; an exception in
 * either pass sets code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryOrganizationItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * 查询渠道区域的回复
 */
public class QryOrganizationResponse extends Response {
	
	/**
	 * Null until the item pass starts; each such pass replaces it with a new list, which is empty
	 * when no Items element exists.
	 */
	private List<QryOrganizationItem> items;
	
	@Override
	public boolean parseXML(String str) {
		boolean state = true;
		try {
			// 1 解析每一个XML返回信息的公共部分
			state = this.parsePublicXML(str);
		} catch (Exception e) {
			// There is no early return here: state being false is what makes the item pass below
			// get skipped.
			state = false;
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
		}
		
		// 当公共部分解析成功之后，才解析自己定制的部分
		if (state) {
			try {
				// 2 获取文档对象
				Document doc = this.getDocument(str);
				// 3 获得XML信息的根节点
				Element rootElement = doc.getDocumentElement();
				
				// 4 定制解析部分 
				// 4-1 items
				items = new ArrayList<QryOrganizationItem>();
				// Matches Items elements at any depth below the root, in document order.
				NodeList itemsNodeList = rootElement.getElementsByTagName("Items");
				for (int i = 0; i < itemsNodeList.getLength(); i++) {
					Element itemElement = (Element) itemsNodeList.item(i); //当前的item  
					NodeList element = itemElement.getChildNodes(); //该item的所有子元素
					QryOrganizationItem item = new QryOrganizationItem();
					
					for(int j = 0; j < element.getLength(); j++) {
						// Skips the whitespace text nodes that sit between tags.
						if (element.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element childElement = (Element) element.item(j);
						// An element with no content has no first child, so its field is left
						// unset.
						Node childNode = childElement.getFirstChild();
						if ((childElement.getNodeType() == Node.ELEMENT_NODE)
								&& (childNode != null)) {
							if ("Freight_Area_Code".equals(childElement.getNodeName())) {
								item.setFreight_Area_Code((childNode.getNodeValue()));
							} else if ("Freight_Area_Name".equals(childElement.getNodeName())) {
								item.setFreight_Area_Name(childNode.getNodeValue());
							} 
						}
					}
					
					//添加到集合中
					items.add(item);
				}
				
				// 5 更新公共属性信息
				if (this.getResultCode().equals("0000")) {
					this.setIsSuccess(true);
				}
			} catch (Exception e) {
				this.setIsSuccess(false);
				this.setResultCode("002");
				this.setResultDesc("解析失败");
			}
			
		}
		// Item-pass failures show only in isSuccess and the result code, never in this value.
		return state;
	}

	/** 
	 * getter items
	 *
	 * @return the items
	 */
	public List<QryOrganizationItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "QryOrganizationResponse [items=" + items + "]";
	}


}
