/*
 * On click, builds a new ApiTester on the test activity's context and calls its submitClOrder
 * method.
 */
package com.ct.client.test;

class SubmitClOrderAction implements TestActivity.ClickAction {
	
	final TestActivity activity;
	
	SubmitClOrderAction(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public void perform() {
		ApiTester api = new ApiTester(activity.context);
		api.submitClOrder();
	}
}
