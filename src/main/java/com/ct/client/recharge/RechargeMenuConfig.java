/*
 * Builds fixed menu lists of MenuItem2 entries, each pairing a drawable, a title and either an
 * activity class or an ActionRegistry action. MenuItem2.launch acts on that target: a class is
 * started as an activity, an action is run, and in both cases the calling activity finishes. The
 * lists are filled once in the constructor and exposed as public fields, so every caller holding
 * this config shares the same list instances and any change to them.
 */
package com.ct.client.recharge;

import android.content.Context;

import com.zentarel.client.R;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.myinfo.points.ctpoints.PointsQueryActivity;
import com.ct.client.myinfo.points.ctpoints.PointsRecordActivity;
import com.ct.client.myinfo.points.ctpoints.RedeemMainActivity;
import com.ct.client.phonenum.ShakeOutLuckyNumber;
import com.ct.client.selfservice.PaymentInfoQueryActivity;
import com.ct.client.selfservice.TelFareQuaryActivity;
import com.ct.client.selfservice.productoffer.ProductOfferQueryActivity;

import java.util.ArrayList;
import java.util.List;

public class RechargeMenuConfig {
	private Context context;
	/**
	 * These Object lists match ChargeEntryAdapter's List<Object> constructor, which binds
	 * MenuItem2 and LinkShortcutItem entries; mainMenu alone is typed List<MenuItem2>.
	 */
	public List<Object> chargeMenu;
	public List<Object> businessMenu;
	public List<Object> pointsMenu;
	public List<MenuItem2> mainMenu;
	public List<Object> rechargeMenu;

	public RechargeMenuConfig(Context context){
		this.context = context;

		// The order of adds is the display order when a list backs an adapter, since getView reads
		// items by position.
		chargeMenu = new ArrayList<Object>();
		chargeMenu.add(new MenuItem2(R.drawable.ic_inquiry_fee, "充值记录查询", PaymentInfoQueryActivity.class));
		chargeMenu.add(new MenuItem2(R.drawable.ic_icon_continue_recharge, "继续充值", ActionRegistry.continueRecharge));
		chargeMenu.add(new MenuItem2(R.drawable.ic_icon_continue_activity, "优惠活动", ActionRegistry.promotionActivity));
		chargeMenu.add(new MenuItem2(R.drawable.ic_icon_continue_feecheck, "话费查询", TelFareQuaryActivity.class));

		// businessMenu reuses the charge icons and actions, but its first entry opens the product
		// offer query and its recharge action is labelled 快速充值.
		businessMenu = new ArrayList<Object>();
		businessMenu.add(new MenuItem2(R.drawable.ic_inquiry_fee, "增值业务查询", ProductOfferQueryActivity.class));
		businessMenu.add(new MenuItem2(R.drawable.ic_icon_continue_recharge, "快速充值", ActionRegistry.continueRecharge));
		businessMenu.add(new MenuItem2(R.drawable.ic_icon_continue_activity, "优惠活动", ActionRegistry.promotionActivity));
		businessMenu.add(new MenuItem2(R.drawable.ic_icon_continue_feecheck, "话费查询", TelFareQuaryActivity.class));

		mainMenu = new ArrayList<MenuItem2>();
		mainMenu.add(new MenuItem2(R.drawable.ic_main_zzywcx, "更多增值业务", ProductOfferQueryActivity.class));
		mainMenu.add(new MenuItem2(R.drawable.ic_main_jfcx, "积分换好礼", ActionRegistry.pointsGift));
		mainMenu.add(new MenuItem2(R.drawable.ic_main_sshf, "快速充话费", ActionRegistry.continueRecharge));
		mainMenu.add(new MenuItem2(R.drawable.ic_main_yylh, "换个靓号", ActionRegistry.changeLuckyNumber));
		mainMenu.add(new MenuItem2(R.drawable.ic_main_jfdh, "优惠活动", ActionRegistry.promotionActivity));

		// In pointsMenu the lucky-number entry starts ShakeOutLuckyNumber directly as an activity,
		// while mainMenu reaches lucky numbers through the changeLuckyNumber action.
		pointsMenu = new ArrayList<Object>();
		pointsMenu.add(new MenuItem2(R.drawable.ic_exchange_points_exchange, "继续兑换", RedeemMainActivity.class));
		pointsMenu.add(new MenuItem2(R.drawable.ic_exchange_points_record, "积分兑换记录", PointsRecordActivity.class));
		pointsMenu.add(new MenuItem2(R.drawable.ic_exchange_poitns_query, "积分查询", PointsQueryActivity.class));
		pointsMenu.add(new MenuItem2(R.drawable.ic_exchange_yhhd, "优惠活动", ActionRegistry.promotionActivity));
		pointsMenu.add(new MenuItem2(R.drawable.ic_exchange_yglh, "摇个靓号", ShakeOutLuckyNumber.class));

		rechargeMenu = new ArrayList<Object>();
		rechargeMenu.add(new MenuItem2(R.drawable.ic_inquiry_fee, "充值记录查询", PaymentInfoQueryActivity.class));
		rechargeMenu.add(new MenuItem2(R.drawable.ic_icon_continue_recharge, "继续充值", ActionRegistry.continueRecharge));
		rechargeMenu.add(new MenuItem2(R.drawable.ic_icon_continue_activity, "优惠活动", ActionRegistry.promotionActivity));
		rechargeMenu.add(new MenuItem2(R.drawable.ic_main_freebuy, "0元购机", ActionRegistry.freeDevice));
		rechargeMenu.add(new MenuItem2(R.drawable.ic_icon_continue_feecheck, "话费查询", TelFareQuaryActivity.class));
	}
}
