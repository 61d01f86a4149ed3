/*
 * Shows the outcome of a successful prepaid card payment: the card serial number from the
 * "VCResSerial" extra and the amount from the "Result" extra.
 */
package com.ct.client.recharge;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

/**
 *充值卡支付成功页面显示充值结果和充值序列号
 */
public class PrepaidCardResultActivity extends MyActivity {
	private TextView serialNumberView;
	private TextView amountView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_prepaid_card_result);
		// Must run before assignToUi, which writes into the view fields that this call looks up.
		findViews();
		String vcResSerial = getIntent().getStringExtra("VCResSerial");
		assignToUi(vcResSerial,getIntent().getStringExtra("Result"));
	}

	/*
	 * 缓存控件
	 */
	private void findViews() {
		serialNumberView = (TextView) findViewById(R.id.tv_serial_number);
		amountView = (TextView) findViewById(R.id.tv_amount);

	}

	/**
	 * 显示序列号和面值
	 */
	private void assignToUi(String vcResSerial,String amount) {
		serialNumberView.setText(vcResSerial);
		// Shows the amount text exactly as received, with no unit appended.
		amountView.setText(amount);
	}
	
}
