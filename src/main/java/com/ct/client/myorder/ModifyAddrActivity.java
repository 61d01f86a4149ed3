/*
 * Screen for editing an existing consignee address. The current values arrive as intent string
 * extras and prefill the name, address, phone and default checkbox, and the province spinner is
 * preselected by matching the incoming province name. The province, city and county spinners,
 * their backing lists and cityCodeMap are package-visible, so the listener and callback objects
 * built with this activity can reach them, and here the county spinner also has a listener. On OK
 * the inputs are checked in order, then a modify task is sent with the address id and with the
 * email and telephone values from the intent unchanged.
 */
package com.ct.client.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.ModifyConsigneeAddressTask;
import com.ct.client.communication.task.QryOrganizationTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyAddrActivity extends MyActivity implements View.OnClickListener {

	// UI references for edit address
	EditText nameEdit;
	EditText addrEdit;
	EditText phoneEdit;
	EditText postEdit;
	CheckBox defaultCheck;

	private Button okButton;

	MySpinner provinceSpinner;
	MySpinner citySpinner;
	MySpinner countySpinner;

	ProgressBar cityProgress;
	ProgressBar countyProgress;

	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> countyAdapter;

	String[] provinceNames;
	String[] provinceCodes;

	private String loadingText = "玩命查询中,请稍候...";
	/**
	 * These are the lists behind the city and county adapters, which wrap these same objects, so
	 * assigning a new list to a field would leave the spinner showing the old entries.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> countyNames = new ArrayList<String>();

	List<String> areaList = new ArrayList<String>();
	/**
	 * Maps a displayed area name to its code. submitAddress looks up both the selected city and
	 * the selected county here, and a name that is not present gives a null code.
	 */
	Map<String, String> cityCodeMap = new HashMap<String, String>();

	private String userName;
	private String address;
	private String cusMobile;
	/**
	 * No input field shows this value. It is read from the intent only so it can be sent back with
	 * the modify task, as cusEmail is.
	 */
	private String custelNum;
	private String postCode;
	/**
	 * Must not be null, because initViews calls equals on it. "1" checks the default box and any
	 * other value unchecks it.
	 */
	private String defaultFlag;
	/**
	 * Identifies the address being edited and is passed to the modify task.
	 */
	private String addressId;
	private String provinceName;
	String cityName;
	private String cusEmail;
	String countryName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify2_address);
		// Extras must be read before initViews, which uses them to prefill the fields and choose
		// the province.
		readIntentExtras();
		initViews();
	}

	private void readIntentExtras() {
		userName = getIntent().getStringExtra("username");
		provinceName = getIntent().getStringExtra("provincename");
		cityName = getIntent().getStringExtra("cityname");
		address = getIntent().getStringExtra("address");
		cusMobile = getIntent().getStringExtra("CusMobile");
		custelNum = getIntent().getStringExtra("custelnum");
		postCode = getIntent().getStringExtra("PostCode");
		defaultFlag = getIntent().getStringExtra("flag");
		addressId = getIntent().getStringExtra("addressid");
		cusEmail = getIntent().getStringExtra("CusEmail");
		countryName = getIntent().getStringExtra("countryname");
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_consignee_name);
		addrEdit = (EditText) findViewById(R.id.et_consignee_addr_info);
		phoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
		postEdit = (EditText) findViewById(R.id.et_consignee_post);
		// nullToEmpty also blanks the literal text "null", so a stored "null" string never appears
		// in a field.
		nameEdit.setText(nullToEmpty(userName));
		addrEdit.setText(nullToEmpty(address));
		phoneEdit.setText(nullToEmpty(cusMobile));
		defaultCheck = (CheckBox) findViewById(R.id.cb_ifdefault);
		if (defaultFlag.equals("1")) {
			defaultCheck.setChecked(true);
		} else {
			defaultCheck.setChecked(false);
		}
		okButton = (Button) findViewById(R.id.btn_addr_ok);
		okButton.setOnClickListener(this);

		provinceNames = getResources().getStringArray(R.array.area_name_log);
		// A province name that is null or not in the array gives position 0, so the first province
		// is selected.
		int provincePosition = indexOf(provinceNames, provinceName);
		provinceCodes = getResources().getStringArray(R.array.area_code_log);
		provinceSpinner = (MySpinner) findViewById(R.id.layout_sp_province).findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		provinceAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, provinceNames);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);

		provinceSpinner.setOnItemSelectedListener(new ModifyAddrProvinceSelectListener(this));
		Logger.e("position:" + provincePosition);
		// Selects the position matched above, so the spinner opens on the address's current
		// province.
		provinceSpinner.setSelection(provincePosition);
		View view = findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) view.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);
		cityAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, cityNames);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new ModifyAddrCitySelectListener(this));
		cityProgress = (ProgressBar) view.findViewById(R.id.pb_loading);

		view = findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) view.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);
		countyAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, countyNames);
		countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		countySpinner.setOnItemSelectedListener(new ModifyAddrCountySelectListener(this));
		countyProgress = (ProgressBar) view.findViewById(R.id.pb_loading);
	}

	/**
	 * Returns the first index whose entry equals value, or 0 when none does. initViews uses it to
	 * turn the incoming province name into a spinner position.
	 */
	final int indexOf(String[] array, String value) {
		for (int i = 0, n = array.length; i < n; i++) {
			if (array[i].equals(value)) return i;
		}
		return 0;
	}

	ResultCallback provinceCallback = new ModifyAddrProvinceCallback(this);
	ResultCallback cityCallback = new ModifyAddrCityCallback(this);
	boolean hasChanged = false;

	/* 查询省市区的网络请求 */
	final void queryArea(ResultCallback callback, String provinceCode, String cityCode) {
		// An empty cityCode asks for the cities of the province and shows the city progress bar. A
		// non-empty code asks for that city's counties and shows the county bar. The bar is not
		// hidden here.
		if (cityCode.equals("")) {
			cityProgress.setVisibility(View.VISIBLE);
		} else {
			countyProgress.setVisibility(View.VISIBLE);
		}
		QryOrganizationTask task = new QryOrganizationTask(activity);
		task.setResultListener(callback);
		task.setCityCode(cityCode);
		task.setProvinceCode(provinceCode);
		task.setShowDialog(false);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		// The first failed check shows its toast and nothing is sent. The modify task is built
		// only when every check passes.
		if (isBlank(nameEdit)) {
			showShortToast("亲，别忘记填写收货人姓名");
		} else if (provinceSpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择省份");
		} else if (citySpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择城市");
		} else if (countySpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择镇/区");
		} else if (isBlank(addrEdit)) {
			showShortToast("亲，别忘记填写收货人详细地址");
		} else if (isBlank(phoneEdit)) {
			showShortToast("亲，别忘记填写收货人联系电话");
		} else {
			// 提交
			submitAddress();
		}
	}

	/* 修改收货地址 */
	private void submitAddress() {
		// Only codes are set for province, city and county, and no area names are set on this
		// task.
		ModifyConsigneeAddressTask task = new ModifyConsigneeAddressTask(activity);
		task.setShowDialog(true);
		task.setAddress(addrEdit.getText().toString().trim());
		task.setUserName(nameEdit.getText().toString().trim());
		task.setCustomerMobile(phoneEdit.getText().toString().trim());
		// Email and telephone are sent exactly as read from the intent, which may be null, because
		// they do not pass through nullToEmpty.
		task.setCusEmail(cusEmail);
		task.setCusTelnum(custelNum);
		task.setAddressId(addressId);
		// The postcode is always sent as "-", whatever postEdit holds.
		task.setPostCode("-");
		// City and county codes are both looked up by displayed name in the one shared map.
		task.setCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
		task.setCounty(cityCodeMap.get(countySpinner.getSelectedItem().toString()));
		// Relies on provinceCodes being parallel to provinceNames, which back the province
		// adapter.
		task.setProvince(provinceCodes[provinceSpinner.getSelectedItemPosition()]);

		if (defaultCheck.isChecked()) {
			task.setIfDefault("1");
		} else {
			task.setIfDefault("0");

		}
		task.setResultListener(submitCallback);
		task.execute();
	}

	private ResultCallback submitCallback = new ModifyAddrSubmitCallback(this);

	/**
	 * Uses the same layout as the add screen, "name,ProvinceCityCountyAddress", but the spinner
	 * texts are not trimmed. All three spinners must have a selection, or the call throws.
	 */
	final String getFullAddress() {
		return nameEdit.getText().toString().trim() + "," + provinceSpinner.getSelectedItem().toString()
		    + citySpinner.getSelectedItem().toString() + countySpinner.getSelectedItem().toString()
		    + addrEdit.getText().toString().trim();
	}

	/**
	 * Treats null, and the text "null" in any letter case, as empty, so "NULL" becomes "". Any
	 * other text is returned as is.
	 */
	private String nullToEmpty(String text) {
		if (text == null || text.equalsIgnoreCase("null")) {
			return "";
		} else
			return text;
	}

	/**
	 * Returns the phone and postcode joined by a comma. An empty postcode field leaves a trailing
	 * comma.
	 */
	final String getContactInfo() {
		return phoneEdit.getText().toString().trim() + "," + postEdit.getText().toString().trim();
	}

	/* 判断输入框为空 */
	private boolean isBlank(EditText editText) {
		// The text is trimmed first, so input made only of whitespace counts as blank.
		String text = editText.getText().toString().trim();
		if (text == null || text.equals("")) {
			return true;
		} else return false;
	}

}
