/*
 * Parses a phone-number query reply into a total count and a list of QryNumByCnlItem entries.
 * parseXML first lets parsePublicXML handle the shared header, then reads TotalCount from Data
 * elements and builds one item per Items element by matching each child element's name to a
 * setter. getTotalCount and getItems only return useful values after parseXML has run, and
 * getTotalCount falls back to 0 when the stored text is not a number.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryNumByCnlItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * @Description: 根据条件查询手机号码返回数据
 * @class: QryNumByCnlResponse
 * 
 */
public class QryNumByCnlResponse extends Response {

	/**
	 * Kept as the text received and starts at "0", so getTotalCount gives 0 when no Data element
	 * is read.
	 */
	private String totalCount = "0";
	/**
	 * Stays null until parseXML gets past the header parse and reaches the item step.
	 */
	private List<QryNumByCnlItem> items;

	@Override
	public boolean parseXML(String srcData) {
		
		boolean result = false;
		try {
			// Only this header parse decides the returned value; an exception here marks the
			// response failed with code "002" and stops before any item is read.
			result = parsePublicXML(srcData);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}

		if (result) {

			try {
				Element element = getDocument(srcData).getDocumentElement();

				NodeList dataList = element.getElementsByTagName("Data");
				// getElementsByTagName searches all descendants, and each Data element overwrites
				// totalCount, so with several Data elements the last one in document order wins.
				for (int i = 0; i < dataList.getLength(); i++) {
					
					Element e = (Element) dataList.item(i);
					
					totalCount = getNodeValue(e, "TotalCount");
				}

				items = new ArrayList<QryNumByCnlItem>();
				// Every element named Items anywhere in the tree adds one entry, even if none of
				// its children are recognised; for example, two Items elements give a list of two.
				NodeList itemsList = element.getElementsByTagName("Items");
				for (int i = 0; i < itemsList.getLength(); i++) {
					
					Element e = (Element) itemsList.item(i);
					
					QryNumByCnlItem phoneNumberInfoItem = new QryNumByCnlItem();
					
					NodeList itemList = e.getChildNodes();
					for (int j = 0; j < itemList.getLength(); j++) {
						
						// Whitespace between tags arrives as text nodes, and skipping non-elements
						// keeps the cast below from throwing.
						if (itemList.item(j).getNodeType() != Node.ELEMENT_NODE)
							continue;
						Element ek = (Element) itemList.item(j);
						Node node = ek.getFirstChild();
						
						// A tag with no first child is skipped, which leaves that field unset.
						// Only the first child's value is read, so text split into several nodes
						// keeps just its first part.
						if (ek.getNodeType() == Node.ELEMENT_NODE && node != null) {
							
							if ("PhoneNumber".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setPhoneNumber(node.getNodeValue());
								
							}else if("PrepayMent".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setPrepayMent(node.getNodeValue());
								
							}else if("Status".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setStatus(node.getNodeValue());
								
							}else if("MinAmount".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setMinAmount(node.getNodeValue());
								
							}else if("SalesProdId".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setSalesProdId(node.getNodeValue());
								
							}else if("Level".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setLevel(node.getNodeValue());
								
							}else if("TipText".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setTipText(node.getNodeValue());
								
							}else if("HlStart".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setHlStart(node.getNodeValue());
								
							}else if("HlEnd".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setHlEnd(node.getNodeValue());
								
							}else if("Province".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setProvince(node.getNodeValue());
								
							}else if("City".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setCity(node.getNodeValue());
								
							}else if("ProvinceCode".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setProvinceCode(node.getNodeValue());
								
							}else if("CityCode".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setCityCode(node.getNodeValue());
								
							}else if("SpecialOffers".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setSpecialOffers(node.getNodeValue());
								
							}else if("TypeId".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setTypeId(node.getNodeValue());
								
							}else if("MarkId".equals(ek.getNodeName())) {
								
								phoneNumberInfoItem.setMarkId(node.getNodeValue());
								
							}
							
						}
					}

					items.add(phoneNumberInfoItem);
				}

				// Success is set only after every item has parsed and only when the header code is
				// "0000".
				if (this.getResultCode().equals("0000"))
					this.setIsSuccess(true);

			} catch (Exception e) {

				// A failure here changes the success flag and the code, but the returned value
				// still reflects the header parse alone.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("\u89e3\u6790\u5931\u8d25");
			}
		}
		
		return result;
	}

	public int getTotalCount() {
		int result=0;
		try {
			// Non-numeric text such as "12a" makes Integer.valueOf throw, so the trace is printed
			// and 0 is returned, while "25" gives 25.
			result=Integer.valueOf(totalCount);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<QryNumByCnlItem> getItems() {
		return items;
	}
	
	@Override
	public String toString() {
		return "QryPhoneNumberInfoResponse [totalCount=" + totalCount
				+ ", items=" + items + "]";
	}
	

}
