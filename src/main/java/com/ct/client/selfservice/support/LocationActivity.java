/*
 * Collects a phone number, checks it, and starts a lookup of where that number is registered. A
 * LocationQueryCallback then either opens the result screen or shows the server's message.
 */
package com.ct.client.selfservice.support;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.task.LocationByPhoneTask;
import com.ct.client.common.util.ToastUtil;

public class LocationActivity extends MyActivity implements View.OnClickListener {

	private LinearLayout locationButton;
	private EditText phoneInput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		setContentView(R.layout.activity_support_location);
		locationButton = (LinearLayout)findViewById(R.id.bt_location);
		phoneInput = (EditText)findViewById(R.id.et_phone_num);
		
		locationButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_location:
			
			// The keyboard is hidden and focus is cleared on every tap, whether or not the input
			// passes the checks below.
			InputUtil.hideKeyboard(this);
			phoneInput.clearFocus();
			
			String phoneNum = phoneInput.getText().toString().trim();
			
			// An empty input and an input shorter than 11 characters each get their own long toast
			// and stop here. Only input of at least 11 characters reaches queryLocation.
			if (phoneNum.length() == 0) {
				ToastUtil.makeText(this, "亲，别忘记填写手机号码", Toast.LENGTH_LONG).show();
				break;
			}
			else if (phoneNum.length() < 11) {	
				ToastUtil.makeText(this, getResources().getString(R.string.phonenum_no_enough), Toast.LENGTH_LONG).show();
				break;
			}
			
			queryLocation(phoneNum);
			break;
		}
	}
	
	/**
	 * Runs the lookup task with a loading indicator. The callback keeps the typed number so that
	 * the result screen can show it again.
	 */
	private void queryLocation(String phoneNum) {
        LocationByPhoneTask task = new LocationByPhoneTask(this);
        task.setPhoneNbr(phoneNum);
        task.setShowLoading(true);
        task.setCallback(new LocationQueryCallback(this, phoneNum));
        task.start();
    }
}
