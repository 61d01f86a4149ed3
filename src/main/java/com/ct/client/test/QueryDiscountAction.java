/*
 * On click, builds a new ApiTester on the test activity's context and calls its queryDiscount
 * method.
 */
package com.ct.client.test;

class QueryDiscountAction implements TestActivity.ClickAction {
	
	final TestActivity activity;
	
	QueryDiscountAction(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public void perform() {
		ApiTester api = new ApiTester(activity.context);
		api.queryDiscount();
	}
}
