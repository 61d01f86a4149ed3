package com.ct.client.data.model;

import java.io.Serializable;

/**
 * An app offered in the app lists.
 */
public class AppInfo implements Serializable {
	public String name;
	public String title;
	public String version;
	public String description;
	public String rating;
	public String iconUrl;
	public String downloadUrl;
}
