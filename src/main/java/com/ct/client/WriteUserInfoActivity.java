/*
 * Collects the customer's name, ID card number, ID address and postal code, plus a prepaid amount
 * chosen across two radio groups, and returns them to the caller. On entry, details already saved
 * in NumberCache are restored. On Next the fields are validated, then written both into the
 * launching intent's extras and into a map stored in NumberCache, and the intent is returned with
 * result code 222. isBegin records which radio group holds the current choice, so the two groups
 * act as one.
 */
package com.ct.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ct.client.common.util.IdCardValidator;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.Cache.NumberCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写用户信息并选择预存金额
 */
public class WriteUserInfoActivity extends MyActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * The prepaid amounts are split over two groups; onCheckedChanged keeps at most one of them
	 * checked.
	 */
	private RadioGroup rgMoney1, rgMoney2;
	/**
	 * True while the choice is in rgMoney1 and false while it is in rgMoney2; it starts true
	 * because rgMoney2 is cleared in onCreate.
	 */
	private boolean isBegin = true;
	private TextView tvSnumber;
	private EditText etUserName, etUserId, etIdAddress, etPostalCode;
	private Button btnPrevious, btnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_user_info);
		rgMoney1 = (RadioGroup) findViewById(R.id.rg_prepaid_money_01);
		rgMoney1.setOnCheckedChangeListener(this);
		rgMoney2 = (RadioGroup) findViewById(R.id.rg_prepaid_money_02);
		// rgMoney2 is cleared before its listener is attached, so this does not run
		// onCheckedChanged.
		rgMoney2.clearCheck();
		rgMoney2.setOnCheckedChangeListener(this);
		tvSnumber = (TextView) findViewById(R.id.tv_selected_number);
		tvSnumber.setText(getIntent().getStringExtra("SELECTED_NUMBER"));
		etUserName = (EditText) findViewById(R.id.et_user_name);
		etUserId = (EditText) findViewById(R.id.et_user_id);
		etIdAddress = (EditText) findViewById(R.id.et_id_address);
		etPostalCode = (EditText) findViewById(R.id.et_postal_code);
		btnPrevious = (Button) findViewById(R.id.btn_previous);
		btnPrevious.setOnClickListener(this);
		btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(this);
		// Runs after all views are bound because it writes into them; checking a button here runs
		// onCheckedChanged, which updates isBegin.
		fillUserInfo();
	}

	/**
	 * 用户信息填写完成后再次回退填写
	 */
	private void fillUserInfo() {
		// Restores the map saved by onClick; every key is read with toString, so the map must hold
		// all five keys.
		if (null != NumberCache.getUserInfo()) {
			Map<String, Object> map = NumberCache.getUserInfo();
			etUserName.setText(map.get("CUST_NAME").toString());
			etUserId.setText(map.get("IDCARD_NO").toString());
			etIdAddress.setText(map.get("CUST_AFFRESS").toString());
			etPostalCode.setText(map.get("IDCARD_POSTCODE").toString());
			// The stored amount is the button text with the yuan suffix removed, and 0 for no
			// prepaid. For example, 100 selects rgMoney2's first button, and any value other than
			// 0, 50, 100 or 200 selects nothing.
			int flag = Integer.parseInt(map.get("CASH_SALES_PRODID").toString());
			switch (flag) {
			case 0:
				((RadioButton) rgMoney1.getChildAt(0)).setChecked(true);
				break;
			case 50:
				((RadioButton) rgMoney1.getChildAt(1)).setChecked(true);
				break;
			case 100:
				((RadioButton) rgMoney2.getChildAt(0)).setChecked(true);
				break;
			case 200:
				((RadioButton) rgMoney2.getChildAt(1)).setChecked(true);
				break;
			}
		}
	}

	/**
	 * Returns true only when all four fields are non-blank after trimming and the ID passes
	 * IdCardValidator. Checks run in field order and stop at the first problem, so only one toast
	 * is shown.
	 */
	private boolean checkUserInfo() {
		boolean flag = false;
		if (etUserName.getText().toString().trim().equals("")) {
			showShortToast("亲，别忘记填写姓名");
		} else if (etUserId.getText().toString().trim().equals("")) {
			showShortToast("亲，别忘记填写身份证号");
		} else {
			// flag is reused here: the validator's answer stands unless the address or postal code
			// turns out blank.
			flag = new IdCardValidator().isValid(etUserId.getText().toString().trim());
			if (!flag) {
				showShortToast("亲，身份证号码格式错误哦");
			} else {
				if (etIdAddress.getText().toString().trim().equals("")) {
					flag = false;
					showShortToast("亲，别忘记填写证件地址");
				}else if(etPostalCode.getText().toString().trim().equals("")){
					flag = false;
					showShortToast("亲，别忘记填写邮政编码");
				}
			}
		}
		return flag;
	}

	/**
	 * 点击事件监听
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_previous:
			finish();
			
			break;
		case R.id.btn_next:
			// Values go into the same intent that started this screen, so caller extras such as
			// SELECTED_NUMBER return along with the new ones.
			if (checkUserInfo()) {
				Map<String, Object> userInfo = new HashMap<String, Object>();
				Intent intent = getIntent();
				intent.putExtra("CUST_NAME", etUserName.getText().toString());
				userInfo.put("CUST_NAME", etUserName.getText().toString());
				intent.putExtra("IDCARD_NO", etUserId.getText().toString());
				userInfo.put("IDCARD_NO", etUserId.getText().toString());
				intent.putExtra("CUST_AFFRESS", etIdAddress.getText().toString());
				userInfo.put("CUST_AFFRESS", etIdAddress.getText().toString());
				intent.putExtra("IDCARD_POSTCODE", etPostalCode.getText().toString());
				userInfo.put("IDCARD_POSTCODE", etPostalCode.getText().toString());
				// isBegin picks the group holding the current choice; after a tap in rgMoney2, for
				// example, isBegin is false and rgMoney2's checked id is used.
				RadioButton rbMoney = (RadioButton) findViewById(isBegin ? rgMoney1.getCheckedRadioButtonId()
						: rgMoney2.getCheckedRadioButtonId());
				String selectY = rbMoney.getText().toString();
				// The no-prepaid option becomes 0 and the yuan suffix is stripped, leaving a plain
				// number that fillUserInfo can parse.
				if (selectY.equals("无预存")) {
					selectY = "0";
				}
				intent.putExtra("CASH_SALES_PRODID", selectY.replace("元", ""));
				userInfo.put("CASH_SALES_PRODID", selectY.replace("元", ""));
				// Caching the map lets fillUserInfo restore the form when this screen is opened
				// again.
				NumberCache.setUserInfo(userInfo);
				intent.putExtra("ORDER_TYPE", 1);
				setResult(222, intent);
				finish();
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checking in one group clears the other. When clearCheck runs this method for the other
		// group, isBegin has not been flipped yet, so neither test matches and the calls do not
		// loop.
		if (group == rgMoney1 && !isBegin) {
			rgMoney2.clearCheck();
			isBegin = true;
		} else if (group == rgMoney2 && isBegin) {
			rgMoney1.clearCheck();
			isBegin = false;
		}
	}

}
