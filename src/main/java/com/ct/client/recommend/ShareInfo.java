/*
 * Plain mutable holder for one share entry's text, links, image and flags.
 */
package com.ct.client.recommend;

public class ShareInfo {
	public boolean enabled = false;
	public boolean selected = false;
	public String title;
	public String subtitle = "";
	public String text;
	public String imageUrl;
	public String linkUrl;
	public String extra = null;
}
