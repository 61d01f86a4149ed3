/*
 * Activity whose button handlers each launch one plugin page through KefuServiceManager, passing a
 * shared parameter set as a string. onCreate sets the layout, gets the HGPluginManager instance,
 * builds the parameters in initConfig and then gets the navigator. The navigator must be set
 * before any handler runs, because each handler calls it directly. Every handler takes the same
 * three steps: set subType, copy it into the shared parameters as the app id, and start its target
 * class. The three CommonWebViewLoadActivity handlers and the three UserListQueryActivity handlers
 * set non-empty codes; all the others set an empty string.
 */
package com.ct.client.kefu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.kefu.activity.JumpTarget;
import com.ct.client.kefu.activity.KefuParameters;
import com.hg.dynamicload.internal.HGPluginManager;

/**
 * 客服例子
 */
public class KFTestActivity extends Activity {
	/**
	 * Holds the activity itself so the handlers can pass it as the launch context.
	 */
	private Context context = this;
	HGPluginManager pluginManager;
	private KefuServiceManager navigator;
	/**
	 * One object shared by all handlers; each click changes its parameters in place, so the app id
	 * is whatever the last handler set.
	 */
	private JumpTarget config = new JumpTarget();
	/**
	 * Still null when initConfig runs, so the app id starts out null until a handler assigns it.
	 */
	private String subType;
	/**
	 * Holds the class name only between its assignment and the launch call in each handler.
	 */
	private String targetClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kefu);
		pluginManager = HGPluginManager.getInstance(this);
		initConfig();
		// Fetched last in onCreate; no handler checks it for null, so it must be set before the
		// first click.
		navigator = KefuServiceManager.getInstance();
	}

	private void initConfig() {

		config.className = "com.obdato.kefu.activity.NowPageFee";
		KefuParameters parameters = new KefuParameters();
		parameters.setMobile("13000000000");
		parameters.setAppId(subType);
		parameters.setObjId("");
		parameters.setWebContent("");
		parameters.setThirdParameter("");
		parameters.setUserName("测试人员");
		parameters.setLoginType("1");
		parameters.setUserLevel("0");
		parameters.setUserProvince("北京");
		parameters.setUserCity("北京");
		parameters.setIsLogin(1);
		parameters.setUserType("钻用户");
		parameters.setAppVersionCode("1.0.0");// 版本编码
		parameters.setAppChannel("H001");// 渠道
		parameters.setSkipCode("1");
		parameters.setPerParameter("");
		parameters.setThirdParameter("");
		// Attaches the parameters to config, where every handler later reads and changes them
		// through config.parameters.
		config.parameters = parameters;

	}

	/*
	 * 国际漫游
	 */
	public void click_guojimanyou(View view) {
		// Handlers that set subType to "" also pass it to setAppId, so no appId from an earlier
		// launch, for example "202" after click_souwen, carries over.
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.InterRoamMainActivity";
		// The parameters travel in their toString() form, built at click time, so they already
		// carry the app id set on the line above.
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 服务网点
	 */
	public void click_servernet(View view) {
		// Handlers change only the app id, so every other field sent is the fixed value from
		// initConfig.
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.ServerNetActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 202:搜文
	 */

	public void click_souwen(View view) {
		// CommonWebViewLoadActivity is also launched by click_wenjuan and click_zunxiang; only the
		// app id tells these three launches apart.
		subType = "202";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.CommonWebViewLoadActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 城市详情
	 */

	public void click_citydetail(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.inland_roaming.InlandRoamingCityDetailActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 积分俱乐部
	 */

	public void click_integralClub(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.IntegralClubActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 障碍申告
	 */
	public void click_BroadbandObstacle(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.BroadbandObstacleActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
   
	
	/*
	 * 公告
	 */
	public void click_NoticesMain(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.NoticesMainActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 二维码享话费
	 */
	public void click_EWM(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.EWMActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	/*
	 * 微福利
	 */
	public void click_Tweet4G(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.Tweet4GActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 031:问卷
	 */
	public void click_wenjuan(View view) {
		// Same target class as click_souwen, told apart by the code 031.
		subType = "031";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.CommonWebViewLoadActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 036:尊享
	 */
	public void click_zunxiang(View view) {
		// Same target class as click_souwen and click_wenjuan, told apart by the code 036.
		subType = "036";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.CommonWebViewLoadActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 渠道
	 */
	public void click_Channels(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.ChannelsActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 设置
	 */
	public void click_set(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.SetActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	
	/*
	 * 话费
	 */
	public void click_nowpagefee(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		// This is the same class that initConfig stores in config.className, yet it is launched
		// through targetClass like every other handler.
		targetClass = "com.obdato.kefu.activity.NowPageFee";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	/*
	 * 资费提示
	 */
	public void click_FeeNotes(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.FeeNotesActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 流量
	 */
	public void click_nowpageflow(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.NowPageFlow";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 积分
	 */
	public void click_nowpagepoint(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.NowPagePoint";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}

	/*
	 * 积分领取
	 */
	public void click_addpoint(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserPointNewlyActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	
	/*
	 * 特惠专区
	 */
	public void click_tehui(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.ActivityAreaActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	/*
	 * 巧玩电话本
	 */
	public void click_playphone(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.PlayPhoneActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	/*
	 * 分享酬宾
	 */
	public void click_invitecode(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.InviteCodeActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	/*
	 * 更多热线
	 */
	public void click_hotline(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.HotlineMainActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	/*
	 * 14国十户查问余短
	 */
	public void click_14sms(View view) {
		// The three 14 handlers differ only in their target class, and each clears the app id.
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.NowPageSms14Activity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	/*
	 * 14国十户查问余流量
	 */
	public void click_14flow(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.NowPageFlow14Activity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	/*
	 * 14国十户查问余话
	 */
	public void click_14call(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.NowPageCall14Activity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	/*
	 * 宽带障碍自助申告核查
	 */
	public void click_BroadbandBalance(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.BroadbandBalanceActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	
	/**
	 * 客服预约业务查询
	 */
	public void click_BookedBusiness(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		// Opens the booked-business page with an empty app id; click_AddedService below differs
		// only in its target class.
		targetClass = "com.obdato.kefu.activity.BookedBusinessActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
		
	}
	
	/*
	 * 客服增值业务查询
	 */
	public void click_AddedService(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.AddedServiceActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
		
	}
	
	/*
	 * 自定义流量明细
	 */
	public void click_UserFlowDetail(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserFlowDetailActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
		
	}
	
	/*
	 * 14国续约流量信息查询
	 */
	public void click_PackageFlowDetailInfo_14(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.PackageFlowDetailInfo_14Activity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
		
	}
	
	
	/*
	 * 消费历史
	 */
	public void click_UserFeeHistory(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserFeeHistoryActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
		
	}
	
	/*
	 * 积分动态查询
	 */
	public void click_UserPointNotes(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserPointNotesActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
		
	}
	/*
	 * 积分归集查询
	 */
	public void click_UserPointAddUp(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserPointAddUpActivity";
	    navigator.startPluginPage(context, targetClass, config.parameters.toString());
		
	}
	
	/*
	 * 052:语音明细查询
	 */
	public void click_UserListQuery_yuyin(View view) {
		// UserListQueryActivity is shared by three handlers; 052 here, 053 and 054 below are the
		// only difference between them.
		subType = "052";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserListQueryActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	/*
	 * 053:流量明细查询
	 */
	public void click_UserListQuery_flow(View view) {
		// Same class as the voice list query, told apart by the code 053.
		subType = "053";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserListQueryActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	/*
	 *  054:短信明细查询
	 */
	public void click_UserListQuery_sms(View view) {
		// Same class again, told apart by the code 054.
		subType = "054";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserListQueryActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	
	/*
	 * 现在吧：最近通话
	 */
	public void click_NowPageCall(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		// The recent-call and recent-sms pages take an empty app id, like the fee and flow pages.
		targetClass = "com.obdato.kefu.activity.NowPageCallActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	/*
	 * 现在吧：最近短信
	 */
	public void click_NowPageSms(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.NowPageSmsActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
	/*
	 * 话费详单
	 */
	public void click_UserFeeDetail(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserFeeDetailActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	/*
	 * 14国续约信息查询
	 */
	public void click_PackageDetailInfo_14(View view) {
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.PackageDetailInfo_14Activity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	/*
	 * 历史流量查询
	 */
	public void click_UserFlowHistory(View view) {
		// Like every handler, it sends the shared parameters as they stand after setAppId, so an
		// earlier click's code never reaches this page.
		subType = "";
		config.parameters.setAppId(subType);
		targetClass = "com.obdato.kefu.activity.UserFlowHistoryActivity";
		navigator.startPluginPage(context, targetClass, config.parameters.toString());
	}
	
}
