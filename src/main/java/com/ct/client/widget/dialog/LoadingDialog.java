/*
 * A subclass in the dialog package that only passes the context to the parent constructor.
 */
package com.ct.client.widget.dialog;

import android.content.Context;

/**
 * 同 {@link com.ct.client.widget.LoadingDialog}。
 */
public class LoadingDialog extends com.ct.client.widget.LoadingDialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
