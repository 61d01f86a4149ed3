/*
 * Web chrome client bound to a sign-in activity, which also serves as the enclosing instance its
 * inner superclass needs.
 */
package com.ct.client.myinfo;

import android.content.Context;

class SignInInnerView extends MySignInActivity.CustomWebChromeClient {
	final MySignInActivity activity;
	SignInInnerView(MySignInActivity signInActivity, Context context){
		signInActivity.super(context);
		this.activity = signInActivity;
	}
}
