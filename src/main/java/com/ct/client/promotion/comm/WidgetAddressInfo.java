/*
 * Delivery-address section of an order form that either shows an address already chosen or
 * collects a typed one through a province, city and county cascade. The constructor inflates the
 * layout and wires the views, then starts loading saved addresses, whose result goes to
 * ConsigneeAddressCallback. queryRegion loads cities or counties for the cascade and hands results
 * to callbacks built with this widget, such as regionCallback and countyCallback; these share its
 * name lists and code maps. Callers read the result through submit or toDeliveryInfo, which also
 * save a newly typed address once per distinct content.
 */
package com.ct.client.promotion.comm;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.response.model.Consignee;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.AddConsigneeAddressTask;
import com.ct.client.communication.task.GetConsigneeAddressTask;
import com.ct.client.communication.task.QueryOrganizationTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.MySpinner;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetAddressInfo extends LinearLayout {

	private ArrayAdapter<String> provinceAdapter;
	private MySpinner citySpinner;
	private MySpinner countySpinner;
	RelativeLayout defaultAddressLayout;
	private TextView defaultAddressText;
	private EditText addresseeEdit;
	private EditText phoneEdit;
	private EditText addressInfoEdit;
	LinearLayout noAddressLayout;
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> countyAdapter;
	private Consignee selectedAddress;
	MySpinner provinceSpinner;
	/**
	 * The city and county adapters wrap these lists directly, so contents written here appear in
	 * the spinners once the adapter is notified.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> countyNames = new ArrayList<String>();
	List<String> cityCodeNames = new ArrayList<String>();
	/**
	 * Parallel arrays from resources: the province spinner shows provinceNames, and submit takes
	 * the code at the same position from provinceCodes, so both arrays must stay index-aligned.
	 */
	String[] provinceNames;
	String[] provinceCodes;

	ProgressBar cityLoading;
	ProgressBar countyLoading;

	/**
	 * Map a city or county display name to its code; submit looks codes up by the text currently
	 * selected in the spinner.
	 */
	Map<String, String> cityCodes = new HashMap<String, String>();
	Map<String, String> countyCodes = new HashMap<String, String>();

	/**
	 * When true, submit returns selectedAddress without validating or reading the form; in this
	 * class only onActivityResult sets it and nothing clears it.
	 */
	boolean hasSelectedAddress = false;

	Context context;

	/**
	 * Callbacks are created in field initializers, which run before the constructor body, so
	 * fetchAddresses already finds addressListCallback set.
	 */
	private ResultCallback addressListCallback = new ConsigneeAddressCallback(this);
	ResultCallback regionCallback = new AreaListCallback(this);
	ResultCallback countyCallback = new SubAreaListCallback(this);
	private ResultCallback saveCallback = new AddAddressFailCallback(this);
	/**
	 * The typed address last sent for saving; AddAddressFailCallback clears it when that save
	 * fails.
	 */
	String savedAddressKey;
	List<GetConsigneeAddressItem> consigneeAddresses;
	public WidgetAddressInfo(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		// The layout must be inflated before initViews looks up children, and initViews runs
		// before fetchAddresses so every view field is set before the request starts.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widgetlayout_comfirmorder_addressinfo, this);
		initViews();
		fetchAddresses();
	}

	private void initViews() {
		defaultAddressLayout = (RelativeLayout) findViewById(R.id.defaultaddresslayout);
		defaultAddressText = (TextView) findViewById(R.id.tv_defaultaddress_text);
		defaultAddressLayout.setOnClickListener(new AddressManageClickListener(this));

		noAddressLayout = (LinearLayout) findViewById(R.id.noaddresslayout);
		addresseeEdit = (EditText) findViewById(R.id.addressee);

		addressInfoEdit = (EditText) findViewById(R.id.addressinfo);

		phoneEdit = (EditText) findViewById(R.id.phonenum);

		provinceNames =  this.getResources().getStringArray(R.array.area_name_log);
		provinceCodes =  this.getResources().getStringArray(R.array.area_code_log);

		// Province, city and county layouts each include a spinner, and the city and county
		// layouts each include a progress bar, all with the same ids, so each is found inside its
		// own layout rather than on the whole widget.
		View provinceLayout = findViewById(R.id.layout_sp_province);
		provinceSpinner = (MySpinner) provinceLayout.findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);

		provinceAdapter = new ArrayAdapter<String>(
    			context, R.layout.my_simple_spinner_item,provinceNames);

		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    provinceSpinner.setAdapter(provinceAdapter);
	    provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));

		View cityLayout = findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) cityLayout.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);

		cityAdapter = new ArrayAdapter<String>(
    			context, R.layout.my_simple_spinner_item,cityNames);

		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));

		cityLoading = (ProgressBar) cityLayout.findViewById(R.id.pb_loading);

		View countyLayout = findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) countyLayout.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);

		countyAdapter = new ArrayAdapter<String>(
    			context, R.layout.my_simple_spinner_item,countyNames);

		countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);

		countyLoading = (ProgressBar) countyLayout.findViewById(R.id.pb_loading);
	}

	/**
	 * Takes an address picked in another screen, only for request code 0 with non-null data; the
	 * county fields come from the extras named country and countryname. The label then shows name,
	 * mobile, and province, city, county and detail joined without separators, and
	 * hasSelectedAddress makes later submits skip the form.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null && requestCode == 0) {
			selectedAddress = new Consignee();
			selectedAddress.userName = data.getStringExtra("username");
			selectedAddress.cusMobile = data.getStringExtra("CusMobile");
			selectedAddress.county = data.getStringExtra("country");
			selectedAddress.countyName = data.getStringExtra("countryname");
			selectedAddress.province = data.getStringExtra("provincecode");
			selectedAddress.provinceName = data.getStringExtra("provincename");
			selectedAddress.city = data.getStringExtra("citycode");
			selectedAddress.cityName = data.getStringExtra("cityname");
			selectedAddress.address = data.getStringExtra("address");

			defaultAddressText.setText(formatAddress(selectedAddress.userName,
					selectedAddress.cusMobile,
					selectedAddress.provinceName + selectedAddress.cityName
							+ selectedAddress.countyName + selectedAddress.address));

			hasSelectedAddress = true;
		}
	}

	/**
	 * Builds the two-line label: labelled recipient, three spaces and mobile on the first line,
	 * labelled address on the second.
	 */
	private String formatAddress(String userName, String cusMobile,String address) {
		return "收件人：" + userName + "   " + cusMobile + "\n收件地址：" + address;

	}

	/**
	 * Shows the item at selectItem in place of the empty-address layout and copies its fields,
	 * including the address id and default flag, into selectedAddress; an index outside the list
	 * makes List.get throw. It does not set hasSelectedAddress itself.
	 */
	void selectAddress(List<GetConsigneeAddressItem> cAddrList,
			int selectItem) {
		noAddressLayout.setVisibility(View.GONE);
		defaultAddressLayout.setVisibility(View.VISIBLE);

		selectedAddress = new Consignee();
		selectedAddress.addressId  =cAddrList.get(selectItem).AddressId;
		selectedAddress.userName = cAddrList.get(selectItem).UserName;
		selectedAddress.cusMobile =cAddrList.get(selectItem).CusMobile;
		selectedAddress.county =cAddrList.get(selectItem).County;

		selectedAddress.countyName =cAddrList.get(selectItem).CountyName;
		selectedAddress.province =cAddrList.get(selectItem).Province;
		selectedAddress.provinceName =cAddrList.get(selectItem).ProvinceName;
		selectedAddress.city =cAddrList.get(selectItem).City;;

		selectedAddress.cityName =cAddrList.get(selectItem).CityName;;
		selectedAddress.address =cAddrList.get(selectItem).Address;;
		selectedAddress.ifDefault =cAddrList.get(selectItem).IfDefault;;

		defaultAddressText.setText(formatAddress(selectedAddress.userName,selectedAddress.cusMobile,selectedAddress.provinceName+selectedAddress.cityName+selectedAddress.countyName+selectedAddress.address));
	}

	/**
	 * Linear search returning the first exact match, or 0 when none matches, so an unknown value
	 * falls back to the first entry: with items A and B, a search for B gives 1 and a search for C
	 * gives 0.
	 */
	int indexOfItem(String[] items, String itemValue) {
		int itemSize = items.length;
		for (int i = 0; i < itemSize; i++) {
			if (items[i].equals(itemValue)) {
				return i;
			}
		}
		return 0;
	}

	final void showToast(String text)
    {
		ToastUtil.makeText(context,text, Toast.LENGTH_SHORT).show();
    }

	/**
	 * Checks the typed form in a fixed order (recipient, province, city, county, detail, phone)
	 * and stops at the first gap with a toast naming it; with a chosen address it passes without
	 * checking.
	 */
	private Boolean validateInput() {

		if (!hasSelectedAddress) {
			String addresseeString = addresseeEdit.getText().toString().trim();
			if (addresseeString == null || addresseeString.equals("")) {
				showToast("亲，别忘记填写收货人");
				return false;
			}
			if (provinceSpinner.getSelectedItem() == null) {
				showToast("亲，别忘记选择省份");
				return false;
			}
			if (citySpinner.getSelectedItem() == null) {
				showToast("亲，别忘记选择城市");
				return false;
			}
			if (countySpinner.getSelectedItem() == null) {
				showToast("亲，别忘记选择镇/区");
				return false;
			}

			String addressInfoString = addressInfoEdit.getText().toString()
					.trim();
			if (addressInfoString == null || addressInfoString.equals("")) {
				showToast("亲，别忘记填写收货人详细地址");
				return false;
			}

			String phoneString = phoneEdit.getText().toString().trim();
			if (phoneString == null || phoneString.equals("")) {
				showToast("亲，别忘记填写联系号码");
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the chosen address as it is, or builds one from the form and saves it. Returns null
	 * when validation fails, after a toast. A typed form starts a save request only when its
	 * address differs from the one last saved.
	 */
	public Consignee submit() {
		if (hasSelectedAddress) {
			return selectedAddress;
		}
		if (validateInput()) {
			selectedAddress = new Consignee();

			selectedAddress.userName =  addresseeEdit.getText().toString().trim();
			selectedAddress.cusMobile =  phoneEdit.getText().toString().trim();
			// County and city codes are looked up by displayed name, giving null when the map has
			// no entry for that name; the province code is taken by spinner position instead.
			selectedAddress.county =  countyCodes.get(countySpinner.getSelectedItem().toString());
			selectedAddress.countyName =  countySpinner.getSelectedItem().toString();
			selectedAddress.province =  provinceCodes[provinceSpinner.getSelectedItemPosition()] ;
			selectedAddress.provinceName =  provinceSpinner.getSelectedItem().toString();
			selectedAddress.city =  cityCodes.get(citySpinner.getSelectedItem().toString());
			selectedAddress.cityName =   citySpinner.getSelectedItem().toString();
			selectedAddress.address = addressInfoEdit.getText().toString().trim();

			// The key joins recipient, mobile, the three region codes and detail with newlines;
			// display names are left out, so only a change in these six values starts another
			// save. Submitting the same form twice sends one save, and a failed save clears
			// savedAddressKey so the next submit retries.
			String addressKey = selectedAddress.userName + "\n" + selectedAddress.cusMobile + "\n"
					+ selectedAddress.province + "\n" + selectedAddress.city + "\n"
					+ selectedAddress.county + "\n" + selectedAddress.address;
			if (!addressKey.equals(savedAddressKey)) {
				savedAddressKey = addressKey;
				saveAddress();
			}
			return selectedAddress;
		}
		return null;
	}


	/**
	 * Converts the submitted address into request fields and returns null whenever submit does,
	 * including after a failed validation; calling it can therefore start a save. Post code and
	 * e-mail are always sent empty.
	 */
	public DeliveryInfo toDeliveryInfo() {
		Consignee addr = submit();
		DeliveryInfo deliveryInfo = null;

		if(addr!= null){
			deliveryInfo = new DeliveryInfo();

			deliveryInfo.UserName = addr.userName;
			deliveryInfo.CusMobile = addr.cusMobile;
			deliveryInfo.County = addr.county;
			deliveryInfo.Province = addr.province;
			deliveryInfo.City = addr.city;
			deliveryInfo.Address = addr.address;

			deliveryInfo.PostCode = "";
			deliveryInfo.CusEmail = "";
		}

		return deliveryInfo;
	}

	/**
	 * Requests the user's saved addresses with the task's loading display on; the result goes to
	 * ConsigneeAddressCallback.
	 */
	private void fetchAddresses() {
		GetConsigneeAddressTask addressTask = new GetConsigneeAddressTask(context);
		addressTask.setShowLoading(true);
		addressTask.setCallback(addressListCallback);
		addressTask.start();
	}


	/**
	 * Starts a region query for the given province and city codes, and the given callback receives
	 * the result. cityCode must not be null because equals is called on it.
	 */
	void queryRegion(final ResultCallback callback,final String provinceCode,final String cityCode) {

		// An empty city code means the cities of a province are being loaded
		if(cityCode.equals("")){
			cityLoading.setVisibility(View.VISIBLE);
		}
		else{
			countyLoading.setVisibility(View.VISIBLE);
		}

		QueryOrganizationTask queryTask =  new QueryOrganizationTask(context);
		queryTask.setCallback(callback);
		queryTask.setCityCode(cityCode);
		queryTask.setProvinceCode(provinceCode);
		// The task's own loading display is off; the inline bar shown above stands in for it, and
		// nothing here hides it again.
		queryTask.setShowLoading(false);
		queryTask.start();
	}

	/**
	 * Sends selectedAddress as a new non-default address with the post code set to a dash; the
	 * result goes to AddAddressFailCallback through saveCallback.
	 */
	private void saveAddress() {
		AddConsigneeAddressTask saveTask = new AddConsigneeAddressTask(context);

		saveTask.setAddress(selectedAddress.address);
		saveTask.setUserName(selectedAddress.userName);
		saveTask.setCusMobile(selectedAddress.cusMobile);
		saveTask.setPostCode("-");
		saveTask.setCityName(selectedAddress.cityName);
		saveTask.setCity(selectedAddress.city);
		saveTask.setCounty(selectedAddress.county);
		saveTask.setProvince(selectedAddress.province);
		saveTask.setProvinceName(selectedAddress.provinceName);
		saveTask.setCountyName(selectedAddress.countyName);
		saveTask.setIfDefault("0");

		saveTask.setCallback(saveCallback);
		saveTask.start();
	}
}
