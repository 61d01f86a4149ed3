/*
 * Shows one sales product and a delivery-and-payment form for ordering it, for logged-in users
 * only. onCreate starts asynchronous requests for the product details, its image album and its
 * payment methods, each reporting to a helper listener built with this activity. It then wires up
 * the form, including province, city and county spinners whose selection listeners, loadCities and
 * loadCounties fetch regions. Images come back through onBitmapLoaded, which fills imageBitmaps
 * and the enlargement dialog and shows the default image as the thumbnail. Submitting runs
 * validateForm and then creates a cart order, while openConfirmOrder packs the form into an intent
 * for ConfirmOrderActivity.
 */
package com.ct.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ct.client.common.MyActivity;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.BitmapCallback;
import com.ct.client.communication.ImageDownloader;
import com.ct.client.communication.response.model.PayMethodItem;
import com.ct.client.communication.response.model.QrySalesProductAlbumList;
import com.ct.client.communication.task.QryOrganizationTask;
import com.ct.client.communication.task.QueryPayMethodTask;
import com.ct.client.communication.task.QuerySalesProductAlbumTask;
import com.ct.client.communication.task.QuerySalesProductCompleteInfoTask;
import com.ct.client.communication.task.CreateShopCartOrderTask;
import com.ct.client.myorder.MyAddressActivity;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.ImageDialog2;
import com.ct.client.widget.ListDialog;
import com.ct.client.widget.MySpinner;
import com.ct.client.widget.CtcProtocolDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the listener for its own clicks, check-box changes and bitmap downloads. Many fields are
 * package-private and are passed along with this activity into the helper listeners.
 */
public class SalesOrderActivity extends MyActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, BitmapCallback {
	TextView productNameText;
	TextView marketPriceText;
	TextView salePriceText;
	TextView stockText;

	LinearLayout buttonsLayout;
	private RelativeLayout summaryLayout;
	private RelativeLayout imageFrame;
	private ViewFlipper clickFlipper;
	private TextView clickToastText;

	private Button submitButton;
	private Button rewriteButton;
	private Button setAddressButton;
	private CheckBox weekdayCheck;
	private CheckBox weekendCheck;
	private CheckBox protocolCheck;
	private TextView protocolText;
	private EditText receiverNameEdit;
	private EditText receiverPhoneEdit;
	private EditText receiverAddressEdit;
	private EditText postalCodeEdit;
	private EditText receiptEdit;
	private EditText emailEdit;
	private RadioGroup invoiceInfoTypeGroup;
	private RadioGroup invoiceContentTypeGroup;
	private ImageView productImageView;
	private MySpinner provinceSpinner;
	MySpinner citySpinner;
	MySpinner countySpinner;
	ProgressBar cityProgress;
	ProgressBar countyProgress;

	TextView selectedPayTypeText;
	TextView payTypeText;

	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> countyAdapter;

	/**
	 * validateForm treats a null code as "not chosen yet", and openConfirmOrder sends the codes as
	 * the PROVINCE, CITY and COUNTY extras. No line in this class assigns them.
	 */
	String provinceCode;
	String cityCode;
	String countyCode;

	/**
	 * Filled from the address picked in MyAddressActivity in onActivityResult. This class never
	 * reads them back itself.
	 */
	String cityName;
	String countyName;

	/**
	 * Loaded from two separate resource arrays in initViews. indexOf searches only provinceNames
	 * to find the spinner position for a returned province name.
	 */
	private String[] provinceNames;
	String[] provinceCodes;

	/**
	 * albumList, imageBitmaps and albumUrls are all indexed by the same image index in
	 * onBitmapLoaded. retriedImages holds the indices that have already been re-requested, so a
	 * second failure for the same index is dropped.
	 */
	List<QrySalesProductAlbumList> albumList;
	Bitmap[] imageBitmaps;
	int imageIndex;
	String[] albumUrls;
	private final Set<Integer> retriedImages = new HashSet<Integer>();

