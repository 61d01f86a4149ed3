/*
 * Shows the sign-in guide description in a popup when clicked. The description given at
 * construction is loaded through loadDetailHtml into a freshly inflated dialog layout, which
 * becomes the popup body, and the click is then tracked under category 3.
 */
package com.ct.client.myinfo;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.TrackingHelper;
import com.ct.client.widget.PopupDialog;

/**
 * 签到宝典说明点击监听
 *
 */
class SignInBookDescriptionClickListener implements View.OnClickListener {

	final MySignInActivity activity;
	final String description;
	SignInBookDescriptionClickListener(MySignInActivity signInActivity, String description){
		this.activity = signInActivity;
		this.description = description;
	}
	@Override
	public void onClick(View v) {
		PopupDialog dialog = new PopupDialog(activity.context);
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_signinbook_description, null);
		activity.loadDetailHtml(view, description);
		dialog.addBodyView(view);
		dialog.show();

		TrackingHelper.trackPropBtnClick("签到宝典", 3);
	}
}
