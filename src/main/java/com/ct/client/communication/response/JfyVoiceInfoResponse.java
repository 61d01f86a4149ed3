/*
 * Turns a voice-minutes reply into three JfyVoiceInfoItem objects for total, in-province and
 * national usage, each holding an accumulated amount and a balance. After the parent's header
 * parse succeeds, the text is re-parsed and TotalInfo, ProvinceInfo and NationalInfo elements are
 * looked up anywhere in the document. Success needs result code "0000"; a failure in either stage
 * sets code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyVoiceInfoItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JfyVoiceInfoResponse extends Response {

    // 全部分钟款档
    public JfyVoiceInfoItem totalInfo;
    // 本省分钟款档
    public JfyVoiceInfoItem provinceInfo;
    // 国内省区
    public JfyVoiceInfoItem nationalInfo;

    @Override
    public boolean parseXML(String xmlResult) {
        boolean p;
        try {
            p = parsePublicXML(xmlResult);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
            return false;
        }
        if (!p) {
            return false;
        }
        try {
            Document doc = getDocument(xmlResult);
            Element root = doc.getDocumentElement();
            // 全部分钟款档
            totalInfo = new JfyVoiceInfoItem();
            // If several TotalInfo elements exist, each one overwrites the same object, so the
            // last one's amounts remain.
            NodeList dataNodeLists = root.getElementsByTagName("TotalInfo");
            for (int i = 0; i < dataNodeLists.getLength(); i++) {
                Element dataElement = (Element) dataNodeLists.item(i);
                totalInfo.setAccAmount(getNodeValue(dataElement, "AccAmount"));
                totalInfo.setBalanceAmount(getNodeValue(dataElement, "BalanceAmount"));
            }
            // 本省分钟款档
            provinceInfo = new JfyVoiceInfoItem();
            dataNodeLists = root.getElementsByTagName("ProvinceInfo");
            for (int i = 0; i < dataNodeLists.getLength(); i++) {
                Element dataElement = (Element) dataNodeLists.item(i);
                provinceInfo.setAccAmount(getNodeValue(dataElement, "AccAmount"));
                provinceInfo.setBalanceAmount(getNodeValue(dataElement, "BalanceAmount"));
            }
            // 国内省区
            nationalInfo = new JfyVoiceInfoItem();
            dataNodeLists = root.getElementsByTagName("NationalInfo");
            for (int i = 0; i < dataNodeLists.getLength(); i++) {
                Element dataElement = (Element) dataNodeLists.item(i);
                nationalInfo.setAccAmount(getNodeValue(dataElement, "AccAmount"));
                nationalInfo.setBalanceAmount(getNodeValue(dataElement, "BalanceAmount"));
            }
            if (getResultCode().equals("0000")) {
                setIsSuccess(true);
            }
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String toString() {
        // The label printed here is JfyFlowInfoResponse, not this class's name, and the fields are
        // joined with no separator.
        return "JfyFlowInfoResponse [totalInfo=" + totalInfo + "provinceInfo=" + provinceInfo + "nationalInfo=" + nationalInfo + "]";
    }

}
