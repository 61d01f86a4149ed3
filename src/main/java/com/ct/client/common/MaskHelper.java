/*
 * Shows each first-use guide overlay at most once while its preference flag stays set. Every
 * public show method passes a fixed MaskInfo to showMask, which checks a boolean preference keyed
 * by the mask name. If the flag is unset, showMask sets it and opens CommMaskActivity with the
 * overlay drawable. Masks whose drawable id is 0 are skipped entirely, so for those the call does
 * nothing and no flag is stored.
 */
package com.ct.client.common;

import android.content.Context;
import android.content.Intent;

import com.ct.client.CommMaskActivity;
import com.zentarel.client.R;

public class MaskHelper {

	/**
	 * The name is the preference key, so changing a name makes the overlay appear again for users
	 * who already saw it under the old name.
	 */
	private static MaskInfo homeMask = new MaskInfo("HomeActMaskV3", R.drawable.mask_home);
	private static MaskInfo promoteMask = new MaskInfo("PromoteActMaskV1", 0);
	private static MaskInfo selfServiceMask = new MaskInfo("SelfServiceMaskV1", 0);
	private static MaskInfo moreMask = new MaskInfo("MoreMaskV1", 0);
	private static MaskInfo slideMenuMask = new MaskInfo("SlidMenuV1", 0);
	private static MaskInfo selfPackageMask = new MaskInfo("SelfPackageV1", 0);
	private static MaskInfo phoneInfoMask = new MaskInfo("PhoneInfoMaskV1", 0);
	private static MaskInfo addrBooksMask = new MaskInfo("AddrBooksMaskV1", 0);
	private static MaskInfo homeHuanFirstMask = new MaskInfo("mHomeHuanFstMaskV1", 0);
	private static MaskInfo homeHuanSecondMask = new MaskInfo("mHomeHuanSecdMaskV1", 0);
	private static MaskInfo homeHuanNoLoginMask = new MaskInfo("mHomeHuanNoLoginMaskV1", 0);
	private static MaskInfo homeGoMask = new MaskInfo("mHomeGoMaskV1", 0);
	private static MaskInfo qrMask = new MaskInfo("mQRQMMaskV1", 0);
	private static MaskInfo bySelfMask = new MaskInfo("mByselfMaskV1", 0);
	private static MaskInfo happyBeansShareMask = new MaskInfo("mHappyBeansShare", 0);
	private static MaskInfo rechargeMask = new MaskInfo("mReCharge", 0);
	private static MaskInfo loginMask = new MaskInfo("mLogin", R.drawable.mask_login);
	private static MaskInfo registerMask = new MaskInfo("mRegister", R.drawable.mask_register_success);

	// 每个遮罩只显示一次，显示后记录标记
	private static void showMask(Context context, MaskInfo maskIf) {
		// Example: the first showHomeMask call finds HomeActMaskV3 false, stores true and starts
		// the overlay, and any later call finds true and returns. A resId of 0 returns before the
		// preference is read or written.
		if (maskIf.name != null && maskIf.resId != 0) {
			if (!PreferenceUtil.getBoolean(context, maskIf.name)) {
				// The flag is stored before the activity is started, so it stays set even if
				// starting the overlay throws.
				PreferenceUtil.putBoolean(context, maskIf.name, true);
				Intent intent = new Intent(context, CommMaskActivity.class);
				intent.putExtra("RES_ID", maskIf.resId);
				context.startActivity(intent);
			}
		}
	}

	public static void showHomeMask(Context context) {
		showMask(context, homeMask);
	}

	public static void showSelfServiceMask(Context context) {
		showMask(context, selfServiceMask);
	}

	public static void showPromoteMask(Context context) {
		showMask(context, promoteMask);
	}

	public static void showMoreMask(Context context) {
		showMask(context, moreMask);
	}

	public static void showSlideMenuMask(Context context) {
		showMask(context, slideMenuMask);
	}

	public static void showSelfPackageMask(Context context) {
		showMask(context, selfPackageMask);
	}

	public static void showHomeHuanFirstMask(Context context) {
		showMask(context, homeHuanFirstMask);
	}
	public static void showHomeHuanSecondMask(Context context) {
		showMask(context, homeHuanSecondMask);
	}
	public static void showHomeHuanNoLoginMask(Context context) {
		showMask(context, homeHuanNoLoginMask);
	}
	public static void showHomeGoMask(Context context) {
		showMask(context, homeGoMask);
	}
	public static void showQrMask(Context context) {
		showMask(context, qrMask);
	}
	public static void showBySelfMask(Context context) {
		showMask(context, bySelfMask);
	}

	public static void showHappyBeansMask(Context context) {
		showMask(context, happyBeansShareMask);
	}
	public static void showRechargeMask(Context context) {
		showMask(context, rechargeMask);
	}
	public static void showLoginMask(Context context) {
		showMask(context, loginMask);
	}
	public static void showRegisterMask(Context context) {
		showMask(context, registerMask);
	}

	/**
	 * Pairs the preference key with the drawable that CommMaskActivity receives through the RES_ID
	 * extra.
	 */
	private static class MaskInfo {
		String name;
		int resId;
		int priority;

		public MaskInfo(String name, int resId) {
			this.name = name;
			this.resId = resId;
			this.priority = -1;
		}
	}

}
