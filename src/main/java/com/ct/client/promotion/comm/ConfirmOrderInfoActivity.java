/*
 * Shows the final order summary for a shop purchase, lets the user pick a payment method, submits
 * the order and then hands off to payment. onCreate reads the ShopType and ConfirmOrderInfo
 * extras, binds the views, fills the summary rows and starts the pay-method query, which is
 * handled by QryPayMethodCallback. On submit, the recommend code, delivery data and optional
 * invoice data are collected into fields, and shopType picks one of five submit tasks.
 * startPayActivity and handleSubmitResult handle a submit outcome and are not called from within
 * this class. The payMethod, orderPrice and confirmOrderInfo fields carry state between these
 * steps.
 */
package com.ct.client.promotion.comm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.Response;
import com.ct.client.communication.response.model.PayMethodItem;
import com.ct.client.communication.task.ClickCallback;
import com.ct.client.communication.task.QueryPayMethodTask;
import com.ct.client.communication.task.SubmitOrderBdTask;
import com.ct.client.communication.task.SubmitOrderCldTask;
import com.ct.client.communication.task.SubmitOrderGrTask;
import com.ct.client.communication.task.SubmitOrderJKTask;
import com.ct.client.communication.task.SubmitOrderUniTask;
import com.ct.client.packagebuy.PackageOption;
import com.ct.client.packagebuy.PackageOptionGrid;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.common.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderInfoActivity extends MyActivity{

	/**
	 * Action string of the broadcast that sendFinishBroadcast sends right after the pay screen is
	 * launched.
	 */
	public static String finishAction = "com.ct.client.ConfirmOrderInfoActivity.finish";
	
	private WidgetAddressInfo addressWidget; // 地址
	
	private RelativeLayout productNameLayout;
	private TextView productNameText;
	private RelativeLayout phoneNumLayout; //号码
	private TextView phoneNumText;
	private RelativeLayout packageInfoLayout;
	private TextView packageInfoText;
	private RelativeLayout selectedPkgLayout; //选择套餐名
	private TextView selectedPkgText;
	private RelativeLayout phoneNumCardLayout;
	private TextView phoneNumCardText; // 号卡信息
	private RelativeLayout prepayFeeLayout; // 预存话费
	private TextView prepayFeeText;
	
	private WidgetInvoiceInfo invoiceWidget; // 发票
	
	private RelativeLayout payTypeLayout; // 付款方式
	private TableLayout payTypeTable;
	
	private EditText recommendCodeEdit; // 推荐码
	private TextView orderPriceText; // 订单金额
	private TextView priceDescText; // 订单金额描述
	
	private Button sureButton; // 确定
	
	private LinearLayout allLayout;
	
	/**
	 * Null when the extra is missing, and then onCreate finishes before any view is bound; every
	 * other method reads it without a null check.
	 */
	private ConfirmOrderInfo confirmOrderInfo; // 启动该页面的活动 带过来的信息
	/**
	 * Set in fillOrderInfo to realPrice, or to realPrice minus couponPrice when a coupon exists,
	 * and passed to the pay screen as OrderPrice.
	 */
	private String orderPrice; // 最终统一的订单支付金额 
	private String recommendCode = ""; // 推荐码
	private DeliveryInfo deliveryInfo; // 配送信息
	private InvoiceInfo invoiceInfo; // 发票信息
	private int shopType; // 购买类型
	/**
	 * Numeric code kept as a string; every submit method parses it with Integer.valueOf, which
	 * throws NumberFormatException while it is still null or not numeric.
	 */
	String payMethod; // 支付方式
	
	/**
	 * Request code for PayConfirmActivity; onActivityResult compares against it to close this
	 * screen after a successful payment.
	 */
	public int payRequestCode = 7;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_confirmorderinfo);
		
		// Defaults to 1 when absent, which picks the package submit path and the first tracking
		// label.
		shopType = getIntent().getIntExtra("ShopType", 1);
		confirmOrderInfo = (ConfirmOrderInfo)getIntent().getSerializableExtra("ConfirmOrderInfo");
		if (confirmOrderInfo == null) {
			finish();
			return;
		}
		
		initViews(); // 初始化页面元素
		
		fillOrderInfo(); // 填充订单所需要的业务信息
		
	}
	
	@Override
	protected void onResume() {
		// Set before super.onResume() so the inherited flag already holds false while the
		// superclass runs; the label below is tracked here instead.
		trackPage = false;
		super.onResume();

		// Labels: shopType 1 uses the product name, 0 uses a fixed phone-number label, and any
		// other value uses the second product-name label.
		if (shopType == 1) {
			TrackingHelper.trackActivityStart("订单确认_mall12_" + confirmOrderInfo.productName);
		} else if (shopType == 0) {
			TrackingHelper.trackActivityStart("订单确认_mall43_号码");
		} else {
			TrackingHelper.trackActivityStart("订单确认_mall33_" + confirmOrderInfo.productName);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the address widget first, whatever its request code, so the widget
		// can pick up its own results.
		addressWidget.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK for request code 7 closes this screen; any other pay-screen result leaves
		// the order page open.
		if (resultCode == RESULT_OK && 
				payRequestCode == requestCode) {
			finish();
		}
	}
	
	private void initViews(){
		// Must run after setContentView, because each lookup searches the inflated
		// activity_confirmorderinfo layout.
		allLayout = (LinearLayout)findViewById(R.id.ll_svall);

		
		addressWidget = (WidgetAddressInfo)findViewById(R.id.widget_addressinfo);
		
		productNameLayout = (RelativeLayout)findViewById(R.id.rl_productname);
		productNameText = (TextView)findViewById(R.id.tv_productname);
		phoneNumLayout = (RelativeLayout)findViewById(R.id.rl_phonenum);
		phoneNumText = (TextView)findViewById(R.id.tv_phonenum);
		packageInfoLayout = (RelativeLayout)findViewById(R.id.rl_packageinfo);
		packageInfoText =  (TextView)findViewById(R.id.tv_packageinfo);
		selectedPkgLayout = (RelativeLayout)findViewById(R.id.rl_selectedpkg);
		selectedPkgText =  (TextView)findViewById(R.id.tv_selectedpkg);
		phoneNumCardLayout = (RelativeLayout)findViewById(R.id.rl_phonenumcard);
		phoneNumCardText =  (TextView)findViewById(R.id.tv_phonenumcard);
		prepayFeeLayout = (RelativeLayout)findViewById(R.id.rl_prepayfee);
		prepayFeeText = (TextView)findViewById(R.id.tv_prepayfee);
		
		invoiceWidget = (WidgetInvoiceInfo)findViewById(R.id.ll_invoiceinfo);
		
		payTypeLayout = (RelativeLayout)findViewById(R.id.rl_paytype);
		payTypeTable = (TableLayout)findViewById(R.id.table_paytype);
		
		recommendCodeEdit = (EditText)findViewById(R.id.et_recommendcode);
		orderPriceText = (TextView)findViewById(R.id.tv_orderprice);
		priceDescText = (TextView)findViewById(R.id.tv_pricedesc);
		
		sureButton = (Button)findViewById(R.id.btn_sure);
	}
	
	/*
	 * 订单确认所需要展示的业务信息
	 */
	private void fillOrderInfo(){
		
		// Order types 2, 3 and 4 never show the product name row, even when a name is present.
		if (confirmOrderInfo.orderType == 4 || confirmOrderInfo.orderType == 2 || confirmOrderInfo.orderType == 3) {
			productNameLayout.setVisibility(View.GONE);
		} else {
			if (!StringUtils.isEmpty(confirmOrderInfo.productName)) {
				productNameText.setText(confirmOrderInfo.productName);
				productNameLayout.setVisibility(View.VISIBLE);
			} else {
				productNameLayout.setVisibility(View.GONE);
			}
		}
		
		
		if (!StringUtils.isEmpty(confirmOrderInfo.phoneNumber)) {
			// The tariff is appended after two spaces whenever a number exists, even if the tariff
			// itself is empty.
			String phoneNum = confirmOrderInfo.phoneNumber + "  " + confirmOrderInfo.tariff;
			phoneNumText.setText(phoneNum);
			phoneNumLayout.setVisibility(View.VISIBLE);
		} else {
			phoneNumLayout.setVisibility(View.GONE);
		}
		
		if (!StringUtils.isEmpty(confirmOrderInfo.comboDescription)) {
			packageInfoText.setText(confirmOrderInfo.comboDescription);
			packageInfoLayout.setVisibility(View.VISIBLE);
		} else {
			packageInfoLayout.setVisibility(View.GONE);
		}
		
		if (!StringUtils.isEmpty(confirmOrderInfo.optionalNames)) {
			selectedPkgText.setText(confirmOrderInfo.optionalNames);
			selectedPkgLayout.setVisibility(View.VISIBLE);
		} else {
			selectedPkgLayout.setVisibility(View.GONE);
		}
		
		if (!StringUtils.isEmpty(confirmOrderInfo.cardType)) {
			phoneNumCardText.setText(confirmOrderInfo.cardType);
			phoneNumCardLayout.setVisibility(View.VISIBLE);
		} else {
			phoneNumCardLayout.setVisibility(View.GONE);
		}
		
		// The prepay row appears when at least one fee is present; a missing fee is written back
		// into confirmOrderInfo as "0", so both the sum and the breakdown read a number.
		if (StringUtils.isEmpty(confirmOrderInfo.numberPrestoreFee) && 
				StringUtils.isEmpty(confirmOrderInfo.activationPrestoreFee)) {
			prepayFeeLayout.setVisibility(View.GONE);
		} else {
			if (StringUtils.isEmpty(confirmOrderInfo.numberPrestoreFee)) {
				confirmOrderInfo.numberPrestoreFee = "0";
			}
			if (StringUtils.isEmpty(confirmOrderInfo.activationPrestoreFee)) {
				confirmOrderInfo.activationPrestoreFee = "0";
			}
			
			// Example: number fee "100" and activation fee "" (now "0") sum to 100.0,
			// String.valueOf gives "100.0" for formatAmount, and the breakdown lists 100元 and 0元.
			// A non-numeric fee throws NumberFormatException and hides the row.
			try {
				String prepayFee = StringUtils.formatAmount(String.valueOf(Double.valueOf(confirmOrderInfo.activationPrestoreFee).doubleValue() + 
						Double.valueOf(confirmOrderInfo.numberPrestoreFee).doubleValue())) + "元（包含：靓号预存话费" + confirmOrderInfo.numberPrestoreFee 
						+ "元+号码激活预存话费" + confirmOrderInfo.activationPrestoreFee + "元)";
				prepayFeeText.setText(prepayFee);
				prepayFeeLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				prepayFeeLayout.setVisibility(View.GONE);
			}
			
		}
		
		
		// Invoice entry is hidden for shop types 0, 2, 3 and 4. submit reads the widget only while
		// it is visible, so invoiceInfo stays null for these types.
		if (shopType == 0
				|| shopType == 4
				|| shopType == 2
				|| shopType == 3
		) { 
			invoiceWidget.setVisibility(View.GONE);
		} else {
			invoiceWidget.setVisibility(View.VISIBLE);
		}
		
		// Stays hidden until showPayMethods receives the list of pay methods.
		payTypeLayout.setVisibility(View.GONE);
		
		// Runs asynchronously. responseListener is already set here because field initializers run
		// when the activity is constructed, before onCreate.
		queryFee();
		
		
		if (confirmOrderInfo.coupon != null) {
			try {
				
				// BigDecimal keeps exact decimals: realPrice "199.00" minus couponPrice "20" gives
				// "179.00", keeping the larger scale. A null or malformed price throws, which
				// clears both labels and leaves orderPrice unassigned.
				orderPrice = "" + new BigDecimal(confirmOrderInfo.realPrice)
				.subtract(new BigDecimal(confirmOrderInfo.coupon.couponPrice));
				
				orderPriceText.setText(orderPrice);

				String desc = "（商品金额" + confirmOrderInfo.realPrice + "元-手机优惠券" 
							+ confirmOrderInfo.coupon.couponPrice+ "元）";
				priceDescText.setText(desc);	
			} catch (Exception e) {
				e.printStackTrace();
				orderPriceText.setText("");
				priceDescText.setText("");
			}
		} else {
			// Without a coupon, the price is shown exactly as received and the breakdown line is
			// hidden.
			orderPrice = confirmOrderInfo.realPrice;
			orderPriceText.setText(confirmOrderInfo.realPrice);
			priceDescText.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Cancel callback shared by the pay-method query and every submit task.
	 */
	private ClickCallback responseListener = new ConfirmOrderFinishListener(ConfirmOrderInfoActivity.this);

	/**
	 * Each pay method becomes a grid option. Its code is stored in the price slot and its default
	 * flag in the selected state. payMethod starts as online payment; checking a box flagged
	 * default while the grid is built makes ConfirmOrderCheckListener set it to that item's code,
	 * so the last item flagged default wins.
	 */
	void showPayMethods(List<PayMethodItem> lstPayMethodItems) {
		payTypeLayout.setVisibility(View.VISIBLE);
		List<PackageOption> options = new ArrayList<PackageOption>();
		PackageOption option = null;
		// 默认在线支付
		payMethod = CardAndRegionConfig.PaymentMethod.ONLINE_PAYMENT.toString();
		for (PayMethodItem item : lstPayMethodItems) {
			option = new PackageOption();
			option.setText(item.getText());
			option.setPrice(item.getCode());
			option.setSelected(item.getDefault());
			options.add(option);
		}
		new PackageOptionGrid(activity, payTypeTable, options, new ConfirmOrderCheckListener(ConfirmOrderInfoActivity.this), 0, 1);
	}

	/**
	 * 点击确定按钮响应
	 * @param view
	 */
	public void submit(View view) {
		// An empty field gives "", so the referee sent is never null.
		recommendCode = recommendCodeEdit.getText() != null ? recommendCodeEdit.getText().toString() : "";  // 推荐码
		// A null result ends submit here, with no task started.
		deliveryInfo = addressWidget.toDeliveryInfo(); // 地址信息
		
		if (deliveryInfo != null) {
			if (invoiceWidget.getVisibility() == View.VISIBLE) {
				invoiceInfo = invoiceWidget.buildInvoiceInfo(); // 发票信息-可能为空
			}
			// Routing: 1, 8 and 9 use the package task; 0 the phone-number task; 3 and 7 the
			// general task; 2 and 6 the normal task; 4 and 5 the card task. Any other shopType
			// submits nothing.
			if (1 == shopType) {
				submitPackageOrder();
			} else if (shopType == 0) {
				submitPhoneNumOrder();
			} else if (3 == shopType) {
				submitGeneralOrder();
			} else if (2 == shopType) {
				submitNormalOrder();
			} else if (4 == shopType) {
				submitCardOrder();
			} else if (7 == shopType) {
				submitGeneralOrder();
			} else if (6 == shopType) {
				submitNormalOrder();
			} else if (5 == shopType) {
				submitCardOrder();
			} else if (8 == shopType) {
				submitPackageOrder();
			} else if (9 == shopType) {
				submitPackageOrder();
			}
		}
		
	}
	/*
	 * ====================================
	 * 请求支付方式
	 */
	private void queryFee(){
			// The query is keyed by confirmOrderInfo.productId. The submit tasks use orderId instead.
			QueryPayMethodTask task = new QueryPayMethodTask(activity);
			task.setId(confirmOrderInfo.productId);
			task.setShowLoading(true);
			task.setCancelCallback(responseListener);
			task.setCallback(new QryPayMethodCallback(ConfirmOrderInfoActivity.this));
			task.start();
		
	}
	
	/**
	 * 提交订单
	 */
	private void submitPhoneNumOrder() {
		// Phone-number order for shopType 0: delivery time type 3 plus the shared order fields,
		// with the coupon detail code sent only when a coupon exists. Unlike the card, normal and
		// general submits, no order kind is set.
		SubmitOrderUniTask task = new SubmitOrderUniTask(activity);
		task.setDeliveryTimeType(3);
		task.setOrderId(confirmOrderInfo.orderId);
		task.setPayMethodType(Integer.valueOf(payMethod));
		task.setDeliveryInfo(deliveryInfo);
		task.setInvoiceInfo(invoiceInfo);
		task.setCustomerInfo(confirmOrderInfo.customerInfo);
		task.setReferee(recommendCode);
		if (confirmOrderInfo.coupon != null) {
			task.setDetailCode(confirmOrderInfo.coupon.detailCode);
		}
		
		task.setShowLoading(true);
		task.setCancelCallback(responseListener);
		task.setCallback(new SubmitOrderUniCallback(ConfirmOrderInfoActivity.this));
		task.start();
	}
	
	/**
	 * 提交订单
	 */
	private void submitPackageOrder() {
		// Package order for shop types 1, 8 and 9. It sends the same fields as the phone-number
		// order, under this task's own setter names.
		SubmitOrderBdTask task = new SubmitOrderBdTask(activity);
		task.setDeliveryTime(3);
		task.setOrderId(confirmOrderInfo.orderId);
		task.setPayMethod(Integer.valueOf(payMethod));
		task.setDeliveryInfo(deliveryInfo);
		task.setInvoiceInfo(invoiceInfo);
		task.setCustomerInfo(confirmOrderInfo.customerInfo);
		task.setReferee(recommendCode);
		if (confirmOrderInfo.coupon != null) {
			task.setDetailCode(confirmOrderInfo.coupon.detailCode);
		}
 		
		task.setShowLoading(true);
		task.setCancelCallback(responseListener);
		task.setCallback(new SubmitOrderBdCallback(ConfirmOrderInfoActivity.this));
		task.start();
	}
	
	/**
	 * 提交订单
	 */
	private void submitCardOrder() {
		// Card order for shop types 4 and 5, tagged with the GENERAL_ORDER kind, as the normal and
		// general submits are.
		SubmitOrderGrTask task = new SubmitOrderGrTask(activity);
		task.setShowLoading(true);
		task.setDeliveryTime(3);
		task.setOrderId(confirmOrderInfo.orderId);
		task.setPayType(Integer.valueOf(payMethod));
		task.setDeliveryInfo(deliveryInfo);
		task.setInvoiceInfo(invoiceInfo);
		task.setCustomerInfo(confirmOrderInfo.customerInfo);
		task.setReferee(recommendCode);
		task.setType(CardAndRegionConfig.OrderKind.GENERAL_ORDER.toString());
		if (confirmOrderInfo.coupon != null) {
			task.setDetailCode(confirmOrderInfo.coupon.detailCode);
		}
		
		task.setCancelCallback(responseListener);
		task.setCallback(new SubmitOrderGRCallback(ConfirmOrderInfoActivity.this));
		task.start();
	}
	
	/**
	 * 提交订单
	 */
	public void submitNormalOrder() {
		// Normal order for shop types 2 and 6, sent through the JK task, with the same field set
		// as the card order.
		SubmitOrderJKTask task = new SubmitOrderJKTask(activity);
		task.setShowLoading(true);
		task.setDeliveryTimeType(3);
		task.setOrderId(confirmOrderInfo.orderId);
		task.setPayMethod(Integer.valueOf(payMethod));
		task.setDeliveryInfo(deliveryInfo);
		task.setInvoiceInfo(invoiceInfo);
		task.setCustomerInfo(confirmOrderInfo.customerInfo);
		task.setReferee(recommendCode);
		task.setType(CardAndRegionConfig.OrderKind.GENERAL_ORDER.toString());
		if (confirmOrderInfo.coupon != null) {
			task.setDetailCode(confirmOrderInfo.coupon.detailCode);
		}
		
		task.setCancelCallback(responseListener);
		task.setCallback(new SubmitOrderJKCallback(ConfirmOrderInfoActivity.this));
		task.start();
	}
	
	// 提交订单
	public void submitGeneralOrder() {
		// General order for shop types 3 and 7; the Cld task takes the same fields and order kind
		// as the card and normal tasks.
		SubmitOrderCldTask task = new SubmitOrderCldTask(activity);
		task.setShowLoading(true);
		task.setDeliveryTime(3);
		task.setOrderId(confirmOrderInfo.orderId);
		task.setPayMethod(Integer.valueOf(payMethod));
		task.setDeliveryInfo(deliveryInfo);
		task.setInvoiceInfo(invoiceInfo);
		task.setCustomerInfo(confirmOrderInfo.customerInfo);
		task.setReferee(recommendCode);
		task.setType(CardAndRegionConfig.OrderKind.GENERAL_ORDER.toString());
		
		if (confirmOrderInfo.coupon != null) {
			task.setDetailCode(confirmOrderInfo.coupon.detailCode);
		}
		
		task.setCancelCallback(responseListener);
		task.setCallback(new SubmitOrderCLDCallback(ConfirmOrderInfoActivity.this));
		task.start();
	}
	/**
	 * 提交支付
	 */
	void startPayActivity(String mOrderId) { // 开始支付
		// Cash on delivery skips the payment step: the screen confirms with a toast and closes.
		if (CardAndRegionConfig.PaymentMethod.CASH_ON_DELIVERY.toString().equals(payMethod)) {
			ToastUtil.makeText(activity, "订单提交成功，谢谢。", Toast.LENGTH_LONG).show();
			finish();
		} else {
			// Passes orderPrice with any coupon already subtracted, the shopType, and a fixed
			// chargeType of "0".
			Intent intent = new Intent(activity, PayConfirmActivity.class);
			intent.putExtra("UserId", MyApplication.commManager.userId);
			intent.putExtra("OrderId", mOrderId);
			intent.putExtra("chargeType", "0");
			intent.putExtra("Content", confirmOrderInfo.content);
			intent.putExtra("SalesName", confirmOrderInfo.productName);
			intent.putExtra("OrderPrice", orderPrice);
			intent.putExtra("ShopType", shopType);
			// Launched for a result so that onActivityResult can close this screen on RESULT_OK;
			// the finish broadcast goes out right after the launch, before any result comes back.
			startActivityForResult(intent, payRequestCode);
			
			sendFinishBroadcast();
		}	
	}
	
	// 处理提交订单的结果
	void handleSubmitResult(Object result) {
		// A null result is reported as no network connection.
		if (result == null) {
			showShortToast(getResources().getString(R.string.network_no_connect));
		} else {
			// Any non-null result is cast to Response, so an object of another type throws
			// ClassCastException.
			Response response = (Response) result;
			// Result code "309" gets a fixed duplicate-submission message; any other code shows
			// the server's own description.
			if ("309".equals(response.getResultCode())) {
				showShortToast("亲，订单不能重复提交，请到商城订单页进行支付。");
			} else {
				showShortToast(response.getResultDesc());
			}
		}
	}
	
	private void sendFinishBroadcast() {
		// The broadcast carries only the action, with no extras.
		Intent it = new Intent(finishAction);
		sendBroadcast(it);
	}
}
