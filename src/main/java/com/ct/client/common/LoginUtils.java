/*
 * Keeps a history of successful logins as a JSON list of AccountInfo in preferences. Alongside it
 * are an auto-login flag and a slash-joined list of allowed number prefixes. Writes go through
 * saveLoginList, which sorts newest first, encrypts passwords with CodecUtil and stores the JSON;
 * reads go through getAllLoginInfo, which parses and decrypts. saveLogin adds or updates a
 * number's record and sets the flag, and canOauthLogin later reads the newest record.
 */
package com.ct.client.common;

import android.content.Context;
import android.text.TextUtils;

import com.zentarel.client.MainActivity;
import com.ct.client.common.model.AccountInfo;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.selfservice.flowservice.FlowService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 登录工具类
 */
public class LoginUtils {

	/**
	 * 登录成功后，存储登录信息
	 * @param context
	 * @param phoneNum
	 * @param password
	 * @param isOauthLogin
	 * @param isDifferentNetWork
	 */
	public static void saveLogin(Context context, String phoneNum, String password, boolean isOauthLogin, boolean isDifferentNetWork) {
		// Without auto login the record is stored with an empty password, so no usable password is
		// kept.
		if (!isOauthLogin) {
			password = "";
		}
		Logger.i("alice", "phoneNum="+phoneNum + ";pwd=***"+";isOuathLogin="+isOauthLogin+";isDifferentNetWork="+isDifferentNetWork);
		saveOrUpdateLogin(context, phoneNum, password, isDifferentNetWork);
		setOauthLogin(context, isOauthLogin);
	}
	
	/**
	 *清除某个已登录手机号记录
	 * */
	public static void removeLoginRecord(Context context, String phoneNum) {
		if (StringUtils.isEmpty(phoneNum)) {
			return;
		}
		List<AccountInfo> list = getAllLoginInfo(context);
		if (list == null || list.size() == 0) {
			return;
		}
		boolean isExist = false;
		for (AccountInfo info : list) {
			if (phoneNum.equals(info.getPhoneNum())) {
				// The break right after remove is required, because continuing a for-each loop
				// over a changed list throws ConcurrentModificationException.
				list.remove(info);
				isExist = true;
				break;
			}
		}
		if (isExist) {// 当登录信息存在才会保存list
			saveLoginList(context, list);
		}
	}
	
	/**
	 * 注销
	 * @param context
	 * @param isOauthLogin
	 */
	public static void logout(Context context, String phoneNum, String password, boolean isOauthLogin, boolean isDifferentNetWork) {
		// Marks the session logged out, then saves the record as a login does. It refreshes flow
		// state if that manager exists, clears flow reminders and reloads the message center.
		MyApplication.commManager.loggedIn = false;
		saveLogin(context, phoneNum, password, isOauthLogin, isDifferentNetWork);
		if (FlowService.flowStateManager != null) {
			FlowService.flowStateManager.queryFlowState();
		}
		FlowService.remindInfo = null;
		MainActivity.msgCenter.load();
	}
	
	/**
	 * 判断手机号是否属于可登录的号段，已保存的登录信息优先
	 * @param context
	 * @param phoneNum
	 * @return
	 */
	public static boolean isPhoneInPrefixList(Context context, String phoneNum) {
		if (StringUtils.isEmpty(phoneNum)) {
			return false;
		}
		List<String> items = getLoginPrefixes(context);
		boolean foundPrefix = false;
		for (String item : items) {
			if (phoneNum.startsWith(item)) {
				foundPrefix = true;
				break;
			}
		}
		
		// A saved record overrides the prefix check. A number starting with 189 still returns
		// false if its record is marked as a different network, and a number with no matching
		// prefix returns true if its record is not.
		AccountInfo info = findLoginInfo(context, phoneNum);
		if (info != null) {
			foundPrefix = !info.isDifferentNetWork();
		}
		
		return foundPrefix;
	}
		
