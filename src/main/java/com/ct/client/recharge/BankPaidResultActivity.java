/*
 * Shows the outcome of a bank-card order and lets the user continue paying, refresh its status,
 * close the page, or go on to redeem a card. start() packs the order fields into Intent extras,
 * which onCreate reads back and displays, with the price suffixed by 元. Status refreshes go
 * through queryOrderStatus, which runs QryOrderInfoTask with a progress dialog and reports to
 * OrderQueryFinishedListener. It runs each time another activity returns a result here.
 * updateButtons switches between a continue-pay button, a close button and the card-purchase panel
 * according to a tag string.
 */
package com.ct.client.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.QryOrderInfoTask;

public class BankPaidResultActivity extends MyActivity{
	
	String feeAmount;
	String userId;
	String orderId;
	String orderCreatedDate;
	String content;
	/**
	 * Defaults to true, matching the default used when the PrepaidCard extra is read in onCreate.
	 */
	boolean prepaidCard = true;
	/**
	 * Starts empty and is forwarded unchanged as the PWD extra when opening the card-redeem
	 * screen.
	 */
	String pwd = "";	
	
	TextView statusText;
	private TextView orderNoText;
	private TextView feeText;
	private TextView createTimeText;
	private TextView contentText;
	private Button operationButton;
	private LinearLayout buyCardLayout;
	TextView pwdText;
	LinearLayout pwdLayout;
	Button refreshButton;
	TextView tipText;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bankcard_pay_result);
		statusText = (TextView)this.findViewById(R.id.tv_order_status);
		orderNoText = (TextView)this.findViewById(R.id.tv_order_no);
		feeText = (TextView)this.findViewById(R.id.tv_order_fee);
		createTimeText = (TextView)this.findViewById(R.id.tv_order_create_time);
		contentText = (TextView)this.findViewById(R.id.tv_order_content);
		operationButton = (Button)this.findViewById(R.id.btn_operation);
		buyCardLayout = (LinearLayout)this.findViewById(R.id.ll_buycard);
		pwdLayout = (LinearLayout)this.findViewById(R.id.ll_pwd);
		pwdText = (TextView)this.findViewById(R.id.tv_pwd);
		refreshButton = (Button)this.findViewById(R.id.btn_refresh);
		tipText = (TextView)this.findViewById(R.id.tv_tip);
		// Every value shown on the page comes from the extras written by start().
		userId = getIntent().getStringExtra("UserId");
		content = getIntent().getStringExtra("Content");
		orderId = getIntent().getStringExtra("OrderId");
		feeAmount = getIntent().getStringExtra("OrderPrice");
		orderCreatedDate = getIntent().getStringExtra("OrderCreatedDate");
		prepaidCard = getIntent().getBooleanExtra("PrepaidCard", true); 		
		contentText.setText(content);
		orderNoText.setText(orderId);
		// The price is shown as received with 元 appended, so start() callers must pass it already
		// in yuan.
		feeText.setText(feeAmount + "元");
		createTimeText.setText(orderCreatedDate);		
		operationButton.setOnClickListener(payClickListener);
		refreshButton.setOnClickListener(refreshClickListener);
	}
	
	/**
	 * True until the first activity result arrives; onActivityResult clears it before starting a
	 * status query.
	 */
	boolean firstShow = true;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		firstShow = false;
		// Every return from another activity triggers a fresh order query, whatever the request or
		// result code.
		queryOrderStatus();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	final void queryOrderStatus() {
		QryOrderInfoTask bankListTask = new QryOrderInfoTask(context);
		// The query targets the order id taken from the launching Intent.
		bankListTask.setOrderId(this.orderId);
		bankListTask.setResultListener(queryFinishedListener);
		bankListTask.setShowDialog(true);
		bankListTask.enableDelay();
		// The dialog text set here replaces the task's default while the status is fetched again.
		bankListTask.setDialogMessage("重新获取订单状态中,请稍候...");
		bankListTask.execute();
	}
	
	/**
	 * Field initializers run while the activity is constructed, before onCreate, so these listener
	 * objects already exist when onCreate and updateButtons attach them.
	 */
	private ResultCallback queryFinishedListener = new OrderQueryFinishedListener(this);
	
	ResultCallback orderListener = new OrderInfoFinishedListener(this);
	
	private View.OnClickListener payClickListener = new ResultPayClickListener(this);
	
	private View.OnClickListener refreshClickListener = new ResultRefreshClickListener(this);
	
	private View.OnClickListener closeClickListener = new ResultCloseClickListener(this);
	
	/**
	 * Opens the card-redeem screen on its own-number tab, with the stored password prefilled.
	 */
	public void mOnFillOwn(View v) {
		startPrepaidCard(true);
	}
	
	public void mOnFillOther(View v) {
		startPrepaidCard(false);		
	}
	
	private void startPrepaidCard(boolean own) {
		Intent intent = new Intent(this.context, PrepaidCardActivity.class);
		// EXTERN is 0 for a charge card and 1 otherwise, which PrepaidCardActivity reads to decide
		// isChargeCard.
		intent.putExtra("EXTERN", prepaidCard?0:1);//0:充值卡, 1：流量卡  是否是充值卡
		// HASPWD true makes PrepaidCardActivity copy PWD into the password field of the tab chosen
		// by OWN.
		intent.putExtra("HASPWD", true);
		intent.putExtra("OWN", own);
		intent.putExtra("PWD", pwd);
		startActivity(intent);		
	}
	
	/**
	 * The tag must be non-null because equals is called on it. Any tag other than the two named
	 * ones, including an unknown one, shows the close button.
	 */
	final void updateButtons(String tag) {
		if (tag.equals("OP_BUYCARD")) {
			this.operationButton.setVisibility(View.GONE);
			this.buyCardLayout.setVisibility(View.VISIBLE);
		} else if (tag.equals("OP_GO_PAY")){
			this.operationButton.setVisibility(View.VISIBLE);
			this.buyCardLayout.setVisibility(View.GONE);
			this.operationButton.setText("继续支付");
			// The pay listener is attached again because the close branch may have replaced it
			// earlier.
			this.operationButton.setOnClickListener(payClickListener);			
		} else {
			this.operationButton.setVisibility(View.VISIBLE);
			this.buyCardLayout.setVisibility(View.GONE);
			this.operationButton.setText("关闭页面");
			this.operationButton.setOnClickListener(closeClickListener);
		}
	}

	/**
	 * Opens this page for an order just created by the bank or card-purchase screens.
	 */
	static void start(android.app.Activity from, String content, String orderId, String orderPrice,
			String orderCreatedDate, boolean prepaidCard) {
		Intent intent = new Intent(from, BankPaidResultActivity.class);
		// UserId is read from commManager at launch time rather than passed in by the caller.
		intent.putExtra("UserId", com.ct.client.common.MyApplication.commManager.userId);
		intent.putExtra("Content", content);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("OrderPrice", orderPrice);
		intent.putExtra("OrderCreatedDate", orderCreatedDate);
		intent.putExtra("PrepaidCard", prepaidCard);
		from.startActivity(intent);
	}

}
