/*
 * Plain bean for one remembered login: number, password, last login time and two flags, with one
 * getter and one setter per field and no checks on any value.
 */
package com.ct.client.common.model;

/**
 * 登录成功过的帐号记录（LoginUtils以Json保存）
 */
public class AccountInfo {
	private String phoneNum;
	private String password;
	/**
	 * Stored as a long, and 0 until setTime is called, like every other primitive field here.
	 */
	private long time;//最近登录时间
	private boolean encrypted;//password是否已加密
	private boolean differentNetWork;//异网(翼帐号)登录

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public boolean isDifferentNetWork() {
		return differentNetWork;
	}

	public void setDifferentNetWork(boolean differentNetWork) {
		this.differentNetWork = differentNetWork;
	}
}
