/*
 * On click, builds a new ApiTester on the test activity's context and calls its queryCpRecord
 * method.
 */
package com.ct.client.test;

class QueryCpRecordAction implements TestActivity.ClickAction {
	
	final TestActivity activity;
	
	QueryCpRecordAction(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public void perform() {
		ApiTester api = new ApiTester(activity.context);
		api.queryCpRecord();
	}
}
