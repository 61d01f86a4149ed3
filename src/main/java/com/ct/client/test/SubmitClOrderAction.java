package com.ct.client.test;

class SubmitClOrderAction implements TestActivity.ItemAction {
	
	final TestActivity activity;
	
	SubmitClOrderAction(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Each run builds a fresh ApiTester bound to activity.context.
		ApiTester api = new ApiTester(activity.context);
		api.submitClOrder();
	}
}
