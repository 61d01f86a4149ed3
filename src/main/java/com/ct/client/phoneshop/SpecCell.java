/*
 * Holds one selectable option cell: type "pic" or "text", label, selected flag "true", picture
 * URL, and a tag buildSpecViews fills with the spec item.
 */
package com.ct.client.phoneshop;

public class SpecCell {
	public String type;
	public String value = "";
	public String selected;
	public Object tag;
	public String picUrl;
	
	public Object getTag() {
		return tag;
	}
	public void setTag(Object tag) {
		this.tag = tag;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSelected() {
		return selected;
	}
	public void setSelected(String selected) {
		this.selected = selected;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
