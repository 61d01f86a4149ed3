/*
 * Holds a phone number tied to a sales product id, with its prepayment, region names and codes,
 * status and minimum amount, plus a selection flag. It is Serializable.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;

/**
 * 销售品的详细信息
 * 
 * 
 */
public class XhSelectionListItem implements Serializable {
    /**
     * Fixed so the serialized form does not rely on a computed id. isSelected has no initializer,
     * so as a primitive it defaults to false.
     */
    private static final long serialVersionUID = 1L;

    public String phoneNumber = "";
    public String xspId = "";
    public String prepayMent = "";
    public String provinceName = "";
    public String provinceCode = "";
    public String cityName = "";
    public String cityCode = "";
    public String numberStatus = "";
    /** 金额 **/
    public String minAmount = "";
    /** 为true表示已经选择,为false表示没有选择 **/
    public boolean isSelected;
}
