/*
 * Collects the details a phone-shop order needs before handing off to PhonenumOrderSubmitActivity.
 * These are the owner's name, ID number, address and three ID-card photos (only when a phone
 * number came in the intent), delivery days, invoice choice, and a consignee address. The address
 * is either filled by showConsigneeAddress, returned by MyAddressActivity, or typed in with
 * province, city and county spinners. onCreate reads the intent, wires the views, starts the
 * pay-method and saved-address queries, adds the ID-card fragment and registers a receiver for the
 * package screen's finish action; onDestroy unregisters it. validateAndSubmit checks the form in a
 * fixed order, then calls goToSubmit directly or, for a typed address while online, first saves it
 * with AddConsigneeAddressTask.
 */
package com.ct.client.phoneshop;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.util.IdCardValidator;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.response.model.PayMethodItem;
import com.ct.client.communication.task.AddConsigneeAddressTask;
import com.ct.client.communication.task.ConsigneeQueryTask;
import com.ct.client.communication.task.QryOrganizationTask;
import com.ct.client.communication.task.QueryPayMethodTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.CardAndRegionConfig.IdCardPhotoType;
import com.ct.client.myorder.MyAddressActivity;
import com.ct.client.phonenum.IdCardUploadFragment;
import com.ct.client.phonenum.PhoneNumOrderPackageActivity;
import com.ct.client.phonenum.PhoneProtocolActivity;
import com.ct.client.phonenum.PhonenumOrderSubmitActivity;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.ListDialog;
import com.ct.client.widget.MessageDialog;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for view clicks, check-box changes and ID-card photo uploads;
 * the area, address and pay-method callbacks are separate objects constructed with this activity.
 */
public class PhoneShopOrderInfoActivity extends MyFragmentActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,IdCardUploadFragment.OnIdCardPicListener {
	/**
	 * onActivityResult compares against this code to tick the protocol box; the address screen
	 * uses request code 0, so the two must stay different.
	 */
	public static int protocolRequestCode = 1024;
	/**
	 * Set from a chosen address or, during validation, from phoneNumEdit; once non-empty,
	 * validateAndSubmit no longer rereads the field.
	 */
	private String contactNumber; // 手机号码
	List<GetConsigneeAddressItem> consigneeAddresses;
	// 周末星期
	private CheckBox weekdayCheck, weekendCheck, protocolCheck;

	/**
	 * startRequest shows the city bar for a city query and the county bar for a county query.
	 */
	ProgressBar cityProgress, countyProgress;

	// 发票 0:个人 1：企业
	private RadioGroup invoiceGroup, equipmentGroup;

	private EditText invoiceEdit;

	private TableLayout cardTable;

	TextView selectedPayTypeText, selectPayTypeText;

	private RelativeLayout payMethodsLayout;

	private ImageView promptImage;

	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter, countyAdapter;
	/**
	 * areaNames and areaCodes are parallel resource arrays: provinceCode is read as
	 * areaCodes[province spinner position], so both arrays need the same order and length.
	 */
	String[] areaNames;
	String[] areaCodes;
	/**
	 * These values are copied into the submit intent by goToSubmit; they come from a chosen
	 * address, the address screen result, or the typed spinner form.
	 */
	private String cusMobile, cityCode, countyCode, address, provinceCode,
			userName, packageName, cards, price, phoneNumber, referee,
			productId;
	ListDialog payTypeDialog;
	private FrameLayout realNameLayout;
	/**
	 * Photo ids arrive through onIdCardPicUploaded, with null stored as "", and all three are
	 * required only when phoneNumber is non-empty.
	 */
	private String frontPicId;
	private String backPicId;
	public String handPicId;
	private LinearLayout phoneOwnerLayout;
	private LinearLayout noAddressLayout;
	private LinearLayout defaultAddressLayout;
	private LinearLayout cardTitleLayout;
	private EditText nameEdit;
	private EditText idCardsEdit;
	private EditText addressEdit;
	private EditText addresseeEdit;
	private EditText addressInfoEdit;
	private EditText phoneNumEdit;
	private EditText refereeEdit;
	private TextView otherAddressText;
	private TextView protocolText;
	private RadioButton defaultAddressRadio;
	private Button submitButton;

