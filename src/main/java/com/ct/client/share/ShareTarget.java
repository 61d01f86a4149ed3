/*
 * Plain holder for one share destination. The package and activity name build the launching
 * intent, and the label and icon are shown in the picker.
 */
package com.ct.client.share;

import android.graphics.drawable.Drawable;

public class ShareTarget {
	String packageName;
	String className;
	String label;
	Drawable icon;

	/**
	 * Selects what ShareHelper.share attaches: the image stream and text together, the image only,
	 * or the text only.
	 */
	public static enum ShareType { BOTH, ONLY_IMG, ONLY_TEXT };

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
