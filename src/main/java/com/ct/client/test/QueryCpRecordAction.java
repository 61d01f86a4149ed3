package com.ct.client.test;

class QueryCpRecordAction implements TestActivity.ItemAction {
	
	final TestActivity activity;
	
	QueryCpRecordAction(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Each run builds a fresh ApiTester bound to activity.context.
		ApiTester api = new ApiTester(activity.context);
		api.queryCpRecord();
	}
}
