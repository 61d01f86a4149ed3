/*
 * Provides the phone-number home-location query screen. When the button is clicked, the handler
 * hides the keyboard, clears focus and trims the typed number. It rejects empty or short input
 * with a toast. Otherwise it starts a LocationInfoTask whose LocationQueryCallback opens the
 * result page or shows the service's error text.
 */
package com.ct.client.support;

import android.widget.Toast;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.LocationInfoTask;
import com.ct.client.widget.CustomToast;

/**
 * 归属地查询
 */
public class LocationActivity extends MyActivity implements View.OnClickListener {
	private LinearLayout locationButton;
	private EditText phoneInput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//定义标题为不可用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_support_location);
		
		locationButton = (LinearLayout) findViewById(R.id.bt_location);
		phoneInput = (EditText) findViewById(R.id.et_phone_num);
		
		locationButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_location:
			Toolkits.hideKeyboard(this);
			phoneInput.clearFocus();
			String phonenum = phoneInput.getText().toString().trim();

			// Validation runs only on length. An empty entry gets a reminder, and 1 to 10
			// characters get the not-enough-digits string. Any length of 11 or more goes on to the
			// query.
			if (phonenum.length() == 0) {
				Toast toast = CustomToast.createToast(this, "亲，别忘记填写手机号码", 1);
				toast.show();
			} else if (phonenum.length() < 11) {
				Toast toast = CustomToast.createToast(this, getResources().getString(R.string.phonenum_no_enough), 
						1);
				toast.show();
			} else {
				queryLocation(phonenum);
			}
			break;
	
		default:
			break;
		}
	}
	
	private void queryLocation(String phonenum) {
		// The typed number is passed to both the task and the callback. The task sends it to the
		// service, and the callback forwards it to the result page, which repeats it in its
		// heading.
		LocationInfoTask locationTask = new LocationInfoTask(this);
		locationTask.setPhoneNbr(phonenum);
		locationTask.setShowDialog(true);
		locationTask.setResultListener(new LocationQueryCallback(this, phonenum));
		// The empty array reflects that the task's inputs are all set through setters before
		// execution.
		locationTask.execute(new String[0]);
	}
}
