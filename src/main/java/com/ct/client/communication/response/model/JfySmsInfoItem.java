/*
 * A named balance with its total and remaining amounts, all kept as strings that start empty.
 * Getters and setters pass values through with no parsing or checks.
 */
package com.ct.client.communication.response.model;

/**
 * 短信余额
 * 
 */
public class JfySmsInfoItem {
	private String amountName = "";// 余额名称
	private String accAmount = "";// 总额
	private String balanceAmount = "";// 总剩余

	public String getAmountName() {
		return amountName;
	}

	public void setAmountName(String amountName) {
		this.amountName = amountName;
	}

	public String getAccAmount() {
		return accAmount;
	}

	public void setAccAmount(String accAmount) {
		this.accAmount = accAmount;
	}

	public String getBalanceAmount() {
		return balanceAmount;
	}

	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

}
