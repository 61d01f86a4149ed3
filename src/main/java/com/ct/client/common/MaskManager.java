/*
 * Shows one-time full-screen hint overlays ("masks") over app screens. Each MaskItem pairs a
 * preference key with a drawable id; every public show method passes its item to showMaskOnce,
 * which records the key in PreferenceUtil and starts CommMaskActivity with the drawable. Once the
 * preference is true the mask is never shown again, so changing a key's version suffix makes that
 * hint appear once more.
 */
package com.ct.client.common;

import android.content.Context;
import android.content.Intent;

import com.ct.client.CommMaskActivity;
import com.ct.client.R;

/**
 * 各个Activity或功能的蒙板;
 * 
 */
public class MaskManager {
	/**
	 * Items built with resId 0 have no image, and showMaskOnce returns early for them, so their
	 * show methods start no activity.
	 */
	private static MaskItem homeMask = new MaskItem("HomeActMaskV2",0); // 主页(最近使用/全部)蒙板;
	private static MaskItem promoteMask = new MaskItem("PromoteActMaskV1",0); // 特惠商城蒙板;
	private static MaskItem selfServiceMask = new MaskItem("SelfServiceMaskV1",0); // 自助服务蒙板;
	private static MaskItem moreMask = new MaskItem("MoreMaskV1", 0); // 更多Activity蒙板;
	private static MaskItem slidMenuMask = new MaskItem("SlidMenuV1", 0);// 滑出菜单Activity蒙板;

	private static MaskItem selfPackageMask = new MaskItem("SelfPackageV1", 0); // 自助服务/套餐与业务使用指南
	private static MaskItem phoneInfoMask = new MaskItem("PhoneInfoMaskV1", 0);// 手机资费
	private static MaskItem addrBooksMask = new MaskItem("AddrBooksMaskV1", 0);// 通讯录蒙板

	/**
	 * A distinct key per item keeps each hint's shown flag separate in preferences.
	 */
	private static MaskItem homeHuanFstMask = new MaskItem("mHomeHuanFstMaskV1",
			R.drawable.mask_homehuan_fst); // 主页(最近使用/全部)换肤入口提示蒙板;
	private static MaskItem homeHuanSecdMask = new MaskItem(
			"mHomeHuanSecdMaskV1", R.drawable.mask_homehuan_secd); // 主页(最近使用/全部)换肤入口提示蒙板;
	private static MaskItem homeHuanNoLoginMask = new MaskItem(
			"mHomeHuanNoLoginMaskV1", R.drawable.mask_homehuan_nologin);
	private static MaskItem homeGoMask = new MaskItem("mHomeGoMaskV1",
			R.drawable.mask_homego); // 主页帮助图片;
	private static MaskItem qrqmMask = new MaskItem("mQRQMMaskV1",
			R.drawable.mask_qrqm); // 二维码识别口令登录;


	/**
	 * 提示蒙板;
	 */
	private static class MaskItem {
		String name;
		int resId;
		int status;

		public MaskItem(String name, int resId) {
			this.name = name;
			this.resId = resId;
			this.status = -1;
		}
	}
	
	// 每个蒙板只显示一次,显示后在配置中记录
	private static void showMaskOnce(Context context, MaskItem mask) {
		// Returns early when the key is null, there is no image, or the preference says the mask
		// was already shown.
		if (mask.name == null || mask.resId == 0 || PreferenceUtil.getBoolean(context, mask.name)) {
			return;
		}

		// The flag is written before the activity starts, so a failed start does not bring the
		// hint back next time.
		PreferenceUtil.putBoolean(context, mask.name, true);
		
		Intent it = new Intent(context, CommMaskActivity.class);
		// CommMaskActivity reads the drawable from the RES_ID extra.
		it.putExtra("RES_ID", mask.resId);
		// Starting an activity this way needs an Activity context or one that allows starting a
		// new task.
		context.startActivity(it);
	}

	/**
	 * 显示主页(最近使用/全部)蒙板;
	 * 
	 * @param context
	 */
	public static void showHomeMask(Context context) {
		showMaskOnce(context, homeMask);
	}
	public static void showSelfServiceMask(Context context) {
		showMaskOnce(context, selfServiceMask);
	}
	/**
	 * 提示蒙板----特惠商城;
	 */
	public static void showPromoteMask(Context context) {
		showMaskOnce(context, promoteMask);
	}

	/**
	 * 提示蒙板----/更多;
	 */
	public static void showMoreMask(Context context) {
		showMaskOnce(context, moreMask);
	}

	/**
	 * 提示蒙板----滑出page;
	 */
	public static void showSlidMenuMask(Context context) {
		showMaskOnce(context, slidMenuMask);
	}

	/**
	 * 提示蒙板----自助服务/我的套餐与业务使用指南;
	 */
	public static void showSelfPackageMask(Context context) {
		showMaskOnce(context, selfPackageMask);
	}

	/**
	 * 提示蒙板----主页换肤第一次;
	 */
	public static void showHomeHuanFstMask(Context context) {
		showMaskOnce(context, homeHuanFstMask);
	}

	/**
	 * 提示蒙板----主页换肤第二次;
	 */
	public static void showHomeHuanSecdMask(Context context) {
		showMaskOnce(context, homeHuanSecdMask);
	}

	/**
	 * 提示蒙板----主页换肤未登录;
	 */
	public static void showHomeHuanNoLoginMask(Context context) {
		showMaskOnce(context, homeHuanNoLoginMask);
	}

	/**
	 * 提示蒙板主页帮助图片;
	 */
	public static void showHomeGoMask(Context context) {
		showMaskOnce(context, homeGoMask);
	}

	/**
	 * 二维码识别蒙板;
	 */
	public static void showQrqmMask(Context context) {
		showMaskOnce(context, qrqmMask);
	}
}
