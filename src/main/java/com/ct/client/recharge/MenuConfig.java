/*
 * Builds five fixed menus of RechargeMenuItem entries, each pairing an icon resource and a label
 * with a launch target. A target is either an activity class or an action constant from
 * ShortcutActions or ActionRegistry, and RechargeMenuItem.launch tells them apart by runtime type.
 * Four lists are typed List<Object>, matching the list RechargeMenuAdapter takes, which may also
 * mix in TimedLinkItem entries; mainItems holds only RechargeMenuItem. Within each list, insertion
 * order is display order.
 */
package com.ct.client.recharge;

import android.content.Context;

import com.ct.client.R;
import com.ct.client.phonenum.ShakeOutLuckyNumber;
import com.ct.client.points.PointsQueryActivity;
import com.ct.client.points.PointsRecordActivity;
import com.ct.client.points.RedeemMainActivity;
import com.ct.client.productoffer.ProductOfferQueryActivity;
import com.ct.client.selfservice.PaymentInfoQueryActivity;
import com.ct.client.selfservice.TelFareQuaryActivity;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.shortcut.ShortcutActions;

import java.util.ArrayList;
import java.util.List;

public class MenuConfig {

	private Context context;

	public List<RechargeMenuItem> mainItems;
	public List<Object> rechargeItems;
	public List<Object> flowItems;
	public List<Object> exchangeItems;
	public List<Object> quickItems;

	/**
	 * All five lists are filled here, so none is null once the object exists; each construction
	 * creates new item objects, so two MenuConfig instances share no entries.
	 */
	public MenuConfig(Context context) {
		this.context = context;
		rechargeItems = new ArrayList<Object>();
		// Targets in display order: PaymentInfoQueryActivity, the RECHARGE_MAIN shortcut, the
		// promotion action and TelFareQuaryActivity; the shortcut entry is run by launch rather
		// than started as an intent.
		rechargeItems.add(new RechargeMenuItem(R.drawable.ic_inquiry_fee,
				"充值记录查询", PaymentInfoQueryActivity.class));
		rechargeItems.add(new RechargeMenuItem(
				R.drawable.ic_icon_continue_recharge, "继续充值",
				ShortcutActions.RECHARGE_MAIN));
		rechargeItems.add(new RechargeMenuItem(
				R.drawable.ic_icon_continue_activity, "优惠活动",
				ActionRegistry.promotionActivity));
		rechargeItems.add(new RechargeMenuItem(
				R.drawable.ic_icon_continue_feecheck, "话费查询",
				TelFareQuaryActivity.class));

		// Same shape as rechargeItems, except the first entry opens ProductOfferQueryActivity
		// instead of the payment record query.
		flowItems = new ArrayList<Object>();
		flowItems.add(new RechargeMenuItem(R.drawable.ic_inquiry_fee, "增值业务查询",
				ProductOfferQueryActivity.class));
		// 快速充值
		flowItems.add(new RechargeMenuItem(R.drawable.ic_icon_continue_recharge,
				"快速充值", ShortcutActions.RECHARGE_MAIN));
		flowItems.add(new RechargeMenuItem(R.drawable.ic_icon_continue_activity,
				"优惠活动", ActionRegistry.promotionActivity));
		// 查询缴费
		flowItems.add(new RechargeMenuItem(R.drawable.ic_icon_continue_feecheck,
				"话费查询", TelFareQuaryActivity.class));

		// Home menu with the ic_main_* icons; it is the only list holding two shortcut targets,
		// RECHARGE_MAIN and PHONE_4G_NUM.
		mainItems = new ArrayList<RechargeMenuItem>();
		mainItems.add(new RechargeMenuItem(R.drawable.ic_main_zzywcx, "更多增值业务",
				ProductOfferQueryActivity.class));
		mainItems.add(new RechargeMenuItem(R.drawable.ic_main_jfcx, "积分换好礼",
				ActionRegistry.pointsGift));
		mainItems.add(new RechargeMenuItem(R.drawable.ic_main_sshf, "快速充话费",
				ShortcutActions.RECHARGE_MAIN));
		mainItems.add(new RechargeMenuItem(R.drawable.ic_main_yylh, "换个靓号",
				ShortcutActions.PHONE_4G_NUM));
		mainItems.add(new RechargeMenuItem(R.drawable.ic_main_jfdh, "优惠活动",
				ActionRegistry.promotionActivity));

		// Points exchange menu; four of its five targets are activity classes, and only the
		// promotion entry uses an action constant.
		exchangeItems = new ArrayList<Object>();
		exchangeItems.add(new RechargeMenuItem(
				R.drawable.ic_exchange_points_exchange, "继续兑换",
				RedeemMainActivity.class));
		exchangeItems.add(new RechargeMenuItem(
				R.drawable.ic_exchange_points_record, "积分兑换记录",
				PointsRecordActivity.class));
		exchangeItems.add(new RechargeMenuItem(
				R.drawable.ic_exchange_poitns_query, "积分查询",
				PointsQueryActivity.class));
		exchangeItems.add(new RechargeMenuItem(R.drawable.ic_exchange_yhhd,
				"优惠活动", ActionRegistry.promotionActivity));
		exchangeItems.add(new RechargeMenuItem(R.drawable.ic_exchange_yglh,
				"摇个靓号", ShakeOutLuckyNumber.class));

		// The four rechargeItems entries plus the free-device action, which is inserted fourth,
		// just before the fee query.
		quickItems = new ArrayList<Object>();
		quickItems.add(new RechargeMenuItem(R.drawable.ic_inquiry_fee, "充值记录查询",
				PaymentInfoQueryActivity.class));
		quickItems.add(new RechargeMenuItem(
				R.drawable.ic_icon_continue_recharge, "继续充值",
				ShortcutActions.RECHARGE_MAIN));
		quickItems.add(new RechargeMenuItem(
				R.drawable.ic_icon_continue_activity, "优惠活动",
				ActionRegistry.promotionActivity));
		quickItems.add(new RechargeMenuItem(R.drawable.ic_main_freebuy, "0元购机",
				ActionRegistry.freeDevice));
		quickItems.add(new RechargeMenuItem(
				R.drawable.ic_icon_continue_feecheck, "话费查询",
				TelFareQuaryActivity.class));
	}
}
