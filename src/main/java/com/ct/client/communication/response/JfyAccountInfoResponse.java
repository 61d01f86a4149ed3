/*
 * Builds the list of linked accounts from an XML reply, one JfyAccountInfoItem per Item element
 * with its Mobile and Type values. parseXML runs the shared Response header parse first, and only
 * if that returns true does it walk the Item elements and assign the item's public fields
 * directly. Result code "0000" raises the success flag, and an exception sets code "002", clears
 * the result and returns false.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyAccountInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 获取关联账号列表信息
 */
public class JfyAccountInfoResponse extends Response
{
    /**
     * Holds the items from the last successful body walk; parseXML replaces it with a new list
     * each time.
     */
    public List<JfyAccountInfoItem> dataLists = new ArrayList<JfyAccountInfoItem>();

    @Override
    public boolean parseXML(String xmlString)
    {
        boolean isSuccess;

        try
        {
            isSuccess = parsePublicXML(xmlString);
        }
        catch (Exception e)
        {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("解析失败");
            return false;
        }

        if (isSuccess)
        {
            try
            {
                Element rspElements = getDocument(xmlString).getDocumentElement();

                dataLists = new ArrayList<JfyAccountInfoItem>();
                // getElementsByTagName matches Item elements at any depth, so any element named
                // Item anywhere in the reply becomes an entry.
                NodeList nodeListTwo = rspElements.getElementsByTagName("Item");

                for (int j = 0; j < nodeListTwo.getLength(); j++)
                {
                    Element item = (Element) nodeListTwo.item(j);

                    JfyAccountInfoItem dataModel = new JfyAccountInfoItem();
                    NodeList elementChild = item.getChildNodes();

                    for (int k = 0; k < elementChild.getLength(); k++)
                    {
                        // Whitespace text and other non-element children are skipped here.
                        if (elementChild.item(k).getNodeType() == Node.ELEMENT_NODE)
                        {

                            Element element = (Element) elementChild.item(k);
                            Node nodeValue = element.getFirstChild();
                            // An empty tag such as <Type/> has no child, so that field is left as
                            // the new item had it.
                            if (nodeValue != null)
                            {
                                // Only Mobile and Type are recognised, case-sensitively; other
                                // tags are ignored.
                                if ("Mobile".equals(element.getNodeName()))
                                {
                                    dataModel.mobile = nodeValue.getNodeValue();
                                }
                                else if ("Type".equals(element.getNodeName()))
                                {
                                    dataModel.type = nodeValue.getNodeValue();
                                }
                            }
                        }
                    }
                    // Every Item adds one entry, even with neither value set, keeping document
                    // order.
                    dataLists.add(dataModel);
                }

                // Raised only for code "0000"; other codes leave the flag as this method found it.
                if (getResultCode().equals("0000"))
                {
                    setIsSuccess(true);
                }

            }
            catch (Exception e)
            {
                // Resetting the local value makes the caller get false after a body failure, in
                // step with the flag.
                isSuccess = false;
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("解析失败");
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    @Override
    public String toString()
    {
        return "JfyAccountInfoResponse [dataLists=" + dataLists + "]";
    }
}
