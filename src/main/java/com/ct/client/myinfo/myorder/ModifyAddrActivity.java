/*
 * Edits an existing consignee address. readIntentExtras copies the saved values from the intent,
 * then initViews uses them to fill name, detail, phone and the default box and to preselect the
 * province by name. The three spinners work as a chain: the province list and codes come from
 * parallel resources, while city and county show cityList and countyList, with cityCodeMap and
 * countyCodeMap turning names into codes. onClick validates the fields in order, and submitModify
 * sends a ModifyAddressTask carrying the address id plus the email and phone number taken from the
 * intent. readIntentExtras must run before initViews, which reads flag and provinceName.
 */
package com.ct.client.myinfo.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.ModifyAddressTask;
import com.ct.client.communication.task.QueryOrganizationTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyAddrActivity extends MyActivity implements View.OnClickListener {
	EditText consigneeNameEdit, addressDetailEdit, phoneEdit, postCodeEdit;
	CheckBox defaultCheckBox;
	private Button okButton;
	MySpinner provinceSpinner, citySpinner, countySpinner;
	ProgressBar cityProgress, countyProgress;
	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter, countyAdapter;
	String[] provinceNames, areaCodes;
	private String queryingMessage = "玩命查询中,请稍候...";
	List<String> cityList = new ArrayList<String>();
	List<String> countyList = new ArrayList<String>();
	List<String> areaList = new ArrayList<String>();
	Map<String, String> cityCodeMap = new HashMap<String, String>();
	Map<String, String> countyCodeMap = new HashMap<String, String>();

	/**
	 * Both callbacks get this activity, so they can reach its package-private lists, maps and
	 * progress bars.
	 */
	ResultCallback provinceCallback = new CityListCallback(this);
	ResultCallback cityCallback = new DistrictListCallback(this);

	/**
	 * Package-private so that other classes of this package given this activity can read the saved
	 * city and county names.
	 */
	String cityName;
	String countryName;
	private String provinceName;

	private String cusMobile;
	private String username;
	private String postCode;
	private String address;
	private String cusTelNum;
	private String addressId;
	private String cusEmail;
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify2_address);
		readIntentExtras();
		initViews();
	}

	/**
	 * Any extra that is absent is left null; only the three prefilled fields are passed through
	 * nullToEmpty.
	 */
	private void readIntentExtras() {
		username = getIntent().getStringExtra("username");
		provinceName = getIntent().getStringExtra("provincename");
		cityName = getIntent().getStringExtra("cityname");
		address = getIntent().getStringExtra("address");
		cusMobile = getIntent().getStringExtra("CusMobile");
		cusTelNum = getIntent().getStringExtra("custelnum");
		postCode = getIntent().getStringExtra("PostCode");
		flag = getIntent().getStringExtra("flag");
		addressId = getIntent().getStringExtra("addressid");
		cusEmail = getIntent().getStringExtra("CusEmail");
		countryName = getIntent().getStringExtra("countryname");

	}

	private void initViews() {
		consigneeNameEdit = (EditText) findViewById(R.id.et_consignee_name);
		addressDetailEdit = (EditText) findViewById(R.id.et_consignee_addr_info);
		phoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
		postCodeEdit = (EditText) findViewById(R.id.et_consignee_post);
		consigneeNameEdit.setText(nullToEmpty(username));
		addressDetailEdit.setText(nullToEmpty(address));
		phoneEdit.setText(nullToEmpty(cusMobile));
		defaultCheckBox = (CheckBox) findViewById(R.id.cb_ifdefault);
		// flag must be present: only "1" checks the box, and any other value clears it.
		if (flag.equals("1")) {
			defaultCheckBox.setChecked(true);
		} else {
			defaultCheckBox.setChecked(false);
		}
		okButton = (Button) findViewById(R.id.btn_addr_ok);
		okButton.setOnClickListener(this);
		provinceNames = getResources().getStringArray(R.array.area_name_log);
		// An unknown or null province name gives position 0, the first province.
		int position = indexOf(provinceNames, provinceName);
		areaCodes = getResources().getStringArray(R.array.area_code_log);
		provinceSpinner = (MySpinner) findViewById(R.id.layout_sp_province)
				.findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		provinceAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, provinceNames);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner
				.setOnItemSelectedListener(new ProvinceSelectListener(this));
		Logger.e("position:" + position);
		// The selection is set after the listener is attached, so the listener can respond to the
		// preselected province.
		provinceSpinner.setSelection(position);
		View cityLayout = findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) cityLayout.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);
		cityAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, cityList);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		// Unlike the county spinner in the add screen, every spinner here has a selection
		// listener.
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		cityProgress = (ProgressBar) cityLayout.findViewById(R.id.pb_loading);
		View countyLayout = findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) countyLayout.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);
		countyAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, countyList);
		countyAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		countySpinner
				.setOnItemSelectedListener(new DistrictSelectListener(this));
		countyProgress = (ProgressBar) countyLayout
				.findViewById(R.id.pb_loading);
	}

	boolean loaded = false;

	/**
	 * Returns the first matching index, or 0 when nothing matches: for {"A","B"}, "B" gives 1 and
	 * "X" gives 0.
	 */
	int indexOf(String[] array, String e) {
		int len = array.length;
		for (int i = 0; i < len; i++) {
			if (array[i].equals(e)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * An empty cityCode queries a province and shows the city row's bar; a non-empty one queries a
	 * city and shows the county row's bar. cityCode must not be null.
	 */
	void sendRequest(ResultCallback callback, String provinceCode,
			String cityCode) {

		if (cityCode.equals("")) {
			cityProgress.setVisibility(View.VISIBLE);
		} else {
			countyProgress.setVisibility(View.VISIBLE);
		}
		QueryOrganizationTask task = new QueryOrganizationTask(activity);
		task.setCallback(callback);
		task.setCityCode(cityCode);
		task.setProvinceCode(provinceCode);
		task.setShowLoading(false);
		task.start();
	}

	/**
	 * Checks run in a fixed order, and the first failure shows a toast and stops. A null selected
	 * item means that spinner's list is empty.
	 */
	@Override
	public void onClick(View v) {
		if (isEmpty(consigneeNameEdit)) {
			showShortToast("亲，别忘记填写收货人姓名");
		} else if (provinceSpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择省份");
		} else if (citySpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择城市");
		} else if (countySpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择镇/区");
		} else if (isEmpty(addressDetailEdit)) {
			showShortToast("亲，别忘记填写收货人详细地址");
		} else if (isEmpty(phoneEdit)) {
			showShortToast("亲，别忘记填写收货人联系电话");
		} else {
			submitModify();
		}
	}

	/**
	 * The email, landline number and address id come unchanged from the intent; only the form
	 * fields and spinner choices reflect edits.
	 */
	private void submitModify() {
		ModifyAddressTask task = new ModifyAddressTask(activity);
		task.setShowLoading(true);
		task.setAddress(addressDetailEdit.getText().toString().trim());
		task.setUserName(consigneeNameEdit.getText().toString().trim());
		task.setCusMobile(phoneEdit.getText().toString().trim());
		task.setCusEmail(cusEmail);
		task.setCusTelnum(cusTelNum);
		task.setAddressId(addressId);
		// "-" is sent as the postcode when the field is empty.
		task.setPostCode(isEmpty(postCodeEdit) ? "-" : postCodeEdit.getText()
				.toString().trim());
		// City and county codes are looked up by displayed name; a name not in the map sends null.
		task.setCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
		task.setCounty(countyCodeMap.get(countySpinner.getSelectedItem()
				.toString()));
		// The province code is taken by position, which relies on areaCodes lining up with
		// provinceNames.
		task.setProvince(areaCodes[provinceSpinner.getSelectedItemPosition()]);
		if (defaultCheckBox.isChecked()) {
			task.setIfDefault("1");
		} else {
			task.setIfDefault("0");
		}
		task.setCallback(modifyCallback);
		task.start();
	}

	private ResultCallback modifyCallback = new ModifyAddressCallback(
			ModifyAddrActivity.this);

	/**
	 * Name and detail are trimmed but the spinner texts are not; the result has the form
	 * "name,provincecitycountydetail".
	 */
	final String getFullAddress() {
		return consigneeNameEdit.getText().toString().trim() + ","
				+ provinceSpinner.getSelectedItem().toString()
				+ citySpinner.getSelectedItem().toString()
				+ countySpinner.getSelectedItem().toString()
				+ addressDetailEdit.getText().toString().trim();

	}

	/**
	 * The match is case-insensitive, so null, "null" and "NULL" all become "", and any other value
	 * is returned unchanged.
	 */
	private String nullToEmpty(String s) {
		if (s == null || s.equalsIgnoreCase("null")) {
			return "";
		} else {
			return s;
		}
	}

	/**
	 * Gives "phone,post", with a trailing comma when the post code is empty.
	 */
	final String getPhoneAndPost() {
		return phoneEdit.getText().toString().trim() + ","
				+ postCodeEdit.getText().toString().trim();
	}

	/**
	 * Text is trimmed before the test, so whitespace-only input counts as empty.
	 */
	private boolean isEmpty(EditText e) {
		String s = e.getText().toString().trim();
		if (s == null || s.equals("")) {
			return true;
		} else {
			return false;
		}
	}
}
