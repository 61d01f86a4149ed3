/*
 * Holds one shared SelectionInfo target and launches MyAliaActivity with it. Each start method
 * stores the target in a Bundle under "TARGETFORVIEW" and puts that Bundle in the intent under the
 * same key. The launched activity calls bind to read the target back from its own intent, and
 * showTarget then passes target.value to FragmentSwitcher. Because the helper is a process-wide
 * singleton, the target field holds whatever the last activity to call bind found.
 */
package com.ct.client.xiaohao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ct.client.promotion.comm.FragmentSwitcher;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.contact2.ContactUtils;

// 启动 MyAliaActivity 并传入要显示的目标，在该 Activity 中读取目标
public class AliaActivityHelper {
	private static final Class<?> targetClass = MyAliaActivity.class;//特定于某一个Activity，这里设定了Activity，起到了管理Activity的作用
	private static AliaActivityHelper instance;
	private SelectionInfo target;

	private AliaActivityHelper() {
	}

	/**
	 * The instance is created on first call. The second null check inside the lock stops two
	 * threads that both passed the first check from each creating one.
	 */
	public static AliaActivityHelper getInstance() {
		if (instance == null) {
			synchronized (AliaActivityHelper.class) {
				if (instance == null) {
					instance = new AliaActivityHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * If the intent has no "TARGETFORVIEW" bundle, the previously bound target is kept rather than
	 * cleared. The method returns this so calls can be chained.
	 */
	public AliaActivityHelper bind(Activity activity) {
		if (getTargetBundle(activity) != null) {
			this.target = (SelectionInfo) getTargetBundle(activity).getSerializable("TARGETFORVIEW");
		}
		return this;
	}

	/**
	 * Does nothing when no target has been bound.
	 */
	public void showTarget(FragmentManager fm) {
		if (target != null) {
			FragmentSwitcher.getInstance().showFragment(fm, target.value);
		}
	}

	/**
	 * Returns null when the intent lacks the extra.
	 */
	public Bundle getTargetBundle(Activity activity) {
		return activity.getIntent().hasExtra("TARGETFORVIEW") ? activity.getIntent().getBundleExtra("TARGETFORVIEW") : null;
	}

	public SelectionInfo getTarget() {
		return target;
	}

	/**
	 * A null args gets a fresh Bundle, while a bundle supplied by the caller gains the target
	 * entry in place. FLAG_ACTIVITY_SINGLE_TOP replaces any other flags on the new intent.
	 */
	public void start(Activity activity, Bundle args, SelectionInfo target) {
		if (args == null) {
			args = new Bundle();
		}
		Intent intent = new Intent(activity, targetClass);
		args.putSerializable("TARGETFORVIEW", target);
		intent.putExtra("TARGETFORVIEW", args);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		ContactUtils.overrideTransition(activity, null);
	}

	/**
	 * Works like start, except that the caller's flags are used in place of
	 * FLAG_ACTIVITY_SINGLE_TOP.
	 */
	public void startWithFlags(Activity activity, Bundle args, SelectionInfo target, int flags) {
		if (args == null) {
			args = new Bundle();
		}
		Intent intent = new Intent(activity, targetClass);
		args.putSerializable("TARGETFORVIEW", target);
		intent.putExtra("TARGETFORVIEW", args);
		intent.setFlags(flags);
		activity.startActivity(intent);
		ContactUtils.overrideTransition(activity, null);
	}

	/**
	 * Works like start but leaves the intent's flags unset.
	 */
	public void startWithoutFinish(Activity activity, Bundle args, SelectionInfo target) {
		if (args == null) {
			args = new Bundle();
		}
		Intent intent = new Intent(activity, targetClass);
		args.putSerializable("TARGETFORVIEW", target);
		intent.putExtra("TARGETFORVIEW", args);
		activity.startActivity(intent);
		ContactUtils.overrideTransition(activity, null);
	}

	/**
	 * Reuses the caller's intent and redirects it to MyAliaActivity. target must not be null,
	 * because target.kind becomes the request code. No transition override is applied here.
	 */
	public void startForResult(Activity activity, Intent intent, Bundle args, SelectionInfo target) {
		if (args == null) {
			args = new Bundle();
		}
		intent.setClass(activity, targetClass);
		args.putSerializable("TARGETFORVIEW", target);
		intent.putExtra("TARGETFORVIEW", args);
		activity.startActivityForResult(intent, target.kind);
	}

	/**
	 * The launch goes through the fragment, so the result is delivered to that fragment's
	 * onActivityResult, again with target.kind as the request code.
	 */
	public void startFragmentForResult(Fragment fragment, Bundle args, SelectionInfo target) {
		if (args == null)  {
			args = new Bundle();
		}
		Intent intent = new Intent(fragment.getActivity(), targetClass);
		args.putSerializable("TARGETFORVIEW", target);
		intent.putExtra("TARGETFORVIEW", args);
		fragment.startActivityForResult(intent, target.kind);
	}

	/**
	 * Returns null when nothing has been bound.
	 */
	public String getTargetName() {
		return target == null ? null : target.value;
	}
}
