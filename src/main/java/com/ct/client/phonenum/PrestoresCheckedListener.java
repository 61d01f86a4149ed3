/*
 * On a checked option it copies the option's price into packInfo and its text into uimCardName.
 * This happens whatever the option's desc is.
 */
package com.ct.client.phonenum;

import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageOption;

class PrestoresCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final PhoneNumOrderPickingActivity activity; 

    PrestoresCheckedListener(PhoneNumOrderPickingActivity activity){
        this.activity=activity;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			PackageOption packageOption = (PackageOption) buttonView.getTag();
			activity.packInfo = packageOption.getPrice();
			activity.uimCardName = packageOption.getText();
			// Only options marked "Prestores" touch the tip. For those, a null, empty or literal
			// "null" code clears tv_calltip instead of showing it.
			if(packageOption.getDesc().equals("Prestores")){
				if(packageOption.getCode()!=null && !packageOption.getCode().equals("") && !packageOption.getCode().equals("null")){
					activity.tv_calltip.setText(packageOption.getCode());	
				}else{
					activity.tv_calltip.setText("");
				}
			}
		}			
	}

}
