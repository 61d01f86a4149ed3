/*
 * Provides a two-tab password screen for the logged-in phone number. One tab changes the password
 * using the old password, and the other resets it without one. Both tabs need a temporary code
 * that the user requests through GetRandomInfoTask. Each confirm button checks its fields in a
 * fixed order and stops at the first problem with a toast. When all checks pass, it starts
 * ModifyPswInfoTask or ResetPswInfoTask. Every task is sent for the mobile account type, shows a
 * dialog, and reports to its own finish listener. The phone number is read once at creation and
 * then shared by all three requests.
 */
package com.ct.client.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyTabActivity;
import com.ct.client.common.CommonUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.GetRandomInfoTask;
import com.ct.client.communication.task.ModifyPswInfoTask;
import com.ct.client.communication.task.ResetPswInfoTask;

/**
 * 密码管理页面
 */
public class PwdManageActivity extends MyTabActivity implements OnClickListener {
	Context context = this;
	private TabHost tabHost;

	private Button randomInfoModifyButton;
	private Button confirmModifyButton;
	private Button resetModifyButton;

	private Button randomInfoResetButton;
	private Button confirmResetButton;
	private Button resetResetButton;

	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText newPwdConfirmEdit;
	private EditText randomInfoModifyEdit;

	private EditText newPwdResetEdit;
	private EditText newPwdConfirmResetEdit;
	private EditText randomInfoResetEdit;

