/*
 * Redeems a prepaid card by its password for the signed-in number or for another number, and
 * offers a third tab for buying a card. The EXTERN extra decides the mode. With 0 (also the
 * default) it is a charge card with a card-purchase tab; any other value makes it a flow card with
 * a flow-card-purchase tab. The mode also picks the title and labels, the ChargeType sent to
 * PrepaidCardTask, and which finished listener receives the result. Callers may pass HASPWD, OWN
 * and PWD to prefill a password and choose the tab. Purchases map the checked radio button to a
 * fixed sales product id for BuyCardTask. The two fee groups on the charge-card tab act as a
 * single choice through onCheckedChanged and the feeGroupOneSelected flag.
 */
package com.ct.client.recharge;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.CommonUtils;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyTabActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.BuyCardTask;
import com.ct.client.communication.task.OnTaskFinished;
import com.ct.client.communication.task.PrepaidCardTask;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrepaidCardActivity extends MyTabActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * True when EXTERN is 0 or missing; fixed for the life of the screen.
	 */
	private boolean isChargeCard;

	/*充值手机号*/
	private EditText phoneEdit;
	private EditText confirmPhoneEdit;

	/*卡密值*/
	private EditText ownPwdEdit;
	private EditText otherPwdEdit;

	private TextView ownPwdLabel;
	private TextView otherPwdLabel;
	private TextView ownPhoneLabel;
	private TextView otherPhoneLabel;

	/*初始手机号*/
	private String userPhone;

	/*当前tab*/
	private TabHost tabHost;

	private Button ownButton;
	private Button otherButton;
	private Button buyCardButton;
	private Button buyFlowCardButton;

	private RadioGroup feeGroupOne;
	private RadioGroup feeGroupTwo;
	private RadioGroup flowGroup;
	/**
	 * Records which of the two charge-card fee groups holds the current choice. It starts true, so
	 * group one counts until group two is touched.
	 */
	private boolean feeGroupOneSelected = true;

	/**
	 * Holds the fee of the last purchase press without the 元 suffix.
	 */
	String selectedFee;

	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_prepaid_card);

		// This must be set before initTabs, which reads it to choose the third tab.
		this.isChargeCard = (0 == getIntent().getIntExtra("EXTERN", 0));
		initTabs();
		this.ownButton = (Button) this.findViewById(R.id.bt_recharge_own);
		this.otherButton = (Button) this.findViewById(R.id.bt_recharge_other);
		this.buyCardButton = (Button) this.findViewById(R.id.bt_recharge_buycard);
		this.buyFlowCardButton = (Button) this.findViewById(R.id.bt_recharge_buyflowcard);

		this.ownPwdLabel = (TextView)this.findViewById(R.id.tv_card_password1);
		this.otherPwdLabel = (TextView)this.findViewById(R.id.tv_card_password2);
		this.ownPwdEdit = (EditText)this.findViewById(R.id.et_card_password1);
		this.otherPwdEdit = (EditText)this.findViewById(R.id.et_card_password2);

		this.phoneEdit = (EditText)this.findViewById(R.id.et_phone_number_one);
		this.confirmPhoneEdit = (EditText)this.findViewById(R.id.et_phone_number_two);
		this.ownPhoneLabel = (TextView)this.findViewById(R.id.tv_phone_number1);
		this.otherPhoneLabel = (TextView)this.findViewById(R.id.tv_phone_number2);
		feeGroupOne = (RadioGroup)findViewById(R.id.fee_group1);
		feeGroupOne.setOnCheckedChangeListener(this);
		feeGroupTwo = (RadioGroup)findViewById(R.id.fee_group2);
		// Group two is cleared before its listener is attached, so this clearing does not change
		// feeGroupOneSelected.
		feeGroupTwo.clearCheck();
		feeGroupTwo.setOnCheckedChangeListener(this);
		flowGroup = (RadioGroup)findViewById(R.id.flow_group);
		flowGroup.setOnCheckedChangeListener(this);

		this.ownButton.setOnClickListener(this);
		this.otherButton.setOnClickListener(this);
		this.buyCardButton.setOnClickListener(this);
		this.buyFlowCardButton.setOnClickListener(this);

		//更新两个tab的手机号
		userPhone = MyApplication.userInfo.phoneNumber;
		// When signed in, both tabs show the local number. Otherwise only the own tab shows the
		// not-logged-in message.
		if (MyApplication.userInfo.isLoginYet()) {
			ownPhoneLabel.setText("本机号码为" + userPhone);
			otherPhoneLabel.setText("本机号码为" + userPhone);
		} else {
			ownPhoneLabel.setText(R.string.error_not_login);
			otherPhoneLabel.setText("");
		}
		//设置标题、标签
		TitleBar titleBar = (TitleBar)findViewById(R.id.titlebar);
		String titleText = null;
		String labelText = null;
		if (isChargeCard){
			titleText = "充值卡充值";
			labelText = "请输入充值卡密码：";
		} else {
			titleText = "流量卡卡密";
			labelText = "请输入3G流量卡密码：";
		}
		titleBar.setTitle(titleText);
		ownPwdLabel.setText(labelText);
		otherPwdLabel.setText(labelText);
		//检测是否有第一界面输入的密码
		boolean hasPwd = this.getIntent().getBooleanExtra("HASPWD", false);
		// OWN defaults to true. When it is false, the screen switches to tab 1 (the other-number
		// tab) before filling that tab's password field.
		if (hasPwd){
			boolean ownPwd = this.getIntent().getBooleanExtra("OWN", true);
			String pwd = this.getIntent().getStringExtra("PWD");
			if (ownPwd){
				this.ownPwdEdit.setText(pwd);
			} else {
				// The tab change listener is already attached by initTabs, so this switch reaches
				// PrepaidCardTabChangeListener.
				this.tabHost.setCurrentTab(1);
				this.otherPwdEdit.setText(pwd);
			}
		}
		phoneEdit.setOnClickListener(new PhoneEditClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For result code 1001, every entry of the "contact" string list is joined with a trailing
		// semicolon, for example ["a","b"] becomes "a;b;". The result is written into the phone
		// field and shown as a toast.
		if (resultCode == 1001) {
			ArrayList<String> selectedNumbers = new ArrayList<String>();
			selectedNumbers = data.getStringArrayListExtra("contact");
			String number = "";
			for (int i = 0; i < selectedNumbers.size(); i++) {
				number += selectedNumbers.get(i) + ";";
			}
			phoneEdit.setText(number);
			Toast.makeText(this, number, Toast.LENGTH_SHORT).show();
		}

	}


	private void initTabs() {
		this.tabHost = getTabHost();
		addOwnTab();
		addOtherTab();
		// Both third-tab variants use the tag "buycard"; only the indicator layout and content id
		// differ.
		if (isChargeCard) {
			addBuyCardTab();
		} else {
			addBuyFlowCardTab();
		}
		//默认选中自己充值
		tabHost.setCurrentTab(0);
		// The listener is attached after the default tab is set, so only later switches reach it.
		tabHost.setOnTabChangedListener(new PrepaidCardTabChangeListener(this));
	}

	/*自己充值tab*/
	private void addOwnTab() {
		View ownView = LayoutInflater.from(this).inflate(R.layout.itemtablayout_prepaid_card_own, null);
		TabSpec ownTab = this.tabHost.newTabSpec("own").setIndicator(ownView);
		ownTab = ownTab.setContent(R.id.tab_prepaid_card_own);
		this.tabHost.addTab(ownTab);
	}

	/*给别人充值tab*/
	private void addOtherTab() {
		View otherView = LayoutInflater.from(this).inflate(R.layout.itemtablayout_prepaid_card_other, null);
		TabSpec otherTab = this.tabHost.newTabSpec("other").setIndicator(otherView);
		otherTab = otherTab.setContent(R.id.tab_prepaid_card_other);
		this.tabHost.addTab(otherTab);
	}

	/*充值卡购买tab*/
	private void addBuyCardTab() {
		View buyCardView = LayoutInflater.from(this).inflate(R.layout.itemtablayout_prepaid_card_buycard, null);
		TabSpec buyCardTab = this.tabHost.newTabSpec("buycard").setIndicator(buyCardView);
		buyCardTab = buyCardTab.setContent(R.id.tab_prepaid_card_buycard);
		tabHost.addTab(buyCardTab);
	}
	/*流量卡购买tab*/
	private void addBuyFlowCardTab() {
		View buyCardView = LayoutInflater.from(this).inflate(R.layout.itemtablayout_prepaid_card_buyflowcard, null);
		TabSpec buyCardTab = this.tabHost.newTabSpec("buycard").setIndicator(buyCardView);
		buyCardTab = buyCardTab.setContent(R.id.tab_prepaid_card_buyflowcard);
		tabHost.addTab(buyCardTab);
	}
	/**
	 * 点击充值
	 */
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.bt_recharge_own:
			CommonUtils.hideSoftInput(this);
			if (!MyApplication.userInfo.isLoginYet()) {
				Toast.makeText(context, R.string.error_not_login, Toast.LENGTH_SHORT).show();
				return;
			}
			String pwd = ownPwdEdit.getText().toString();
			// An empty password and one shorter than 18 characters get different messages.
			// Anything 18 characters or longer is accepted with no upper bound.
			if (pwd.length() == 0){
				Toast.makeText(this, "亲，别忘记填写充值卡密码", Toast.LENGTH_LONG).show();
				return;
			} else if (pwd.length() < 18) {
				Toast.makeText(this, "充值卡密码是18位哦，请检查", Toast.LENGTH_LONG).show();
				return;
			} else {
				// Reads the phone number from userInfo at click time rather than the cached
				// userPhone.
				startPrepaidPayment(MyApplication.userInfo.phoneNumber, pwd);
			}
			break;
		case R.id.bt_recharge_other:{
			CommonUtils.hideSoftInput(this);
			String phone =phoneEdit.getText().toString();
			// This path has no sign-in check. The target number must be 11 characters and match
			// the confirmation, then the password goes through the same empty and length checks.
			if(phone.length() != 11){
				Toast.makeText(this, "亲，别忘记填写正确的电信手机号码", Toast.LENGTH_LONG).show();
				return;
			}
			if(!phone.equals(confirmPhoneEdit.getText().toString())){
				Toast.makeText(this, "您两次输入的充值手机号码不一致", Toast.LENGTH_LONG).show();
				return;
			}
			String otherPwd = otherPwdEdit.getText().toString();
			if (otherPwd.length() == 0){
				Toast.makeText(this, "亲，别忘记填写充值卡密码", Toast.LENGTH_LONG).show();
				return;
			} else if (otherPwd.length() < 18) {
				Toast.makeText(this, "充值卡密码是18位哦，请检查", Toast.LENGTH_LONG).show();
				return;
			} else {
				startPrepaidPayment(phone, otherPwd);
			}
			break;
		}
		case R.id.bt_recharge_buycard:{
			if (!MyApplication.userInfo.isLoginYet()) {
				Toast.makeText(context, R.string.error_not_login, Toast.LENGTH_SHORT).show();
				return;
			}
			int resId;
			// The flag chooses which of the two groups supplies the checked id, because only one
			// of them holds a selection at a time.
			if (feeGroupOneSelected) {
				resId = feeGroupOne.getCheckedRadioButtonId();
			} else {
				resId = feeGroupTwo.getCheckedRadioButtonId();
			}
			// Removes every 元 from the label, for example "50元" gives "50". Unlike parseFeeAmount,
			// it does not extract digits.
			selectedFee = ((RadioButton)findViewById(resId)).getText().toString().replace("元", "");
			String ecCode = "";
			// Five listed ids each map to their own product id, and any other checked id falls to
			// the default.
			switch (resId) {
			case R.id.rb_fee_02:
				ecCode = "00000000E33F8C88D7210DF1E043AE1410AC059D";
				break;
			case R.id.rb_fee_03:
				ecCode = "00000000E33F90AC41D31FE6E043AA1410AC8269";
				break;
			case R.id.rb_fee_04:
				ecCode = "00000000E33F9721392B2DFEE043AE1410ACB1FE";
				break;
			case R.id.rb_fee_05:
				ecCode = "00000000E33F9DD6D9134149E043AE1410ACBC56";
				break;
			case R.id.rb_fee_06:
				ecCode = "00000000E33FA4048B2D02F2E043AC1410ACB40A";
				break;
			default:
				ecCode = "00000000E33F7CA0819E042CE043AC1410ACCB0A";
				break;
			}
			startBuyCard(ecCode);
		}
		break;
	case R.id.bt_recharge_buyflowcard:{
			if (!MyApplication.userInfo.isLoginYet()) {
				Toast.makeText(context, R.string.error_not_login, Toast.LENGTH_SHORT).show();
				return;
			}
			String cardId = "";
			int resId = flowGroup.getCheckedRadioButtonId();
			// The fee is parsed from the label with parseFeeAmount, which gives "-1" when the
			// label has no digits followed by 元.
			selectedFee = parseFeeAmount(((RadioButton)findViewById(resId)).getText().toString());
			// Two listed ids select specific product ids, and every other checked button uses the
			// default.
			switch (resId) {
			case R.id.rb_fee_03:
				cardId = "00000000E617B55A6E180152E043AE1410AC4FD3";
				break;
			case R.id.rb_flow_02:
				cardId = "00000000E617AE68226C2E9FE043AA1410AC6009";
				break;
			default:
				cardId = "00000000E617445066B6437BE043AC1410AC1FE8";
				break;
			}
			startBuyFlowCard(cardId);
		}
		break;
		}
	}

	/**
	 * The screen mode picks both the ChargeType and the listener, so charge-card and flow-card
	 * redemptions report to different handlers.
	 */
	private void startPrepaidPayment(String phone, String pwd) {
		PrepaidCardTask task = new PrepaidCardTask(this);
		CardAndRegionConfig.ChargeType cardType;
		OnTaskFinished finishedListener;
		if (isChargeCard) {
			cardType = CardAndRegionConfig.ChargeType.CHARGE;
			finishedListener = chargeFinishedListener;
		} else {
			cardType = CardAndRegionConfig.ChargeType.FLOW;
			finishedListener = flowFinishedListener;
		}
		task.setParams(phone, pwd, cardType);
		task.setShowDialog(true);
		task.setOnTaskFinished(finishedListener);
		task.execute();
	}

	/**
	 * Built once at construction with this activity and reused for every redemption in the
	 * matching mode.
	 */
	private OnTaskFinished chargeFinishedListener = new ChargeCardFinishedListener(this);

	private OnTaskFinished flowFinishedListener = new FlowCardFinishedListener(this);


	/**
	 * Differs from startBuyFlowCard only in the callback, BuyCardFinishedListener, that receives
	 * the purchase result.
	 */
	private void startBuyCard(String ecCode) {
		BuyCardTask task = new BuyCardTask(this);
		task.setSalesProId(ecCode);
		task.setShowLoading(true);
		task.setCallback(new BuyCardFinishedListener(this));
		task.execute();
	}
	
	private void startBuyFlowCard(String ecCode) {
		BuyCardTask task = new BuyCardTask(this);
		task.setSalesProId(ecCode);
		task.setShowLoading(true);
		task.setCallback(new BuyFlowCardFinishedListener(this));
		task.execute();
	}
	
	/*从分转为元*/
	static String formatYuan(String fee) {
		String result = "0元";
		try {
			double value = Double.valueOf(fee);
			result = String.format("%.2f元", value/100);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Divides the value by 1024 and prints two decimals, for example "1536" gives "1.50M". Null or
	 * unparseable input yields "0M".
	 */
	static String formatMegabytes(String megabytes) {
		String result = "0M";
		try {
			double value = Double.valueOf(megabytes);
			result = String.format("%.2fM", value/1024);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Checking a button in the group that is not current clears the other group first and then
	 * flips the flag. Clearing fires this callback again for the cleared group with the flag still
	 * unchanged, so neither branch matches and the new check survives. Changes in flowGroup also
	 * arrive here but match neither branch.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if ((group == feeGroupOne) && feeGroupOneSelected == false) {
			feeGroupTwo.clearCheck();
			feeGroupOneSelected = true;
		} else if ((group == feeGroupTwo) && feeGroupOneSelected) {
			feeGroupOne.clearCheck();
			feeGroupOneSelected = false;
		}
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
