package com.ct.client.promotion.phone;

import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageOption;
import com.ct.client.promotion.comm.UimInfo;

/**
 * Each newly checked option replaces uimInfo; unchecking leaves the last one. cardType is never
 * set here. The tag must be the PackageOption the grid attached.
 */
class YckCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BdPackageFragment fragment;

    YckCheckedListener(BdPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PackageOption po = (PackageOption) buttonView.getTag();
            fragment.uimInfo=new UimInfo();
            fragment.uimInfo.cardDesc=po.getText();
            fragment.uimInfo.cashSalesProdId=po.getPrice();
            fragment.uimInfo.cashPrestore=po.getName();
        }
    }
}
