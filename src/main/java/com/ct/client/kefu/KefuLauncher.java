/*
 * Turns a KefuJumpParameters request into the launch of a plugin page. The constructor looks up
 * the parameters' class id in a static route table and keeps the matching activity class name as
 * destination. dispatch then picks a path from the jump mode: a direct start through
 * KefuServiceManager, a detour through SwitchUserActivity when login is needed and the user is not
 * logged in, or a detour through KFAuthActivity for LOGINANDRNDCODE. Both detours hand on
 * destination and the JSON stored by setJumpParams, so setJumpParams has to be called before
 * dispatch for those paths to carry any parameters.
 */
package com.ct.client.kefu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentarel.client.KFAuthActivity;
import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.kefu.activity.KefuJumpParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KefuLauncher {
	private Context context;
	private String jumpParams;
	/**
	 * Shared by every instance. The first initRoutes call fills it, and after that it is only
	 * read.
	 */
	private static List<RouteEntry> routes;
	KefuJumpParameters params;
	/**
	 * Class id taken from params. It stays null when params is null.
	 */
	String pageId = null;
	/**
	 * Activity class name matched from pageId. It is null when no route matches, and
	 * hasDestination reports exactly this.
	 */
	String destination = null;// 重定向到使用目标页面
	/**
	 * Pairs a route id with the fully qualified activity class name that the plugin is asked to
	 * open.
	 */
	class RouteEntry {
		String routeId;
		String className;
		
		RouteEntry(String rid, String cn) {
			routeId = rid;
			className = cn;
		}
	}
	/**
	 * The early return keeps the table built only once per process. Several ids share a class:
	 * 1003, 1010, 1011 and 1043 all open CommonWebViewLoadActivity, and 1040 and 1045 both open
	 * NowPageFee14ProvinceActivity.
	 */
	private void initRoutes() {
		if (routes != null) return;
		routes = new ArrayList<RouteEntry>();
		routes.add(new RouteEntry("1001", "com.obdato.kefu.activity.InterRoamMainActivity"));
		routes.add(new RouteEntry("1002", "com.obdato.kefu.activity.ServerNetActivity"));
		routes.add(new RouteEntry("1003", "com.obdato.kefu.activity.CommonWebViewLoadActivity"));
		routes.add(new RouteEntry("1004", "com.obdato.kefu.inland_roaming.InlandRoamingCityDetailActivity"));
		routes.add(new RouteEntry("1005", "com.obdato.kefu.activity.IntegralClubActivity"));
		routes.add(new RouteEntry("1006", "com.obdato.kefu.activity.BroadbandObstacleActivity"));
		routes.add(new RouteEntry("1007", "com.obdato.kefu.activity.NoticesMainActivity"));
		routes.add(new RouteEntry("1008", "com.obdato.kefu.activity.EWMActivity"));
		routes.add(new RouteEntry("1009", "com.obdato.kefu.activity.Tweet4GActivity"));
		routes.add(new RouteEntry("1010", "com.obdato.kefu.activity.CommonWebViewLoadActivity"));
		routes.add(new RouteEntry("1011", "com.obdato.kefu.activity.CommonWebViewLoadActivity"));
		routes.add(new RouteEntry("1012", "com.obdato.kefu.activity.ChannelsActivity"));
		routes.add(new RouteEntry("1013", "com.obdato.kefu.activity.SetActivity"));
		routes.add(new RouteEntry("1014", "com.obdato.kefu.activity.NowPageFee"));
		routes.add(new RouteEntry("1015", "com.obdato.kefu.activity.FeeNotesActivity"));
		routes.add(new RouteEntry("1016", "com.obdato.kefu.activity.NowPageFlow"));
		routes.add(new RouteEntry("1017", "com.obdato.kefu.activity.NowPagePoint"));
		routes.add(new RouteEntry("1018", "com.obdato.kefu.activity.UserPointNewlyActivity"));
		routes.add(new RouteEntry("1019", "com.obdato.kefu.activity.ActivityAreaActivity"));
		routes.add(new RouteEntry("1020", "com.obdato.kefu.activity.PlayPhoneActivity"));
		routes.add(new RouteEntry("1021", "com.obdato.kefu.activity.InviteCodeActivity"));
		routes.add(new RouteEntry("1022", "com.obdato.kefu.activity.HotlineMainActivity"));
		routes.add(new RouteEntry("1023", "com.obdato.kefu.activity.NowPageSms14Activity"));
		routes.add(new RouteEntry("1024", "com.obdato.kefu.activity.NowPageFlow14Activity"));
		routes.add(new RouteEntry("1025", "com.obdato.kefu.activity.NowPageCall14Activity"));
		routes.add(new RouteEntry("1026", "com.obdato.kefu.activity.BroadbandBalanceActivity"));
		routes.add(new RouteEntry("1027", "com.obdato.kefu.activity.BookedBusinessActivity"));
		routes.add(new RouteEntry("1028", "com.obdato.kefu.activity.AddedServiceActivity"));
		routes.add(new RouteEntry("1029", "com.obdato.kefu.activity.UserFlowDetailActivity"));
		routes.add(new RouteEntry("1030", "com.obdato.kefu.activity.PackageFlowDetailInfo_14Activity"));
		routes.add(new RouteEntry("1031", "com.obdato.kefu.activity.UserFeeHistoryActivity"));
		routes.add(new RouteEntry("1032", "com.obdato.kefu.activity.UserPointNotesActivity"));
		routes.add(new RouteEntry("1033", "com.obdato.kefu.activity.UserPointAddUpActivity"));
		routes.add(new RouteEntry("1034", "com.obdato.kefu.activity.UserListQueryActivity"));
		routes.add(new RouteEntry("1035", "com.obdato.kefu.activity.NowPageCallActivity"));
		routes.add(new RouteEntry("1036", "com.obdato.kefu.activity.NowPageSmsActivity"));
		routes.add(new RouteEntry("1037", "com.obdato.kefu.activity.UserFeeDetailActivity"));
		routes.add(new RouteEntry("1038", "com.obdato.kefu.activity.PackageDetailInfo_14Activity"));
		routes.add(new RouteEntry("1039", "com.obdato.kefu.activity.UserFlowHistoryActivity"));
		routes.add(new RouteEntry("1040", "com.obdato.kefu.activity.NowPageFee14ProvinceActivity"));
		routes.add(new RouteEntry("1041", "com.obdato.kefu.activity.ActivityWebContentActivity"));
		routes.add(new RouteEntry("1042", "com.obdato.kefu.activity.UserBillDetailActivity"));
		routes.add(new RouteEntry("1043", "com.obdato.kefu.activity.CommonWebViewLoadActivity"));
		routes.add(new RouteEntry("1044", "com.obdato.kefu.activity.MobilePhoneBelongToQueryActivity"));
		routes.add(new RouteEntry("1045", "com.obdato.kefu.activity.NowPageFee14ProvinceActivity"));
	}

	public KefuLauncher(Context cxt, KefuJumpParameters params) {
		this.context = cxt;
		this.params =  params;
		// initRoutes must run before resolveDestination, because the lookup iterates routes. For
		// example, class id "1007" resolves to NoticesMainActivity.
		initRoutes();
		pageId = this.params == null ? null : this.params.getClassId();
		this.destination = this.resolveDestination(pageId);
	}
	
	/**
	 * dispatch does not check this itself, so callers use it first to avoid sending a null
	 * destination to the plugin manager.
	 */
	public boolean hasDestination() {
		return this.destination != null;
	}
	/**
	 * 分发请求到各个对应的页面
	 */
	public void dispatch() {
		// With no parameters there is no jump mode to switch on, so the call only logs and
		// returns.
		if (params == null) {
			Logger.e("KeFu mParamas is NULL");
			return;
		}
		
		// The direct plugin path uses this serialized form of params. The login and auth detours
		// instead use the string returned by getJumpParamsJson.
		String jsonparams = params.toString();
		switch (params.getJumpMode()) {
		case LOGIN:
			jumpWithLogin(jsonparams);
			break;
		case LOGINANDRNDCODE:
			jumpWithAuth(jsonparams);
			break;
		// Every other jump mode opens the plugin page at once, with no login check.
		default:
			launchPlugin(jsonparams);
			break;
		}
	}
	
	/**
	 * 启动插件界面
	 * @param jsonparams
	 */
	private void launchPlugin(String jsonparams) {
		KefuServiceManager.getInstance().startPluginPage(this.context, destination, jsonparams);
	}
	
	/**
	 * 需要登录的跳转
	 * @param jsonparams
	 */
	private void jumpWithLogin(String jsonparams) {
		// A logged-in user goes straight to the plugin. Otherwise SwitchUserActivity receives the
		// target page, the jump JSON and fromLocal=true, so the jump can continue after switching
		// user.
		if (MyApplication.commManager.isLoggedIn()) {
			launchPlugin(jsonparams);
		} else {
			Intent ints = new Intent(context, SwitchUserActivity.class);
			Bundle bd = new Bundle();
			bd.putString("destinationpage", destination);
			// This is null when jumpParams was never set or is not valid JSON.
			bd.putString("JUMPPARAMETER", this.getJumpParamsJson());
			bd.putBoolean("fromLocal", true);
			ints.putExtras(bd);
			context.startActivity(ints);
		}
		
	}
	
	/**
	 * 需要登录并输入短信验证码的跳转
	 * @param jsonparams
	 */
	private void jumpWithAuth(String jsonparams) {
		// Unlike jumpWithLogin, this path never checks the login state: LOGINANDRNDCODE always
		// passes through KFAuthActivity first.
		Intent ints = new Intent(context, KFAuthActivity.class);
		Bundle bd = new Bundle();
		bd.putString("destinationpage", destination);
		bd.putBoolean("fromLocal", true);
		bd.putString("JUMPPARAMETER", this.getJumpParamsJson());
		ints.putExtras(bd);
		context.startActivity(ints);
	}
	
	/**
	 * Linear scan that returns the first route whose id equals pageId. A null or empty pageId
	 * returns null without scanning, and so does an unknown id. For example, "1045" returns
	 * NowPageFee14ProvinceActivity.
	 */
	public String resolveDestination(String pageId) {
		// 根据具体协议对应找到跳转目标
		// 如果没有对应的就设置为空
		if (!TextUtils.isEmpty(pageId)) {
			for (RouteEntry enty : routes) {
				if (pageId.equals(enty.routeId)) {
					return enty.className;
				}
			}
		}
		return null;
	}
	public void setJumpParams(String jumpParams) {
		this.jumpParams = jumpParams;
	}
	/**
	 * Parses jumpParams and writes it back as a compact JSON string. If parsing throws, the stack
	 * trace is printed and null is returned.
	 */
	public String getJumpParamsJson(){
    	JSONObject jsonO = null;
		try {
			jsonO = new JSONObject(this.jumpParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return jsonO == null ? null : jsonO.toString();
    }
}
