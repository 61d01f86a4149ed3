/*
 * Fetches the server's contact summary in the background and, on success, stores its contact count
 * in AddressBookSync.cloudContactCount before handing the CloudSummary to resultListener; any
 * failure leads to onFailure(null). executeRequest sets summaryOk through fetchSummary, and
 * onRequestDone reads it afterwards.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.AddressBookSync;
import com.ct.client.addressbook.proto.SummaryMessage;
import com.ct.client.common.HttpHelper;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.BaseTask;

import org.apache.http.HttpEntity;

/**
 * 获取服务器端联系人条数<br>
 * 保存服务器端联系人条数到AddressBookSync对象中；<br>
 * 使用方法：在监听器接口的方法中，将result强制转化为SummaryMessage.CloudSummary即可
 * 
 * 
 */
public class CloudSummaryTask2 extends BaseTask {
	private boolean summaryOk = false;
	private SummaryMessage.CloudSummary summary;

	public CloudSummaryTask2(Context context) {
		super(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onRequestDone(Boolean no_use) {
		if (summaryOk) {
			// Applied before notifying, so a listener reading AddressBookSync.cloudContactCount
			// already sees the new value.
			applySummary();
			if (resultListener != null) {
				resultListener.onSuccess(summary);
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
		summaryOk = fetchSummary();
		return super.executeRequest(params);
	}

	public boolean fetchSummary() {
		String url = AddressBookSync.cloudSummaryUrl;
		// Plain GET with both extra arguments null; the URL comes from AddressBookSync, where
		// UrlTask.applyUrls stores it.
		HttpEntity resEntity = HttpHelper.get(url, (String) null,(String)null);
		if (resEntity != null) {
			try {
				summary = SummaryMessage.CloudSummary.parseFrom(resEntity.getContent());
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}

	public void applySummary() {
		int summaryContactCount = summary.getContactCount();
		Logger.debug("all contact count = " + summaryContactCount);
		Logger.info("getCloudSummary succ!");
		AddressBookSync.cloudContactCount = summaryContactCount;
	}

}
