/*
 * Handles the order confirm button. While the verification-code row is visible, it refuses an
 * empty code with a toast. It then submits the order straight away for real-name verified users.
 * Other users first see a dialog whose callback submits the same order.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.widget.PopupDialog;

//确认按钮点击监听器
class ConfirmClickListener implements View.OnClickListener{
	final LtePackageFragment parent;
	final LinearLayout layout;
	final TextView codeView;
	final PopupDialog dialog;
	ConfirmClickListener(LtePackageFragment parent, LinearLayout layout, TextView codeView, PopupDialog dialog){
		this.parent = parent;
		this.layout = layout;
		this.codeView = codeView;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The code check runs only while the layout is shown, so a hidden row lets an empty code
		// through to submission.
		if(layout.getVisibility() == View.VISIBLE){
			if(StringUtils.isEmpty(codeView.getText().toString())){//不能为空验证
				parent.showToast("请输入验证码！");
				return;
			}
		}
		
	    
		// Reads the shared user info on MyApplication. Both branches end in submitOrder with the
		// same codeView and dialog, and the unverified branch reaches it through
		// ConfirmDialogCallback.
		if(!MyApplication.userInfo.realNameVerified){
			parent.showDialogWithCallback(parent.getString(R.string.btn_confirm), parent.getString(R.string.zjd) + MyApplication.userInfo.phoneNumber + parent.getString(R.string.real_name_system_Acontent), new ConfirmDialogCallback(this));
		}else{
			parent.submitOrder(codeView, dialog);
		}
	}
}
