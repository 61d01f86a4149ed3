/*
 * Shows the login form, first clearing the cached user object and banner data so nothing from an
 * earlier session stays in memory. The phone and code fields are pre-filled from private shared
 * preferences. Two buttons are wired to separate listener objects built with this activity.
 * Pressing Back here exits the whole app instead of returning to the previous screen.
 */
package com.ct.client.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ct.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.util.PrefKeys;
import com.ct.client.tracking.PageId;
import com.ct.client.view.AdImageLayout;
import com.mellerex.core.app.AppExitManager;

public class LoginActivity extends BaseActivity {
	EditText phoneEdit;
	EditText codeEdit;
	String savedPhone; // phone
	String savedCode; // code

	CheckBox rememberBox;
	private Button loginButton;

	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loginview);
		setPage(R.layout.loginview, PageId.LoginActivity);

		//未登陆清除所有userbean
		PrefKeys.userBean = null;
		//清除banner数据
		AdImageLayout.images = null;
		AdImageLayout.adList = null;
		AdImageLayout.adInfo = null;
		
		// The editor is created once and kept in a field, so other objects that receive this
		// activity can write to the same preference file.
		prefs = this.getSharedPreferences(PrefKeys.prefsName, MODE_PRIVATE);
		prefsEditor = prefs.edit();

		phoneEdit = (EditText) findViewById(R.id.phoneid);
		// Brings up a phone-number keypad.
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		loginButton = (Button) findViewById(R.id.login_button);
		// With the default "", first use or cleared prefs leave both fields empty.
		savedPhone = prefs.getString(PrefKeys.phoneKey, "");
		savedCode = prefs.getString(PrefKeys.codeKey, "");
		phoneEdit.setText(savedPhone);
		codeEdit.setText(savedCode);

		rememberBox = (CheckBox) findViewById(R.id.check_box);

		phoneEdit.setFocusable(true);
		// Focus goes to the phone field, so the phone keypad set above is what appears first.
		phoneEdit.requestFocus();

		loginButton.setOnClickListener(new LoginClickListener(this));

		Button loginButton_2 = (Button) findViewById(R.id.login_button_2);
		loginButton_2.setOnClickListener(new LoginButtonTwoClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back runs both exit helpers and returns true, so the default finish-on-back does not
		// also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppExitManager.onExit();
			MyApplication.exitApp();
			result = true;

		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false stops the options menu from opening on this screen.
		return false;
	}
}
