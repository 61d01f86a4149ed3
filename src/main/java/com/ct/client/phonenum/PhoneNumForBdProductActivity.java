/*
 * Lets the user browse and pick a phone number for the product whose ID arrives in the launching
 * Intent, then returns the choice to the caller. onCreate reads the Intent options, works out the
 * area and starts the first list load through PullUpBdPhoneNumView, then builds the prefix and
 * prepaid-amount drop-downs. Every later change (picked area, picked filter, search) goes through
 * refreshPhoneList, which reloads with the current area and selections. The picked number lives in
 * the static PhoneNumActivity.selectedNumber; this screen reads it to show the summary and to
 * build its result, and clears it on destroy.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.Qry4gNumAreaTask;
import com.ct.client.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumForBdProductActivity extends MyActivity {
	
	private static final String TAG = "PhoneNumForBdProductActivity";
	
	/**
	 * Passed to the list view with every load, so the list reports back through this activity.
	 */
	private Handler handler = new MessageHandler(this);
	
	private String productId = "";
	
	private LocationInfo area = null;
	
	private PullUpBdPhoneNumView phoneNumList;
	
	private List<PhoneNumOrderInfo> phoneNums;
	
	private EditText keywordEdit;
	
	private FilterPopupAdapter numFilterAdapter;
	
	private TextView locationText;
	
	private ImageView feeArrow;

	private ImageView numArrow;

	private boolean only177 = false;
	
	private View arrowView;
	
	private boolean is4g = false;
	
	private int type;
	
	/**
	 * Prefix and tail-digit choices used unless ONLY_177 is set; whichever entry has its selected
	 * flag set drives the query.
	 */
	private PhoneNumExtendedInfo[] defaultFilters = new PhoneNumExtendedInfo[]{
			new PhoneNumExtendedInfo("全部", "", null, null, true, true),
			new PhoneNumExtendedInfo("189", "189", null, null, true),
			new PhoneNumExtendedInfo("181", "181", null, null, true),
			new PhoneNumExtendedInfo("180", "180", null, null, true),
			new PhoneNumExtendedInfo("153", "153", null, null, true),
			new PhoneNumExtendedInfo("133", "133", null, null, true),
			new PhoneNumExtendedInfo("177", "177", null, null, true),
			new PhoneNumExtendedInfo("1700", "1700", null, null, true),
			new PhoneNumExtendedInfo("尾号无4号码", null, null, "4", false),
			new PhoneNumExtendedInfo("尾号含8", null, "8", null, true),
			new PhoneNumExtendedInfo("尾号含6", null, "6", null, true)
			};

	/**
	 * Reduced choice set used when the caller asks for 177 numbers only.
	 */
	private PhoneNumExtendedInfo[] only177Filters = new PhoneNumExtendedInfo[]{
			new PhoneNumExtendedInfo("全部", "", null, null, true, true),
			new PhoneNumExtendedInfo("177", "177", null, null, true),
			new PhoneNumExtendedInfo("尾号无4号码", null, null, "4", false),
			new PhoneNumExtendedInfo("尾号含8", null, "8", null, true),
			new PhoneNumExtendedInfo("尾号含6", null, "6", null, true)
			};

	private PhoneNumExtendedInfo[] currentFilters;
	
	/**
	 * Prepaid-amount bands, each with a lower and upper bound as strings; the first has no bounds
	 * and the last has no upper bound.
	 */
	private PhoneNumInfo[] feeOptions = new PhoneNumInfo[]{
			new PhoneNumInfo("全部", null, null, true),
			new PhoneNumInfo("0元预存", "0", "0"),
			new PhoneNumInfo("1~300", "1", "300"),
			new PhoneNumInfo("301~600", "301", "600"),
			new PhoneNumInfo("601~1000", "601", "1000"),
			new PhoneNumInfo("1001~2000", "1001", "2000"),
			new PhoneNumInfo("2001~3000", "2001", "3000"),
			new PhoneNumInfo("3000以上", "3000", null),
			};

	/**
	 * Static entry that hands an area response to applyAreaResponse, so that code holding the
	 * activity can pass the response back.
	 */
	static void access$1500(PhoneNumForBdProductActivity activity, Qry4gNumAreaResponse response) {
		activity.applyAreaResponse(response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_phone_num_bd);
		
		this.productId = getIntent().getStringExtra("PRODUCT_ID");
		this.is4g = getIntent().getBooleanExtra("IS_FOR_4G", false);
		this.only177 = getIntent().getBooleanExtra("ONLY_177", false);
		this.type = getIntent().getIntExtra("TYPE", 1);
		
		// Chosen before any view work, because both the first load and the drop-down setup read
		// currentFilters.
		this.currentFilters = only177 ? only177Filters : defaultFilters;
		
		// With no product ID none of the views below are wired and no list is loaded; onResume
		// checks phoneNumList for null because of this early return.
		if (StringUtils.isEmpty(this.productId)) {
			Logger.error(TAG, "mProductId IS EMPTY");
			return;
		}
		
		// locationText must be found before initArea, which writes the city name into it.
		this.locationText = (TextView) findViewById(R.id.tv_locaion);
		this.keywordEdit = (EditText) findViewById(R.id.et_keyword);
		this.keywordEdit.setOnEditorActionListener(new SearchActionListener(this));
		
		this.phoneNums = new ArrayList<PhoneNumOrderInfo>();
		initArea();
		loadPhoneNums();
		
		this.phoneSelectLayout = (LinearLayout) findViewById(R.id.ll_phone_select);
		this.selectedPhoneText = (TextView) findViewById(R.id.tv_sel_phone);
		this.cityText = (TextView) findViewById(R.id.tv_sel_city);
		this.feeText = (TextView) findViewById(R.id.tv_sel_fee);
		this.numArrow = (ImageView) findViewById(R.id.iv_filter_num_arrow);
		this.feeArrow = (ImageView) findViewById(R.id.iv_filter_fee_arrow);
		
		// Runs after loadPhoneNums, so the first load uses whatever entries already carry the
		// selected flag.
		setupFilters();
		
	}

	private LinearLayout phoneSelectLayout;
	private TextView selectedPhoneText;
	private TextView cityText;
	private TextView feeText;
	
	private void initArea() {
		// The locator guesses the area from the SIM subscriber ID; if it returns null, a fixed
		// province and city are used so the query always has codes.
		String subscriberId = DeviceInfo.getSubscriberId(this.activity);
		this.area = new AreaLocator(this.activity).locate(subscriberId);
		if (this.area == null) {
			this.area = new LocationInfo();
			this.area.setProvinceCode("609001");
			this.area.setCityCode("8110100");
			this.area.setProvinceName("北京");
			this.area.setCityName("北京市");
		}
		this.locationText.setText(this.area.getCityName());
		// Only the 4G flow checks whether the area is supported.
		if (is4g) {
			fetchArea();
		}
	}

	private void fetchArea() {
		Qry4gNumAreaResponse cachedResponse = LocatinListActivity.cachedResponse;
		// Reuses the response cached by LocatinListActivity when it has entries; otherwise queries
		// with a loading indicator and handles the result in LocationAreaCallback.
		if (cachedResponse != null && !cachedResponse.isListEmpty()) {
			applyAreaResponse(cachedResponse);
		} else {
			Qry4gNumAreaTask task = new Qry4gNumAreaTask(this.activity);
			task.setShowLoading(true);
			task.setCallback(new LocationAreaCallback(this));
			task.start();
		}
	}
	
	/**
	 * Checks the province code against the supported provinces first, then the city code against
	 * the supported cities; a match in either list stops the search. If both miss and the response
	 * has a toast, the toast is shown in a dialog, but this.area is left unchanged.
	 */
	void applyAreaResponse(Qry4gNumAreaResponse result) {
		List<String> cities = result.cityList;
		boolean hit = false;
		for (String p : result.provinceList) {
			if (p.equals(this.area.getProvinceCode())) {
				hit = true;
				break;
			}
		}
		if (!hit) {
			for (String c : cities) {
				if (c.equals(this.area.getCityCode())) {
					hit = true;
					break;
				}
			}
		}
		if (!hit && !StringUtils.isEmpty(result.toast)) {
			BaseDialog dialog = new BaseDialog(this.activity);
			dialog.setTitleText("温馨提示");
			dialog.setContentText(result.toast);
			dialog.setSureText("知道了");
			dialog.setNoticeVisible(false);
			dialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Null when onCreate returned early for a missing product ID.
		if (this.phoneNumList != null) {
			this.phoneNumList.refreshList();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears the shared static selection so the next screen does not see a number picked here.
		PhoneNumActivity.selectedNumber = null;
		super.onDestroy();
	}

	private void refreshArrow() {
		this.phoneNumList.setScrollView(this.arrowView);
	}

	private void loadPhoneNums() {
		this.phoneNumList = (PullUpBdPhoneNumView) findViewById(R.id.lv_icon_list);
		this.arrowView = findViewById(R.id.iv_arrow);
		refreshArrow();
		
		PhoneNumExtendedInfo filter = selectedFilter();
		PhoneNumInfo fee = selectedFeeOption();
		// Uses the fee band's name and detail, and the filter's name, detail, remark and enabled
		// flag; the keyword box is ignored here, unlike in refreshPhoneList.
		this.phoneNumList.loadPhoneNumbers(this.phoneNums, this.handler, this.area.getProvinceCode(),
				this.area.getCityCode(), this.productId, fee.name, fee.detail,
				filter.name, filterKeyword(filter),
				filter.remark, filter.enabled,
				this.type);
	}

	private String filterKeyword(PhoneNumExtendedInfo f) {
		String key = f.detail;
		return key;
	}

	/**
	 * Returns the first entry with its flag set, or entry 0 if none is set, so the query always
	 * has a filter.
	 */
	private PhoneNumExtendedInfo selectedFilter() {
		for (PhoneNumExtendedInfo f : this.currentFilters) {
			if (f.selected) {
				return f;
			}
		}
		return this.currentFilters[0];
	}
	
	private PhoneNumInfo selectedFeeOption() {
		for (PhoneNumInfo f : this.feeOptions) {
			if (f.selected) {
				return f;
			}
		}
		return this.feeOptions[0];
	}

	/**
	 * Builds one drop-down: a full-width popup list anchored to the view filterId, opened by
	 * clicking that view. Item clicks go to OptionItemClickListener, which gets the popup, the
	 * options and the adapter. The adapter is returned so callers can redraw the list after
	 * changing selection flags.
	 */
	private FilterPopupAdapter createFilterPopup(int filterId, ChoiceItem[] options) {
		View targetView = findViewById(filterId);
		View popView = LayoutInflater.from(this.activity).inflate(R.layout.popup_phone_filter, null);
		ListView listView = (ListView) popView.findViewById(R.id.lv_list);
		PopupWindow numFilterPop = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		numFilterPop.setOnDismissListener(new PopupDismissListener(this, targetView));
		// Focusable and outside-touchable let a tap outside the popup close it.
		numFilterPop.setFocusable(true);
		numFilterPop.setOutsideTouchable(true);
		//必须设置背景才生效
		numFilterPop.setBackgroundDrawable(new BitmapDrawable());

		FilterPopupAdapter adapter = new FilterPopupAdapter(this.activity, options);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OptionItemClickListener(this, numFilterPop, options, adapter));

		targetView.setOnClickListener(new DropDownClickListener(this, numFilterPop, targetView));
		return adapter;
	}
	
	private void setupFilters() {
		// Only the prefix adapter is kept, because onSearch must redraw it after resetting the
		// selection; the fee adapter is not needed later.
		this.numFilterAdapter = (FilterPopupAdapter) createFilterPopup(R.id.ll_filter_num, this.currentFilters);
		createFilterPopup(R.id.ll_filter_fee, this.feeOptions);
	}

	final void showSelectedNum() {
		PhoneNumOrderInfo phone = PhoneNumActivity.selectedNumber;
		this.phoneSelectLayout.setVisibility(View.VISIBLE);
		// Fills the summary panel from the shared selection; it must be non-null when this is
		// called.
		String cityName = phone.getFee() + " " + phone.getTariff();
		this.cityText.setText(cityName);
		
		this.selectedPhoneText.setText(StringUtils.formatPhoneNumber(phone.getActivationTime(), phone.getCallMinutes(), phone.getSmsCount()));
		this.feeText.setText("预存" + phone.getRecharge() + "元，月最低消费" + phone.getPhoneNumber() + "元");
		
		float fedd = 0;
		try {
			fedd = Float.valueOf(phone.getRecharge());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The recharge string is converted to hundredths, e.g. "50.5" gives 5050. A value that
		// fails to parse leaves 0, which hides the hint icon and removes the click handler, the
		// same as a zero recharge.
		int fee = Math.round(fedd * 100);
		if (fee != 0) {
			this.feeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tishi_small, 0, 0, 0);
			this.feeText.setOnClickListener(new PrepaidDetailClickListener(this, fee, phone));
		} else {
			this.feeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			this.feeText.setOnClickListener(null);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 1 is the one onLocationChangeClick uses for the area picker.
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// The returned codes and names replace the area, and the list reloads for the
					// new area.
					this.area = new LocationInfo();
					this.area.setProvinceCode(data.getStringExtra("prov_code"));
					this.area.setCityCode(data.getStringExtra("city_code"));
					this.area.setProvinceName(data.getStringExtra("prov_name"));
					this.area.setCityName(data.getStringExtra("city_name"));
					
					this.locationText.setText(this.area.getCityName());
					refreshPhoneList();
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	final void refreshPhoneList() {
		// Clears the shared backing list and the view's paging state, so the new query starts from
		// an empty first page.
		this.phoneNums.clear();
		this.phoneNumList.reset();
		
		refreshArrow();
		
		PhoneNumExtendedInfo filter = selectedFilter();
		PhoneNumInfo fee = selectedFeeOption();
		// With a prefix filter such as "189" selected, a typed keyword is dropped, so
		// keywordOrFilter falls back to the prefix. With "全部" (empty detail), the keyword box
		// stays as it is.
		if (!StringUtils.isEmpty(filter.detail)) {
			keywordEdit.setText("");
		}
		
		this.phoneNumList.loadPhoneNumbers(this.phoneNums, this.handler, this.area.getProvinceCode(), 
				this.area.getCityCode(), this.productId, fee.name, fee.detail,
				filter.name, keywordOrFilter(filter),
				filter.remark, filter.enabled, this.type);
	}
	
	/**
	 * Prefers the typed keyword; for an empty box it returns the filter's detail, which can be
	 * null for the tail-digit entries.
	 */
	private String keywordOrFilter(PhoneNumExtendedInfo filter) {
		String keyword = keywordEdit.getText().toString();
		return keyword.length() == 0 ? filter.detail : keyword;
	}
	
	public void onFavoritePhoneNumClick(View v) {
		startActivity(new Intent(this, FavoritePhoneNumActivity.class));
	}
	
	public void onLocationChangeClick(View v) {
		Intent city = new Intent(this, LocatinListActivity.class);
		city.putExtra("FOR_4G", this.is4g);
		startActivityForResult(city, 1);
	}
	
	public void onSelPackage(View view) {
		// Guards against reaching this step after the shared selection was cleared or never set.
		if (PhoneNumActivity.selectedNumber == null) {
			showShortToast("请重新选择一个号码");
			return;
		}
		String cardCode = PhoneNumActivity.selectedNumber.getCards();
		
		// For these two card codes a notice dialog is shown instead; its confirm callback takes
		// over returning the result.
		if (cardCode.equals("600303") || cardCode.equals("600406")) {
			showActivateDialog();
			return;
		}
		
		// Returns three values from the selected number to the caller and closes this screen.
		Intent preference = new Intent();
		preference.putExtra("PHONE_NUM", PhoneNumActivity.selectedNumber.getActivationTime());
		preference.putExtra("PHONE_PREPAYMENT", PhoneNumActivity.selectedNumber.getRecharge());
		preference.putExtra("PHONE_NUM_MINAMOUNT", PhoneNumActivity.selectedNumber.getPhoneNumber());
		
		setResult(RESULT_OK, preference);
		finish();
	}
	
	private void showActivateDialog() {
		BaseDialog dialog = new BaseDialog(activity);
		dialog.setTitleText("温馨提示");
		dialog.setContentText("新疆和西藏用户购买号卡后请到营业厅激活。");
		dialog.setSureText("确定");
		dialog.setSureCallback(new PhoneSelectResultCallback(this));
		dialog.setNoticeVisible(false);
		dialog.show();
	}
	
	public void onLuckyShake(View view) {
		startActivity(new Intent(this, ShakeOutLuckyNumber.class));
	}
	
	public void onSearch(View view) {
		// Hides the keyboard first, then reloads with the box text as the keyword.
		InputUtil.hideKeyboard(activity);
		
		String keyword = keywordEdit.getText().toString();
		PhoneNumExtendedInfo filter = selectedFilter();
		// a typed keyword replaces the prefix filter, so fall back to "all"
		if (!StringUtils.isEmpty(keyword) && !StringUtils.isEmpty(filter.detail)) {
			// Reset the selection to entry 0 first, because refreshPhoneList clears the keyword box
			// whenever the selected filter has a prefix, which would wipe the keyword just typed.
			for (PhoneNumExtendedInfo f : currentFilters) {
				f.selected = false;
			}
			currentFilters[0].selected = true;
			// Redraws the prefix list so it shows entry 0 as selected.
			numFilterAdapter.notifyDataSetChanged();
		}
		refreshPhoneList();
	}
	
}
