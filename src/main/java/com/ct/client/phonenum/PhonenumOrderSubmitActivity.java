/*
 * Shows a confirmation screen for an order whose details all arrive as Intent extras from the
 * previous step, and then submits that order. onCreate copies the extras into fields. initViews
 * fills the rows and hides them based on the integer type and on which strings are empty. The
 * confirm button then sends control to one of six submit methods chosen by type. Each submit
 * method builds DeliveryInfo, CustomerInfo and, for five of them, InvoiceInfo, then starts a
 * matching task with its own callback. A receiver for the order package screen's finish action is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.ct.client.phonenum;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.task.QueryOrderInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.SubmitOrderBdTask;
import com.ct.client.communication.task.SubmitOrderCldTask;
import com.ct.client.communication.task.SubmitOrderGrTask;
import com.ct.client.communication.task.SubmitOrderJKTask;
import com.ct.client.communication.task.SubmitOrderTask;
import com.ct.client.communication.task.SubmitOrderUniTask;
import com.ct.client.communication.CardAndRegionConfig.OrderMode;

public class PhonenumOrderSubmitActivity extends MyActivity implements View.OnClickListener {
	/**
	 * Delivery contact fields and phone-owner fields, all copied from the Intent in onCreate. On
	 * submit they are placed into DeliveryInfo and CustomerInfo.
	 */
	private String userName, address, province, city, cusMobile, phoneHost, hostAddress, idCards;
	
	/**
	 * An empty phoneNumber hides every number-related row. For types 0 and 1 it also leaves
	 * CustomerInfo out of the request.
	 */
	private String phoneNumber, packageName, cards, addressInfoStr;
	String orderId;
	private String phoneNumberFee, phoneNumberMsg, callsTip, callsInfo;
	/**
	 * Assigned from getBooleanExtra with default false, so it is non-null after onCreate. It is
	 * unboxed in the prepaid-back visibility check.
	 */
	private Boolean isFlow4G;
	private int deliveryTime = 0;
	/**
	 * Picks both the visible rows and the submit route: 0 submit, 1 submitWithInvoice, 2
	 * submitPrepaidOrder, 3 and 4 submitGiftOrder, 5 submitFlowOrder, 6 submitPhoneOnlyOrder. Any
	 * other value makes the confirm button do nothing.
	 */
	private int type = 0;

	/**
	 * "1" means a title text in invoiceInfo is sent and shown. Any other value is displayed as a
	 * personal title. Only types 1, 4, 5 and 6 read it from the Intent; the rest keep "0".
	 */
	private String invoiceInfoType = "0"; // 发票信息
	private String invoiceInfo = "";
	/**
	 * "1" is displayed as the detail content. Any other value is displayed as the communication
	 * equipment content.
	 */
	private String invoiceContentType = "0"; // 发票内容
	
	private Button btnSure;
	private TextView tvMyOrderMoney;
	String price;
	String orderNote;
	/**
	 * Decides the confirm button label, and only submitWithInvoice sends it to the server. Every
	 * other route sends 0 regardless.
	 */
	int payMethod;// 0是在线支付订单
	
	/**
	 * Defaults to the online-payment label. For invoice types it is replaced by the Intent extra,
	 * and initViews only writes it to the payment row when StringUtils.isEmpty reports it as
	 * non-empty.
	 */
	private String productId, county, referee, payMethodName="在线支付";
	private LinearLayout llPhonenumInfoType, llPhonenumContract, llProductPhonenum,llProductName,llProductGift,llInvoice,
	llProductPrepaid, llProductPrepaidBack, llProductNumPrice;
	private TextView tvPhonenumInfoModify,tvPhonenumInfoPayment, tvPhonenumInfoProduct,
			tvPhonenumInfoPrepaid,tvPhonenumInfoPrepaidBack, tvPhonenumInfoGift, tvPhonenumInfoNumPrice; 
	/**
	 * Ids of the three identity-card pictures. Every submit method that builds CustomerInfo copies
	 * them into it.
	 */
	public String handIdCardPicId, frontIdCardPicId, backIdCardPicId;//身份证照片的id
	private TextView tvPhonenumInfoNum;
	private TextView tvPhonenumInfoType;
	private TextView tvPhonenumInfoNumtype;
	private TextView tvPhonenumInfo, tvInvoiceInfo, tvInvoiceModify;
	private TextView tvPhonenumContractType;

	QryOrderInfoResponse qryOrderInfoResponse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_phonenum_info);
		type = getIntent().getIntExtra("type", 0);
		this.orderId = getIntent().getStringExtra("orderId");
		this.productId = getIntent().getStringExtra("productid");
		this.phoneHost = getIntent().getStringExtra("phoneHost");
		this.idCards	= getIntent().getStringExtra("IDCards");
		this.hostAddress = getIntent().getStringExtra("hostAddress");
		this.price		= getIntent().getStringExtra("price");
		this.cusMobile	= getIntent().getStringExtra("CusMobile");
		this.city		= getIntent().getStringExtra("City");
		this.county	  = getIntent().getStringExtra("County");
		this.address 	= getIntent().getStringExtra("Address");
		this.province	= getIntent().getStringExtra("Province");
		this.userName	= getIntent().getStringExtra("UserName");
		this.phoneNumber = getIntent().getStringExtra("phoneNumber");
		this.packageName = getIntent().getStringExtra("packageName");
		this.cards = getIntent().getStringExtra("cards");
		this.deliveryTime = getIntent().getIntExtra("DELIVERY_TIME", 0);
		this.addressInfoStr = getIntent().getStringExtra("addressInfoStr");
		this.phoneNumberFee = getIntent().getStringExtra("phoneNumberFee");
		this.phoneNumberMsg = getIntent().getStringExtra("phoneNumberMsg");
		this.callsTip = getIntent().getStringExtra("callsTip");
		this.callsInfo = getIntent().getStringExtra("callsInfo");
		this.isFlow4G = getIntent().getBooleanExtra("isFlow4G", false);
		this.frontIdCardPicId = getIntent().getStringExtra("frontIdCardPicId");
		this.backIdCardPicId = getIntent().getStringExtra("backIdCardPicId");
		this.handIdCardPicId = getIntent().getStringExtra("handIdCardPicId");

		// For these invoice types the invoice and payment extras replace the field defaults.
		// invoiceInfoType must be present in the Intent here, because equals is called on it.
		if(type == 1 || type == 4 || type == 5|| type == 6){// 需要提交发票信息的订单
			invoiceInfoType = getIntent().getStringExtra("invoiceInfoType");
			invoiceContentType = getIntent().getStringExtra("invoiceContentType");
			if (invoiceInfoType.equals("1")) invoiceInfo = getIntent().getStringExtra("invoiceInfo");
			try {
				// Example: the extra "1" gives payMethod 1 and a plain confirm label. A missing or
				// non-numeric extra throws, and the catch falls back to 0, the online-payment
				// path.
				payMethod = Integer.valueOf(getIntent().getStringExtra("payMethod"));
			} catch (Exception e) {
				e.printStackTrace();
				payMethod = 0;
			}
			payMethodName = getIntent().getStringExtra("payMethodName");
		} else
			payMethod = 0;
		this.referee = getIntent().getStringExtra("Referee");

		// Views are filled only after every field has been read, and the receiver is registered
		// last. onDestroy unregisters that receiver.
		initViews();
		registerOrderReceiver();
	}

	/**
	 * Binds the rows and fills the ones common to all types. For non-zero types it then shows the
	 * description, product, gift and invoice rows only when their extras are present. Last, it
	 * sets the number price, prepaid and 4G rows, each of which needs a non-empty phoneNumber.
	 */
	private void initViews(){

		llPhonenumInfoType	= (LinearLayout) findViewById(R.id.ll_phonenum_info_type);
		llPhonenumContract	= (LinearLayout) findViewById(R.id.ll_phonenum_contract);
		llProductPhonenum	= (LinearLayout) findViewById(R.id.ll_product_phonenum);
		tvPhonenumContractType = (TextView) findViewById(R.id.tv_phonenum_contract_type);
		this.tvMyOrderMoney = (TextView) findViewById(R.id.tv_my_order_money);
		this.tvPhonenumInfoNum = (TextView) findViewById(R.id.tv_phonenum_info_num);
		this.tvPhonenumInfoType = (TextView) findViewById(R.id.tv_phonenum_info_type);
		this.tvPhonenumInfoNumtype = (TextView) findViewById(R.id.tv_phonenum_info_numtype);
		this.tvPhonenumInfo = (TextView) findViewById(R.id.tv_phonenum_info);//已填地址信息
		this.tvPhonenumInfoModify	= (TextView) findViewById(R.id.tv_phonenum_info_modify);
		this.tvPhonenumInfoProduct	= (TextView) findViewById(R.id.tv_phonenum_info_product);
		this.tvPhonenumInfoPrepaid	= (TextView) findViewById(R.id.tv_phonenum_info_prepaid);
		this.tvPhonenumInfoPrepaidBack	= (TextView) findViewById(R.id.tv_phonenum_info_prepaid_back);
		this.tvPhonenumInfoGift  	= (TextView) findViewById(R.id.tv_phonenum_info_gift);//赠品
		this.tvPhonenumInfoNumPrice	= (TextView) findViewById(R.id.tv_phonenum_info_num_price);
				
		this.llProductName			= (LinearLayout) findViewById(R.id.ll_product_name);
		this.llProductPrepaid		= (LinearLayout) findViewById(R.id.ll_product_prepaid);
		this.llProductPrepaidBack	= (LinearLayout) findViewById(R.id.ll_product_prepaid_back);
		this.llProductGift			= (LinearLayout) findViewById(R.id.ll_product_gift);
		this.llProductNumPrice		= (LinearLayout) findViewById(R.id.ll_product_num_price);
		
		this.tvPhonenumInfoModify.setOnClickListener(this);
		this.tvPhonenumInfoPayment= (TextView) findViewById(R.id.tv_phonenum_info_payment);
		if(!StringUtils.isEmpty(payMethodName))this.tvPhonenumInfoPayment.setText(payMethodName);
		this.tvPhonenumInfo.setText(addressInfoStr);
		this.tvPhonenumInfoType.setText(packageName);
		this.tvPhonenumInfoNumtype.setText(cards);

		this.tvPhonenumInfoNum.setText(phoneNumber);
		
		tvMyOrderMoney.setText(price + "元");

		this.btnSure	= (Button) findViewById(R.id.btn_sure);
		// payMethod 0 labels the button as a next-step-to-payment action; any other value labels
		// it as a plain confirm.
		if(payMethod==0)	btnSure.setText("下一步，支付");
		else				btnSure.setText("确定");
		btnSure.setOnClickListener(this);

		// Type 0 keeps the number-type row and the package name. Other types hide the number-type
		// row and may overwrite the package text with ComboDescription.
		if(type!=0){
			((LinearLayout) findViewById(R.id.ll_phonenum_info_numtype)).setVisibility(View.GONE);
			String comboDescription = getIntent().getStringExtra("ComboDescription");
			String contractDescription = getIntent().getStringExtra("ContractDescription");
			if (StringUtils.isEmpty(comboDescription)) llPhonenumInfoType.setVisibility(View.GONE);
			else{
				llPhonenumInfoType.setVisibility(View.VISIBLE);
				this.tvPhonenumInfoType.setText(comboDescription);
			}
			if (StringUtils.isEmpty(contractDescription)) llPhonenumContract.setVisibility(View.GONE);
			else{
				llPhonenumContract.setVisibility(View.VISIBLE);
				this.tvPhonenumContractType.setText(contractDescription);
			}
			
			String product = getIntent().getStringExtra("product");
			if (StringUtils.isEmpty(product))llProductName.setVisibility(View.GONE);
			else{
				llProductName.setVisibility(View.VISIBLE);
				this.tvPhonenumInfoProduct.setText(product);
			}
			
			String gifts = getIntent().getStringExtra("gifts");
			if (StringUtils.isEmpty(gifts))llProductGift.setVisibility(View.GONE);
			else{
				llProductGift.setVisibility(View.VISIBLE);
				this.tvPhonenumInfoGift.setText(gifts);
			}
				
			if(StringUtils.isEmpty(phoneNumber)) llProductPhonenum.setVisibility(View.GONE);
			else							llProductPhonenum.setVisibility(View.VISIBLE);
			
			llInvoice = (LinearLayout) findViewById(R.id.ll_invoice);
			// Builds a two-line summary from the two invoice codes. Example: type "1" with title T
			// and content "0" shows the title T followed by the communication equipment content.
			// Type "0" with content "1" shows the personal title followed by the detail content.
			if(type == 1 || type == 4 || type == 5|| type == 6){// 需要提交发票信息的订单
				llInvoice.setVisibility(View.VISIBLE);
				tvInvoiceInfo = (TextView) findViewById(R.id.tv_invoice_info);//已填发票信息
				tvInvoiceModify  	= (TextView) findViewById(R.id.tv_invoice_modify);//修改发票信息
				tvInvoiceModify.setOnClickListener(this);
				String invoiceInfoDisplayStr = "";
				if (invoiceInfoType.equals("1")){// 提交了抬头信息
					// Reads the same extra onCreate already stored, so the display and the later
					// submit use the same title.
					invoiceInfo = getIntent().getStringExtra("invoiceInfo");
					invoiceInfoDisplayStr = "抬头 ："+invoiceInfo;
				}
				else
					invoiceInfoDisplayStr = "抬头 ："+"个人";
				if (invoiceContentType.equals("1"))// 提交了内容
					invoiceInfoDisplayStr += "\n内容 ："+"明细";
				else
					invoiceInfoDisplayStr += "\n内容 ："+"通信器材";
				tvInvoiceInfo.setText(invoiceInfoDisplayStr);
			}
		}
		
		// The number price row needs both a number and numprice. Example: numprice "100" and
		// phoneNumberFee "50" with callsInfo empty or equal to the not-needed text show "100元"
		// with the 50元 prestore line. If callsInfo is "X", "+X" is appended to that line.
		String numprice = getIntent().getStringExtra("numprice");
		if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(numprice))
			llProductNumPrice.setVisibility(View.GONE);
		else{
			llProductNumPrice.setVisibility(View.VISIBLE);
			if(StringUtils.isEmpty(phoneNumberFee))
				tvPhonenumInfoNumPrice.setText(numprice + "元");
			else if(StringUtils.isEmpty(callsInfo)||callsInfo.equals("暂不需要"))
				tvPhonenumInfoNumPrice.setText(
						numprice + "元\n含靓号预存" + phoneNumberFee + "元");
			else
				tvPhonenumInfoNumPrice.setText(
						numprice + "元\n含靓号预存" + phoneNumberFee + "元+" + callsInfo);
		}
		
		// The prepaid row appears only when a number is chosen and the prepaid extra is non-empty;
		// its text is shown as given.
		String prepaidFee = getIntent().getStringExtra("prepaid");
		if (StringUtils.isEmpty(phoneNumber)||StringUtils.isEmpty(prepaidFee))
			llProductPrepaid.setVisibility(View.GONE);
		else{
			llProductPrepaid.setVisibility(View.VISIBLE);
			tvPhonenumInfoPrepaid.setText(prepaidFee);
		}
		
		// Shown only when a number exists, isFlow4G is true and phoneNumberMsg is non-empty. A
		// non-empty callsTip turns the text into a numbered two-item list.
		if(StringUtils.isEmpty(phoneNumber)||!isFlow4G||StringUtils.isEmpty(phoneNumberMsg))
			llProductPrepaidBack.setVisibility(View.GONE);
		else{
			llProductPrepaidBack.setVisibility(View.VISIBLE);

			if(StringUtils.isEmpty(callsTip))
				tvPhonenumInfoPrepaidBack.setText(phoneNumberMsg);
			else
				tvPhonenumInfoPrepaidBack.setText("1."+phoneNumberMsg+"\n2."+callsTip);
			
		}
	}

	@Override
	public void onClick(View v) {
		// Both modify links just close this screen to return to the previous input step, which
		// leaves the order unsubmitted.
		switch (v.getId()) {
		case R.id.btn_sure:
			if(type==0) submit();
			else if(type == 1)submitWithInvoice();
			else if(type == 2)submitPrepaidOrder();
			else if(type == 4||type == 3)submitGiftOrder();
			else if(type == 5) submitFlowOrder();
			else if(type == 6) submitPhoneOnlyOrder();
			
			break;
		case R.id.tv_phonenum_info_modify:
			this.finish();
			break;
		case R.id.tv_invoice_modify:
			this.finish();
			break;		
		default:
			break;
		}
	}

	/**
	 * Type 0 route. It uses SubmitOrderUniTask with a fixed pay method of 0 and sends no invoice.
	 * CustomerInfo is attached only when a number was chosen.
	 */
	private void submit(){
		SubmitOrderUniTask task = new SubmitOrderUniTask(this.activity);
		task.setOrderId(orderId);
		task.setPayMethodType(0);
		task.setDeliveryTimeType(deliveryTime);
		
		task.setReferee(referee);
		DeliveryInfo deliveryInfo = new DeliveryInfo();// 新建订单配送信息对象
		deliveryInfo.UserName = userName;// 姓名
		deliveryInfo.CusMobile = cusMobile;// 电话号码
		deliveryInfo.Province = province;// 省份
		deliveryInfo.City = city;// 所在市
		deliveryInfo.County = county;// 所在县
		deliveryInfo.Address = address;// 收货地址
		task.setDeliveryInfo(deliveryInfo);
		if (!StringUtils.isEmpty(phoneNumber)){//提交客户信息
			CustomerInfo customerInfo = new CustomerInfo();
			customerInfo.Cust_Name = phoneHost;//客户姓名
			customerInfo.Idcardno = idCards;
			customerInfo.Order_Id = orderId;
			customerInfo.Cust_Affress = hostAddress;
			customerInfo.Phone_Number = phoneNumber;
			customerInfo.FrontPicId = frontIdCardPicId;
			customerInfo.BackPicId = backIdCardPicId;
			customerInfo.HandPicId = handIdCardPicId;
			task.setCustomerInfo(customerInfo);
		}
		// The loading indicator is on, and the result is handled by SubmitOrderUniCallback, which
		// receives this activity.
		task.setShowLoading(true);
		task.setCallback(new SubmitOrderUniCallback(this));
		task.start();
	}
	
	/**
	 * Type 1 route, and the only one that forwards payMethod taken from the Intent. Like submit,
	 * it adds CustomerInfo only when phoneNumber is non-empty.
	 */
	private void submitWithInvoice(){
		SubmitOrderBdTask task = new SubmitOrderBdTask(this.activity);
		task.setOrderId(orderId);
		task.setPayMethod(payMethod);
		task.setDeliveryTime(deliveryTime);

		task.setReferee(referee);
		DeliveryInfo deliveryInfo = new DeliveryInfo();// 新建订单配送信息对象
		deliveryInfo.UserName = userName;// 姓名
		deliveryInfo.CusMobile = cusMobile;// 电话号码
		deliveryInfo.Province = province;// 省份
		deliveryInfo.City = city;// 所在市
		deliveryInfo.County = county;// 所在县
		deliveryInfo.Address = address;// 收货地址
		task.setDeliveryInfo(deliveryInfo);
		if (!StringUtils.isEmpty(phoneNumber)){//提交客户信息
			CustomerInfo customerInfo = new CustomerInfo();
			customerInfo.Cust_Name = phoneHost;//客户姓名
			customerInfo.Idcardno = idCards;
			customerInfo.Order_Id = orderId;
			customerInfo.Cust_Affress = hostAddress;
			customerInfo.Phone_Number = phoneNumber;
			customerInfo.FrontPicId = frontIdCardPicId;
			customerInfo.BackPicId = backIdCardPicId;
			customerInfo.HandPicId = handIdCardPicId;
			task.setCustomerInfo(customerInfo);
		}
		// The title text is attached only when invoiceInfoType is "1"; otherwise InvoiceInfo keeps
		// its own default for that field.
		InvoiceInfo invoiceInfo_ = new InvoiceInfo();
		invoiceInfo_.InvoiceInfoType = invoiceInfoType;
		invoiceInfo_.InvoiceContentType = invoiceContentType;
		if (invoiceInfoType.equals("1"))
			invoiceInfo_.InvoiceInfo = invoiceInfo;
		task.setInvoiceInfo(invoiceInfo_);
		task.setShowLoading(true);
		task.setCallback(new SubmitOrderBdCallback(this));
		task.start();
	}
	
	/**
	 * Type 2 route. It always sends CustomerInfo, even when phoneNumber is empty. Because onCreate
	 * reads no invoice extras for type 2, the invoice codes sent are the "0" defaults. The order
	 * type is GENERAL_ORDER and InvoiceType is "0".
	 */
	private void submitPrepaidOrder(){
		SubmitOrderTask task = new SubmitOrderTask(this.activity);
		task.setOrderId(orderId);
		task.setPayMethod(0);
		task.setDeliveryTimeType(deliveryTime);
		task.setType(OrderMode.GENERAL_ORDER.toString());
		task.setReferee(referee);
		DeliveryInfo deliveryInfo = new DeliveryInfo();// 新建订单配送信息对象
		deliveryInfo.UserName = userName;// 姓名
		deliveryInfo.CusMobile = cusMobile;// 电话号码
		deliveryInfo.Province = province;// 省份
		deliveryInfo.City = city;// 所在市
		deliveryInfo.County = county;// 所在县
		deliveryInfo.Address = address;// 收货地址
		task.setDeliveryInfo(deliveryInfo);
		CustomerInfo customerInfo = new CustomerInfo();
		customerInfo.Cust_Affress = hostAddress;//客户地址
		customerInfo.Cust_Name = phoneHost;//客户姓名
		customerInfo.Idcardno = idCards;
		customerInfo.Order_Id = orderId;
		customerInfo.Phone_Number = phoneNumber;
		customerInfo.FrontPicId = frontIdCardPicId;
		customerInfo.BackPicId = backIdCardPicId;
		customerInfo.HandPicId = handIdCardPicId;
		task.setCustomerInfo(customerInfo);
		InvoiceInfo invoiceInfo_ = new InvoiceInfo();
		invoiceInfo_.InvoiceInfoType = invoiceInfoType;
		invoiceInfo_.InvoiceContentType = invoiceContentType;
		if (invoiceInfoType.equals("1"))
			invoiceInfo_.InvoiceInfo = invoiceInfo;
		invoiceInfo_.InvoiceType = "0";
		task.setInvoiceInfo(invoiceInfo_);
		task.setShowLoading(true);
		task.setCallback(new SubmitOrderCallback(this));
		task.start();
	}
	
	/**
	 * Route for types 3 and 4. For type 3 the invoice codes are the "0" defaults, since onCreate
	 * reads invoice extras only for 1, 4, 5 and 6. Pay type is fixed at 0.
	 */
	private void submitGiftOrder(){
		SubmitOrderGrTask task = new SubmitOrderGrTask(this.activity);
		task.setShowLoading(true);
		task.setDeliveryTime(deliveryTime);
		task.setOrderId(orderId);
		task.setPayType(0);
		task.setType(OrderMode.GENERAL_ORDER.toString());
		task.setReferee(referee);
		DeliveryInfo deliveryInfo = new DeliveryInfo();// 新建订单配送信息对象
		deliveryInfo.UserName = userName;// 姓名
		deliveryInfo.CusMobile = cusMobile;// 电话号码
		deliveryInfo.Province = province;// 省份
		deliveryInfo.City = city;// 所在市
		deliveryInfo.County = county;// 所在县
		deliveryInfo.Address = address;// 收货地址
		task.setDeliveryInfo(deliveryInfo);
		CustomerInfo customerInfo = new CustomerInfo();
		customerInfo.Cust_Affress = hostAddress;//客户地址
		customerInfo.Cust_Name = phoneHost;//客户姓名
		customerInfo.Idcardno = idCards;
		customerInfo.Order_Id = orderId;
		customerInfo.Phone_Number = phoneNumber;
		customerInfo.FrontPicId = frontIdCardPicId;
		customerInfo.BackPicId = backIdCardPicId;
		customerInfo.HandPicId = handIdCardPicId;
		task.setCustomerInfo(customerInfo);
		InvoiceInfo invoiceInfo_ = new InvoiceInfo();
		invoiceInfo_.InvoiceInfoType = invoiceInfoType;
		invoiceInfo_.InvoiceContentType = invoiceContentType;
		if (invoiceInfoType.equals("1"))
			invoiceInfo_.InvoiceInfo = invoiceInfo;
		invoiceInfo_.InvoiceType = "0";
		task.setInvoiceInfo(invoiceInfo_);
		task.setCallback(new SubmitOrderGRCallback(this));
		task.start();
	}
	
	/**
	 * Type 5 route using SubmitOrderJKTask. It sends the same fixed pay method 0, GENERAL_ORDER
	 * type and InvoiceType "0" as the other non-invoice routes.
	 */
	public void submitFlowOrder(){
		SubmitOrderJKTask task = new SubmitOrderJKTask(this.activity);
		task.setShowLoading(true);
		task.setDeliveryTimeType(deliveryTime);
		task.setOrderId(orderId);
		task.setPayMethod(0);
		task.setType(OrderMode.GENERAL_ORDER.toString());
		task.setReferee(referee);
		DeliveryInfo deliveryInfo = new DeliveryInfo();// 新建订单配送信息对象
		deliveryInfo.UserName = userName;// 姓名
		deliveryInfo.CusMobile = cusMobile;// 电话号码
		deliveryInfo.Province = province;// 省份
		deliveryInfo.City = city;// 所在市
		deliveryInfo.County = county;// 所在县
		deliveryInfo.Address = address;// 收货地址
		task.setDeliveryInfo(deliveryInfo);
		CustomerInfo customerInfo = new CustomerInfo();
		customerInfo.Cust_Affress = hostAddress;//客户地址
		customerInfo.Cust_Name = phoneHost;//客户姓名
		customerInfo.Idcardno = idCards;
		customerInfo.Order_Id = orderId;
		customerInfo.Phone_Number = phoneNumber;
		customerInfo.FrontPicId = frontIdCardPicId;
		customerInfo.BackPicId = backIdCardPicId;
		customerInfo.HandPicId = handIdCardPicId;
		task.setCustomerInfo(customerInfo);
		InvoiceInfo invoiceInfo_ = new InvoiceInfo();
		invoiceInfo_.InvoiceInfoType = invoiceInfoType;
		invoiceInfo_.InvoiceContentType = invoiceContentType;
		if (invoiceInfoType.equals("1"))
			invoiceInfo_.InvoiceInfo = invoiceInfo;
		invoiceInfo_.InvoiceType = "0";
		task.setInvoiceInfo(invoiceInfo_);	
		task.setCallback(new SubmitOrderJKCallback(this));
		task.start();
	}
	
	/**
	 * Type 6 route using SubmitOrderCldTask, with the same fixed values as submitFlowOrder.
	 */
	public void submitPhoneOnlyOrder(){
		SubmitOrderCldTask task = new SubmitOrderCldTask(this.activity);
		task.setShowLoading(true);
		task.setDeliveryTime(deliveryTime);
		task.setOrderId(orderId);
		task.setPayMethod(0);
		task.setType(OrderMode.GENERAL_ORDER.toString());
		task.setReferee(referee);
		DeliveryInfo deliveryInfo = new DeliveryInfo();// 新建订单配送信息对象
		deliveryInfo.UserName = userName;// 姓名
		deliveryInfo.CusMobile = cusMobile;// 电话号码
		deliveryInfo.Province = province;// 省份
		deliveryInfo.City = city;// 所在市
		deliveryInfo.County = county;// 所在县
		deliveryInfo.Address = address;// 收货地址
		task.setDeliveryInfo(deliveryInfo);
		CustomerInfo customerInfo = new CustomerInfo();
		customerInfo.Cust_Affress = hostAddress;//客户地址
		customerInfo.Cust_Name = phoneHost;//客户姓名
		customerInfo.Idcardno = idCards;
		customerInfo.Order_Id = orderId;
		customerInfo.Phone_Number = phoneNumber;
		customerInfo.FrontPicId = frontIdCardPicId;
		customerInfo.BackPicId = backIdCardPicId;
		customerInfo.HandPicId = handIdCardPicId;
		task.setCustomerInfo(customerInfo);
		InvoiceInfo invoiceInfo_ = new InvoiceInfo();
		invoiceInfo_.InvoiceInfoType = invoiceInfoType;
		invoiceInfo_.InvoiceContentType = invoiceContentType;
		if (invoiceInfoType.equals("1"))
			invoiceInfo_.InvoiceInfo = invoiceInfo;
		invoiceInfo_.InvoiceType = "0";
		task.setInvoiceInfo(invoiceInfo_);	
		task.setCallback(new SubmitOrderCLDCallback(this));
		task.start();
	}
	

	
	//查询订单信息回调
	private ResultCallback queryListener = new QryOrderInfoCallback(this);

	/**
	 * Pairs with registerOrderReceiver in onCreate; the receiver is removed here when the screen
	 * is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(orderPageReceiver);
	}

	/**
	 * This activity registered the same action, so its own FinishReceiver also receives this
	 * broadcast.
	 */
	final void sendPageAllBroadcast() {// 发送page为all的广播
		Intent intent = new Intent(PhoneNumOrderPackageActivity.finishAction);
		intent.putExtra("page", "all");
		sendBroadcast(intent);
	}

	private void registerOrderReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(PhoneNumOrderPackageActivity.finishAction);
		registerReceiver(orderPageReceiver, filter);
	}
	
	/**
	 * Created with the activity when the instance is constructed, so it already exists when
	 * onCreate registers it.
	 */
	private BroadcastReceiver orderPageReceiver = new FinishReceiver(this);	

	/**
	 * Queries the order by orderId with a loading message, and queryListener handles the response.
	 */
	final void queryOrderDetail() {
		QueryOrderInfoTask task = new QueryOrderInfoTask(this.activity);
		task.setOrderId(orderId);
		task.setShowLoading(true);
		task.setLoadingMessage("查询订单详情中,请稍候...");
		task.setCallback(queryListener);
		task.start();
	}
}
