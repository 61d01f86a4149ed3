/*
 * Edits or deletes an existing consignee address. onCreate reads the current values from intent
 * extras, and initViews copies them into the form, turning null or the text "null" into empty, and
 * preselects the saved province. The city and county spinners are backed by mutable lists and
 * cityCodeMap, and the listener, callback and handler objects are all handed this activity.
 * setupCitySpinner attaches the city adapter and selects the saved city. The OK button checks the
 * form and calls submitModify; the delete button opens a confirmation dialog, and submitDelete
 * sends the stored addressId.
 */
package com.ct.client.myinfo;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.DelComConsigneeAddressTask;
import com.ct.client.communication.task.ModifyComConsigneeAddressTask;
import com.ct.client.communication.task.OnTaskFinished;
import com.ct.client.communication.task.QryOrganizationTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyAddrActivity extends MyActivity implements View.OnClickListener {
	EditText consigneeName;
	EditText addrInfo;
	EditText phone;
	EditText tel;
	EditText postCode;
	EditText email;
	CheckBox ifDefaultBox;
	/**
	 * Saved county name, read from the "countryname" extra.
	 */
	String countryName;
	
	private Button okButton;
	private Button delButton;
	
	MySpinner provinceSpinner;
	MySpinner citySpinner;
	MySpinner countySpinner;

	ProgressBar cityProgress;
	ProgressBar countyProgress;

	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> countyAdapter;

	/**
	 * Parallel arrays: the name at position i is displayed, and the code at the same i is sent, so
	 * their lengths and order must match.
	 */
	String[] provinceNames;
	String[] provinceCodes;

	private String loadingMsg = "通讯中,请稍候...";

	List<String> cityNames = new ArrayList<String>();
	List<String> countyNames = new ArrayList<String>();
	List<String> areaList = new ArrayList<String>();
	/**
	 * One name-to-code map serves both cities and counties; submitModify resolves both selected
	 * names through it.
	 */
	Map<String, String> cityCodeMap = new HashMap<String, String>();

	private String userName = "";	 //客户名称
	private String provinceName = "";	 //省份名称
	private String cityName = "";	 //城市名称
	private String address = "";	 //客户详细地址
	private String mobileNum = "";	 //客户手机号
	private String telNumber = "";	 //客户固定电话
	private String postalCode = "";	 //邮政编码
	private String defaultFlag = ""; 	 //默认标志
	/**
	 * Identifies the record being edited; both the modify and the delete requests send it.
	 */
	String addressId = "";
	private String emailAddr = ""; //电子邮箱
	
	ResultCallback provinceTaskCallback = new ModifyProvinceLoadedCallback(this);
	ResultCallback cityTaskCallback = new ModifyCityLoadedCallback(this);

	private OnTaskFinished modifyCallback = new ModifyAddressCallback(this);
	private ResultCallback deleteCallback = new DeleteAddressCallback(this);
	
	Handler handler = new ModifyHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_modify_address);
		// Extras must be read before initViews, which copies them into the form and uses
		// provinceName to choose the initial province.
		readIntentExtras();
		
		initViews();
	}
	
	private void readIntentExtras() {
		// getStringExtra gives null for any missing key, which is why the text fields go through
		// nullToEmpty.
		this.userName = this.getIntent().getStringExtra("username");
		this.provinceName = this.getIntent().getStringExtra("provincename");
		this.cityName = this.getIntent().getStringExtra("cityname");
		this.address = this.getIntent().getStringExtra("address");
		this.mobileNum = this.getIntent().getStringExtra("CusMobile");
		this.telNumber = this.getIntent().getStringExtra("custelnum");
		this.postalCode = this.getIntent().getStringExtra("PostCode");
		this.defaultFlag = this.getIntent().getStringExtra("flag");
		this.addressId = this.getIntent().getStringExtra("addressid");
		this.emailAddr = this.getIntent().getStringExtra("CusEmail");
		this.countryName = this.getIntent().getStringExtra("countryname");
	}

	private void initViews() {
		consigneeName = (EditText) this.findViewById(R.id.et_consignee_name);
		addrInfo = (EditText) this.findViewById(R.id.et_consignee_addr_info);
		phone = (EditText) this.findViewById(R.id.et_consignee_phone);
		tel = (EditText) this.findViewById(R.id.et_consignee_tel);
		postCode = (EditText) this.findViewById(R.id.et_consignee_post);
		email = (EditText) this.findViewById(R.id.et_email);
		ifDefaultBox = (CheckBox) this.findViewById(R.id.cb_ifdefault);
		okButton = (Button) this.findViewById(R.id.btn_addr_ok);
		delButton = (Button) this.findViewById(R.id.btn_addr_del);
		okButton.setOnClickListener(this);
		delButton.setOnClickListener(this);
		
		consigneeName.setText(nullToEmpty(this.userName));
		addrInfo.setText(nullToEmpty(this.address));
		phone.setText(nullToEmpty(this.mobileNum));
		tel.setText(nullToEmpty(this.telNumber));
		postCode.setText(nullToEmpty(this.postalCode));
		email.setText(nullToEmpty(this.emailAddr));
		// Only the exact value "1" checks the box. defaultFlag is not passed through nullToEmpty,
		// so the "flag" extra has to be present.
		if(defaultFlag.equals("1")) {
			this.ifDefaultBox.setChecked(true);
		} else {
			this.ifDefaultBox.setChecked(false);
		}

		provinceNames = getResources().getStringArray(R.array.area_name_log);
		provinceCodes = getResources().getStringArray(R.array.area_code_log);

		provinceSpinner = (MySpinner) this
				.findViewById(R.id.layout_sp_province).findViewById(
						R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		provinceAdapter = new ArrayAdapter<String>(context,
				R.layout.my_simple_spinner_item, provinceNames);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setupProvinceSpinner();

		View cityLayout = this.findViewById(R.id.layout_sp_city);
		// Unlike the county spinner, the city spinner gets no adapter or listener here;
		// setupCitySpinner provides both.
		citySpinner = (MySpinner) cityLayout.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);
		cityAdapter = new ArrayAdapter<String>(context,
				R.layout.my_simple_spinner_item, cityNames);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cityProgress = (ProgressBar) cityLayout.findViewById(R.id.pb_loading);
		
		View countyLayout = this.findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) countyLayout.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);
		countyAdapter = new ArrayAdapter<String>(context,
				R.layout.my_simple_spinner_item, countyNames);
		countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		countyProgress = (ProgressBar) countyLayout.findViewById(R.id.pb_loading);
	}

	
	/**
	 * Turns null and the literal text "null" in any letter case into an empty string, e.g. "NULL"
	 * gives "" and "abc" stays "abc".
	 */
	private String nullToEmpty(String value){
		return (value == null)? "":(value.equalsIgnoreCase("null")? "":value);
	}
	
	/**
	 * Returns the first position whose entry equals value, or 0 when none does, so an unknown
	 * saved province selects the first entry.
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
	 * The adapter is attached and the saved province selected before ModifyProvinceSelectListener
	 * is registered.
	 */
	final void setupProvinceSpinner(){
		provinceSpinner.setAdapter(provinceAdapter);
		int provinceIndex = indexOfItem(provinceNames, this.provinceName);
		provinceSpinner.setSelection(provinceIndex);
		provinceSpinner.setOnItemSelectedListener(new ModifyProvinceSelectListener(this));
	}
	
	/**
	 * List.indexOf returns -1 when cityName is absent, so cityNames should already hold the saved
	 * city when this runs.
	 */
	final void setupCitySpinner(){
		citySpinner.setAdapter(cityAdapter);
		int cityIndex = cityNames.indexOf(cityName);
		citySpinner.setSelection(cityIndex);
		citySpinner.setOnItemSelectedListener(new ModifyCitySelectListener(this));
	}
	
	/**
	 * An empty cityCode loads cities and shows the city progress bar; any other value loads
	 * counties and shows the county bar. No dialog is shown.
	 */
	final void queryOrganization(ResultCallback callback,
			String provinceCode, String cityCode) {
		if (cityCode.equals("")) {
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
	 * Name, a comma, then the province, city and county names and the detail line with no
	 * separators, e.g. "N,PCDX". Every spinner needs a selection.
	 */
	final String getFullAddress() {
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
	 * Landline, mobile and postcode joined by commas, e.g. "t,m,p".
	 */
	final String getContactSummary() {
		StringBuilder sb = new StringBuilder();
		sb.append(tel.getText().toString());
		sb.append(",");
		sb.append(phone.getText().toString());
		sb.append(",");
		sb.append(postCode.getText().toString());
		return sb.toString();
	}
	
	/**
	 * As in the add flow, the province code comes from provinceCodes at the selected position, and
	 * the city and county codes come from cityCodeMap by display name, so a name missing from the
	 * map sends null. addressId names the record the request replaces.
	 */
	private void submitModify() {
		ModifyComConsigneeAddressTask task = new ModifyComConsigneeAddressTask(
				this);

		task.setmAddress(addrInfo.getText().toString());
		task.setmAddressId(this.addressId);
		task.setmCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
		task.setmCountry(cityCodeMap.get(countySpinner.getSelectedItem().toString()));
		task.setmProvince(provinceCodes[provinceSpinner.getSelectedItemPosition()]);
		task.setmCusMobile(phone.getText().toString());
		task.setmCusTleNum(tel.getText().toString());
		task.setmPostCode(postCode.getText().toString());
		task.setmUserName(consigneeName.getText().toString());
		task.setCusEmail(email.getText().toString());
		
		// The default flag travels as "1" when checked and "0" otherwise.
		if (ifDefaultBox.isChecked()) {
			task.setmIfDefault("1");
		} else {
			task.setmIfDefault("0");
		}
		task.setShowDialog(true);

		task.setOnTaskFinished(modifyCallback);
		task.execute();
	}
	
	/**
	 * Sends the delete for addressId with a loading indicator; deleteCallback receives the result.
	 */
	final void submitDelete(){
		DelComConsigneeAddressTask task = new DelComConsigneeAddressTask(this);
		task.setAddressId(this.addressId);
		task.setShowLoading(true);
		task.setCallback(deleteCallback);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; only the OK and delete buttons are registered with
		// this listener.
		switch(v.getId()){
		case R.id.btn_addr_ok:
		// Checking stops at the first failure. Email has no separate empty check, so an empty
		// email field fails the '@' test and shows the invalid-address prompt.
		if (isEmpty(consigneeName)) {
			showShortToast("亲，别忘记填写收货人姓名");
		} else if (provinceSpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择省份");
		} else if (citySpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择城市");
		} else if (countySpinner.getSelectedItem() == null) {
			showShortToast("亲，别忘记选择镇/区");
		} else if (isEmpty(addrInfo)) {
			showShortToast("亲，别忘记填写收货人详细地址");
		} else if (isEmpty(phone)) {
			showShortToast("亲，别忘记填写收货人联系电话");
		} else if (isEmpty(tel)) {
			showShortToast("亲，别忘记填写收货人固定电话");
		} else if (isEmpty(postCode)) {
			showShortToast("亲，别忘记填写邮政编码");
		} else if (isInvalidEmail(this.email.getText().toString())) {
			showShortToast("收货人E-mail地址不正确哦，请重新填写");
		} else {
			this.submitModify();
		}
		break;
		case R.id.btn_addr_del:
			// Deletion is not sent here; it waits on the confirmation dialog.
			this.showConfirmDialog("亲，删除后该条数据将会丢失，请确认是否进行删除？");
			break;
		}
	}
	
	private boolean isInvalidEmail(String text) {
		return !text.contains("@");
	}

	private boolean isEmpty(EditText text) {
		// Trims before testing, so a field holding only spaces counts as empty.
		String val = text.getText().toString().trim();
		if (val == null || val.equals("")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The positive slot carries the cancel label with DeleteCancelListener, and the negative slot
	 * carries the confirm label with DeleteConfirmListener; both listeners receive this activity.
	 */
	private void showConfirmDialog(String text) {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog_title_warning)
				.setMessage(text)
				.setPositiveButton(R.string.btn_cancel, new DeleteCancelListener(this))
				.setNegativeButton(R.string.btn_confirm, new DeleteConfirmListener(this))
				.show();
	}
}
