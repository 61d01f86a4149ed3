/*
 * Turns a prestore list reply into option buttons. On success it stores the items on the activity
 * and maps each one to a PackageOption marked with desc "Prestores". It then builds a
 * PackageOptionGrid in tb_callsprestore wired to prestoreListener. Failure does nothing.
 */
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
		activity.prestoreList = tem.prestoresItemList; 
		List<PackageOption> callsPackageList = new ArrayList<PackageOption>();
		for (int i = 0; i < activity.prestoreList.size(); i++) {
			PackageOption packageOption = new PackageOption();
			// Values land in differently named slots: amount as name, code as price, name as text,
			// tip as code, type as value. PrestoresCheckedListener later reads price, text and
			// code back.
			packageOption.setName(activity.prestoreList.get(i).getmAmount()); 
			packageOption.setSelected(activity.prestoreList.get(i).getmDefault()); 
			packageOption.setPrice(activity.prestoreList.get(i).getmCode());
			packageOption.setText(activity.prestoreList.get(i).getmName());
			packageOption.setCode(activity.prestoreList.get(i).getmTip()); 
			packageOption.setValue(activity.prestoreList.get(i).getmType());
			packageOption.setDesc("Prestores");
			callsPackageList.add(packageOption);
			// getSelected must be non-null here. Each option whose default is "true" sets the
			// calls tip, so with several defaults the last one wins.
			if(packageOption.getSelected().equals("true")){
				activity.setCallsTip(packageOption.getCode());
			}
		}    
		// The grid is built only after the whole list is mapped.
		activity.prestoreSelector = new PackageOptionGrid(activity.activity, activity.tb_callsprestore, callsPackageList, activity.prestoreListener);	
	}

	@Override
	public void onFailure(Object result) {
		
	}
}
