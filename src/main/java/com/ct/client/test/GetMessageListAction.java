/*
 * On click, builds a new ApiTester on the test activity's context and calls its getMessageList
 * method.
 */
package com.ct.client.test;

class GetMessageListAction implements TestActivity.ClickAction {
	
	final TestActivity activity;
	
	GetMessageListAction(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public void perform() {
		ApiTester api = new ApiTester(activity.context);
		api.getMessageList();
	}
}
