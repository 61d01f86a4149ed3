package com.ct.client.xiaohao.activity;

class SetupRunnable implements Runnable {
	private final ComposeMessageActivity activity;
	SetupRunnable(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.updateView();
		activity.composeHelper.bindThread(activity.threadUri);
		activity.inputArea.setEnabled(true);
		activity.inputArea.setFocusable(true);
		// The extra is removed after clearing, so a later run on the same intent keeps the bound
		// text.
		if (activity.getIntent().getBooleanExtra("isNewDraft", false)) {
			activity.composeHelper.clear();
			activity.getIntent().removeExtra("isNewDraft");
		}
	}
}
