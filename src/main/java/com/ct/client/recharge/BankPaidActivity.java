/*
 * Bank-card recharge screen with three tabs: top up the logged-in number, top up another number,
 * and buy a card. Each tab splits its fee choices across two RadioGroups, and a flag per tab
 * records which group holds the live choice; onCheckedChanged clears the other group when the user
 * switches. Each action button reads the checked RadioButton from the flagged group. It then
 * starts a BankCardPaidTask with the fee text, or a BuyCardTask with a product identifier chosen
 * by button id.
 */
package com.ct.client.recharge;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.CommonUtils;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyTabActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.BankCardPaidTask;
import com.ct.client.communication.task.BuyCardTask;

/**
 * 充值中心页， 银行卡充值
 */
public class BankPaidActivity extends MyTabActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	Context context = this;
	private Button ownButton, otherButton, buyCardButton;
	private EditText phoneEdit, phoneConfirmEdit;
	private TextView phoneLabelOwn, phoneLabelOther;
	private RadioGroup ownFeeGroup, ownFeeGroup2, otherFeeGroup, otherFeeGroup2, cardFeeGroup, cardFeeGroup2;
	private TabHost tabHost;
	String selectedFee;
	private String userPhone;
	/**
	 * True means the first group of that tab's pair holds the selection. All three start true
	 * because onCreate clears each second group.
	 */
	private boolean ownUseFirst = true, otherUseFirst = true, cardUseFirst = true; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView, so this line must stay
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bankcard_pay);
		setupTabs();
		ownButton = (Button) findViewById(R.id.bt_recharge_own);
		otherButton = (Button) findViewById(R.id.bt_recharge_other);
		buyCardButton = (Button) findViewById(R.id.bt_recharge_buycard);
		phoneEdit = (EditText) findViewById(R.id.et_phone_number_one);
		phoneConfirmEdit = (EditText) findViewById(R.id.et_phone_number_two);
		phoneLabelOwn = (TextView) findViewById(R.id.tv_phone_number1);
		phoneLabelOther = (TextView) findViewById(R.id.tv_phone_number2);
		ownFeeGroup = (RadioGroup) findViewById(R.id.fee_group1);
		ownFeeGroup.setOnCheckedChangeListener(this);
		ownFeeGroup2 = (RadioGroup) findViewById(R.id.fee_group1_2);
		// Clearing the second group leaves only the first group able to hold a choice, which
		// matches ownUseFirst starting true. The other two tabs repeat this pattern.
		ownFeeGroup2.clearCheck();
		ownFeeGroup2.setOnCheckedChangeListener(this);
		otherFeeGroup = (RadioGroup) findViewById(R.id.fee_group2);
		otherFeeGroup.setOnCheckedChangeListener(this);
		otherFeeGroup2 = (RadioGroup) findViewById(R.id.fee_group2_2);
		otherFeeGroup2.clearCheck();
		otherFeeGroup2.setOnCheckedChangeListener(this);
		cardFeeGroup = (RadioGroup) findViewById(R.id.fee_group3);
		cardFeeGroup.setOnCheckedChangeListener(this);
		cardFeeGroup2 = (RadioGroup) findViewById(R.id.fee_group3_2);
		cardFeeGroup2.clearCheck();
		cardFeeGroup2.setOnCheckedChangeListener(this);
		ownButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		buyCardButton.setOnClickListener(this);
		// The number is read once here, and the own-number and buy-card actions use this captured
		// value.
		userPhone = MyApplication.loginInfo.phoneNumber;
		if (MyApplication.loginInfo.isLoginYet()) {
			phoneLabelOwn.setText("本机号码为" + userPhone);
			phoneLabelOther.setText("本机号码为" + userPhone);
		} else {
			phoneLabelOwn.setText(getText(R.string.error_not_login));
			phoneLabelOther.setText("");
		}
	}

	private void setupTabs() {
		tabHost = getTabHost();
		addOwnTab();
		addOtherTab();
		addBuyCardTab();
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	private void addOwnTab() {
		View viewTabButton = LayoutInflater.from(this)
				.inflate(R.layout.itemtablayout_prepaid_card_own, null);
		TabHost.TabSpec spec = tabHost.newTabSpec("own").setIndicator(viewTabButton)
				.setContent(R.id.tab_prepaid_card_own);
		tabHost.addTab(spec);
	}

	private void addOtherTab() {
		View viewTabButton = LayoutInflater.from(this)
				.inflate(R.layout.itemtablayout_prepaid_card_other, null);
		TabHost.TabSpec spec = tabHost.newTabSpec("other").setIndicator(viewTabButton)
				.setContent(R.id.tab_prepaid_card_other);
		tabHost.addTab(spec);
	}

	private void addBuyCardTab() {
		View viewTabButton = LayoutInflater.from(this)
				.inflate(R.layout.itemtablayout_prepaid_card_buycard, null);
		TabHost.TabSpec spec = tabHost.newTabSpec("buycard")
				.setIndicator(viewTabButton)
				.setContent(R.id.tab_prepaid_card_buycard);
		tabHost.addTab(spec);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_recharge_own:
			if (!MyApplication.loginInfo.isLoginYet()) {
				Toast.makeText(context, R.string.error_not_login, Toast.LENGTH_SHORT).show();
			} else {
				// The fee is the button text with "元" removed, so "50元" becomes "50".
				int checkId = ownUseFirst ? ownFeeGroup.getCheckedRadioButtonId() : ownFeeGroup2.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(checkId);
				selectedFee = rb.getText().toString().replace("元", "");
				submitCharge(userPhone, selectedFee);
			}
			break;
		case R.id.bt_recharge_other:
			CommonUtils.hideKeyboard(this);
			String userPhoneOther = phoneEdit.getText().toString();
			// The other-number path has no login check. The number must be exactly 11 characters
			// and match the confirmation field exactly, and either failure shows a toast and stops
			// before any task starts.
			if (userPhoneOther.length() != 11) {
				Toast.makeText(this, "手机号码是11位哦，请检查", Toast.LENGTH_LONG).show();
				return;
			}
			Editable phoneForSureEdit = phoneConfirmEdit.getText();
			if (!userPhoneOther.equals(phoneForSureEdit.toString())) {
				Toast.makeText(this, "您两次输入的充值手机号码不一致", Toast.LENGTH_LONG).show();
				return;
			}
			int checkId = otherUseFirst ? otherFeeGroup.getCheckedRadioButtonId() : otherFeeGroup2.getCheckedRadioButtonId();
			RadioButton rb = (RadioButton) findViewById(checkId);
			selectedFee = rb.getText().toString().replace("元", "");
			submitCharge(userPhoneOther, selectedFee);
			break;
		case R.id.bt_recharge_buycard:
			if (!MyApplication.loginInfo.isLoginYet()) {
				Toast.makeText(context, R.string.error_not_login, Toast.LENGTH_SHORT).show();
				return;
			}
			String price;
			// checkId and rb are the variables declared in the earlier case, because all cases of
			// a switch share one scope.
			checkId = cardUseFirst ? cardFeeGroup.getCheckedRadioButtonId() : cardFeeGroup2.getCheckedRadioButtonId();
			rb = (RadioButton) findViewById(checkId);
			selectedFee = rb.getText().toString().replace("元", "");
			// Each listed button id maps to a fixed product identifier, and any other checked id
			// uses the default one. The identifier, not the fee text, is what reaches the task.
			switch (checkId) {
			case R.id.rb_fee_08:
				price = "00000000E33F8C88D7210DF1E043AE1410AC059D";
				break;
			case R.id.rb_fee_09:
				price = "00000000E33F90AC41D31FE6E043AA1410AC8269";
				break;
			case R.id.rb_fee_07_2:
				price = "00000000E33F9721392B2DFEE043AE1410ACB1FE";
				break;
			case R.id.rb_fee_08_2:
				price = "00000000E33F9DD6D9134149E043AE1410ACBC56";
				break;
			case R.id.rb_fee_09_2:
				price = "00000000E33FA4048B2D02F2E043AC1410ACB40A";
				break;
			default:
				price = "00000000E33F7CA0819E042CE043AC1410ACCB0A";
				break;
			}
			submitBuyCard(userPhone, price);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Starts a charge task for the number and fee, of type CHARGE, with a progress dialog, and
	 * gives the fee to the completion callback.
	 */
	private void submitCharge(String phoneNumber, String chargeFee) {
		BankCardPaidTask task = new BankCardPaidTask(this);
		task.setParams(phoneNumber, chargeFee, CardAndRegionConfig.ChargeType.CHARGE);
		task.setShowDialog(true);
		task.setOnTaskFinished(new ChargeTaskCallback(this, chargeFee));
		task.execute();
	}

	/**
	 * productCode becomes the task's sales product id, and a loading indicator is shown while it
	 * runs.
	 */
	private void submitBuyCard(String phoneNumber, String productCode) {
		BuyCardTask task = new BuyCardTask(this);
		task.setSalesProId(productCode);
		task.setShowLoading(true);
		task.setCallback(new BuyCardTaskCallback(this));
		task.execute();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == ownFeeGroup && !ownUseFirst) {
			ownFeeGroup2.clearCheck();
			ownUseFirst = true;
		} else if (group == ownFeeGroup2 && ownUseFirst) {
			ownFeeGroup.clearCheck();
			ownUseFirst = false;
		} else if (group == otherFeeGroup && !otherUseFirst) {
			otherFeeGroup2.clearCheck();
			otherUseFirst = true;
		} else if (group == otherFeeGroup2 && otherUseFirst) {
			otherFeeGroup.clearCheck();
			otherUseFirst = false;
		} else if (group == cardFeeGroup && !cardUseFirst) {
			cardFeeGroup2.clearCheck();
			cardUseFirst = true;
		} else if (group == cardFeeGroup2 && cardUseFirst) {
			cardFeeGroup.clearCheck();
			cardUseFirst = false;
		} 
	}
	
}
