package com.ct.client.phonenum;

import com.ct.client.communication.response.PrestoresResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.packagebuy.PackageOption;
import com.ct.client.packagebuy.PackageOptionGrid;

import java.util.ArrayList;
import java.util.List;

class PrestoresCallback implements ResultCallback {
    final PhoneNumOrderPickingActivity activity; 

    PrestoresCallback(PhoneNumOrderPickingActivity activity){
        this.activity=activity;
    }

	@Override
	public void onSuccess(Object result) {
		PrestoresResponse tem = (PrestoresResponse) result;
		activity.prestores = tem.prestoresItemList; 
		List<PackageOption> callsPackageList = new ArrayList<PackageOption>();
		for (int i = 0; i < activity.prestores.size(); i++) {
			PackageOption packageOption = new PackageOption();
			// Field mapping: amount to name, default flag to selected, code to price, name to
			// text, tip to code, type to value.
			packageOption.setName(activity.prestores.get(i).getmAmount()); 
			packageOption.setSelected(activity.prestores.get(i).getmDefault()); 
			packageOption.setPrice(activity.prestores.get(i).getmCode());
			packageOption.setText(activity.prestores.get(i).getmName());
			packageOption.setCode(activity.prestores.get(i).getmTip()); 
			packageOption.setValue(activity.prestores.get(i).getmType());
			packageOption.setDesc("Prestores");
			callsPackageList.add(packageOption);
			// The selected flag is the string "true", not a boolean. If several options are
			// defaults, the last one's tip wins.
			if(packageOption.getSelected().equals("true")){
				activity.setCallsTip(packageOption.getCode());
			}
		}    
		activity.prestoreSelector = new PackageOptionGrid(activity.activity, activity.callsTable, callsPackageList, activity.prestoreCheckListener);	
	}

	@Override
	public void onFailure(Object result) {
		
	}
}
