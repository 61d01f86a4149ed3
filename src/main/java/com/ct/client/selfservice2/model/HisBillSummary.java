package com.ct.client.selfservice2.model;

import com.ct.client.communication.response.model.JfyHisBillDataItem;

import java.util.List;

/**
 * Plain holder for one past bill. Fees are float and start at 0. billItems is null until set, and
 * the setter stores the given list itself without copying it.
 */
public class HisBillSummary {
	
	/**
	 * 总费用
	 */
	private float totalFee;
	
	/**
	 * 已缴费用
	 */
	private float paidFee;
	
	/**
	 * 欠费金额
	 */
	private float owedFee;
	
	/**
	 * 享受优惠金额
	 */
	private float discount;
	
	private String month = "";
	
	private String title = "";
	
	/**
	 * 账单条目明细
	 */
	private List<JfyHisBillDataItem> billItems;

	/**
	 * @return the totalFee
	 */
	public float getTotalFee() {
		return totalFee;
	}

	/**
	 * @param totalFee the totalFee to set
	 */
	public void setTotalFee(float totalFee) {
		this.totalFee = totalFee;
	}

	/**
	 * @return the paidFee
	 */
	public float getPaidFee() {
		return paidFee;
	}

	/**
	 * @param paidFee the paidFee to set
	 */
	public void setPaidFee(float paidFee) {
		this.paidFee = paidFee;
	}

	/**
	 * @return the owedFee
	 */
	public float getOwedFee() {
		return owedFee;
	}

	/**
	 * @param owedFee the owedFee to set
	 */
	public void setOwedFee(float owedFee) {
		this.owedFee = owedFee;
	}

	/**
	 * @return the discount
	 */
	public float getDiscount() {
		return discount;
	}

	/**
	 * @param discount the discount to set
	 */
	public void setDiscount(float discount) {
		this.discount = discount;
	}

	/**
	 * @return the billItems
	 */
	public List<JfyHisBillDataItem> getBillItems() {
		return billItems;
	}

	/**
	 * @param billItems the billItems to set
	 */
	public void setBillItems(List<JfyHisBillDataItem> billItems) {
		this.billItems = billItems;
	}
}
