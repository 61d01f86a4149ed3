/*
 * Parses the reply to a lookup from a phone number to where it is registered: province and city
 * names and codes, plus the area code. parseXML first calls the shared header check in
 * parsePublicXML and only then reads the Data elements into five string fields. The getters return
 * those fields, which stay null until parseXML has run on a reply that contains a Data element.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>根据号码反查归属地信息
*/
public class GetLocationByphoneNbrInfoResponse extends Response {

    private String provinceCode; //	省份编码
    private String province; //	省份名称
    private String cityCode; //	城市编码
    private String areaCode;//	区号
    private String city;//	城市名称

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
                    // The fields are shared across iterations, so with two Data elements the
                    // second one's values replace the first; a tag missing from an element takes
                    // whatever getNodeValue returns for it.
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element subElement = (Element) nl.item(i);
                        this.provinceCode = getNodeValue(subElement, "ProvinceCode");
                        this.province = getNodeValue(subElement, "Province");
                        this.cityCode = getNodeValue(subElement, "CityCode");
                        this.areaCode = getNodeValue(subElement, "AreaCode");
                        this.city = getNodeValue(subElement, "City");
                    }
                    /*errorCode 成功 */
                    if (getResultCode().equals("0000")) {
                        // Success is marked only for result code 0000; other codes leave the flag
                        // unchanged here while parseXML still returns true.
                        this.setIsSuccess(true);
                    }
                } catch (Exception e) {
                    // A failure inside the data block, for example a null result code, records
                    // code 002 and the failure description but does not change the true return
                    // value.
                    this.setIsSuccess(false);
                    this.setResultCode("002");
                    this.setResultDesc("解析失败");
                }
            } else {
                // A false return means the header check rejected the reply, so the location fields
                // are left untouched.
                return false;
            }
        } catch (Exception e) {
            // Exceptions outside the inner block, such as from parsePublicXML, record code 002 and
            // make parseXML return false.
            this.setIsSuccess(false);
            this.setResultCode("002");
            this.setResultDesc("解析失败");
            return false;
        }
        return true;
    }

    /**
     * 省份编码
     */
    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * 省份名称
     */
    public String getProvince() {
        return province;
    }

    /**
     * 城市编码
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * 区号
     */
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * 城市名称
     */
    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "GetLocationByphoneNbrInfoResponse [provinceCode=" + provinceCode +
                ", province=" + province +
                ", cityCode=" + cityCode +
                ", areaCode=" + areaCode +
                ", city=" + city +
                "]";
    }

}
