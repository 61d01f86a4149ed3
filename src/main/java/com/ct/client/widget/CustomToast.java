/*
 * Builds toasts from a custom layout: the text goes into the layout's content view and the toast
 * is centred with no offset. The caller still has to call show().
 */
package com.ct.client.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;

/**
 * 自定义Toast显示格式
 * 
 *
 */
public class CustomToast extends Toast {
	/**
	 * Replaced by each createToast call, so it only ever refers to the latest toast built.
	 */
	private static Toast currentToast;
	
	public static Toast createToast(Context context, CharSequence text, int duration) {
		currentToast = new Toast(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View popupView = layoutInflater.inflate(R.layout.my_toast_c, null);
		((TextView)popupView.findViewById(R.id.tv_content)).setText(text);
		currentToast.setView(popupView);
		currentToast.setGravity(Gravity.CENTER, 0, 0);
		
		currentToast.setDuration(duration);
		return currentToast;
	}
	
	/**
	 * Delegates to createToast and does no extra work.
	 */
	public static Toast makeToast(Context context, CharSequence text, int duration) {
		return createToast(context, text, duration);
	}

	protected CustomToast() {
		super(null);
	}
}
