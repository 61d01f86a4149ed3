/*
 * Lists the user's consignee addresses and lets them either pick one or manage them. loadAddresses
 * runs ConsigneeQueryTask. loadListener then clears addressList, fillAddressList turns each item
 * into a string-keyed map with the default entry moved to the front, and the adapter is told to
 * redraw. The same addressList instance is held by AddressAdapter, so every change to it here is
 * followed by notifyDataSetChanged. Tapping or confirming an address either opens
 * ModifyAddrActivity or hands the map fields back to the caller, depending on ITEM_TYPE. Adds,
 * updates and deletes reported by child screens are merged into the list in onActivityResult
 * without a reload, while a delete started here reloads from the server.
 */
package com.ct.client.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.AddressAdapter;
import com.ct.client.common.ButtonDialog;
import com.ct.client.common.MyActivity;
import com.ct.client.common.StringUtil2;
import com.ct.client.communication.response.GetConsigneeAddressResponse;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.ConsigneeQueryTask;
import com.ct.client.communication.task.DeleteAddressTask;
import com.ct.client.communication.task.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends MyActivity implements OnClickListener {

	// 所有地址的list
	List<Map<String, Object>> addressList = new ArrayList<Map<String, Object>>();
	// 地址适配器
	AddressAdapter addressAdapter;
	ListView addressListView;
	TextView noAddressView;
	private Button editButton;
	/**
	 * selectLayout and editLayout are swapped by the edit toggle: choosing shows selectLayout,
	 * editing shows editLayout, and both are hidden whenever the list is empty.
	 */
	LinearLayout selectLayout, editLayout;

	// editing会修改button的text和View下面两个布局的显示
	private boolean editing = false;
	/**
	 * Taken from the ITEM_TYPE extra, default 0: with 0 a chosen address opens ModifyAddrActivity,
	 * with any other value it is returned to the caller and this screen closes.
	 */
	private int itemType;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_address);
		initViews();
		loadAddresses();

		// Reading ITEM_TYPE after the query has started is enough, because itemType is only
		// consulted by onAddressSelected, which runs on a later tap.
		final Intent intent = getIntent();
		itemType = intent.getIntExtra("ITEM_TYPE", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		addressListView = (ListView) findViewById(R.id.lv_addrlist);
		editButton = (Button) findViewById(R.id.btn_edit_address);
		noAddressView = (TextView) findViewById(R.id.tv_noaddr);
		selectLayout = (LinearLayout) findViewById(R.id.btn_select_myaddress);
		editLayout = (LinearLayout) findViewById(R.id.ll_edit_myaddress);

		editButton.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.btn_add_myaddress))
				.setOnClickListener(this);

		// 给地址得适配器的数据源初始化
		addressAdapter = new AddressAdapter(activity, addressList);
		// The adapter works on this exact list object, which is why the list is always cleared and
		// refilled, never replaced by a new one.
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onAddressSelected(position);
			}
		});

		((Button) findViewById(R.id.btn_sure))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirm acts on the row the adapter reports as selected, not on a tapped
						// row.
						onAddressSelected(addressAdapter.getSelectedPosition());
					}
				});

		((Button) findViewById(R.id.btn_del_myaddress)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_edit)).setOnClickListener(this);
	}

	/**
	 * Copies each field of the chosen map into intent extras under the same keys fillAddressList
	 * wrote. The size check keeps an empty list from being indexed. Every value is toString()ed,
	 * so each listed key has to be present in the map.
	 */
	private void onAddressSelected(int position) {
		if (addressList.size() > 0) {
			Intent intent = new Intent();
			intent.putExtra("username", addressList.get(position)
					.get("username").toString());
			intent.putExtra("provincename", addressList.get(position)
					.get("provincename").toString());
			intent.putExtra("cityname", addressList.get(position).get("cityname")
					.toString());
			intent.putExtra("flag", addressList.get(position).get("flag")
					.toString());
			intent.putExtra("countryname", addressList.get(position)
					.get("countryname").toString());
			intent.putExtra("address", addressList.get(position).get("address")
					.toString());
			intent.putExtra("custelnum", addressList.get(position)
					.get("custelnum").toString());
			intent.putExtra("CusMobile", addressList.get(position)
					.get("CusMobile").toString());
			intent.putExtra("PostCode", addressList.get(position)
					.get("PostCode").toString());
			intent.putExtra("CusEmail", addressList.get(position)
					.get("CusEmail").toString());
			intent.putExtra("provincecode", addressList.get(position)
					.get("provincecode").toString());
			intent.putExtra("citycode", addressList.get(position)
					.get("citycode").toString());
			intent.putExtra("addressid", addressList.get(position)
					.get("addressid").toString());
			intent.putExtra("country", addressList.get(position).get("country")
					.toString());
			if (itemType == 0) {
				// 修改收货地址
				intent.setClass(activity, ModifyAddrActivity.class);
				// Request code 1; the edit screen's outcome comes back through onActivityResult,
				// which looks only at the result code.
				startActivityForResult(intent, 1);
			} else {
				// 返回地址
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	/**
	 * Opens the edit screen for the given row whatever itemType is; used by the edit button with
	 * the adapter's selected position.
	 */
	private void editAddress(int position) {
		Intent intent = new Intent();
		intent.putExtra("username", addressList.get(position).get("username")
				.toString());
		intent.putExtra("provincename", addressList.get(position)
				.get("provincename").toString());
		intent.putExtra("cityname", addressList.get(position).get("cityname").toString());
		intent.putExtra("flag", addressList.get(position).get("flag").toString());
		intent.putExtra("countryname", addressList.get(position).get("countryname")
				.toString());
		intent.putExtra("address", addressList.get(position).get("address").toString());
		intent.putExtra("custelnum", addressList.get(position).get("custelnum")
				.toString());
		intent.putExtra("CusMobile", addressList.get(position).get("CusMobile")
				.toString());
		intent.putExtra("PostCode", addressList.get(position).get("PostCode").toString());
		intent.putExtra("CusEmail", addressList.get(position).get("CusEmail").toString());
		intent.putExtra("provincecode", addressList.get(position)
				.get("provincecode").toString());
		intent.putExtra("citycode", addressList.get(position).get("citycode").toString());
		intent.putExtra("addressid", addressList.get(position).get("addressid")
				.toString());
		intent.setClass(activity, ModifyAddrActivity.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * Starts the consignee query with a progress dialog; the result goes to loadListener, which
	 * rebuilds addressList. Runs on create and again after a successful delete.
	 */
	final void loadAddresses() {
		ConsigneeQueryTask consigneeQueryTask = new ConsigneeQueryTask(activity);
		consigneeQueryTask.setShowDialog(true);
		consigneeQueryTask.setResultListener(loadListener);
		consigneeQueryTask.execute();
	}

	/**
	 * Only sends the delete request; the local list is left untouched until deleteListener reloads
	 * it.
	 */
	private void deleteAddress(String addressId) {
		DeleteAddressTask deleteAddressTask = new DeleteAddressTask(activity);
		deleteAddressTask.setShowDialog(true);
		deleteAddressTask.setAddressId(addressId);
		deleteAddressTask.setResultListener(deleteListener);
		deleteAddressTask.execute();

	}

	/**
	 * Appends one map per item to addressList, which the caller has already cleared. "info" is the
	 * user name, a comma, then province, city, county and street run together: UserName A,
	 * ProvinceName P, CityName C, CountyName X, Address R gives "A,PCXR". "number" joins
	 * telephone, mobile and postcode with commas.
	 */
	private void fillAddressList(List<GetConsigneeAddressItem> addrItems) {
		Map<String, Object> defaultMap = null;
		for (GetConsigneeAddressItem item : addrItems) {
			Map<String, Object> map = new HashMap<String, Object>();
			String info = item.UserName
					+ ","
					+ item.ProvinceName
					+ item.CityName
					+ item.CountyName + item.Address;
			map.put("username", item.UserName);
			map.put("provincename", item.ProvinceName);
			map.put("cityname", item.CityName);
			map.put("flag", item.IfDefault);
			map.put("countryname", item.CountyName);
			map.put("address", item.Address);
			map.put("info", info);
			map.put("number", item.CusTelnum + ","
					+ item.CusMobile + "," + item.PostCode);
			map.put("CusMobile", item.CusMobile);
			map.put("PostCode", item.PostCode);
			map.put("custelnum", item.CusTelnum);
			map.put("CusEmail", item.CusEmail);
			map.put("provincecode", item.Province);
			map.put("citycode", item.City);
			map.put("addressid", item.AddressId);
			map.put("country", item.County);

			// An item flagged "1" is held back in defaultMap unless it is the only item, in which
			// case it is simply added since it is already first.
			if ("1".equals(item.IfDefault)) {
				// 默认地址
				if (addrItems.size() == 1){
					addressList.add(map);				
				}else {
					defaultMap = map;
				}
			} else {
				addressList.add(map);
			}
		}

		// 设置默认地址在第一个 ，其余的地址的顺序不变。
		if (defaultMap != null) {
			// The default is moved in front while the other entries keep their order;
			// setDefaultAddress reads index 0, so it needs a non-empty list.
			if( addressList.size() > 0) {
				setDefaultAddress(defaultMap);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_edit_address:
			// 编辑
			if (editing) {
				selectLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.GONE);
				editButton.setText("编辑");
				editing = false;
			} else {
				selectLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.VISIBLE);
				editButton.setText("确定");
				editing = true;
			}
			break;
		case R.id.btn_add_myaddress:
			Intent intent1 = new Intent();
			intent1.setClass(activity, AddAddressActivity.class);
			// Request code 0; the add screen's outcome arrives in onActivityResult like any other.
			startActivityForResult(intent1, 0);
			break;

		case R.id.btn_edit:
			if (addressList.size() > 0) {
				// Edit and delete both act on the adapter's selected position; the size checks
				// stop them when there are no addresses.
				editAddress(addressAdapter.getSelectedPosition());
			}
			break;
		case R.id.btn_del_myaddress:
			if (addressList.size() > 0) {
				deleteAddress(addressList.get(
						addressAdapter.getSelectedPosition()).get("addressid")
						.toString());
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code decides what happens: 10 appends a new address, 11 overwrites an
		// existing one, 12 removes one by addressid; any other code leaves the list as it is.
		switch (resultCode) {
		case 10:
			// 新增收获地址 上个页面返回
			saveAddress(data, true);
			break;
		case 11:
			// 更新 收获地址 上个页面返回
			saveAddress(data, false);
			break;
		case 12:
			// 删除 收获地址 上个页面返回
			removeAddress(data);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Removes the first map with a matching addressid; the break right after remove stops the
	 * for-each before it can step over the changed list. If that was the last address, the
	 * empty-state text replaces the list and both button rows.
	 */
	private void removeAddress(Intent data) {
		String addressId = data.getExtras().getString("addressid");
		for (Map<String, Object> map : addressList) {
			if (addressId.equals(map.get("addressid").toString())) {
				addressList.remove(map);
				break;
			}
		}
		addressAdapter.notifyDataSetChanged();
		if (addressList.size() == 0) {
			// 没地址清屏
			noAddressView.setVisibility(View.VISIBLE);
			addressListView.setVisibility(View.GONE);
			selectLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads every address field from the returned extras. An update overwrites, in place, the map
	 * whose addressid matches; an add appends a new map at the end rather than the front. Showing
	 * the list afterwards also undoes the empty state removeAddress may have left.
	 */
	private void saveAddress(Intent data, boolean add) {
		String info = data.getExtras().getString("info");
		String number = data.getExtras().getString("number");
		String flag = data.getExtras().getString("flag");
		String userName = data.getExtras().getString("username");
		String provinceName = data.getExtras().getString("provincename");
		String provinceCode = data.getExtras().getString("provincecode");
		String cityName = data.getExtras().getString("cityname");
		String cityCode = data.getExtras().getString("citycode");
		String countryName = data.getExtras().getString("countryname");
		String custelNum = data.getExtras().getString("custelnum");
		String cusMobile = data.getExtras().getString("CusMobile");
		String cusEmail = data.getExtras().getString("CusEmail");
		String postCode = data.getExtras().getString("PostCode");
		String addressId = data.getExtras().getString("addressid");
		String address = data.getExtras().getString("address");
		String country = data.getExtras().getString("country");
		// 新地址为默认地址时，取消原默认地址
		if (isNonDefault(flag)) {
			for (Map<String, Object> map : addressList) {
				if ("1".equals(map.get("flag").toString())) {
					map.put("flag", "0");
					break;
				}
			}
		}
		if (!add) {
			// 更新原有的地址
			for (Map<String, Object> map : addressList) {
				if (map.get("addressid").toString().equals(addressId)) {
					map.put("info", info);
					map.put("number", number);
					map.put("flag", flag);
					map.put("username", userName);
					map.put("provincename", provinceName);
					map.put("cityname", cityName);
					map.put("countryname", countryName);
					map.put("address", address);
					map.put("CusMobile", cusMobile);
					map.put("PostCode", postCode);
					map.put("custelnum", custelNum);
					map.put("CusEmail", cusEmail);
					map.put("provincecode", provinceCode);
					map.put("citycode", cityCode);
					map.put("addressid", addressId);
					map.put("country", country);
					break;
				}
			}
		} else {
			// 新加的地址
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("info", info);
			map.put("number", number);
			map.put("flag", flag);
			map.put("username", userName);
			map.put("provincename", provinceName);
			map.put("cityname", cityName);
			map.put("countryname", countryName);
			map.put("address", address);
			map.put("CusMobile", cusMobile);
			map.put("PostCode", postCode);
			map.put("custelnum", custelNum);
			map.put("CusEmail", cusEmail);
			map.put("provincecode", provinceCode);
			map.put("citycode", cityCode);
			map.put("addressid", addressId);
			map.put("country", country);
			addressList.add(map);
		}
		addressAdapter.notifyDataSetChanged();
		noAddressView.setVisibility(View.GONE);
		addressListView.setVisibility(View.VISIBLE);
		updateButtonVisibility();
	}

	/**
	 * True for every flag except "0", null included.
	 */
	private boolean isNonDefault(String flag) {
		return !"0".equals(flag);
	}

	/**
	 * Shifts every entry one slot to the right and puts defaultMap at index 0. With [A,B,C] and
	 * default D: A goes to slot 1, B to slot 2, C is carried out of the loop and appended, giving
	 * [D,A,B,C].
	 */
	private void setDefaultAddress(Map<String, Object> defaultMap) {

		Map<String, Object> first = addressList.get(0);
		// 其余元素依次向后移一位，最后一个元素追加到末尾
		for (int i = 1; i < addressList.size(); i++) {
			Map<String, Object> temp = addressList.get(i);
			addressList.set(i, first);
			first = temp;
		}

		addressList.set(0, defaultMap);
		addressList.add(first);
	}

	/**
	 * Shows the button row that matches the current editing mode; called once the list is visible
	 * again after a load or save.
	 */
	final void updateButtonVisibility() {
		if (editing) {
			selectLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
		} else {
			selectLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the list from the query result: clearing first keeps a reload after delete from
	 * duplicating entries. The empty state and the list view are then switched on or off.
	 */
	private ResultCallback loadListener = new ResultCallback() {

		@Override
		public void onSuccess(final Object response) {
				final GetConsigneeAddressResponse resp = (GetConsigneeAddressResponse) response;
				addressList.clear();
				fillAddressList(resp.items);
				addressAdapter.notifyDataSetChanged();
				if (addressList.size() == 0) {
					// 无地址
					noAddressView.setVisibility(View.VISIBLE);
					addressListView.setVisibility(View.GONE);
					selectLayout.setVisibility(View.GONE);
					editLayout.setVisibility(View.GONE);
				} else {
					noAddressView.setVisibility(View.GONE);
					addressListView.setVisibility(View.VISIBLE);
					updateButtonVisibility();
				}
		}

		@Override
		public void onFailure(Object response) {
				// 未查询到地址
				noAddressView.setVisibility(View.VISIBLE);
				addressListView.setVisibility(View.GONE);
				selectLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.GONE);
		}

	};

	private ResultCallback deleteListener = new ResultCallback() {

		@Override
		public void onSuccess(final Object response) {
				// The reload waits until the dialog's button is pressed; until then the deleted
				// row stays in the list.
				ButtonDialog.show(activity, null, "删除成功", "确定", null,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// reload addresses.
								loadAddresses();
							}
						}, null);
		}

		@Override
		public void onFailure(Object response) {
				// The text comes from the response via StringUtil2, with 删除失败 passed as the
				// default.
				final String errorMessage = StringUtil2.textValue(
						StringUtil2.displayMessage(response), "删除失败");
				ButtonDialog.show(activity, null, errorMessage, "确定", null,
						null, null);
		}
	};
}
