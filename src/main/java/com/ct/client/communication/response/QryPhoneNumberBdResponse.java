/*
 * Parses a phone-number resource reply. After parsePublicXML accepts the header, the DOM is read
 * for a total count from Data elements and for one QryPhoneNumberBdItem per Item element, filled
 * by matching child element names. The count is kept as text and converted only in getTotalCount.
 * The return value is the header result. isSuccess turns true only for code "0000" with no
 * exception, and an exception sets code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryPhoneNumberBdItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 号码资源查询返回
 *
 */
public class QryPhoneNumberBdResponse extends Response {
	
	/**
	 * Starts as "0" so that getTotalCount yields 0 when no Data element is read.
	 */
	private String totalCount = "0";
	/**
	 * Null until the item pass runs; after that it holds a new list, which is empty when no Item
	 * element exists.
	 */
	private List<QryPhoneNumberBdItem> items;
	
	@Override
	public boolean parseXML(String str) {
		boolean state = true;
		try {
			// 1 解析每一个XML返回信息的公共部分
			state = this.parsePublicXML(str);
		} catch (Exception e) {
			state = false;
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return state;
		}
		
		// 当公共部分解析成功之后，才解析自己定制的部分
		if (state) {
			try {
				// 2 获取文档对象
				Document doc = this.getDocument(str);
				// 3 获得XML信息的根节点
				Element rootElement = doc.getDocumentElement();
				
				// 4 定制解析部分
				// 4-1 获得所有的总数
				NodeList data = rootElement.getElementsByTagName("Data");
				// Each Data element overwrites totalCount, so when there are several, the last
				// one's TotalCount wins.
				for (int i = 0; i < data.getLength(); i++) {
					Element element = (Element) data.item(i); //当前的Data  
					
					// Stored as text exactly as returned. A value that is not a number only
					// surfaces later, when getTotalCount converts it.
					totalCount = getNodeValue(element, "TotalCount");
				}
				
				// 4-2 items
				items = new ArrayList<QryPhoneNumberBdItem>();
				// Item elements are matched at any depth below the root, in document order.
				NodeList itemsNodeList = rootElement.getElementsByTagName("Item");
				for (int i = 0; i < itemsNodeList.getLength(); i++) {
					Element itemElement = (Element) itemsNodeList.item(i); //当前的item  
					NodeList element = itemElement.getChildNodes(); //该item的所有子元素
					QryPhoneNumberBdItem item = new QryPhoneNumberBdItem();
					
					for(int j = 0; j < element.getLength(); j++) {
						// Skips the whitespace text nodes between tags.
						if (element.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element childElement = (Element) element.item(j);
						// Only the first child's value is used. An element with no content gives
						// null here and leaves that field unset.
						Node childNode = childElement.getFirstChild();
						if ((childElement.getNodeType() == Node.ELEMENT_NODE)
								&& (childNode != null)) {
							// Each recognised name sets one field. Other names are ignored, and a
							// repeated name overwrites the earlier value.
							if ("PhoneNumber".equals(childElement.getNodeName())) {
								item.setPhoneNumber((childNode.getNodeValue()));
							} else if ("PrepayMent".equals(childElement.getNodeName())) {
								item.setPrepayMent(childNode.getNodeValue());
							} else if ("Status".equals(childElement.getNodeName())) {
								item.setStatus(childNode.getNodeValue());
							} else if ("MinAmount".equals(childElement.getNodeName())) {
								item.setMinAmount(childNode.getNodeValue());
							} else if ("SalesProdId".equals(childElement.getNodeName())) {
								item.setSalesProdId(childNode.getNodeValue());
							} else if ("Level".equals(childElement.getNodeName())) {
								item.setLevel(childNode.getNodeValue());
							} else if ("TipText".equals(childElement.getNodeName())) {
								item.setTipText(childNode.getNodeValue());
							} else if ("HlStart".equals(childElement.getNodeName())) {
								item.setHlStart(childNode.getNodeValue());
							} else if ("HlEnd".equals(childElement.getNodeName())) {
								item.setHlEnd(childNode.getNodeValue());
							} else if ("Province".equals(childElement.getNodeName())) {
								item.setProvince(childNode.getNodeValue());
							} else if ("City".equals(childElement.getNodeName())) {
								item.setCity(childNode.getNodeValue());
							} else if ("ProvinceCode".equals(childElement.getNodeName())) {
								item.setProvinceCode(childNode.getNodeValue());
							} else if ("CityCode".equals(childElement.getNodeName())) {
								item.setCityCode(childNode.getNodeValue());
							} else if ("SpecialOffers".equals(childElement.getNodeName())) {
								item.setSpecialOffers(childNode.getNodeValue());
							} else if ("TypeId".equals(childElement.getNodeName())) {
								item.setTypeId(childNode.getNodeValue());
							}
						}
					}
					
					//添加到集合中
					items.add(item);
				}
				
				// 5 更新公共属性信息
				if (this.getResultCode().equals("0000")) {
					// A code other than "0000" leaves isSuccess as it was before this step.
					this.setIsSuccess(true);
				}
			} catch (Exception e) {
				this.setIsSuccess(false);
				this.setResultCode("002");
				this.setResultDesc("解析失败");
			}
			
		}
		return state;
	}

	/** 
	 * totalCount
	 *
	 * @return  the totalCount
	 */
	public int getTotalCount() {
		// This fallback of 0 is returned whenever the conversion below fails.
		int result = 0;
		try {
			// For example, "25" gives 25. Input such as "abc", "" or null, or a number beyond the
			// int range, throws instead; the stack trace is printed and 0 is returned.
			result = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/** 
	 * items
	 *
	 * @return the items
	 */
	public List<QryPhoneNumberBdItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "QryPhoneNumberInfoResponse [totalCount=" + totalCount
				+ ", items=" + items + "]";
	}

}
