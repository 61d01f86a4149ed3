/*
 * Plain record of four public strings: code, key, alias and userName.
 */
package com.ct.client.xiaohao.model;

public class XhInfo {

	public String code;
	public String key;
	public String alias;
	public String userName;
	
}
