/*
 * Runs one authentication request off the UI thread. buildConfig prepares the HTTP helper and an
 * identity message, and the constructor keeps that message. executeRequest posts it via fetchAuth,
 * and onRequestDone then reports the parsed ContactRecord to resultListener, or calls
 * onFailure(null). authOk and authResult carry the outcome between the two phases. logAuth works
 * only after a successful fetch, since it reads authResult and then stores the session.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.AddressBookSync;
import com.ct.client.addressbook.proto.AddressBookProto;
import com.ct.client.common.HttpHelper;
import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.task.BaseTask;

import org.apache.http.HttpEntity;

public class AuthTask extends BaseTask {
	private boolean authOk = false;
	private AddressBookProto.ContactRecord authResult;
	private AddressBookProto.UserIdentity config;

	public AuthTask(Context context, AddressBookProto.UserIdentity config) {
		super(context);
		this.config = config;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onRequestDone(Boolean no_use) {
		if (authOk) {
			// 通知客户获取授权信息成功
			if (resultListener != null) {
				resultListener.onSuccess(authResult);
			}
		} else {
			if (resultListener != null) {
				resultListener.onFailure(null);
			}
		}
		super.onRequestDone(no_use);
	}

	@Override
	protected Boolean executeRequest(String... params) {
		authOk = fetchAuth();
		return super.executeRequest(params);
	}

	
	public boolean fetchAuth() {
		byte[] status = config.toByteArray();
	
		// A null entity means no response and falls through to false; a body that fails to parse
		// is caught and also returns false, leaving authResult unset.
		HttpEntity resEntity = HttpHelper.post(AddressBookSync.authUrl, status, "");
		if (resEntity != null) {
			try {
				authResult = AddressBookProto.ContactRecord.parseFrom(resEntity.getContent());
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 构建授权认证请求
	 * 
	 * @param mobile
	 *            手机号
	 */
	public static AddressBookProto.UserIdentity buildConfig(Context context, String mobile) {
		
		// HttpHelper is initialised with the mobile number here, before any request built from
		// this identity is posted.
		HttpHelper.init(context, mobile);

		String imsi = CodecUtil.digest(mobile);

		AddressBookProto.UserIdentity.Builder builder = AddressBookProto.UserIdentity.newBuilder();
		builder.setType(AddressBookProto.IdentityType.IMSI);
		builder.setAccount(mobile);
		builder.setToken(imsi);
		AddressBookProto.UserIdentity status = builder.build();
		
		Logger.debug("auth:  acc=" + builder.getAccount() + ", method=" + builder.getType()
				+ ", verysign=***");
		return status;
	}

	/**
	 * 打印授权结果
	 */
	public void logAuth() {
		String mobilenum, token;
		int tokenexp;
		long synuserid;
		String pushuserid;
		// Reads the reply's fields under other meanings: note as mobile, name as token, level as
		// expiry, number as push id and update time as sync user id; the token and sync id become
		// the session.
		mobilenum = authResult.getNote();
		token = authResult.getName();
		tokenexp = authResult.getLevel();
		pushuserid = authResult.getNumber();
		synuserid = authResult.getUpdateTime();

		Logger.info("auth ok!  mobilenum=" + mobilenum + ", token=***"
				+ ",tokenexp=" + tokenexp + ",pusrid=" + pushuserid
				+ ",syncusrid" + synuserid);
		// 设置会话信息
		HttpHelper.setSession(token, String.valueOf(synuserid));
	}

}
