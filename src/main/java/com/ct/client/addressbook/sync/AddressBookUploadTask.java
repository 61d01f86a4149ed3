/*
 * Uploads the local address book to the cloud in batches. fetch asks AddressBookManager to split
 * the local contacts into AddressBookData batches, then posts each with uploadBatch, passing the
 * session ID returned by the first batch to every later batch and marking the last one. Any batch
 * that yields no session ID ends the upload as a failure. onTaskFinished reports the stored
 * success flag to the callback and completes or dismisses the progress dialog.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;
import android.os.Handler;

import com.ct.client.addressbook.AddressBookManager;
import com.ct.client.addressbook.AddressBookSyncManager;
import com.ct.client.addressbook.proto.AddressBookProto2.AddressBookData;
import com.ct.client.addressbook.proto.AddressBookProto2.UploadResponse;
import com.ct.client.common.Logger;
import com.ct.client.common.util.HttpUtil;
import com.ct.client.communication.task.BaseRequestTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;

/**
 * 上传本地通讯录
 */
public class AddressBookUploadTask extends BaseRequestTask {

	private String logTag = "AddressBook";

	// 包含所有上传批次
	private List<AddressBookData> sessions = new ArrayList<AddressBookData>();

	private AddressBookManager contactLoader;

	private ProgressDialogTask uploadProgress;

	private boolean success = false;

	private int itemCount = 0;

	/**
	 * Holds the most recent parsed response; overwritten by every uploadBatch call.
	 */
	private UploadResponse uploadResponse;

	/**
	 * 16, or 30 when fewer than 200 local contacts were counted.
	 */
	private int pageSize = 16;

	// 测试
	private long startTime = 0;

	private Handler progressHandler;
	private Handler callbackHandler;

	/**
	 * 90 is the progress point reached when splitting ends; the batches share the remaining 10
	 * points.
	 */
	private int[] steps = { 90 };

	public AddressBookUploadTask(Context context, Handler handler) {
		super(context);
		this.context = context;
		contactLoader = new AddressBookManager(context);
		// 总项目数
		itemCount = AddressBookSyncManager.localContactCount;
		if (itemCount < 200) {
			pageSize = 30;
		}
		uploadProgress = new ProgressDialogTask(context, "正在上传通讯录",
				itemCount);
		progressHandler = uploadProgress.getHandler();
		callbackHandler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		uploadProgress.show();
		startTime = System.currentTimeMillis();

	}

	@Override
	protected void onTaskFinished(Boolean task) {
		Logger.i(logTag, "测试：本次上传项目数=" + itemCount + "，上传耗时："
				+ (System.currentTimeMillis() - startTime));

		// Reads the success field, not the parameter; the callback gets null on either outcome.
		if (success) {

			if (null != callback) {
				callback.onSuccess(null);
			}

			progressHandler.sendEmptyMessage(100);

		} else {
			if (null != callback) {
				callback.onFailure(null);
			}
			uploadProgress.dismissDialog();
		}
		// Sent on both outcomes.
		callbackHandler.sendEmptyMessage(1);
		super.onTaskFinished(task);
	}

