package com.ct.client.data.model;

import java.util.ArrayList;

/**
 * A detail page: sections of items, a flat item list or one item, with its texts.
 */
public class DetailInfo extends BaseResult {
	public String title;
	public String header;
	public String summary;
	public String footnote;
	public String footer;
	public String description;
	public ArrayList sections;
	public ArrayList items;
	public InfoItem item;
}
