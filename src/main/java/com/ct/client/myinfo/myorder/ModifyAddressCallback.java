package com.ct.client.myinfo.myorder;

import android.content.Intent;

import com.ct.client.communication.response.ModifyComConsigneeAddressResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * After the server accepts an address edit, this callback returns the edited address to the
 * calling screen. It fills an Intent from the current form fields and spinner choices, adds the
 * address id from the response, and finishes with result code 11. Failure only shows a toast, and
 * the form stays open.
 */
class ModifyAddressCallback implements ResultCallback  {

    final ModifyAddrActivity activity;

    ModifyAddressCallback(ModifyAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.showShortToast("地址修改成功");
        ModifyComConsigneeAddressResponse res = (ModifyComConsigneeAddressResponse) object;
        Intent intent = new Intent();
        intent.putExtra("info", activity.getFullAddress());
        intent.putExtra("number", activity.getPhoneAndPost());
        // The default checkbox is sent as the string "1" or "0", not as a boolean.
        if (activity.defaultCheckBox.isChecked()) {
            intent.putExtra("flag", "1");
        } else {
            intent.putExtra("flag", "0");
        }

        intent.putExtra("username", activity.consigneeNameEdit.getText().toString().trim());
        intent.putExtra("provincename", activity.provinceSpinner.getSelectedItem().toString());
        intent.putExtra("cityname", activity.citySpinner.getSelectedItem().toString().trim());
        intent.putExtra("countryname", activity.countySpinner.getSelectedItem().toString());
        intent.putExtra("address", activity.addressDetailEdit.getText().toString().trim());
        intent.putExtra("custelnum", "");
        intent.putExtra("CusMobile", activity.phoneEdit.getText().toString().trim());
        intent.putExtra("PostCode", activity.postCodeEdit.getText().toString().trim());
        intent.putExtra("CusEmail", "");
        // The province code is read by spinner position. This works only while the province
        // spinner and areaCodes keep the same order.
        intent.putExtra("provincecode", activity.areaCodes[activity.provinceSpinner.getSelectedItemPosition()]);
        // City and county codes are looked up by the shown name in the maps filled by the list
        // callbacks. A name that is not there yields null.
        intent.putExtra("citycode", activity.cityCodeMap.get(activity.citySpinner.getSelectedItem().toString()));
        intent.putExtra("addressid", res.addressId);
        intent.putExtra("country", activity.countyCodeMap.get(activity.countySpinner.getSelectedItem().toString()));

        activity.setResult(11, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Object object) {
        activity.showShortToast("地址修改失败啦，再试试吧");
    }
}
