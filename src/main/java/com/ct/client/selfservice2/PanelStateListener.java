/*
 * Reacts to the sliding panel's state by updating the fragment's static drawerOpen flag and
 * adjusting the panel's bottom margin. The margin drops to zero as soon as the panel starts
 * opening. It is restored to 10 dp, converted to pixels for the screen density, once the panel has
 * closed.
 */
package com.ct.client.selfservice2;

import android.widget.RelativeLayout;

import com.ct.client.common.Logger;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.widget.SlidingPanel;

class PanelStateListener implements SlidingPanel.PanelListener{
	QueryCatelogFragment fragment;


	@Override
	public void onPanelClosed(SlidingPanel panel) {
		Logger.log("onPanelClosed");
		QueryCatelogFragment.drawerOpen = false;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.slidingPanel.getLayoutParams();
		params.bottomMargin = DensityUtil.dipToPx(fragment.getActivity(), 10.0F);
		fragment.slidingPanel.setLayoutParams(params);
	}

	@Override
	public void onPanelOpened(SlidingPanel panel) {
		Logger.log("onPanelOpened");
		QueryCatelogFragment.drawerOpen = true;
	}


	@Override
	public void onPanelOpening(SlidingPanel panel) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.slidingPanel.getLayoutParams();
		params.bottomMargin = 0;
		fragment.slidingPanel.setLayoutParams(params);
	}


};
