/*
 * Builds toasts with the app's custom look and shows them. Every path reaches makeText, which gets
 * the Toast from CustomToast.createToast. The show methods display it at once with LENGTH_SHORT,
 * showLongToast uses LENGTH_LONG, and makeTextWithGravity first moves the toast to the given
 * gravity. showFailure turns a request result into text: a Response shows its ResultDesc, null
 * shows the network_no_connect string, and any other object shows its String.valueOf. makeToast,
 * showToast and showErrorToast only forward to those methods.
 */
package com.ct.client.common.util;

import android.content.Context;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.Response;
import com.ct.client.widget.CustomToast;

/**
 * Toast消息提示 (应用自定义样式)
 */
public class ToastUtil {

	/** 生成提示, 由调用者show() */
	public static Toast makeText(Context context, CharSequence text, int duration) {
		return CustomToast.createToast(context, text, duration);
	}

	public static Toast makeToast(Context context, CharSequence text, int duration) {
		return makeText(context, text, duration);
	}

	public static Toast makeTextWithGravity(Context context, CharSequence text, int gravity, int duration) {
		Toast toast = makeText(context, text, duration);
		toast.setGravity(gravity, 0, 0);
		return toast;
	}

	public static void show(Context context, CharSequence text) {
		makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, CharSequence text, int gravity) {
		makeTextWithGravity(context, text, gravity, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showToast(Context context, CharSequence text, int gravity) {
		show(context, text, gravity);
	}

	public static void showLongToast(Context context, CharSequence text) {
		makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/** 请求结果提示: 响应提示其ResultDesc, 无响应时提示网络连接失败 */
	public static void showFailure(Context context, Object response) {
		if (response instanceof Response) {
			show(context, ((Response) response).getResultDesc());
		} else if (response == null) {
			show(context, context.getString(R.string.network_no_connect));
		} else {
			show(context, String.valueOf(response));
		}
	}

	/**
	 * A String or other CharSequence argument binds to show(Context, CharSequence) at compile
	 * time. So this overload, like showToast(Context, Object), only gets values whose static type
	 * is not a CharSequence.
	 */
	public static void show(Context context, Object response) {
		showFailure(context, response);
	}

	public static void showToast(Context context, Object response) {
		showFailure(context, response);
	}

	public static void showErrorToast(Context context, Object response) {
		showFailure(context, response);
	}
}
