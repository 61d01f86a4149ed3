/*
 * Single shared instance, created on first use, that builds fragments by reflection from a class
 * name and places them in the host's containerBody.
 */
package com.ct.client.promotion.comm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zentarel.client.R;

/**
 * 按类名创建页面，并把页面放进宿主的 R.id.containerBody。
 */
public class FragmentSwitcher {

	private static FragmentSwitcher instance;

	public static FragmentSwitcher getInstance() {
		if (instance == null) {
			instance = new FragmentSwitcher();
		}
		return instance;
	}

	public Fragment createFragment(String className) {
		try {
			// Needs a public no-argument constructor. Any failure, including a class that is not a
			// Fragment, is rethrown as a RuntimeException naming the class.
			return (Fragment) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new RuntimeException("can't create fragment " + className, e);
		}
	}

	public Fragment findOrCreateFragment(FragmentManager fm, String tag) {
		Fragment fragment = fm.findFragmentByTag(tag);
		// The tag doubles as the class name, so this only finds fragments that were tagged with
		// their class name, as showFragment does.
		return fragment != null ? fragment : createFragment(tag);
	}

	/** 以类名为tag替换 containerBody 中的页面 */
	public void showFragment(FragmentManager fm, String className) {
		// A fresh instance always replaces the current page. Committing while allowing state loss
		// avoids an exception after the host has saved its state, but the change may be lost when
		// that state is restored.
		fm.beginTransaction().replace(R.id.containerBody, createFragment(className), className)
				.commitAllowingStateLoss();
	}
}
