/*
 * Chrome client for the product detail widget. DetailChromeClient is an inner class, so it is
 * constructed through ref.super with the enclosing widget instance.
 */
package com.ct.client.promotion.comm;

import android.content.Context;

class ProductWebViewHelper extends WidgetProductDetailWebview.DetailChromeClient{
	final WidgetProductDetailWebview webview;

	ProductWebViewHelper(WidgetProductDetailWebview ref, Context context) {
		ref.super(context);
		webview = ref;
	}
}
