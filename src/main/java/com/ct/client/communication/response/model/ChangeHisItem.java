/*
 * Holds one package-change history row as strings; Type and Status carry small numeric codes
 * explained beside them.
 */
package com.ct.client.communication.response.model;

public class ChangeHisItem {
	public String ComboName = "";
	public String Voice = "";
	public String Sms = "";
	public String Flow = "";
	public String Type = "";// 0赠送,1直接替换,2延迟替换
	public String GivenNumber = "";
	public String Status = "";// 0未生效,1已生效,2等待生效
	public String OpTime = "";
}
