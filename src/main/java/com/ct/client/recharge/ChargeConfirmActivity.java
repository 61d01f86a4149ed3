/*
 * Shows the confirmation screen for one of three purchase kinds (call credit, data, or a prepaid
 * card), chosen by the "chargeType" extra. onCreate reads the order extras into fields, binds the
 * views, and then renders the text for the chosen kind. Tapping the define layout opens an online
 * payment page for the order. When that page returns, onActivityResult does one of three things:
 * hands card data back to the caller and finishes, simply finishes, or queries the order status
 * again through a task that reports to orderStatusListener.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.QryOrderInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.webview.OnlinePaymentActivity;

/**
 * activity 缴费确认
 */
public class ChargeConfirmActivity extends MyActivity implements OnClickListener {
	// 公用
	String chargeType;
	/**
	 * Filled by readIntentExtras for all three purchase kinds. They are later used both for
	 * display and for building the payment request.
	 */
	String userId, orderId, orderPrice, orderCreatedDate;
	// 话费充值
	String calls, phoneNumber;
	// 流量充值
	String content;
	
	// 购买充值卡
	String type;
	
	//views
	private TextView phoneNumberView, timeView, sumView, pocketView, orderView, flowView;
	/**
	 * Clickable area that starts payment; onCreate registers this activity as its click listener.
	 */
	private LinearLayout defineLayout;
	// 是否预付费用户
	private boolean prepaidCard = true;
	
	boolean needRequery = true;
	TextView statusView;
	
	
	/**
	 * 重新查询订单状态回调方法。
	 */
	private ResultCallback orderStatusListener = new ChargeOrderStatusCallback(this);
	/**
	 * Not used by the code in this class.
	 */
	ResultCallback paymentListener = new CardBuyCallback(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android rejects the
		// feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_charge_confirm);
		
		// Must run before showOrderInfo, which reads these fields and branches on chargeType.
		readIntentExtras();
		
		// 初始化
		defineLayout = (LinearLayout) findViewById(R.id.charge_confirm_define_layout);
		phoneNumberView = (TextView) findViewById(R.id.charge_confirm_phonenum);
		timeView = (TextView) findViewById(R.id.charge_confirm_time);
		sumView = (TextView) findViewById(R.id.charge_confirm_sum);
		pocketView = (TextView) findViewById(R.id.charge_confirm_pocket);
		orderView = (TextView) findViewById(R.id.charge_confirm_order);
		statusView = (TextView) findViewById(R.id.charge_confirm_status);
        flowView = (TextView) findViewById(R.id.charge_confirm_flow);
        
        defineLayout.setOnClickListener(this);

		// Called last so every view field it writes to has already been looked up.
		showOrderInfo();
	}

	
	
	/**
	 * 读取Intent传入的参数。
	 */
	private void readIntentExtras(){
		Intent intent = getIntent();

		chargeType = intent.getStringExtra("chargeType");
		// Each branch reads its own set of extras. A chargeType that matches none of the three
		// leaves every field except prepaidCard at null.
		if (chargeType.equals("ChargeCallFragment")) {
			calls = intent.getStringExtra("calls");
			phoneNumber = intent.getStringExtra("phoneNumber");
			
			userId = intent.getStringExtra("UserId");
			orderId = intent.getStringExtra("OrderId");
			orderPrice = intent.getStringExtra("OrderPrice");
			orderCreatedDate = intent.getStringExtra("OrderCreatedDate");
			// Removes the yuan character because showOrderInfo appends " 元" itself. For example,
			// "50元" becomes "50" and is shown as "50 元".
			orderPrice = orderPrice.replace("元", "");

			// Defaults to true when the caller does not send "PrepaidCard".
			prepaidCard = getIntent().getBooleanExtra("PrepaidCard", true);
		
		} else if (chargeType.equals("ChargeFlowFragment")) {
			calls = intent.getStringExtra("calls");
			phoneNumber = intent.getStringExtra("phoneNumber");
			
			userId = intent.getStringExtra("UserId");
			orderId = intent.getStringExtra("OrderId");
			// Unlike the other two branches, this price keeps any "元" it arrives with.
			orderPrice = intent.getStringExtra("OrderPrice");
			orderCreatedDate = intent.getStringExtra("OrderCreatedDate");

			prepaidCard = getIntent().getBooleanExtra("PrepaidCard", true);
			content = intent.getStringExtra("Content");
			
		} else if (chargeType.equals("BuyPrepaidCardFragment")) {
			type = intent.getStringExtra("type");
			calls = intent.getStringExtra("calls");
			
			userId = intent.getStringExtra("UserId");
			orderId = intent.getStringExtra("OrderId");
			orderPrice = intent.getStringExtra("OrderPrice");
			orderCreatedDate = intent.getStringExtra("OrderCreatedDate");
			content = intent.getStringExtra("Content");
			// Same stripping as in the call-credit branch, so the amount is not shown with two
			// currency signs.
			orderPrice = orderPrice.replace("元", "");
			prepaidCard = getIntent().getBooleanExtra("PrepaidCard", true);
		}
		
	}
	
	
	