	/**
	 * 添加号段到缓存</br>
	 * @param value
	 */
	public static void saveLoginPrefixes(Context context, List<String> value) {
		if (value == null || value.size() == 0) {
			return ;
		}
		
		StringBuffer sb = new StringBuffer();
		for (String item : value) {
			sb.append(item + "/");
		}
		
		// The trailing slash is cut off: [133, 153] builds 133/153/ and stores 133/153.
		String newPrefix = sb.toString().substring(0, sb.toString().lastIndexOf("/"));
		saveLoginPrefixString(context, newPrefix);
	}
	
	/**
	 * 获取号段List<String>
	 * @return
	 */
	public static List<String> getLoginPrefixes(Context context) {
		// When nothing is stored, or the stored value is empty, this default is used and splits
		// into six prefixes.
		String DEFAULT_PREFIX_NUMBE = "133/153/189/177/181/180";
		String prefixStr = PreferenceUtil.getString(context, "loginPhoneNumPrefix", DEFAULT_PREFIX_NUMBE);
		if (TextUtils.isEmpty(prefixStr)) {
			prefixStr = DEFAULT_PREFIX_NUMBE;
		}
		
		if (TextUtils.isEmpty(prefixStr)) {
			return null;
		}
		String []items = prefixStr.split("/");
		List<String> prefics = new ArrayList<String>();
		for (int i = 0; i < items.length; i++) {
			prefics.add(items[i]);
		}
		
		return prefics;		
	}
	
	/**
	 * 清除已保存的账号密码，改为需要输入密码的保存方式
	 * @param context
	 */
	public static void clearStoredLogin(Context context) {
		String phoneNum = PreferenceUtil.getPhoneNum(context);
		String pwd = PreferenceUtil.getPassword(context);
		// Only a stored password moves: the number alone is also what each login saves now
		// (LoginTask, SplashLoginTask), and its login record keeps its own password.
		if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(pwd)) {
			return;
		}
		// Saving stamps the record with the current time, so after sorting it is first.
		// canOauthLogin can then use it together with the flag that is set next.
		saveOrUpdateLogin(context, phoneNum, pwd, false);
		setOauthLogin(context, true);

