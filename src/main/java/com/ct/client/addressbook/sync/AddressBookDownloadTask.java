/*
 * Downloads the cloud address book as a gzip-compressed XML stream, parses it into counts and an
 * address book builder held in result, then backs up the local contacts and writes the downloaded
 * data over them. fetch drives the sequence: downloadAddressBook fills result through parseXml and
 * its sub-parsers, which all advance the one shared parser field, and restoreBackup then hands
 * result to AddressBookManager. If writing the downloaded data fails, restoreBackup reads back the
 * local backup and writes it again, posting outcome codes to a RestoreHandler for toasts.
 * onTaskFinished reports the stored success flag to the callback and then completes or dismisses
 * the progress dialog.
 */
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
import com.ct.client.addressbook.proto.PersonProto.Extra;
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

	/**
	 * Filled by parseXml with the add, delete and update counts plus the persons and groups
	 * accumulated in info, whose build() result restoreBackup writes; it is also the value
	 * onSuccess receives.
	 */
	private SyncStats result = new SyncStats();// 下载返回数据

	/**
	 * Package-private so RestoreHandler can use it as the toast context.
	 */
	Context context2;
	/**
	 * Performs the local backup, the write of downloaded data and the rollback from the backup.
	 */
	private AddressBookManager restorer;

	/**
	 * Set in fetch; onTaskFinished reads this field rather than its own parameter, which shadows
	 * it.
	 */
	private boolean success = false;

	/**
	 * Cloud contact count taken at construction; it sizes the progress split and the dialog total,
	 * and is logged at the end.
	 */
	private int itemCount = 0;

	/**
	 * Timestamps for the log line in onTaskFinished; parseEndTime is set only after a successful
	 * download and backupEndTime only after a successful backup, otherwise they stay 0.
	 */
	private long startTime = 0, parseEndTime = 0, backupEndTime = 0,
			endTime = 0;

	/**
	 * Package-private so RestoreHandler can change its title.
	 */
	ProgressDialogTask downloadProgress;

	/**
	 * The dialog's handler; every message sent to it here is an empty message whose what is a
	 * progress value: 1, a progressSteps entry, or 100.
	 */
	private Handler progressHandler;

	/**
	 * Supplied by the caller; receives what 2 once the task finishes, on both outcomes.
	 */
	private Handler callbackHandler;

	/**
	 * Shared by parseXml and every sub-parser; each sub-parser leaves it on the end tag of the
	 * element it consumed, so the caller's loop resumes from there.
	 */
	private XmlPullParser parser;
	/**
	 * Progress marks set by the constructor: after the download, after the backup, and the start
	 * of the final write span.
	 */
	private int[] progressSteps = new int[3];

	/**
	 * Set only when writing the downloaded data fails after a successful backup; passed to
	 * onFailure.
	 */
	private Boolean recoveryFailed = false;

	public AddressBookDownloadTask(Context context, Handler handler) {
		super(context);
		context2 = context;
		itemCount = AddressBookSyncManager.cloudContactCount;
		// 恢复操作所占的进度百分比，介于10与60之间
		int PERCENT_RESTORE = itemCount / 30 > 60 ? 60 : itemCount / 30;
		// PERCENT_RESTORE is itemCount/30 in integer arithmetic, capped at 60 and raised to at
		// least 10 here: 100 contacts give 3 and become 10, 900 give 30, and 3000 give 100, which
		// is capped to 60.
		if (PERCENT_RESTORE < 10) {
			PERCENT_RESTORE = 10;
		}

		// With 900 contacts the steps become 5, 60 and 70, leaving the last 30 points for writing;
		// with the floor of 10 they are 5, 80 and 90.
		progressSteps[0] = 5;
		progressSteps[1] = 100 - PERCENT_RESTORE - 10;
		progressSteps[2] = 100 - PERCENT_RESTORE;

		// The dialog total starts as the cloud contact count; restoreBackup resets it if a
		// rollback happens.
		downloadProgress = new ProgressDialogTask(context2, "正在下载通讯录",
				itemCount);

		progressHandler = downloadProgress.getHandler();
		this.callbackHandler = handler;
		restorer = new AddressBookManager(context2);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is shown before the base setup runs, and timing starts only after both.
		downloadProgress.show();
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

		// this.success, not the parameter, picks the branch; on success the dialog is driven to
		// 100 instead of being dismissed.
		if (this.success) {
			if (null != callback) {
				callback.onSuccess(result);
			}

			progressHandler.sendEmptyMessage(100);

		} else {
			// 下载错误

			if (null != callback) {
				// recoveryFailed tells the callback whether the failure came from writing
				// downloaded data (true) or from the download or backup stage (false).
				callback.onFailure(recoveryFailed);
			}
			// 删除进度条
			downloadProgress.dismissDialog();
		}
		// Sent on both outcomes, after the callback and dialog handling.
		callbackHandler.sendEmptyMessage(2);

		super.onTaskFinished(success);
	}

	@Override
	protected Boolean fetch(String... params) {
		Logger.d(logTag, "alldownload task start...");
		// 1 marks the start before any network work.
		progressHandler.sendEmptyMessage(1);
		// Only a fully parsed download moves on to backup and write; any exception during download
		// or parsing ends the task with success false.
		if (downloadAddressBook()) {
			progressHandler.sendEmptyMessage(progressSteps[0]);
			parseEndTime = System.currentTimeMillis();
			// result is passed back in as result2; success is true only if the downloaded data
			// itself was written.
			success = restoreBackup(result, downloadProgress, progressSteps);
		} else {
			Logger.d(logTag,
					"alldownload task end. fail: downloadAddBookFormCloud fail.");
			success = false;
		}
		// The outcome travels in the success field; the value returned here comes from the base
		// class.
		return super.fetch(params);
	}

	/**
	 * 下载通讯录
	 */
	public boolean downloadAddressBook() {
		boolean ret = false;

		// GET using syncToken with a gzip Accept-Encoding header pair; a null entity leaves ret
		// false.
		HttpEntity entity = HttpUtil.httpGet(AddressBookSyncManager.syncToken,
				"Accept-Encoding", "gzip");
		if (entity != null) {
			try {
				// The body is always unwrapped as gzip; a non-gzip body, malformed XML or a
				// non-numeric number field throws and is caught below, so ret stays false while
				// result may already hold part of the data.
				parseXml(openGzip(entity.getContent()));
				ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Walks the whole document once; at each start tag it either reads a numeric count with
	 * nextText (the CC tag sets updateCount) or hands the shared parser to parseContact,
	 * parseGroup or parseContactInfo, whose result is added to result.info. Integer.valueOf on
	 * non-numeric text throws NumberFormatException out of this method.
	 */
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
					result.info.addPerson(parseContact());
				} else if ("".equals(tagName)) {
					result.info.addGroup(parseGroup());
				} else if ("".equals(tagName)) {
					result.info.addPerson(parseContactInfo());
				}
				break;
			case XmlPullParser.END_TAG:
				tagName = parser.getName();
				Logger.v("</" + tagName + ">");
				break;
			}
			// After nextText or a sub-parser returns, the current event is the consumed element's
			// end tag, so next() steps past it.
			type = parser.next();
		}

	}

	// 子节点提取为联系人
	private Person parseContact() throws Exception {
		// eventType starts as START_TAG because the caller is on the person's start tag; the loop
		// reads child elements until the person's end tag is matched, then builds the Person with
		// a remark from groups.join(). Reaching the document end still returns what was built.
		Person.Builder contact = Person.newBuilder();
		// Collects the first and second values set by applyField; they are joined into the remark
		// when the person closes.
		AccountPair groups = new AccountPair();
		int eventType = XmlPullParser.START_TAG;
		String nodeName = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("".equals(nodeName)) {
					contact.setScore(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					// Field children carry their id and value as attributes, and applyField maps
					// one pair onto the builder.
					applyField(contact, groups,
							parser.getAttributeValue(null, "").toString(), parser
									.getAttributeValue(null, "").toString());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("".equals(nodeName)) {
					contact.setRemark(groups.join());
					return contact.build();
				}
				break;
			}
			// Plain next() is used for field children, since their data is in attributes rather
			// than text.
			eventType = parser.next();
		}
		contact.setRemark(groups.join());
		return contact.build();
	}

	/**
	 * Reads code, level and label children into an Extra. The loop stops at the first END_TAG it
	 * sees: nextText leaves the parser on each read child's end tag and next() moves past it
	 * before the test, so the group's own end tag normally ends it, though the end tag of any
	 * child not read with nextText also does. It returns with the parser on that end tag.
	 */
	private Extra parseGroup() throws Exception {
		Extra.Builder cgb = Extra.newBuilder();
		int eventType = XmlPullParser.START_TAG;
		String nodeName = null;

		while (eventType != XmlPullParser.END_DOCUMENT
				&& eventType != XmlPullParser.END_TAG) {
			nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("".equals(nodeName)) {
					cgb.setCode(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					cgb.setLevel(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					String groupName = parser.nextText().toString();
					if (groupName != null) {
						cgb.setLabel(groupName);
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
		// Same walk as parseContact, also reading an age and, for a GIDL child, a list of ids from
		// parseGroupIds that is added through addAllLuckyNumbers.
		Person.Builder contact = Person.newBuilder();
		AccountPair groups = new AccountPair();
		int eventType = XmlPullParser.START_TAG;
		String nodeName = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("".equals(nodeName)) {
					contact.setAge(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					contact.setScore(Integer.valueOf(parser.nextText().toString()));
				} else if ("".equals(nodeName)) {
					applyField(contact, groups,
							parser.getAttributeValue(null, "").toString(), parser
									.getAttributeValue(null, "").toString());
				} else if ("GIDL".equals(nodeName)) {
					// parseGroupIds returns on the GIDL end tag, so this loop continues with the
					// next sibling.
					contact.addAllLuckyNumbers(parseGroupIds());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("".equals(nodeName)) {
					contact.setRemark(groups.join());
					return contact.build();
				}
				break;
			}
			eventType = parser.next();
		}
		contact.setRemark(groups.join());
		return contact.build();
	}

	/**
	 * Collects each matched child's text as an Integer, with the same stopping rule as parseGroup,
	 * so it returns on the list's end tag; a GIDL element with no children yields an empty list.
	 */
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

	/**
	 * Maps one field id and value pair onto the builder; a null id or value is ignored, and an id
	 * that matches no branch leaves the builder unchanged. Numeric values are parsed with
	 * Integer.parseInt or Integer.valueOf, whose NumberFormatException escapes to
	 * downloadAddressBook.
	 */
	private void applyField(Person.Builder contact,
			AccountPair groups, String fid, String fvalue) {
		if (fid == null || fvalue == null) {
			return;
		}
		// Fresh builders are made on every call; only the branch that matches uses one.
		StructuredName.Builder structuredName = StructuredName.newBuilder();
		PhoneNumber.Builder phone = PhoneNumber.newBuilder();
		PhoneNumber.Builder otherPhone = PhoneNumber.newBuilder();
		Relation.Builder relation = Relation.newBuilder();

		if ("".equals(fid)) {
			contact.setName(fvalue);
		}
		else if ("".equals(fid)) {
			// Values 1 to 4 pick A, B, O and AB; any other number leaves the blood type unchanged.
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
			contact.setBirthdayLunar(birthday.build());
		}
		else if ("".equals(fid)) {
			Note.Builder note = Note.newBuilder();
			note.setValue(fvalue);
			contact.setNoteOne(note.build());
		}
		else if ("".equals(fid)) {
			contact.setConstellation(Gender.valueOf(Integer.valueOf(fvalue)));
		}
		else if ("".equals(fid)) {
			Birthday.Builder birthday = Birthday.newBuilder();
			birthday.setValue(fvalue);
			contact.setBirthdayGregorian(birthday.build());
		}
		else if ("".equals(fid)) {
			// The address message is replaced whole, so title and department are copied from the
			// current one to keep earlier values; together the three branches let company, title
			// and department arrive in any order.
			structuredName.setCompany(fvalue);
			structuredName.setTitle(contact.getAddress().getTitle());
			structuredName.setDepartment(contact.getAddress().getDepartment());
			contact.setAddress(structuredName.build());

		}
		else if ("".equals(fid)) {
			structuredName.setCompany(contact.getAddress().getCompany());
			structuredName.setTitle(fvalue);
			structuredName.setDepartment(contact.getAddress().getDepartment());
			contact.setAddress(structuredName.build());
		}
		else if ("".equals(fid)) {
			structuredName.setCompany(contact.getAddress().getCompany());
			structuredName.setDepartment(fvalue);
			structuredName.setTitle(contact.getAddress().getTitle());
			contact.setAddress(structuredName.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setHomePhone(email.build());
		}
		else if ("".equals(fid)) {
			contact.setGender(ErrorType.valueOf(Integer.valueOf(fvalue)));
		}
		else if ("".equals(fid)) {
			// Same copy-forward for the street and postal code of PhoneNumberOne: each branch
			// keeps the other part already set.
			otherPhone.setStreet(fvalue);
			otherPhone.setPostalCode(contact.getPhoneNumberOne().getPostalCode());
			contact.setPhoneNumberOne(otherPhone.build());
		}
		else if ("".equals(fid)) {
			otherPhone.setStreet(contact.getPhoneNumberOne().getStreet());
			otherPhone.setPostalCode(fvalue);
			contact.setPhoneNumberOne(otherPhone.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setBusinessEmail(email.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setOtherEmail(email.build());
		}
		// 不处理
		else if ("".equals(fid)) {

		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setWorkPhone(email);
		}
		else if ("".equals(fid)) {
			Title.Builder group = Title.newBuilder();
			group.setValue(fvalue);
			contact.setTitleOne(group.build());
		}
		else if ("".equals(fid)) {
			// The display name and NN values share one Relation, so each branch copies the other
			// value forward.
			relation.setDisplayName(fvalue);
			relation.setNickname(contact.getBirthday().getNickname());
			contact.setBirthday(relation.build());
		}
		else if ("NN".equals(fid)) {
			relation.setNickname(fvalue);
			relation.setDisplayName(contact.getBirthday().getDisplayName());
			contact.setBirthday(relation.build());
		}
		else if ("".equals(fid)) {
			contact.setEmail(fvalue);
		}
		else if ("".equals(fid)) {
			Note.Builder position = Note.newBuilder();
			position.setValue(fvalue);
			contact.setNoteTwo(position.build());
		}
		else if ("QQ".equals(fid)) {
			Title.Builder qq = Title.newBuilder();
			qq.setValue(fvalue);
			contact.setTitleTwo(qq.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setMobilePhone(email.build());
		}
		else if ("".equals(fid)) {
			// Same copy-forward for the street and postal code of PhoneNumberTwo.
			phone.setStreet(fvalue);
			phone.setPostalCode(contact.getPhoneNumberTwo().getPostalCode());
			contact.setPhoneNumberTwo(phone.build());
		}
		else if ("".equals(fid)) {
			phone.setStreet(contact.getPhoneNumberTwo().getStreet());
			phone.setPostalCode(fvalue);
			contact.setPhoneNumberTwo(phone.build());

		}
		else if ("".equals(fid)) {
			Birthday.Builder birthday = Birthday.newBuilder();
			birthday.setValue(fvalue);
			contact.setBirthdayAlt(birthday.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setPersonalEmail(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setSchoolEmail(email.build());
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setBackupEmail(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setAlternateEmail(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setNicknameEmail(email);
		}
		else if ("".equals(fid)) {
			Email.Builder email = Email.newBuilder();
			email.setValue(fvalue);
			contact.setWorkPhone(email);
		}
		else if ("".equals(fid)) {
			// first and second are held until the person closes and are then joined into the
			// remark.
			groups.first = fvalue;
		}
		else if ("".equals(fid)) {
			groups.second = fvalue;
		}
		// 字段内容1:黑名单,0:非黑名单
		else if ("".equals(fid)) {
			// Only 1 after trimming enables the contact; any other text, including blanks, gives
			// false.
			contact.setEnabled(fvalue.trim().equals("1") ? true : false);
		}

	}

	/**
	 * GZIPInputStream reads the gzip header in its constructor, so a body that is not gzip fails
	 * here with an IOException before any XML parsing.
	 */
	private GZIPInputStream openGzip(InputStream content) throws Exception {
		return new GZIPInputStream(content);
	}

	/**
	 * 备份本地通讯录，写入下载数据，若失败则恢复
	 */
	private boolean restoreBackup(SyncStats result2,
			ProgressDialogTask dialog, int[] steps) {
		// Returns true only when the downloaded data is written; every other path, including a
		// successful rollback, returns false. result2 is the result field, and the dialog's own
		// handler carries progress.
		Handler progressHandler = dialog.getHandler();
		// 备份本地通讯录
		if (restorer.backupLocalContacts(progressHandler, steps)) {
			// steps[1] is sent once the backup finishes, and steps[1] and steps[2] with 100 are
			// passed on to the write.
			progressHandler.sendEmptyMessage(steps[1]);
			backupEndTime = System.currentTimeMillis();
			if (restorer.writeAddressBook(result2.info.build(), null,
					progressHandler, steps[1], steps[2], 100)) {
				Logger.d(logTag, "Recovery addressbook succ!");
				return true;
			} else {
				// -1 makes RestoreHandler retitle the dialog and warn that the rollback is
				// starting.
				recoveryFailed = true;
				restoreHandler.sendEmptyMessage(-1);
				Logger.d(logTag,
						"Recovery addressbook fail! recovery localcontacts start...");
				AddressBookData backup = restorer.restoreLocalContacts();
				// If no backup is read back, no further toast is posted.
				if (backup != null) {
					// The dialog total is reset to the backup's person count, since the rewrite
					// now covers those persons instead of the download.
					dialog.setTotal(backup.getPersonsCount());
					if (restorer.writeAddressBook(backup, null,
							progressHandler, 0, 30, 100)) {
						Logger.d(logTag, "recovery localcontacts succ!");
						// 0 reports a successful rollback; 1 below reports a failed one.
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

	/**
	 * Field initializers run before the constructor body, so this handler exists from
	 * construction; the no-argument Handler binds to the constructing thread's Looper, which must
	 * exist, and the toasts run on that thread.
	 */
	private Handler restoreHandler = new RestoreHandler(this);

}
