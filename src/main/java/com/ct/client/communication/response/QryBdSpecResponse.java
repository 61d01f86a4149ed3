/*
 * Turns a spec-query XML reply into spec items grouped by floor, plus the TotalPrice text.
 * parseXML first lets the base Response read the shared header fields, then walks the document
 * again. TotalPrice under Data goes into totalCount, and each Item element becomes a QryBdSpecItem
 * in an array. setFloor then sorts that array by floor and appends one list per floor to
 * qryBdSpecList. A parse error sets result code "002" with a failure description.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryBdSpecItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QryBdSpecResponse extends Response {
	/**
	 * One inner list per distinct floor, in ascending floor order. It is created once in the
	 * constructor and only appended to, so parsing twice into the same object adds the groups
	 * again.
	 */
	List<List<QryBdSpecItem>> qryBdSpecList;
	private QryBdSpecItem[] qryBdSpecItemList;
	/**
	 * Stays empty when no Data element has a TotalPrice child.
	 */
	private String totalCount = "";
	
	
	public QryBdSpecResponse(){
		qryBdSpecList = new ArrayList<List<QryBdSpecItem>>();
	}

	@Override
	public boolean parseXML(String xml) {
		// Holds only the header parse result; a failure in the body parse below changes the flag
		// and code but not this value.
		boolean result = false;
		try {
			result = super.parsePublicXML(xml);
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return false;
		}
		
		// Other codes leave the success flag as the header parse set it.
		if (super.getResultCode().equals("0000")) {
			super.setIsSuccess(true);
		}
		try{
			Document document = super.getDocument(xml);
			Element root = document.getDocumentElement();
			NodeList datas = root.getElementsByTagName("Data");
			// Only direct children of Data are scanned; if several Data elements carry TotalPrice,
			// the last one wins.
			for (int i = 0; datas != null && i < datas.getLength(); i++) {
				Element data = (Element) datas.item(i);
				NodeList itemList = data.getChildNodes();
				for (int j = 0; itemList != null && j < itemList.getLength(); j++) {
					if (itemList.item(j).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Element element = (Element) itemList.item(j);
					Node node = element.getFirstChild();
					if (element.getNodeType() == Node.ELEMENT_NODE
							&& node != null) {
						if ("TotalPrice".equals(element.getNodeName())) {
							totalCount = node.getNodeValue();

						}
					}
				}
			}


			// Matches Item at any depth in document order, so array index i lines up with
			// items.item(i).
			NodeList items = root.getElementsByTagName("Item");
			qryBdSpecItemList = new QryBdSpecItem[items.getLength()] ;
			for (int i = 0; items != null && i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				QryBdSpecItem specItem = new QryBdSpecItem();

				
				NodeList itemList = item.getChildNodes();
				for (int j = 0; itemList != null && j < itemList.getLength(); j++) {
					if (itemList.item(j).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Element element = (Element) itemList.item(j);
					Node node = element.getFirstChild();
					
					if (element.getNodeType() == Node.ELEMENT_NODE
							&& node != null) {
						if ("SpecValue".equals(element.getNodeName())) {
							specItem.setSpecValue(node.getNodeValue());

						} else if ("PicUrl".equals(element.getNodeName())) {
							specItem.setPicUrl(node
									.getNodeValue());

						} else if ("Floor".equals(element
										.getNodeName())) {
							// A non-numeric Floor throws NumberFormatException, which reaches the
							// catch below and marks the response failed.
							specItem.setFloor(Integer.parseInt(node
									.getNodeValue()));
						} else if ("SpecName".equals(element.getNodeName())) {
							specItem.setSpecName(node
									.getNodeValue());
						} else if ("PicFlag".equals(element.getNodeName())) {
							specItem.setPicFlag(node.getNodeValue());
						} else if ("Pid".equals(element.getNodeName())) {
							specItem.setPid(node.getNodeValue());
						} else if ("Pcode".equals(element.getNodeName())) {
							specItem.setPcode(node.getNodeValue());
						} else if ("Columns".equals(element.getNodeName())) {
							specItem.setColumns(node.getNodeValue());
						}
					}
				}
				qryBdSpecItemList[i] = specItem;
			}
			setFloor();
			
		}catch(Exception e){
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
		}
		return result;
	}
	/**
	 * Sorts ascending by floor with a pairwise exchange sort, then cuts the array into runs of
	 * equal floor. The sort is not stable: floors [2a, 2b, 1] become [1, 2b, 2a]. An empty array
	 * adds no group.
	 */
	private void setFloor(){
		for(int i=0;i<qryBdSpecItemList.length-1;i++){
			for(int j=i + 1;j< qryBdSpecItemList.length;j++){
				if(qryBdSpecItemList[i].getFloor()>qryBdSpecItemList[j].getFloor()){
					QryBdSpecItem tempItem = qryBdSpecItemList[i];
					qryBdSpecItemList[i] = qryBdSpecItemList[j];
					qryBdSpecItemList[j] = tempItem;
				}
			}
		}
		
		List<QryBdSpecItem> tempItemList = new ArrayList<QryBdSpecItem>();
		// -1 means no floor seen yet; the first item replaces it.
		int currentFloor = -1;
		for(int i=0;i<qryBdSpecItemList.length;i++){
			QryBdSpecItem item = qryBdSpecItemList[i];
			if(currentFloor == -1){
				currentFloor = item.getFloor();
			}
			// A floor change closes the current run, so sorted floors 1, 2, 2 give groups [1] and
			// [2, 2].
			if(currentFloor != item.getFloor()){
				currentFloor = item.getFloor();
				qryBdSpecList.add(tempItemList);
				tempItemList = new ArrayList<QryBdSpecItem>();
			}
			tempItemList.add(item);
			// The last run has no following change, so it is added at the final item.
			if(i + 1 == qryBdSpecItemList.length){
				qryBdSpecList.add(tempItemList);
			}
		}
	}

	/**
	 * @return the qryBdSpecList
	 */
	public List<List<QryBdSpecItem>> getQryBdSpecList() {
		return qryBdSpecList;
	}

	/**
	 * @return the totalCount
	 */
	public String getTotalCount() {
		return totalCount;
	}
}
