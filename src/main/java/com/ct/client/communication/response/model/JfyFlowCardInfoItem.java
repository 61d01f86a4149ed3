/*
 * Holds one Jfy flow card's name, type, charge and balance amounts, charge time and end time, all
 * as strings that start as "".
 */
package com.ct.client.communication.response.model;

public class JfyFlowCardInfoItem {
	public String flowName = "";
	public String flowType = "";
	public String flowChargeAmount = "";
	public String flowBalanceAmount = "";
	public String flowChargeTime = "";
	public String flowEndTime = "";
}
