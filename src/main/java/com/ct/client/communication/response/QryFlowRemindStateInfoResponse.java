/*
 * Parses a flow reminder query response from XML into string fields. The superclass parses the
 * shared header first; only if that succeeds are the reminder result, content, URL and time read
 * from Data elements, and the total and used flow values from FlowMSG elements. Callers run
 * parseXML and then read the getters, which return null for anything not yet assigned. Failures
 * are reported through the superclass's success flag, result code and description.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 流量信息详情信息查询
 * 
 */

public class QryFlowRemindStateInfoResponse extends Response {

    /**
     * Each flow/used-flow pair holds the raw text read from a FlowMSG element, with no numeric
     * conversion.
     */
    private String llbFlow;
    private String llbUsedFlow;
    private String llkFlow;
    private String llkUsedFlow;
    private String qryResult;
    private String remindContent;
    private String remindTime;
    private String tcnFlow;
    private String tcnUsedFlow;
    private String url;

    @Override
    public boolean parseXML(String xml) {
        // This local value is also what gets returned, so a later failure in the business section
        // changes only the superclass state, not the return value.
        boolean isSuccess = false;
        /* 解析公共报文 */
        try {
            // If this throws, the response is marked failed with code 002 and false is returned
            // without any business data being read.
            isSuccess = super.parsePublicXML(xml);
        } catch (Exception e) {
            super.setIsSuccess(false);
            super.setResultCode("002");
            super.setResultDesc("解析失败");
            return isSuccess;
        }
        /* 解析业务数据报文 */
        if (isSuccess) {
            try {
                Element e = super.getDocument(xml).getDocumentElement();
                Element ServiceResponseNode;

                // With several Data elements, each one overwrites the fields, so the last one's
                // values remain; with none, the fields keep whatever they held before.
                NodeList ServiceResponseNodeList = e.getElementsByTagName("Data");
                for (int i = 0; i < ServiceResponseNodeList.getLength(); i++) {
                    ServiceResponseNode = (Element) ServiceResponseNodeList.item(i);
                    // 查询结果
                    qryResult = super.getNodeValue(ServiceResponseNode, "QryResult");
                    // 提醒内容
                    remindContent = super.getNodeValue(ServiceResponseNode, "RemindContent");
                    // 指向URL
                    url = getNodeValue(ServiceResponseNode, "URL");
                    // 提醒时间
                    remindTime = getNodeValue(ServiceResponseNode, "RemindTime");

                    // The search starts at the root element rather than the current Data node, so
                    // every FlowMSG in the document is read on each pass and the last one's values
                    // win.
                    NodeList iList = e.getElementsByTagName("FlowMSG");
                    for (int j = 0; j < iList.getLength(); j++) {
                        Element E = (Element) iList.item(j);
                        tcnFlow = getNodeValue(E, "TCNFlow");
                        tcnUsedFlow = getNodeValue(E, "TCNUsedFlow");
                        llbFlow = getNodeValue(E, "LLBFlow");
                        llbUsedFlow = getNodeValue(E, "LLBUsedFlow");
                        llkFlow = getNodeValue(E, "LLKFlow");
                        llkUsedFlow = getNodeValue(E, "LLKUsedFlow");
                    }
                }
                // The flag is forced true only for code 0000; other codes leave it as the header
                // parse set it. A null result code throws here and is handled by the catch below.
                if (getResultCode().equals("0000")) {
                    super.setIsSuccess(true);
                }
            } catch (Exception e) {
                super.setIsSuccess(false);
                super.setResultCode("002");
                super.setResultDesc("解析失败");
            }

        }
        return isSuccess;
    }

    public String getQryResult() {
        return qryResult;
    }

    public void setQryResult(String qryResult) {
        this.qryResult = qryResult;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public String getUrl() {
        return this.url;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getTcnFlow() {
        return tcnFlow;
    }

    public void setTcnFlow(String str) {
        tcnFlow = str;
    }

    public String getTcnUsedFlow() {
        return tcnUsedFlow;
    }

    public void setTcnUsedFlow(String str) {
        tcnUsedFlow = str;
    }

    public String getLlbFlow() {
        return llbFlow;
    }

    public String getLlbUsedFlow() {
        return llbUsedFlow;
    }

    public String getLlkFlow() {
        return llkFlow;
    }

    public String getLlkUsedFlow() {
        return llkUsedFlow;
    }

    @Override
    public String toString() {
        return "QryFlowRemindStateInfoResponse [llbFlow=" + llbFlow + ", llbUsedFlow=" + llbUsedFlow + ", llkFlow="
                + llkFlow + ", llkUsedFlow=" + llkUsedFlow + ", qryResult=" + qryResult + ", remindContent="
                + remindContent + ", remindTime=" + remindTime + ", tcnFlow=" + tcnFlow + ", tcnUsedFlow="
                + tcnUsedFlow + ", url=" + url + "]";
    }

}