	@Override
	protected Boolean fetch(String... params) {
		Logger.d(logTag, "allupload background task start...");
		progressHandler.sendEmptyMessage(1);
		// Splitting reports its own progress up to steps[0].
		sessions = contactLoader.getAllAddressBookInfoListSplit(context,
				progressHandler, steps[0]);
		progressHandler.sendEmptyMessage(steps[0]);
		// Session ID from the first batch of several; it is reused for every later batch.
		String currPackageSession = null;
		// 如果只有1个session
		if (sessions.size() == 1) {
			// 上传时，获取uploadReponse
			String tempSession = uploadBatch(sessions.get(0), 1, true, null);
			// 最后一页状态
			if (tempSession == null) {
				Logger.d(logTag,
						"allupload background task :size =1; session=null; upload fail");
				success = false;
				return super.fetch(params);
			}
		} else if (sessions.size() > 1) {
			// session.size>1时多次上传
			for (int currSessionIndex = 0; currSessionIndex < sessions.size(); currSessionIndex++) {
				AddressBookData tempAddressBook = sessions
						.get(currSessionIndex);
				// Batch numbers start at 1, so index 0 goes out as batch 1 with no session.
				if (currSessionIndex == 0) {
					// 首次上传包
					currPackageSession = uploadBatch(tempAddressBook,
							currSessionIndex + 1, false, null);
					if (currPackageSession == null) {
						Logger.d(
								logTag,
								"allupload background task :size ="
										+ sessions.size()
										+ "; session=null; upload fail.currpkg = "
										+ currSessionIndex);
						success = false;
						return super.fetch(params);
					}
				} else if (currSessionIndex == sessions.size() - 1) {
					// 最后一页状态
					String temp = uploadBatch(tempAddressBook,
							currSessionIndex + 1, true, currPackageSession);
					// Only null signals failure; the IDs returned by later batches are not kept.
					if (temp == null) {
						Logger.d(
								logTag,
								"allupload background task :size ="
										+ sessions.size()
										+ "; session=null; upload fail.currpkg = "
										+ currSessionIndex);
						success = false;
						return super.fetch(params);
					}
				} else {
					// 逐包上传
					String temp = uploadBatch(tempAddressBook,
							currSessionIndex + 1, false, currPackageSession);
					if (temp == null) {
						Logger.d(
								logTag,
								"allupload background task :size ="
										+ sessions.size()
										+ "; session=null; upload fail.currpkg = "
										+ currSessionIndex);
						success = false;
						return super.fetch(params);
					}
				}
				// Integer math: with 4 batches the marks after each batch are 90, 92, 95 and 97;
				// 100 is sent only in onTaskFinished.
				progressHandler.sendEmptyMessage(steps[0]
						+ (100 - steps[0])
						* (currSessionIndex) / sessions.size());
			}
		} else {
			// An empty split posts nothing and still falls through to success = true.
			Logger.d(logTag,
					"allupload background task :getAllAddressBookInfoSpit 0");
		}
		Logger.d(logTag, "allupload background task end. succ!");
		success = true;

		return super.fetch(params);
	}

	/**
	 * 上传方法
	 */
	public String uploadBatch(AddressBookData contactData,
			int currSessionIndex, boolean lastPackage, String nextPackageSession) {
		Logger.d(logTag, "allupload background task :uploading..."
				+ "   batchno = " + currSessionIndex + "; groupsize = "
				+ contactData.getGroupsList().size() + "; contactsize = "
				+ contactData.getPersonsList().size());

		// BatchNo:批次;NoMore：最后一包标志;SessionID：会话标志。
		String sessionId = null;
		// The batch is sent as its serialized protobuf bytes.
		byte[] data = contactData.toByteArray();
		String envoken = null;
		// Examples: a lone batch gives ;NoMore=true, the first of several gives
		// ;BatchNo=1;NoMore=false, and the last of four with session S gives
		// ;BatchNo=4;NoMore=true;SessionID=S.
		if (currSessionIndex == 1 && lastPackage) {
			// 如果只有1包环境变量里只有NoMore
			envoken = ";NoMore=" + true;
		} else if (nextPackageSession == null) {
			// 如果有多包首次上传时，此时没有session，不用写入
			envoken = ";BatchNo=" + currSessionIndex + ";NoMore="
					+ lastPackage;
		} else {
			envoken = ";BatchNo=" + currSessionIndex + ";NoMore="
					+ lastPackage + ";SessionID=" + nextPackageSession;
		}
		HttpEntity entity = HttpUtil.httpPost(
				AddressBookSyncManager.cloudPhoneFile, data, envoken);
		// A null entity or a parse exception leaves sessionId null, which fetch treats as failure.
		if (entity != null) {
			try {
				uploadResponse = UploadResponse
						.parseFrom(entity.getContent());
				sessionId = uploadResponse.getSessionId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return sessionId;
	}
}
