/*
 * Handles the result of the add-address request. On success it copies the form's current values
 * and the server-assigned address id into the fragment's address and finishes with result code 10.
 * On failure it only shows a toast.
 */
package com.ct.client.myinfo.address;

import com.ct.client.communication.response.AddComConsigneeAddressResponse;
import com.ct.client.communication.task.ResultCallback;

class AddAddressCallback implements ResultCallback {
    final AddressEditFragment owner;

    AddAddressCallback(AddressEditFragment addressEditFragment) {

        owner = addressEditFragment;
    }

    @Override
    public void onSuccess(Object result) {
        owner.showToast("地址添加成功");
        AddComConsigneeAddressResponse response = (AddComConsigneeAddressResponse) result;
        owner.address.fullAddress = owner.getFullAddress();

        owner.address.phoneText = owner.phoneEdit.getText().toString().trim();
        // When the box is checked, the flag follows the checkbox. Otherwise it comes from
        // savedAddressSize == 0, the same rule addAddress sent. So a first address (count 0) is
        // stored as default, while -1 (no count passed in) is not.
        if (owner.defaultCheckBox.isChecked()) {
            owner.address.defaultFlag = "" + Address.toFlag(owner.defaultCheckBox.isChecked());
        } else {
            owner.address.defaultFlag = "" + Address.toFlag(owner.savedAddressSize == 0);
        }

        owner.address.name = owner.nameEdit.getText().toString().trim();
        owner.address.province = owner.provinceSpinner.getSelectedItem().toString();
        owner.address.city = owner.citySpinner.getSelectedItem().toString();
        owner.address.county = owner.countySpinner.getSelectedItem().toString();
        owner.address.address = owner.detailEdit.getText().toString().trim();
        // Landline, post code and email are blanked, and the phone field's text goes into mobile.
        owner.address.phone = "";
        owner.address.mobile = owner.phoneEdit.getText().toString().trim();
        owner.address.postCode = "";
        owner.address.email = "";
        // Codes are looked up as addAddress did: the province by spinner position in the parallel
        // provinceCodes array, and the city and county by selected name in the code maps.
        owner.address.provinceCode = owner.provinceCodes[owner.provinceSpinner.getSelectedItemPosition()];
        owner.address.cityCode = owner.cityCodeMap.get(owner.citySpinner.getSelectedItem().toString());
        owner.address.addressId = response.addressId;
        owner.address.countyCode = owner.countyCodeMap.get(owner.countySpinner.getSelectedItem().toString());
        owner.finishWithResult(10);

    }

    @Override
    public void onFailure(Object errorMsg) {
        owner.showToast("地址添加失败啦，再试试吧");
    }
}
