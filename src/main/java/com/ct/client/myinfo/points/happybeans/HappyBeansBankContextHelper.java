/*
 * Subclasses the activity's inner CustomChromeClient; the qualified super call supplies the
 * enclosing activity instance it needs.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;

class HappyBeansBankContextHelper extends HappyBeansBankActivity.CustomChromeClient {
	final HappyBeansBankActivity activity;

	HappyBeansBankContextHelper(HappyBeansBankActivity outerClass, Context context) {
		outerClass.super(context);
		activity = outerClass;
	}
	
}
