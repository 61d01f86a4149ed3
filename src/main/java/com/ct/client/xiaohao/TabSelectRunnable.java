package com.ct.client.xiaohao;

class TabSelectRunnable implements Runnable {
	
	final TabPageChangeListener listener;
	final int position;

	TabSelectRunnable(TabPageChangeListener listener, int position) {
		
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		
		// position is a pager index into tabs, and its tag is the title fragment's tag.
		listener.fragment.showTab(listener.fragment.tabs.get(position).tag);
	}
}
