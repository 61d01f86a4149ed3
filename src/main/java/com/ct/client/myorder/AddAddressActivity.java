/*
 * Screen for entering a new consignee address with name, detailed address, phone, a default flag
 * and a province, city and county cascade of spinners. Province names and codes come from two
 * parallel resource arrays. The city and county spinners are backed by the mutable cityNames and
 * countyNames lists. queryArea sends the area query, and its result goes to the callback it is
 * given. The listener and callback objects are built with this activity so they can reach its
 * package-visible fields. Tapping OK checks the inputs in order, and only when all of them pass
 * does it send an add-address task whose result goes to submitCallback.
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
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.AddConsigneeAddressTask;
import com.ct.client.communication.task.QryOrganizationTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends MyActivity implements View.OnClickListener {

	// UI references for create address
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
	 * the selected county in this one map, so a name that is not in it gives a null code.
	 */
	Map<String, String> cityCodeMap = new HashMap<String, String>();

	/**
	 * Each callback is given this activity so the query results can reach the fields above.
	 */
	ResultCallback provinceCallback = new AddAddressProvinceCallback(this);
	ResultCallback cityCallback = new AddAddressCityCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		initViews();
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_consignee_name);
		addrEdit = (EditText) findViewById(R.id.et_consignee_addr_info);
		phoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
		postEdit = (EditText) findViewById(R.id.et_consignee_post);
		defaultCheck = (CheckBox) findViewById(R.id.cb_ifdefault);
		okButton = (Button) findViewById(R.id.btn_addr_ok);
		okButton.setOnClickListener(this);

		// Names and codes are parallel arrays: the province at spinner position i has code
		// provinceCodes[i], and submitAddress relies on this.
		provinceNames = getResources().getStringArray(R.array.area_name_log);

		provinceCodes = getResources().getStringArray(R.array.area_code_log);
		provinceSpinner = (MySpinner) findViewById(R.id.layout_sp_province).findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		provinceAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, provinceNames);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);

		provinceSpinner.setOnItemSelectedListener(new AddAddressProvinceSelectListener(this));

		View view = findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) view.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);
		cityAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, cityNames);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new AddAddressCitySelectListener(this));
		// Each spinner layout includes its own sp_area and pb_loading views, so those ids are
		// looked up inside the containing layout and not on the activity.
		cityProgress = (ProgressBar) view.findViewById(R.id.pb_loading);

		view = findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) view.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);
		countyAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, countyNames);
		countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		countyProgress = (ProgressBar) view.findViewById(R.id.pb_loading);
	}

	/**
	 * Linear search that returns the first index whose entry equals value. When nothing matches it
	 * returns 0 and not -1, so an unknown name falls back to the first entry.
	 */
	final int indexOf(String[] array, String value) {
		for (int i = 0, n = array.length; i < n; i++) {
			if (array[i].equals(value)) return i;
		}
		return 0;
	}

	/* 查询省市区的网络请求 */
	final void queryArea(ResultCallback callback, String provinceCode, String cityCode) {
		// An empty cityCode means a query for the cities of a province, so only the city progress
		// bar is shown. Any other value means a county query for that city. For example,
		// queryArea(provinceCallback, code, "") shows cityProgress. This method never hides the
		// bar again.
		if (cityCode.equals("")) {
			cityProgress.setVisibility(View.VISIBLE);
		} else {
			countyProgress.setVisibility(View.VISIBLE);
		}
		QryOrganizationTask task = new QryOrganizationTask(activity);
		task.setResultListener(callback);
		task.setCityCode(cityCode);
		task.setProvinceCode(provinceCode);
		// No dialog is shown, so the progress bar above is the only loading indicator.
		task.setShowDialog(false);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		// Checks run in screen order and stop at the first failure, so only one toast appears. The
		// postcode field is not checked.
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

	/* 添加收货地址 */
	private void submitAddress() {
		// Runs only after onClick has confirmed that all three spinners have a selection, so the
		// getSelectedItem calls below are not null.
		AddConsigneeAddressTask task = new AddConsigneeAddressTask(this);
		task.setShowLoading(true);

		task.setAddress(addrEdit.getText().toString().trim());
		task.setUserName(nameEdit.getText().toString().trim());
		task.setCusMobile(phoneEdit.getText().toString().trim());
		// The postcode sent is always the fixed "-". The text in postEdit is used only by
		// getContactInfo.
		task.setPostCode("-");
		task.setCityName(citySpinner.getSelectedItem().toString());
		// City and county codes are both looked up by displayed name, so two areas with the same
		// name share one entry.
		task.setCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
		task.setCounty(cityCodeMap.get(countySpinner.getSelectedItem().toString()));
		task.setProvince(provinceCodes[provinceSpinner.getSelectedItemPosition()]);

		task.setProvinceName(provinceSpinner.getSelectedItem().toString());
		task.setCountyName(countySpinner.getSelectedItem().toString());
		
		// The server flag is the string "1" for a default address and "0" otherwise.
		if (defaultCheck.isChecked()) {
			task.setIfDefault("1");
		} else {
			task.setIfDefault("0");
		}

		task.setCallback(submitCallback);
		task.execute();
	}

	private ResultCallback submitCallback = new AddAddressSubmitCallback(this);

	/**
	 * Returns the name, a comma, and then the province, city, county and detailed address joined
	 * with no separators, for example "name,ProvinceCityCountyStreet". All three spinners must
	 * have a selection, or the call throws.
	 */
	final String getFullAddress() {
		return nameEdit.getText().toString().trim() + "," + provinceSpinner.getSelectedItem().toString().trim()
		    + citySpinner.getSelectedItem().toString().trim() + countySpinner.getSelectedItem().toString().trim()
		    + addrEdit.getText().toString().trim();
	}

	/**
	 * Returns the phone and postcode joined by a comma. An empty postcode field leaves a trailing
	 * comma, for example "123,".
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
		} else
			return false;
	}

}
