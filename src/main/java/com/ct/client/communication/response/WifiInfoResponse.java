/*
 * Reads a service response into a list of access-point records (province, city, area, name,
 * address, longitude, latitude) plus a total count. parseXML first runs the inherited
 * parsePublicXML, and only if that returns true does it read the document again for the Data and
 * ApsItem elements. An exception in either stage sets result code "002" with a failure
 * description. The success flag is set only when the result code is "0000". getAps and
 * getTotalCount return the results once parseXML has run.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.ApsItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WifiInfoResponse extends Response{
	/**
	 * Null until parseXML gets past the shared parse, so getAps returns null before that and after
	 * a failed shared parse.
	 */
	private List<ApsItem> aps;
	/**
	 * Kept as text and converted on demand; the "0" default makes getTotalCount return 0 when no
	 * Data element is present.
	 */
	private String totalCount = "0";

	@Override
	public boolean parseXML(String responseXML) {
		boolean isParSuc = false;
		try{
			// If this throws, the method returns false before any payload field changes; a plain
			// false return also skips the payload step below.
			isParSuc = parsePublicXML(responseXML);
		}catch(Exception e)
		{
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}
		if (isParSuc){
            try{
                Document doc = this.getDocument(responseXML);

                Element root = doc.getDocumentElement();
                NodeList result = root.getElementsByTagName("Data");
                Element dataItem = null;
                // With several Data elements, the TotalCount of the last one wins.
                for(int i=0; i < result.getLength(); i++) {
                	dataItem = (Element)result.item(i);
                	totalCount = this.getNodeValue(dataItem, "TotalCount");
                }
                // A new list is made on each call, so parsing again replaces the records rather
                // than appending to them.
                aps = new ArrayList<ApsItem>();
                // Searches all descendants of the root, so ApsItem elements at any depth are
                // collected in document order.
                NodeList apsItems = root.getElementsByTagName("ApsItem");
                for (int i=0; i < apsItems.getLength(); i++) {
                	Element item = (Element) apsItems.item(i);
					ApsItem apsItem = new ApsItem();
					NodeList child = item.getChildNodes(); 
	                for(int i1 = 0; i1 < child.getLength(); i1++){
						if (child.item(i1).getNodeType() != Node.ELEMENT_NODE) { continue; }
						Element childItem = (Element) child.item(i1);
						Node textNode = childItem.getFirstChild();
						// An empty child such as <City/> has no first child, so it is skipped and
						// that field keeps its ApsItem default.
						if (childItem.getNodeType() != Node.ELEMENT_NODE || textNode == null) {
							continue;
						}
	                	// Child names not listed here are ignored, and an ApsItem with none of
	                	// them is still added as a record.
	                	if("Province".equals(childItem.getNodeName())){
	                		apsItem.province = textNode.getNodeValue();
	                	}
	                	else if("City".equals(childItem.getNodeName()))
	                	{
	                		apsItem.city = textNode.getNodeValue();
	                	}
	                	else if("Area".equals(childItem.getNodeName()))
	                	{
	                		apsItem.area = textNode.getNodeValue();
	                	}else if("Name".equals(childItem.getNodeName()))
	                	{
	                		apsItem.name = textNode.getNodeValue();
	                	}
	                	else if("Address".equals(childItem.getNodeName()))
	                	{
	                		apsItem.address = textNode.getNodeValue();
	                	}
	                	else if("Longitude".equals(childItem.getNodeName()))
	                	{
	                		apsItem.longitude = textNode.getNodeValue();
	                	}
	                	else if("Latitude".equals(childItem.getNodeName()))
	                	{
	                		apsItem.latitude = textNode.getNodeValue();
	                	}
	                }
	                aps.add(apsItem);
				}
                
                // A null result code throws here, and the catch below handles it as a parse
                // failure.
                if(getResultCode().equals("0000"))
                {
                	this.setIsSuccess(true);
                }
            }catch(Exception e)
            {
                // Records already added stay in aps, and the method still returns true from the
                // shared parse.
                this.setIsSuccess(false);
                this.setResultCode("002");
                this.setResultDesc("解析失败");
            }
        }
		return isParSuc;
	}

	public List<ApsItem> getAps() {
		return aps;
	}
	
	/**
	 * Non-numeric or null text makes Integer.valueOf throw, so the stack trace is printed and 0 is
	 * returned. For example, "12" gives 12 and "abc" gives 0.
	 */
	public int getTotalCount(){
		int total = 0;
		try {
			total = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return total;
	}

	@Override
	public String toString() {
		return "WifiInfoResponse [aps=" + aps + "]";
	}
	
}
