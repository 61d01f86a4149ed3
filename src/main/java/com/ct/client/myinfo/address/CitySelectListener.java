/*
 * Reacts to a city pick by emptying the county list and requesting that city's counties.
 */
package com.ct.client.myinfo.address;

import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final AddressEditFragment owner;

    CitySelectListener(AddressEditFragment addressEditFragment) {

        owner = addressEditFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
//                重新加载县 区 数据
        owner.countyList.clear();
//                重新加载数据
        owner.countyAdapter.notifyDataSetChanged();
//        获取当前省的索引
        int provinceIndex = owner.indexOf(owner.provinceNames, owner.provinceSpinner.getSelectedItem()
                .toString());
//                异步访问县 区 数据
        owner.queryArea(owner.countyCallback, owner.provinceCodes[provinceIndex], owner.cityCodes.get(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
