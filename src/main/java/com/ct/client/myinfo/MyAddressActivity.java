/*
 * Shows the user's consignee addresses in a list and keeps that list in step with the add/edit
 * screen. onCreate binds the views and an AddressAdapter to the shared addressData list, then
 * starts a GetConsigneeAddressTask that reports to AddressTaskListener, which is built with this
 * activity. fillAddressList turns server items into string-keyed maps. The same keys come back as
 * intent extras, and onActivityResult sends result code 10 to an add, 11 to an update and 12 to a
 * delete. Each change edits addressData in place and then notifies the adapter.
 */
package com.ct.client.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.AddressAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.GetConsigneeAddressTask;
import com.ct.client.communication.task.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends MyActivity implements View.OnClickListener {

	/**
	 * The single list the adapter shows. Adds, updates and deletes mutate it in place, so it must
	 * stay the same instance the adapter was given.
	 */
	List<Map<String,Object>> addressData = new ArrayList<Map<String,Object>>();
	ListView addressListView;

	private Button addButton ;
	TextView emptyTextView;
	
	AddressAdapter adapter;

	int itemType;
	
	/**
	 * Built with this activity so the task's result can be handed back to the activity's methods.
	 */
	private ResultCallback taskFinishedListener = new AddressTaskListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_address);
		initViews();
		loadAddresses();
		// Read from the ITEM_TYPE extra, 0 when the extra is absent.
		itemType = getIntent().getIntExtra("ITEM_TYPE", 0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initViews() {
		
		addressListView = (ListView) findViewById(R.id.lv_addrlist);
		addButton = (Button) findViewById(R.id.btn_new_address);
		emptyTextView = (TextView) findViewById(R.id.tv_noaddr);
		addButton.setOnClickListener(this);
		
		//初始化
		adapter = new AddressAdapter(context,addressData);
		// The adapter holds the addressData reference itself, which is why later in-place edits
		// only need notifyDataSetChanged.
		addressListView.setAdapter(adapter);

		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
		
	}

	private void loadAddresses() {
		// Shows a loading indicator while fetching. The result arrives through
		// taskFinishedListener.
		GetConsigneeAddressTask task = new GetConsigneeAddressTask(context);
		task.setShowLoading(true);
		task.setCallback(taskFinishedListener);
		task.execute();
	}
	
	/**
	 * Appends one map per item to addressData without clearing it or notifying the adapter. Its
	 * keys must match the ones saveAddressResult writes and deleteAddress looks up.
	 */
	final void fillAddressList(List<GetConsigneeAddressItem> itemList) {
		
		for(GetConsigneeAddressItem addr : itemList) {
			Map<String, Object> item = new HashMap<String, Object>();
			
			
			String IsDefault =  addr.IfDefault;
			String UserName = addr.UserName;
			String ProvinceName = addr.ProvinceName;
			String CityName = addr.CityName;
			String CountryName = addr.CountyName; //增加县区的名称。

			String AddressOne = addr.Address;
			String Phone = addr.CusTelnum;
			
			String CusMobile = addr.CusMobile;
			String PostCode = addr.PostCode;

			String Custelnum= addr.CusTelnum;

			String CusEmail = addr.CusEmail;

			String ProvCode = addr.Province;
			String CityCode = addr.City;

			String AddressSerial = addr.AddressId;
			
			// The place parts are joined with no separator. For example, name "Wang", province
			// "P", city "C", county "D" and address "No.1" give "Wang,PCDNo.1".
			String info = UserName+ "," + ProvinceName + CityName + CountryName+ AddressOne;
			
			item.put("username", UserName);
			item.put("provincename", ProvinceName);
			item.put("cityname", CityName);
			item.put("flag", IsDefault);
			item.put("countryname", CountryName); //同上
			item.put("address", AddressOne);
			item.put("info", info);
			// Telephone, mobile and post code are joined with commas, for example
			// "123,456,100000".
			item.put("number", Phone + "," + CusMobile + "," + PostCode);
			item.put("CusMobile", CusMobile);
			item.put("PostCode", PostCode);
			item.put("custelnum", Custelnum);
			item.put("CusEmail", CusEmail);
			item.put("provincecode", ProvCode);
			item.put("citycode", CityCode);
			item.put("addressid", AddressSerial);
			
			addressData.add(item);
		}
		
	}

	@Override
	public void onClick(final View v) {
		Intent i = new Intent();
		i.setClass(context, AddAddressActivity.class);
		// Request code 0. onActivityResult ignores the request code and acts only on the result
		// code.
		startActivityForResult(i,0);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any other result code, such as a cancel, leaves the list unchanged.
		switch (resultCode) {
		case 10:
			saveAddressResult(intent,true);
			break;
		case 11:
			saveAddressResult(intent,false);
			break;
		case 12:
			deleteAddress(intent);
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	private void deleteAddress(Intent intent) {
		// The loop below removes from the list it is iterating over. That works only because it
		// breaks right after the removal, so the iterator is never advanced past a change.
		String AddressSerial = intent.getExtras().getString("addressid");
		
		for (Map<String, Object> addr : addressData) {
			if (AddressSerial.equals(addr.get("addressid").toString())) {
				addressData.remove(addr);
				break;
			}
		}
		
		adapter.notifyDataSetChanged();
		
		// Only the empty case is handled here. saveAddressResult switches back to the list view.
		if (addressData.size() ==0) {
			emptyTextView.setVisibility(View.VISIBLE);
			addressListView.setVisibility(View.GONE);
		} 
	}

	/**
	 * Reads the same 15 keys that fillAddressList stores, then either appends a new row or
	 * overwrites the row whose addressid matches.
	 */
	private void saveAddressResult(final Intent intent, final boolean isAdd) {
		final String info = intent.getExtras().getString("info");
		final String number = intent.getExtras().getString("number");
		final String flag = intent.getExtras().getString("flag");
		final String username = intent.getExtras().getString("username");
		final String provincename = intent.getExtras().getString("provincename");
		final String provincecode = intent.getExtras().getString("provincecode");
		final String cityname = intent.getExtras().getString("cityname");
		final String citycode = intent.getExtras().getString("citycode");
		final String countryname = intent.getExtras().getString("countryname");
		final String custelnum = intent.getExtras().getString("custelnum");
		final String cusMobile = intent.getExtras().getString("CusMobile");
		final String CusEmail = intent.getExtras().getString("CusEmail");
		final String PostCode = intent.getExtras().getString("PostCode");
		final String AddressSerial = intent.getExtras().getString("addressid");
		final String address = intent.getExtras().getString("address");

		// Any flag but "0", null included, counts as a new default. The first row flagged "1" is
		// set to "0" first, so the old default gives way before this row takes the flag. In an
		// edit that row may be demoted and then re-flagged below.
		if (isNotZeroFlag (flag)) { //判断是否为默认值，选择1为默认-即需要修改
			for (Map<String, Object> add : addressData) {
				if ("1".equals(add.get("flag").toString())) {
					add.put("flag", "0");
					break;
				}
			}			
		}
		
			if (isAdd) { //进行添加
				Map<String, Object> item = new HashMap<String, Object>();
				
				item.put("info", info);
				item.put("number", number);
				item.put("flag", flag);
				item.put("username", username);
				item.put("provincename", provincename);
				item.put("cityname", cityname);
				item.put("countryname", countryname);
				item.put("address", address);
				item.put("CusMobile", cusMobile);
				item.put("PostCode", PostCode);
				item.put("custelnum", custelnum);
				item.put("CusEmail", CusEmail);
				item.put("provincecode", provincecode);
				item.put("citycode", citycode);
				item.put("addressid", AddressSerial);
				
				addressData.add(item);
				
			} else { //修改原地点
				// The row is matched by addressid. If no row matches, nothing changes, but the
				// list view is still shown below.
				for (Map<String, Object> addr : addressData) {
	
					if (addr.get("addressid").toString().equals(AddressSerial)) {
						
						addr.put("info", info);
						addr.put("number", number);
						addr.put("flag", flag);
						addr.put("username", username);
						addr.put("provincename", provincename);
						
						addr.put("cityname", cityname);
						addr.put("countryname", countryname);
						
						addr.put("address", address);
						addr.put("CusMobile", cusMobile);
						addr.put("PostCode", PostCode);
						addr.put("custelnum", custelnum);
						addr.put("CusEmail", CusEmail);
						addr.put("provincecode", provincecode);
						addr.put("citycode", citycode);
						addr.put("addressid", AddressSerial);
						
						break;
					}
				}

			}
			
			adapter.notifyDataSetChanged();
			// After an add the list cannot be empty, so the empty view is hidden.
			emptyTextView.setVisibility(View.GONE);
			addressListView.setVisibility(View.VISIBLE);
	}

	/**
	 * "0" gives false; "1", any other string, or null gives true.
	 */
	private boolean isNotZeroFlag(final String flag) {
		return !"0".equals(flag);
	}

}
