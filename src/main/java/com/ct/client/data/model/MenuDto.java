package com.ct.client.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Entries of a menu or notice list (Entry items).
 */
public class MenuDto implements Serializable {
	public ArrayList<Entry> items = new ArrayList<Entry>();

	/** One entry: its title, and the app package and page address it opens. */
	public static class Entry implements Serializable {
		public String title;
		public String packageName;
		public String url;
	}
}
