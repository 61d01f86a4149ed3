/*
 * Parses a reply carrying up to three optional sections, PriInfo, MailInfo and CloudInfo, into
 * three model objects. After parsePublicXML returns true, the XML is parsed again as a DOM and
 * each section is looked up by tag name on its own. A section's object is created only when its
 * tag appears. Result code 0000 sets success, and any exception sets code 002 with a fixed
 * description.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.UdbInfoCloudInfo;
import com.ct.client.communication.response.model.UdbInfoMailInfo;
import com.ct.client.communication.response.model.UdbInfoPriInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * UDB信息
 */
public class UdbInfoResponse extends Response {
    /**
     * The three section fields stay null when their tag is absent from the reply, so callers must
     * check each one before use.
     */
    public UdbInfoPriInfo priInfo = null;
    public UdbInfoMailInfo mailInfo = null;
    public UdbInfoCloudInfo cloudInfo = null;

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
                NodeList priInfoNode = root.getElementsByTagName("PriInfo");
                // The object is built only if at least one PriInfo element exists. With several,
                // each loop pass overwrites the same object, so the last PriInfo's values remain.
                // A child tag missing from that last element still overwrites the value read from
                // an earlier one.
                if (priInfoNode.getLength() > 0) {
                    priInfo = new UdbInfoPriInfo();
                    for (int i = 0; i < priInfoNode.getLength(); i++) {
                        Element subElement = (Element) priInfoNode.item(i);
                        priInfo.priCount = this.getNodeValue(subElement, "PriCount");
                        priInfo.link = this.getNodeValue(subElement, "Link");
                        priInfo.accessToken = this.getNodeValue(subElement, "AccessToken");
                    }
                }

                // MailInfo follows the same rule as PriInfo, but the sections are independent. A
                // reply can carry MailInfo without PriInfo, leaving priInfo null while mailInfo is
                // filled.
                NodeList mailInfoNode = root.getElementsByTagName("MailInfo");
                if (mailInfoNode.getLength() > 0) {
                    mailInfo = new UdbInfoMailInfo();
                    for (int i = 0; i < mailInfoNode.getLength(); i++) {
                        Element subElement = (Element) mailInfoNode.item(i);
                        mailInfo.mailTotalCount = this.getNodeValue(subElement, "MailTotalCount");
                        mailInfo.unreadCount = this.getNodeValue(subElement, "UnreadCount");
                        mailInfo.link = this.getNodeValue(subElement, "Link");
                        mailInfo.accessToken = this.getNodeValue(subElement, "AccessToken");
                    }
                }

                // CloudInfo is handled like the other two sections. If an earlier section threw,
                // this block is never reached, so cloudInfo stays null.
                NodeList cloudInfoNode = root.getElementsByTagName("CloudInfo");
                if (cloudInfoNode.getLength() > 0) {
                    cloudInfo = new UdbInfoCloudInfo();
                    for (int i = 0; i < cloudInfoNode.getLength(); i++) {
                        Element subElement = (Element) cloudInfoNode.item(i);
                        cloudInfo.capacity = this.getNodeValue(subElement, "Capacity");
                        cloudInfo.available = this.getNodeValue(subElement, "Available");
                        cloudInfo.link = this.getNodeValue(subElement, "Link");
                        cloudInfo.accessToken = this.getNodeValue(subElement, "AccessToken");
                    }
                }
                // Success is flagged only after all three sections are read. An exception in any
                // section skips this step, and the catch records code 002, though sections already
                // filled keep their values.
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

    @Override
    public String toString() {
        return "UdbInfoResponse [priInfo=" + priInfo + ", mailInfo=" + mailInfo + ", cloudInfo=" + cloudInfo + "]";
    }

}
