/*
 * Lets the user pick a phone number after choosing province, city and number prefix, showing
 * product and contract names taken from the launching intent. initSpinners and loadNumbers first
 * restore any earlier selections and result rows from NumberCache. The search button resets paging
 * and calls queryNumbers, which requests pages of 50 rows. The next button writes the current
 * state back to NumberCache and opens WriteUserInfoActivity. Spinner selection, row checking,
 * pull-down loading and task results are handled by helper listener and callback objects that
 * receive this activity, and the package-visible fields are the state they can reach.
 */
package com.ct.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ct.client.common.MyActivity;
import com.ct.client.communication.Cache.NumberCache;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QryOrganizationTask;
import com.ct.client.communication.task.QueryPhoneNumberInfoTask;
import com.ct.client.widget.MySpinner;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择号码的主界面。
 */
public class SelectNumberActivity extends MyActivity implements View.OnClickListener {
	private TextView productNameView;
	private TextView contractNameView;
	ProgressBar queryProgress;
	TextView hintFailedView;
	
	private Button searchButton;
	private Button previousButton;
	private Button nextButton;
	
	private MySpinner provinceSpinner;
	private MySpinner citySpinner;
	private Spinner headerSpinner;
	
	/**
	 * Filled from two string-array resources; only the names are displayed, by the province
	 * spinner.
	 */
	private String[] areaNames;
	String[] areaCodes;
	
	private ArrayAdapter<String> provinceAdapter;
	ArrayAdapter<String> cityAdapter;
	private ArrayAdapter<String> headerAdapter;
	
	/**
	 * cityAdapter wraps this exact list, so later changes must clear or add in place; queryCities
	 * does that rather than assigning a new list.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> cityCodes = new ArrayList<String>();
	
	String selectedProvinceCode;
	String selectedCityCode;
	String selectedNumber;
	
	PullDownView numberListView;
	SimpleAdapter numberAdapter;
	/**
	 * Backs numberAdapter by reference; the search button clears it in place so the adapter keeps
	 * seeing the same instance.
	 */
	List<Map<String, Object>> numberItems = new ArrayList<Map<String, Object>>();
	
	/**
	 * Set when no cached city exists, so the city choice is still open on first display.
	 */
	boolean cityPending = false;
	ProgressBar cityProgress;
	
	CompoundButton.OnCheckedChangeListener checkedListener = new SelectNumberCheckedListener(this);
	
