package com.ct.client.homepage;

/**
 * HomeHuanActivity's counterpart of DataLoadStateListener: item selection shows the arrow below
 * the circles; the other callbacks do nothing.
 */
class HomeHuanLoadStateListener implements HomeUsageView.HomeActionListener {
	final HomeHuanActivity owner;

	HomeHuanLoadStateListener(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCallItem() {
	}

	@Override
	public void onDefaultItem() {
	}

	@Override
	public void onItemSelected(int i) {
		owner.homeCirclesBottom.showArrow(true);
	}

	@Override
	public void onPointsItem() {
	}
}
