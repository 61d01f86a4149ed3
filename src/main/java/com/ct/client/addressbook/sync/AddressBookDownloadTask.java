package com.ct.client.addressbook.sync;

import android.content.Context;
import android.os.Handler;

import com.ct.client.addressbook.AddressBookManager;
import com.ct.client.addressbook.AddressBookSyncManager;
import com.ct.client.addressbook.proto.AddressBookProto2.AddressBookData;
import com.ct.client.addressbook.proto.ContactFieldsProto.Birthday;
import com.ct.client.addressbook.proto.ContactFieldsProto.BloodType;
import com.ct.client.addressbook.proto.ContactFieldsProto.Email;
import com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType;
import com.ct.client.addressbook.proto.ContactFieldsProto.Gender;
import com.ct.client.addressbook.proto.ContactFieldsProto.Note;
import com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber;
import com.ct.client.addressbook.proto.ContactFieldsProto.Relation;
import com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName;
import com.ct.client.addressbook.proto.ContactFieldsProto.Title;
import com.ct.client.addressbook.proto.PersonProto.ContactList;
import com.ct.client.addressbook.proto.PersonProto.Person;
import com.ct.client.common.Logger;
import com.ct.client.common.util.HttpUtil;
import com.ct.client.communication.task.BaseRequestTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 下载远端通信录并保存到本地
 */
public class AddressBookDownloadTask extends BaseRequestTask {

	private String logTag = "AddressBook";

	private SyncStats result = new SyncStats();// 下载返回数据

	Context context2;
	private AddressBookManager restorer;

	private boolean success = false;

	private int itemCount = 0;

	private long startTime = 0, parseEndTime = 0, backupEndTime = 0,
			endTime = 0;

	ProgressDialogTask progressDialog2;

	private Handler progressHandler;

	private Handler callbackHandler;

	private XmlPullParser parser;
	private int[] progressSteps = new int[3];

	private Boolean recoveryFailed = false;

	public AddressBookDownloadTask(Context context, Handler handler) {
		super(context);
		context2 = context;
		itemCount = AddressBookSyncManager.cloudContactCount;
		// 恢复操作所占的进度百分比，介于10与60之间
		int PERCENT_RESTORE = itemCount / 30 > 60 ? 60 : itemCount / 30;
		if (PERCENT_RESTORE < 10) {
			PERCENT_RESTORE = 10;
		}

		progressSteps[0] = 5;
		progressSteps[1] = 100 - PERCENT_RESTORE - 10;
		progressSteps[2] = 100 - PERCENT_RESTORE;

		progressDialog2 = new ProgressDialogTask(context2, "正在下载通讯录",
				itemCount);

		progressHandler = progressDialog2.getHandler();
		this.callbackHandler = handler;
		restorer = new AddressBookManager(context2);
	}

	@Override
	protected void onPreExecute() {
		progressDialog2.show();
		super.onPreExecute();
		startTime = System.currentTimeMillis();
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		endTime = System.currentTimeMillis();
		Logger.i(logTag, "测试：本次下载项目数=" + itemCount + ",下载解析数据："
				+ (parseEndTime - startTime) + ",备份本地数据："
				+ (backupEndTime - parseEndTime) + "" + (endTime - backupEndTime)
				+ "，下载总耗时：" + (endTime - startTime));

		if (this.success) {
			if (null != callback) {
				callback.onSuccess(result);
			}

			progressHandler.sendEmptyMessage(100);

		} else {
			// 下载错误

			if (null != callback) {
				callback.onFailure(recoveryFailed);
			}
			// 删除进度条
			progressDialog2.dismissDialog();
		}
		callbackHandler.sendEmptyMessage(2);

		super.onTaskFinished(success);
	}

	@Override
	protected Boolean fetch(String... params) {
		Logger.d(logTag, "alldownload task start...");
		progressHandler.sendEmptyMessage(1);
		if (downloadAddressBook()) {
			progressHandler.sendEmptyMessage(progressSteps[0]);
			parseEndTime = System.currentTimeMillis();
			success = restoreBackup(result, progressDialog2, progressSteps);
		} else {
			Logger.d(logTag,
					"alldownload task end. fail: downloadAddBookFormCloud fail.");
			success = false;
		}
		return super.fetch(params);
	}

