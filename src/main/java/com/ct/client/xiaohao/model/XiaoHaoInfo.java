/*
 * Holds one XiaoHao account's state for the UI. setFromResponse fills most of it from a main-info
 * response, and small predicates query it. isExpired, isHave and shouldShowDeadlineTip read
 * overdueDays and status, so setFromResponse must run before their answers mean anything.
 * shouldShowDeadlineTip also reads and writes a shared preference, so the near-deadline tip is
 * offered at most once per calendar day.
 */
package com.ct.client.xiaohao.model;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.response.XhMainInfoResponse;

import java.io.Serializable;

public class XiaoHaoInfo implements Serializable{
	/**
	 * 申请状态
	 */
	public static enum ApplyStatus {
		/**
		 * Each int code is kept as its decimal string so it can be compared directly with the
		 * string status in the response: HAVE matches "0" and FAIL matches "3".
		 */
		HAVE(0, "拥有"), NONE(1, "没有"), APPLY(2, "申请中"), FAIL(3, "申请失败") ;
		
		public String code;
		public String label;
		ApplyStatus(int code,String label){
			this.code = code + "";
			this.label = label;
		}
	}
	
	/**
	 * Null until setFromResponse matches one of the four codes; an unmatched code leaves the
	 * previous value, and isHave is then false unless it was already HAVE.
	 */
	public ApplyStatus status;
	
	/**
	 * 小号号码
	 */
	public String xiaoHaoNumber;
	/**
	 * 注销时间
	 */
	public String logoffTime;
	
	/**
	 * 主账号名称
	 */
	public String mainAccountName;
	/**
	 * 账号名称
	 */
	public String accountName;
	/**
	 * 账号别名
	 */
	public String accountAlias;
	/**
	 * 地址
	 */
	public String address;
	/**
	 * 账号类型
	 */
	public String accountType;
	
	public String cityCode;
	
	/**
	 * 有效期始
	 */
	public String startTime;
	/**
	 * 有效期止
	 */
	public String endTime;
	public String remark;
	public boolean enabled = true;
	/**
	 * 三天内是否有到期
	 */
	public String  overdueDays;
	/**
	 * 已使用天数
	 */
	public String usedDays;
	/**
	 * 未读通知数量
	 */
	public int notesCount;
	/**
	 * 额外信息
	 */
	public String extraInfo;
	
	/**
	 *    额外信息label
	 */
	public String extraLabel;
	
	public String xiaoHaoStatus;
	/**
	 * 套餐状态: the package's days left as the main info answers them, "0" once it has expired
	 */
	public String packageStatus;
	
	/**
	 * Set by setFromResponse to whether xiaoHaoNumber is non-empty.
	 */
	public boolean hasXiaoHaoNumber = false;

	/**
	 * 剩余短信条数
	 */
	public int smsCount;
	/**
	 * 免打扰星期设置
	 */
	public String customer;
	public String disturbType;
	/**
	 * 限时使用说明与时段
	 */
	public String limitDesc;
	public String timeLimitRange;
	
	public void setFromResponse(XhMainInfoResponse response){
		this.xiaoHaoStatus = response.isXiaoHao;
		cityCode = MyApplication.commManager.cityCode;
		// An empty or missing overdates becomes "0", which isExpired reads as expired;
		// packageStatus copies the same string.
		this.overdueDays = TextUtils.isEmpty(response.overdates) ? "0" : response.overdates;
		this.packageStatus = this.overdueDays;
		// Empty counts default to 0; a non-numeric string makes Integer.valueOf throw
		// NumberFormatException.
		this.notesCount = TextUtils.isEmpty(response.hasNotes) ? 0:Integer.valueOf(response.hasNotes);
		this.smsCount = TextUtils.isEmpty(response.smsCount) ? 0:Integer.valueOf(response.smsCount);
		this.xiaoHaoNumber = response.xiaoHaoNum;
		this.startTime = response.startTime;
		this.endTime = response.endTime;
		this.mainAccountName = response.mainName;
		this.address = response.address;
		this.logoffTime = response.logoffTime;
		// Maps the raw code onto the enum, e.g. "2" gives APPLY, while xiaoHaoStatus keeps the raw
		// string.
		if(ApplyStatus.HAVE.code.equals(response.isXiaoHao)){
			this.status = ApplyStatus.HAVE;
		}else if(ApplyStatus.NONE.code.equals(response.isXiaoHao)){
			this.status = ApplyStatus.NONE;
		}else if(ApplyStatus.APPLY.code.equals(response.isXiaoHao)){
			this.status = ApplyStatus.APPLY;
		}else if(ApplyStatus.FAIL.code.equals(response.isXiaoHao)){
			this.status = ApplyStatus.FAIL;
		}
		this.hasXiaoHaoNumber = !TextUtils.isEmpty(xiaoHaoNumber);
		Logger.debug("ctcdev", "get xiaohao info successfully!...");
	}
	
	public boolean isLimited(){
		// Any non-empty range counts as limited; this class never assigns timeLimitRange itself.
		return !TextUtils.isEmpty(timeLimitRange);
	}

	public boolean isExpired(){
		// Only the exact string "0" counts, so "3" or a null value means not expired.
		return "0".equals(overdueDays);
	}

	public boolean isHave(){
		return status == ApplyStatus.HAVE;
	}
	
	public boolean shouldShowDeadlineTip(){
		// The tip applies when fewer than 4 days remain, e.g. "3" qualifies and "4" does not;
		// overdueDays must parse as an integer here.
		if(Integer.valueOf(overdueDays) < 4){
			// The key is the package name plus a fixed suffix and holds the epoch millis of the
			// last time the tip was shown.
			String lastTime = PreferenceUtil.getString(MyApplication.appContext, MyApplication.appContext.getPackageName()
					+ ".isDeadlineTip");
			// The first call ever stores the current time and shows the tip.
			if(TextUtils.isEmpty(lastTime)){
				PreferenceUtil.putString(MyApplication.appContext, MyApplication.appContext
						.getPackageName() + ".isDeadlineTip", System.currentTimeMillis() + "");
				return true;
			}
			// Later calls show it again only on a new day and refresh the stored time, so repeated
			// calls on one day return true once.
			if(!DateUtils.isToday(Long.valueOf(lastTime))){
				PreferenceUtil.putString(MyApplication.appContext, MyApplication.appContext
						.getPackageName() + ".isDeadlineTip", System.currentTimeMillis() + "");
				return true;
			}
		}
		return false;
	}
}
