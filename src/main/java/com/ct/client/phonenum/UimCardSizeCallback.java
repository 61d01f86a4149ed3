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
		// Called on both success and failure, so the transport layer appears whether or not card
		// sizes load.
		activity.showTransportLayer(activity.salesProdId);		
		UimCardSizeResponse tem = (UimCardSizeResponse) result;
        activity.cardSizes = tem.getmUimCardSizeList();   
        
        List<PackageOption> cardPackageList = new ArrayList<PackageOption>();
		for (int i = 0; i < activity.cardSizes.size(); i++) {
			PackageOption packageOption = new PackageOption();
			// The size code travels in the price slot and the name in the text slot. The desc tags
			// which grid the option came from.
			packageOption.setPrice(activity.cardSizes.get(i).code);  
			packageOption.setText(activity.cardSizes.get(i).name); 
			packageOption.setDesc("UimCardSize");
			cardPackageList.add(packageOption);			
		} 
		
		// The first size is preselected. An empty list builds an empty grid.
		if (cardPackageList.size() > 0) {
			cardPackageList.get(0).setSelected("true");
		}  
			
		activity.cardSelector = new PackageOptionGrid(
				activity.activity, activity.cardTable, cardPackageList, activity.cardCheckListener);		
	}

	@Override
	public void onFailure(Object result) {
		activity.showTransportLayer(activity.salesProdId);		
	}

}
