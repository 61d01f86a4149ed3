/*
 * Reads a list of hall areas from an XML reply, each area holding a freight area code and name.
 * After the inherited common parse succeeds, parseXML re-parses the document. It turns every
 * HallAreaListItem element into one list entry, and the list stays empty when there are none.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.HallAreaListItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HallAreaListResponse extends Response {
	public List<HallAreaListItem> hallAreaList = new ArrayList<HallAreaListItem>();

	@Override
	public boolean parseXML(String info) {
		boolean isParseOk;
		try{
			isParseOk = parsePublicXML(info);
		}catch(Exception e){
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if(isParseOk){
			try{
				Document document = getDocument(info);
				Element root = document.getDocumentElement();
				
				// Reset so that repeated parses do not pile up entries.
				hallAreaList = new ArrayList<HallAreaListItem>();
				NodeList dataNodeList = root.getElementsByTagName("HallAreaListItem");
				for(int i =0;i < dataNodeList.getLength(); i++){
					Element mElement = (Element) dataNodeList.item(i);
					HallAreaListItem item = new HallAreaListItem();
					NodeList cashNodeList2 = mElement.getChildNodes();
					for(int j = 0; j < cashNodeList2.getLength(); j++){
						Node cdNode = cashNodeList2.item(j);
						// skip whitespace text nodes before casting to Element
						if(cdNode.getNodeType() != Node.ELEMENT_NODE)continue;
						Element mChildElement = (Element) cdNode;
						Node node = mChildElement.getFirstChild();
						// Empty children have no first child, so their setter is not called; other
						// tag names are ignored.
						if(mChildElement.getNodeType() == Node.ELEMENT_NODE && node != null){
							if("Freight_area_code".equals(mChildElement.getNodeName())) {
								item.setFreight_area_code(node.getNodeValue());
							} else if("Freight_area_name".equals(mChildElement.getNodeName())) {
								item.setFreight_area_name(node.getNodeValue());
							}
						}
					}
					
					hallAreaList.add(item);
				}
				
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			}catch(Exception e){
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		
		return isParseOk;
	}
	
	@Override
	public String toString() {
		return "HallInfoResponse [hallAreaList=" + hallAreaList + "]";
	}
}
