/*
 * Shows the details of one order and offers the actions its status allows: pay, cancel, recharge,
 * refresh or finish. onCreate either goes straight to PayConfirmActivity when NOW_PAY is set or
 * starts QueryOrderInfoTask. showOrderDetail reads orderInfoResponse, which must be set first,
 * fills the text views and then either calls updateButtons or starts CardBuyInfoTask for a paid
 * top-up card order. Returning from any started screen re-queries the order and clears
 * isFreshOrder, which turns on the hint that a payment may still be in progress.
 */
package com.ct.client.myinfo.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.response.model.InvoiceInfo;
import com.ct.client.communication.response.model.QryOrderInfoItem;
import com.ct.client.communication.task.CancelOrderTask;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.QryFreightStateTask;
import com.ct.client.communication.task.QueryOrderInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.recharge.ReChargeMainActivity;

//订单详情
public class MyOrderInfoActivity extends MyActivity implements View.OnClickListener{
	private Button cancelButton;
	private Button paymentButton;
	private Button finishButton;
	private Button fillOwnButton;
	private Button refreshButton;
	private LinearLayout orderDetailLayout;
	private LinearLayout buttonsLayout;
	private LinearLayout sumChargeLayout;
	private String chargeType;//充值类型
	private String price;
	private String content;//商品类型
	String rechargeAccount;
	TextView orderInfoText;
	TextView cardPwdInfoText;	//卡密提示信息
	private TextView orderNumText;
	private TextView orderNameText;
	private TextView orderTimeText;
	private TextView orderMoneyText;
	private TextView invoiceInfoText;
	private TextView payMethodText;
	private TextView statusText;
	private TextView addressText;
	private TextView deliveryText;
	TextView logisticsNameText;
	TextView logisticsInfoText;
	private TextView payPhoneText;
	LinearLayout logisticsLayout;
	private LinearLayout payPhoneLayout;
	