	private String phoneNumber;	//用户手机号码

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_support_pwd_manage);

		// finish() does not return, so the tab and button setup below still runs before the
		// activity closes.
		if (!MyApplication.commManager.isLoginYet()) {
			Toast.makeText(context,R.string.error_not_login, Toast.LENGTH_SHORT).show();
			finish();
		}

		initTabs();

		this.randomInfoModifyButton = (Button) findViewById(R.id.bt_random_info_m);
		this.confirmModifyButton = (Button) findViewById(R.id.bt_confirm_m);
		this.resetModifyButton = (Button) findViewById(R.id.bt_reset_m);
		this.randomInfoResetButton = (Button) findViewById(R.id.bt_random_info_r);
		this.confirmResetButton = (Button) findViewById(R.id.bt_confirm_r);
		this.resetResetButton = (Button) findViewById(R.id.bt_reset_r);

		this.oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd_m);
		this.newPwdEdit = (EditText) findViewById(R.id.et_new_pwd_m);
		this.newPwdConfirmEdit = (EditText) findViewById(R.id.et_new_pwd_cfm_m);
		this.randomInfoModifyEdit = (EditText) findViewById(R.id.et_random_info_m);
		this.newPwdResetEdit = (EditText) findViewById(R.id.et_new_pwd_r);
		this.newPwdConfirmResetEdit = (EditText) findViewById(R.id.et_new_pwd_cfm_r);
		this.randomInfoResetEdit = (EditText) findViewById(R.id.et_random_info_r);

		this.randomInfoModifyButton.setOnClickListener(this);
		this.confirmModifyButton.setOnClickListener(this);
		this.resetModifyButton.setOnClickListener(this);
		this.randomInfoResetButton.setOnClickListener(this);
		this.confirmResetButton.setOnClickListener(this);
		this.resetResetButton.setOnClickListener(this);
		// The number is copied once here, so later changes to commManager.phoneNumber are not seen
		// by requests made from this screen.
		phoneNumber = MyApplication.commManager.phoneNumber;
	}

	private void initTabs() {
		tabHost = getTabHost();
		addModifyTab();
		addResetTab();
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabid) {

			}

		});
	}

	private void addModifyTab() {

		final View layout = LayoutInflater.from(this).inflate(
				R.layout.itemtablayout_pwd_modify, null);
		TabSpec pinSpec = tabHost.newTabSpec("").setIndicator(layout)
				.setContent(R.id.tab_modify_pwd);
		tabHost.addTab(pinSpec);
	}

	private void addResetTab() {

		final View layout = LayoutInflater.from(this).inflate(
				R.layout.itemtablayout_pwd_reset, null);
		TabSpec pinSpec = tabHost.newTabSpec("").setIndicator(layout)
				.setContent(R.id.tab_reset_pwd);
		tabHost.addTab(pinSpec);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both temporary-code buttons send the same request for the same number; only the tab
			// they sit on differs.
			case R.id.bt_random_info_m:
				requestRandomCode(this.phoneNumber);
				break;

			case R.id.bt_confirm_m:
				CommonUtils.hideKeyboard(this);
				this.oldPwdEdit.clearFocus();
				this.newPwdEdit.clearFocus();
				this.newPwdConfirmEdit.clearFocus();
				this.randomInfoModifyEdit.clearFocus();
				// Password fields are not trimmed, unlike the area-code search, so leading or
				// trailing spaces are kept and sent.
				String oldPwd = this.oldPwdEdit.getText().toString();
				if (oldPwd.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写旧密码", Toast.LENGTH_LONG).show();
					return;
				}
				String newPwd = this.newPwdEdit.getText().toString();
				if (newPwd.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写新密码", Toast.LENGTH_LONG).show();
					return;
				}
				String confirmPwd = this.newPwdConfirmEdit.getText().toString();
				if (confirmPwd.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写确认新密码", Toast.LENGTH_LONG).show();
					return;
				}
				// The comparison is exact, so "abc" and "abc " count as different and the request
				// is not sent.
				if(!newPwd.equals(confirmPwd)){
					Toast.makeText(this, "新密码和确认密码不一致", Toast.LENGTH_LONG).show();
					return;
				}
				// The temporary code is checked last, so a user who has not fetched it yet only
				// learns that after the password checks pass.
				String randomInfo = this.randomInfoModifyEdit.getText().toString();
				if (randomInfo.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写临时密码", Toast.LENGTH_LONG).show();
					return;
				}
				//提交密码验证
				modifyPassword(this.phoneNumber, newPwd, oldPwd, randomInfo);
				break;

			// Clears only the modify tab's four fields; the reset tab is left untouched.
			case R.id.bt_reset_m:
				this.oldPwdEdit.setText("");
				this.newPwdEdit.setText("");
				this.newPwdConfirmEdit.setText("");
				this.randomInfoModifyEdit.setText("");
				break;

			case R.id.bt_random_info_r:
				requestRandomCode(this.phoneNumber);
				break;

			case R.id.bt_confirm_r:
				CommonUtils.hideKeyboard(this);
				this.newPwdResetEdit.clearFocus();
				this.newPwdConfirmResetEdit.clearFocus();
				this.randomInfoResetEdit.clearFocus();
				// The reset path has no old-password check; it relies only on the new password
				// pair and the temporary code.
				String newReset = this.newPwdResetEdit.getText().toString();
				if (newReset.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写新密码", Toast.LENGTH_LONG).show();
					return;
				}
				String confirmReset = this.newPwdConfirmResetEdit.getText()
						.toString();
				if (confirmReset.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写确认新密码", Toast.LENGTH_LONG)
							.show();
					return;
				}
				if(!newReset.equals(confirmReset)){
					Toast.makeText(this, "新密码和确认密码不一致", Toast.LENGTH_LONG).show();
					return;
				}
				String resetInfo = this.randomInfoResetEdit.getText().toString();
				if (resetInfo.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写临时密码", Toast.LENGTH_LONG).show();
					return;
				}
				//提交密码重置
				resetPassword(this.phoneNumber, newReset, resetInfo);
				break;

			case R.id.bt_reset_r:
				this.newPwdResetEdit.setText("");
				this.newPwdConfirmResetEdit.setText("");
				this.randomInfoResetEdit.setText("");
				break;
		}

	}

	/**
	 * 重置密码
	 *
	 * @param phone
	 * @param password
	 * @param randomCode
	 */
	private void resetPassword(String phone, String password, String randomCode) {
		// Builds the same request as modifyPassword except for the old password, with the product
		// password as its type.
		ResetPswInfoTask mResetPswTask = new ResetPswInfoTask(this);
		mResetPswTask.setPhoneNbr(phone);
		mResetPswTask.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE);
		mResetPswTask.setNewPassword(password);
		mResetPswTask.setRandomCode(randomCode);
		mResetPswTask.setPasswordType(CardAndRegionConfig.PasswordType.PRODUCT_PASSWD);
		mResetPswTask.setShowDialog(true);

		mResetPswTask.setOnTaskFinished(new ResetPasswordFinishedListener(this));
		mResetPswTask.execute();
	}

	/**
	 * 修改密码
	 *
	 * @param phone
	 * @param password
	 * @param oldPassword
	 * @param randomCode
	 */
	private void modifyPassword(String phone, String password, String oldPassword, String randomCode) {
		ModifyPswInfoTask mModifyPswTask = new ModifyPswInfoTask(this);
		mModifyPswTask.setPhoneNbr(phone);
		mModifyPswTask.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE);
		mModifyPswTask.setNewPassword(password);
		mModifyPswTask.setRandomCode(randomCode);
		mModifyPswTask.setPasswordType(CardAndRegionConfig.PasswordType.PRODUCT_PASSWD);
		mModifyPswTask.setOldPassword(oldPassword);
		mModifyPswTask.setShowDialog(true);
		// The listener is set before execute() so the result always has a handler.
		mModifyPswTask.setOnTaskFinished(new ModifyPasswordFinishedListener(this));
		mModifyPswTask.execute();
	}

	/**
	 * 获取临时密码
	 *
	 * @param phone
	 */
	private void requestRandomCode(String phone) {
		// The returned code is not filled in here; the user types it into the temporary-code field
		// of either tab.
		GetRandomInfoTask mGetRandomInfoTask = new GetRandomInfoTask(this);
		mGetRandomInfoTask.setPhoneNbr(phone);
		mGetRandomInfoTask.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE);
		mGetRandomInfoTask.setShowDialog(true);
		mGetRandomInfoTask.setOnTaskFinished(new RandomCodeFinishedListener(this));
		mGetRandomInfoTask.execute();
	}
}
