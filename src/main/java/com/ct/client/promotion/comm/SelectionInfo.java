package com.ct.client.promotion.comm;

import java.io.Serializable;

/**
 * 打开页面时携带的目标：value 为页面（Fragment类名或链接），payload 为页面数据，kind 为种类或请求码。
 * 经 Intent 传递，payload、extra 须可序列化。
 */
public class SelectionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String value;

	public Object payload;

	public int kind;

	public String className;

	public int requestCode;

	public Object extra;
}
