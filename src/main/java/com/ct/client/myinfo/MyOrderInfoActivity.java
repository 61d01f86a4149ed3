/*
 * Shows one order's details and the actions that fit its state. onCreate reads ORDERID and
 * NOW_PAY, binds views and buttons, then either opens the online payment page or starts a
 * QryOrderInfoTask whose listener is built with this activity. showOrderInfo fills the views from
 * orderResponse, chooses the button set through updateButtons and, for card-purchase orders with a
 * code password, starts a CardBuyInfoTask. Any return from the payment page clears resultReturned
 * and reloads the order, so the reload can show a pending-payment note.
 */
package com.ct.client.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.OnlinePaymentActivity;
import com.ct.client.R;
import com.ct.client.common.CommonUtils;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.response.model.InvoiceInfo;
import com.ct.client.communication.response.model.QryOrderInfoItem;
import com.ct.client.communication.task.CancelOrderTask;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.OnTaskFinished;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.QryFreightStateInfo;
import com.ct.client.communication.task.QryOrderInfoTask;
import com.ct.client.recharge.PrepaidCardActivity;

public class MyOrderInfoActivity extends MyActivity implements View.OnClickListener {
	
	/** LOG TAG信息 */
	private String tag = "MyOrderInfoActivity";


	TextView productText, cardPwdText;
	private TextView orderNumText;
	private TextView orderNameText;
	private TextView orderTimeText;
	private TextView orderMoneyText;
	private TextView invoiceText;
	private TextView payMethodText;
	private TextView statusText;
	private TextView addressText;
	private TextView deliveryWayText;
	
	TextView logisticsNameText;
	TextView logisticsInfoText;
	LinearLayout logisticsLayout;
	
	/**
	 * Read by showOrderInfo, so it must be set before that method runs.
	 */
	QryOrderInfoResponse orderResponse;
	
	
	private String orderId = "";
	private boolean payNow = false;
	
	/**
	 * Passed unchanged as the PWD extra to PrepaidCardActivity. It starts empty.
	 */
	String cardPwd = "";
	/**
	 * Starts true and becomes false once a counted item of type "42" is seen. goToPrepaidCard
	 * sends it as EXTERN, with "0" for true and "1" for false.
	 */
	private boolean externFlag = true;
	/**
	 * Stays true until the payment page returns. When false, a reload of an unpaid card order may
	 * show the pending note.
	 */
	private boolean resultReturned = true;
	
    private LinearLayout detailLayout,buttonLayout,chargeLayout;
	private Button cancelButton, paymentButton, finishButton;
	private Button fillOwnButton, fillOtherButton;
	private Button refreshButton;
	
	private ResultCallback orderInfoListener = new OrderInfoTaskListener(this);

	private ResultCallback cardInfoListener = new CardInfoTaskListener(this);

