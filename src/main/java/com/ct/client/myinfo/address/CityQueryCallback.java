package com.ct.client.myinfo.address;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

class CityQueryCallback implements ResultCallback {
    final AddressEditFragment owner;

    CityQueryCallback(AddressEditFragment addressEditFragment) {

        owner = addressEditFragment;
    }

    @Override
    public void onSuccess(Object result) {
//                        关闭提示
        owner.cityLoading.setVisibility(View.GONE);
//                        转换数据
        QryOrganizationResponse response = (QryOrganizationResponse) result;
        // cityList and cityCodes are refilled together to stay index-aligned; cityCodeMap only
        // gains entries.
        owner.cityList.clear();
        owner.cityCodes.clear();
        for (QryOrganizationItem organization : response
                .getItems()) {
            owner.cityList.add(organization.getFreight_Area_Name());
            owner.cityCodes.add(organization.getFreight_Area_Code());
            owner.cityCodeMap.put(organization.getFreight_Area_Name(), organization
                    .getFreight_Area_Code());
        }
        owner.cityAdapter.notifyDataSetChanged();
        // Only before areaChanged is set, reselect the saved city by name so editing an address
        // restores it; a city not in the list (a new address) leaves the spinner's own first pick.
        if (!owner.areaChanged && owner.cityList.contains(owner.address.city)) {

            int position = owner.cityList.indexOf(owner.address.city);
            Logger.e("mCityList position " + position);
            owner.citySpinner.setSelection(position);
        }
    }

    @Override
    public void onFailure(Object errorMsg) {
        // Hides the progress bar on failure too; the city list stays as the province listener left
        // it, empty.
        owner.cityLoading.setVisibility(View.GONE);
        owner.showToast("网络繁忙，请稍后再试");
    }
}
