/*
 * Hosts the fragment chosen by AliaActivityHelper. onCreate binds the helper to this activity's
 * intent and takes a ContactItem payload, if present, to fill the title bar. It then adds the
 * title fragment and shows the target fragment. Key presses are refused while any
 * BasePromotionFragment disallows back, and onResume records an analytics event whose name depends
 * on the fragment shown.
 */
package com.ct.client.xiaohao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.TrackingHelper;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.model.ContactItem;
import com.ct.client.xiaohao.purchase.CheckPhoneFragment;
import com.ct.client.xiaohao.purchase.PaymentResultFragment;

public class MyAliaActivity extends MyFragmentActivity {
	private ContactItem targetModel;
	public TitleFragment titleFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity registers itself only when the shared activities list exists.
		if (MyApplication.xiaohaoModel.activities != null) {
			MyApplication.xiaohaoModel.addActivity(this);
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_alia);
		AliaActivityHelper fccHelper = AliaActivityHelper.getInstance().bind(this);
		// A target must be bound here, from this intent or left by an earlier bind, since its
		// payload is read directly.
		if (fccHelper.getTarget().payload instanceof ContactItem) {
			targetModel = (ContactItem) fccHelper.getTarget().payload;
		}
		// The title fragment is added before showTarget runs, so it is in place when the target
		// fragment is switched in.
		addTitleFragment();
		fccHelper.showTarget(getSupportFragmentManager());
	}

	private void addTitleFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		titleFragment = new TitleFragment();
		// Without a ContactItem payload the title fragment keeps its default title and back
		// visibility.
		if (targetModel != null) {
			titleFragment.title = targetModel.name;
			titleFragment.backVisible = targetModel.selected;
		}
		transaction.add(R.id.titleBarContainer, titleFragment, TitleFragment.class.getName());
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean allowBack = true;
		// One refusing fragment is enough. The method then returns false for any key code, not
		// only back, and skips the default handling.
		for (Fragment fragment:getSupportFragmentManager().getFragments()) {
			if (fragment instanceof BasePromotionFragment) {
				if (!((BasePromotionFragment) fragment).allowBack()) {
					allowBack = false;
				}
			}
		}
		return !allowBack ? false : super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// Fade animations are applied on every finish of this activity.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	protected void onResume() {
		// bind runs again here because the singleton's target may have been replaced by another
		// instance since onCreate.
		String fragmentName = AliaActivityHelper.getInstance().bind(this).getTargetName();
		Logger.log("AliaActivityHelper.getInstance().getTarget(this))=" + AliaActivityHelper.getInstance().bind(this).getTargetName());

		if (CheckPhoneFragment.class.getName().equals(fragmentName)) {
			// The check-phone case records only when logged in, and the event name depends on
			// xiaohaoFlag.
			if (MyApplication.commManager.loggedIn) {
				trackOnResume = false;
				if (MyApplication.commManager.xiaohaoFlag) {
					TrackingHelper.trackActivityStart(titleFragment.getTitle() + "_ xiaohao12_xiaohao");
				}else{
					TrackingHelper.trackActivityStart("订购_ xiaohao13_xiaohao");
				}
			}
		} else if (PaymentResultFragment.class.getName().equals(fragmentName)) {
			Bundle bundle = AliaActivityHelper.getInstance().getTargetBundle(this);
			if (bundle != null) {
				// A missing key reads as 0, which does not equal RESULT_OK, so no event is
				// recorded.
				int resultCode = bundle.getInt("xh_payment_result_code");
				if (resultCode == RESULT_OK) {
					trackOnResume = false;
					TrackingHelper.trackActivityStart("小号订购成功_ xiaohao16_xiaohao");
				}
			}
		} else if (titleFragment != null) {
			trackOnResume = false;
			TrackingHelper.trackActivityStart(titleFragment.getTitle());
		}
		// trackOnResume is cleared before super.onResume() so the base class sees the new value.
		// When no branch records an event, the flag keeps its value.
		super.onResume();
	}
}
