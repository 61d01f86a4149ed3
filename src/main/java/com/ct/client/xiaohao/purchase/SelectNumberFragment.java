/*
 * Lets the user pick a phone number for the current location, with an optional search text. The
 * location is filled from commManager when the fragment attaches and replaced when
 * LocatinListActivity returns a different city. Each location change or batch-change tap builds a
 * new SelectionListTask for page 1, with SelectionResponseCallback as its callback. setNumberList
 * refills the selectionItems list behind PhoneNumberAdapter and preselects the first entry. The
 * confirm button returns the adapter's selected item as the "info" extra with RESULT_OK and
 * finishes the activity.
 */
package com.ct.client.xiaohao.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.model.XhSelectionListItem;
import com.ct.client.communication.task.SelectionListTask;
import com.ct.client.phonenum.LocatinListActivity;
import com.ct.client.phonenum.LocationInfo;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.TitleFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectNumberFragment extends BasePromotionFragment implements
		View.OnClickListener {

	private Button confirmButton;

	private Button changeButton;

	private Button shareButton;

	private ListView numberListView;

	TextView citySelectView;

	/**
	 * Set in onAttach, which runs before onViewCreated, so refreshNumberList can read it on the
	 * first load.
	 */
	LocationInfo location;

	EditText searchEditText;

	private PhoneNumberAdapter adapter;

	/**
	 * Given to the adapter once; setNumberList clears and refills it in place, and the confirm
	 * button reads the chosen item from it.
	 */
	private ArrayList<XhSelectionListItem> selectionItems = new ArrayList<XhSelectionListItem>();
	// selectedIndex of number.
	private int selectedIndex = -1;

	/**
	 * Sets the default location.
	 * 
	 * @param activity
	 *            the activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		location = new LocationInfo();
		// Null or empty values from commManager are stored as empty strings, so the first query
		// and city label get "" instead of null.
		location.setProvinceCode(TextUtils.isEmpty(MyApplication.commManager.provinceCode) ? ""
				: MyApplication.commManager.provinceCode);
		location.setProvinceName(TextUtils.isEmpty(MyApplication.commManager.provinceName) ? ""
				: MyApplication.commManager.provinceName);
		location.setCityCode(TextUtils.isEmpty(MyApplication.commManager.cityCode) ? ""
				: MyApplication.commManager.cityCode);
		location.setCityName(TextUtils.isEmpty(MyApplication.commManager.cityName) ? ""
				: MyApplication.commManager.cityName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.xh_activity_select_number, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViewOf(view, R.id.ll_lv_title1).setOnClickListener(
				new DebugDataClickListener(this));

		// initViews must run first, because refreshNumberList reads searchEditText and
		// citySelectView.
		initViews();
		refreshNumberList();
	}

	/**
	 * Reloads the number list for the selected city and the search text.
	 */
	public void refreshNumberList() {
		citySelectView.setText(location.getCityName());

		// Show the loading information.
		SelectionListTask task = new SelectionListTask(getActivity());

		task.setShowLoading(true);
		// The search flag is true only when the box has text. Example: "168" sends "168" with
		// true, and an empty box sends "" with false.
		task.setInNumberAndFlag(searchEditText.getText().toString(),
				!TextUtils.isEmpty(searchEditText.getText().toString()));
		// Every refresh asks for page 1 again; the page size is left empty.
		task.setPageIndex(1);
		task.setPageSize("");
		task.setProvinceCode(location.getProvinceCode());
		task.setAreaCode(location.getCityCode());
		// The callback delivers the result back to this fragment, and the task is kept in
		// loadTask.
		task.setCallback(new SelectionResponseCallback(this));
		loadTask = task;
		loadTask.start();
	}
	
	public void initViews() {
		searchEditText = (EditText) findViewOf(getView(), R.id.editText1);
		shareButton = (Button) findViewOf(getView(), R.id.button1);
		numberListView = (ListView) findViewOf(getView(), R.id.lv_select_num);

		confirmButton = (Button) getView().findViewById(R.id.btn_buy_sure);
		changeButton = (Button) getView().findViewById(R.id.btn_buy_change);
		citySelectView = (TextView) getView().findViewById(R.id.tv_city_select);

		citySelectView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		showTitle();
	}

	private void showTitle() {
		TitleFragment title = (TitleFragment) getFragmentManager()
				.findFragmentByTag(TitleFragment.class.getName());
		title.backButton.setVisibility(View.VISIBLE);
		title.setTitleRes(R.string.selectNumber);
	}

	/**
	 * Changes the number list.
	 * 
	 * @param list
	 *            the number list.
	 */
	public void setNumberList(List<XhSelectionListItem> list) {
		// The adapter is created on the first result, over selectionItems, and reused afterwards.
		if (adapter == null) {
			adapter = new PhoneNumberAdapter(getActivity(), selectionItems);
			numberListView.setAdapter(adapter);
		}

		adapter.keyword = searchEditText.getText().toString();
		// select nothing first.
		adapter.selectedIndex = -1;

		// A null list leaves the old items on screen, but keyword and selectedIndex have already
		// been reset, so confirm then reports no selection. An empty list clears the items and
		// shows a toast; otherwise the first item is marked and index 0 is chosen.
		if (list != null) {
			if (list.size() == 0) {
				ToastUtil.show(getActivity(), "没有可选的小号！");
			} else {
				// select the first one.
				adapter.selectedIndex = 0;
				list.get(0).isSelected = true;
			}

			selectionItems.clear();
			selectionItems.addAll(list);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			TitleFragment titleFragment = (TitleFragment) getFragmentManager()
					.findFragmentByTag(TitleFragment.class.getName());
			// Logs the title, a fixed tag and the current search text.
			TrackingHelper.trackActivityStart(titleFragment.getTitle()
					+ "_ xiaohao11_"
					+ searchEditText.getText().toString());

		case R.id.btn_buy_change:
			// 点击【换一批】
			refreshNumberList();

			break;
		case R.id.tv_city_select:
			// 点击【标题选择城市】
			Intent locationintent = new Intent(getActivity(),
					LocatinListActivity.class);
			locationintent.putExtra("FOR_4G", false);
			locationintent
					.putExtra("Filter$ProvCode", location.getProvinceCode());
			// 9527 is the request code matched in onActivityResult, and the current province code
			// is passed as a filter.
			startActivityForResult(locationintent,
					9527);
			break;
		case R.id.btn_buy_sure:
			// Reads the adapter's selection, where -1 means nothing is chosen; the adapter exists
			// only after setNumberList has run once.
			selectedIndex = adapter.selectedIndex;
			if (selectedIndex == -1) {
				ToastUtil.show(getActivity(), "请先选择号码！");
				return;
			}
			
			// 选中号码，返回上一页。
			Intent intent = new Intent();
			// The chosen item goes back to the calling activity under the "info" key before this
			// activity finishes.
			intent.putExtra("info", this.selectionItems
					.get(selectedIndex));
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without a result intent, nothing changes.
		if (data == null) {
			return;
		}

		switch (requestCode) {
		// 变更地区
		case 9527:
			if (Activity.RESULT_OK == resultCode) {
				String cityName = data.getStringExtra("city_name");
				// The label follows the pick at once, but the location and the list change only
				// when the city name or code differs. Example: picking the city already shown
				// leaves the list as it is.
				citySelectView.setText(cityName);
				if (location == null
						|| !location.getCityName().equals(
								data.getStringExtra("city_name"))
						|| !location.getCityCode().equals(
								data.getStringExtra("city_code"))) {
					// A new LocationInfo is built from the returned extras, and then the list
					// reloads for it.
					location = new LocationInfo();
					location.setProvinceCode(data.getStringExtra("prov_code"));
					location.setCityCode(data.getStringExtra("city_code"));

					location.setProvinceName(data.getStringExtra("prov_name"));
					location.setCityName(cityName);
					refreshNumberList();
				}
			}
			break;
		}
	}

}
