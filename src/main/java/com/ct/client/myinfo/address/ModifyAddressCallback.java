/*
 * On a successful modify, copies the form back into the fragment's address, including the id from
 * the response, and finishes with result code 11. Failure only shows a toast.
 */
package com.ct.client.myinfo.address;

import com.ct.client.communication.response.ModifyComConsigneeAddressResponse;
import com.ct.client.communication.task.ResultCallback;

class ModifyAddressCallback implements ResultCallback {
    final AddressEditFragment owner;

    ModifyAddressCallback(AddressEditFragment addressEditFragment) {

        owner = addressEditFragment;
    }

    @Override
    public void onSuccess(Object result) {
        owner.showToast("地址修改成功");
        ModifyComConsigneeAddressResponse response = (ModifyComConsigneeAddressResponse) result;
        // Unlike the add path, the phone text and mobile are stored untrimmed. The default flag
        // follows the checkbox alone, and the loaded email and landline are kept.
        owner.address.phoneText = owner.phoneEdit.getText().toString();
        owner.address.fullAddress = owner.getFullAddress();
        owner.address.setDefault(owner.defaultCheckBox.isChecked());
        owner.address.name = owner.nameEdit.getText().toString().trim();
        owner.address.mobile = owner.phoneEdit.getText().toString();
        owner.address.province = owner.provinceSpinner.getSelectedItem().toString();
        owner.address.city = owner.citySpinner.getSelectedItem().toString().trim();
        owner.address.county = owner.countySpinner.getSelectedItem().toString();
        owner.address.address = owner.detailEdit.getText().toString().trim();
        // The same code lookups as updateAddress, so the returned address carries the codes that
        // were sent.
        owner.address.provinceCode = owner.provinceCodes[owner.provinceSpinner.getSelectedItemPosition()];
        owner.address.cityCode = owner.cityCodeMap.get(owner.citySpinner.getSelectedItem().toString());
        owner.address.addressId = response.addressId;
        owner.address.countyCode = owner.countyCodeMap.get(owner.countySpinner.getSelectedItem().toString());
        owner.finishWithResult(11);

    }

    @Override
    public void onFailure(Object errorMsg) {
        owner.showToast("地址修改失败啦，再试试吧");
    }
}
