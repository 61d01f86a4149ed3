/*
 * Describes one configured link (title, link, linkType code) and acts on it. Each is* predicate
 * tests linkType against one code string, and goTarget runs them in a fixed order. The matching
 * branch starts a screen, web page, product page or customer-service flow, or shows a toast for
 * bad data. Code 0 makes link a JSON dialog description: parseJsonGoDialog builds a two-button
 * dialog whose buttons wrap new CommonLinkItem instances and call goTarget again, so navigation
 * can recurse.
 */
package com.ct.client.communication.response.model;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.action.ActivityRouter;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.common.webview.OnlineBusinessWebkitActivity;
import com.ct.client.kefu.KefuLauncher;
import com.ct.client.kefu.activity.KefuJumpParameters;
import com.ct.client.promotion.phone.ProductInfoActivity;
import com.ct.client.supercall.BuyVirtualNumberActivity;
import com.ct.client.supercall.CallLogActivity;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.callback.ActionCallback;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonLinkItem implements Serializable {

	public String title = "";//名称
	public String link = "";//链接地址/页面名写
	public String linkType = "";//链接类型   0：充值查询流程 1：页面链接（链接内容为页面标识） 2：H5链接 3：合约号码产品ID 4：裸机号码产品ID

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	/**
	 * Only page links (code 1) can be rejected: they are legal when ActivityRouter finds a target
	 * for link, and every other type, including unknown ones, counts as legal.
	 */
	public boolean isLinkLegal(Context context) {
		// 页面链接，如果没有，则不显示
		if (isPageLink()) {
			ActivityRouter router = new ActivityRouter(context, link);
			return router.hasTarget();
		}

		return true;
	}

	public boolean isRechargeFlow() {
		// Every predicate is null-safe: a null linkType gives false rather than throwing, so a
		// null type reaches the final toast in goTarget.
		return (linkType != null && linkType.equalsIgnoreCase("0"));
	}

	/**
	 * 页面链接
	 * @return
	 */
	public boolean isPageLink() {
		return (linkType != null && linkType.equalsIgnoreCase("1"));
	}

	/**
	 * URL连接，http://
	 * @return
	 */
	public boolean isUrlLink() {
		return (linkType != null && linkType.equalsIgnoreCase("2"));
	}

	/**
	 * 合约号码类型
	 * @return
	 */
	public boolean isContractPhoneId() {
		return (linkType != null && linkType.equalsIgnoreCase("3"));
	}

	/**
	 * 裸机号码类型
	 * @return
	 */
	public boolean isBarePhoneId() {
		return (linkType != null && linkType.equalsIgnoreCase("4"));
	}

	/**
	 * 动态链接，（连接内容接H5）
	 * @return
	 */
	public boolean isDynamicLink() {
		return (linkType != null && linkType.equalsIgnoreCase("5"));
	}

	/**
	 * 宽带产品id类型
	 * @return
	 */
	public boolean isBaidaProductId() {
		return (linkType != null && linkType.equalsIgnoreCase("6"));
	}

	/**
	 * 定制吉卡套餐类型
	 * @return
	 */
	public boolean isPkgbuyJimuId() {
		return (linkType != null && linkType.equalsIgnoreCase("7"));
	}

	/**
	 * 定制流量包类型
	 * @return
	 */
	public boolean isPkgbuyFlowId() {
		return (linkType != null && linkType.equalsIgnoreCase("8"));
	}

	/**
	 * 定制自主4G套餐类型
	 * @return
	 */
	public boolean isPkgbuySelf4gId() {
		return (linkType != null && linkType.equalsIgnoreCase("9"));
	}

	/**
	 * 天翼4G宽带产品id类型
	 * @return
	 */
	public boolean isBaida4GProductId() {
		return (linkType != null && linkType.equalsIgnoreCase("10"));
	}

	/**
	 * 超仿号码
	 * @return
	 */
	public boolean isVirtualNoProductId() {
		// Codes jump from 10 to 12; no predicate tests 11, so a linkType of 11 gets the
		// unknown-type toast.
		return (linkType != null && linkType.equalsIgnoreCase("12"));
	}

	/**
	 * 选号+号卡套餐入口
	 * @return
	 */
	public boolean isSelPkgAndPhoneId() {
		return (linkType != null && linkType.equalsIgnoreCase("13"));
	}

	/**
	 * 跳转客服功能
	 * @return
	 */
	public boolean isKefuFunc() {
		return (linkType != null && linkType.equalsIgnoreCase("14"));
	}
	
	/**
	 * 缤粉4G宽带产品界面
	 * @return
	 */
	public boolean isLX4GSinglePackage() {
		return (linkType != null && linkType.equalsIgnoreCase("15"));
	}
	
	/**
	 * 飞游4G旅游单套餐
	 * @return
	 */
	public boolean isFlyYoung4GLlSinglePackage() {
		return (linkType != null && linkType.equalsIgnoreCase("16"));
	}
	
	
	/**
	 * Exactly one branch runs. Codes 3, 4, 6, 7, 8, 9, 10, 13, 15 and 16 all call
	 * ProductInfoActivity.start with link passed unchanged; anything unmatched, such as an empty
	 * type, shows the unknown-type toast.
	 */
	public void goTarget(Context context) {
		// Code 2: link is loaded as the URL in CommWebkitActivity, with title as the page title
		// and sharing enabled.
		if ( isUrlLink() ) {
			Intent intent = new Intent(context, CommWebkitActivity.class);
            intent.putExtra("TITLE", title);
            intent.putExtra("URL", link);
            intent.putExtra("isShare", true);
            context.startActivity(intent);
		}
		else if ( isPageLink() ) {
			// Code 1 repeats the isLinkLegal check, so a link that skipped it shows a toast
			// instead of navigating.
			ActivityRouter router = new ActivityRouter(context, this.link);
			Logger.log("Nox", "link=" + link);
			if (router.hasTarget())
				router.navigate();
			else
				ToastUtil.show(context.getApplicationContext(),"平台数据异常:相应页面不存在");
		}
		else if ( isContractPhoneId() ) {
			ProductInfoActivity.start(context, this.link);
		}
		else if ( isBarePhoneId() ) {
			ProductInfoActivity.start(context, this.link);
		}
		else if ( isDynamicLink() ) {
			// Code 5: unlike code 2, link first goes through StringUtils.buildDynamicUrl and opens
			// OnlineBusinessWebkitActivity, without the isShare extra.
			Intent intent = new Intent(context, OnlineBusinessWebkitActivity.class);
            intent.putExtra("TITLE", title);
            intent.putExtra("URL", StringUtils.buildDynamicUrl(this.link));
            context.startActivity(intent);
		}
		else if ( isBaidaProductId() ) {
			ProductInfoActivity.start(context, this.link);
		}
		else if ( isBaida4GProductId() ) {
			ProductInfoActivity.start(context, this.link);
		}
		else if ( isPkgbuyJimuId() ) {
			ProductInfoActivity.start(context, this.link);
		}
		else if ( isPkgbuySelf4gId() ) {
			ProductInfoActivity.start(context, this.link);
		}
		else if ( isPkgbuyFlowId() ) {
			ProductInfoActivity.start(context, this.link);
		}
		else if ( isVirtualNoProductId() ) {
			// Code 12: the stored virtual number for MyApplication.commManager.phoneNumber picks
			// the screen, CallLogActivity if one exists and BuyVirtualNumberActivity if it is
			// empty; both get link as the id extra.
			if (!StringUtils.isEmpty(PreferenceUtil.getVirtualNumber(context, MyApplication.commManager.phoneNumber ))) {
				Intent in = new Intent(context, CallLogActivity.class);
				in.putExtra("id", this.link);
				context.startActivity(in);
			}
			else {
				Intent in = new Intent(context, BuyVirtualNumberActivity.class);
				in.putExtra("id", this.link);
				context.startActivity(in);
			}
		}
		else if ( isSelPkgAndPhoneId() ) {
			ProductInfoActivity.start(context, this.link);
		}
		else if ( isRechargeFlow() ) {
			parseJsonGoDialog(context);
		}
		else if ( isKefuFunc() ) {
			// Code 14: link is parsed into jump parameters; a parse failure and a launcher with no
			// destination both show the same toast.
			KefuJumpParameters jp = new KefuJumpParameters(context);
			if (jp.parseParameters(this.link, false)) {
				KefuLauncher launcher = new KefuLauncher(context, jp);
				Logger.log("Nox", "id="+jp.getClassId());
				launcher.setJumpParams(this.link);
				if (launcher.hasDestination())
					launcher.dispatch();
				else
					ToastUtil.show(context.getApplicationContext(),"平台数据异常:客服页面不存在");
			}
			else
				ToastUtil.show(context.getApplicationContext(),"平台数据异常:客服页面不存在");
		}
		else if (isLX4GSinglePackage()) {
			ProductInfoActivity.start(context, this.link);
		} else if (isFlyYoung4GLlSinglePackage()) {
			ProductInfoActivity.start(context, this.link);
		}
		else
			ToastUtil.show(context.getApplicationContext(),"平台数据异常:未知的链接类型");
	}

	/**
	 * Does nothing for a null or empty link. getString throws for any absent key, so all eight
	 * keys must be present even when their values are empty; for example, LeftName set with
	 * LeftLink empty gives a left button with no action attached. A JSONException is logged and no
	 * dialog appears.
	 */
	private void parseJsonGoDialog(Context context) {
		String jsonStr = this.link;
		if(jsonStr!=null&&!"".equals(jsonStr)){
			try {
				JSONObject obj =  new JSONObject(jsonStr);
				String headStr = obj.getString("Title");
				String desc = obj.getString("Desc");

				String lhsTxt = obj.getString("LeftName");
				String lhsUrl = obj.getString("LeftLink");
				String lhsType = obj.getString("LeftLinkType");

				String rhsTxt = obj.getString("RightName");
				String rhsUrl = obj.getString("RightLink");
				String rhsType = obj.getString("RightLinkType");

				BaseDialog dialog = new BaseDialog(context);
				dialog.setTitleText(headStr);
				dialog.setContentText(desc);
				// A button gets its text only when its name is non-empty, and an action only when
				// both its link and type are non-empty; the left action is registered through
				// setBackPressCallback.
				if (!StringUtils.isEmpty(lhsTxt)) {
					dialog.setCancelText(lhsTxt);
					if (!StringUtils.isEmpty(lhsUrl) && !StringUtils.isEmpty(lhsType)) {
						// The nested item keeps an empty title, so a code-2 target opens with an
						// empty TITLE extra, and a nested code 0 would open another dialog.
						final CommonLinkItem item = new CommonLinkItem();
						item.link = lhsUrl;
						item.linkType = lhsType;
						dialog.setBackPressCallback(new ActionCallback(){
							public void onCallback() {
							    item.goTarget(context);
							}});
					}
				}
				if (!StringUtils.isEmpty(rhsTxt)) {
					dialog.setSureText(rhsTxt);
					if (!StringUtils.isEmpty(rhsUrl) && !StringUtils.isEmpty(rhsType)) {
						final CommonLinkItem item = new CommonLinkItem();
						item.link = rhsUrl;
						item.linkType = rhsType;
						dialog.setSureCallback(new ActionCallback(){
							public void onCallback() {
							    item.goTarget(context);
							}});
					}
				}
				dialog.show();
			} catch (JSONException e) {
				Logger.error("link 数据解析异常~");
				e.printStackTrace();
			}
		}
	}
}
