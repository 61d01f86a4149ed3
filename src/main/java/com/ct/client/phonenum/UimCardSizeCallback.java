/*
 * Handles the SIM card size reply. Both success and failure first call requestOrderCheck with
 * salesProdId, so the order check runs whatever the outcome. On success it stores the card list
 * and maps each card to a PackageOption: code as price, name as text, desc "UimCardSize". It then
 * builds a grid in tb_cardsize wired to uimCardListener.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.UimCardSizeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.packagebuy.PackageOption;
import com.ct.client.packagebuy.PackageOptionGrid;

import java.util.ArrayList;
import java.util.List;

class UimCardSizeCallback implements ResultCallback {
    final PhoneNumOrderPickingActivity activity; 

    UimCardSizeCallback(PhoneNumOrderPickingActivity activity){
        this.activity=activity;
    }

	@Override
	public void onSuccess(Object result) {
		activity.requestOrderCheck(activity.salesProdId);		
		UimCardSizeResponse tem = (UimCardSizeResponse) result;
        activity.uimCardList = tem.getmUimCardSizeList();   
        
        List<PackageOption> cardPackageList = new ArrayList<PackageOption>();
		for (int i = 0; i < activity.uimCardList.size(); i++) {
			PackageOption packageOption = new PackageOption();
			packageOption.setPrice(activity.uimCardList.get(i).code);  
			packageOption.setText(activity.uimCardList.get(i).name); 
			packageOption.setDesc("UimCardSize");
			cardPackageList.add(packageOption);			
		} 
		
		// The first card is preselected. An empty list leaves nothing selected, and the grid is
		// still built, with no options.
		if (cardPackageList.size() > 0) {
			cardPackageList.get(0).setSelected("true");
		}  
			
		activity.uimCardGrid = new PackageOptionGrid(
				activity.activity, activity.tb_cardsize, cardPackageList, activity.uimCardListener);		
	}

	@Override
	public void onFailure(Object result) {
		activity.requestOrderCheck(activity.salesProdId);		
	}

}
