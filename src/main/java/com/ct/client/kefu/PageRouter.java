/*
 * Maps a page id from a jump request to a fully qualified activity class name and opens that page.
 * The constructor fills a static route table once per process, reads the class id from the request
 * and resolves targetPage, so hasTarget can be checked before navigate. navigate picks a launch
 * path by the request's jump mode: a direct launch through the plugin service, a login-gated
 * launch that otherwise opens the user-switch screen, or the auth screen. The two indirect paths
 * carry the target class and the JSON given to setJsonParams, so setJsonParams must be called
 * before navigate for that data to reach them.
 */
package com.ct.client.kefu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ct.client.KFAuthActivity;
import com.ct.client.SwitchUserActivity;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.kefu.activity.KefuJumpParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服跳转页面路由
 */

public class PageRouter {
	
	/**
	 * Shared by every instance and built lazily in initRoutes. Each id appears once, but 1003,
	 * 1010, 1011 and 1043 all map to the same web view activity, so the mapping cannot be
	 * reversed.
	 */
	private static List<RouteEntry> routes;
	private Context context;
	private KefuJumpParameters request;
	private String targetPage;
	private String pageId;
	/**
	 * Parsed only in buildJumpParameter, so it reaches the login and auth paths but not the direct
	 * launch, which sends request.toString() instead.
	 */
	private String jsonParams; // 跳转参数 JSON
	
	//路由条目
	class RouteEntry{
		
		String routeId;
		String activityName;
		RouteEntry(String id,String actName){
			this.routeId = id;
			this.activityName = actName;	
		}
		
	}
	
	//初始化路由表
	private void initRoutes(){
		// The table is built only while routes is still null, so every later instance reuses the
		// same list.
		if (routes == null) {
			routes = new ArrayList<PageRouter.RouteEntry>();
			routes.add(new RouteEntry("1001", "com.lanvadex.kefu.activity.InterRoamMainActivity"));// 国际漫游
			routes.add(new RouteEntry("1002","com.lanvadex.kefu.activity.ServerNetActivity")); // 服务网点
			routes.add(new RouteEntry("1003","com.lanvadex.kefu.activity.CommonWebViewLoadActivity"));//搜闻
			routes.add(new RouteEntry("1004", "com.lanvadex.kefu.inland_roaming.InlandRoamingCityDetailActivity"));
			routes.add(new RouteEntry("1005","com.lanvadex.kefu.activity.IntegralClubActivity")); // 积分乐园
			routes.add(new RouteEntry("1006","com.lanvadex.kefu.activity.BroadbandObstacleActivity")); // 宽带故障报修
			routes.add(new RouteEntry("1007","com.lanvadex.kefu.activity.NoticesMainActivity")); // 用户须知
			routes.add(new RouteEntry("1008","com.lanvadex.kefu.activity.EWMActivity")); // 二维码
			routes.add(new RouteEntry("1009","com.lanvadex.kefu.activity.Tweet4GActivity")); // 推文，资讯
			routes.add(new RouteEntry("1010", "com.lanvadex.kefu.activity.CommonWebViewLoadActivity"));//问卷调查
			routes.add(new RouteEntry("1011","com.lanvadex.kefu.activity.CommonWebViewLoadActivity")); // 尊享
			routes.add(new RouteEntry("1012","com.lanvadex.kefu.activity.ChannelsActivity")); // 频道
			routes.add(new RouteEntry("1013","com.lanvadex.kefu.activity.SetActivity")); // 设置
			routes.add(new RouteEntry("1014","com.lanvadex.kefu.activity.NowPageFee")); // 当前账单
			routes.add(new RouteEntry("1015","com.lanvadex.kefu.activity.FeeNotesActivity")); // 账单明细
			routes.add(new RouteEntry("1016","com.lanvadex.kefu.activity.NowPageFlow")); // 当前流量
			routes.add(new RouteEntry("1017","com.lanvadex.kefu.activity.NowPagePoint")); // 当前积分
			routes.add(new RouteEntry("1018","com.lanvadex.kefu.activity.UserPointNewlyActivity")); // 新增积分
			routes.add(new RouteEntry("1019","com.lanvadex.kefu.activity.ActivityAreaActivity")); // 特惠活动专区
			routes.add(new RouteEntry("1020","com.lanvadex.kefu.activity.PlayPhoneActivity")); // 玩转手机
			routes.add(new RouteEntry("1021","com.lanvadex.kefu.activity.InviteCodeActivity")); // 推荐码
			routes.add(new RouteEntry("1022","com.lanvadex.kefu.activity.HotlineMainActivity"));
			routes.add(new RouteEntry("1023","com.lanvadex.kefu.activity.NowPageSms14Activity")); // 短信
			routes.add(new RouteEntry("1024","com.lanvadex.kefu.activity.NowPageFlow14Activity")); // 流量
			routes.add(new RouteEntry("1025","com.lanvadex.kefu.activity.NowPageCall14Activity")); // 语音
			routes.add(new RouteEntry("1026","com.lanvadex.kefu.activity.BroadbandBalanceActivity")); // 宽带账户余额
			routes.add(new RouteEntry("1027","com.lanvadex.kefu.activity.BookedBusinessActivity")); // 已订业务
			routes.add(new RouteEntry("1028","com.lanvadex.kefu.activity.AddedServiceActivity")); // 增值服务
			routes.add(new RouteEntry("1029","com.lanvadex.kefu.activity.UserFlowDetailActivity")); // 流量详情
			routes.add(new RouteEntry("1030","com.lanvadex.kefu.activity.PackageFlowDetailInfo_14Activity")); // 流量包详情
			routes.add(new RouteEntry("1031","com.lanvadex.kefu.activity.UserFeeHistoryActivity")); // 历史消费
			routes.add(new RouteEntry("1032","com.lanvadex.kefu.activity.UserPointNotesActivity")); // 积分详情
			routes.add(new RouteEntry("1033", "com.lanvadex.kefu.activity.UserPointAddUpActivity")); // 积分累计
			routes.add(new RouteEntry("1034","com.lanvadex.kefu.activity.UserListQueryActivity")); // 详单查询
			routes.add(new RouteEntry("1035","com.lanvadex.kefu.activity.NowPageCallActivity")); // 通话详单
			routes.add(new RouteEntry("1036", "com.lanvadex.kefu.activity.NowPageSmsActivity")); // 短信详单
			routes.add(new RouteEntry("1037","com.lanvadex.kefu.activity.UserFeeDetailActivity")); // 费用详情
			routes.add(new RouteEntry("1038","com.lanvadex.kefu.activity.PackageDetailInfo_14Activity")); // 套餐详情
			routes.add(new RouteEntry("1039","com.lanvadex.kefu.activity.UserFlowHistoryActivity")); // 流量历史
			routes.add(new RouteEntry("1040","com.lanvadex.kefu.activity.NowPageFee14ProvinceActivity"));
			routes.add(new RouteEntry("1041","com.lanvadex.kefu.activity.ActivityWebContentActivity"));
			routes.add(new RouteEntry("1042","com.lanvadex.kefu.activity.UserBillDetailActivity")); // 账单详情
			routes.add(new RouteEntry("1043","com.lanvadex.kefu.activity.CommonWebViewLoadActivity"));
		}
	}
	
