package com.ct.client.data.model;

import java.io.Serializable;

/**
 * An installed app or a backed-up package, with its check state in the backup list.
 */
public class AppItem implements Serializable {
	public String name;
	public String packageName;
	public String path;
	public transient android.graphics.drawable.Drawable icon;
	public boolean checked;
}
