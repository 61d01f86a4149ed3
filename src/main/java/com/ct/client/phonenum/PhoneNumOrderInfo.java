/*
 * Serializable bean describing one phone-number offer, read and written through plain get/set
 * pairs. Two kinds of accessor do more than that. getDescription turns null or empty text into "".
 * The two count setters parse text and fall back to 0 when parsing fails.
 */
package com.ct.client.phonenum;

import java.io.Serializable;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.NumberCategory;

public class PhoneNumOrderInfo implements Serializable{

	private String phoneNumber;
	private String fee;
	private String tariff;
	private String description;
	/**
	 * These start null, and their getters return them unchanged, unlike getDescription.
	 */
	private String activationTime = null;
	private String validity = null;
	private String cards = null;
	private String recharge = null;
	/**
	 * Public fields set and read directly, with no accessors.
	 */
	public String title;
	public String subtitle;
	public String summary;
    
	private int index = -1;
	private int callMinutes = 0;
	private int smsCount = 0;		
	private boolean selected = false;
	/**
	 * Defaults to NumberCategory.TOP until setLevel is called.
	 */
	private NumberCategory level = NumberCategory.TOP;; 
	
	
	public PhoneNumOrderInfo() {}	
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}	
	public String getFee() {
		return fee;
	}	
	public void setFee(String fee) {
		this.fee = fee;
	}	
	public String getTariff() {
		return tariff;
	}	
	public void setTariff(String tariff) {
		this.tariff = tariff;
	}	
	public String getDescription() {
		// Whenever StringUtils.isEmpty holds, callers get "" rather than null.
		if(StringUtils.isEmpty(description)){
			return "";
		}
		return description;
	}	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getActivationTime() {
		return activationTime;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getRecharge() {
		return recharge;
	}

	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public NumberCategory getLevel() {
		return level;
	}

	public void setLevel(NumberCategory level) {
		this.level = level;
	}

	public int getCallMinutes() {
		return callMinutes;
	}

	public String getCards() {
		return cards;
	}

	public void setCards(String cards) {
		this.cards = cards;
	}

	/**
	 * Parses decimal text with Integer.valueOf, so "300" gives 300. Null, empty, non-numeric text
	 * such as "abc", or a value past int range such as "3000000000" prints the stack trace and
	 * stores 0.
	 */
	public void setCallMinutes(String callMinutes) {
		try{
			this.callMinutes = Integer.valueOf(callMinutes);
		}catch(Exception ex){
			ex.printStackTrace();
			this.callMinutes = 0;
		}		
	}

	public int getSmsCount() {
		return smsCount;
	}

	/**
	 * Same rule as setCallMinutes: "50" gives 50 and "" gives 0.
	 */
	public void setSmsCount(String smsCount) {
		try{
			this.smsCount = Integer.valueOf(smsCount);	
		}catch(Exception ex){
			ex.printStackTrace();
			this.smsCount = 0;
		}		
	}	
}
