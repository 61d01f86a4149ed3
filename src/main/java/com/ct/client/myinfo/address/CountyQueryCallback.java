package com.ct.client.myinfo.address;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

class CountyQueryCallback implements ResultCallback {
    final AddressEditFragment owner;

    CountyQueryCallback(AddressEditFragment addressEditFragment) {

        owner = addressEditFragment;
    }

    @Override
    public void onSuccess(Object response) {
//                        关闭提示
        owner.countyLoading.setVisibility(View.GONE);
//                        转换数据
        QryOrganizationResponse _response = (QryOrganizationResponse) response;
        // Only the name list is refilled; county codes go to countyCodeMap, which keeps entries
        // from earlier queries.
        owner.countyList.clear();

        for (QryOrganizationItem county : _response
                .getItems()) {
            owner.countyList.add(county.getFreight_Area_Name());
            owner.countyCodeMap.put(county.getFreight_Area_Name(), county
                    .getFreight_Area_Code());
        }
        owner.countyAdapter.notifyDataSetChanged();
        // Before areaChanged is set, reselect the saved county by name so an edited address shows
        // its stored county; a county not in the list leaves the spinner's own first pick.
        if (!owner.areaChanged && owner.countyList.contains(owner.address.county)) {
            int position1 = owner.countyList.indexOf(owner.address.county);
            owner.countySpinner.setSelection(position1);
        }
    }

    @Override
    public void onFailure(Object errorMsg) {
        owner.countyLoading.setVisibility(View.GONE);
        owner.showToast("网络繁忙，请稍后再试");
    }
}
