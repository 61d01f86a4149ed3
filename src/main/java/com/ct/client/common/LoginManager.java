/*
 * Logs the user in by trying up to three routes in order, then publishes the session. loginAuto
 * tries the CTWAP lookup when the network check passes, then IMSI lookup, then a stored account;
 * each later route runs only while no earlier one has marked the shared ResultInfo2 as cached.
 * Every attempt writes its response into that one object, reusing its generic fields. The listener
 * hears which step starts and, if none succeeds, the last error text. On success the fields are
 * copied into MyApplication.userInfo and Request.
 */
package com.ct.client.common;

import android.content.Context;

import com.ct.client.common.model.AccountInfo;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.CtwapInfoRequest;
import com.ct.client.communication.request.ImsiInfoRequest;
import com.ct.client.communication.request.LoginInfoRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.request.YwUserLoginRequest;
import com.ct.client.communication.response.CtwapInfoResponse;
import com.ct.client.communication.response.ImsiInfoResponse;
import com.ct.client.communication.response.LoginInfoResponse;
import com.ct.client.communication.response.YwUserLoginResponse;
import com.ct.client.communication.result.ResultInfo2;
import com.ct.client.communication.result.ResultStatus;

public class LoginManager {	
	private Context context;
	private LoginListener listener;
	/**
	 * One state object shared by every attempt and kept across calls: message holds the phone
	 * number, code the token, detail the user id, url the user type, token the failure text, and
	 * prompt, hint, notice and remark the province and city codes and names.
	 */
	private ResultInfo2 loginState;//登陆状态

	public LoginManager(Context context, LoginListener listener) {
		this.context = context;
		this.listener = listener;
		loginState = new ResultInfo2();
	}

	public ResultStatus login() {
		// Forced, so a stored other-network account is logged in again rather than skipped.
		return loginAuto(true);
	}

	public ResultStatus loginAuto(boolean force) {
		if (NetworkUtil.isCtWap(context)) {
			// Runs before the cached flag is checked, so a failure here clears a cached flag left
			// by an earlier call.
			tryCtwapLogin();
		}
		String imsi = DeviceInfo.getImsi(context);
		
		// IMSI login needs no cached state yet, DeviceInfo.canUseImsi true, and an IMSI other than
		// "0".
		if (!loginState.isCached() && DeviceInfo.canUseImsi(context) && !imsi.equals("0")) {
			tryImsiLogin(imsi);
		}

		// 如果没有imsi或者登录失败,尝试phone登录
		if (!loginState.isCached()) {
			tryStoredLogin(force);
		}
		
		// 登录成功后，缓存常用数据
		if (loginState.isCached()) {
			// Success path: session fields are published, MyApplication.preferences gets empty
			// message 0, and push tags and alias are registered.
			applyLoginState(loginState);
			MyApplication.preferences.sendEmptyMessage(0);
			MyApplication.kefuPushManager.registerTagsAndAlias();

		} else {
			// The token field holds the last failure text or the skip message from tryStoredLogin.
			notifyLoginError(loginState.getToken());
		}
		
		// SUCC, FAIL or SKIP from the last attempt that set one; a route that succeeds without a
		// phone number sets no status.
		return loginState.getStatus();
	}

	/**
	 * Does nothing unless the state is cached; the phone number fills both phoneNumber and
	 * headerInitValue.
	 */
	private void applyLoginState(ResultInfo2 loginState) {
		if (null != loginState && loginState.isCached()) {
			// The same session fields that LoginTask fills after a login.
			MyApplication.userInfo.loggedIn = true;
			MyApplication.userInfo.phoneNumber = loginState.getMessage();
			MyApplication.userInfo.token = loginState.getCode();
			MyApplication.userInfo.headerInitValue = loginState.getMessage();
			MyApplication.userInfo.userId = loginState.getDetail();
			MyApplication.userInfo.levelInfo.level = loginState.getUrl();
			// UserType "1" is the operator's own user; the other-network login answers none
			MyApplication.userInfo.isOwnNetwork = "1".equals(loginState.getUrl());
			MyApplication.userInfo.isMobileAccount = true;
			MyApplication.userInfo.directCon = loginState.isHasMore();
			MyApplication.userInfo.phoneType = loginState.getPhoneType();
			MyApplication.userInfo.provinceCode = loginState.getPrompt();
			MyApplication.userInfo.cityCode = loginState.getHint();
			MyApplication.userInfo.provinceName = loginState.getNotice();
			MyApplication.userInfo.cityName = loginState.getRemark();
			
			// 更新request的电话号码和用户Token
			Request.init(loginState.getMessage(), loginState.getCode());
		}
	}

