/*
 * An AlertDialog built with a theme the caller chooses. Its onCreate adds nothing and only passes
 * the saved state up.
 */
package com.ct.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 定制AlertDialog的主题
 * 
 *
 */
public class CustomAlertDialog extends AlertDialog {

	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
