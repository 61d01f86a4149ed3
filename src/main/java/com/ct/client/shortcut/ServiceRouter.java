/*
 * Resolves a numeric shortcut code string to a target and launches it. A static route table,
 * shared by every instance and filled on first construction, pairs each code with either an
 * activity class or a ShortcutActions constant. The constructor looks the code up; callers can
 * test hasTarget or read getTarget before calling launch, which starts an explicit intent for a
 * class target and calls open for an action target. Unknown or null codes leave the target null,
 * which makes launch do nothing.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.addressbook.AddressBookMainActivity;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.birthremind.BirthSendWishActivity;
import com.ct.client.more.feedback.NewFeedBackActivity;
import com.ct.client.flowservice.FlowServiceActivity;
import com.ct.client.flowservice.FlowShopActivity;
import com.ct.client.map.BroadbandQueryActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.ct.client.personal.ChangeHistoryListActivity;
import com.ct.client.points.PointsQueryActivity;
import com.ct.client.points.PointsRecordActivity;
import com.ct.client.points.RedeemMainActivity;
import com.ct.client.productoffer.ProductOfferAddActivity;
import com.ct.client.productoffer.ProductOfferQueryActivity;
import com.ct.client.recommend.GetRecomAwardsActivity;
import com.ct.client.recommend.RecomAwardsRuleActivity;
import com.ct.client.selfservice.HadPkgQueryActivity;
import com.ct.client.selfservice.HistoryBillQueryActivity;
import com.ct.client.selfservice.PaymentInfoQueryActivity;
import com.ct.client.selfservice.PkgUsingQuaryActivity;
import com.ct.client.selfservice.TelFareQuaryActivity;
import com.ct.client.selfservice2.BroadbandBalanceActivity;
import com.ct.client.selfservice2.JfyBillInfoActivity;
import com.ct.client.selfservice2.JfyFlowInfoActivity;
import com.ct.client.selfservice2.JfyHisBillAreaChartActivity;
import com.ct.client.selfservice2.JfySmsInfoActivity;
import com.ct.client.selfservice2.JfyVoiceInfoActivity;
import com.ct.client.selfservice2.MyBusinessActivity;
import com.ct.client.selfservice2.PayRecordActivity;
import com.ct.client.selfservice2.QueryAccountInfoActivity;
import com.ct.client.selfservice2.QueryBoardbandActivity;
import com.ct.client.selfservice2.QueryCatelogPhoneActivity;
import com.ct.client.supercall.MyVirtualNoActivity;
import com.ct.client.supercall.SettingsItem;
import com.ct.client.supercall.VirtualNoCallInActivity;
import com.ct.client.supercall.VirtualNoCallTimeNewActivity;
import com.ct.client.supercall.VirtualNoHelpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps shortcut codes to a target, either an activity class to start or a ShortcutAction to open. The
 * target is looked up once, when the router is built.
 */
public class ServiceRouter {
	/**
	 * Caller's context, kept so launch can build intents and pass it on to action targets.
	 */
	private Context context;

	/**
	 * Code given at construction, compared to route codes by exact string equality, so "010001"
	 * would not match "10001".
	 */
	private String code;

	/**
	 * Either a Class or one of the ShortcutActions constants taken from the table, or null when
	 * nothing matched.
	 */
	private Object target;

	/**
	 * Route table shared by all instances; null until the first constructor call runs initRoutes,
	 * and never rebuilt afterwards.
	 */
	private static List<Route> routes;

	/**
	 * One code-to-target pair; the target stays untyped so a single list can hold both classes and
	 * action objects.
	 */
	static class Route {
		String code;
		Object target;

		Route(String code, Object target) {
			this.code = code;
			this.target = target;
		}
	}