	private void showOrderInfo() {

		// Uses the same chargeType strings as readIntentExtras. A value matching none of them
		// leaves the views as the layout defined them.
		if (chargeType.equals("ChargeCallFragment")) {
			// 订单号码
			orderView.setText(String.valueOf(orderId));
			phoneNumberView.setText(Html.fromHtml("充值号码：" + " <font color='" + getString(R.string.golden_yellow) + "'>"
					+ "<big>" + phoneNumber + "</big></font>"));
			
			sumView.setText(Html.fromHtml("充值金额：" + " <font color='#EF6851'>" + "<big><b>" + calls + "</b></big></font>" + " 元"));
			pocketView.setText(Html.fromHtml("实付金额：" + " <font color='#EF6851'>" + "<big><b>" + orderPrice + "</b></big></font>" + " 元"));
			// append keeps the text already in the view from the layout and adds the date after
			// it.
			timeView.append(orderCreatedDate);
			
		} else if (chargeType.equals("ChargeFlowFragment")) {
			// 订单号码
			orderView.setText(String.valueOf(orderId));
			phoneNumberView.setText(Html.fromHtml("充值号码：" + " <font color='" + getString(R.string.golden_yellow) + "'>"
					+ "<big>" + phoneNumber + "</big></font>"));
			
			// The data branch shows the "Content" extra with an M unit instead of a yuan amount.
			sumView.setText(Html.fromHtml("充值流量：" + " <font color='#EF6851'>" + "<big><b>" + content + "</b></big></font>" + " M"));
			pocketView.setText(Html.fromHtml("实付金额：" + " <font color='#EF6851'>" + "<big><b>" + orderPrice + "</b></big></font>" + " 元"));
			timeView.append(orderCreatedDate);
			

		} else if (chargeType.equals("BuyPrepaidCardFragment")) {
			// 订单号码
			orderView.setText(String.valueOf(orderId));
			// For prepaid cards, the phone number view holds the product name taken from
			// "Content".
			phoneNumberView.setText(Html.fromHtml("商品名称：" + " <font color='" + getString(R.string.golden_yellow) + "'>"
					+ "<big>" + content + "</big></font>"));

			sumView.setText(Html.fromHtml("充值金额：" + " <font color='#EF6851'>" + "<big><b>" + calls + "</b></big></font>" + " 元"));
			pocketView.setText(Html.fromHtml("实付金额：" + " <font color='#EF6851'>" + "<big><b>" + orderPrice + "</b></big></font>" + " 元"));
			timeView.append(orderCreatedDate);
		}
	}
	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A result equal to REQUEST_CALL_RECHARGE copies "CardPwd" and "type" from the returned
		// Intent into this activity's own result, then closes.
		if ((resultCode != Activity.RESULT_CANCELED) && RechargeMainFragment.REQUEST_CALL_RECHARGE == resultCode) {
			Intent rIntent = new Intent();
			rIntent.putExtra("CardPwd", intent.getStringExtra("CardPwd"));
			rIntent.putExtra("type", intent.getStringExtra("type"));
			setResult(RechargeMainFragment.REQUEST_CALL_RECHARGE, rIntent);
			finish();

		} else if ((resultCode != Activity.RESULT_CANCELED) && RechargeMainFragment.REQUEST_CARD_PASSWORD == resultCode) {
			finish();

		} else {
			// Every other result, including a cancel, leads to a fresh status query for the same
			// order.
			needRequery = false;
			// 重新查询订单状态
			requeryOrderStatus();
		}
	}

	/**
	 * 重新查询订单状态。
	 */
	private void requeryOrderStatus() {
		QryOrderInfoTask queryTask = new QryOrderInfoTask(activity);
		queryTask.setOrderId(orderId);
		queryTask.setResultListener(orderStatusListener);
		// Shows a blocking progress dialog with the message below while the query runs. The
		// outcome goes to orderStatusListener.
		queryTask.setShowDialog(true);
		queryTask.enableDelay();
		queryTask.setDialogMessage("重新获取订单状态中,请稍候...");
		queryTask.execute();
	}


	@Override public void onClick(View v) {
		// When no session is logged in, a fixed account id is used in the payment request in place
		// of the extra's user id.
		if(!MyApplication.communicationManager.isLoggedIn()) {
			userId = "bank888";
		}
		
		// The order is identified to the payment page by the userid and id query parameters.
		String onLineUrl = String.format("https://pay.example/pay/onlinePay.do?method=getOrder&userid=%s&id=%s", userId, orderId);
		
        //功能：手机支付
		Intent intent = new Intent(activity, OnlinePaymentActivity.class);
		intent.putExtra("EXTERN", onLineUrl);
		// Uses request code 0. onActivityResult branches only on the result code.
		startActivityForResult(intent, 0);
	}
	
}