		// 删除原来存储的密码
		PreferenceUtil.savePassword(context, "");
		PreferenceUtil.savePassword(context, "");
	}
	
	/**
	 * 获取列表中的第一项登录信息
	 * 
	 * @param context
	 * @return
	 */
	public static AccountInfo getFirstLoginInfo(Context context) {
		List<AccountInfo> list = getAllLoginInfo(context);
		if (list == null || list.size() == 0) {
			return null;
		}
		// Index 0 is the newest record because saveLoginList sorts the list newest first before
		// storing it.
		return list.get(0);
	}
	
	/**
	 * 保存或更新登录信息
	 * 
	 * @param context
	 * @param phoneNum
	 * @param pwd
	 * @param isDifferentNetWork
	 */
	public static void saveOrUpdateLogin(Context context, String phoneNum, String pwd, boolean isDifferentNetWork) {
		// Updating rather than adding keeps a single record per number for calls that come through
		// here.
		AccountInfo savedLoginInfo = findLoginInfo(context, phoneNum);
		if (savedLoginInfo == null) {
			addLoginInfo(context, phoneNum, pwd, isDifferentNetWork);
		} else {
			updateLoginInfo(context, phoneNum, pwd, isDifferentNetWork);
		}
	}

	/**
	 * 更新登录信息
	 * 
	 * @param context
	 * @param phoneNum
	 * @param pwd
	 * @param isDifferentNetWork
	 */
	public static void updateLoginInfo(Context context, String phoneNum, String pwd, boolean isDifferentNetWork) {
		if (!StringUtils.isEmpty(phoneNum)) {
			List<AccountInfo> list = getAllLoginInfo(context);
			for (AccountInfo info : list) {
				if (phoneNum.equals(info.getPhoneNum())) {
					// The refreshed time moves this record to the front when saveLoginList sorts.
					// The password is held as plain text with encrypted false, and serialization
					// encrypts it again.
					info.setTime(System.currentTimeMillis());
					info.setPassword(pwd);
					info.setEncrypted(false);
					info.setDifferentNetWork(isDifferentNetWork);
					break;
				}
			}
			saveLoginList(context, list);
		}
	}
	
	/**
	 * 保存登录流程的List<AccountInfo>
	 * @param context
	 * @param list
	 */
	private static void saveLoginList(Context context, List<AccountInfo> list) {
		try {
			// Sorting and serializing both change the objects passed in: the list is reordered and
			// plain passwords are replaced by encrypted ones. Any error is logged and nothing is
			// written.
			List<AccountInfo> userinfos = sortByTime(list);
			String updateByList = serializeLoginInfos(userinfos);
			Logger.i("alice", "updateByList="+updateByList);
			saveLoginJson(context, updateByList);
		} catch (Exception e) {
			Logger.e("alice", e.getLocalizedMessage());
		}
	}
	
	/**
	 * 创建新的登录账号信息
	 * @param context
	 * @param phoneNum
	 * @param pwd
	 * @param isDifferentNetWork
	 * @return
	 */
	public static AccountInfo createLoginInfo(Context context, String phoneNum, String pwd, boolean isDifferentNetWork) {
		AccountInfo info = new AccountInfo();
		info.setTime(System.currentTimeMillis());
		info.setPhoneNum(phoneNum);
		info.setPassword(pwd);
		info.setEncrypted(false);
		info.setDifferentNetWork(isDifferentNetWork);
		return info;
	}
	
	/**
	 * 向登录列表追加一条登录信息
	 * @param context
	 * @param phoneNum
	 * @param pwd
	 * @param isDifferentNetWork
	 */
	public static void addLoginInfo(Context context, String phoneNum, String pwd, boolean isDifferentNetWork) {
		AccountInfo info = createLoginInfo(context, phoneNum, pwd, isDifferentNetWork);

		// Trimming runs before the new record is appended, so the list can end with three records
		// of this network kind: the two kept plus the new one.
		List<AccountInfo> list = trimLoginInfos(context, isDifferentNetWork);
		list.add(info);

		saveLoginList(context, list);
	}
		
	/**
	 * 去除多余的登录信息记录
	 * @param context
	 * @param isDifferentNetWork
	 * @return
	 */
	private static List<AccountInfo> trimLoginInfos(Context context, boolean isDifferentNetWork) {
		List<AccountInfo> list = getAllLoginInfo(context);
		if (list == null || list.size() == 0) {
			list =  new ArrayList<AccountInfo>();
		} else {
			// 记录同类记录的下标，以"/"分隔
			StringBuffer sb = new StringBuffer();
			int count = 0;
			for (int i = 0; i < list.size(); i++) {
				// Positions of records with the same network kind as the new login are collected
				// as text, for example 0/2/3/5/.
				if (isDifferentNetWork == list.get(i).isDifferentNetWork()) {
					count++;
					sb.append(i+"/");
				}
			}
			
			if (count > 2) {
				count -= 2;//最多保留两项
				String[] stores = sb.toString().split("/");
				// Removing from the last collected position backwards keeps earlier positions
				// valid. With positions 0, 2, 3 and 5, count becomes 2, so 5 and then 3 are
				// removed. Positions 0 and 2, the newest two after sorting, remain.
				for (int i = stores.length - 1; i > stores.length - 1 - count; i--) {
					list.remove(StringUtils.toInt(stores[i]));
				}
			}
		}
		return list;
	}

	/**
	 * 获取用户登录信息
	 * 
	 * @param context
	 * @param phoneNum
	 * @return
	 */
	public static AccountInfo findLoginInfo(Context context, String phoneNum) {
		// Returns null for an empty number, an empty or unreadable history, or no match.
		AccountInfo info = null;
		if (!StringUtils.isEmpty(phoneNum)) {
			List<AccountInfo> list = getAllLoginInfo(context);
			if (list != null && list.size() != 0) {
				for (AccountInfo item : list) {
					if (phoneNum.equals(item.getPhoneNum())) {
						info = item;
						break;
					}
				}
			}
		}
		return info;
	}
	
	/**
	 * 依据时间先后对List进行排序
	 * @return
	 */
	private static List<AccountInfo> sortByTime(List<AccountInfo> list) {
		Comparator<AccountInfo> comparator = new LoginInfoTimeComparator();
		Collections.sort(list, comparator);
		return list;
	}

	/**
	 * 获取登录成功过的用户信息列表
	 * @param context
	 * @return
	 */
	public static List<AccountInfo> getAllLoginInfo(Context context) {
		List<AccountInfo> userInfo = null;
		try {
			String json = readLoginJson(context);
			Logger.i("alice", "getAllLoginUserInfo=" + json);
			// Any error while parsing or decrypting is logged and null is returned. An empty
			// stored value gives an empty list instead.
			userInfo = parseLoginInfos(json);
		} catch (Exception e) {
			Logger.i("alice", e.getLocalizedMessage());
		}
		return userInfo;
	}
	
	/**
	 * 依据Json内容解析
	 * @param json
	 * @return
	 * @throws Exception
	 */
	public static List<AccountInfo> parseLoginInfos(String json) throws Exception {
		List<AccountInfo> list = new ArrayList<AccountInfo>();
		if (!StringUtils.isEmpty(json)) {
			// Gson builds the list through the LoginInfoListType token. Each record flagged
			// encrypted with a non-empty password is decrypted and its flag cleared.
			list = new Gson().fromJson(json, new LoginInfoListType().getType());

			if (list != null && list.size() != 0) {
				for (AccountInfo userInfo : list) {
					if (userInfo.isEncrypted()) {// 如果是加密过的情况
						if (userInfo.getPassword() != null && userInfo.getPassword().length() > 0) {
							userInfo.setPassword(CodecUtil.decrypt(userInfo.getPassword()));
							userInfo.setEncrypted(false);
						}
					}
				}
			}
		}

		return list;
	}

	/**
	 * 登录成功过的用户信息列表转换成Json内容
	 * @param userInfos
	 * @return
	 * @throws Exception
	 */
	public static String serializeLoginInfos(List<AccountInfo> userInfos) throws Exception {
		if (userInfos == null || userInfos.size() == 0) {
			// An empty list serializes to an empty string, not []; reading that back yields an
			// empty list.
			return "";
		}

		for (AccountInfo suInfo : userInfos) {
			if (!suInfo.isEncrypted()) { // 没有加密
				// Encryption happens in place on the caller's objects. Records already flagged
				// encrypted are skipped, so nothing is encrypted twice.
				if (suInfo.getPassword() != null && suInfo.getPassword().length() > 0) {
					String password = CodecUtil.encrypt(suInfo.getPassword());
					suInfo.setEncrypted(true);
					suInfo.setPassword(password);
				}
			}
		}
		return new Gson().toJson(userInfos);
	}

	public static void saveLoginJson(Context context, String json) {
		PreferenceUtil.putString(context, "loginSuccessUserPhonePwds", json);
	}

	public static String readLoginJson(Context context) {
		return PreferenceUtil.getString(context, "loginSuccessUserPhonePwds", null);
	}

	public static void setOauthLogin(Context context, boolean status) {
		PreferenceUtil.putBoolean(context, "isOauthLogin", status);
	}

	public static boolean isOauthLogin(Context context) {
		return PreferenceUtil.getBoolean(context, "isOauthLogin", false);
	}
	
	/**
	 * 添加号段到缓存</br>
	 * @param newPrefix
	 */
	public static void saveLoginPrefixString(Context context, String newPrefix) {
		PreferenceUtil.putString(context, "loginPhoneNumPrefix", newPrefix);
	}
	
	/**
	 * 检查是否是免登陆状态
	 * 
	 * @param context
	 * @return
	 */
	public static boolean canOauthLogin(Context context) {
		boolean result = isOauthLogin(context);
		Logger.i("alice", "checkCanOauthLogin--isOauthLogin=" + result);

		if (result) {
			AccountInfo info = getFirstLoginInfo(context);
			// With the flag on, auto login also needs the newest record to hold both a number and
			// a password. With the flag off the result is false and the records are not read.
			if (info == null || StringUtils.isEmpty(info.getPhoneNum()) || StringUtils.isEmpty(info.getPassword())) {
				return false;
			}
		}

		return result;
	}
}