	/**
	 * Fills the shared table once, in insertion order. Several codes share a target, for example
	 * "10009" and "30001" both use RECHARGE_MAIN, and "10005" and "30014" both start
	 * PointsQueryActivity, so changing one entry leaves its twin as it was.
	 */
	private void initRoutes() {
		// Already built by an earlier router, so the existing list is reused as is.
		if (routes != null)
			return;
		routes = new ArrayList<>();

		routes.add(new Route("10001", PkgUsingQuaryActivity.class));
		routes.add(new Route("10002", TelFareQuaryActivity.class));
		routes.add(new Route("10003", HistoryBillQueryActivity.class));
		routes.add(new Route("10004", PaymentInfoQueryActivity.class));
		routes.add(new Route("10005", PointsQueryActivity.class));
		routes.add(new Route("10006", HadPkgQueryActivity.class));
		routes.add(new Route("10007", ProductOfferQueryActivity.class));
		// A non-class target is launched only if it implements ShortcutAction. Anything else is
		// ignored by launch.
		routes.add(new Route("10009", ShortcutActions.RECHARGE_MAIN));
		routes.add(new Route("10010", ChangeHistoryListActivity.class));
		routes.add(new Route("10011", ShortcutActions.PRODUCT_OFFER_ADD));

		// Codes "20002" and "20003" both go to NOT_SUPPORT, while "20004" starts
		// MyOrderListActivity with no extras and "20005" to "20007" use the order actions.
		routes.add(new Route("20002", ShortcutActions.NOT_SUPPORT));
		routes.add(new Route("20003", ShortcutActions.NOT_SUPPORT));
		routes.add(new Route("20004", MyOrderListActivity.class));
		routes.add(new Route("20005", ShortcutActions.ALL_ORDERS));
		routes.add(new Route("20006", ShortcutActions.WAIT_PAID_ORDERS));
		routes.add(new Route("20007", ShortcutActions.WAIT_RECEIPT_ORDERS));

		routes.add(new Route("30001", ShortcutActions.RECHARGE_MAIN));
		routes.add(new Route("30003", ShortcutActions.RECHARGE_SECONDARY));
		// Code "40005" maps to this same SERVER_NET target.
		routes.add(new Route("30006", ShortcutActions.SERVER_NET));

		routes.add(new Route("30013", NewFeedBackActivity.class));
		routes.add(new Route("30014", PointsQueryActivity.class));
		routes.add(new Route("30015", RedeemMainActivity.class));
		routes.add(new Route("30017", FlowServiceActivity.class));
		routes.add(new Route("30019", ShortcutActions.FLOW_HISTORY));
		routes.add(new Route("30020", FlowShopActivity.class));

		routes.add(new Route("40001", ShortcutActions.PHONE_SHOP_BLANK_TYPE));
		routes.add(new Route("40002", ShortcutActions.PHONE_NUM_LOOK));
		routes.add(new Route("40003", ShortcutActions.PHONE_NUM_LIST));
		routes.add(new Route("40004", ShortcutActions.PHONE_SHOP_TYPE1));
		routes.add(new Route("40005", ShortcutActions.SERVER_NET));

		routes.add(new Route("50001", AddressBookMainActivity.class));
		routes.add(new Route("50002", BirthRemindActivity.class));
		routes.add(new Route("50003", BirthSendWishActivity.class));

		routes.add(new Route("60001", RecomAwardsRuleActivity.class));
		routes.add(new Route("60002", GetRecomAwardsActivity.class));
		routes.add(new Route("70001", ShortcutActions.PHONE_4G_NUM));
		// Same AUTH_TYPE2 target as code "80019" below.
		routes.add(new Route("70002", ShortcutActions.AUTH_TYPE2));

		routes.add(new Route("80001", QueryCatelogPhoneActivity.class));
		routes.add(new Route("80002", QueryBoardbandActivity.class));
		routes.add(new Route("80003", QueryAccountInfoActivity.class));
		routes.add(new Route("80010", JfyBillInfoActivity.class));
		routes.add(new Route("80011", JfyHisBillAreaChartActivity.class));
		routes.add(new Route("80012", PayRecordActivity.class));
		routes.add(new Route("80013", JfyFlowInfoActivity.class));
		routes.add(new Route("80014", JfyVoiceInfoActivity.class));
		routes.add(new Route("80015", JfySmsInfoActivity.class));
		routes.add(new Route("80016", MyBusinessActivity.class));
		routes.add(new Route("80017", ShortcutActions.AUTH_TYPE0));
		routes.add(new Route("80018", ShortcutActions.AUTH_TYPE1));
		routes.add(new Route("80019", ShortcutActions.AUTH_TYPE2));
		routes.add(new Route("80020", PointsRecordActivity.class));
		// Codes "80021" to "80023" repeat the targets of "20005" to "20007"; only "80024" adds the
		// completed-orders target.
		routes.add(new Route("80021", ShortcutActions.ALL_ORDERS));
		routes.add(new Route("80022", ShortcutActions.WAIT_PAID_ORDERS));
		routes.add(new Route("80023", ShortcutActions.WAIT_RECEIPT_ORDERS));
		routes.add(new Route("80024", ShortcutActions.COMPLETED_ORDERS));
		routes.add(new Route("80025", QuickOrderActivity.class));
		routes.add(new Route("80026", ProductOfferAddActivity.class));
		routes.add(new Route("80027", BroadbandQueryActivity.class));
		routes.add(new Route("80028", BroadbandBalanceActivity.class));

		//超级总机
		routes.add(new Route("90001", ShortcutActions.CALL_LOG));
		routes.add(new Route("90002", SettingsItem.class));
		routes.add(new Route("90003", MyVirtualNoActivity.class));
		routes.add(new Route("90004", VirtualNoCallTimeNewActivity.class));
		routes.add(new Route("90005", VirtualNoHelpActivity.class));
		routes.add(new Route("90006", ShortcutActions.SUPER_CALL_HELPER));
		routes.add(new Route("90007", VirtualNoCallInActivity.class));

		routes.add(new Route("100001", ShortcutActions.BUY_PREPAID_CARD));
		routes.add(new Route("100002", ShortcutActions.BUY_PREPAID_CARD_TYPE));
		routes.add(new Route("100003", ShortcutActions.MALL_ORDER));
		routes.add(new Route("100004", ShortcutActions.RECHARGE_ORDER));
		routes.add(new Route("100005", ShortcutActions.BUSINESS_ORDER));
	}