	QryOrderInfoResponse orderInfoResponse;
	private String logTag2 = "MyOrderInfoActivity";
	private String orderId = "";
	private boolean payNow = false;
	String extraInfo = "";
	//订单中含类型为42的商品时为false
	private boolean isNormalRecharge = true;
	/**
	 * Cleared only in onActivityResult. While it is true, the hint that a payment may still be in
	 * progress is never shown for unpaid card orders.
	 */
	private boolean isFreshOrder = true;	//从其他页面返回后为false
	private String productType = "";
	private ResultCallback orderInfoCallback = new OrderInfoCallback(this);
	private ResultCallback codePwdCallback = new CardBuyInfoCallback(this);
	private ResultCallback cardPwdCallback = new FreightStateCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_info);
		 //获取参数
		Intent intent = getIntent();
		orderId = intent.getStringExtra("ORDERID");
		payNow = intent.getBooleanExtra("NOW_PAY", false);
		chargeType = intent.getStringExtra("CHARGE_TYPE");
		price = intent.getStringExtra("PRICE");
		productType = intent.getStringExtra("PRODUCTTYPE");
		content = intent.getStringExtra("Content");
		
		initViews();
		
		orderDetailLayout = (LinearLayout)findViewById(R.id.ll_order_detail);
		buttonsLayout = (LinearLayout)findViewById(R.id.ll_btns);
		sumChargeLayout = (LinearLayout)findViewById(R.id.ll_sumcharge);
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
		// The savedInstanceState check means that a recreated activity, for example after
		// rotation, queries the order instead of opening the payment screen a second time.
		if (payNow && savedInstanceState == null)
			goToPay(MyApplication.userInfo.userId, orderId);
		else
			queryOrderInfo();	//查询订单详细信息
	}
	
	/**
	 * The empty loading message still shows the loading indicator; the reply is handled by
	 * orderInfoCallback.
	 */
	private void queryOrderInfo(){
		QueryOrderInfoTask task = new QueryOrderInfoTask(activity);
		task.setOrderId(orderId);
		task.setShowLoading(true);
		task.setLoadingMessage("");
		task.setCallback(orderInfoCallback);
		task.start();
	}
	
	/**
	 * Uses QryFreightStateTask for this order, with the reply going to cardPwdCallback.
	 */
	final void queryCardPwd(){
		QryFreightStateTask task = new QryFreightStateTask(activity);
		task.setOrderId(orderId);
		task.setShowLoading(true);
		task.setLoadingMessage("");
		task.setCallback(cardPwdCallback);
		task.start();
	}
	
	private void initViews(){
		orderNameText = (TextView)findViewById(R.id.tv_my_order_info_name);
		orderInfoText = (TextView)findViewById(R.id.tv_my_order_info);
		cardPwdInfoText = (TextView)findViewById(R.id.tv_cardpwd_info);
		orderNumText = (TextView)findViewById(R.id.tv_my_order_info_num);
		orderTimeText = (TextView)findViewById(R.id.tv_my_order_info_time);
		orderMoneyText = (TextView)findViewById(R.id.tv_my_order_money);
		statusText = (TextView)findViewById(R.id.tv_my_order_info_status);
		addressText = (TextView)findViewById(R.id.tv_my_order_info_addr);
		deliveryText = (TextView)findViewById(R.id.tv_my_order_info_way);
		invoiceInfoText = (TextView)findViewById(R.id.tv_my_order_invoice_info);
		payMethodText = (TextView)findViewById(R.id.tv_my_order_paymethod_info);
		logisticsNameText = (TextView)findViewById(R.id.tv_my_order_logistics_name);
		logisticsInfoText = (TextView)findViewById(R.id.tv_my_order_logistics_info);
		payPhoneText = (TextView)findViewById(R.id.tv_my_order_paymethod_phonenum);
		payPhoneLayout = (LinearLayout)findViewById(R.id.ll_paymethod_phonenum);
		logisticsLayout = (LinearLayout)findViewById(R.id.ll_logis);	//物流信息
	}
	
	/**
	 * Needs orderInfoResponse to be non-null; each call adds every listed product type to
	 * productType again and never sets isNormalRecharge back to true.
	 */
	final void showOrderDetail(){
		orderDetailLayout.setVisibility(View.VISIBLE);
		String orderInfo = "";
		int count = orderInfoResponse.getItems().size();
		for(int i = 0; i< count; i++){
			QryOrderInfoItem item = orderInfoResponse.getItems().get(i);
			// Items with a null count are left out of the name list and of productType.
			if(!(item.getCount() == null)){
				orderInfo = orderInfo + item.getSalesProName() + "\n";
				String type = item.getSalesProdType();
				if("".equals(productType))
					productType += type;
				else
					productType += ", " + type;
				// A product of type "42" makes rechargeOrder use startPageOneWithCode instead of
				// startHomeWithCode.
				if(type.equals("42"))
					isNormalRecharge = false;
				Logger.d("Request", "SalesProdType:" + type);
			}
		}
		((LinearLayout)findViewById(R.id.tv_my_order_loading)).setVisibility(View.GONE);
		sumChargeLayout.setVisibility(View.VISIBLE);
		orderInfoText.setText(orderInfo.trim());
		orderNameText.setText(orderInfo.trim());
		orderNumText.setText(orderId);	//订单号
		orderTimeText.setText(orderInfoResponse.getOrderCreatedDate());	//创建时间
		orderMoneyText.setText(orderInfoResponse.getOrderPrice()+"");	//总金额
		// Province, city, county and street are joined with no separators, and empty parts are
		// skipped.
		String addr = "";
		if(!StringUtils.isEmpty(orderInfoResponse.getConsignee().provinceName))	//省
			addr += orderInfoResponse.getConsignee().provinceName;
		if(!StringUtils.isEmpty(orderInfoResponse.getConsignee().cityName))	//市
			addr += orderInfoResponse.getConsignee().cityName;
		if(!StringUtils.isEmpty(orderInfoResponse.getConsignee().countyName))	//县
			addr += orderInfoResponse.getConsignee().countyName;
		if(!StringUtils.isEmpty(orderInfoResponse.getConsignee().address))	//地址
			addr += orderInfoResponse.getConsignee().address;
		if(!StringUtils.isEmpty(addr))		//地址
			addressText.setText(addr);
		else
			addressText.setText("");
		// The phone row is only made visible here, never hidden, so it keeps its layout default
		// when no number is returned.
		if(orderInfoResponse.getPhoneNumber() != null
				&& orderInfoResponse.getPhoneNumber().length() > 0){
			payPhoneLayout.setVisibility(View.VISIBLE);
			payPhoneText.setText(orderInfoResponse.getPhoneNumber());	//支付手机号码
		}
		if(orderInfoResponse.isBuyCardOrder()){	//是否为购买充值卡订单
			deliveryText.setText("");
		}else
		if("0".equals(orderInfoResponse.getDeliveryMethod())){
			deliveryText.setText("");
		}else{
			deliveryText.setText("未选择配送方式");
		}
		String payMethodName = formatPayMethod(orderInfoResponse.getPayMethod());
		payMethodText.setText(payMethodName);
		String invoiceInfo = formatInvoice(orderInfoResponse.getInvoiceInfo());
		invoiceInfoText.setText(invoiceInfo);
		
		statusText.setText(orderInfoResponse.getOrderStatusDescription());
		// An unpaid order offers cancel and pay only when the payment method is "0"; any other
		// method gets just the finish button.
		if(orderInfoResponse.isWaitForPay()){	//待付款
			if(!"0".equals(orderInfoResponse.getPayMethod())){
					updateButtons("OP_CLOSE");
			}else {
				updateButtons("OP_GO_PAY");
				// The hint appears only after coming back from another screen, for a top-up card
				// order the response marks as possibly already paid.
				if(!isFreshOrder && orderInfoResponse.isBuyCardOrder()){
					if(orderInfoResponse.maybePayYet()){	//是否有可能支付成功了
						cardPwdInfoText.setVisibility(View.VISIBLE);
						cardPwdInfoText.setText("系统正在处理支付，如果您已经完成支付请稍后再刷新查询卡密。");
					}
				}
			}
		}else{
			// A paid card order with a card code starts CardBuyInfoTask, and updateButtons is not
			// called on this path. If the code is not ready, the finish button, a hint and the
			// refresh button are shown instead.
			if(orderInfoResponse.isBuyCardOrder()
					&& orderInfoResponse.hasCodePwd()){	//已购充值卡
				CardBuyInfoTask task = new CardBuyInfoTask(activity);
				task.setOrderId(orderInfoResponse.getOrderId());
				task.setShowLoading(true);
				task.setLoadingMessage("");
				task.setCallback(codePwdCallback);
				task.start();
			}else if(orderInfoResponse.isBuyCardOrder()
					&& orderInfoResponse.isCodePwdNotReady()){	//卡密未生成
				updateButtons("OP_CLOSE");	//只显示完成按钮
				((TextView)findViewById(R.id.tv_cardpwd_info)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.tv_cardpwd_info)).setText("系统正在处理支付，如果您已经完成支付请稍后再刷新查询卡密。");
				((Button)findViewById(R.id.btn_refresh)).setVisibility(View.VISIBLE);
			}else{
				updateButtons("OP_CLOSE");
			}
		}
	}
	
	private String formatPayMethod(String payMethod){
		return CardAndRegionConfig.getPaymentMethodName(payMethod);
	}
	
	/**
	 * Returns "" for a null invoice or when both title and content type are empty; otherwise the
	 * result starts with the title, and trim drops the trailing newline.
	 */
	private String formatInvoice(InvoiceInfo invoiceInfo){
		String invoiceInfoCon = "";
		if(invoiceInfo == null)
			return invoiceInfoCon;
		String invoiceTitle = invoiceInfo.invoiceInfo;
		String invoiceContent = invoiceInfo.invoiceContentType;
		if(StringUtils.isEmpty(invoiceTitle) && StringUtils.isEmpty(invoiceContent))
			return invoiceInfoCon;
		
		if(!StringUtils.isEmpty(invoiceTitle)){
			invoiceInfoCon += invoiceTitle + "\n";
		}
		
		if(!StringUtils.isEmpty(invoiceContent)){
			if(invoiceContent.equals("0")){
				invoiceInfoCon += "" + "";
			}else{
				invoiceInfoCon += "" + "";
			}
		}
		
		return invoiceInfoCon.trim();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_cancel:	//取消订单
				// Setting RESULT_OK before the action means the calling screen receives OK
				// whenever this screen finishes after a cancel or a payment.
				setResult(RESULT_OK);
				cancelOrder();
				break;
			case R.id.btn_refresh:	//刷新订单
				queryOrderInfo();
				break;
			case R.id.btn_payment:	//去支付
				setResult(RESULT_OK);
				goToPay(MyApplication.userInfo.userId, orderId);
				break;
			case R.id.btn_fill_own:	//去充值
				rechargeOrder();
				break;
			case R.id.btn_finish:	//完成
				finish();
				break;
			default:
				break;
		}
	}
	
	private void rechargeOrder(){
		// Does nothing when rechargeAccount is null, empty or the text "null" in any letter case.
		if(rechargeAccount != null && !rechargeAccount.equals("") && !rechargeAccount.equalsIgnoreCase("null")){
			if(isNormalRecharge)
				ReChargeMainActivity.startHomeWithCode(activity, rechargeAccount);
			else
				ReChargeMainActivity.startPageOneWithCode(activity, rechargeAccount);
		}
	}
	
	/**
	 * 跳转到支付页面
	 * @param user 用户ID
	 * @param orderId 订单号
	 */
	private void goToPay(String user , String orderId){
		// With payNow set, the content and price come from this activity's own intent extras,
		// because the order may not have been queried yet. Otherwise orderInfoResponse must be
		// loaded and hold at least one item, whose product type is sent as Content.
		Intent intent = new Intent(activity, PayConfirmActivity.class);
		intent.putExtra("UserId", user);
		intent.putExtra("chargeType", chargeType);
		intent.putExtra("OrderId", orderId);
		if(payNow){
			intent.putExtra("Content", content);
			intent.putExtra("OrderPrice", price);
		}else{
			intent.putExtra("Content", orderInfoResponse.getItems().get(0).getSalesProdType());
			intent.putExtra("OrderPrice", orderInfoResponse.getOrderPrice());
		}
		activity.startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs on every return from a started screen, whatever the codes, so the order status is
		// always fetched again after a payment attempt.
		isFreshOrder = false;
		queryOrderInfo();	//返回后重新查询订单
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void cancelOrder(){
		CancelOrderTask cancelOrderTask = new CancelOrderTask(activity);
		cancelOrderTask.setOrderId(orderId);
		cancelOrderTask.setShowLoading(true);
		cancelOrderTask.setCallback(new CancelOrderCallback(this));
		cancelOrderTask.start();
	}


	/**
	 * 按订单操作类型显示按钮
	 * @param OrderOpType 订单操作类型
	 */
	final void updateButtons(String OrderOpType){
		// All four action buttons are hidden first so that only the chosen set is visible.
		// "OP_BUYCARD" shows recharge, "OP_GO_PAY" shows cancel and pay, and any other value shows
		// only finish. The refresh button is not touched.
		fillOwnButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		paymentButton.setVisibility(View.GONE);
		finishButton.setVisibility(View.GONE);
		
		if (OrderOpType.equals("OP_BUYCARD")){
			fillOwnButton.setVisibility(View.VISIBLE);	//去充值
		}else if(OrderOpType.equals("OP_GO_PAY")){	//待付款
			cancelButton.setVisibility(View.VISIBLE);	//取消订单
			paymentButton.setVisibility(View.VISIBLE);	//去支付
		}else {
			finishButton.setVisibility(View.VISIBLE);	//完成按钮
		}
		buttonsLayout.setVisibility(View.VISIBLE);
	}

}
