/*
 * Four string codes for a line's blocking settings, each defaulting to empty.
 */
package com.ct.client.communication.response.model;

public class CreateOrderJGItemBlockInfo {

	public String optCodes = "";// ServOpCode连接符
	public String smsCode = "";// 短信封锁
	public String flowCode = "";//流量封锁
	public String voiceCode = "";//语音封锁

}
