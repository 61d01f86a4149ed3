/*
 * Parses a customer-info reply into customer name and number status from the Data elements, once
 * the shared header parse returns true. Success is flagged only for code "0000" after the body is
 * read. An exception sets code "002", and the method still returns the header result.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CustInfoResponse extends Response {

    /** 客户名称 */
    public String cust_Name = "";

    /** 号码状态 */
    public String numberStatus = "";

    @Override
    public boolean parseXML(String res) {

        boolean result = false;
        // 调用基类的解析方法
        try {
            result = parsePublicXML(res);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("解析失败");
            return false;
        }

        if (result) {
            try {
                Document doc = getDocument(res);

                Element root = doc.getDocumentElement();

                NodeList LoginNodeList = root.getElementsByTagName("Data");

                // Each Data element overwrites both fields, so the last one wins. If there is no
                // Data element, both keep their "" defaults.
                for (int i = 0; i < LoginNodeList.getLength(); i++) {
                    Element pathEle = (Element) LoginNodeList.item(i);
                    // The tag is read as Cust_Name, with the underscore and capitals, matching the
                    // field's own spelling.
                    cust_Name = getNodeValue(pathEle, "Cust_Name");
                    numberStatus = getNodeValue(pathEle, "NumberStatus");
                }
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }
            } catch (Exception e) {
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("解析失败");
            }
        }

        return result;
    }

    @Override
    public String toString() {
        // Both fields are printed as they stand, including the "" defaults when nothing was
        // parsed.
        return "CustInfoResponse [cust_Name=" + cust_Name + ", numberStatus=" + numberStatus + "]";
    }

}
