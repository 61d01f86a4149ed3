/*
 * Builds a three-tab screen for paying for data traffic by bank card: topping up the signed-in
 * number, topping up another number, or buying a flow card. onCreate builds the tabs through
 * initTabs, binds the buttons, phone fields and fee radio groups, and reads the signed-in number
 * from the shared MyApplication.userInfo. onClick routes each button. The two top-up buttons turn
 * the checked fee label into a whole-yuan string with parseFeeAmount and hand it to
 * BankCardPaidTask with the FLOW charge type. The buy button maps the checked radio button to a
 * fixed sales product id for BuyCardTask, and each task reports back to a listener object that
 * receives this activity.
 */
package com.ct.client.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.CommonUtils;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyTabActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.BankCardPaidTask;
import com.ct.client.communication.task.BuyCardTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankPaidFlowActivity extends MyTabActivity implements View.OnClickListener {
	
	/*充值手机号*/
	private String userPhone;
	private Button ownButton;
	private Button otherButton;
	private Button buyCardButton;
	private EditText phoneEdit;
	private EditText confirmPhoneEdit;
	/*当前tab*/
	private TabHost tabHost;
	private RadioGroup ownFeeGroup;
	private RadioGroup otherFeeGroup;
	private RadioGroup buyCardFeeGroup;
	/**
	 * Overwritten on every button press with the amount parsed from the checked fee label, then
	 * passed unchanged as a string to the payment task.
	 */
	private String feeAmount;
	/**
	 * Alias of this activity, used when showing toasts.
	 */
	Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bankcard_flow_pay);
		initTabs();
		this.ownButton = (Button) this.findViewById(R.id.bt_recharge_own);
		this.otherButton = (Button) this.findViewById(R.id.bt_recharge_other);
		this.buyCardButton = (Button) this.findViewById(R.id.bt_recharge_buycard);
		this.phoneEdit = (EditText) this.findViewById(R.id.et_phone_number_one);
		this.confirmPhoneEdit = (EditText)findViewById(R.id.et_phone_number_two);
		ownFeeGroup = (RadioGroup)findViewById(R.id.fee_group1);
		otherFeeGroup = (RadioGroup)findViewById(R.id.fee_group2);
		buyCardFeeGroup = (RadioGroup)findViewById(R.id.fee_group3);
		this.ownButton.setOnClickListener(this);
		this.otherButton.setOnClickListener(this);
		this.buyCardButton.setOnClickListener(this);
		// Read once here, so the own-number and buy-card paths use the number known when the
		// screen was created, not one set later.
		userPhone = MyApplication.userInfo.phoneNumber;	
	}
	

	private void initTabs() {
		tabHost = getTabHost();
		addOwnTab();
		addOtherTab();
		addBuyCardTab();
		// The change listener is attached after the first tab is selected, so that initial
		// selection never reaches it.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new BankPaidFlowTabChangeListener(this));
	}
	
	/*自己充值tab*/
	private void addOwnTab() {
		View ownView = LayoutInflater.from(this).inflate(R.layout.itemtablayout_prepaid_card_own, null);		
		// The indicator is a custom inflated view, and the tab body is an existing view in the
		// activity layout rather than a separate activity.
		TabSpec tab = tabHost.newTabSpec("own").setIndicator(ownView);
		tab = tab.setContent(R.id.tab_prepaid_card_own);
		tabHost.addTab(tab);
	}

	/*给别人充值tab*/
	private void addOtherTab() {
		View otherView = LayoutInflater.from(this).inflate(R.layout.itemtablayout_prepaid_card_other, null);
		TabSpec otherTab = tabHost.newTabSpec("other").setIndicator(otherView);
		otherTab = otherTab.setContent(R.id.tab_prepaid_card_other);
		tabHost.addTab(otherTab);
	}
	
	/*购买流量卡*/
	private void addBuyCardTab() {
		View buyCardView = LayoutInflater.from(this).inflate(R.layout.itemtablayout_prepaid_card_buyflowcard, null);		
		TabSpec tab = tabHost.newTabSpec("buycard").setIndicator(buyCardView);
		tab = tab.setContent(R.id.tab_prepaid_card_buycard);
		tabHost.addTab(tab);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_recharge_own:
			// Own-number top-up is refused with a toast unless a user is signed in, because it
			// charges userPhone.
			if (!MyApplication.userInfo.isLoginYet()) {
				Toast.makeText(context, R.string.error_not_login, Toast.LENGTH_SHORT).show();
				return;
			}
			// The fee is taken from the label text of the checked button, for example a label
			// "50元" gives "50".
			feeAmount = parseFeeAmount(((RadioButton)findViewById(ownFeeGroup.getCheckedRadioButtonId())).getText().toString());
			startBankCardPayment(userPhone, feeAmount);
			break;
		case R.id.bt_recharge_other: {
			CommonUtils.hideSoftInput(this);
			String phone =phoneEdit.getText().toString();
			// Only the length is checked, so any 11 characters pass this step.
			if(phone.length() != 11){
				Toast.makeText(this, "手机号码是11位哦，请检查", Toast.LENGTH_LONG).show();
				return;
			}		
			// The confirmation field must match exactly, character for character, before any
			// payment starts.
			if(!phone.equals(confirmPhoneEdit.getText().toString())){
				Toast.makeText(this, "您两次输入的充值手机号码不一致", Toast.LENGTH_LONG).show();
				return;
			}
			feeAmount = parseFeeAmount(((RadioButton)findViewById(otherFeeGroup.getCheckedRadioButtonId())).getText().toString());
			startBankCardPayment(phone, feeAmount);
			break;
		}
		case R.id.bt_recharge_buycard:{
			if (!MyApplication.userInfo.isLoginYet()) {
				Toast.makeText(context, R.string.error_not_login, Toast.LENGTH_SHORT).show();
				return;
			}
			String cardId = "";
			int resId = buyCardFeeGroup.getCheckedRadioButtonId();
			feeAmount = parseFeeAmount(((RadioButton)findViewById(resId)).getText().toString());
			// Two specific radio ids each select their own product id; any other checked button
			// falls through to the default id.
			switch (resId) {
			case R.id.rb_fee_08:
				cardId = "00000000E617AE68226C2E9FE043AA1410AC6009";
				break;
			case R.id.rb_fee_09:
				cardId = "00000000E617B55A6E180152E043AE1410AC4FD3";
				break;
			default:
				cardId = "00000000E617445066B6437BE043AC1410AC1FE8";
				break;
			}
			startBuyCard(userPhone, cardId);
			break;
		}
		}

	}
	
	/**
	 * Runs the bank-card payment with a progress dialog, and the result goes to
	 * BankPaidFlowPayFinishedListener bound to this activity.
	 */
	private void startBankCardPayment(String phone, String feeAmount) {
		BankCardPaidTask task = new BankCardPaidTask(this);		
		task.setParams(phone, feeAmount, CardAndRegionConfig.ChargeType.FLOW);
		task.setShowDialog(true);
		task.setOnTaskFinished(new BankPaidFlowPayFinishedListener(this));
		task.execute();
	}
	
	/**
	 * The ecCode becomes the task's sales product id, and BankPaidFlowBuyCardFinishedListener
	 * receives the outcome.
	 */
	private void startBuyCard(String phone, String ecCode) {
		BuyCardTask task = new BuyCardTask(this);			
		task.setSalesProId(ecCode);
		task.setShowLoading(true);
		task.setCallback(new BankPaidFlowBuyCardFinishedListener(this));
		task.execute();
	}
	
	/*获取订单价格*/
	private String parseFeeAmount(String str) { 
		String value = "-1";
		String regex = "([0-9]+)元";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		if (matcher.find()) {
			value = matcher.group(1); 
		} else {
			Logger.e("cound not find password");
		}
		return value;
	}
}
