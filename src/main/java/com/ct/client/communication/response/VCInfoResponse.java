/*
 * Parses a reply carrying four values from its Data section: two serials, a voucher value and a
 * destination balance. The common header is read first, and only when it returns true is the XML
 * parsed again as a DOM to fill the fields. Success requires result code 0000, and an exception in
 * either pass records code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VCInfoResponse extends Response {
    /**
     * All four fields are null until a Data element is read, and they are exposed only through
     * getters.
     */
    private String vCReqSerial;
    private String vCResSerial;
    private String voucherValue;
    private String destinationBalance;

    @Override
    public boolean parseXML(String strXml) {
        boolean result = false;
        try {
            // 解析公共部分
            result = parsePublicXML(strXml);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
            return false;
        }

        // 判断是否解析公共部分成功
        if (result) {
            try {
                Document doc = getDocument(strXml);
                Element root = doc.getDocumentElement();
                NodeList dataNode = root.getElementsByTagName("Data");
                // All four values are read from the same Data element in each pass. After the loop
                // they all come from the last Data element in document order. A tag missing there
                // still overwrites an earlier value with whatever getNodeValue returns.
                for (int i = 0; i < dataNode.getLength(); i++) {
                    Element subElement = (Element) dataNode.item(i);
                    vCReqSerial = this.getNodeValue(subElement, "VCReqSerial");
                    vCResSerial = this.getNodeValue(subElement, "VCResSerial");
                    voucherValue = this.getNodeValue(subElement, "VoucherValue");
                    destinationBalance = this.getNodeValue(subElement, "DestinationBalance");
                }
                // Success is set only after all four values are read. If getNodeValue throws on
                // any of them, the fields read so far keep their values, and the catch records
                // code 002.
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }
            } catch (Exception e) {
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("\u89e3\u6790\u5931\u8d25");
            }
        }

        return result;
    }

    public String getvCReqSerial() {
        return vCReqSerial;
    }

    public String getvCResSerial() {
        return vCResSerial;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public String getDestinationBalance() {
        return destinationBalance;
    }

    @Override
    public String toString() {
        return "VCInfoResponse [vCReqSerial=" + vCReqSerial + ", vCResSerial=" + vCResSerial + ", voucherValue="
                + voucherValue + ", destinationBalance=" + destinationBalance + "]";
    }
}
