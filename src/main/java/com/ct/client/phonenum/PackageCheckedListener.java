/*
 * Copies a checked package option into the shared activity: its code becomes the calls tip, its
 * text prestoreName and its price prod_spec_id. Unchecking does nothing. A button with no
 * PackageOption tag sets all three to empty strings.
 */
package com.ct.client.phonenum;

import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageOption;

class PackageCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final PhoneNumOrderPickingActivity activity; 

    PackageCheckedListener(PhoneNumOrderPickingActivity activity){
        this.activity=activity;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			PackageOption packageOption = (PackageOption) buttonView.getTag();
	    	activity.setCallsTip((packageOption == null ? "" : packageOption.getCode()));
			activity.prestoreName = packageOption == null ? "" : packageOption.getText();
			activity.prod_spec_id = (packageOption == null ? "" : packageOption.getPrice());
		}		
	}

}
