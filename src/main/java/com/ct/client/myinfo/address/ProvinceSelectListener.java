/*
 * On a province pick, empties both the city and county lists and asks for that province's cities.
 */
package com.ct.client.myinfo.address;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final AddressEditFragment owner;

    ProvinceSelectListener(AddressEditFragment addressEditFragment) {

        owner = addressEditFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
//                先清空第一次之前的数据
        owner.cityList.clear();
//                重新加载数据
        owner.cityAdapter.notifyDataSetChanged();
//        重新加载之前先清空
        owner.countyList.clear();
        owner.countyAdapter.notifyDataSetChanged();
//        异步请求城市数据
        owner.queryArea(owner.cityCallback, owner.provinceCodes[position], "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
