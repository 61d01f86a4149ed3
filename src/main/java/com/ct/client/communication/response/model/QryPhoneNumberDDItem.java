/*
 * Carries one phone number's details as public string fields that start empty; isFreePrePay is its
 * only logic.
 */
package com.ct.client.communication.response.model;

/**
 * 号码信息 
 * 
 * 
 */
public class QryPhoneNumberDDItem {
    public String phoneNumber = "";
    public String prepayMent = "";
    public String status = "";
    public String minAmount = "";
    public String salesProdId = "";
    public String level = "";
    public String tipText = "";
    public String province = "";
    public String city = "";
    public String provinceCode = "";
    public String cityCode = "";
    public String isPromotion = "";
    public String position = "";
    
    /**
     * Follows the same rule as QryPhoneNumberCardItem: only a prepayMent that parses to a non-zero
     * float gives false. Empty, null or non-numeric text counts as free.
     */
    public boolean isFreePrePay(){
    	try{
    		if(Float.valueOf(prepayMent) != 0){
    			return false;
    		}
    	}catch(Exception e){
    	}
    	return true;
    }
}
