/*
 * Holds one named detail row of current-month, last-month-unused and current-used flow values,
 * kept as strings that start as "".
 */
package com.ct.client.communication.response.model;

public class JfyFlowInfo2DetailItem {
	public String name = "";
	public String currentMonthFlow = "";
	public String lastMonthUnusedFlow = "";
	public String currentUsedFlow = "";
}
