/*
 * Runs a two-tab lookup screen. One tab turns a city name into its area code and the other turns
 * an area code into a city name. Each search button checks its own text field, then starts one
 * GetAreaCodeOrCityInfoTask with a progress dialog. That task's result goes to an
 * AreaCodeQueryFinishedListener built with the same query type and inputs.
 */
package com.ct.client.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.MyTabActivity;
import com.ct.client.common.CommonUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.GetAreaCodeOrCityInfoTask;

/**
 * 区号查询界面
 */
public class AreaCodeSearchActivity extends MyTabActivity implements
		OnClickListener {
	Context context = this;
	private TabHost tabHost;

	private Button searchAreaCodeButton;
	private Button searchCityNameButton;

	private EditText cityNameEdit;
	private EditText areaCodeEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the no-title feature to be requested before any content is set, so this
		// call must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_support_area_code_search);
		// The tab host and the views found below belong to the layout set just above, so tab setup
		// and the findViewById calls must come after setContentView.
		initTabs();

		this.searchAreaCodeButton = (Button) findViewById(R.id.bt_search_area_code);
		this.searchCityNameButton = (Button) findViewById(R.id.bt_search_city_name);
		this.cityNameEdit = (EditText) findViewById(R.id.et_city_name);
		this.areaCodeEdit = (EditText) findViewById(R.id.et_area_code);

		this.searchAreaCodeButton.setOnClickListener(this);
		this.searchCityNameButton.setOnClickListener(this);
	}

	private void initTabs() {
		tabHost = getTabHost();
		addAreaCodeTab();
		addCityNameTab();
		// Index 0 is the area-code tab, because addAreaCodeTab runs before addCityNameTab.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabid) {

			}
		});
	}

	private void addAreaCodeTab() {
		final View layout = LayoutInflater.from(this).inflate(
				R.layout.itemtablayout_search_area_code, null);
		TabSpec pinSpec = tabHost
				.newTabSpec("")
				.setIndicator(layout).
				setContent(R.id.tab_search_arca_code);
		tabHost.addTab(pinSpec);
	}

	private void addCityNameTab() {
		final View layout = LayoutInflater.from(this).inflate(
				R.layout.itemtablayout_search_city_name, null);
		TabSpec pinSpec = tabHost
				.newTabSpec("")
				.setIndicator(layout)
				.setContent(R.id.tab_search_city_name);
		tabHost.addTab(pinSpec);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_search_area_code:
				CommonUtils.hideKeyboard(this);
				this.cityNameEdit.clearFocus();
				// The input is trimmed, so a city name of only spaces counts as empty and triggers
				// the reminder toast.
				String cityName = this.cityNameEdit.getText().toString().trim();
				if (cityName.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写城市名称", Toast.LENGTH_LONG).show();
					return;
				}
				// In a city-to-area-code query the area code is sent as an empty string; the other
				// button does the reverse.
				startQuery(CardAndRegionConfig.AreaCodeQueryType.CITY_TO_AREACODE, cityName, "");
				break;

			case R.id.bt_search_city_name:
				CommonUtils.hideKeyboard(this);
				this.areaCodeEdit.clearFocus();
				String areaCode = this.areaCodeEdit.getText().toString().trim();
				if (areaCode.length() == 0) {
					Toast.makeText(this, "亲，别忘记填写区号", Toast.LENGTH_LONG).show();
					return;
				}
				startQuery(CardAndRegionConfig.AreaCodeQueryType.AREACODE_TO_CITY, "", areaCode);
				break;
		}
	}


	private void startQuery(CardAndRegionConfig.AreaCodeQueryType actionType, String cityName, String areaCode) {
		// Each click builds a fresh task. The task gets the city name after
		// CommonUtils.processInput, but the finish listener is handed the trimmed text exactly as
		// typed.
		GetAreaCodeOrCityInfoTask mGetACInfoTask = new GetAreaCodeOrCityInfoTask(this);
		mGetACInfoTask.setActionType(actionType);
		mGetACInfoTask.setCityName(CommonUtils.processInput(cityName));
		mGetACInfoTask.setAreaCode(areaCode);
		mGetACInfoTask.setShowDialog(true);
		mGetACInfoTask.setOnTaskFinished(new AreaCodeQueryFinishedListener(this, actionType, areaCode, cityName));
		mGetACInfoTask.execute();
	}
}