	public PageRouter(Context context,KefuJumpParameters request){
		this.context = context;
		this.request = request;
		initRoutes();
		// A null request leaves pageId null, which findTargetClass turns into a null targetPage,
		// so hasTarget reports false instead of the constructor throwing.
		pageId = this.request ==null ? null : this.request.getClassId();
		targetPage = findTargetClass(pageId);
	}
	
	/**
	 * 是否有对应页面
	 */
	public boolean hasTarget(){
	
		// Example: class id 1014 is in the table, so this returns true; an id not in the table,
		// such as 1044, or an empty id returns false.
		return targetPage !=null;
	}
	
	/**
	 * 执行页面跳转
	 */
	public void navigate(){
		// Checked again here because the constructor accepts a null request, and getJumpMode would
		// otherwise throw.
		if(request == null){
			Logger.e("KeFu mParamas is NULL");
			return;
		}
		String js = request.toString();
		String string = jsonParams;
		Logger.e("ZHUOFQ","jsonParam:"+js);
		
		// LOGIN and LOGINANDRNDCODE get their own paths; every other mode takes the direct launch.
		switch(request.getJumpMode()){
		
		case LOGIN:
			launchWithLogin(js);
			break;
		case LOGINANDRNDCODE:
			launchWithAuth(js);
			break;
		default:
			launchPage(js);
			break;
		}
		
	}
	
	private void launchPage(String js){
		
		// Passes the class name resolved in the constructor and the request's toString output as
		// the page payload.
		KefuServiceManager.getInstance().startPluginPage(context, targetPage, js);
	}
	
	
	private void launchWithLogin(String jsonData){
		// When already logged in this path behaves like launchPage. Otherwise the user-switch
		// screen gets the target in destinationpage, the parsed JSON in JUMPPARAMETER and
		// fromLocal set to true.
		if(MyApplication.communicationManager.isLoggedIn()){
			launchPage(jsonData);
		}else{
			Intent t = new Intent(context,SwitchUserActivity.class);
			Bundle b = new Bundle();
			b.putString("destinationpage", targetPage);
			b.putString("JUMPPARAMETER", buildJumpParameter());
			b.putBoolean("fromLocal", true);
			t.putExtras(b);
			context.startActivity(t);
		}
	}
	
	
	
	private void launchWithAuth(String jsonData){
		// Unlike launchWithLogin, this always goes through the auth screen, even for a logged-in
		// user, with the same three extras.
		Intent t = new Intent(context,KFAuthActivity.class);
		Bundle b = new Bundle();
		b.putString("destinationpage", targetPage);
		b.putBoolean("fromLocal", true);
		b.putString("JUMPPARAMETER", buildJumpParameter());
		t.putExtras(b);
		context.startActivity(t);
	}
	
	//查询路由表，得到跳转页
	public String findTargetClass(String pageId){
		// Null or empty ids skip the scan. Otherwise this is a linear scan over the 43 entries
		// that returns the first match, or null when none match.
		if(!TextUtils.isEmpty(pageId)){
			Iterator<RouteEntry> iterator = routes.iterator();
			while (iterator.hasNext()) {
				RouteEntry entry = iterator.next();
				if (pageId.equals(entry.routeId)) {
					return entry.activityName;
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Leaves targetPage unchanged and only affects what buildJumpParameter returns.
	 */
	public void setJsonParams(String JsonData) {
		jsonParams = JsonData;
	}
	
	/**
	 * 将跳转参数解析为 JSON 后以字符串返回
	 * @return 跳转参数字符串，解析失败时为 null
	 */
	public String buildJumpParameter() {
		// Parsing and then re-serializing normalizes the text and rejects anything that is not a
		// JSON object. For example, '{ "a" : 1 }' comes back as '{"a":1}'. Input such as '[1]' or
		// malformed text prints the exception and yields null, and so does an unset value.
		JSONObject jsonObject = null;
		try {
			if (jsonParams != null) {
				jsonObject = new JSONObject(jsonParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject == null ? null : jsonObject.toString();
	}
	
}
