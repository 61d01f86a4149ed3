/*
 * Reads a single Status value from the Data element, and isOpen reports whether it equals "open".
 * parseXML runs the inherited parsePublicXML first and reads Status only if that returns true. It
 * sets success for result code "0000" and turns any exception into code "002".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XhIsOpenResponse extends Response {
	/**
	 * Stays "" until a Data element is read.
	 */
	public String status = "";
	@Override
	public boolean parseXML(String responseXML) {
		boolean isParSuc = false;
		try{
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
                
                // With several Data elements, the Status of the last one wins.
                for(int i=0; i < result.getLength(); i++) {
                	Element dataItem = (Element)result.item(i);
                    status = this.getNodeValue(dataItem, "Status");
                }

                if(getResultCode().equals("0000"))
                {
                	this.setIsSuccess(true);
                }
            }catch(Exception e)
            {
            	this.setIsSuccess(false);
            	this.setResultCode("002");
            	this.setResultDesc("解析失败");
            }
        }

		return isParSuc;
	}

	/**
	 * The match is exact and case-sensitive, so "" or "Open" gives false.
	 */
	public boolean isOpen(){
		return "open".equals(status);
	}
	
	@Override
	public String toString() {
		return "XhIsOpenResponse [status=" + status + "]";
	}
}
