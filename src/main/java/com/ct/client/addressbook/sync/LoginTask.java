/*
 * Authenticates the device to the cloud. createRequest builds an IMSI-type UserIdentity whose
 * token is a digest of the account. authenticate posts its bytes to
 * AddressBookSyncManager.cloudPhoneKey, which ServerUrlTask.applyConfig must fill first, and
 * parses a ContactRecord reply. logAuthResult then hands the reply's token and user id to HttpUtil
 * for later requests. SyncTask calls these methods directly instead of executing the task.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.AddressBookSyncManager;
import com.ct.client.addressbook.proto.AddressBookProto.ContactRecord;
import com.ct.client.addressbook.proto.AddressBookProto.IdentityType;
import com.ct.client.addressbook.proto.AddressBookProto.UserIdentity;
import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.HttpUtil;
import com.ct.client.communication.task.BaseRequestTask;

import org.apache.http.HttpEntity;

public class LoginTask extends BaseRequestTask {
	private boolean authOk = false;
	private UserIdentity request;
	private ContactRecord authResponse;

	public LoginTask(Context context, UserIdentity request) {
		super(context);
		this.request = request;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected Boolean fetch(String... params) {
		authOk = authenticate();
		return super.fetch(params);
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		// Success follows authOk from authenticate; the reply is passed to the callback, but
		// logAuthResult is not called here.
		if (authOk) {
			if (callback != null) {
				callback.onSuccess(authResponse);
			}
		} else {
			if (callback != null) {
				callback.onFailure(null);
			}
		}
		super.onTaskFinished(success);
	}

	public boolean authenticate() {
		byte[] data = request.toByteArray();
		HttpEntity entity = HttpUtil.httpPost(AddressBookSyncManager.cloudPhoneKey, data, "");
		if (entity != null) {
			try {
				authResponse = ContactRecord.parseFrom(entity.getContent());
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public static UserIdentity createRequest(Context context, String strIMSI) {

		// Changes shared HttpUtil state before any request exists, so merely building a request
		// registers this account.
		HttpUtil.setCallingLineId(context, strIMSI);
		String sign = CodecUtil.digest(strIMSI);

		UserIdentity.Builder builder = UserIdentity.newBuilder()
				.setType(IdentityType.IMSI).setAccount(strIMSI)
				.setToken(sign);
		UserIdentity ret = builder.build();
		Logger.debug("auth:  acc=" + builder.getAccount() + ", method="
				+ builder.getType());
		return ret;
	}

			public void logAuthResult() {
		// Requires a successful authenticate, because authResponse stays null until a reply
		// parses. Record fields are reused: name carries the token and updateTime the sync user
		// id.
		String mobilenum = authResponse.getNote();
		String token = authResponse.getName();
		int tokenexp = authResponse.getLevel();
		String pushusr = authResponse.getNumber();
		long syncusr = authResponse.getUpdateTime();
		Logger.info("auth ok!  mobilenum=" + mobilenum + ",tokenexp=" + tokenexp + ",pusrid=" + pushusr + ",syncusrid" + syncusr);
		HttpUtil.setTokenAndUserId(token, String.valueOf(syncusr));
	}
}