	/**
	 * The city and county adapters are built directly on these lists. Changing a list's contents
	 * changes what the spinner offers once the adapter is notified.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> districtNames = new ArrayList<String>();
	List<String> countyNames = new ArrayList<String>();
	List<String> townNames = new ArrayList<String>();

	String defaultValue = "";

	/**
	 * 弹出框，显示付款方式
	 */
	com.ct.client.widget.ListDialog listDialog;

	private int dialogHeight;
	private int dialogWidth;
	private ImageDialog2 imageDialog;

	/**
	 * Set to false once the user picks a saved address, so the address form is then filled from
	 * that choice.
	 */
	boolean autoFillAddress = true;

	private String phoneId;
	private String salesProdType;

	View writeOrderLayout;
	View previewLayout;

	/**
	 * 配送时间
	 */
	private int weekdayDelivery = 1;
    private int weekendDelivery = 0;

    /**
     * 交易方式
     */
    List<Map<String, Object>> payTypeData = new ArrayList<Map<String, Object>>();
    List<PayMethodItem> payMethodItems = new ArrayList<PayMethodItem>();
    PayMethodItem defaultPayMethod = new PayMethodItem();
    /**
     * openConfirmOrder parses payMethod's code into the PAY_METHOD extra.
     */
    PayMethodItem payMethod = new PayMethodItem();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The login check runs before setContentView, and the early return means no view is looked
		// up or request started for a user who isn't logged in.
		if (!checkLogin()) {
			finish();
			return;
		}
		setContentView(R.layout.activity_product_info_02);

		// The protocol dialog gets two thirds of the screen height and the full width less 10
		// pixels. For example, a 1080×1920 screen gives 1070×1280.
		dialogHeight = ScreenParams.getInstance(this).screenHeight * 2 / 3;
		dialogWidth = ScreenParams.getInstance(this).screenWidth - 10;

		// phoneId must be read before initViews, because loadPayMethods there sends it as the
		// request id.
		phoneId = getIntent().getStringExtra("PHONE_ID");

		// 请求商品的基本信息
		loadProductInfo(phoneId);

		// 请求商品的图片信息
		loadAlbumList(phoneId);

		// 商品类型
		salesProdType = getIntent().getStringExtra("SALESPROD_TYPE");

		int screenWidth = ScreenParams.getInstance(this).screenWidth;
		// 图片框的尺寸
		int imageFrameWidth = (screenWidth - 30) * 1 / 3;

		// 图片放大弹出框的尺寸
		int imageDialogWidth = screenWidth - 10;
		int imageDialogHeight = ScreenParams.getInstance(this).screenHeight * 2 / 3;