	MySpinner provinceSpinner;
	private MySpinner citySpinner;
	private MySpinner countySpinner;

	private String orderId;

	/**
	 * A non-empty consigneeName or consigneeAddress means the value came from a chosen address,
	 * and validateAndSubmit then skips the matching typed-field checks.
	 */
	private String consigneeName, consigneeAddress;

	/**
	 * ArrayAdapter keeps the list object it is given, so the city and county spinners change only
	 * if these same list instances are refilled and the adapter is notified.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> countyNames = new ArrayList<String>();
	List<String> pendingNames = new ArrayList<String>();

	/**
	 * Maps a city or county display name to its code; validateAndSubmit and submitPhoneOrder look
	 * up the selected spinner text, and a name not in the map yields a null code.
	 */
	Map<String, String> areaCodeMap = new HashMap<String, String>();

	/**
	 * Set true only when the address screen returns a result; validateAndSubmit then skips every
	 * consignee check and calls goToSubmit directly.
	 */
	boolean addressSelected2 = false;
	boolean addressSelected = false;
	
	/**
	 * Display text built as name, three spaces, mobile, newline, then province, city, county and
	 * street; sent to the submit screen as addressInfoStr.
	 */
	private String addressInfo = "";
	
	/**
	 * weekdayValue is 1 or 0 and weekendValue 2 or 0, so their sum sent as DELIVERY_TIME encodes
	 * the choice: 1 weekdays, 2 weekends, 3 both, and 0 blocks submission.
	 */
	private int weekdayValue = 1;
	
	private int weekendValue = 0;
	
	/**
	 * "0" for personal and "1" for company, set by InvoiceCheckedListener; "1" makes the invoice
	 * title required.
	 */
	private String invoiceType = "0";
	
	private String extraText = "";
	
	/**
	 * "0" for equipment and "1" for details, set by the same invoice listener.
	 */
	private String invoiceContentType = "0";