	private ResultInfo2 tryCtwapLogin() {
		// 通知登录流程:CTWAP
		notifyCtwapStep();
		CtwapInfoRequest request = new CtwapInfoRequest();
		CtwapInfoResponse response = request.getResponse();
		// On success every identity field is overwritten, even with nulls from the response;
		// cached and SUCC follow only if a phone number came back.
		if (response.isSuccess()) {
			loginState.setMessage(response.phoneNumber);
			loginState.setCode(response.token);
			loginState.setDetail(response.userId);
			loginState.setUrl(response.UserType);
			loginState.setHasMore(response.getIsDirectCon());

			loginState.setPhoneType(response.getPhoneType());
			loginState.setPrompt(response.provinceCode);
			loginState.setHint(response.cityCode);
			loginState.setNotice(response.provinceName);
			loginState.setRemark(response.cityName);

			// 如果没有得到电话号码则失败
			if (loginState.getMessage() != null) {
				// loginType records the route: 1 here, 2 for IMSI, 3 for both stored-account
				// logins.
				MyApplication.userInfo.loginType = 1;
				// 缓存登陆状态
				loginState.setCached(true);
				loginState.setStatus(ResultStatus.SUCC);
			}
		} else {
			loginState.setCached(false);
			loginState.setToken(response.getResultDesc());
			loginState.setStatus(ResultStatus.FAIL);
		}

		return loginState;
	}

	private ResultInfo2 tryImsiLogin(String imsi) {
		notifyImsiStep();
		ImsiInfoRequest request = new ImsiInfoRequest();
		// The request carries the IMSI plus terminal mode, system and terminal code from
		// DeviceInfo.
		request.setImsiNbr(imsi);
		request.setTermMode(DeviceInfo.getTermMode());
		request.setSystem(DeviceInfo.getSystem());
		request.setTerminalCode(DeviceInfo.getTerminalCode(context));

		ImsiInfoResponse response = request.getResponse();
		if (response.isSuccess()) {
			loginState.setMessage(response.phoneNbr);
			loginState.setCode(response.token);
			loginState.setDetail(response.userId);
			loginState.setUrl(response.UserType);
			loginState.setHasMore(response.getIsDirectCon());

			loginState.setPhoneType(response.getPhoneType());
			loginState.setPrompt(response.provinceCode);
			loginState.setHint(response.cityCode);
			loginState.setNotice(response.provinceName);
			loginState.setRemark(response.cityName);

			// 如果没有得到电话号码则失败
			if (loginState.getMessage() != null) {
				MyApplication.userInfo.loginType = 2;
				// 缓存登陆状态
				loginState.setCached(true);
				loginState.setStatus(ResultStatus.SUCC);
			}
		} else {
			loginState.setCached(false);
			loginState.setToken(response.getResultDesc());
			loginState.setStatus(ResultStatus.FAIL);
		}

		return loginState;
	}

	private ResultInfo2 tryStoredLogin(boolean force) {
		// When LoginUtils.canOauthLogin is false, status becomes SKIP and token gets a fixed
		// message; cached is left as it was.
		if (LoginUtils.canOauthLogin(context)) {
			AccountInfo account = LoginUtils.getFirstLoginInfo(context);
			String phone = account.getPhoneNum();
			String password = account.getPassword();
			// Unforced, an other-network account makes no request; state stays as earlier steps
			// left it, so loginAuto reports their error.
			if (!force && account.isDifferentNetWork()) {
				// 有缓存登陆状态,并强制不需要登录
			} else {
				// 尝试重新登录
				Request.init(phone, "");
				if (account.isDifferentNetWork()) {
					loginWithYwUser(phone, password);
				} else {
					loginWithPhoneAndPassword(phone, password);
				}
			}
		} else {
			loginState.setStatus(ResultStatus.SKIP);
			loginState.setToken("未设置自动登录或没有已登录数据");
		}
		return loginState;
	}

