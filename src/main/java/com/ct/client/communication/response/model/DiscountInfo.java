/*
 * Stores a discount offer's fee, rate and end time, and checks whether the offer is still usable
 * by parsing the end time text and comparing it with the current clock.
 */
package com.ct.client.communication.response.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DiscountInfo {
    private int fee;
    private float discount;
    private String endtime;
    
	public void setFee(int fee) {
		this.fee = fee;
	}
	public void setDiscount(float discount) {
		this.discount = discount;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public int getFee() {
		return fee;
	}
	public float getDiscount() {
		return discount;
	}
	public String getEndtime() {
		return endtime;
	}
	
	/**
	 * 判断优惠方式是否仍有效（未过截止时间）
	 */
	public boolean isDiscountEnable() {
		boolean result = false;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = simpleDateFormat.parse(endtime);
			Date currentTime = new Date();
			// Gives true while now is not after the end time, so an end time equal to now still
			// counts as usable; an unparsable end time leaves the result false.
			result = currentTime.after(date) ? false:true;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
