/*
 * Uploads the device's address book to the cloud in batches, one AddressBookUpLoadRequest per
 * AddressBookData from AddressBookManager. Each batch is serialized, encoded with CodecUtil and
 * sent with the user id, phone number and device token. The last response is kept and handed to
 * the callback on both success and failure.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.AddressBookManager;
import com.ct.client.addressbook.proto.AddressBookProto2;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.request.AddressBookUpLoadRequest;
import com.ct.client.communication.response.AddressBookUpLoadResponse;
import com.ct.client.communication.task.BaseRequestTask;

import java.util.List;

/**
 * 上传联系人副本到云端
 */
public class UploadContactsTask extends BaseRequestTask {

	private Context taskContext;
	private AddressBookManager contactStore;

	public UploadContactsTask(Context context) {
		super(context);
		taskContext = context;
		contactStore = new AddressBookManager(taskContext);
		contactStore.refreshLocalAccount(taskContext);
	}


	@Override
	protected Boolean fetch(String... params) {

		List<AddressBookProto2.AddressBookData> listInfo = contactStore
				.getAllAddressBookInfoList(taskContext);

		// 根据拆分后的info集合，循环上传至云平台


		// 通讯录为空
		if (listInfo.size() == 0) {
			// An empty address book sends nothing and still counts as success, with a locally
			// built response whose result code is "3".
			response = new AddressBookUpLoadResponse();
			response.setResultCode("3");

			// 上传通讯录
		} else {

			boolean bRet = true;

			String userId = MyApplication.userInfo.userId;
			// 拼接userId参数


			for (int i = 0; i < listInfo.size(); i++) {
				boolean bLastPage = false;
				// Batch numbers are 1-based and only the final one is flagged noMore; three
				// batches go 1, 2, 3 with noMore false, false, true.
				if (i == listInfo.size() - 1) {
					bLastPage = true;
				}
				String strBatchNo = String.valueOf(i + 1);
				byte[] bytesInfo = listInfo.get(i).toByteArray();
				String createdDate = CodecUtil.encode(bytesInfo);

				AddressBookUpLoadRequest bookUpLoadRequest = new AddressBookUpLoadRequest();
				bookUpLoadRequest.setUserId(userId);
				bookUpLoadRequest.setShopId("20002");
				bookUpLoadRequest.setPhoneNumber(MyApplication.userInfo.phoneNumber);
				bookUpLoadRequest.setData(createdDate);
				bookUpLoadRequest.setBatchNo(strBatchNo);
				bookUpLoadRequest.setDeviceToken(DeviceInfo.getDeviceToken(taskContext));
				bookUpLoadRequest.setNoMore(String.valueOf(bLastPage));

				response = bookUpLoadRequest.getResponse();

				bRet = response.isSuccess();
				// The first failed batch stops the loop, and its response is what the callback
				// receives; later batches are not sent.
				if (!bRet) {
					break;
				}
			}

			return bRet;
		}

		return true;
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);

		if (callback != null) {
			if (success)
				callback.onSuccess(response);
			else
				callback.onFailure(response);
		}
	}

	private AddressBookUpLoadResponse response;
}