	private ResultInfo2 loginWithPhoneAndPassword(String phone, String password) {
		notifyLoginStep();
		LoginInfoRequest request = new LoginInfoRequest();
		request.setPhoneNbr(phone); // 登录手机号
		request.setPhonePsw(password); // 登录手机密码
		request.setPswType(CardAndRegionConfig.PasswordType.PRODUCT_PASSWD); // 密码类型
		request.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH); // 验证类型
		LoginInfoResponse response = request.getResponse();
		if (response.isSuccess()) {
			// The phone sent, not one from the response, becomes the message, so the null check
			// below passes whenever the stored phone is non-null.
			loginState.setMessage(phone);
			loginState.setCode(response.token);
			loginState.setDetail(response.userId);
			loginState.setUrl(response.UserType);
			loginState.setHasMore(response.getIsDirectCon());

			loginState.setPhoneType(response.getPhoneType());
			loginState.setPrompt(response.provinceCode);
			loginState.setHint(response.cityCode);
			loginState.setNotice(response.provinceName);
			loginState.setRemark(response.cityName);


			// 如果没有得到电话号码则失败
			if (loginState.getMessage() != null) {
				MyApplication.userInfo.loginType = 3;
				// This route keeps the password with passwordLogin true; the other-network login
				// keeps it with passwordLogin false.
				MyApplication.userInfo.password = password;
				MyApplication.userInfo.passwordLogin = true;
				// 缓存登陆状态
				loginState.setCached(true);
				loginState.setStatus(ResultStatus.SUCC);
			}
		} else {
			loginState.setCached(false);
			loginState.setToken(response.getResultDesc());
			loginState.setStatus(ResultStatus.FAIL);
		}

		return loginState;
	}

	private ResultInfo2 loginWithYwUser(String phone, String password) {
		notifyYwStep();
		YwUserLoginRequest request = new YwUserLoginRequest();
		request.setPassword(password);
		request.setPhoneNum(phone);

		YwUserLoginResponse response = request.getResponse();
		if (response.isSuccess()) {
			// Only phone, token and user id are set here; user type, region and the other fields
			// keep values from earlier attempts.
			loginState.setMessage(phone);
			loginState.setCode(response.token);
			loginState.setDetail(response.userId);
			// 如果没有得到电话号码则失败
			if (loginState.getMessage() != null) {
				MyApplication.userInfo.loginType = 3;
				MyApplication.userInfo.password = password;
				MyApplication.userInfo.passwordLogin = false;
				// 缓存登陆状态
				loginState.setCached(true);
				loginState.setStatus(ResultStatus.SUCC);
			}
		} else {
			loginState.setCached(false);
			loginState.setToken(response.getResultDesc());
			loginState.setStatus(ResultStatus.FAIL);
		}

		return loginState;
	}

	private void notifyCtwapStep() {
		if (listener != null) {
			listener.onCtwapStart();
		}
	}

	private void notifyImsiStep() {
		if (listener != null) {
			listener.onImsiStart();
		}
	}

	private void notifyYwStep() {
		if (listener != null) {
			listener.onYwStart();
		}
	}

	private void notifyLoginStep() {
		if (listener != null) {
			listener.onLoginStart();
		}
	}

	private void notifyLoginError(String error) {
		if (listener != null) {
			// Failure text goes to onPhoneNumber, the only error callback the listener has.
			listener.onPhoneNumber(error);
		}
	}

	/**
	 * 登陆过程监听器
	 *
	 */
	public interface LoginListener {
		/**
		 * 功能说明: 登陆阶段:CTWAP
		 */
		public void onCtwapStart();

		/**
		 * 功能说明: 登陆阶段:IMSI
		 */
		public void onImsiStart();

		/**
		 * 功能说明: 登陆阶段:YW
		 */
		public void onYwStart();

		/**
		 * 功能说明: 登陆阶段:账号密码
		 */
		public void onLoginStart();

		/**
		 * 功能说明: 登陆失败
		 * 
		 * @param error
		 *            错误信息
		 */
		public void onPhoneNumber(String error);
	}
}
