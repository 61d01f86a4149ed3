/*
 * On completion, starts an ItemStaggerThread for this item with true, chaining a RefreshCallback
 * built from this callback to run when that thread ends.
 */
package com.ct.client.homepage;

class SwitchCallback implements HomeCircleView.CompletionListener {

	final HomeCircleView owner;

	final int index;

	SwitchCallback(HomeCircleView owner2, int i) {
		this.owner = owner2;
		this.index = i;
	}

	public void onFinished() {
		HomeCircleView.ItemStaggerThread slt = owner.new ItemStaggerThread(index, true);
		slt.setCompletionListener(new RefreshCallback(this));
		slt.start();
	}
}
