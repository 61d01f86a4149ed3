/*
 * Parses an add-address reply. parsePublicXML reads the common part first, then AddressId is
 * copied from the Data element, and success is flagged only for result code 0000. Any exception
 * sets code 002 with a parse-failure description.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddComConsigneeAddressResponse extends Response {

    public String addressId;

    @Override
    public boolean parseXML(String xml) {

        boolean isParseSuccess = false;

        try {
            isParseSuccess = parsePublicXML(xml);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("解析失败");
            return false;

        }

        if (isParseSuccess) {
            try {
                Document document = getDocument(xml);

                Element databody = document.getDocumentElement();

                NodeList rootnList = databody.getElementsByTagName("Data");
                // Each Data element overwrites addressId, so with several the last one wins; with
                // none, addressId stays null on a fresh object.
                for (int i = 0; i < rootnList.getLength(); i++) {

                    Element calitem = (Element) rootnList.item(i);
                    addressId = getNodeValue(calitem, "AddressId");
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
        // Returns the common-part result, so it can be true even when reading the body failed and
        // set code 002.
        return isParseSuccess;
    }

    @Override
    public String toString() {
        return "AddComConsigneeAddressResponse [addressId=" + addressId + "]";
    }
}
