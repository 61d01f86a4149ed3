/*
 * Reads a payment response's Data element into seven public string fields: prepay id, app id,
 * partner id, nonce, sign, package and timestamp. parseXML runs the inherited parsePublicXML and
 * reads the payload only when that returns true. It sets success for result code "0000" and turns
 * any exception into code "002".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WxPayResponse extends Response {
	/**
	 * Every field starts as "" and keeps that value if parseXML stops before the Data loop or
	 * finds no Data element.
	 */
	public String prepayId = "";
	public String appId = "";
	public String partnerId = "";
	public String nonceStr = "";
	public String sign = "";
	public String Package = "";
	public String timestamp = "";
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
                
                // When there is more than one Data element, the values of the last one win.
                for(int i=0; i < result.getLength(); i++) {
                	Element dataItem = (Element)result.item(i);
                	prepayId = this.getNodeValue(dataItem, "PrepayId");
                	appId = this.getNodeValue(dataItem, "AppId");
                	partnerId = this.getNodeValue(dataItem, "PartnerId");
                	nonceStr = this.getNodeValue(dataItem, "NonceStr");
                	sign = this.getNodeValue(dataItem, "Sign");
                	Package = this.getNodeValue(dataItem, "Package");
                	timestamp = this.getNodeValue(dataItem, "Timestamp");
                }
                if(getResultCode().equals("0000"))
                {
                	this.setIsSuccess(true);
                }
            }catch(Exception e)
            {
            	// Fields read before the exception keep their values, and the method still returns
            	// true.
            	this.setIsSuccess(false);
            	this.setResultCode("002");
            	this.setResultDesc("解析失败");
            }
        }

		return isParSuc;
	}

	@Override
	public String toString() {
		// Includes sign and nonceStr exactly as they were read.
		return "WxPayResponse [prepayId=" + prepayId + ", appId=" + appId
				+ ", partnerId=" + partnerId + ", nonceStr=" + nonceStr
				+ ", sign=" + sign + ", Package=" + Package + ", timestamp="
				+ timestamp + "]";
	}

}