	/**
	 * 下载通讯录
	 */
	public boolean downloadAddressBook() {
		boolean ret = false;

		HttpEntity entity = HttpUtil.httpGet(AddressBookSyncManager.syncToken,
				"Accept-Encoding", "gzip");
		if (entity != null) {
			try {
				parseXml(openGzip(entity.getContent()));
				ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	private void parseXml(InputStream inputStream) throws Exception {
		XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
		parser = parserFactory.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		int type = parser.getEventType();
		String tagName = null;
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				tagName = parser.getName();
				Logger.v("<" + tagName + ">");
				if ("".equals(tagName)) {
					result.addCount = Integer
							.valueOf(parser.nextText().toString());
				} else if ("".equals(tagName)) {
					result.deleteCount = Integer.valueOf(parser.nextText()
							.toString());
				} else if ("CC".equals(tagName)) {
					result.updateCount = Integer.valueOf(parser.nextText()
							.toString());
				} else if ("".equals(tagName)) {
					parseContact();
				} else if ("".equals(tagName)) {
					result.info.addGroup(parseGroup());
				} else if ("".equals(tagName)) {
					result.info.addContact(parseContactInfo());
				}
				break;
			case XmlPullParser.END_TAG:
				tagName = parser.getName();
				Logger.v("</" + tagName + ">");
				break;
			}
			type = parser.next();
		}

	}

	// 子节点提取为联系人
	private Person parseContact() throws Exception {
		Person.Builder contact = Person.newBuilder();
		GroupState groups = new GroupState();
		int eventType = XmlPullParser.START_TAG;
		String nodeName = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("".equals(nodeName)) {
					contact.setUploadId(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					applyField(contact, groups,
							parser.getAttributeValue(null, "").toString(), parser
									.getAttributeValue(null, "").toString());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("".equals(nodeName)) {
					return contact.build();
				}
				break;
			}
			eventType = parser.next();
		}
		contact.setGroupInfo(groups.build());
		return contact.build();
	}

	private ContactList parseGroup() throws Exception {
		ContactList.Builder cgb = ContactList.newBuilder();
		int eventType = XmlPullParser.START_TAG;
		String nodeName = null;

		while (eventType != XmlPullParser.END_DOCUMENT
				&& eventType != XmlPullParser.END_TAG) {
			nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("".equals(nodeName)) {
					cgb.setGroupId(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					cgb.setParentId(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					String groupName = parser.nextText().toString();
					if (groupName != null) {
						cgb.setGroupName(groupName);
					}
				}
				break;
			}
			eventType = parser.next();
		}
		return cgb.build();
	}

	// 子节点提取为联系人
	private Person parseContactInfo() throws Exception {
		Person.Builder contact = Person.newBuilder();
		GroupState groups = new GroupState();
		int eventType = XmlPullParser.START_TAG;
		String nodeName = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("".equals(nodeName)) {
					contact.setContactId(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					contact.setUploadId(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					applyField(contact, groups,
							parser.getAttributeValue(null, "").toString(), parser
									.getAttributeValue(null, "").toString());
				} else if ("GIDL".equals(nodeName)) {
					contact.addAllGroupIds(parseGroupIds());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("".equals(nodeName)) {
					return contact.build();
				}
				break;
			}
			eventType = parser.next();
		}
		contact.setGroupInfo(groups.build());
		return contact.build();
	}

	private List<Integer> parseGroupIds() throws Exception {
		List<Integer> gids = new ArrayList<Integer>();
		int eventType = XmlPullParser.START_TAG;
		String nodeName = null;
		while (eventType != XmlPullParser.END_DOCUMENT
				&& eventType != XmlPullParser.END_TAG) {
			nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("".equals(nodeName)) {
					gids.add(Integer.valueOf(Integer.valueOf(parser.nextText()
							.toString())));
				}
				break;
			}
			eventType = parser.next();
		}
		return gids;
	}

	private void applyField(Person.Builder contact,
			GroupState groups, String fid, String fvalue) {
		if (fid == null || fvalue == null) {
			return;
		}
		StructuredName.Builder structuredName = StructuredName.newBuilder();
		PhoneNumber.Builder phone = PhoneNumber.newBuilder();
		PhoneNumber.Builder otherPhone = PhoneNumber.newBuilder();
		Relation.Builder relation = Relation.newBuilder();

		if ("".equals(fid)) {
			contact.setName(fvalue);
		}
		else if ("".equals(fid)) {
			switch (Integer.parseInt(fvalue)) {
			case 1:
				contact.setBloodType(BloodType.A);
				break;
			case 2:
				contact.setBloodType(BloodType.B);
				break;
			case 3:
				contact.setBloodType(BloodType.O);
				break;
			case 4:
				contact.setBloodType(BloodType.AB);
				break;
			}
		}
		else if ("".equals(fid)) {
			Birthday.Builder birthday = Birthday.newBuilder();
			birthday.setValue(fvalue);
			contact.setBirthday(birthday.build());
		}
		else if ("".equals(fid)) {
			Note.Builder note = Note.newBuilder();
			note.setValue(fvalue);
			contact.setNote(note.build());
		}
		else if ("".equals(fid)) {
			contact.setGender(Gender.valueOf(Integer.valueOf(fvalue)));
		}
		else if ("".equals(fid)) {
			Birthday.Builder birthday = Birthday.newBuilder();
			birthday.setValue(fvalue);
			contact.setSolarBirthday(birthday.build());
		}
		else if ("".equals(fid)) {
			structuredName.setLastName(fvalue);
			structuredName.setFirstName(contact.getStructuredName().getFirstName());
			structuredName.setMiddleName(contact.getStructuredName().getMiddleName());
			contact.setStructuredName(structuredName.build());

		}
		else if ("".equals(fid)) {
			structuredName.setLastName(contact.getStructuredName().getLastName());
			structuredName.setFirstName(fvalue);
			structuredName.setMiddleName(contact.getStructuredName().getMiddleName());
			contact.setStructuredName(structuredName.build());
		}
		else if ("".equals(fid)) {
			structuredName.setLastName(contact.getStructuredName().getLastName());
			structuredName.setMiddleName(fvalue);
			structuredName.setFirstName(contact.getStructuredName().getFirstName());
			contact.setStructuredName(structuredName.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setWorkEmail(email.build());
		}
		else if ("".equals(fid)) {
			contact.setSpouseFlag(ErrorType.valueOf(Integer.valueOf(fvalue)));
		}
		else if ("".equals(fid)) {
			otherPhone.setPrimary(fvalue);
			otherPhone.setSecondary(contact.getOtherPhone().getSecondary());
			contact.setOtherPhone(otherPhone.build());
		}
		else if ("".equals(fid)) {
			otherPhone.setPrimary(contact.getOtherPhone().getPrimary());
			otherPhone.setSecondary(fvalue);
			contact.setOtherPhone(otherPhone.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setBusinessEmail(email.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setOtherEmail(email);
		}
		// 不处理
		else if ("".equals(fid)) {

		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.addEmail(email);
		}
		else if ("".equals(fid)) {
			Title.Builder group = Title.newBuilder();
			group.setValue(fvalue);
			contact.setGroupTitle(group.build());
		}
		else if ("".equals(fid)) {
			relation.setPrimary(fvalue);
			relation.setSecondary(contact.getRelation().getSecondary());
			contact.setRelation(relation.build());
		}
		else if ("NN".equals(fid)) {
			relation.setSecondary(fvalue);
			relation.setPrimary(contact.getRelation().getPrimary());
			contact.setRelation(relation.build());
		}
		else if ("".equals(fid)) {
			contact.setBackupPhone(fvalue);
		}
		else if ("".equals(fid)) {
			Note.Builder position = Note.newBuilder();
			position.setValue(fvalue);
			contact.setPosition(position.build());
		}
		else if ("QQ".equals(fid)) {
			Title.Builder qq = Title.newBuilder();
			qq.setValue(fvalue);
			contact.setQq(qq.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setUrl(email.build());
		}
		else if ("".equals(fid)) {
			phone.setPrimary(fvalue);
			phone.setSecondary(contact.getPhone().getSecondary());
			contact.setPhone(phone.build());
		}
		else if ("".equals(fid)) {
			phone.setPrimary(contact.getPhone().getPrimary());
			phone.setSecondary(fvalue);
			contact.setPhone(phone.build());

		}
		else if ("".equals(fid)) {
			Birthday.Builder birthday = Birthday.newBuilder();
			birthday.setValue(fvalue);
			contact.setOtherDate(birthday.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setHomeEmail1(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setWorkEmail1(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setOtherEmail1(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setHomeEmail2(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setWorkEmail2(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.addEmail(email);
		}
		else if ("".equals(fid)) {
			groups.groupId = fvalue;
		}
		else if ("".equals(fid)) {
			groups.groupName = fvalue;
		}
		// 字段内容1:黑名单,0:非黑名单
		else if ("".equals(fid)) {
			contact.setBlacklisted(fvalue.trim().equals("1") ? true : false);
		}

	}

	private GZIPInputStream openGzip(InputStream content) throws Exception {
		return new GZIPInputStream(content);
	}

	/**
	 * 备份本地通讯录，写入下载数据，若失败则恢复
	 */
	private boolean restoreBackup(SyncStats result2,
			ProgressDialogTask dialog, int[] steps) {
		Handler progressHandler = dialog.getHandler();
		// 备份本地通讯录
		if (restorer.backupLocalContacts(progressHandler, steps)) {
			progressHandler.sendEmptyMessage(steps[1]);
			backupEndTime = System.currentTimeMillis();
			if (restorer.writeAddressBook(result2.info.getData(), null,
					progressHandler, steps[1], steps[2], 100)) {
				Logger.d(logTag, "Recovery addressbook succ!");
				return true;
			} else {
				recoveryFailed = true;
				restoreHandler.sendEmptyMessage(-1);
				Logger.d(logTag,
						"Recovery addressbook fail! recovery localcontacts start...");
				AddressBookData backup = restorer.restoreLocalContacts();
				if (backup != null) {
					dialog.setTotal(backup.getContactsCount());
					if (restorer.writeAddressBook(backup, null,
							progressHandler, 0, 30, 100)) {
						Logger.d(logTag, "recovery localcontacts succ!");
						restoreHandler.sendEmptyMessage(0);
					} else {
						Logger.d(logTag, "recovery localcontacts fail!");
						restoreHandler.sendEmptyMessage(1);
					}
				}
			}
		} else {
			Logger.d(logTag,
					"alldownload task end. fail: backupLocalContacts fail.");
		}
		return false;
	}

	private Handler restoreHandler = new RestoreHandler(this);

}
