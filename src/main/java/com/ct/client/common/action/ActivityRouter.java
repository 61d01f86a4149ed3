/*
 * Maps a route code string to a destination and opens it. A static table, filled once by the first
 * router built, pairs each code with either a Class or an object from ActionRegistry. The
 * constructor looks up its code right away and keeps the result. navigate then takes one of three
 * paths: it starts an Activity for an Activity class, calls launch on a LaunchAction, or shows a
 * toast for classes under "F" codes or classes that do not extend Activity. An unknown or null
 * code leaves the target null, so hasTarget returns false and navigate does nothing.
 */
package com.ct.client.common.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ct.client.addressbook.AddressBookMainActivity;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.birthremind.BirthSendWishActivity;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.common.webview.PhoneSearchActivity;
import com.ct.client.map.BroadbandQueryActivity;
import com.ct.client.more.call.CallRemindActivity;
import com.ct.client.more.call.CallSetupActivity;
import com.ct.client.more.feedback.NewFeedBackActivity;
import com.ct.client.more.packagechange.PackageChangeActivity;
import com.ct.client.myinfo.MyInfoActivity;
import com.ct.client.myinfo.MyMessageActivity;
import com.ct.client.myinfo.conpon.ConponActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.ct.client.myinfo.points.ctpoints.PointsQueryActivity;
import com.ct.client.myinfo.points.ctpoints.PointsRecordActivity;
import com.ct.client.myinfo.points.ctpoints.RedeemMainActivity;
import com.ct.client.myinfo.points.happybeans.activity.ShareMapActivity;
import com.ct.client.packagebuy.personal.ChangeHistoryListActivity;
import com.ct.client.recharge.ltepackage.BuyLtePackageActivity;
import com.ct.client.recommend.GetRecomAwardsActivity;
import com.ct.client.recommend.RecomAwardsRuleActivity;
import com.ct.client.selfservice.HadPkgQueryActivity;
import com.ct.client.selfservice.HistoryBillQueryActivity;
import com.ct.client.selfservice.PaymentInfoQueryActivity;
import com.ct.client.selfservice.PkgUsingQuaryActivity;
import com.ct.client.selfservice.TelFareQuaryActivity;
import com.ct.client.selfservice.flowservice.FlowServiceActivity;
import com.ct.client.selfservice.flowservice.FlowShopActivity;
import com.ct.client.selfservice.productoffer.ProductOfferAddActivity;
import com.ct.client.selfservice.productoffer.ProductOfferQueryActivity;
import com.ct.client.selfservice.support.LocationActivity;
import com.ct.client.selfservice2.BroadbandBalanceActivity;
import com.ct.client.selfservice2.FlowNotCleanedActivity;
import com.ct.client.selfservice2.JfyBillInfoActivity;
import com.ct.client.selfservice2.JfyHisBillAreaChartActivity;
import com.ct.client.selfservice2.JfySmsInfoActivity;
import com.ct.client.selfservice2.JfyVoiceInfoActivity;
import com.ct.client.selfservice2.MyBusinessActivity;
import com.ct.client.selfservice2.PayRecordActivity;
import com.ct.client.supercall.CallLogActivity;
import com.ct.client.supercall.MyVirtualNoActivity;
import com.ct.client.supercall.VirtualNoCallInActivity;
import com.ct.client.supercall.VirtualNoCallTimeNewActivity;
import com.ct.client.supercall.VirtualNoHelpActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityRouter {
	/**
	 * Static, so one table serves every router in the process. It stays null until the first
	 * constructor runs initRoutes and is never rebuilt or cleared after that.
	 */
	private static List<RouteEntry> routes;
	/**
	 * Used to build and start the Intent, passed to launch, and used to show the toast.
	 */
	private Context context;
	/**
	 * Kept after the lookup because navigate checks whether it starts with "F".
	 */
	private String routeCode;
	/**
	 * Result of findTarget: a Class, an ActionRegistry object, or null when no entry matches.
	 */
	private Object target;

	/**
	 * Fills the table only while it is still null, so later routers skip this work. Codes are
	 * compared as exact strings, so "100001" and "1000010" are different keys even though they
	 * share digits, and a code with a leading zero or a space matches nothing.
	 */
	private void initRoutes() {
		if (routes == null) {
			routes = new ArrayList<RouteEntry>();
			routes.add(new RouteEntry("10001", PkgUsingQuaryActivity.class));
			routes.add(new RouteEntry("10002", TelFareQuaryActivity.class));
			routes.add(new RouteEntry("10003", HistoryBillQueryActivity.class));
			routes.add(new RouteEntry("10004", PaymentInfoQueryActivity.class));
			routes.add(new RouteEntry("10005", PointsQueryActivity.class));
			routes.add(new RouteEntry("10006", HadPkgQueryActivity.class));
			routes.add(new RouteEntry("10007", ProductOfferQueryActivity.class));
			// Targets that are not classes come from ActionRegistry, and navigate runs them only
			// when they are LaunchAction instances. One object can serve several codes:
			// rechargeMain is stored here and again under "30001".
			routes.add(new RouteEntry("10009", ActionRegistry.rechargeMain));
			routes.add(new RouteEntry("10010", ChangeHistoryListActivity.class));
			routes.add(new RouteEntry("10011", ActionRegistry.localAction));
			routes.add(new RouteEntry("20004", MyOrderListActivity.class));
			routes.add(new RouteEntry("20005", ActionRegistry.allOrders));
			routes.add(new RouteEntry("20006", ActionRegistry.pendingPaymentOrders));
			routes.add(new RouteEntry("20007", ActionRegistry.pendingReceiptOrders));
			routes.add(new RouteEntry("30001", ActionRegistry.rechargeMain));
			routes.add(new RouteEntry("30003", ActionRegistry.rechargeAlt));
			routes.add(new RouteEntry("30006", ActionRegistry.serverNetKefu));
			routes.add(new RouteEntry("30008", ActionRegistry.rechargeThird));
			routes.add(new RouteEntry("30013", NewFeedBackActivity.class));
			routes.add(new RouteEntry("30014", PointsQueryActivity.class));
			routes.add(new RouteEntry("30015", RedeemMainActivity.class));
			routes.add(new RouteEntry("30017", FlowServiceActivity.class));
			routes.add(new RouteEntry("30019", ActionRegistry.userFlowHistory));
			routes.add(new RouteEntry("30020", FlowShopActivity.class));
			
			
			
			routes.add(new RouteEntry("50001", AddressBookMainActivity.class));
			routes.add(new RouteEntry("50002", BirthRemindActivity.class));
			routes.add(new RouteEntry("50003", BirthSendWishActivity.class));
			routes.add(new RouteEntry("60001", RecomAwardsRuleActivity.class));
			routes.add(new RouteEntry("60002", GetRecomAwardsActivity.class));
			
			routes.add(new RouteEntry("70001",ActionRegistry.fourGNumber));
			// authTypeTwo is also stored under "80019", so both codes resolve to the same object.
			routes.add(new RouteEntry("70002",ActionRegistry.authTypeTwo));
			
			// These targets are fragment classes stored under numeric codes. navigate refuses
			// them because they are not Activity classes.
			routes.add(new RouteEntry("80001", com.ct.client.selfservice2.CatalogFragment.class));
			routes.add(new RouteEntry("80002", com.ct.client.selfservice2.PhoneQueryFragment.class));
			routes.add(new RouteEntry("80003", com.ct.client.selfservice2.AccountInfoFragment.class));
			routes.add(new RouteEntry("80010", JfyBillInfoActivity.class));
			routes.add(new RouteEntry("80011", JfyHisBillAreaChartActivity.class));
			routes.add(new RouteEntry("80012", PayRecordActivity.class));
			routes.add(new RouteEntry("80013", FlowNotCleanedActivity.class)); 
			routes.add(new RouteEntry("80014", JfyVoiceInfoActivity.class));
			routes.add(new RouteEntry("80015", JfySmsInfoActivity.class));
			routes.add(new RouteEntry("80016", MyBusinessActivity.class));
			routes.add(new RouteEntry("80017",ActionRegistry.authTypeZero));
			routes.add(new RouteEntry("80018",ActionRegistry.authTypeOne));
			routes.add(new RouteEntry("80019",ActionRegistry.authTypeTwo));
			routes.add(new RouteEntry("80020", PointsRecordActivity.class));
			routes.add(new RouteEntry("80021",ActionRegistry.allOrders));
			routes.add(new RouteEntry("80022",ActionRegistry.pendingPaymentOrders));
			routes.add(new RouteEntry("80023",ActionRegistry.pendingReceiptOrders));
			routes.add(new RouteEntry("80024",ActionRegistry.completedOrders));
			
			routes.add(new RouteEntry("80025",QuickOrderActivity.class));
			routes.add(new RouteEntry("80026",ProductOfferAddActivity.class));
			routes.add(new RouteEntry("80027",BroadbandQueryActivity.class));
			routes.add(new RouteEntry("80028",BroadbandBalanceActivity.class));
			
			//超级语音
			routes.add(new RouteEntry("90001", ActionRegistry.virtualNumber));
			routes.add(new RouteEntry("90002", CallLogActivity.class));
			routes.add(new RouteEntry("90003", MyVirtualNoActivity.class));
			routes.add(new RouteEntry("90004", VirtualNoCallTimeNewActivity.class));
			routes.add(new RouteEntry("90005",VirtualNoHelpActivity.class));
			routes.add(new RouteEntry("90006",ActionRegistry.virtualNoEntry));
			routes.add(new RouteEntry("90007",VirtualNoCallInActivity.class));
			
			routes.add(new RouteEntry("100001", ActionRegistry.buyPrepaidCard));
			routes.add(new RouteEntry("100002", ActionRegistry.buyPrepaidCardType));
			routes.add(new RouteEntry("100003", ActionRegistry.mallOrder));
			routes.add(new RouteEntry("100004", ActionRegistry.rechargeOrder));
			routes.add(new RouteEntry("100005", ActionRegistry.businessOrder));
			routes.add(new RouteEntry("100006", MyMessageActivity.class));
			// Several codes map to ActionRegistry.notSupported, so all of them resolve to that one
			// object and hasTarget returns true for each of them.
			routes.add(new RouteEntry("100007",ActionRegistry.notSupported));
			routes.add(new RouteEntry("100008",ActionRegistry.notSupported));
			routes.add(new RouteEntry("100009",BuyLtePackageActivity.class));
			
			// findTarget treats these seven-character codes purely as strings, so their length
			// means nothing to it.
			routes.add(new RouteEntry("1000010",PackageChangeActivity.class));
			routes.add(new RouteEntry("1000011",ActionRegistry.broadbandZone));
			
			routes.add(new RouteEntry("1000012",MyInfoActivity.class));
			routes.add(new RouteEntry("1000013",CallSetupActivity.class));
			routes.add(new RouteEntry("1000015",ActionRegistry.forumF00001));
			routes.add(new RouteEntry("1000016",ActionRegistry.notSupported));
			routes.add(new RouteEntry("1000017",ActionRegistry.notSupported));
			routes.add(new RouteEntry("1000018",ActionRegistry.notSupported));
			routes.add(new RouteEntry("1000019",ActionRegistry.notSupported));
			routes.add(new RouteEntry("1000020",PhoneSearchActivity.class));
			routes.add(new RouteEntry("1000021",ActionRegistry.notSupported));
			routes.add(new RouteEntry("1000022",ActionRegistry.notSupported));
			routes.add(new RouteEntry("1000023",ActionRegistry.notSupported));
			routes.add(new RouteEntry("1000024",ShareMapActivity.class));
			
			// navigate always rejects these "F" codes by their prefix and shows a toast instead,
			// but getTarget still returns the stored class.
			routes.add(new RouteEntry("F00001",com.ct.client.promotion.PromotionGalleryFragment.class));
			
			routes.add(new RouteEntry("F00002",com.ct.client.promotion.phone.PhoneShopFragment.class));
			routes.add(new RouteEntry("F00003",com.ct.client.promotion.phonenum.PhoneNumFragment.class));
			routes.add(new RouteEntry("F00004",com.ct.client.promotion.pkg.ComboProductFragment.class));
			
			routes.add(new RouteEntry("F00005",com.ct.client.recharge.ltepackage.LtePackageFragment.class));
			routes.add(new RouteEntry("F00006",com.ct.client.recharge.ltepackage.BuyLtePackageFragment.class));
			
			routes.add(new RouteEntry("F00007",com.ct.client.promotion.phone.SalesPhoneFragment.class));
			
			routes.add(new RouteEntry("1000025",ActionRegistry.signIn));
			
			routes.add(new RouteEntry("1000026",ConponActivity.class));
			
			routes.add(new RouteEntry("1000027",LocationActivity.class));
			
			routes.add(new RouteEntry("1000028",ActionRegistry.signInPage));
			routes.add(new RouteEntry("1000029",ActionRegistry.signInHistory));
			routes.add(new RouteEntry("1000030",ActionRegistry.typeTwo));
			routes.add(new RouteEntry("1000031",ActionRegistry.typeThree));
			routes.add(new RouteEntry("1000032",ActionRegistry.typeFour));
			routes.add(new RouteEntry("1000033",ActionRegistry.typeFive));
			routes.add(new RouteEntry("1000034",ActionRegistry.typeSix));
			routes.add(new RouteEntry("1000035",ActionRegistry.tariffIndexLink));
			
			routes.add(new RouteEntry("1000036",CallRemindActivity.class));
			routes.add(new RouteEntry("1000037",ActionRegistry.notSupported));
		}
	}
	
	/**
	 * initRoutes must run before findTarget, because findTarget iterates routes and would throw
	 * NullPointerException on the null list in the first router. The lookup runs once here; the
	 * code has no setter, so the target never changes afterwards.
	 */
	public ActivityRouter(Context ctx, String routeCode) {
		this.context = ctx;
		initRoutes();
		this.routeCode = routeCode;
		target = findTarget(this.routeCode);
	}

	/**
	 * True for any match, including notSupported entries and "F" classes that navigate will
	 * refuse.
	 */
	public boolean hasTarget() {
		if (target != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Does nothing when target is null. Example: "F00003" maps to a class and startsWith("F") is
	 * true, so the toast shows the code and the method returns without checking isAssignableFrom.
	 * A target that is neither a Class nor a LaunchAction is ignored without any feedback.
	 */
	@SuppressWarnings("unchecked")
	public void navigate() {
		if (target != null) {
			// routeCode cannot be null here, because findTarget returns null for a null code, so
			// the startsWith check below always runs on a real string.
			if (target instanceof Class) {
				// "F" codes map to fragment classes, which cannot be started as activities
				if (routeCode.startsWith("F") || !Activity.class.isAssignableFrom((Class<?>) target)) {
					ToastUtil.show(context, "未知跳转类型:" + routeCode);
					return;
				}
				// The cast is unchecked. Only Activity classes outside the "F" codes reach this
				// point.
				Intent it = new Intent(context, (Class<? extends Activity>) target);
				// startActivity throws ActivityNotFoundException if the class is not declared in
				// the manifest, and nothing here catches it.
				context.startActivity(it);
			} else if (target instanceof LaunchAction) {
				((LaunchAction) target).launch(context);
			}
		}
	}

	/**
	 * Returns the lookup result as it is, or null when the code matched nothing.
	 */
	public Object getTarget() {
		return target;
	}

	// the last entry with a matching code wins
	private Object findTarget(String code) {
		// r keeps its value when an entry does not match, so after the full scan it holds the last
		// match, or null if there was none.
		Object r = null;
		// The loop never stops early, so each lookup walks the whole table.
		for (RouteEntry e : routes) {
			// A null code makes the condition false for every entry, so r stays null.
			r = code != null && code.equals(e.code) ? e.target : r;
		}
		return r;
	}
	
	/**
	 * Static nested class, so instances hold no reference to an ActivityRouter.
	 */
	static class RouteEntry {
		RouteEntry(String code, Object target) {
			this.code = code;
			this.target = target;
		}
		/**
		 * Read directly by findTarget. The lookup calls equals on the searched code, so an entry
		 * with a null code never matches.
		 */
		String code;
		/**
		 * Typed as Object so one list can hold both Class targets and ActionRegistry objects.
		 */
		Object target;
	}
}
