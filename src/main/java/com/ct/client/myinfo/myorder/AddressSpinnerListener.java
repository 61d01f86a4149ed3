/*
 * On each selection it empties the county list first, so entries from the previous choice are not
 * shown while the new request runs. It then requests sub-areas using the selected province's code
 * and the area code at the selected index.
 */
package com.ct.client.myinfo.myorder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * AddAddressActivity 中选择项变化时重新加载县区列表的监听器
 */
class AddressSpinnerListener implements OnItemSelectedListener
{
	final AddAddressActivity activity;
	
	AddressSpinnerListener(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3)
	{
		activity.countyList.clear();
		activity.countyAdapter.notifyDataSetChanged();
		
		// 根据选择的省取出相应的代码
		String provinceName = activity.provinceSpinner.getSelectedItem().toString();
		int firstindex = activity.indexOf(activity.provinceNames, provinceName);
		String code = activity.areaCodes[firstindex];//根据省名字获取省代码
		// index addresses areaList, which OrganizationCallback fills in step with cityList, so it
		// must match the spinner's item order.
		activity.sendRequest(activity.queryCallback, code, activity.areaList.get(index).toString());//加载县区地址列表
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		
	}

}
