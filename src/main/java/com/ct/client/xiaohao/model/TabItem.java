/*
 * Plain value holder for one tab; the constructor sets all three public, mutable fields.
 */
package com.ct.client.xiaohao.model;

/**
 * 小号主页的一个标签页：标题、页面Fragment的类名，以及该页标题栏Fragment的tag。
 */
public class TabItem {
	public String title;
	public String className;
	public String tag;

	public TabItem(String title, String className, String tag) {
		this.title = title;
		this.className = className;
		this.tag = tag;
	}
}
