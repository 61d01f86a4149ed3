/*
 * Verifies the logged-in user with an SMS code before a bill-detail query. onCreate stops at the
 * login check, then reads the "type" extra and the stored phone number and binds the views; the
 * phone field shows that number but stays disabled. Tapping the code button sends a RandomV2Task
 * for that number. Tapping confirm runs submitVerification, which checks the number, the typed
 * code and the real-name flag before submitByType picks one of three detail tasks for today. Each
 * detail task carries the typed code and a callback built with this activity and that code.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.BillDetailCallTask;
import com.ct.client.communication.task.BillDetailNetTask;
import com.ct.client.communication.task.BillDetailSmsTask;
import com.ct.client.communication.task.RandomV2Task;
import com.ct.client.widget.TitleBar;
import com.ct.client.common.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AuthActivity extends MyActivity implements OnClickListener {

    Context context = this;

    private 
    TitleBar titleBar; 
    
    
    /**
     * Selects the query in submitByType: 0 runs queryCallRecord, 1 runs queryFlowRecord, and any
     * other value runs querySmsRecord. It stays 0 when the intent has no "type" extra.
     */
    private int authType = 0;

    private EditText randomCodeInput;
    Button getCodeButton;
    private LinearLayout confirmLayout;
    private EditText phoneInput;
    private String phoneNumber;
    TextView forgetResultMsg;
    TextView countdownText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish() keeps the layout and views from being set up for a user
        // who is not logged in.
        if (checkLogin() == false) {
            finish();
            return;
        } else {
            setContentView(R.layout.activity_auth);
            Intent intent = getIntent();
            authType = intent.getIntExtra("type", 0);
            // The number is read once here, and both click paths and submitVerification use this
            // copy rather than the text in phoneInput.
            phoneNumber = MyApplication.commManager.phoneNumber;
            bindViews();
        }
    }

     
    private void bindViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
        phoneInput = (EditText) findViewById(R.id.etphonenum);
        randomCodeInput = (EditText) findViewById(R.id.et_random_info_r);
    	getCodeButton = (Button) findViewById(R.id.bt_random_info_r);
        confirmLayout = (LinearLayout) findViewById(R.id.bt_confirm_r);
        forgetResultMsg = (TextView) findViewById(R.id.tv_forget_result_msg);
        countdownText = (TextView)findViewById(R.id.btnGetIDenCodetext);

        getCodeButton.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        
        if (phoneNumber != null && phoneNumber.length() > 0) {
        	phoneInput.setText(phoneNumber);
        }
        // The field is disabled even when no number was found, so the user cannot type a different
        // number here.
        phoneInput.setEnabled(false);
    }

    private void submitVerification() {
        InputUtil.hideKeyboard(this);

        // Only an 11-character number passes; anything else shows the phonenum_no_enough toast and
        // nothing is sent.
        if (phoneNumber.length() != 11) {
            showShortToast(getResources().getString(
                    R.string.phonenum_no_enough));
            return;
        }
        String random = randomCodeInput.getText().toString();
		if (StringUtils.isEmpty(random)){
			ToastUtil.makeText(this, "亲，别忘记填写验证码", Toast.LENGTH_LONG).show();
			return;
		}
        //如果没有实名认证，提示进行实名认证
        if(!MyApplication.commManager.realNameVerified){
        	// The dialog reports the missing real-name check for the stored number, and returning
        	// here means no detail task starts from this call.
        	showConfirmDialog(getString(R.string.btn_confirm), getString(R.string.zjd)
        			+ MyApplication.commManager.phoneNumber
        			+ getString(R.string.real_name_system_Bcontent),
        			null);
        	return;
        }
        submitByType(random);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_random_info_r:
			// Applies the same 11-character check as submitVerification before asking the server
			// for a code.
			String phonenumber = phoneNumber;
            if (phonenumber.length() != 11) {
                showShortToast(getResources().getString(R.string.phonenum_no_enough));
            } else {
                requestRandomCode(phonenumber);
            }
                break;

            case R.id.bt_confirm_r:
            submitVerification();
                break;




        }

    }
    
    
    
    private void requestRandomCode(String phonenum) {
        RandomV2Task task = new RandomV2Task(this);
        task.setPhoneNbr(phonenum);
        task.setShowLoading(true);
        // The callback is given this activity, and the task shows a loading indicator while it
        // runs.
        task.setCallback(new SmsCodeCallback(this));
        task.start();
    }


    private void submitByType(String random) {
        Date date = new Date();
        // Today's date becomes an eight-character yyyyMMdd string. It is used as both start and
        // end time, so each query covers a single day.
        SimpleDateFormat sdfFullTime = new SimpleDateFormat("yyyyMMdd");
        String startDate = sdfFullTime.format(date);

		// Each branch pairs the type with its own task and launch listener, and every listener
		// also gets the typed code.
		if (authType == 0) {
			queryCallRecord(startDate, random);
		} else if (authType == 1) {
			queryFlowRecord(startDate, random);
		} else {
			querySmsRecord(startDate, random);
		}
    }
    
    public void queryFlowRecord(String date, String random) {
        BillDetailCallTask task = new BillDetailCallTask(context);
        task.setShowLoading(true);
        task.setStartTime(date);
        task.setEndTime(date);
        task.setRandom(random);
        task.setCallback(new CallDetailLaunchListener(this, random));
        task.start();
    }
    
    public void querySmsRecord(String date, String random) {
        BillDetailSmsTask task = new BillDetailSmsTask(context);
        task.setShowLoading(true);
        task.setStartTime(date);
        task.setEndTime(date);
        task.setRandom(random);
        task.setCallback(new SmsDetailLaunchListener(this, random));
        task.start();
    }

    public void queryCallRecord(String date, String random) {
        BillDetailNetTask task = new BillDetailNetTask(context);
        task.setShowLoading(true);
        // Only this task gets setType("3"); the other two tasks receive just the dates, the code
        // and the callback.
        task.setType("3");
        task.setStartTime(date);
        task.setEndTime(date);
        task.setRandom(random);
        task.setCallback(new NetDetailLaunchListener(this, random));
        task.start();
    }

    
    /**
     * Runs a countdown on countdownText: each tick writes the whole seconds left, and when it ends
     * the count is hidden and getCodeButton is shown again.
     */
    class VerifyCodeTimer extends CountDownTimer {  
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {  
            super(millisInFuture, countDownInterval);   
        }  

        @Override  
        public void onFinish() {
        	countdownText.setVisibility(View.GONE);
        	getCodeButton.setVisibility(View.VISIBLE);
        }  

        @Override  
        public void onTick(long millisUntilFinished) {  
        	// Integer division drops the fraction, so 59999 ms left shows as 59.
        	countdownText.setText(millisUntilFinished/1000+"");
        }  
     }  


}