	/**
	 * Set back to 0 by every search; isAllLoaded compares the loaded row count against it.
	 */
	int pageIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_number);
		
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		productNameView.setText(getIntent().getStringExtra("PRODUCT_NAME"));
		
		contractNameView = (TextView) findViewById(R.id.tv_contract_name);
		contractNameView.setText(getIntent().getStringExtra("CONTRACT_NAME"));
		
		hintFailedView = (TextView) findViewById(R.id.hint_failed);
		
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		
		previousButton = (Button) findViewById(R.id.btn_previous);
		previousButton.setOnClickListener(this);
		
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		
		queryProgress = (ProgressBar) findViewById(R.id.pb_qry);
		
		// 初始化省市、头段选择器
		initSpinners();
		
		// 初始化号码列表
		loadNumbers();
	}
	
	/**
	 * Restores the cached selected number and rows before the adapter is built, so the list
	 * reopens with earlier results. Pull-to-refresh is turned off and automatic load-more is
	 * switched on through SelectNumberRefreshListener.
	 */
	private void loadNumbers() {
		
		if (NumberCache.getNumber() != null) {
			selectedNumber = NumberCache.getNumber();
		}
		if (NumberCache.getNumberMapList() != null) {
			numberItems = NumberCache.getNumberMapList();
		}
		
		// 初始化号码列表
		numberListView = (PullDownView) findViewById(R.id.lv_phone_number);
		
		// Each row map supplies SELECTED, NUMBER and PAYMENT, bound in that order to the checkbox,
		// number text and payment text; SelectNumberViewBinder is attached to control that
		// binding.
		numberAdapter = new SimpleAdapter(activity, numberItems, R.layout.item_listview_qry_phone_number,
				new String[]{"SELECTED", "NUMBER", "PAYMENT"},
				new int[]{R.id.cb_selected, R.id.tv_phone_number, R.id.tv_payment});
		
		SelectNumberViewBinder viewBinder = new SelectNumberViewBinder(this);
		numberAdapter.setViewBinder(viewBinder);
		
		numberListView.getListView().setAdapter(numberAdapter);
		numberListView.setRefreshEnabled(false);
		numberListView.setAutoLoadMore(true, 0);
		numberListView.setOnPullDownListener(new SelectNumberRefreshListener(this));
	}
	
	/**
	 * 初始化省/直辖市、归属地、头段选择器。
	 */
	private void initSpinners() {
		areaNames = getResources().getStringArray(R.array.area_name_org);
		areaCodes = getResources().getStringArray(R.array.area_code_org);
		
		// 初始化省/直辖市选择器
		View layoutProvince = findViewById(R.id.layout_sp_province);
		provinceSpinner = (MySpinner) layoutProvince.findViewById(R.id.sp_area);
		provinceSpinner.setPromptId(R.string.pomote_choose_province);
		provinceAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, areaNames);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new SelectNumberSpinnerListener(this));
		
		if (NumberCache.getProvince() != null) {
			// indexOfItem returns 0 when the cached province is absent, so the first province is
			// selected instead.
			provinceSpinner.setSelection(indexOfItem(areaNames, NumberCache.getProvince()));
		}
		
		// 初始化城市选择器
		if (NumberCache.getCityName() != null) {
			// The cached city lists replace the empty defaults before cityAdapter is created, so
			// the adapter wraps the restored lists.
			cityNames = NumberCache.getCityName();
		}
		if (NumberCache.getCityCode() != null) {
			cityCodes = NumberCache.getCityCode();
		}
		
		View layoutCity = findViewById(R.id.layout_sp_city);
		citySpinner = (MySpinner) layoutCity.findViewById(R.id.sp_area);
		citySpinner.setPromptId(R.string.pomote_choose_city);
		cityAdapter = new ArrayAdapter<String>(activity,
				R.layout.my_simple_spinner_item, cityNames);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new SelectNumberCitySelectedListener(this));
		
		if (NumberCache.getCity() != null) {
			// The cached city is looked up by name in the restored name list.
			citySpinner.setSelection(cityNames.indexOf(NumberCache.getCity()));
		} else {
			cityPending = true;
		}
		
		cityProgress = (ProgressBar) layoutCity.findViewById(R.id.pb_loading);
		
		// 初始化头段选择器
		String[] headerArray = new String[]{"全部", "133", "153", "180", "181", "189", "177", "1700"};
		headerSpinner = (Spinner) findViewById(R.id.sp_header_section);
		headerAdapter = new ArrayAdapter<String>(activity, R.layout.my_simple_spinner_item, headerArray);
		headerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		headerSpinner.setAdapter(headerAdapter);
		
		if (NumberCache.getHeader() != null) {
			// A cached prefix not in headerArray falls back to index 0, the first entry.
			headerSpinner.setSelection(indexOfItem(headerArray, NumberCache.getHeader()));
		}
	}
	
	/**
	 * 获取指定 item 在 array 中的下标，找不到时返回 0。
	 */
	private int indexOfItem(String array[], String item) {
		// Linear scan in which the first equal entry wins; a match at index 0 and a miss both
		// return 0, so callers cannot tell them apart.
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(item)) return i;
		}
		return 0;
	}

	final boolean isAllLoaded() {
		return numberItems.size() >= pageIndex;
	}
	
	/**
	 * Asks for the next page, derived from rows already loaded with a fixed page size of 50.
	 * Province, city and prefix come from the current selections, while contract, combo and
	 * product ids come from the launching intent. Results go to PhoneNumberCallback.
	 */
	final void queryNumbers() {
		QueryPhoneNumberInfoTask task = new QueryPhoneNumberInfoTask(activity);
		// Integer division: 0 rows gives page 1, 50 rows gives page 2, and 73 rows also gives page
		// 2.
		task.setPageIndex(String.valueOf(numberItems.size() / 50 + 1));
		task.setPageSize("50");
		task.setProvinceCode(selectedProvinceCode);
		task.setAreaCode(selectedCityCode);
		// headerArray is fixed and non-empty, so a selected item exists; the first entry's text is
		// sent as is.
		task.setHeadNumber(headerSpinner.getSelectedItem().toString());
		task.setContractId(getIntent().getStringExtra("CONTRACT_ID"));
		task.setComboId(getIntent().getStringExtra("COMBO_ID"));
		task.setSalesProductId(getIntent().getStringExtra("PRODUCT_ID"));
		task.setShowDialog(false);
		task.setResultListener(new PhoneNumberCallback(this));
		task.execute();
	}
	
	/**
	 * A non-null provinceCode clears the city lists in place, forgets the chosen city and shows
	 * the spinner's progress bar. A null provinceCode sends the request without a province and
	 * leaves the lists untouched. The callback is given the same code.
	 */
	final void queryCities(String provinceCode) {
		if (provinceCode != null) {
			cityNames.clear();
			cityCodes.clear();
			selectedCityCode = null;
			// Notifying now makes the spinner drop stale cities before the request returns.
			cityAdapter.notifyDataSetChanged();
		}
		
		QryOrganizationTask task = new QryOrganizationTask(activity);
		task.setType(CardAndRegionConfig.ServiceKind.ORGANIZATION);
		if (provinceCode != null) {
			cityProgress.setVisibility(View.VISIBLE);
			task.setProvinceCode(provinceCode);
		}
		task.setShowDialog(false);
		task.setResultListener(new OrganizationCallback(this, provinceCode));
		task.execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_search:
			// Province is checked before city, so only one reminder is shown at a time.
			if (selectedProvinceCode == null) {
				showShortToast("亲，别忘记选择省份");
				return;
			} else if (selectedCityCode == null) {
				showShortToast("亲，别忘记选择城市");
				return;
			}
			
			// Clearing numberItems here makes queryNumbers compute 0 / 50 + 1 = page 1 for a fresh
			// search.
			pageIndex = 0;
			
			// 清空列表、显示加载框
			numberItems.clear();
			numberAdapter.notifyDataSetChanged();
			hintFailedView.setVisibility(View.GONE);
			// INVISIBLE keeps the list's layout space while queryProgress is shown.
			numberListView.setVisibility(View.INVISIBLE);
			queryProgress.setVisibility(View.VISIBLE);
			
			queryNumbers();
			
			break;
		case R.id.btn_previous:
			finish();
			break;
		case R.id.btn_next:
			// The cache receives the list objects themselves, which initSpinners and loadNumbers
			// later reuse when this screen is built again.
			if (selectedNumber == null) {
				showShortToast("亲，还没有选择手机号码哦");
			} else {
				NumberCache.setProvince(provinceSpinner.getSelectedItem().toString());
				NumberCache.setCity(citySpinner.getSelectedItem().toString());
				NumberCache.setHeader(headerSpinner.getSelectedItem().toString());
				NumberCache.setNumber(selectedNumber);
				NumberCache.setCityName(cityNames);
				NumberCache.setCityCode(cityCodes);
				NumberCache.setNumberMapList(numberItems);
				Intent intent = new Intent(activity, WriteUserInfoActivity.class);
				// putExtra adds SELECTED_NUMBER to this activity's own intent and returns it, so
				// every original extra plus the number reaches the next screen, and later
				// getIntent calls here also see it.
				intent.putExtras(getIntent().putExtra("SELECTED_NUMBER", selectedNumber));
				startActivityForResult(intent, 222);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 222:
			setResult(222, data);
			finish();
			break;
		default:
			break;
		}
	}
}
