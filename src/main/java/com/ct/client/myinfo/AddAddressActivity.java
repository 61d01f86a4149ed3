/*
 * Collects a new consignee address and submits it. onCreate binds the form fields and three
 * cascading spinners. Provinces come from two parallel string-array resources. The city and county
 * adapters are backed by the mutable lists cityNames and countyNames, and the callback and
 * listener objects are all handed this activity. queryOrganization starts the lookup that loads
 * cities or counties. onClick checks the form field by field, and only a complete form reaches
 * submitAddress, which sends the typed values together with codes taken from provinceCodes and
 * cityCodeMap.
 */
package com.ct.client.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.AddComConsigneeAddressTask;
import com.ct.client.communication.task.OnTaskFinished;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.QryOrganizationTask;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends MyActivity implements View.OnClickListener {
	EditText consigneeName;
	EditText addrInfo;
	EditText phone;
	EditText tel;
	EditText postCode;
	EditText email;
	CheckBox ifDefaultBox;
	
	private Button okButton;
	
	MySpinner provinceSpinner;
	MySpinner citySpinner;
	MySpinner countySpinner;
	
	ProgressBar cityProgress;
	ProgressBar countyProgress;

	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> countyAdapter;
	
	/**
	 * provinceNames and provinceCodes are parallel arrays read from resources: the name at
	 * position i is shown in the province spinner and the code at the same i is sent on submit, so
	 * both arrays need the same length and order.
	 */
	String[] provinceNames;
	String[] provinceCodes;
	
	private String loadingMsg = "通讯中,请稍候...";
	
	/**
	 * Backing lists for the city and county adapters; the adapters show whatever these lists hold,
	 * so refilling them changes the spinners' choices.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> countyNames = new ArrayList<String>();
	
	List<String> areaList = new ArrayList<String>();
	
	/**
	 * Maps a city or county display name to its code; submitAddress looks up both the selected
	 * city and the selected county here, and a name with no entry yields null.
	 */
	Map<String, String> cityCodeMap = new HashMap<String, String>();
	
	/**
	 * Callbacks for the province-level and city-level lookups, built once with this activity and
	 * handed to queryOrganization.
	 */
	ResultCallback provinceTaskCallback = new ProvinceLoadedCallback(this);	
	ResultCallback cityTaskCallback = new CityLoadedCallback(this);
	
	private OnTaskFinished submitCallback = new SubmitAddressCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_address);
		initViews();
	}
	
	private void initViews() {
		consigneeName = (EditText) this.findViewById(R.id.et_consignee_name);
		addrInfo = (EditText) this.findViewById(R.id.et_consignee_addr_info);
		phone = (EditText) this.findViewById(R.id.et_consignee_phone);
		tel = (EditText) this.findViewById(R.id.et_consignee_tel);
		postCode = (EditText) this.findViewById(R.id.et_consignee_post);
		email = (EditText) this.findViewById(R.id.et_consignee_mail);
		ifDefaultBox = (CheckBox) this.findViewById(R.id.cb_ifdefault);
		okButton = (Button) this.findViewById(R.id.btn_addr_ok);
		okButton.setOnClickListener(this);
		
		provinceNames = getResources().getStringArray(R.array.area_name_log);
		provinceCodes = getResources().getStringArray(R.array.area_code_log);
		
		provinceSpinner = (MySpinner) this.findViewById(R.id.layout_sp_province).findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		// The province adapter wraps the resource array as it stands, so spinner positions line up
		// with provinceCodes.
		provinceAdapter = new ArrayAdapter<String>(context, R.layout.my_simple_spinner_item, provinceNames);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		
		View cityLayout = this.findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) cityLayout.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);
		cityAdapter = new ArrayAdapter<String>(context, R.layout.my_simple_spinner_item, cityNames);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		cityProgress = (ProgressBar) cityLayout.findViewById(R.id.pb_loading);
		
		View countyLayout = this.findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) countyLayout.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);
		countyAdapter = new ArrayAdapter<String>(context, R.layout.my_simple_spinner_item, countyNames);
		countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		countyProgress = (ProgressBar) countyLayout.findViewById(R.id.pb_loading);
	}
	
	/**
	 * Linear search by equals; the first match wins, and when nothing matches it returns 0, the
	 * first position, rather than a not-found marker. For example, items {"A","B"} with value "C"
	 * gives 0. Entries of items must not be null.
	 */
	final int indexOfItem(String[] items, String value) {
		int itemCount = items.length;

		for (int i = 0; i < itemCount; i++) {
			if (items[i].equals(value))
				return i;
		}
		return 0;
	}
	
	/**
	 * An empty cityCode asks for the cities of provinceCode, so the city spinner's progress bar is
	 * shown; any other cityCode asks for that city's counties, so the county bar is shown. The
	 * task shows no dialog, leaving the inline bar as the only busy sign, and reports to callback.
	 * cityCode must not be null.
	 */
	final void queryOrganization(ResultCallback callback, String provinceCode, String cityCode) {
		if(cityCode.equals("")) {
			cityProgress.setVisibility(View.VISIBLE);
		} else {
			countyProgress.setVisibility(View.VISIBLE);
		}
		
		QryOrganizationTask task = new QryOrganizationTask(this.context);
		task.setResultListener(callback);
		task.setCityCode(cityCode);
		task.setProvinceCode(provinceCode);
		task.setShowDialog(false);
		task.execute();
	}
	
	
	/**
	 * Joins the name, a comma, then the province, city and county names and the detail line with
	 * no separators, e.g. N, P, C, D, X gives "N,PCDX". Each spinner needs a selection, or
	 * getSelectedItem returns null and toString throws.
	 */
	final String getFullAddress(){
		StringBuilder sb = new StringBuilder();
		sb.append(consigneeName.getText().toString());
		sb.append(",");
		sb.append(provinceSpinner.getSelectedItem().toString());
		sb.append(citySpinner.getSelectedItem().toString());
		sb.append(countySpinner.getSelectedItem().toString());
		sb.append(addrInfo.getText().toString());
		return sb.toString();
	}
	
	/**
	 * Landline, mobile and postcode joined by commas in that order, e.g. "t,m,p"; an empty field
	 * leaves an empty slot, as in ",m,p".
	 */
	final String getContactSummary(){
		StringBuilder sb = new StringBuilder();
		sb.append(tel.getText().toString());
		sb.append(",");
		sb.append(phone.getText().toString());
		sb.append(",");
		sb.append(postCode.getText().toString());
		return sb.toString();
	}
	
	/**
	 * Checks run in form order and stop at the first failure, showing that field's prompt. A
	 * spinner's selected item is null while its adapter has no entries. Only when every field is
	 * filled and the email contains '@' is the address submitted.
	 */
	@Override
	public void onClick(View v) {
		if (isEmpty(consigneeName)) {
			showShortToast("亲，别忘记填写收货人姓名");
		} else if(provinceSpinner.getSelectedItem() == null){
			showShortToast("亲，别忘记选择省份");
		} else if(citySpinner.getSelectedItem() == null){
			showShortToast("亲，别忘记选择城市");
		} else if(countySpinner.getSelectedItem() == null){
			showShortToast("亲，别忘记选择镇/区");
		} else if (isEmpty(addrInfo)) {
			showShortToast("亲，别忘记填写收货人详细地址");
		} else if (isEmpty(phone)) {
			showShortToast("亲，别忘记填写收货人联系电话");
		} else if (isEmpty(tel)) {
			showShortToast("亲，别忘记填写收货人固定电话");
		} else if (isEmpty(postCode)) {
			showShortToast("亲，别忘记填写邮政编码");
		} else if (isEmpty(email)) {
			showShortToast("亲，别忘记填写收货人邮箱地址");
		} else if (isInvalidEmail(this.email.getText().toString())){
			showShortToast("收货人E-mail地址不正确哦，请重新填写");
		} else {
			this.submitAddress();
		}
	}
	
	/**
	 * The province code is taken from provinceCodes at the spinner's selected position, while the
	 * city and county codes come from cityCodeMap by display name. A dialog is shown during the
	 * request and submitCallback receives the outcome.
	 */
	private void submitAddress() {
		AddComConsigneeAddressTask task = new AddComConsigneeAddressTask(this);

		task.setShowDialog(true);
		task.setmAddress(addrInfo.getText().toString());
		task.setmUserName(consigneeName.getText().toString());
		task.setmCusMobile(phone.getText().toString());
		task.setmCusEmail(email.getText().toString());
		task.setmCusTleNum(tel.getText().toString());
		task.setmPostCode(postCode.getText().toString());
		task.setmCityName(citySpinner.getSelectedItem().toString());
		task.setmCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
		task.setmCountry(cityCodeMap.get(countySpinner.getSelectedItem().toString()));
		task.setmProvince(provinceCodes[provinceSpinner
				.getSelectedItemPosition()]);
		
		task.setmProvinceName(provinceSpinner.getSelectedItem().toString());
		task.setmCountryName(countySpinner.getSelectedItem().toString());
		
		// The task takes the default flag as the string "1" when checked and "0" otherwise.
		if(ifDefaultBox.isChecked()){
			task.setmIfDefault("1");
		} else {
			task.setmIfDefault("0");
		}
		
		task.setOnTaskFinished(submitCallback);
		task.execute();
	}
	
	/**
	 * Only looks for an '@' anywhere, so "a@" passes and "ab" fails.
	 */
	private boolean isInvalidEmail(String text) {
		return !text.contains("@");
	}
	
	/**
	 * No trimming here, so a field holding only spaces counts as filled.
	 */
	private boolean isEmpty(EditText text) {
		String val = text.getText().toString();
		if (val == null || val.equals("")) {
			return true;
		} else {
			return false;
		}
	}

}
