package com.ct.client.data.model;

import java.io.Serializable;

/**
 * One detail row: label (name), value and unit (suffix), and a note.
 */
public class InfoItem implements Serializable {
	public String label;
	public String value;
	public String unit;
	public String note;
	public String name;
	public String suffix;
}
