/*
 * Shows one order's details and the actions allowed in its current state. onCreate either sends
 * the user straight to PayConfirmActivity (NOW_PAY on a fresh start) or runs QryOrderInfoTask.
 * queryOrderCallback stores the result in orderResponse, and showOrderInfo renders it and picks
 * the button row. A paid card-purchase order triggers a second query whose callback shows card
 * number and password and turns on self-recharge with that password. Every return from another
 * activity runs the order query again, so a payment's outcome appears without a manual refresh;
 * productType, useFirstRecharge and rechargeNumber are filled by these callbacks and read by later
 * clicks.
 */
package com.ct.client.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.ButtonDialog;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.StringUtil2;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.CardBuyInfoResponse;
import com.ct.client.communication.response.QryFreightStateInfoResponse;
import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.response.model.InvoiceInfo;
import com.ct.client.communication.response.model.QryOrderInfoItem;
import com.ct.client.communication.task.CancelOrderTask;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.QryFreightStateTask;
import com.ct.client.communication.task.QryOrderInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.recharge.ReChargeMainActivity;

/**
 * 订单详情
 */
public class MyOrderInfoActivity extends MyActivity implements OnClickListener {

	private Button refreshButton;
	private Button fillOwnButton;
	private Button cancelButton;
	private Button paymentButton;
	private Button finishButton;
	private LinearLayout detailLayout;
	private LinearLayout buttonsLayout;
	private LinearLayout sumChargeLayout;
	private TextView orderNameView;
	TextView productDetailView, cardPwdView;
	private TextView orderNumView;
	private TextView timeView;
	private TextView moneyView;
	private TextView invoiceView;
	private TextView payMethodView;
	private TextView statusView;
	private TextView addressView;
	private TextView wayView;
	TextView logisticsNameView;
	TextView logisticsInfoView;
	private TextView payPhoneView;
	LinearLayout logisLayout;
	private LinearLayout payPhoneLayout;
	
	/**
	 * Card password set by cardInfoCallback; fillOwnRecharge does nothing until it holds a real
	 * value.
	 */
	String rechargeNumber;

