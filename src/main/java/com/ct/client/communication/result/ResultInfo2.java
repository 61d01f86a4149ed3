/*
 * Holds the outcome of one call: a ResultStatus; error fields for message, code, detail and url; a
 * hasMore paging flag; four text prompts; a SetmealType; a cached flag; and a token. It is a plain
 * holder with getters and setters and no logic. Defaults differ by field: the four prompt texts
 * start as empty strings, message, code, detail, url and token start as null, and status has no
 * initializer.
 */
package com.ct.client.communication.result;

import com.ct.client.communication.CardAndRegionConfig;

/** 执行结果基类. **/
public class ResultInfo2 {
	/** 调用结果. **/
	private ResultStatus status;
	
	/** 错误信息. **/
	private String message = null;
	/** 异常编码. **/
	private String code = null;
	/** 错误详细信息. **/
	private String detail = null;
	/** 请求路径. **/
	private String url = null;
	/** 是否还有更多(用于分页机制). **/
	private boolean hasMore = false;
	/** 特殊提示信息. */
	private String prompt = "";
	/** 一般提示信息. */
	private String hint = "";

	/** 公告提示信息. */
	private String notice = "";
	
	/** 其他备注信息. */
	private String remark = "";

	/** 合约机套餐类型. **/
	private CardAndRegionConfig.SetmealType phoneType = CardAndRegionConfig.SetmealType.DEFAULT;
	
	/** 通信返回结果是否来自缓存. **/ 
	private boolean cached = false;

	/** 会话凭证. **/
	private String token = null;

	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}


	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	/**
	 * This follows the JavaBean boolean style. It returns false until setHasMore is called, so a
	 * result with no paging info reads as having no more.
	 */
	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * prompt, hint, notice and remark start as "" rather than null, so they can be read without a
	 * null check unless a setter has stored null.
	 */
	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	
	/**
	 * This starts as SetmealType.DEFAULT, not null.
	 */
	public CardAndRegionConfig.SetmealType getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(CardAndRegionConfig.SetmealType phoneType) {
		this.phoneType = phoneType;
	}

	
	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * Returns null until setStatus is called, because status has no initializer; callers comparing
	 * against SUCC, FAIL or SKIP must allow for that.
	 */
	public ResultStatus getStatus() {
		return status;
	}

	/**
	 * There is no null check, so passing null returns the field to its unset state.
	 */
	public void setStatus(ResultStatus status) {
		this.status = status;
	}
}
