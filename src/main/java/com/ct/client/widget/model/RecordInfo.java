/*
 * Plain holder for an integer id and a text label, with getters and setters.
 */
package com.ct.client.widget.model;

public class RecordInfo {
	private int id;
	private String label;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
