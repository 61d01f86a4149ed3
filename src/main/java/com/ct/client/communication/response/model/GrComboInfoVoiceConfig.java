/*
 * Holds one voice configuration as five text values plus a unit-price object, reached only through
 * getters and setters that store whatever they are given without checks.
 */
package com.ct.client.communication.response.model;

public class GrComboInfoVoiceConfig {
	/**
	 * Text fields start as empty strings, so getters return empty text rather than null until a
	 * setter runs; the unit price starts null, so callers must check it before use.
	 */
	private String mMaxValue = "";
	private GrComboInfoConfigUnitPrice mUnitPrice = null;
	private String mTips = "";
	private String mDefault = "";
	private String mGrain = "";
	private String mTcwzf = "";
	public String getmMaxValue() {
		return mMaxValue;
	}
	public void setmMaxValue(String mMaxValue) {
		this.mMaxValue = mMaxValue;
	}
	public GrComboInfoConfigUnitPrice getmUnitPrice() {
		return mUnitPrice;
	}
	public void setmUnitPrice(GrComboInfoConfigUnitPrice mUnitPrice) {
		this.mUnitPrice = mUnitPrice;
	}
	public String getmTips() {
		return mTips;
	}
	public void setmTips(String mTips) {
		this.mTips = mTips;
	}
	public String getmDefault() {
		return mDefault;
	}
	public void setmDefault(String mDefault) {
		this.mDefault = mDefault;
	}
	public String getmGrain() {
		return mGrain;
	}
	public void setmGrain(String mGrain) {
		this.mGrain = mGrain;
	}
	public String getmTcwzf() {
		return mTcwzf;
	}
	public void setmTcwzf(String mTcwzf) {
		this.mTcwzf = mTcwzf;
	}
	
	 
}
