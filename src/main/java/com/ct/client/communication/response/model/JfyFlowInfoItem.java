/*
 * Holds an accumulated amount and a balance amount as strings that start as "".
 */
package com.ct.client.communication.response.model;

public class JfyFlowInfoItem {
	public String accAmount = "";
	public String balanceAmount = "";
}