	/**
	 * Example: new ServiceRouter(ctx, "80017") stores ctx, ensures the table exists and resolves
	 * the target AUTH_TYPE0; a code absent from the table, such as "99999", resolves to null.
	 */
	public ServiceRouter(Context context, String code) {
		this.context = context;
		// Must run before findTarget, which iterates the static list and would throw a
		// NullPointerException on the first router if routes were still null.
		initRoutes();
		this.code = code;
		this.target = findTarget(this.code);
	}

	/**
	 * True when the constructor found a route; lets callers avoid a launch that would do nothing.
	 */
	public boolean hasTarget() {
		return this.target != null;
	}

	/**
	 * Dispatches on the target's runtime type; a null target does nothing, and the caller gets no
	 * signal either way.
	 */
	public void launch() {
		if (target != null) {
			if (target instanceof Class<?>) {
				// Raw Class cast; the intent carries no extras and no flags, only the component.
				Intent intent = new Intent(context, (Class) target);
				context.startActivity(intent);
			} else if (target instanceof ShortcutAction) {
				((ShortcutAction) target).open(context);
			}
		}
	}

	/**
	 * Exposes the resolved target, null when no route matched, so callers can inspect its type
	 * before launching.
	 */
	public Object getTarget() {
		return target;
	}

	/**
	 * Scans every route without stopping early, so if a code were listed twice the last entry
	 * would win; a null code matches nothing and yields null.
	 */
	private Object findTarget(String code) {
		Object rt = null;
		for (Route item : routes) {
			if (code != null && code.equals(item.code))
				rt = item.target;
		}
		return rt;
	}

}