		imageDialog = new ImageDialog2(activity, R.style.mydialog_style, imageDialogWidth, imageDialogHeight);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageFrameWidth, imageFrameWidth);
		params.setMargins(10, 5, 10, 10);
		imageFrame = (RelativeLayout) findViewById(R.id.rl_image_frame);
		imageFrame.setLayoutParams(params);
		imageFrame.setOnClickListener(this);
		// Stays unclickable until onBitmapLoaded has shown the default album image, so the
		// enlargement dialog can't open empty.
		imageFrame.setClickable(false);

		productImageView = (ImageView) findViewById(R.id.iv_product_img);

		clickToastText = (TextView) findViewById(R.id.tv_click_toast);
		clickFlipper = (ViewFlipper) findViewById(R.id.vf_click);
		clickFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		clickFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		// Starts the continuous flip of the click hint with left-push animations.
		clickFlipper.startFlipping();

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				imageFrameWidth);
		params2.setMargins(0, 5, 10, 10);
		summaryLayout = (RelativeLayout) findViewById(R.id.rl_summary);
		summaryLayout.setLayoutParams(params2);

		productNameText = (TextView) findViewById(R.id.tv_product_name);
		marketPriceText = (TextView) findViewById(R.id.tv_market_price);
		salePriceText = (TextView) findViewById(R.id.tv_sale_price);
		stockText = (TextView) findViewById(R.id.tv_stock);
		buttonsLayout = (LinearLayout) findViewById(R.id.ll_btns);

		previewLayout = findViewById(R.id.layout_preview);

		initViews();
	}

	/**
	 * 初始化 View
	 */
	private void initViews() {

		writeOrderLayout = findViewById(R.id.layout_write_order);

		protocolText = (TextView) findViewById(R.id.tv_protocol);
		protocolText.setOnClickListener(this);

		Toolkits.setBoldText(protocolText);

		LinearLayout productNameLayout = (LinearLayout) findViewById(R.id.ll_product_name);
		productNameLayout.setVisibility(View.GONE);

		receiverNameEdit = (EditText) findViewById(R.id.et_receiver_name);
		receiverPhoneEdit = (EditText) findViewById(R.id.et_receiver_phone);
		receiverAddressEdit = (EditText) findViewById(R.id.et_receiver_address);
		postalCodeEdit = (EditText) findViewById(R.id.et_postal_code);
		receiptEdit = (EditText) findViewById(R.id.et_receipt);
		emailEdit = (EditText) findViewById(R.id.et_email);

		// 省列表
		provinceNames = getResources().getStringArray(R.array.area_name_log);
		provinceCodes = getResources().getStringArray(R.array.area_code_log);
		// 省列表下拉菜单
		View provinceLayout = findViewById(R.id.layout_sp_province);
		provinceSpinner = (MySpinner) provinceLayout.findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		// Each spinner gets its own adapter and a selection listener built with this activity.
		// These listeners are how the chosen province, city and county move into the region
		// fields.
		provinceAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, provinceNames);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new SalesOrderCategorySelectedListener(this));

		// 城市下拉菜单
		View cityLayout = findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) cityLayout.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);
		cityAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, cityNames);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new SalesOrderRegionSelectedListener(this));
		cityProgress = (ProgressBar) cityLayout.findViewById(R.id.pb_loading);

		// 镇/区下拉菜单
		View countyLayout = findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) countyLayout.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);
		countyAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, countyNames);
		countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		countySpinner.setOnItemSelectedListener(new SalesOrderAddressSelectedListener(this));
		countyProgress = (ProgressBar) countyLayout.findViewById(R.id.pb_loading);

		weekdayCheck = (CheckBox) findViewById(R.id.cb_weekday);
		weekdayCheck.setOnCheckedChangeListener(this);
		weekendCheck = (CheckBox) findViewById(R.id.cb_weekend);
		weekendCheck.setOnCheckedChangeListener(this);
		protocolCheck = (CheckBox) findViewById(R.id.cb_protocol);
		protocolCheck.setOnCheckedChangeListener(this);

		selectedPayTypeText = (TextView) findViewById(R.id.tv_paytype_selected);
		payTypeText = (TextView) findViewById(R.id.tv_toselect_paytype);
		payTypeText.setOnClickListener(this);

		loadPayMethods();

		submitButton = (Button) findViewById(R.id.btn_submit_order);
		submitButton.setOnClickListener(this);
		rewriteButton = (Button) findViewById(R.id.btn_rewrite_order);
		rewriteButton.setOnClickListener(this);
		setAddressButton = (Button) findViewById(R.id.btn_set_address);
		setAddressButton.setOnClickListener(this);

		invoiceInfoTypeGroup = (RadioGroup) findViewById(R.id.rg_invoice_info_type);
		invoiceContentTypeGroup = (RadioGroup) findViewById(R.id.rg_invoice_content_type);
	}

	/**
	 * 请求数据：商品信息
	 * 
	 * @param phoneId
	 *            号码ID
	 * */
	private void loadProductInfo(String phoneId) {
		QuerySalesProductCompleteInfoTask task = new QuerySalesProductCompleteInfoTask(this, phoneId);
		task.setShowDialog(true);
		task.setResultListener(new SalesOrderProductInfoListener(this));
		task.execute();
	}

	/**
	 * Maps "1" and "2" to the two stock labels and returns an empty string for any other value. A
	 * null value throws a NullPointerException.
	 */
	final String stockStatus(String value) {
		String result = "";
		if (value.equals("1")) {
			result = "现货";
		}
		if (value.equals("2")) {
			result = "缺货";
		}
		return result;
	}

	/**
	 * 请求数据：商品图片信息
	 * 
	 * @param phoneId
	 *            号码ID
	 */
	private void loadAlbumList(String phoneId) {
		QuerySalesProductAlbumTask task = new QuerySalesProductAlbumTask(this, phoneId);
		task.setShowDialog(true);
		task.setResultListener(new SalesOrderProductAlbumListener(this));
		task.execute();
	}

	@Override
	public void onFailure(String errMsg) {
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, int index) {
		if (bmp != null) {
			imageBitmaps[index] = bmp;
			imageDialog.addImage(bmp);
			if (albumList.get(index).getDefault().equals("true")) {
				productImageView.setImageBitmap(bmp);
				imageFrame.setClickable(true);
				clickToastText.setVisibility(View.VISIBLE);
			}
		} else if (retriedImages.add(index)) {
			// 根据图片的URL重新请求图片
			ImageDownloader downloader = new ImageDownloader();
			// A null bitmap re-requests the same URL with the same index, once per index.
			// albumUrls and imageBitmaps must be at least as long as albumList for every
			// index passed in.
			downloader.download(albumUrls[index], this, index);
		}
	}

	/* 点击事件 */
	@Override
	public void onClick(View v) {
		// Both the product image and the image frame open the same enlargement dialog.
		switch (v.getId()) {
		case R.id.tv_protocol:// 入网协议
			CtcProtocolDialog dialog = new CtcProtocolDialog(activity, R.style.mydialog_style);
			dialog.setSize(dialogWidth, dialogHeight);
			dialog.show();
			break;
		case R.id.btn_set_address:// 查看我的地址
			Intent intent = new Intent(activity, MyAddressActivity.class);
			intent.putExtra("ITEM_TYPE", 1);
			startActivityForResult(intent, 0);
			break;
		case R.id.tv_toselect_paytype:// 付款方式
			showPayTypeDialog();
			break;
		case R.id.iv_product_img:// 查看大图
			imageDialog.show();
			break;
		case R.id.btn_rewrite_order:// 重新填写
			resetForm();
			break;
		case R.id.btn_submit_order:// 提交订单
			Toolkits.hideKeyboard(activity);
			// The order is created only when every field passes validateForm.
			if (validateForm()) {
				submitOrder();
			}
			break;
		case R.id.rl_image_frame:// 查看大图
			imageDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 909:// 下单成功
			finish();
			break;
		case -1:// 选择地址成功
			autoFillAddress = false;
			receiverNameEdit.setText(data.getStringExtra("username"));
			receiverPhoneEdit.setText(data.getStringExtra("CusMobile"));
			receiverAddressEdit.setText(data.getStringExtra("address"));
			postalCodeEdit.setText(data.getStringExtra("PostCode"));
			emailEdit.setText(nullToEmpty(data.getStringExtra("CusEmail")));

			// If the returned province name isn't found, indexOf gives 0 and the spinner falls
			// back to the first province.
			int fix = this.indexOf(this.provinceNames, data.getStringExtra("provincename"));
			provinceSpinner.setSelection(fix);

			cityName = data.getStringExtra("cityname");
			countyName = data.getStringExtra("countryname");
			break;
		default:
			break;
		}
	}

	/**
	 * Treats both null and the literal text "null", in any letter case, as empty. For example,
	 * "NULL" becomes "".
	 */
	private String nullToEmpty(String s) {
		if (s == null || s.equalsIgnoreCase("null")) {
			return "";
		} else {
			return s;
		}
	}

	/**
	 * Returns the first index whose entry equals s, or 0 when there is no match. A miss therefore
	 * looks the same as a match at position 0.
	 */
	private int indexOf(String[] item, String s) {
		int result = 0;

		int length = item.length;
		for (int i = 0; i < length; i++) {
			if (item[i].equals(s)) {
				result = i;
				break;
			}
		}

		return result;
	}

	/**
	 * 市
	 */
	final void loadCities(String s) {
		cityProgress.setVisibility(View.VISIBLE);
		// 重新请求城市和镇信息
		QryOrganizationTask task = new QryOrganizationTask(activity);
		task.setProvinceCode(s);
		task.setShowDialog(false);
		task.setResultListener(new SalesOrderProvinceListener(this));
		task.execute();
	}

	/**
	 * 县
	 */
	void loadCounties(String code1, String code2) {
		countyProgress.setVisibility(View.VISIBLE);
		QryOrganizationTask task = new QryOrganizationTask(activity);
		task.setProvinceCode(code1);
		task.setCityCode(code2);
		task.setShowDialog(false);
		task.setResultListener(new SalesOrderCityListener(this));
		task.execute();
	}

	/* 选择配送时间 */
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		switch (v.getId()) {
		case R.id.cb_weekday:
			weekdayDelivery = isChecked ? 1 : 0;
			break;
		case R.id.cb_weekend:
			weekendDelivery = isChecked ? 2 : 0;
			break;
		}
	}

	// 确认表单
	private boolean validateForm() {

		boolean ok = false;

		if (receiverNameEdit.getText().toString().trim().equals("")) {
			showShortToast("亲，别忘记填写收货人姓名");
		} else if (receiverPhoneEdit.getText().toString().trim().equals("")) {
			showShortToast("亲，别忘记填写收货人联系电话");
		} else if (!emailEdit.getText().toString().trim().contains("@")) {
			showShortToast("亲，请填写正确的邮箱地址");
		} else if (provinceCode == null) {
			showShortToast("亲，别忘记选择省份");
		} else if (cityCode == null) {
			showShortToast("亲，别忘记选择城市");
		} else if (countyCode == null) {
			showShortToast("亲，别忘记选择镇/区");
		} else if (receiverAddressEdit.getText().toString().trim().equals("")) {
			showShortToast("亲，没有完整的收货地址哦，是准备把货送到外太空吗？");
		} else if (postalCodeEdit.getText().toString().trim().equals("")) {
			showShortToast("亲，别忘记填写邮政编码");
		} else if (!weekdayCheck.isChecked() && !weekendCheck.isChecked()) {
			showShortToast("请选个您方便收货的时间（可多选）");
		} else if (!protocolCheck.isChecked()) {
			showShortToast("请阅读并勾选最下方的入网协议");
		} else {
			ok = true;
		}

		return ok;
	}

	/**
	 * 重置表单
	 */
	private void resetForm() {

		// Clears the text fields, and the setChecked calls fire onCheckedChanged only when a box's
		// state changes, which brings the delivery values back to 1 and 0. The payment method is
		// left as it is, and resetting the province spinner to position 0 goes through the
		// spinner's selection listener.
		receiverNameEdit.setText("");
		receiverPhoneEdit.setText("");
		emailEdit.setText("");
		receiverAddressEdit.setText("");
		postalCodeEdit.setText("");
		receiptEdit.setText("");

		weekdayCheck.setChecked(true);
		weekendCheck.setChecked(false);
		protocolCheck.setChecked(false);

		provinceSpinner.setSelection(0);
	}

	/* 订单相关 */
	// 下一步：提交订单
	private void submitOrder() {
		// Only the quantity "1" and the product id are set on this task. The receiver and invoice
		// details are passed later through openConfirmOrder.
		CreateShopCartOrderTask task = new CreateShopCartOrderTask(activity);
		task.setCount("1");
		task.setSalesProId(phoneId);
		task.setShowDialog(true);
		task.setResultListener(new SalesOrderSubmitListener(this));
		task.execute();
	}

	/**
	 * 打开确认订单界面
	 * 
	 * @param orderId
	 */
	final void openConfirmOrder(String orderId, String goodPrice) {
		// 传递收货及支付信息
		Intent intent = new Intent();
		intent.putExtra("PRODUCT_NAME", productNameText.getText().toString());
		// Extras from the starting intent are copied after PRODUCT_NAME, so an incoming
		// PRODUCT_NAME would overwrite it. The keys added after this line take precedence over any
		// incoming keys of the same name.
		intent.putExtras(getIntent());
		intent.putExtra("ORDER_ID", orderId);
		intent.putExtra("TOTAL_PRICE", goodPrice);

		intent.putExtra("USER_NAME", receiverNameEdit.getText().toString());
		intent.putExtra("CUS_MOBILE", receiverPhoneEdit.getText().toString());
		intent.putExtra("CUS_EMAIL", emailEdit.getText().toString());
		// Each spinner must have a selected item, because getSelectedItem is dereferenced for
		// every name extra.
		intent.putExtra("PROVINCE", provinceCode);
		intent.putExtra("PROVINCE_NAME", provinceSpinner.getSelectedItem().toString());
		intent.putExtra("CITY", cityCode);
		intent.putExtra("CITY_NAME", citySpinner.getSelectedItem().toString());
		intent.putExtra("COUNTY", countyCode);
		intent.putExtra("COUNTY_NAME", countySpinner.getSelectedItem().toString());
		intent.putExtra("ADDRESS", receiverAddressEdit.getText().toString());
		intent.putExtra("POST_CODE", postalCodeEdit.getText().toString());

		intent.putExtra("DELIVERY_TIME", weekdayDelivery + weekendDelivery);
		int payMethodCode = 0;
		// A non-numeric or null code makes Integer.valueOf throw, which leaves PAY_METHOD at 0.
		// For example, the code "3" gives 3, while "abc" gives 0.
		try {
			payMethodCode = Integer.valueOf(payMethod.getCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
		intent.putExtra("PAY_METHOD", payMethodCode);
		intent.putExtra("INVOICE_INFO", receiptEdit.getText().toString());

		// Each radio group must have a button checked. Otherwise getCheckedRadioButtonId returns
		// -1, findViewById finds no view, and getText fails.
		intent.putExtra("INVOICE_INFO_TYPE",
				((RadioButton) this.findViewById(invoiceInfoTypeGroup.getCheckedRadioButtonId())).getText().toString());
		intent.putExtra("INVOICE_CONTENT_TYPE", ((RadioButton) this.findViewById(invoiceContentTypeGroup
				.getCheckedRadioButtonId())).getText().toString());

		intent.setClass(activity, ConfirmOrderActivity.class);
		// Started with request code 909. onActivityResult closes this screen when the child
		// returns result code 909.
		startActivityForResult(intent, 909);
	}

	/**
	 * 付款方式 相关
	 */
	private void showPayTypeDialog() {
		// A new dialog is built on each call from the current payTypeData. While that list is
		// empty, the network-unavailable toast is shown instead.
		if (payTypeData != null && payTypeData.size() > 0) {
			listDialog = new ListDialog(activity);
			listDialog.setTitleText("选择付款方式");
			SimpleAdapter adapter = new SimpleAdapter(this, payTypeData, R.layout.item_listview_paytypelist,
					new String[] { "title" }, new int[] { R.id.tv_name });
			listDialog.setAdapter(adapter);
			listDialog.setItemClickListener(new SalesOrderPayTypeClickListener(this));
			listDialog.show();
		} else {
			CustomToast.createToast(activity, getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void loadPayMethods() {
		// Sends phoneId as the id and reports back through setCallback rather than
		// setResultListener, unlike the other requests in this class.
		QueryPayMethodTask task = new QueryPayMethodTask(activity);
		task.setId(phoneId);
		task.setCallback(new SalesOrderPayMethodListener(this));
		task.execute();
	}

}
