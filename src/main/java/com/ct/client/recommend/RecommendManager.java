/*
 * Drives the recommendation flow for an activity. start requests the award config and, for a
 * logged-in user, the newest award time. showWelcomeDialog opens a phone-entry dialog only for
 * logged-in users whose recommend state is null or "0". submitRegister sends the typed number as
 * the recommender. The listeners and callbacks in this package read dialog and alertDialog, so
 * submitRegister and the phone listeners depend on showWelcomeDialog having created dialog first.
 */
package com.ct.client.recommend;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.QryAwardsTask;
import com.ct.client.communication.task.GetAwardConfigTask;
import com.ct.client.communication.task.RegRecomNbrTask;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.MessageDialog;
import com.ct.client.widget.RecommendDialog;

public class RecommendManager {
	
	/**
	 * Assigned only in showWelcomeDialog; it stays null if the welcome conditions were not met.
	 */
	RecommendDialog dialog;
	
	/**
	 * Assigned by RegisterRecommendCallback when registration succeeds.
	 */
	MessageDialog alertDialog;
	
	Activity activity;
	
	public RecommendManager(Activity activity) {
		this.activity = activity;
	}
	
	public void start() {
		requestConfig();
		queryAwardTime();
		
	}
	public void requestConfig() {
		GetAwardConfigTask task = new GetAwardConfigTask(activity);
		task.setShowLoading(false);
		// The phone number is attached only when logged in; the config request is sent either way.
		if (MyApplication.communicationManager.isLoggedIn()) {
			task.setPhoneNumber(MyApplication.communicationManager.phoneNumber);
		}
		task.setShopId("20002");
		task.setCallback(new RecomConfigCallback(this));
		task.start();
	}
	
	
	/**
	 * Sends nothing when logged out, so no award-time broadcast follows. A page size of "1" at
	 * offset 0 gives AwardTimeCallback just the first record.
	 */
	private void queryAwardTime() {
		if (MyApplication.communicationManager.isLoggedIn()) {
			QryAwardsTask task = new QryAwardsTask(activity);
            task.setPhoneNbr(MyApplication.communicationManager.phoneNumber);
            task.setShopId("20002");
            task.setPageSize("1");
            task.setPageIndexByOffset(0);
            task.setCallback(new AwardTimeCallback(this));
            task.start();
		}
	}
	public void showWelcomeDialog() {
		// recommendConfig is read only after the login check passes, because the &&
		// short-circuits.
		if (MyApplication.communicationManager.isLoggedIn() && (MyApplication.communicationManager.recommendConfig.recommendState == null
                || MyApplication.communicationManager.recommendConfig.recommendState.equals("0"))) {
            dialog = new RecommendDialog(activity);
            dialog.setTitleText("欢迎您使用示例应用");
            dialog.setContentText("跳过");
            dialog.setConfirmText("确认");
            dialog.setSkipListener(new DismissClickListener(this));
            dialog.setConfirmListener(new PhoneSubmitClickListener(this));
            dialog.show();
            dialog.getContentView().setVisibility(View.GONE);
            dialog.getRandomCodeTipView().setVisibility(View.GONE);
            // A numeric input type brings up the number keypad for the recommender's number.
            dialog.getPhoneInput().setInputType(InputType.TYPE_CLASS_NUMBER); 
            dialog.getPhoneInput().setOnEditorActionListener(new PhoneEditorActionListener(this));
        }
	}
	final void submitRegister() {
		RegRecomNbrTask task = new RegRecomNbrTask(activity);
		task.setShowDialog(true);
		task.setPhoneNbr(MyApplication.communicationManager.phoneNumber);
		// The trimmed dialog text goes as the recommender number, and the logged-in user's own
		// number goes as phoneNbr.
		task.setRecomNbr(dialog.getPhoneInput().getText().toString().trim());
		task.setResultListener(new RegisterRecommendCallback(this));
		task.execute(new String[0]);
	}
	
	public void showToast(String text) {
		// Shared by the listeners and callbacks for validation and failure messages.
		CustomToast.createToast(activity, text, 0).show();
	}
	
}
