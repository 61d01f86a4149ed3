/*
 * Carries a customer's identity, contact, order and picture-id values and renders them as nine
 * sibling XML elements. Each element is named after its field and appears in the order the fields
 * are declared, with no enclosing element.
 */
package com.ct.client.communication.request.model;

import java.io.Serializable;

/**
 * 消费者信息
 *
 */
public class CustomerInfo implements Serializable {

    public String Idcard_Postcode;
    public String Cust_Name;
    public String Cust_Affress;
    public String Phone_Number;
    /**
     * 订单ID
     */
    public String Order_Id;
    public String Idcardno;
    public String FrontPicId; // 人像面图片的Id
    public String BackPicId;
    public String HandPicId;

    @Override
    public String toString() {
        // Fields start as null, and StringBuffer writes an unset one as the text null, e.g.
        // <Order_Id>null</Order_Id>.
        StringBuffer xml = new StringBuffer();

        xml.append("<Idcard_Postcode>").append(Idcard_Postcode).append("</Idcard_Postcode>");
        xml.append("<Cust_Name>").append(Cust_Name).append("</Cust_Name>");

        xml.append("<Cust_Affress>").append(Cust_Affress).append("</Cust_Affress>");
        xml.append("<Phone_Number>").append(Phone_Number).append("</Phone_Number>");
        xml.append("<Order_Id>").append(Order_Id).append("</Order_Id>");
        xml.append("<Idcardno>").append(Idcardno).append("</Idcardno>");
        xml.append("<FrontPicId>").append(FrontPicId).append("</FrontPicId>");
        xml.append("<BackPicId>").append(BackPicId).append("</BackPicId>");
        xml.append("<HandPicId>").append(HandPicId).append("</HandPicId>");
        return xml.toString();
    }
}
