/*
 * Total and available amounts as strings, both starting empty.
 */
package com.ct.client.communication.response.model;

public class HgoYyLlDxBaseInfoItem {
	public String accAmount = "";// 总额度
	public String balanceAmount = "";// 可用额度
}
