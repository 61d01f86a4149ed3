/*
 * Collects the owner's identity details, three ID card photo IDs, delivery days and a shipping
 * address for a phone number order, then forwards them to PhonenumOrderSubmitActivity. onCreate
 * reads the previous screen's extras, wires the province, city and county spinners, requests the
 * saved consignee addresses, registers a finish receiver and adds IdCardFragment, which reports
 * uploaded photo IDs through onIdCardPicUploaded. The address can be typed, filled from a stored
 * address by fillFromConsignee, or taken from the address picker result in onActivityResult. The
 * picker path sets addressFromPicker, so submit skips the typed-address checks. With a typed
 * address and a logged-in user, submit first saves the address with AddConsigneeAddressTask;
 * otherwise it opens the submit screen directly.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.IdCardValidator;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.AddConsigneeAddressTask;
import com.ct.client.communication.task.GetConsigneeAddressTask;
import com.ct.client.communication.task.QueryOrganizationTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.CardAndRegionConfig.IdCardPhotoType;
import com.ct.client.myinfo.myorder.MyAddressActivity;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhonenumOrderAddressActivity extends MyFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IdCardFragment.OnSendIdCardPicID {

	//上一界面传递过来的数据
	private String packageName, cards, price;
	private String phoneNumberFee, phoneNumberMsg, callsTip, callsInfo,
			phoneNumber;
	private Boolean isFlow4G;

	//地址选择默认为自定义方式，若有使用收货地址则改为选择地址方式
	boolean addressFromPicker = false;
	//实名认证身份证照片区域
	private FrameLayout realNameFrame;
	//身份证照片编号
	private String frontIdCardPicId;
	private String backIdCardPicId;
	public String handIdCardPicId;
	//地址字符串
	private String addressInfoStr = "";
	//送货时间，工作日送货：1，周末送货：2
	private int weekdayDelivery = 1, weekendDelivery = 0;

	private LinearLayout noAddressLayout, defaultAddressLayout;
	private CheckBox weekdayCheck, weekendCheck;
	//证件信息
	private EditText hostNameEdit, idCardsEdit, hostAddressEdit, addresseeEdit,addressInfoEdit, phoneNumEdit;
	//推荐人
	private EditText refereeEdit;
	private CheckBox protocolCheck;
	private TextView protocolTextView, defaultAddressOther;
	private RadioButton defaultAddressInfo;
	private Button sureButton;

	private MySpinner citySpinner;
	private MySpinner countySpinner;
	MySpinner provinceSpinner;

	List<GetConsigneeAddressItem> consigneeAddresses;
	private String orderId;
	/**
	 * Request code for PhoneProtocolActivity; onActivityResult tells it apart from 0, the code
	 * used for the address picker.
	 */
	public static int protocolRequestCode = 1024;

	// 省、市、区查询回调
	ResultCallback provinceAreaCallback = new FreightAreaCallback(this);
	/**
	 * Field initializers run before onCreate, so each callback already exists when the first task
	 * is started.
	 */
	ResultCallback cityAreaCallback = new FreightAreaCallback2(this);
	// 地址
	private String userName, cusMobile, fullAddress, contactPhone, address,receiverName, countyCode, cityCode, provinceCode;
	private String referee; // 推荐人

	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter, countyAdapter;
	List<String> cityNames = new ArrayList<String>(), countyNames = new ArrayList<String>(), provinceNames=new ArrayList<String>();
	/**
	 * Parallel arrays loaded from resources: the province spinner shows areaNames, and its
	 * selected position indexes areaCodes, so both arrays must keep the same order and length.
	 */
	String[] areaNames, areaCodes;
	/**
	 * Map a displayed city or county name to its code; a name that is not a key makes get return
	 * null, and that null becomes cityCode or countyCode.
	 */
	Map<String, String> cityCodeMap = new HashMap<String, String>(), countyCodeMap = new HashMap<String, String>();
	ProgressBar cityLoading, countyLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobilenum_order_info);
		Intent it = getIntent();
		orderId = it.getStringExtra("orderId");
		packageName = getIntent().getStringExtra("packageName");
		cards = getIntent().getStringExtra("cards");
		price = getIntent().getStringExtra("price");
		phoneNumberFee = getIntent().getStringExtra("phoneNumberFee");
		phoneNumberMsg = getIntent().getStringExtra("phoneNumberMsg");
		callsTip = getIntent().getStringExtra("callsTip");
		callsInfo = getIntent().getStringExtra("callsInfo");
		isFlow4G = getIntent().getBooleanExtra("isFlow4G", false);
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		defaultAddressInfo = (RadioButton) findViewById(R.id.defaultaddressinfo);
		noAddressLayout = (LinearLayout) findViewById(R.id.noaddresslayout);

		protocolCheck = (CheckBox) findViewById(R.id.cb_protocol);
		protocolCheck.setOnCheckedChangeListener(this);
		realNameFrame = (FrameLayout) findViewById(R.id.number_card_real_name_fl);

		weekdayCheck = (CheckBox) findViewById(R.id.cb_weekday);
		weekdayCheck.setOnCheckedChangeListener(this);
		weekendCheck = (CheckBox) findViewById(R.id.cb_weekend);
		weekendCheck.setOnCheckedChangeListener(this);
		defaultAddressLayout = (LinearLayout) findViewById(R.id.defaultaddresslayout);
		defaultAddressOther = (TextView) findViewById(R.id.defaultaddressother);
		protocolTextView = (TextView) findViewById(R.id.tv_protocol);
		protocolTextView.setOnClickListener(this);

		hostNameEdit = (EditText) findViewById(R.id.name);
		idCardsEdit = (EditText) findViewById(R.id.idcards);
		hostAddressEdit = (EditText) findViewById(R.id.address);

		addresseeEdit = (EditText) findViewById(R.id.addressee);
		addressInfoEdit = (EditText) findViewById(R.id.addressinfo);
		phoneNumEdit = (EditText) findViewById(R.id.phonenum);

		refereeEdit = (EditText) findViewById(R.id.referee);

		sureButton = (Button) findViewById(R.id.surebtn);

		defaultAddressOther.setOnClickListener(this);

		sureButton.setOnClickListener(this);
		areaNames = getResources().getStringArray(R.array.area_name_log);
		areaCodes = getResources().getStringArray(R.array.area_code_log);
		View view = findViewById(R.id.layout_sp_province);
		provinceSpinner = (MySpinner) view.findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		provinceAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, areaNames);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		View cityView = findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) cityView.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);

		// The city and county adapters wrap the cityNames and countyNames lists themselves, so
		// code that refills those lists must notify the adapter before the spinner shows the
		// change.
		cityAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item,cityNames);

		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new DistrictSelectedListener(this));
		cityLoading = (ProgressBar) cityView.findViewById(R.id.pb_loading);
		View countyView = findViewById(R.id.layout_sp_county);
		countySpinner = (MySpinner) countyView.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);
		countyAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, countyNames);
		countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);
		countyLoading = (ProgressBar) countyView.findViewById(R.id.pb_loading);
		bindTabListeners();
		// Requests the user's saved consignee addresses; the result goes to areaListCallback.
		loadAreaList();
		// Registration here is paired with unregisterReceiver in onDestroy.
		registerPageReceiver();

		bindEditListeners();
		
		addIdCardFragment(savedInstanceState);
	}
	
	private void addIdCardFragment(Bundle savedInstanceState){
		// After recreation the fragment manager restores the fragment itself, so adding it again
		// only when there is no saved state avoids a second copy in the frame.
		if (realNameFrame!=null&&savedInstanceState == null) {
			IdCardFragment idCardFragment = new IdCardFragment();
			Bundle args = new Bundle();
			args.putString("orderId", orderId);
			idCardFragment.setArguments(args);

            getSupportFragmentManager().beginTransaction()
		    .add(R.id.number_card_real_name_fl, idCardFragment)
		    .commit();
        }
	}

	private void bindEditListeners() {
		phoneNumEdit.setOnEditorActionListener(new AddressEditorActionListener(this));
		hostAddressEdit.setOnEditorActionListener(new AddressSecondEditorActionListener(this));
	}

	private void bindTabListeners() {
		TextView phonenum = (TextView) findViewById(R.id.left_tv_phonenum);
		TextView pachage = (TextView) findViewById(R.id.left_tv_package);
		TextView order = (TextView) findViewById(R.id.left_tv_order);
		// Marks the order step as the current tab; only the phone number and package tabs get
		// click handlers.
		order.setBackgroundResource(R.drawable.left_pressed);
		phonenum.setOnClickListener(this);
		pachage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_protocol:
			Intent intent = new Intent(activity, PhoneProtocolActivity.class);
			startActivityForResult(intent, protocolRequestCode);
			break;
		case R.id.surebtn:
			submit();
			break;
		case R.id.defaultaddressother:
			Intent it = new Intent(activity, MyAddressActivity.class);
			// The chosen address returns with request code 0 and is read in onActivityResult.
			it.putExtra("ITEM_TYPE", 1);
			startActivityForResult(it, 0);
			break;
		case R.id.left_tv_phonenum:
			// 订购套餐
			Intent orderPackage = new Intent(PhoneNumOrderPackageActivity.finishAction);
			orderPackage.putExtra("page", "phonenum");
			sendBroadcast(orderPackage);
			this.finish();
			break;
		case R.id.left_tv_package:
			Intent orderphonenum = new Intent(PhoneNumOrderPackageActivity.finishAction);
			orderphonenum.putExtra("page", "package");
			sendBroadcast(orderphonenum);
			this.finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast: owner name, ID
	 * number, owner address, protocol box, delivery days, ID format, then the front, back and
	 * hand-held photo IDs. The address branch runs only after all of them pass.
	 */
	final void submit() {
		if (isBlank(hostNameEdit)) {
			showShortToast("亲，别忘记填写机主姓名");
		} else if (isBlank(idCardsEdit)) {
			showShortToast("亲，别忘记填写机主身份证号");
		} else if (isBlank(hostAddressEdit)) {
			showShortToast("亲，别忘记填写地址");
		} else if (!protocolCheck.isChecked()) {
			showShortToast("请阅读并勾选服务协议");
		} else if (weekdayDelivery + weekendDelivery == 0) {
			showShortToast("请选择配送时间");
		} else if (!isValidIdCard(idCardsEdit.getText().toString().trim())) {
			showShortToast("请输入正确的身份证号码");
		} else if (frontIdCardPicId==null||frontIdCardPicId.equals("")) {
			showShortToast("亲，别忘记上传身份证正面照片");
		} else if (backIdCardPicId==null||backIdCardPicId.equals("")) {
			showShortToast("亲，别忘记上传身份证反面照片");
		} else if (handIdCardPicId==null||handIdCardPicId.equals("")) {
			showShortToast("亲，别忘记上传手持身份证合照");
		} else {
	// 补充信息
			referee = refereeEdit.getText().toString().trim();

				if (!addressFromPicker) {
				// 填写地址
					if (receiverName==null||receiverName.equals("")) {
						if (isBlank(addresseeEdit)) {
							showShortToast("亲，别忘记填写收货人");
						}else{
							receiverName= addresseeEdit.getText().toString().trim();
						}
						if (receiverName==null||receiverName.equals("")) {
							showShortToast("亲，别忘记填写收货人");
							return;
						}
					}
					// With no fullAddress, all three spinners need a selection and the detail
					// field needs text; a fullAddress set from a stored or picked address skips
					// these checks.
					if (fullAddress==null||fullAddress.equals("")) {
						if (provinceSpinner.getSelectedItem() == null) {
							showShortToast("亲，别忘记选择省份");
							return;
						} else if (citySpinner.getSelectedItem() == null) {
							showShortToast("亲，别忘记选择城市");
							return;
						} else if (countySpinner.getSelectedItem() == null) {
							showShortToast("亲，别忘记选择镇/区");
							return;
						} else if (isBlank(addressInfoEdit)) {
							showShortToast("亲，别忘记填写收货人详细地址");
							return;
						}
					}
						// Same pattern as the receiver: contactPhone is copied from the phone
						// field once and then kept.
						if (contactPhone == null||contactPhone.equals("")) {
							if (isBlank(phoneNumEdit)) {
								showShortToast("亲，别忘记填写联系号码");
							}else{
								contactPhone = phoneNumEdit.getText().toString().trim();
							}
							if (contactPhone == null||contactPhone.equals("")) {
								showShortToast("亲，别忘记填写联系号码");
								return;
							}
						}
						// userName and cusMobile are always reread from the edit fields here,
						// replacing any values set by fillFromConsignee.
						userName = addresseeEdit.getText().toString().trim();
						cusMobile = phoneNumEdit.getText().toString().trim();
						String cityName = citySpinner.getSelectedItem().toString();
						String countyName = countySpinner.getSelectedItem().toString();
						String provinceName = provinceSpinner.getSelectedItem().toString();
						cityCode = cityCodeMap.get(citySpinner.getSelectedItem().toString());
						countyCode = countyCodeMap.get(countySpinner.getSelectedItem().toString());
						address = addressInfoEdit.getText().toString().trim();
						// The province code comes from the spinner position, not from a map:
						// picking the third province, position 2, selects areaCodes[2].
						provinceCode = areaCodes[provinceSpinner.getSelectedItemPosition()];
						// Name, three spaces, phone, a newline, then province, city, county and
						// detail joined without separators, the same format built in
						// fillFromConsignee and onActivityResult.
						addressInfoStr = userName + "   " + cusMobile+ "\n" + provinceName + cityName
											+ countyName + address;
						if (MyApplication.commManager.isLoggedIn()) {
				// 已登录提交地址并提交订单
							submitOrder();
						} else {
				// 未登录跳转订单提交界面
							goToSubmitActivity();
						}
				}else{
					// The picker result already set every address field, so nothing is checked or
					// saved on this path.
					goToSubmitActivity();
				}

		}
	}

	private boolean isBlank(EditText editText) {
		// trim never returns null, so only the empty check can match; text made only of spaces
		// counts as blank.
		String text = editText.getText().toString().trim();
		return (text == null || text.equals(""));
	}

	// 保存收货地址
	private void submitOrder() {
		// Saves the address read again from the current widgets, with postcode "-" and ifDefault
		// "0"; the outcome goes to orderSubmitCallback.
		AddConsigneeAddressTask task = new AddConsigneeAddressTask(this);
		task.setShowLoading(true);
		task.setAddress(addressInfoEdit.getText().toString().trim());
		task.setUserName(addresseeEdit.getText().toString().trim());
		task.setCusMobile(phoneNumEdit.getText().toString().trim());
		task.setPostCode("-");
		task.setCityName(citySpinner.getSelectedItem().toString());
		task.setCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
		task.setCounty(countyCodeMap.get(countySpinner.getSelectedItem().toString()));
		task.setProvince(areaCodes[provinceSpinner.getSelectedItemPosition()]);
		task.setProvinceName(provinceSpinner.getSelectedItem().toString());
		task.setCountyName(countySpinner.getSelectedItem().toString());
		task.setIfDefault("0");
		task.setCallback(orderSubmitCallback);
		task.start();

	}

	// 保存收货地址回调
	private ResultCallback orderSubmitCallback = new AddAddressCallback(this);

	// 获取收货地址
	private void loadAreaList() {
		GetConsigneeAddressTask task = new GetConsigneeAddressTask(activity);
		// The shared loading indicator stays visible while the saved addresses load.
		task.setShowLoading(true);
		task.setCallback(areaListCallback);
		task.start();

	}

	// 填充信息到订单信息界面
	final void goToSubmitActivity() {
		// Forwards the order, owner, address, delivery and photo fields; any field never set is
		// sent as null. numprice is passed through straight from this screen's own intent.
		String phoneHost = hostNameEdit.getText().toString().trim();
		String hostAddress = hostAddressEdit.getText().toString().trim();
		String iDCards = idCardsEdit.getText().toString().trim();
		Intent intent = new Intent(this, PhonenumOrderSubmitActivity.class);
		intent.putExtra("packageName", packageName);
		intent.putExtra("cards", cards);
		intent.putExtra("CusMobile", cusMobile);
		intent.putExtra("City", cityCode);
		intent.putExtra("County", countyCode);
		intent.putExtra("Address", address);
		intent.putExtra("Province", provinceCode);
		intent.putExtra("UserName", userName);
		intent.putExtra("numprice", getIntent().getStringExtra("numprice"));
		intent.putExtra("orderId", orderId);
		intent.putExtra("phoneHost", phoneHost);
		intent.putExtra("IDCards", iDCards);
		intent.putExtra("hostAddress", hostAddress);
		intent.putExtra("phoneNumber", phoneNumber);
		intent.putExtra("price", price);
		intent.putExtra("addressInfoStr", addressInfoStr);
		// For example, 3 when both weekday (1) and weekend (2) are checked.
		intent.putExtra("DELIVERY_TIME", weekdayDelivery + weekendDelivery);
		intent.putExtra("Referee", referee);
		intent.putExtra("phoneNumberFee", phoneNumberFee);
		intent.putExtra("phoneNumberMsg", phoneNumberMsg);
		intent.putExtra("isFlow4G", isFlow4G);
		intent.putExtra("callsTip", callsTip);
		intent.putExtra("callsInfo", callsInfo);
		intent.putExtra("frontIdCardPicId", frontIdCardPicId);
		intent.putExtra("backIdCardPicId", backIdCardPicId);
		intent.putExtra("handIdCardPicId", handIdCardPicId);
		startActivity(intent);
	}

	/**
	 * Linear search that returns the first index whose element equals item, or 0 when none
	 * matches, so a missing item looks the same as a match at index 0; elements must be non-null.
	 */
	int indexOfItem(String[] array, String item) {
		for (int i = 0, count = array.length; i < count; i++) {
			if (array[i].equals(item)) {
				return i;
			}
		}
		return 0;
	}

	void loadArea(ResultCallback callback, String provinceCode,
			String cityCode) {
		// cityCode must be non-null: an empty string shows the city spinner's progress bar, and
		// any other value shows the county bar; the given callback handles the result.
		if (cityCode.equals("")) {
			cityLoading.setVisibility(View.VISIBLE);
		} else {
			countyLoading.setVisibility(View.VISIBLE);
		}
		QueryOrganizationTask task = new QueryOrganizationTask(activity);
		task.setCallback(callback);
		task.setCityCode(cityCode);
		task.setProvinceCode(provinceCode);
		// The task's own loading dialog is off because the inline progress bar shows progress for
		// this query.
		task.setShowLoading(false);
		task.start();
	}

	// 填入默认收货地址
	void fillFromConsignee(List<GetConsigneeAddressItem> addresses,int position) {
		// position must be a valid index of addresses. The copied fields let submit skip the
		// receiver, address and phone checks; here fullAddress leaves out the county name, while
		// the summary text includes it. The IME action on the owner address field is set to done.
		hostAddressEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		noAddressLayout.setVisibility(View.GONE);
		defaultAddressLayout.setVisibility(View.VISIBLE);
		//城市地址
		addressInfoStr = addresses.get(position).UserName + "   "+ addresses.get(position).CusMobile + "\n"
							+addresses.get(position).ProvinceName+addresses.get(position).CityName+addresses.get(position).CountyName+addresses.get(position).Address;
		defaultAddressInfo.setText(addressInfoStr);
		//地址信息
		receiverName = addresses.get(position).UserName;
		fullAddress = addresses.get(position).ProvinceName+addresses.get(position).CityName+addresses.get(position).Address;
		contactPhone = addresses.get(position).CusMobile;
		userName = addresses.get(position).UserName;
		cusMobile = addresses.get(position).CusMobile;
		cityCode = addresses.get(position).City;
		countyCode = addresses.get(position).County;
		address = addresses.get(position).Address;
		provinceCode = addresses.get(position).Province;
	}

	// 收货地址查询回调
	private ResultCallback areaListCallback = new ConsigneeAddressCallback(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that carry no data are ignored for both request codes.
		if (data != null) {
			if (requestCode == protocolRequestCode) {
				// The protocol box is ticked only when the result type is "service" and the result
				// code is RESULT_OK; other results leave it unchanged.
				if (data != null && data.getStringExtra("type") != null&& data.getStringExtra("type").equals("service")) {
					if (resultCode == Activity.RESULT_OK) {
						protocolCheck.setChecked(true);
					}
				}
			} else {
				// Only request code 0, the address picker, is handled past this point; the result
				// code is not checked on this path.
				if (requestCode != 0) {
					return;
				}
				// Reads the picker's extras under these exact keys; a missing extra makes the
				// summary contain the text "null".
				addressInfoStr = data.getStringExtra("username") + "   "+ data.getStringExtra("CusMobile") + "\n"
						+ data.getStringExtra("provincename")+ data.getStringExtra("cityname")+ data.getStringExtra("countryname")
						+ data.getStringExtra("address");
				defaultAddressInfo.setText(addressInfoStr);
				receiverName=data.getStringExtra("username");
				fullAddress = data.getStringExtra("provincename")+ data.getStringExtra("cityname")+ data.getStringExtra("countryname") + data.getStringExtra("address");
				contactPhone = data.getStringExtra("CusMobile");
				userName = data.getStringExtra("username");
				cusMobile = data.getStringExtra("CusMobile");
				cityCode = data.getStringExtra("citycode");
				countyCode = data.getStringExtra("country");
				address = data.getStringExtra("address");
				provinceCode = data.getStringExtra("provincecode");
				// From now on submit takes the picker path and goes straight to
				// goToSubmitActivity.
				addressFromPicker = true;
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate through registerPageReceiver.
		unregisterReceiver(pageSwitchReceiver);
	}

	private BroadcastReceiver pageSwitchReceiver = new FinishReceiver(this);

	private void registerPageReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(PhoneNumOrderPackageActivity.finishAction);
		registerReceiver(pageSwitchReceiver, myIntentFilter);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 配送时间：工作日为1，周末为2，两者相加
		switch (buttonView.getId()) {
		case R.id.cb_weekday:
			// The weekday box adds 1 and the weekend box adds 2, so the sum records each
			// combination as one number.
			weekdayDelivery = isChecked ? 1 : 0;
			break;
		case R.id.cb_weekend:
			weekendDelivery = isChecked ? 2 : 0;
			break;

		default:
			break;
		}
	}

	private boolean isValidIdCard(String idCard) {
		// Checks the ID number's format with the shared IdCardValidator instance; submit calls it
		// only after the field is known to be non-blank.
		return IdCardValidator.getInstance().isValid(idCard);
	}

	// 身份证照片上传后记录照片编号
	@Override
	public void onIdCardPicUploaded(String picId, IdCardPhotoType type) {
		// A null ID is turned into an empty string, which submit treats as missing; type must be
		// non-null, and a type other than FRONT, BACK or HAND leaves all three IDs unchanged.
		if (picId == null) {
			picId = "";
		}
		if (type.equals(IdCardPhotoType.FRONT)) {
			this.frontIdCardPicId = picId;
		} else if (type.equals(IdCardPhotoType.BACK)) {
			backIdCardPicId = picId;
		} else if (type.equals(IdCardPhotoType.HAND)) {
			handIdCardPicId = picId;
		}
	}
}
