/*
 * Parses a combo type list reply. After the common parsePublicXML returns true, each ComboItem
 * element becomes one ComboType with its id, name and type, and the list is read through
 * getComboTypeList.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.ComboType;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QryComboTypeResponse extends Response {


    /**
     * Null until a parse gets past the common step. Each such parse replaces it with a fresh list,
     * and a failure part-way leaves the entries added so far.
     */
    private List<ComboType> mComboTypeList;

    public List<ComboType> getComboTypeList() {
        return mComboTypeList;
    }

    @Override
    public boolean parseXML(String xmlBuffer) {

        boolean parsed;
        try {
            parsed = super.parsePublicXML(xmlBuffer);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("解析失败");
            return false;
        }

        if (parsed) {

            try {

                mComboTypeList = new ArrayList<ComboType>();

                Element rootElement = getDocument(xmlBuffer).getDocumentElement();
                
                NodeList comboTypeNodes = rootElement.getElementsByTagName("ComboItem");
                
                for(int i=0;i<comboTypeNodes.getLength();i++){
                	
                	ComboType comboType = new ComboType();
                	Element comboType_element = (Element) comboTypeNodes.item(i);
                	
                	comboType.comboId = getNodeValue(comboType_element, "ComboId");
        			comboType.comboName = getNodeValue(comboType_element, "ComboName");
        			comboType.comboType = getNodeValue(comboType_element, "ComboType");
        			
                	mComboTypeList.add(comboType);
                }
                

                // Success is set only for result code "0000". True is still returned after a body
                // failure, which instead marks the response failed with code "002".
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }

            } catch (Exception e) {
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("解析失败");
            }

        }

        return parsed;

    }

    @Override
    public String toString() {
        return "UimCardSizeResponse [orderId=" + "]";
    }

}
