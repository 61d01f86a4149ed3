/*
 * Sends a load-more gesture to one of three request methods on the view, chosen by the fixed
 * position given at construction.
 */
package com.ct.client.phonenum;

import com.ct.client.widget.PullDownView;

class BdPullDownListener implements PullDownView.PullDownListener{

	final PullUpBdPhoneNumView view;
	final int position;

	BdPullDownListener(PullUpBdPhoneNumView view,int position) {
		this.view = view;
		this.position=position;
	}

	/**
	 * Pull-to-refresh does nothing here; only load-more fetches.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// Position 2 and 3 pick their own queries; any other value falls back to requestNumbers.
		if(position==2){
			view.requestNumbersByType();
		}else if(position==3){
			view.requestNumbersExtra();
		}
		else
		view.requestNumbers();
	}

}
