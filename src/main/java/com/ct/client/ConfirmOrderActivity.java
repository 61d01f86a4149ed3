/*
 * Shows an order summary built entirely from Intent extras and, on confirmation, submits it
 * through SubmitOrderTask2. onCreate fills the text views; orderType 1 also reveals the contract
 * name and reserved number rows. submitOrder reads the extras again rather than the displayed
 * text, turns the invoice labels into codes and, for orderType 1, attaches customer details. The
 * modify button just finishes the activity.
 */
package com.ct.client;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.common.MyActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.task.SubmitOrderTask2;

/**
 * Both bottom buttons share this activity as their click handler, which onClick dispatches by view
 * id.
 */
public class ConfirmOrderActivity extends MyActivity implements OnClickListener {
	private TextView productText;
	private TextView priceText;
	private TextView paymentText;
	private TextView receiptText;
	private TextView nameText;
	private TextView addressText;
	private TextView phoneText;

	private TextView postCodeText;
	private TextView deliveryTimeText;
	private TextView emailText;
	private LinearLayout contractLayout;
	private LinearLayout phoneLayout;
	private TextView contractNameText;
	private TextView phoneNumberText;
	private TextView invoiceInfoTypeText;
	private TextView invoiceContentText;

	private Button modifyButton;
	private Button confirmButton;

	/**
	 * Kept so that submitOrder reads the same extras that onCreate displayed.
	 */
	private Intent intent;

	String totalPriceText;
	String spareText;
	/**
	 * The invoice type and content labels are kept as shown, because submitOrder maps them to
	 * "0"/"1" codes.
	 */
	private String invoiceInfoType;
	private String invoiceContentType;
	private String invoiceInfo;
	
	/**
	 * 1 marks a contract order that needs the contract and customer fields; any other value,
	 * including the default 0, takes the general path.
	 */
	private int orderType;
	int payMethod = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		intent = getIntent();
		orderType = intent.getIntExtra("ORDER_TYPE", 0);

		if (orderType == 1) {
			// 合约名称
			contractNameText = (TextView) findViewById(R.id.tv_contract_name);
			contractNameText.setText(getIntent().getStringExtra("CONTRACT_NAME"));
			// 预留号码
			phoneNumberText = (TextView) findViewById(R.id.tv_phone_number);
			phoneNumberText.setText(getIntent().getStringExtra("SELECTED_NUMBER"));
			// 设为可见
			contractLayout = (LinearLayout) findViewById(R.id.ll_contract_name);
			contractLayout.setVisibility(View.VISIBLE);
			phoneLayout = (LinearLayout) findViewById(R.id.ll_phone_number);
			phoneLayout.setVisibility(View.VISIBLE);
		}

