/*
 * Collects delivery, invoice and payment details for a contract order and submits them. onCreate
 * reads product and order extras, binds province, city and county spinners (city and county lists
 * may come from WriteOrderCache), starts the pay-method query and finally prefills the form from
 * cached delivery info. City and county lists are fetched asynchronously through
 * QryOrganizationTask with AreaCallback or CountyCallback. Submit runs validateForm, then
 * CreateContractOrderTask with CreateOrderCallback. returnOrderResult copies the form into a
 * result intent and into WriteOrderCache, so the next visit can prefill from the same keys.
 */
package com.ct.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.common.MyActivity;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.Cache.WriteOrderCache;
import com.ct.client.communication.response.model.PayMethodItem;
import com.ct.client.communication.task.CreateContractOrderTask;
import com.ct.client.communication.task.QryOrganizationTask;
import com.ct.client.communication.task.QueryPayMethodTask;
import com.ct.client.myorder.MyAddressActivity;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.ListDialog;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteOrderActivity extends MyActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	// Views
	private TextView productNameView;
	private TextView protocolView;
	TextView selectedPayTypeView;
	TextView selectPayTypeView;
	private EditText receiverNameEdit;
	private EditText receiverPhoneEdit;
	private EditText addressEdit;
	private EditText postalCodeEdit;
	private EditText receiptEdit;
	private EditText emailEdit;
	private MySpinner provinceSpinner;
	MySpinner citySpinner;
	MySpinner countySpinner;
	ProgressBar cityProgress;
	ProgressBar countyProgress;
	private CheckBox weekdayBox;
	private CheckBox weekendBox;
	private CheckBox protocolBox;
	private RadioGroup invoiceTypeGroup;
	private RadioGroup invoiceContentGroup;
	private Button submitButton;
	private Button rewriteButton;
	private Button addressButton;

	// Data
	private String productId;
	private String[] provinceNames;
	/**
	 * Package-visible, like the other unmodified fields below, so the listener and callback
	 * classes built with this activity can read and update them.
	 */
	String[] provinceCodes;
	/**
	 * Default empty list, replaced in onCreate by the cached list when one exists; the city
	 * adapter is built over whichever list object this field then holds.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> cityCodes = new ArrayList<String>();
	List<String> countyNames = new ArrayList<String>();
	List<String> countyCodes = new ArrayList<String>();
	List<Map<String, Object>> payTypeList = new ArrayList<Map<String, Object>>();
	List<PayMethodItem> payMethods = new ArrayList<PayMethodItem>();
	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> countyAdapter;
	/**
	 * validateForm treats a null code as "not chosen" and reports the first missing one in
	 * province, city, county order.
	 */
	String provinceCode;
	String cityCode;
	String countyCode;
	String cityName;
	String countyName;
	private int dialogHeight;
	private int dialogWidth;
	/**
	 * Weekday contributes 1 and weekend 2, so their sum encodes DELIVERY_TIME as 1, 2 or 3 (both
	 * ticked gives 1 + 2 = 3); the defaults mean weekday only until onCheckedChanged updates them.
	 */
	private int weekdayFlag = 1;
	private int weekendFlag = 0;
	/**
	 * Set to false once an address is returned from MyAddressActivity.
	 */
	boolean useCachedAddress = true;
	/**
	 * Set when no cached delivery info existed at startup.
	 */
	boolean deliveryInfoMissing = false;
	private int orderType;
	PayMethodItem selectedPayMethod = new PayMethodItem();
	/**
	 * Its code is what returnOrderResult sends as PAY_METHOD.
	 */
	PayMethodItem payMethod = new PayMethodItem();
	ListDialog payTypeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_write_order);
		// get dialog dimension
		dialogHeight = ScreenParams.getInstance(this).screenHeight * 2 / 3;
		dialogWidth = ScreenParams.getInstance(this).screenWidth - 10;
		// get intent data
		orderType = getIntent().getIntExtra("ORDER_TYPE", 0);
		// Must be read before loadPayMethods below, which sends this id to the pay-method query.
		productId = getIntent().getStringExtra("PRODUCT_ID");
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		productNameView.setText(getIntent().getStringExtra("PRODUCT_NAME"));
		protocolView = (TextView) findViewById(R.id.tv_protocol);
		protocolView.setOnClickListener(this);
		// bold text
		Toolkits.setBoldText(protocolView);
		receiverNameEdit = (EditText) findViewById(R.id.et_receiver_name);
		receiverPhoneEdit = (EditText) findViewById(R.id.et_receiver_phone);
		addressEdit = (EditText) findViewById(R.id.et_receiver_address);
		postalCodeEdit = (EditText) findViewById(R.id.et_postal_code);
		receiptEdit = (EditText) findViewById(R.id.et_receipt);
		emailEdit = (EditText) findViewById(R.id.et_email);
		// load province names
		provinceNames = getResources().getStringArray(R.array.area_name_log);
		// get province codes
		provinceCodes = getResources().getStringArray(R.array.area_code_log);
		// 省份
		View viewP = findViewById(R.id.layout_sp_province);
		provinceSpinner = (MySpinner) viewP.findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		provinceAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, provinceNames);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(
				WriteOrderActivity.this));
		// 地市
        if(WriteOrderCache.getCityName() != null){
            // Reusing the cached list lets fillDeliveryInfo find the cached city name by indexOf
            // before any new city query has answered.
            cityNames = WriteOrderCache.getCityName();
        }
        if(WriteOrderCache.getCityCode() != null){
            cityCodes = WriteOrderCache.getCityCode();
        }
		View viewC = findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) viewC.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);
		cityAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, cityNames);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new CitySelectListener(
				WriteOrderActivity.this));
		cityProgress = (ProgressBar) viewC.findViewById(R.id.pb_loading);
		// 区县
        if(WriteOrderCache.getCountyName() != null){
            countyNames = WriteOrderCache.getCountyName();
        }
        if(WriteOrderCache.getCountyCode() != null){
            countyCodes = WriteOrderCache.getCountyCode();
        }
		View viewA = findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) viewA.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);
		countyAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, countyNames);
		countyAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		countySpinner.setOnItemSelectedListener(
				new CountySelectListener(WriteOrderActivity.this));
		countyProgress = (ProgressBar) viewA.findViewById(R.id.pb_loading);
		// delivery time
		weekdayBox = (CheckBox) findViewById(R.id.cb_weekday);
		// Listeners are attached before fillDeliveryInfo runs, so its setChecked calls also update
		// weekdayFlag and weekendFlag.
		weekdayBox.setOnCheckedChangeListener(this);
		weekendBox = (CheckBox) findViewById(R.id.cb_weekend);
		weekendBox.setOnCheckedChangeListener(this);
		// CTC protocol
		protocolBox = (CheckBox) findViewById(R.id.cb_protocol);
		protocolBox.setOnCheckedChangeListener(this);
		// pay type
		selectedPayTypeView = (TextView) findViewById(R.id.tv_paytype_selected);
		selectPayTypeView = (TextView) findViewById(R.id.tv_toselect_paytype);
		selectPayTypeView.setOnClickListener(this);
		// load pay methods
		loadPayMethods();
		// submit button
		submitButton = (Button) findViewById(R.id.btn_submit_order);
		submitButton.setOnClickListener(this);
		// rewrite button
		rewriteButton = (Button)findViewById(R.id.btn_rewrite_order);
		rewriteButton.setOnClickListener(this);
		// set address button
		addressButton = (Button)findViewById(R.id.btn_set_address);
		addressButton.setOnClickListener(this);
		// invoice info type
		invoiceTypeGroup = (RadioGroup) findViewById(R.id.rg_invoice_info_type);
		// invoice content type
		invoiceContentGroup = (RadioGroup) findViewById(R.id.rg_invoice_content_type);
		// fill in delivery info if existing
		fillDeliveryInfo();
	}

	private void fillDeliveryInfo() {
		// The map holds the keys that returnOrderResult stores; when absent only
		// deliveryInfoMissing is set and the form stays blank.
		Map<String, Object> deliveryInfo = WriteOrderCache.getDeliveryInfo();
		if (deliveryInfo != null) {
			receiverNameEdit.setText(deliveryInfo.get("USER_NAME").toString());
			receiverPhoneEdit.setText(deliveryInfo.get("CUS_MOBILE")
					.toString());
			emailEdit.setText(nullToEmpty(deliveryInfo.get("CUS_EMAIL")
					.toString()));
			addressEdit.setText(deliveryInfo.get("ADDRESS").toString());
			postalCodeEdit.setText(deliveryInfo.get("POST_CODE").toString());
			receiptEdit.setText(deliveryInfo.get("INVOICE_INFO").toString());
			// DELIVERY_TIME is stored as an int sum and read back through its text, e.g. 3 becomes
			// "3" and parses to 3, ticking both boxes.
			int deliverTime = Integer.parseInt(deliveryInfo.get("DELIVERY_TIME").toString());
			switch (deliverTime) {
			// 1=工作日
			// 2=假期
			case 1:
				weekdayBox.setChecked(true);
				weekendBox.setChecked(false);
				break;
			case 2:
				weekdayBox.setChecked(false);
				weekendBox.setChecked(true);
				break;
			case 3:
				weekdayBox.setChecked(true);
				weekendBox.setChecked(true);
				break;
				default:
					break;
			}
			// Compared with a fixed label; any other text selects the second radio button, and the
			// invoice content check below works the same way.
			if (deliveryInfo.get("INVOICE_INFO_TYPE").toString().equals("个人")) {
				((RadioButton) invoiceTypeGroup.getChildAt(0)).setChecked(true);
			} else {
				((RadioButton) invoiceTypeGroup.getChildAt(1)).setChecked(true);
			}
			if (deliveryInfo.get("INVOICE_CONTENT_TYPE").toString().equals("通信器材")) {
				((RadioButton) invoiceContentGroup.getChildAt(0))
						.setChecked(true);
			} else {
				((RadioButton) invoiceContentGroup.getChildAt(1))
						.setChecked(true);
			}
			// findIndex falls back to 0 when the cached province name is not in the resource
			// array.
			provinceSpinner.setSelection(findIndex(provinceNames,
					deliveryInfo.get("PROVINCE_NAME").toString()));
			// set city name
			citySpinner.setSelection(cityNames.indexOf(deliveryInfo
					.get("CITY_NAME").toString()));
			// set county name
			countySpinner.setSelection(countyNames.indexOf(deliveryInfo
					.get("COUNTY_NAME").toString()));
		} else {
			// set delivery info missing flag
			deliveryInfoMissing = true;
		}
	}

	private String nullToEmpty(String text) {
		// Treats both a real null and the literal text "null" in any case as empty, e.g. "NULL"
		// becomes "".
		return (text == null ||
				text.equalsIgnoreCase("null")) ? "" : text;
	}

	final void loadCities(String provCode) {
		// Shows the spinner's loading indicator while the organization query for this province
		// runs in the background.
		cityProgress.setVisibility(View.VISIBLE);
		QryOrganizationTask qryOrg = new QryOrganizationTask(activity);
		qryOrg.setProvinceCode(provCode);
		qryOrg.setShowDialog(false);
		// AreaCallback receives the query result; no progress dialog is shown because of
		// setShowDialog(false).
		qryOrg.setResultListener(new AreaCallback(WriteOrderActivity.this));
		qryOrg.execute(new String[0]);
	}

	void loadCounties(String provinceCode, String city) {
		// Same query as loadCities but narrowed by city code, with results handled by
		// CountyCallback.
		countyProgress.setVisibility(View.VISIBLE);
		QryOrganizationTask qryOrg = new QryOrganizationTask(activity);
		qryOrg.setProvinceCode(provinceCode);
		qryOrg.setCityCode(city);
		qryOrg.setShowDialog(false);
		qryOrg.setResultListener(new CountyCallback(WriteOrderActivity.this));
		qryOrg.execute(new String[0]);
	}

	private boolean validateForm() {
		// Checks run in a fixed order and only the first failure is shown as a toast; true is
		// returned only when every check passes.
		boolean valid = false;
		String receiverName = receiverNameEdit.getText().toString().trim();
		String receiverPhone = receiverPhoneEdit.getText().toString().trim();
		String remindEmail = emailEdit.getText().toString().trim();
		String receiverAddr = addressEdit.getText().toString().trim();
		String postalCode = postalCodeEdit.getText().toString().trim();
		if (receiverName.equals("")) {
			showShortToast("亲，别忘记收货人姓名");
		} else if (receiverPhone.equals("")) {
			showShortToast("亲，别忘记收货人电话");
		} else if (remindEmail.equals("")) {
			showShortToast("亲，别忘记填写邮箱地址");
		} else if (!remindEmail.contains("@")) {
			showShortToast("亲，请填写正确的邮箱地址");
		} else if (provinceCode == null) {
			showShortToast("亲，别忘记选择省份");
		} else if (cityCode == null) {
			showShortToast("亲，别忘记选择城市");
		} else if (countyCode == null) {
			showShortToast("亲，别忘记选择镇/区");
		} else if (receiverAddr.equals("")) {
			showShortToast("亲，没有完整的收货地址哦，是准备把货送到外太空吗？");
		} else if (postalCode.equals("")) {
			showShortToast("亲，别忘记填写邮政编码");
		} else if (!weekdayBox.isChecked() && !weekendBox.isChecked()) {
			showShortToast("请选个您方便收货的时间（可多选）");
		} else if (!protocolBox.isChecked()) {
			showShortToast("请阅读并勾选最下方的入网协议");
		} else
			valid = true;
		return valid;
	}

	private void resetForm(){
		receiverNameEdit.setText("");
		receiverPhoneEdit.setText("");
		emailEdit.setText("");
		addressEdit.setText("");
		postalCodeEdit.setText("");
		receiptEdit.setText("");
		// Setting the boxes fires onCheckedChanged when their state changes, restoring flags 1 and
		// 0; invoice radio groups and the chosen pay method are left unchanged.
		weekdayBox.setChecked(true);
		weekendBox.setChecked(false);
		protocolBox.setChecked(false);
		provinceSpinner.setSelection(0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 协议
		case R.id.tv_protocol:
			ProtocolDialog protocolDialog = new ProtocolDialog(activity, R.style.mydialog_style);
			protocolDialog.show();
			break;
		// 选择支付方式
		case R.id.tv_toselect_paytype:
			showPayTypeDialog();
			break;
		// 重新填写
		case R.id.btn_rewrite_order:
			resetForm();
			break;
		// 提交订单
		case R.id.btn_submit_order:
			// hide soft keyboard
			Toolkits.hideKeyboard(activity);
			// The order is only sent when validateForm returns true; a failure has already shown
			// its toast.
			if (validateForm())
				submitOrder();
			break;
		// 设置收货地址
		case R.id.btn_set_address:
			Intent addressIntent = new Intent(activity, 
					MyAddressActivity.class);
			// Request code 0; onActivityResult dispatches on the result code only.
			addressIntent.putExtra("ITEM_TYPE", 1);
			startActivityForResult(addressIntent, 0);
			break;
		}
	}

	final void returnOrderResult(String orderId,
			String totalPrice) {
		Intent intent = new Intent();
		Map<String, Object> deliveryInfo = new HashMap<String, Object>();
		// Copies all incoming extras so the caller gets its product data back together with the
		// order fields.
		intent.putExtras(getIntent());
		intent.putExtra("ORDER_ID", orderId);
		intent.putExtra("TOTAL_PRICE", totalPrice);
		intent.putExtra("USER_NAME", receiverNameEdit.getText().toString());
		// Each form value goes both into the result intent and into deliveryInfo under the same
		// key, which are the keys fillDeliveryInfo reads on the next visit.
		deliveryInfo.put("USER_NAME", receiverNameEdit.getText().toString());
		intent.putExtra("CUS_MOBILE", receiverPhoneEdit.getText().toString());
		deliveryInfo.put("CUS_MOBILE", receiverPhoneEdit.getText().toString());
		intent.putExtra("CUS_EMAIL", emailEdit.getText().toString());
		deliveryInfo.put("CUS_EMAIL", emailEdit.getText().toString());
		// Codes come from the selection fields, while names come from the spinners' selected
		// items.
		intent.putExtra("PROVINCE", provinceCode);
		intent.putExtra("PROVINCE_NAME", provinceSpinner.getSelectedItem()
				.toString());
		deliveryInfo.put("PROVINCE_NAME", provinceSpinner.getSelectedItem()
				.toString());
		intent.putExtra("CITY", cityCode);
		intent.putExtra("CITY_NAME", citySpinner.getSelectedItem().toString());
		deliveryInfo.put("CITY_NAME", citySpinner.getSelectedItem().toString());
		intent.putExtra("COUNTY", countyCode);
		intent.putExtra("COUNTY_NAME", this.countySpinner.getSelectedItem().toString());
		deliveryInfo.put("COUNTY_NAME", this.countySpinner.getSelectedItem().toString());
		intent.putExtra("ADDRESS", this.addressEdit.getText().toString());
		deliveryInfo.put("ADDRESS", this.addressEdit.getText().toString());
		intent.putExtra("POST_CODE", this.postalCodeEdit.getText().toString());
		deliveryInfo.put("POST_CODE", this.postalCodeEdit.getText().toString());
		intent.putExtra("DELIVERY_TIME", weekdayFlag + weekendFlag);
		deliveryInfo.put("DELIVERY_TIME", weekdayFlag + weekendFlag);
		int payMethod = 0;
		try {
	        // A pay method code that cannot be parsed leaves PAY_METHOD at 0 instead of aborting
	        // the result.
	        payMethod = Integer.valueOf(this.payMethod.getCode()); 
        } catch (Exception e) {
	        e.printStackTrace();
        }
		intent.putExtra("PAY_METHOD", payMethod);
		intent.putExtra("INVOICE_INFO", this.receiptEdit.getText().toString());
		deliveryInfo.put("INVOICE_INFO", this.receiptEdit.getText().toString());
		RadioButton invoiceType = (RadioButton) findViewById(
				invoiceTypeGroup.getCheckedRadioButtonId());
		intent.putExtra("INVOICE_INFO_TYPE", invoiceType.getText().toString());
		deliveryInfo.put("INVOICE_INFO_TYPE", invoiceType.getText().toString());
		RadioButton invoiceContentType = (RadioButton) findViewById(
				invoiceContentGroup.getCheckedRadioButtonId());
		intent.putExtra("INVOICE_CONTENT_TYPE", invoiceContentType.getText().toString());
		deliveryInfo.put("INVOICE_CONTENT_TYPE", invoiceContentType.getText().toString());
		// refresh cache
		WriteOrderCache.setDeliveryInfo(deliveryInfo);
		WriteOrderCache.setCityName(cityNames);
		WriteOrderCache.setCityCode(cityCodes);
		WriteOrderCache.setCountyName(countyNames);
		WriteOrderCache.setCountyCode(countyCodes);
		// Result code 333 is what the calling activity receives in place of RESULT_OK.
		setResult(333, intent);
		this.finish();
	}

	private void submitOrder() {
		CreateContractOrderTask createOrder = 
				new CreateContractOrderTask(activity);
		createOrder.setSalesProdId(productId);
		// Contract, combo, number and package ids are all passed through from the intent extras,
		// none from the form; the reply is handled by CreateOrderCallback.
		createOrder.setContractId(getIntent().getStringExtra("CONTRACT_ID"));
		createOrder.setComboId(getIntent().getStringExtra("COMBO_ID"));
		createOrder.setCashSalesProdId(getIntent().getStringExtra("CASH_SALES_PRODID"));
		createOrder.setPhoneNumber(getIntent().getStringExtra("SELECTED_NUMBER"));
		createOrder.setOptSalesProdId(getIntent().getStringExtra("SELECT_PACKAGE_ID"));
		createOrder.setOptProdIds(getIntent().getStringArrayListExtra("OPTPROD_ID"));
		createOrder.setShowLoading(true);
		createOrder.setCallback(new CreateOrderCallback(WriteOrderActivity.this));
		createOrder.execute(new String[0]);
	}

	/**
	 * Shows the protocol text from a string resource, rendered with Html.fromHtml, in a scroll
	 * view sized to dialogWidth by dialogHeight; its confirm button only dismisses it.
	 */
	private class ProtocolDialog extends Dialog implements View.OnClickListener {

		public ProtocolDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_ctc_protocol);
			ScrollView sv = (ScrollView)findViewById(R.id.sv_protocol);
			sv.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth,
					dialogHeight));
			Button btnOK = (Button)findViewById(R.id.btn_confirm);
			btnOK.setOnClickListener(this);
			TextView protocolContent = (TextView)
					findViewById(R.id.tv_protocol_content);
			protocolContent.setText(Html.fromHtml(WriteOrderActivity.this
					.getText(R.string.protocol_content).toString()));
		}

		@Override
		public void onClick(View v) {
			this.dismiss();
		}
		
	}

	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean ticked) {
		// The protocol box also reports here but has no case; validateForm reads its checked state
		// directly instead.
		switch (checkbox.getId()) {
		case R.id.cb_weekday:
			weekdayFlag = ticked ? 1 : 0;
			break;
		case R.id.cb_weekend:
			weekendFlag = ticked ? 2 : 0;
			break;
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and it is taken as the address screen's answer regardless of
        // request code.
        switch(resultCode){
        case RESULT_OK: //result from address activity
        	// update cache state
        	useCachedAddress = false;
        	// address
        	receiverNameEdit.setText(data.getStringExtra("username"));
        	receiverPhoneEdit.setText(data.getStringExtra("CusMobile"));
        	addressEdit.setText(data.getStringExtra("address"));
        	postalCodeEdit.setText(data.getStringExtra("PostCode"));
        	emailEdit.setText(nullToEmpty(data.getStringExtra("CusEmail")));
        	// The province is chosen by name, with findIndex falling back to the first entry when
        	// the name is not found.
        	int provinceIndex = findIndex(provinceNames, data.getStringExtra("provincename"));
            provinceSpinner.setSelection(provinceIndex);
        	// name
        	cityName = data.getStringExtra("cityname");
        	countyName = data.getStringExtra("countryname");
            break;
        }
    }
    
    /**
     * Returns the index of element in array, or 0 if it is not found.
     */
    private int findIndex(String[] array, String element){
    	// Compares with array[i].equals(element), so a null element never matches and the result
    	// is 0.
    	for(int i=0,size=array.length; i<size; i++){
    		if(array[i].equals(element)){
    			return i;
    		}
    	}
    	return 0;
    }

	/**
	 * show pay type selection list dialog
	 */
	private void showPayTypeDialog(){
        // Builds a new ListDialog on each call, binding each map's "title" value to the row's
        // tv_name; PayTypeClickListener handles the choice.
        if(payTypeList != null && payTypeList.size() > 0){
			payTypeDialog = new ListDialog(activity);
			payTypeDialog.setTitleText("选择付款方式");
			SimpleAdapter adapter = new SimpleAdapter(this, payTypeList, 
	                R.layout.item_listview_paytypelist, 
	                new String[] { "title" },
	                new int[] { R.id.tv_name });
			payTypeDialog.setAdapter(adapter);
			payTypeDialog.setItemClickListener(new PayTypeClickListener(
					WriteOrderActivity.this));
			payTypeDialog.show();
		} else {
			// prompt no payment method
            Toast toast = CustomToast.createToast(activity,
                    getResources().getString(R.string.network_no_connect),
                    Toast.LENGTH_SHORT);
            toast.show();
        }
	}

	/**
	 * load pay methods
	 */
	private void loadPayMethods() {
        // Started once from onCreate with the product id; PayMethodCallback receives the methods.
        QueryPayMethodTask task = new QueryPayMethodTask(activity);
        task.setId(productId);
        task.setCallback(new PayMethodCallback(WriteOrderActivity.this));
        task.execute(new String[0]);
	}

}