	// 订单详情
	QryOrderInfoResponse orderResponse;
	private String TAG = "MyOrderInfoActivity";
	private String orderId = "";
	/**
	 * chargeType, price, productType and content come from the launching intent; price and content
	 * are only used when paying immediately, before any order has been queried.
	 */
	private String chargeType, price, productType = "", content;
	private boolean nowPay = false;
	String unusedText = "";
	/**
	 * Set to false by showOrderInfo when any counted item has product type "42"; decides which
	 * recharge page fillOwnRecharge opens.
	 */
	private boolean useFirstRecharge = true;
	/**
	 * Starts true and becomes false on the first activity result; while it is false, an unpaid
	 * card order that maybePayYet reports gets the payment-processing notice.
	 */
	private boolean hasReturnedFromPay = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_myorder_info);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("ORDERID");
		nowPay = intent.getBooleanExtra("NOW_PAY", false);
		chargeType = intent.getStringExtra("CHARGE_TYPE");
		price = intent.getStringExtra("PRICE");
		productType = intent.getStringExtra("PRODUCTTYPE");
		content = intent.getStringExtra("Content");

		initViews();
		detailLayout = (LinearLayout) findViewById(R.id.ll_order_detail);
		buttonsLayout = (LinearLayout) findViewById(R.id.ll_btns);
		sumChargeLayout = (LinearLayout) findViewById(R.id.ll_sumcharge);

		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		paymentButton = (Button) findViewById(R.id.btn_payment);
		paymentButton.setOnClickListener(this);
		finishButton = (Button) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(this);
		fillOwnButton = (Button) findViewById(R.id.btn_fill_own);
		fillOwnButton.setOnClickListener(this);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);

		// The savedInstanceState check keeps a recreated activity from opening the payment screen
		// a second time; in that case the order is queried instead.
		if (nowPay && savedInstanceState == null) {
			goPay(MyApplication.session.userId, orderId);
		} else {
			queryOrder();
		}
	}

	/**
	 * Runs the detail query with a progress dialog; also used by the refresh button and after
	 * every activity result.
	 */
	private void queryOrder() {
		QryOrderInfoTask orderInfoTask = new QryOrderInfoTask(activity);
		orderInfoTask.setOrderId(orderId);
		orderInfoTask.setShowDialog(true);
		orderInfoTask.setDialogMessage("查询订单详情中,请稍候...");
		orderInfoTask.setResultListener(queryOrderCallback);
		orderInfoTask.execute();
	}

	/**
	 * Fetches freight status for this order; logisticsCallback shows carrier and remark, or hides
	 * the logistics block on failure.
	 */
	final void queryLogistics() {
		QryFreightStateTask qryFreightStateTask = new QryFreightStateTask(
				activity);
		qryFreightStateTask.setOrderId(orderId);
		qryFreightStateTask.setShowLoading(true);
		qryFreightStateTask.setLoadingMessage("查询物流信息中,请稍候...");
		qryFreightStateTask.setCallback(logisticsCallback);
		qryFreightStateTask.execute();
	}

	private void initViews() {
		orderNameView = (TextView) findViewById(R.id.tv_my_order_info_name);
		productDetailView = (TextView) findViewById(R.id.tv_my_order_info);
		cardPwdView = (TextView) findViewById(R.id.tv_cardpwd_info);
		orderNumView = (TextView) findViewById(R.id.tv_my_order_info_num);
		timeView = (TextView) findViewById(R.id.tv_my_order_info_time);
		moneyView = (TextView) findViewById(R.id.tv_my_order_money);
		statusView = (TextView) findViewById(R.id.tv_my_order_info_status);
		addressView = (TextView) findViewById(R.id.tv_my_order_info_addr);
		wayView = (TextView) findViewById(R.id.tv_my_order_info_way);
		invoiceView = (TextView) findViewById(R.id.tv_my_order_invoice_info);
		payMethodView = (TextView) findViewById(R.id.tv_my_order_paymethod_info);
		logisticsNameView = (TextView) findViewById(R.id.tv_my_order_logistics_name);
		logisticsInfoView = (TextView) findViewById(R.id.tv_my_order_logistics_info);
		payPhoneView = (TextView) findViewById(R.id.tv_my_order_paymethod_phonenum);
		payPhoneLayout = (LinearLayout) findViewById(R.id.ll_paymethod_phonenum);
		logisLayout = (LinearLayout) findViewById(R.id.ll_logis);
	}

	/**
	 * Lists only items whose count is non-null: each adds its name on its own line and its product
	 * type to productType, separated by ", ". For example a starting "" plus types 42 and 7 gives
	 * "42, 7". The same trimmed name list fills both the title and the detail view.
	 */
	final void showOrderInfo() {
		detailLayout.setVisibility(View.VISIBLE);
		String str = "";
		int size = orderResponse.getItems().size();
		for (int i = 0; i < size; i++) {
			QryOrderInfoItem tmpItem = orderResponse.getItems().get(i);
			if(tmpItem.getCount() != null){
				str += tmpItem.getSalesProName() + "\n";
				String tmpProductType = tmpItem.getSalesProdType();
				if("".equals(productType)){
					productType += tmpProductType;
				}else{
					productType += ", " + tmpProductType;
				}
				if (tmpProductType.equals("42")) {
					useFirstRecharge = false;
				}
				
				Logger.d("Request", "SalesProdType:" + tmpProductType);
			}
		}
		((LinearLayout) findViewById(R.id.tv_my_order_loading))
				.setVisibility(android.view.View.GONE);
		sumChargeLayout.setVisibility(View.VISIBLE);
		productDetailView.setText(str.trim());
		orderNameView.setText(str.trim());
		orderNumView.setText(orderId);

		timeView.setText(orderResponse.getOrderCreatedDate());
		moneyView.setText(orderResponse.getOrderPrice() + "元");
		// The address is shown only when it is neither null nor the literal text "null"; a null
		// county is left out of the concatenation.
		if (orderResponse.getConsignee().address != null
				&& !"null".equals(orderResponse.getConsignee().address)) {
			addressView.setText(""
					+ orderResponse.getConsignee().provinceName
					+ orderResponse.getConsignee().cityName
					+ (orderResponse.getConsignee().countyName == null ? ""
							: orderResponse.getConsignee().countyName)
					+ orderResponse.getConsignee().address);
		} else {
			// 充值卡情况
			addressView.setText("无");
		}

		// The phone row stays hidden unless the response carries a non-empty number.
		if (orderResponse.getPhoneNumber() != null && orderResponse.getPhoneNumber().length() > 0) {
			payPhoneLayout.setVisibility(View.VISIBLE);
			payPhoneView.setText(orderResponse.getPhoneNumber());
		}
		if (orderResponse.isBuyCardOrder()) {
			// 卖充值卡 显示无
			wayView.setText("无");
		} else {
			// 状态为0时是送货上门
			if ("0".equals(orderResponse.getDeliveryMethod())) {
				wayView.setText("送货上门");
			} else {
				wayView.setText("未选择配送方式");
			}
		}

		String payMethodDescription = this
				.getPayMethodText(orderResponse.getPayMethod());
		payMethodView.setText(payMethodDescription);

		String invoiceDescription = this
				.getInvoiceText(orderResponse.getInvoiceInfo());
		invoiceView.setText(invoiceDescription);

		statusView.setText(orderResponse.getOrderStatusDescription());
		// Unpaid orders with pay method "0" get cancel and pay; other unpaid orders get only
		// finish. Paid card orders with a code password start CardBuyInfoTask, whose callback
		// later swaps in the self-recharge button; paid card orders whose password isn't ready get
		// finish, the processing notice and refresh; everything else gets finish.
		if (orderResponse.isWaitForPay()) {
			if ("0".equals(orderResponse.getPayMethod())) {
				updateButtons("OP_GO_PAY");

				// The notice needs all three: a prior activity result, a card purchase, and a
				// response that maybePayYet accepts.
				if ((!hasReturnedFromPay && orderResponse.isBuyCardOrder())
						&& orderResponse.maybePayYet()) {
					cardPwdView.setVisibility(View.VISIBLE);
					cardPwdView
							.setText("系统正在处理支付，如果您已经完成支付请稍后再刷新查询卡密。");

				}
			} else {
				// 非网银支付，关闭/删除订单
				updateButtons("OP_CLOSE");
			}
		} else {
			// 所有商品已支付（充值卡、卡密可下载）
			if (orderResponse.isBuyCardOrder() && orderResponse.hasCodePwd()) {
				CardBuyInfoTask queryCardTask = new CardBuyInfoTask(activity);
				queryCardTask.setOrderId(orderResponse.getOrderId());
				queryCardTask.setShowLoading(true);
				queryCardTask.setLoadingMessage("卡密信息获取中,请稍候...");
				queryCardTask.setCallback(cardInfoCallback);
				queryCardTask.execute();
			} else {
				if (orderResponse.isBuyCardOrder()
						&& orderResponse.isCodePwdNotReady()) {
					updateButtons("OP_CLOSE");
					cardPwdView.setVisibility(View.VISIBLE);
					cardPwdView
							.setText("系统正在处理支付，如果您已经完成支付请稍后再刷新查询卡密。");
					// Refresh is only ever made visible here; updateButtons never touches it.
					refreshButton.setVisibility(View.VISIBLE);
				}else{
					updateButtons("OP_CLOSE");
				}
			}
		}
	}

	private String getPayMethodText(String payMethod) {
		return CardAndRegionConfig.getPaymentMethodName(payMethod);
	}

	/**
	 * Builds a two-line header/content text, or 无 when there is no invoice or both parts are
	 * empty. Header X with type "0" gives "抬头：X\n内容：通信器材"; empty header with type "1" gives
	 * "抬头：无\n内容：商品明细"; header X with empty type gives "抬头：X\n内容：无" after trim drops the trailing
	 * newline.
	 */
	private String getInvoiceText(InvoiceInfo invoiceInfo) {
		String text = "无";

		if (invoiceInfo == null) {
			text = "无";
		} else {
			String invoiceHeader = invoiceInfo.invoiceInfo;
			String invoiceContentType = invoiceInfo.invoiceContentType;
			if (Toolkits.isEmptyString(invoiceHeader)
					&& Toolkits.isEmptyString(invoiceContentType)) {
				text = "无";
			} else {
				if (!Toolkits.isEmptyString(invoiceHeader)) {
					text = "抬头：" + invoiceHeader + "\n";
				} else {
					text = "抬头：无\n";
				}
				if (!Toolkits.isEmptyString(invoiceContentType)) {
					if (invoiceContentType.equals("0")) {
						text += "内容：通信器材";
					} else {
						text += "内容：商品明细";
					}
				} else {
					text += "内容：无\n";
				}
				text = text.trim();
			}

		}

		return text;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			// RESULT_OK is set before cancelling so the caller receives it when this activity
			// finishes after a successful cancel; the pay button sets it the same way.
			setResult(Activity.RESULT_OK);
			cancelOrder();
			break;
		case R.id.btn_refresh:
			// 重新刷新
			queryOrder();
			break;
		case R.id.btn_payment:
			setResult(Activity.RESULT_OK);
			goPay(MyApplication.session.userId, orderId);
			break;
		case R.id.btn_fill_own:
			fillOwnRecharge();
			break;
		case R.id.btn_finish:
			finish();
			break;
		}
	}

	/**
	 * Skips unless rechargeNumber is non-null, non-empty and not "null" in any case, then opens
	 * the home or page-one recharge entry depending on useFirstRecharge.
	 */
	private void fillOwnRecharge() {
		// 自己充值
		if (rechargeNumber != null && !rechargeNumber.equals("")&& !rechargeNumber.equalsIgnoreCase("null")) {
			if (useFirstRecharge) {
				ReChargeMainActivity.startHomeWithCode(activity, rechargeNumber);
			} else {
				ReChargeMainActivity.startPageOneWithCode(activity, rechargeNumber);
			}
		}
	}

	/**
	 * For an immediate payment the amount and content come from the launching intent, since no
	 * order has been loaded yet; otherwise they come from orderResponse, using the first item's
	 * product type as content, so that branch needs a completed query.
	 */
	private void goPay(String userId, String orderId) {
		Intent intent = new Intent(activity, PayConfirmActivity.class);
		intent.putExtra("UserId", userId);
		intent.putExtra("chargeType", chargeType);
		intent.putExtra("OrderId", orderId);
		if (nowPay) {
			intent.putExtra("Content", content);
			intent.putExtra("OrderPrice", price);
		} else {
			intent.putExtra("Content", orderResponse.getItems().get(0)
					.getSalesProdType());
			intent.putExtra("OrderPrice", orderResponse.getOrderPrice());
		}

		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result, whatever its codes, marks the page as returned and queries again so the new
		// status and buttons appear.
		hasReturnedFromPay = false;
		// 查询支付结果
		queryOrder();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Closes the page on a successful cancel; a failure leaves it as it is.
	 */
	private void cancelOrder() {
		CancelOrderTask cancelOrderTask = new CancelOrderTask(this.activity);
		cancelOrderTask.setOrderId(orderId);
		cancelOrderTask.setShowLoading(true);
		cancelOrderTask.setCallback(new ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				finish();
			}

			@Override
			public void onFailure(Object response) {
			}
		});

		cancelOrderTask.execute();

	}

	// 显示按钮
	final void updateButtons(String orderOp) {
		// All four action buttons are hidden first, then one group is shown: OP_BUYCARD shows
		// self-recharge, OP_GO_PAY shows cancel and pay, and any other value, including OP_CLOSE,
		// shows finish.
		fillOwnButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		paymentButton.setVisibility(View.GONE);
		finishButton.setVisibility(View.GONE);

		if (orderOp.equals("OP_BUYCARD")) {
			fillOwnButton.setVisibility(View.VISIBLE);
		} else if (orderOp.equals("OP_GO_PAY")) {
			cancelButton.setVisibility(View.VISIBLE);
			paymentButton.setVisibility(View.VISIBLE);
		} else {
			finishButton.setVisibility(View.VISIBLE);
		}

		buttonsLayout.setVisibility(View.VISIBLE);
	}

	private ResultCallback queryOrderCallback = new ResultCallback() {

		@Override
		public void onSuccess(Object response) {
				// orderResponse is replaced before rendering so goPay and later clicks read the
				// latest order.
				orderResponse = (QryOrderInfoResponse) response;
				showOrderInfo();
		}

		@Override
		public void onFailure(Object response) {
				// A failed query shows the message, hides the loading block and clears any
				// card-password text from an earlier render.
				String errorMessage = StringUtil2.textValue(StringUtil2
						.displayMessage(response));
				ButtonDialog.show(activity, null, errorMessage, "确定",
						null, null, null);
				((LinearLayout) findViewById(R.id.tv_my_order_loading))
						.setVisibility(android.view.View.GONE);
				cardPwdView.setVisibility(View.GONE);
		}
	};

	private ResultCallback cardInfoCallback = new ResultCallback() {

		@Override
		public void onSuccess(Object response) {
				CardBuyInfoResponse resp = (CardBuyInfoResponse) response;
				// Builds "卡密信息:" followed by card number and password lines, trimmed, then hands
				// it to StringUtil2.makeUrlClickable with "<br>".
				String str = "卡密信息:\n";

				str += "卡号：" + resp.CardNo + "\n";
				str += "卡密：" + resp.CardPwd + "\n";
				str = str.trim();
				cardPwdView
						.setText(StringUtil2.makeUrlClickable(str, "<br>"));

				cardPwdView.setVisibility(View.VISIBLE);
				// The password, not the card number, is what fillOwnRecharge passes on as the
				// recharge code.
				rechargeNumber = resp.CardPwd;
				updateButtons("OP_BUYCARD");
		}

		@Override
		public void onFailure(Object response) {
				String errMsg = StringUtil2.textValue(
						StringUtil2.displayMessage(response), "查询卡密失败。");
				ButtonDialog.show(activity, null, errMsg, "确定",
						null, null, null);
		}
	};

	// 查询物流回调
	private ResultCallback logisticsCallback = new ResultCallback() {

		@Override
		public void onSuccess(Object response) {
				// Shows carrier name and remark and reveals the logistics block only after a
				// successful freight query.
				QryFreightStateInfoResponse freightResponse = (QryFreightStateInfoResponse) response;
				logisticsNameView.setText(freightResponse.getFreightCo());
				logisticsInfoView.setText(freightResponse.getRemark());
				logisLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(Object response) {
				// 查询失败
				logisLayout.setVisibility(View.GONE);
		}
	};
}