		// 货物名称
		productText = (TextView) findViewById(R.id.tv_product);
		productText.setText(intent.getStringExtra("PRODUCT_NAME"));
		// 货物总价
		priceText = (TextView) findViewById(R.id.tv_price);
		// Concatenation always yields a string, so a missing TOTAL_PRICE shows as "null元".
		totalPriceText = intent.getStringExtra("TOTAL_PRICE") + "元";
		// 总价金额字体变色
		SpannableString spannableString = new SpannableString(totalPriceText);
		// Only the amount is coloured red: the span ends at the first 元, so "199元" colours its
		// first three characters.
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, totalPriceText.indexOf("元"),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		priceText.setText(spannableString);
		// 支付方式
		paymentText = (TextView) findViewById(R.id.tv_payment);
		payMethod = intent.getIntExtra("PAY_METHOD", 0);
		// The int payment method is turned into a string key for the name lookup.
		paymentText.setText(CardAndRegionConfig.getPaymentMethodName(""+payMethod));
		// 发票抬头
		invoiceInfo = intent.getStringExtra("INVOICE_INFO").trim();
		receiptText = (TextView) findViewById(R.id.tv_receipt);
		receiptText.setText(invoiceInfo);
		// 发票类型
		invoiceInfoTypeText = (TextView) findViewById(R.id.tv_invoice_info_type);
		invoiceInfoType = getIntent().getStringExtra("INVOICE_INFO_TYPE");
		invoiceInfoTypeText.setText(invoiceInfoType);
		// 发票内容
		invoiceContentText = (TextView) findViewById(R.id.tv_invoice_content_type);
		invoiceContentType = getIntent().getStringExtra("INVOICE_CONTENT_TYPE");
		invoiceContentText.setText(invoiceContentType);
		// 收货人
		nameText = (TextView) findViewById(R.id.tv_name);
		nameText.setText(intent.getStringExtra("USER_NAME"));
		// 收货地址
		addressText = (TextView) findViewById(R.id.tv_address);
		// The displayed address uses the *_NAME extras, while submitOrder sends the separate
		// PROVINCE, CITY and COUNTY extras.
		addressText.setText(intent.getStringExtra("PROVINCE_NAME")
				+ intent.getStringExtra("CITY_NAME")
				+ intent.getStringExtra("COUNTY_NAME")
				+ intent.getStringExtra("ADDRESS"));
		// 邮政编码
		postCodeText = (TextView) findViewById(R.id.tv_code);
		postCodeText.setText(intent.getStringExtra("POST_CODE"));
		// 联系电话
		phoneText = (TextView) findViewById(R.id.tv_phone);
		phoneText.setText(intent.getStringExtra("CUS_MOBILE"));
		// 配送时间
		deliveryTimeText = (TextView) findViewById(R.id.tv_time);
		deliveryTimeText.setText(describeDeliveryTime(intent.getIntExtra("DELIVERY_TIME", 0)));
		// 电子邮件
		emailText = (TextView) findViewById(R.id.tv_email);
		emailText.setText(intent.getStringExtra("CUS_EMAIL"));
		// 底边按钮
		modifyButton = (Button) findViewById(R.id.btn_modify_order);
		modifyButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.btn_confirm_order);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Maps 1, 2 and 3 to weekday-only, weekend/holiday-only and any-day delivery text; every other
	 * value, including the default 0, shows "other".
	 */
	private String describeDeliveryTime(int deliveryTime) {
		String timeString = "其它";
		switch (deliveryTime) {
		case 1:
			timeString = "只工作日送货（双休日、假日不用送）";
			break;
		case 2:
			timeString = "只双休日、假日送货（工作日不用送）";
			break;
		case 3:
			timeString = "工作日、双休日与假日均可送货";
			break;
		}
		return timeString;
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		SubmitOrderTask2 task = new SubmitOrderTask2(activity);
		task.setRemark("test");
		task.setDeliveryTime(intent.getIntExtra("DELIVERY_TIME", 0));
		task.setOrderId(intent.getStringExtra("ORDER_ID"));
		task.setPayMethod(intent.getIntExtra("PAY_METHOD", 0));
		// The task type is the general order mode for both order types; orderType only decides
		// whether customer info is attached.
		task.setType(CardAndRegionConfig.OrderMode.GENERAL_ORDER.toString());

		DeliveryInfo deliveryInfo = new DeliveryInfo();
		deliveryInfo.UserName = intent.getStringExtra("USER_NAME");
		deliveryInfo.CusMobile = intent.getStringExtra("CUS_MOBILE");
		deliveryInfo.Province = intent.getStringExtra("PROVINCE");
		deliveryInfo.City = intent.getStringExtra("CITY");
		deliveryInfo.County = intent.getStringExtra("COUNTY");
		deliveryInfo.Address = intent.getStringExtra("ADDRESS");
		deliveryInfo.PostCode = intent.getStringExtra("POST_CODE");
		deliveryInfo.CusEmail = intent.getStringExtra("CUS_EMAIL");
		task.setDeliveryInfo(deliveryInfo);

		InvoiceInfo invoiceInfo = new InvoiceInfo();
		invoiceInfo.InvoiceInfo = this.invoiceInfo;
		// Any content label other than the communication-equipment one is sent as "1", and any
		// title label other than personal is also "1"; both extras must be present for equals() to
		// run.
		invoiceInfo.InvoiceContentType = invoiceContentType.equals("通信器材")?"0":"1";
		invoiceInfo.InvoiceInfoType = invoiceInfoType.equals("个人")?"0":"1";
		invoiceInfo.InvoiceType = "0";
		task.setInvoiceInfo(invoiceInfo);

		if (orderType == 1) {
			CustomerInfo customerInfo = new CustomerInfo();
			customerInfo.Cust_Affress = getIntent().getStringExtra("CUST_AFFRESS");
			customerInfo.Cust_Name = getIntent().getStringExtra("CUST_NAME");
			customerInfo.Idcard_Postcode = getIntent().getStringExtra("IDCARD_POSTCODE");
			customerInfo.Idcardno = getIntent().getStringExtra("IDCARD_NO");
			customerInfo.Order_Id = intent.getStringExtra("ORDER_ID");
			customerInfo.Phone_Number = intent.getStringExtra("SELECTED_NUMBER");
			task.setCustomerInfo(customerInfo);
		}

		task.setShowDialog(true);
		// SubmitOrderCallback receives this activity and handles the task's result.
		task.setResultListener(new SubmitOrderCallback(this));

		task.execute();
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id are ignored.
		switch (v.getId()) {
		case R.id.btn_modify_order:
			this.finish();
			break;
		case R.id.btn_confirm_order:
			submitOrder();
			break;
		}
	}
}
