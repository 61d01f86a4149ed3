/*
 * Parses the reply to a lookup from an area code back to province and city, filling four string
 * fields from the XML's Data elements once the shared header check in parsePublicXML passes.
 * Callers run parseXML first and then read the getters; until then, or when the reply has no Data
 * element, each getter returns null.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>根据区号反查详细地址
*/
public class GetAreaCodeOrCityInfoResponse extends Response {

    private String areaCode; //	区号
    private String province; //	省份名称
    private String city;//	城市名称
    private String actionType;//	精细化区号定位结果

    @Override
    public boolean parseXML(String responseXML) {
        // 解析XML报文，并写入报文模型
        try {
            /*解析数据*/
            if (parsePublicXML(responseXML)) {
                try {
                    Document doc = getDocument(responseXML);
                    Element rootElement = doc.getDocumentElement();
                    NodeList nl = rootElement.getElementsByTagName("Data");
                    // Each Data element overwrites the same four fields, so when several are
                    // present only the last one's values remain.
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element subElement = (Element) nl.item(i);
                        this.areaCode = getNodeValue(subElement, "AreaCode");
                        this.actionType = getNodeValue(subElement, "ActionType");
                        this.city = getNodeValue(subElement, "City");
                        this.province = getNodeValue(subElement, "Province");
                    }
                    /*errorCode 成功 */
                    if (getResultCode().equals("0000")) {
                        // The success flag is set only when the result code is exactly 0000; any
                        // other code leaves it as it was before this method ran.
                        this.setIsSuccess(true);
                    }
                } catch (Exception e) {
                    // A failure while reading the Data elements, including a null result code, is
                    // stored as code 002 with a failure description, yet the method still returns
                    // true.
                    this.setIsSuccess(false);
                    this.setResultCode("002");
                    this.setResultDesc("解析失败");
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Only exceptions outside the inner block, such as one thrown from parsePublicXML, end
            // with a false return.
            this.setIsSuccess(false);
            this.setResultCode("002");
            this.setResultDesc("解析失败");
            return false;
        }
        return true;
    }

    /**
     * 区号
     */
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * 省份名称
     */
    public String getProvince() {
        return province;
    }

    /**
     * 城市名称
     */
    public String getCity() {
        return city;
    }

    /**
     * 精细化区号定位结果
     */
    public String getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "GetAreaCodeOrCityInfoResponse [areaCode=" + areaCode +
                ", province=" + province +
                ", city=" + city +
                ", actionType=" + actionType +
                "]";
    }

}
