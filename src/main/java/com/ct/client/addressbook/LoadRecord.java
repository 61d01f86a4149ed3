package com.ct.client.addressbook;

/**
 * 终端同步历史记录
 */
public class LoadRecord {
	/**
	 * 操作时间
	 */
	public String time;
	/**
	 * 操作类型
	 */
	public int type;
	/**
	 * 成功同步数
	 */
	public int num;
	/**
	 * 操作前已有的条数
	 */
	public int numBefore;
}