	private OnTaskFinished freightListener = new FreightTaskListener(this);


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_info);
		
		// Replaces the "" default; this is null if the extra is missing.
		orderId = getIntent().getStringExtra("ORDERID");
		payNow  = getIntent().getBooleanExtra("NOW_PAY", false);
		
		initViews();
		
		detailLayout = (LinearLayout) findViewById(R.id.ll_order_detail);
		buttonLayout = (LinearLayout) findViewById(R.id.ll_btns);
		chargeLayout = (LinearLayout) findViewById(R.id.ll_sumcharge);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		
		paymentButton = (Button) findViewById(R.id.btn_payment);
		paymentButton.setOnClickListener(this);
		
		finishButton = (Button) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(this);


		fillOwnButton = (Button) findViewById(R.id.btn_fill_own);
		fillOwnButton.setOnClickListener(this);

		fillOtherButton = (Button) findViewById(R.id.btn_fill_other);
		fillOtherButton.setOnClickListener(this);


		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		
		// On first creation with NOW_PAY the payment page opens first and the details are not loaded
		// here. They load when the payment page returns, through onActivityResult.
		if (payNow && savedInstanceState == null) {
			payOnline(MyApplication.userInfo.userId, orderId);
		} else {
			loadOrderInfo();
		}
	}

	/**
	 * Called from onCreate, from the refresh button and after the payment page returns. Each call
	 * queries the same orderId.
	 */
	private void loadOrderInfo() {
		QryOrderInfoTask task = new QryOrderInfoTask(context);
		task.setOrderId(orderId);
		task.setShowDialog(true);
		task.setDialogMessage("查询订单详情中,请稍候...");
		
		task.setResultListener(orderInfoListener);
		task.execute();
	}
	
	/**
	 * Queries logistics for the same orderId and reports to freightListener.
	 */
	final void loadFreightInfo() {
		QryFreightStateInfo task = new QryFreightStateInfo(context);
		task.setmOrderId(orderId);
		task.setShowDialog(true);
		task.setDialogMessage("查询物流信息中,请稍候...");
		
		task.setOnTaskFinished(freightListener);
		task.execute();
	}

	private void initViews() {
		orderNameText = (TextView) findViewById(R.id.tv_my_order_info_name);
		productText = (TextView) findViewById(R.id.tv_my_order_info);
		cardPwdText = (TextView) findViewById(R.id.tv_cardpwd_info);
		orderNumText = (TextView) findViewById(R.id.tv_my_order_info_num);
		orderTimeText = (TextView) findViewById(R.id.tv_my_order_info_time);
		orderMoneyText = (TextView) findViewById(R.id.tv_my_order_money);
		statusText = (TextView) findViewById(R.id.tv_my_order_info_status);
		addressText = (TextView) findViewById(R.id.tv_my_order_info_addr);
		deliveryWayText = (TextView) findViewById(R.id.tv_my_order_info_way);		
		invoiceText = (TextView) findViewById(R.id.tv_my_order_invoice_info);
		payMethodText = (TextView) findViewById(R.id.tv_my_order_paymethod_info);
		logisticsNameText = (TextView) findViewById(R.id.tv_my_order_logistics_name);
		logisticsInfoText = (TextView) findViewById(R.id.tv_my_order_logistics_info);
		logisticsLayout = (LinearLayout) findViewById(R.id.ll_logis);
	}

	final void showOrderInfo() {
		
		detailLayout.setVisibility(View.VISIBLE);
		String productNames = "";
		// Only items with a non-null count add a name, one per line. For example, "A" and "B" give
		// "A\nB\n", which is trimmed to "A\nB" below.
		int count = orderResponse.getItems().size();
		for (int i = 0; i < count; i++) {
			QryOrderInfoItem item = orderResponse.getItems().get(i);
			if (item.getCount() != null) {
				productNames = productNames + item.getSalesProName() + "\n";
				// Nothing in this activity sets externFlag back to true, so one such item settles
				// it.
				if (item.getSalesProdType().equals("42")) {
					externFlag = false;
				}
			}
		}
		
		LinearLayout loading = (LinearLayout) findViewById(R.id.tv_my_order_loading);
		loading.setVisibility(View.GONE);
		
		chargeLayout.setVisibility(View.VISIBLE);
		productText.setText(productNames.trim());
		orderNameText.setText(productNames.trim());
		orderNumText.setText(orderId);
		orderTimeText.setText(orderResponse.getOrderCreatedDate()); //增加时间
		orderMoneyText.setText(orderResponse.getOrderPrice()+"元"); //增加金额
		
		// The address shows only when it is neither null nor the literal text "null". A null
		// county is left out, and the parts are joined without separators.
		if (orderResponse.getConsignee().address != null && !"null".equals(orderResponse.getConsignee().address)) {
			addressText.setText(orderResponse.getConsignee().provinceName
					+ orderResponse.getConsignee().cityName 
					+ (orderResponse.getConsignee().countyName == null? "" : orderResponse.getConsignee().countyName)  
					+ orderResponse.getConsignee().address);	
		} else {
			addressText.setText("无");
		}
		
		
		// Card-purchase orders always show "无" here. Otherwise "0" selects the first delivery text
		// and any other value, null included, the second.
		if (orderResponse.isBuyCardOrder()) {
			deliveryWayText.setText("无");
		} else {
			if ("0".equals(orderResponse.getDeliveryMethod())) {
				deliveryWayText.setText("送货上门");
			} else {
				deliveryWayText.setText("未选择配送方式");
			}
		}
		
		String payMethodInfo = getPayMethodName(orderResponse.getPayMethod());
		payMethodText.setText(payMethodInfo);
		String InvoiceInfo = getInvoiceText(orderResponse.getInvoiceInfo());
		invoiceText.setText(InvoiceInfo);
		statusText.setText(orderResponse.getOrderStatusDescription());
		
		//按状态显示按钮
		if (orderResponse.isWaitForPay()) {
			updateButtons("OP_GO_PAY");
			// The note is shown only after returning from the payment page, and only for a card
			// order that the response says may already be paid.
			if (!resultReturned) {
				if (orderResponse.isBuyCardOrder() && orderResponse.maybePayYet()) {
					cardPwdText.setVisibility(View.VISIBLE);
					cardPwdText.setText("系统正在处理支付，如果您已经完成支付请稍后再刷新查询卡密。");
				}
			}
		} else {
			if (orderResponse.isBuyCardOrder() && orderResponse.hasCodePwd()) {
				// This branch leaves the button area as it was; updateButtons is not called here.
				CardBuyInfoTask task = new CardBuyInfoTask(context);
				task.setOrderId(orderResponse.getOrderId());
				task.setShowLoading(true);
				task.setLoadingMessage("卡密信息获取中,请稍候...");
				
				task.setCallback(cardInfoListener);
				task.execute();
				
			} else if (orderResponse.isBuyCardOrder() && orderResponse.isCodePwdNotReady()) {
				// The refresh button is shown only in this branch. Pressing it reloads the order
				// through onClick.
				updateButtons("OP_CLOSE");
				cardPwdText.setVisibility(View.VISIBLE);
				cardPwdText.setText("系统正在处理支付，如果您已经完成支付请稍后再刷新查询卡密。");
				refreshButton.setVisibility(View.VISIBLE);
			} else {
				updateButtons("OP_CLOSE");
			}
		}
	}

	/**
	 * Maps codes "0" to "3" to four labels. Null or any other code gives "无".
	 */
	private String getPayMethodName(String sPayMethod) {
		if (sPayMethod == null) {
			return "无";
		} else {
			if (sPayMethod.equals("0")) {
				return "网上支付";
			} else if (sPayMethod.equals("1")) {
				return "货到付款";
			} else if (sPayMethod.equals("2")) {
				return "分期支付";
			} else if (sPayMethod.equals("3")) {
				return "上门自提";
			} 
		}
		return "无";
	}

	/**
	 * Builds a title line and a content line. For example, title "X" with content type "0" gives
	 * "抬头：X\n内容：通信器材". When both fields are empty it returns "无", and the final trim removes the
	 * trailing newline left by the empty-content case.
	 */
	private String getInvoiceText(InvoiceInfo invoice) {
		String InvoiceInfoStr = "无";
		if (invoice == null) {
			return InvoiceInfoStr;
		}
		String Infostr = "";
		String InvoiceInfo = invoice.invoiceInfo;
		String InvoiceContentType = invoice.invoiceContentType;
		if (CommonUtils.isEmpty(InvoiceInfo) && CommonUtils.isEmpty(InvoiceContentType)) {
			return InvoiceInfoStr;
		}
		if (!CommonUtils.isEmpty(InvoiceInfo)) {
			Infostr += ("抬头：" + InvoiceInfo + "\n");
		} else {
			Infostr += "抬头：无\n";
		}
		if (!CommonUtils.isEmpty(InvoiceContentType)) {
			if (InvoiceContentType.equals("0")) {
				InvoiceInfoStr = Infostr + "内容：通信器材";
			} else {
				InvoiceInfoStr = Infostr + "内容：商品明细";
			}
		} else {
			InvoiceInfoStr = Infostr + "内容：无\n";
		}
		return InvoiceInfoStr.trim();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_refresh: //刷新卡密
			loadOrderInfo();
			break;
		case R.id.btn_fill_own:
			goToPrepaidCard(true);//输入自己
			break;
		case R.id.btn_fill_other:
			goToPrepaidCard(false);

			break;
		case R.id.btn_cancel:
			// The result is set before the action, so the caller receives RESULT_OK whenever this
			// activity later finishes.
			setResult(RESULT_OK);
			cancelOrder();
			break;
		case R.id.btn_payment:
			setResult(RESULT_OK);
			payOnline(MyApplication.userInfo.userId, orderId);
			break;
		case R.id.btn_finish:
			finish();
			break;
		}
	}

	private void goToPrepaidCard(final boolean own) {
		Intent intent = new Intent(context,
				PrepaidCardActivity.class);
		intent.putExtra("EXTERN", externFlag ? "0" : "1");
		intent.putExtra("HASPWD", true);
		intent.putExtra("OWN", own);
		intent.putExtra("PWD", cardPwd);
		startActivity(intent);
	}
	
	/**
	 * 前往支付页面
	 */
	private void payOnline(String UserId, String OrderId) {
		// The payment page address is built from the user id and the order id.
		String url = String.format("https://wap.example/pay/onlinePay.do?method=getOrder&userid=%s&id=%s", UserId, OrderId);
		Intent intent = new Intent(context, OnlinePaymentActivity.class); 
		intent.putExtra("EXTERN", url);
		// Request code 0. onActivityResult reloads the order whatever the result.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Cleared before the reload so that showOrderInfo's pending-payment check applies to the
		// fresh response.
		resultReturned = false;
		loadOrderInfo();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void cancelOrder() {
		CancelOrderTask task = new CancelOrderTask(context);
		task.setOrderId(orderId);
		task.setShowLoading(true);
		
		task.setCallback(new CancelOrderListener(this));
		task.execute();
	}

	
	/**
	 * Hides the five action buttons, then shows them by status: "OP_BUYCARD" shows the two fill
	 * buttons, "OP_GO_PAY" shows cancel and payment, and any other status, such as "OP_CLOSE",
	 * shows finish. The refresh button is not touched, and the button area is always made visible.
	 */
	final void updateButtons(final String buttonStatus) {
		fillOwnButton.setVisibility(View.GONE);
		fillOtherButton.setVisibility(View.GONE);
		
		cancelButton.setVisibility(View.GONE);
		paymentButton.setVisibility(View.GONE);
		finishButton.setVisibility(View.GONE);
		
		if (buttonStatus.equals("OP_BUYCARD")) {
			fillOwnButton.setVisibility(View.VISIBLE);
			fillOtherButton.setVisibility(View.VISIBLE);
		} else {
			if (buttonStatus.equals("OP_GO_PAY")) {
				cancelButton.setVisibility(View.VISIBLE);
				paymentButton.setVisibility(View.VISIBLE);
			} else {
				finishButton.setVisibility(View.VISIBLE);
			}
		}
		
		buttonLayout.setVisibility(View.VISIBLE);
	}
}