	private BroadcastReceiver pageReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phoneshop_order_info);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		price = intent.getStringExtra("price");
		packageName = intent.getStringExtra("packageName");
		cards = intent.getStringExtra("cards");
		price = intent.getStringExtra("price");
		phoneNumber = intent.getStringExtra("phoneNumber");
		productId = intent.getStringExtra("productid");
		Logger.log("productid 2 = "+productId);

		realNameLayout = (FrameLayout) findViewById(R.id.number_card_real_name_fl);
		phoneOwnerLayout = (LinearLayout) findViewById(R.id.ll_phone_owner_info);
		defaultAddressRadio = (RadioButton) findViewById(R.id.defaultaddressinfo);
		noAddressLayout = (LinearLayout) findViewById(R.id.noaddresslayout);

		protocolCheck = (CheckBox) findViewById(R.id.cb_protocol);
		protocolCheck.setOnCheckedChangeListener(this);

		// The owner section shows under the same non-empty phoneNumber test that gates the owner
		// checks in validateAndSubmit.
		if (!Toolkits.isEmptyString(phoneNumber)) {
			phoneOwnerLayout.setVisibility(View.VISIBLE);
		} else {
			phoneOwnerLayout.setVisibility(View.GONE);
		}

		cardTable = (TableLayout) findViewById(R.id.table_card);
		cardTitleLayout = (LinearLayout) findViewById(R.id.ll_card_title);

		promptImage = (ImageView) findViewById(R.id.prompt_img);
		promptImage.setOnClickListener(this);

		selectedPayTypeText = (TextView) findViewById(R.id.tv_paytype_selected);
		selectPayTypeText = (TextView) findViewById(R.id.tv_toselect_paytype);
		payMethodsLayout = (RelativeLayout) findViewById(R.id.rl_paymethods);

		selectPayTypeText.setOnClickListener(this);

		loadPayMethods();

		// The "type" extra defaults to -1. Types 11, 12 and 13 hide the card title, card table and
		// pay methods; 151 to 153 show all three; any other value hides only the card title.
		// goToSubmit maps the same codes.
		orderType = getIntent().getIntExtra("type", -1);
		if (orderType == 11 || orderType == 13 || orderType == 12) {
			cardTitleLayout.setVisibility(View.GONE);
			cardTable.setVisibility(View.GONE);
			payMethodsLayout.setVisibility(View.GONE);
		} else if (orderType == 151 || orderType == 152 || orderType == 153) {
			cardTitleLayout.setVisibility(View.VISIBLE);
			cardTable.setVisibility(View.VISIBLE);
			payMethodsLayout.setVisibility(View.VISIBLE);
		} else {
			cardTitleLayout.setVisibility(View.GONE);
			cardTable.setVisibility(View.VISIBLE);
			payMethodsLayout.setVisibility(View.VISIBLE);
		}

		weekdayCheck = (CheckBox) findViewById(R.id.cb_weekday);
		weekdayCheck.setOnCheckedChangeListener(this);
		weekendCheck = (CheckBox) findViewById(R.id.cb_weekend);
		weekendCheck.setOnCheckedChangeListener(this);

		defaultAddressLayout = (LinearLayout) findViewById(R.id.defaultaddresslayout);
		otherAddressText = (TextView) findViewById(R.id.defaultaddressother);
		protocolText = (TextView) findViewById(R.id.tv_protocol);
		protocolText.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.name);
		idCardsEdit = (EditText) findViewById(R.id.idcards);
		addressEdit = (EditText) findViewById(R.id.address);
		addresseeEdit = (EditText) findViewById(R.id.addressee);
		addressInfoEdit = (EditText) findViewById(R.id.addressinfo);
		phoneNumEdit = (EditText) findViewById(R.id.phonenum);
		refereeEdit = (EditText) findViewById(R.id.referee);
		submitButton = (Button) findViewById(R.id.surebtn);

		otherAddressText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		areaNames = getResources().getStringArray(R.array.area_name_log);
		areaCodes = getResources().getStringArray(R.array.area_code_log);

		// Each spinner sits in its own included layout that reuses the ids sp_area and pb_loading,
		// so the lookup goes through the container view to reach the right copy.
		provinceSpinner = (MySpinner) findViewById(R.id.layout_sp_province)
				.findViewById(R.id.sp_area);

		provinceSpinner.setPromptId(R.string.pomote_choose_province);

		provinceAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, areaNames);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		provinceSpinner.setAdapter(provinceAdapter);

		// Only the province and city spinners get selection listeners; the county spinner is read
		// when validating.
		provinceSpinner
				.setOnItemSelectedListener(new OrderRegionSelectedListener(this));

		View layout2 = findViewById(R.id.layout_sp_city);

		citySpinner = (MySpinner) layout2.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);

		cityAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, cityNames);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new OrderAreaSelectedListener(
				this));

		cityProgress = (ProgressBar) layout2.findViewById(R.id.pb_loading);

		View layout3 = findViewById(R.id.layout_sp_county);

		countySpinner = (MySpinner) layout3.findViewById(R.id.sp_area);
		countySpinner.setPromptId(R.string.pomote_choose_area);

		countyAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, countyNames);
		countyAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner.setAdapter(countyAdapter);

		invoiceEdit = (EditText) findViewById(R.id.invoice_edit);

		countyProgress = (ProgressBar) layout3.findViewById(R.id.pb_loading);

		invoiceGroup = (RadioGroup) findViewById(R.id.radiogroup_invoice);
		equipmentGroup = (RadioGroup) findViewById(R.id.radiogroup_equipment);

		// Both radio groups share one listener class, which tells them apart by the checked button
		// id.
		invoiceGroup.setOnCheckedChangeListener(new InvoiceCheckedListener());
		equipmentGroup
				.setOnCheckedChangeListener(new InvoiceCheckedListener());

		bindTabListeners();

		loadAreas();

		registerPageReceiver();

		bindEditorListeners();

		addOwnerFragment(savedInstanceState);

	}

	/**
	 * The fragment is added only on a fresh start, because the FragmentManager restores it after
	 * recreation and adding it again would stack a second copy.
	 */
	private void addOwnerFragment(Bundle savedInstanceState) {
		if (realNameLayout != null && savedInstanceState == null) {
			IdCardUploadFragment fragment = new IdCardUploadFragment();
			
			Bundle b = new Bundle();
			// The fragment receives the order id through its arguments bundle.
			b.putString("orderId", orderId);
			fragment.setArguments(b);
			
			getSupportFragmentManager().beginTransaction()
					.add(R.id.number_card_real_name_fl, fragment).commit();
		}
	}

	private void bindEditorListeners() {
		phoneNumEdit
				.setOnEditorActionListener(new OrderEditorActionListener(this));

		addressEdit
				.setOnEditorActionListener(new OrderAltEditorActionListener(
						this));

	}

	/**
	 * The third tab is drawn pressed to mark this step; the first two tabs go back by broadcast in
	 * onClick.
	 */
	private void bindTabListeners() {
		TextView tv1 = (TextView) findViewById(R.id.left_tv_phonenum);
		TextView tv2 = (TextView) findViewById(R.id.left_tv_package);
		TextView tv3 = (TextView) findViewById(R.id.left_tv_order);
		tv3.setBackgroundResource(R.drawable.left_pressed);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_protocol:
			Intent protocolIntent = new Intent(activity,
					PhoneProtocolActivity.class);
			startActivityForResult(protocolIntent, protocolRequestCode);
			break;

		// Opens the saved-address list with ITEM_TYPE 1 and request code 0; the pick is handled in
		// onActivityResult.
		case R.id.defaultaddressother:
			Intent intent1 = new Intent(activity, MyAddressActivity.class);
			intent1.putExtra("ITEM_TYPE", 1);
			startActivityForResult(intent1, 0);
			break;

		case R.id.surebtn:
			validateAndSubmit();
			break;

		case R.id.prompt_img:
			showPromptDialog();
			break;

		case R.id.tv_toselect_paytype:
			showPayTypeDialog();
			break;
		// Sends the package screen's finish action with a "page" extra, then closes this activity;
		// this activity's own receiver listens for the same action.
		case R.id.left_tv_phonenum:
			Intent intentPhone = new Intent(PhoneNumOrderPackageActivity.finishAction);
			intentPhone.putExtra("page", "phonenum");
			this.sendBroadcast(intentPhone);
			finish();
			break;
		case R.id.left_tv_package:
			Intent intentPackage = new Intent(
					PhoneNumOrderPackageActivity.finishAction);
			intentPackage.putExtra("page", "package");
			this.sendBroadcast(intentPackage);
			finish();
			break;

		}
	}

	/**
	 * Checks run in order and the first failure toasts and returns. Owner fields come first (only
	 * with a phone number), then delivery time and invoice title, then the consignee, which takes
	 * one of three exits: an address-screen pick, a chosen address, or a typed address.
	 */
	final void validateAndSubmit() {
		if (!Toolkits.isEmptyString(phoneNumber)) {
			if (isEmpty(nameEdit)) {
				showShortToast("亲，别忘记填写机主姓名");
				return;
			} else if (isEmpty(idCardsEdit)) {
				showShortToast("亲，别忘记填写机主身份证号");
				return;
			} else if (!isValidIdCard(idCardsEdit.getText().toString().trim())) {
				showShortToast("请输入正确的身份证号码");
				return;
			} else if (isEmpty(addressEdit)) {
				showShortToast("亲，别忘记填写地址");
				return;
			} else if (!protocolCheck.isChecked()) {
				showShortToast("请阅读并勾选服务协议");
				return;
			} else if (frontPicId == null || frontPicId.equals("")) {
				showShortToast("亲，别忘记上传身份证正面照片");
				return;
			} else if (backPicId == null || backPicId.equals("")) {
				showShortToast("亲，别忘记上传身份证反面照片");
				return;
			} else if (handPicId == null || handPicId.equals("")) {
				showShortToast("亲，别忘记上传手持身份证合照");
				return;
			}
		}

		// With both delivery boxes cleared the sum is 0; for example, ticking only weekends gives
		// 0 + 2 = 2, which passes.
		if (weekdayValue + weekendValue == 0) {
			showShortToast("请选择配送时间");
			return;
		}

		// referee is read here, before any exit, so goToSubmit sends the current field value on
		// every path.
		referee = refereeEdit.getText().toString().trim();

		String invoiceInfo = invoiceEdit.getText().toString().trim();
		// 发票 0:个人 1：企业
		if (invoiceType.equals("1") && invoiceInfo.equals("")) {
			showShortToast("发票抬头还没有告诉我们~ ");
			return;
		}

		if (addressSelected2) {
			goToSubmit();
		} else {
			// The receiver name is taken from addresseeEdit only when no chosen address supplied
			// one.
			if (consigneeName == null || consigneeName.equals("")) {
				if (isEmpty(addresseeEdit)) {
					showShortToast("亲，别忘记填写收货人");
					return;
				} else {
					consigneeName = addresseeEdit.getText().toString().trim();
				}

				if (consigneeName == null || consigneeName.equals("")) {
					showShortToast("亲，别忘记填写收货人");
					return;
				}
			}

			// The spinners and street field are checked only when no chosen address exists; a
			// spinner with no selection returns null here.
			if (consigneeAddress == null || consigneeAddress.equals("")) {
				if (provinceSpinner.getSelectedItem() == null) {
					showShortToast("亲，别忘记选择省份");
					return;
				} else if (citySpinner.getSelectedItem() == null) {
					showShortToast("亲，别忘记选择城市");
					return;
				} else if (countySpinner.getSelectedItem() == null) {
					showShortToast("亲，别忘记选择镇/区");
					return;
				} else if (isEmpty(addressInfoEdit)) {
					showShortToast("亲，别忘记填写收货人详细地址");
					return;
				}

			}

			if (contactNumber == null || contactNumber.equals("")) {
				if (isEmpty(phoneNumEdit)) {
					showShortToast("亲，别忘记填写联系号码");
					return;
				} else {
					contactNumber = phoneNumEdit.getText().toString().trim();
				}

				if (contactNumber == null || contactNumber.equals("")) {
					showShortToast("亲，别忘记填写联系号码");
					return;
				}
			}
			// submit
			if (consigneeAddress != null && !consigneeAddress.equals("")) {
				goToSubmit();
				return;
			}
			// From here the address was typed: fields are read from the form, city and county
			// codes come from areaCodeMap by name, and the province code comes from areaCodes by
			// spinner position.
			userName = addresseeEdit.getText().toString().trim();
			cusMobile = phoneNumEdit.getText().toString().trim();
			String cityName = citySpinner.getSelectedItem().toString();
			String countyName = countySpinner.getSelectedItem().toString();
			String provinceName = provinceSpinner.getSelectedItem().toString();
			cityCode = areaCodeMap
					.get(citySpinner.getSelectedItem().toString());
			countyCode = areaCodeMap.get(countySpinner.getSelectedItem()
					.toString());
			address = addressInfoEdit.getText().toString().trim();
			provinceCode = areaCodes[provinceSpinner.getSelectedItemPosition()];
			addressInfo = userName + "   " + cusMobile + "\n" + provinceName
					+ cityName + countyName + address;

			// When online, the typed address is first sent to AddConsigneeAddressTask with
			// submitCallback; offline, the order goes to submit with the typed values only.
			if (MyApplication.communicationManager.isOnline()) {
				submitPhoneOrder();
			} else {
				goToSubmit();
			}

		}

	}

	/**
	 * Text is trimmed first, so a field holding only spaces counts as empty.
	 */
	private boolean isEmpty(EditText editText) {
		String inputStr = editText.getText().toString().trim();

		if (inputStr == null || inputStr.equals("")) {
			return true;
		}

		return false;
	}

	private ResultCallback submitCallback = new AddressAddCallback(this);

	/**
	 * Reads the form again rather than the fields set in validateAndSubmit; it sends postcode "-"
	 * and ifDefault "0" with every save.
	 */
	private void submitPhoneOrder() {
		AddConsigneeAddressTask task = new AddConsigneeAddressTask(this);
		task.setShowLoading(true);
		task.setAddress(addressInfoEdit.getText().toString().trim());
		task.setUserName(addresseeEdit.getText().toString().trim());
		task.setCusMobile(phoneNumEdit.getText().toString().trim());
		task.setPostCode("-");
		task.setCityName(citySpinner.getSelectedItem().toString());
		task.setCity(areaCodeMap.get(citySpinner.getSelectedItem().toString()));
		task.setCounty(areaCodeMap.get(countySpinner.getSelectedItem()
				.toString()));
		task.setProvince(areaCodes[provinceSpinner.getSelectedItemPosition()]);

		task.setProvinceName(provinceSpinner.getSelectedItem().toString());
		task.setCountyName(countySpinner.getSelectedItem().toString());
		task.setIfDefault("0");
		task.setCallback(submitCallback);
		task.execute();
	}

	/**
	 * This callback is the result listener for the consignee query started by loadAreas.
	 */
	private ResultCallback payMethodCallback = new ConsigneeAddressCallback(
			this);

	ResultCallback cityQueryCallback = new FreightAreaCallback(this);

	ResultCallback countyQueryCallback = new OrgListCallback(this);

	/**
	 * Runs the consignee query with a loading dialog once from onCreate; its result goes to
	 * payMethodCallback.
	 */
	private void loadAreas() {
		ConsigneeQueryTask cTask = new ConsigneeQueryTask(activity);
		cTask.setShowDialog(true);
		cTask.setResultListener(payMethodCallback);
		cTask.execute();
	}

	/**
	 * Maps orderType to the submit screen's type: 11 or 13 gives 2, 12 gives 3, 153 gives 4, 151
	 * gives 5, 152 gives 6, and anything else gives 1 along with the selected pay method's code
	 * and text.
	 */
	final void goToSubmit() {
		Intent intent = new Intent(this, PhonenumOrderSubmitActivity.class);
		String name = nameEdit.getText().toString().trim();
		String hostAddress = addressEdit.getText().toString().trim();
		String idCards = idCardsEdit.getText().toString().trim();
		if (orderType == 11 || orderType == 13) {
			intent.putExtra("type", 2);
		} else if (orderType == 12) {
			intent.putExtra("type", 3);
		} else if (orderType == 153) {
			intent.putExtra("type", 4);
		} else if (orderType == 151) {
			intent.putExtra("type", 5);
		} else if (orderType == 152) {
			intent.putExtra("type", 6);
		} else {
			intent.putExtra("type", 1);
			intent.putExtra("payMethod", selectedPayMethod.getCode());
			intent.putExtra("payMethodName", selectedPayMethod.getText().trim());
		}

		intent.putExtra("product", getIntent().getStringExtra("product"));
		intent.putExtra("prepaid", getIntent().getStringExtra("prepaid"));
		intent.putExtra("gifts", getIntent().getStringExtra("gifts"));
		intent.putExtra("numprice", getIntent().getStringExtra("numprice"));
		// The later putExtra("price", price) uses the same key and replaces this value.
		intent.putExtra("price", getIntent().getStringExtra("price"));
		intent.putExtra("Content", getIntent().getStringExtra("Content"));
		intent.putExtra("packageName", packageName);
		intent.putExtra("cards", cards);
		intent.putExtra("CusMobile", cusMobile);
		intent.putExtra("City", cityCode);
		intent.putExtra("County", countyCode);
		intent.putExtra("Address", address);
		intent.putExtra("Province", provinceCode);
		intent.putExtra("UserName", userName);
		intent.putExtra("orderId", orderId);

		intent.putExtra("phoneHost", name);
		intent.putExtra("IDCards", idCards);
		intent.putExtra("hostAddress", hostAddress);
		intent.putExtra("phoneNumber", phoneNumber);
		intent.putExtra("price", price);
		intent.putExtra("addressInfoStr", addressInfo);
		intent.putExtra("DELIVERY_TIME", weekdayValue + weekendValue);

		// Invoice extras are sent only for types other than 11, 12 and 13, and the title only for
		// a company invoice.
		if (orderType != 11 && orderType != 13 && orderType != 12) {
			intent.putExtra("invoiceInfoType", invoiceType);
			intent.putExtra("invoiceContentType", invoiceContentType);

			if (invoiceType.equals("1")) {
				intent.putExtra("invoiceInfo", invoiceEdit.getText().toString()
						.trim());
			}
		}

		intent.putExtra("ComboDescription",
				getIntent().getStringExtra("ComboDescription"));
		intent.putExtra("ContractDescription",
				getIntent().getStringExtra("ContractDescription"));
		intent.putExtra("Referee", referee);

		// Photo ids may be null here when no phone number was given, since validation did not
		// require them then.
		intent.putExtra("frontIdCardPicId", frontPicId);
		intent.putExtra("backIdCardPicId", backPicId);
		intent.putExtra("handIdCardPicId", handPicId);
		startActivity(intent);

	}

	/**
	 * Returns the position of the first equal entry, or 0 when none matches; for example {"A","B"}
	 * with "B" gives 1, and with "C" gives 0, the first entry.
	 */
	int findIndex(String[] areas, String str) {
		int i = 0;
		for (String s : areas) {
			if (s.equals(str)) {
				return i;
			}
			i++;
		}
		return 0;
	}

	// An empty city code loads cities, otherwise counties
	final void startRequest(ResultCallback callback, String province, String city) {

		if (city.equals("")) {
			cityProgress.setVisibility(View.VISIBLE);
		} else {
			countyProgress.setVisibility(View.VISIBLE);
		}

		// The query runs without a dialog because the spinner's own progress bar shows the wait
		// instead.
		QryOrganizationTask task = new QryOrganizationTask(activity);
		task.setResultListener(callback);
		task.setCityCode(city);
		task.setProvinceCode(province);
		task.setShowDialog(false);
		task.execute();

	}

	/**
	 * selectedIndex must be a valid index into items. This fills the same fields as a picked
	 * address, but it leaves addressSelected2 false; submitting checks the name and number, then
	 * skips the spinners and the address save because consigneeAddress is set. consigneeAddress
	 * here joins province, city and street but leaves out the county.
	 */
	void showConsigneeAddress(List<GetConsigneeAddressItem> items,
			int selectedIndex) {
		// The owner address field gets a Done action once an address is shown.
		addressEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		noAddressLayout.setVisibility(View.GONE);
		defaultAddressLayout.setVisibility(View.VISIBLE);
		addressInfo = items.get(selectedIndex).UserName
				+ "   "
				+ items.get(selectedIndex).CusMobile
				+ "\n"
				+ items.get(selectedIndex).ProvinceName
				+ items.get(selectedIndex).CityName
				+ items.get(selectedIndex).CountyName
				+ items.get(selectedIndex).Address;

		defaultAddressRadio.setText(addressInfo);

		// 更新收货地址
		consigneeName = items.get(selectedIndex).UserName;
		consigneeAddress = items.get(selectedIndex).ProvinceName
				+ items.get(selectedIndex).CityName
				+ items.get(selectedIndex).Address;
		contactNumber = items.get(selectedIndex).CusMobile;

		// These fields feed goToSubmit directly, so a chosen address carries its stored codes
		// rather than spinner lookups.
		userName = items.get(selectedIndex).UserName;
		cusMobile = items.get(selectedIndex).CusMobile;
		cityCode = items.get(selectedIndex).City;
		countyCode = items.get(selectedIndex).County;
		address = items.get(selectedIndex).Address;
		provinceCode = items.get(selectedIndex).Province;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null result returns before either branch, so backing out of the protocol screen leaves
		// the box unchanged.
		if (data == null)
			return;

		if (requestCode == protocolRequestCode) {
			// The protocol box is ticked only when the result is RESULT_OK and its "type" extra
			// equals "service".
			if (data != null && data.getStringExtra("type") != null
					&& data.getStringExtra("type").equals("service")
					&& resultCode == RESULT_OK) {
				protocolCheck.setChecked(true);
			}
		} else if (requestCode == 0) {
			addressInfo = data.getStringExtra("username") + "   "
					+ data.getStringExtra("CusMobile") + "\n"
					+ data.getStringExtra("provincename")
					+ data.getStringExtra("cityname")
					+ data.getStringExtra("countryname")
					+ data.getStringExtra("address");
			defaultAddressRadio.setText(addressInfo);

			// 更新收货地址
			consigneeName = data.getStringExtra("username");
			consigneeAddress = data.getStringExtra("provincename")
					+ data.getStringExtra("cityname")
					+ data.getStringExtra("countryname")
					+ data.getStringExtra("address");
			contactNumber = data.getStringExtra("CusMobile");

			userName = data.getStringExtra("username");
			cusMobile = data.getStringExtra("CusMobile");
			cityCode = data.getStringExtra("citycode");
			countyCode = data.getStringExtra("country");
			address = data.getStringExtra("address");
			provinceCode = data.getStringExtra("provincecode");

			// From now on validateAndSubmit skips the consignee checks and submits with these
			// values.
			addressSelected2 = true;

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered in onCreate, so it is unregistered only when it was created.
		if (pageReceiver != null) {
			unregisterReceiver(pageReceiver);
		}

	}

	private void registerPageReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(PhoneNumOrderPackageActivity.finishAction);
		pageReceiver = new ExitReceiver(this);
		registerReceiver(pageReceiver, intentFilter);
	}

	/**
	 * The protocol box also routes here but falls to the default case; validateAndSubmit reads its
	 * state directly.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int itemId = buttonView.getId();
		switch (itemId) {
		case R.id.cb_weekday:
			weekdayValue = isChecked?1:0;
			break;
		case R.id.cb_weekend:
			// Weekend uses 2 rather than 1 so the sum with weekday keeps both choices distinct.
			weekendValue = isChecked?2:0;
			break;
		default:
			break;
		}

	}

	/**
	 * A new IdCardValidator is built for each check.
	 */
	private boolean isValidIdCard(String idCardStr) {
		IdCardValidator validator = new IdCardValidator();
		return validator.isValid(idCardStr);
	}

	private void showPromptDialog() {
		MessageDialog dlg = new MessageDialog(activity);
		dlg.setMessageText("您支付的预存话费请到当地电信营业厅按月索取发票。");
		dlg.setConfirmText("知道了");
		dlg.setTitle("重要提示");
		dlg.show();
	}

	class InvoiceCheckedListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.cb_invoice_individual:
				invoiceEdit.setVisibility(View.GONE);
				invoiceType = "0";
				break;
			case R.id.cb_invoice_company:
				invoiceEdit.setVisibility(View.VISIBLE);
				invoiceType = "1";
				break;

			case R.id.cb_invoice_equipment:
				invoiceContentType = "0";
				break;
			case R.id.cb_invoice_details:
				invoiceContentType = "1";
				break;
			default:
				break;
			}
		}
	}

	/**
	 * With no pay methods loaded, a no-connection toast shows instead of the dialog; each row map
	 * is bound by its "title" key into tv_name.
	 */
	private void showPayTypeDialog() {
		if (payTypeData != null && payTypeData.size() > 0) {

			payTypeDialog = new ListDialog(activity);
			payTypeDialog.setTitleText("选择付款方式");
			SimpleAdapter adapter = new SimpleAdapter(this, payTypeData,
					R.layout.item_listview_paytypelist, new String[] { "title" },
					new int[] { R.id.tv_name });
			payTypeDialog.setAdapter(adapter);
			payTypeDialog
					.setItemClickListener(new PayTypeClickListener(this));
			payTypeDialog.show();
		} else {
			CustomToast.createToast(activity,
					getResources().getString(R.string.network_no_connect), 0)
					.show();
		}
	}

	/**
	 * payTypeData holds the dialog rows. selectedPayMethod starts as an empty item, and for the
	 * default order type goToSubmit reads its code and text.
	 */
	List<Map<String, Object>> payTypeData = new ArrayList<Map<String, Object>>();
	List<PayMethodItem> payMethods = new ArrayList<PayMethodItem>();
	PayMethodItem defaultPayMethod = new PayMethodItem();
	PayMethodItem selectedPayMethod = new PayMethodItem();

	private int orderType = -1;

	/**
	 * The pay-method query uses the productid extra read in onCreate; its result goes to
	 * PayMethodLoadCallback.
	 */
	private void loadPayMethods() {
		QueryPayMethodTask task = new QueryPayMethodTask(activity);
		task.setId(productId);
		task.setCallback(new PayMethodLoadCallback(this));
		task.execute();
	}

	@Override
	public void onIdCardPicUploaded(String filePath, IdCardPhotoType side) {
		// A null path is stored as "", which validateAndSubmit treats as a missing photo.
		if(filePath == null){
			filePath = "";
		}
		
		// Each side updates only its own id; a side other than the three is ignored.
		if(side.equals(IdCardPhotoType.FRONT)){
			frontPicId = filePath;
		}else if(side.equals(IdCardPhotoType.BACK)){
			backPicId = filePath;
		}else if(side.equals(IdCardPhotoType.HAND)){
			handPicId = filePath;
		}
	}

}
