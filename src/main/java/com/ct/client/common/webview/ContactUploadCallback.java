/*
 * Passes the result of a contact upload to the page by calling its uploadContactCB JavaScript
 * function, through the interface's WebView, with a status code and a message.
 */
package com.ct.client.common.webview;

import android.text.TextUtils;

import com.ct.client.communication.response.AddressBookUpLoadResponse;
import com.ct.client.communication.task.ResultCallback;

class ContactUploadCallback implements ResultCallback {

	final JavaScriptInterface jsInterface;

	ContactUploadCallback(JavaScriptInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void onSuccess(Object result) {
		AddressBookUpLoadResponse response = (AddressBookUpLoadResponse)result;
		if (null != response) {
			// Result code "3" is passed on as status '3' with a no-contacts message; every other
			// non-null response counts as success with status '1'.
			if (TextUtils.equals(response.getResultCode(), "3")) {
				jsInterface.mWebView.loadUrl("javascript:uploadContactCB('3','手机无联系人')");
			} else {
				jsInterface.mWebView.loadUrl("javascript:uploadContactCB('1','上传成功')");
			}
		} else {
			jsInterface.mWebView.loadUrl("javascript:uploadContactCB('0','上传失败')");
		}
	}

	@Override
	public void onFailure(Object result) {
		jsInterface.mWebView.loadUrl("javascript:uploadContactCB('0','上传失败')");
	}
}
