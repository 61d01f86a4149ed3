/*
 * Reads, backs up and rewrites the device contacts and groups of one local account, whose name
 * every store here reads from AddressBookSyncManager.lastUpdateTime when it is built. Reading
 * walks GroupStore.queryGroups and RawContactStore.queryRawContacts and builds one Person per raw
 * contact through AddressBookWriter. The result is packed into AddressBookData messages, either as
 * one message or split into pages of at most 100 groups or persons. writeAddressBook first deletes
 * that account's contacts and groups, then inserts the groups and persons from a message, while
 * ProgressTracker and ProgressThread send estimated progress during the deletes.
 * getLocalAccountName and refreshLocalAccount set the shared static account fields, so they must
 * run before the stores are constructed for those stores to see the chosen account.
 */
package com.ct.client.addressbook;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.Settings;

import com.zentarel.client.R;
import com.ct.client.addressbook.proto.AddressBookProto2;
import com.ct.client.addressbook.proto.AddressBookProto2.AddressBookData;
import com.ct.client.addressbook.proto.PersonProto.Extra;
import com.ct.client.addressbook.proto.PersonProto.Person;
import com.ct.client.common.Logger;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统通讯录管理类 负责管理系统通讯录操作 一般通讯录获取、添加、清空、备份、还原，以及本地用户相关信息管理等等
 * @ClassName: AddressBookManager
 */
public class AddressBookManager {

	/**
	 * Also used as the log tag by GroupStore and ProgressThread.
	 */
	static String TAG = "AddressBook";

	/**
	 * Set in the constructor to myAddBookBackup inside the app's private files directory;
	 * backupLocalContacts overwrites this file and restoreLocalContacts reads it.
	 */
	public String backupFilePath;
	private Context context;

	/**
	 * Keyed by the value DeviceInfo.getPhoneName returns and checked by getLocalAccountName before
	 * any account lookup. The value "null" is a four-letter string, not a Java null, so it passes
	 * the non-null checks in the stores.
	 */
	private static Map<String, String> accountNameByModel = new HashMap<String, String>();
	static {
		accountNameByModel.put("GIONEE C500", "null");
		accountNameByModel.put("GIONEE C600", "null");
		accountNameByModel.put("unknown GiONEE C900", "null");
		accountNameByModel.put("POSTCOM D656", "null");
		accountNameByModel.put("KYOCERA KSP8000", "null");
		accountNameByModel.put("YuLong Coolpad 5316", "local-contacts");
		accountNameByModel.put("Hisense Hisense E621T",
				"accountname.hmct.contacts.phone");
		accountNameByModel.put("Hisense HS-E917",
				"accountname.hisense.contacts.phone");
		accountNameByModel.put("Hisense HS-EG978",
				"accountname.hisense.contacts.phone");
	}

	/**
	 * Same keys as accountNameByModel; getLocalAccountName copies the matching type into
	 * AddressBookSyncManager.lastFileName.
	 */
	private static Map<String, String> accountTypeByModel = new HashMap<String, String>();
	static {
		accountTypeByModel.put("GIONEE C500", "null");
		accountTypeByModel.put("GIONEE C600", "null");
		accountTypeByModel.put("unknown GiONEE C900", "null");
		accountTypeByModel.put("POSTCOM D656", "null");
		accountTypeByModel.put("KYOCERA KSP8000", "null");
		accountTypeByModel.put("YuLong Coolpad 5316", "com.coolpad.contacts");
		accountTypeByModel.put("Hisense Hisense E621T",
				"accounttype.hmct.contacts.phone");
		accountTypeByModel.put("Hisense HS-E917",
				"accounttype.hisense.contacts.phone");
		accountTypeByModel.put("Hisense HS-EG978",
				"accounttype.hisense.contacts.phone");
	}

	public AddressBookManager(Context context) {
		this.context = context;
		backupFilePath = context.getFilesDir()
				.getPath() + "/myAddBookBackup";
		Logger.debug(TAG, "LOCALCONTACT_BACKUP_FILENAME = "
				+ backupFilePath);
	}

	/**
	 * Same pages as the split variant, with no progress messages because the handler is null.
	 */
	public List<AddressBookData> getAllAddressBookInfoList(Context context) {
		return getAllAddressBookInfoListSplit(context, null, 0);
	}

	/**
	 * Returns full pages of 100 groups first, then the persons in pages of 100, where the first
	 * person page also carries the leftover groups. With 250 groups and 250 persons the pages hold
	 * groups 0-99, groups 100-199, groups 200-249 plus persons 0-99, persons 100-199, then persons
	 * 200-249. With no persons the leftover groups go out alone, and with neither groups nor
	 * persons the list is empty. A non-null handle receives 2, then 3, then one value per contact,
	 * then endProgress.
	 */
	public List<AddressBookData> getAllAddressBookInfoListSplit(
			Context context, Handler handle, final int endProgress) {
		Logger.debug(TAG, "getAllAddressBookInfoSpit start, now getallgroup");
		List<AddressBookData> result = new ArrayList<AddressBookProto2.AddressBookData>();
		AddressBookData.Builder addressBookBuilder = AddressBookData
				.newBuilder();
		GroupStore groupStore = new GroupStore(context);
		List<Extra> groups = groupStore.queryGroups();
		if (handle != null) {
			handle.sendEmptyMessage(2);
		}
		Logger.debug(TAG,
				"getAllAddressBookInfoSpit getallGroup succ, start split");

		int groupindex = 1;

		if (groups.size() > 100) {
			do {
				AddressBookData.Builder builderGroup = AddressBookData
						.newBuilder();
				builderGroup.addAllGroups(groups.subList((groupindex - 1) * 100,
						groupindex * 100));
				result.add(builderGroup.build());
				groupindex++;
			} while (groups.size() > groupindex * 100);

			// The loop leaves groupindex one past the last full page, so stepping back gives the
			// start of the remainder; with exactly 200 groups the remainder is groups 100-199,
			// because a full last page also lands here.
			groupindex--;
			addressBookBuilder.addAllGroups(groups.subList(groupindex * 100,
					groups.size()));
		} else if (groups.size() > 0) {
			addressBookBuilder.addAllGroups(groups);
		}
		if (handle != null) {
			handle.sendEmptyMessage(3);
		}

		Logger.debug(TAG,
				"getAllAddressBookInfoSpit getallGroup split succ, start getContacts");

		// Every group code maps to 0; this same map is handed to the AddressBookWriter built for
		// each contact.
		Map<Integer, Integer> groupsIdMap = groupStore
				.buildGroupIdMap(groups);

		List<Person> allContacts = new ArrayList<Person>();

		RawContactStore rawContactStore = new RawContactStore(context);
		Cursor rawContactsCursor = rawContactStore.queryRawContacts();
		int progress = 0;
		while (rawContactsCursor.moveToNext()) {
			// A fresh AddressBookWriter is built for each row, all sharing groupsIdMap.
			AddressBookWriter parser = new AddressBookWriter(context,
					groupsIdMap);
			// Columns 0 and 1 are _ID and STARRED, in the projection order of
			// RawContactStore.queryRawContacts.
			String contactId = rawContactsCursor.getString(0);
			String isStarred = rawContactsCursor.getString(1);
			Person.Builder builder = parser.loadContact(contactId);
			// setAge carries the raw contact id as an int, and setEnabled is true only when
			// STARRED is "1".
			builder.setAge(Integer.valueOf(contactId).intValue());
			builder.setEnabled("1".equals(isStarred));
			allContacts.add(builder.build());
			progress++;
			if (handle != null) {
				// Scales the count into the range 3 to endProgress - 1: with endProgress 100 and
				// 50 contacts, the 25th contact sends 3 + 96 * 25 / 50 = 51 and the last sends 99.
				// Integer division rounds down.
				handle.sendEmptyMessage(3 + (endProgress - 1 - 3) * progress
						/ rawContactsCursor.getCount());
			}
		}
		rawContactsCursor.close();
		Logger.debug(TAG,
				"getAllAddressBookInfoSpit getallcontacts succ, start split");

		if (allContacts.size() > 0 && allContacts.size() <= 100) {
			addressBookBuilder.addAllPersons(allContacts);
			result.add(addressBookBuilder.build());
		} else if (allContacts.size() > 100) {

			// Same paging as the groups, but the first page reuses addressBookBuilder so it
			// carries the leftover groups; later pages get fresh builders.
			int i = 1;
			do {
				if (i == 1) {
					addressBookBuilder.addAllPersons(allContacts.subList(
							(i - 1) * 100, i * 100));

					result.add(addressBookBuilder.build());
				} else {
					AddressBookData.Builder builder = AddressBookData
							.newBuilder();
					builder.addAllPersons(allContacts.subList((i - 1) * 100,
							i * 100));
					result.add(builder.build());
				}
				i++;
			} while (allContacts.size() > i * 100);
			Logger.debug(TAG,
					"getAllAddressBookInfoSpit getallContacts split succ");
			AddressBookData.Builder builder2 = AddressBookData
					.newBuilder();
			// Stepping back i gives the start of the last page; 250 persons leave persons 200-249
			// for builder2.
			i--;
			builder2.addAllPersons(allContacts.subList(i * 100,
					allContacts.size()));
			result.add(builder2.build());
			Logger.debug(TAG,
					"getAllAddressBookInfoSpit succ! " + result.size());
		} else if (groups.size() > 0) {
			result.add(addressBookBuilder.build());
		}
		if (handle != null) {
			handle.sendEmptyMessage(endProgress);
		}
		return result;
	}

	/**
	 * Builds one unpaged message holding all groups and persons. handle and progressRange are used
	 * for every row, so both must be non-null whenever any contact exists; with progressRange [10,
	 * 60] and 20 contacts, the 4th contact sends 10 + 50 * 4 / 20 = 20 and the last sends 60.
	 */
	public AddressBookData getAllAddressBookInfo(Context context, Handler handle,
			int[] progressRange) {
		Logger.debug(TAG, "getAllAddressBookInfo start!");
		AddressBookData.Builder addressBookBuilder = AddressBookData
				.newBuilder();
		AddressBookData.newBuilder();
		GroupStore groupStore = new GroupStore(context);
		List<Extra> groups = groupStore.queryGroups();
		addressBookBuilder.addAllGroups(groups);
		Map<Integer, Integer> groupsIdMap = groupStore
				.buildGroupIdMap(groups);

		RawContactStore rawContactStore = new RawContactStore(context);
		Cursor rawContactsCursor = rawContactStore.queryRawContacts();
		int progress = 0;
		while (rawContactsCursor.moveToNext()) {
			AddressBookWriter parser = new AddressBookWriter(context,
					groupsIdMap);
			String contactId = rawContactsCursor.getString(0);
			String isStarred = rawContactsCursor.getString(1);
			Person.Builder personBuilder = parser.loadContact(contactId);
			personBuilder.setAge(Integer.valueOf(contactId).intValue());
			personBuilder.setEnabled("1".equals(isStarred));
			addressBookBuilder.addPerson(personBuilder.build());
			progress++;
			handle.sendEmptyMessage(progressRange[0]
					+ (progressRange[1] - progressRange[0]) * progress
					/ rawContactsCursor.getCount());
		}
		rawContactsCursor.close();
		Logger.debug(TAG, "getAllAddressBookInfo succ!");
		return addressBookBuilder.build();
	}

	/**
	 * Serializes the full message to backupFilePath, replacing earlier contents. Returns true only
	 * when both write and close succeed; exceptions thrown while reading the contacts happen
	 * outside the try and reach the caller.
	 */
	public boolean backupLocalContacts(Handler handle, int[] progressRange) {
		boolean ret = false;
		Logger.debug(TAG, "backupLocalContacts start!");
		byte[] addressBookBytes = getAllAddressBookInfo(context,
				handle, progressRange).toByteArray();
		File file = new File(backupFilePath);
		try {
			OutputStream file_out = new FileOutputStream(file);
			try {
				file_out.write(addressBookBytes);
			} finally {
				file_out.close();
			}
			Logger.debug(TAG, "backupLocalContacts succ!");
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug(TAG, "backupLocalContacts fail!");
		}
		return ret;
	}

	/**
	 * Returns null when the file is missing or unreadable or fails to parse, since every exception
	 * is caught.
	 */
	public AddressBookData restoreLocalContacts() {
		AddressBookData.Builder builder = AddressBookData
				.newBuilder();
		AddressBookData addressBook = null;
		File file = new File(backupFilePath);
		try {
			InputStream file_in = new FileInputStream(file);
			try {
				builder.mergeFrom(file_in);
			} finally {
				file_in.close();
			}
			addressBook = builder.build();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressBook;
	}

	/**
	 * Replaces the account's contacts and groups with those in addressBook. Returns false before
	 * writing anything when existing contacts or groups give a delete count of 0 or less, and
	 * returns false when any insert throws, by which point the old data is already gone.
	 */
	public boolean writeAddressBook(AddressBookData addressBook,
			Handler handlerClearProgress, Handler handlerWriteProgress,
			int startProgress, int endProgress, int allTotal) {
		Logger.debug(TAG, "WriteAddressBook start! now clear local AddressBook.");
		RawContactStore rawContactStore = new RawContactStore(context);
		AddressBookWriter parser = new AddressBookWriter(context, null);
		GroupStore groupStore = new GroupStore(context);
		ProgressTracker progressTracker;

		Logger.debug(TAG,
				"write thread: " + Thread.currentThread().getName() + "; " + Thread.currentThread().getId());

		// Counted before the deletes; ProgressThread scales its per-step sleep by this total.
		int sleepBudget = rawContactStore.countRawContacts()
				+ groupStore.countGroups();

		// Starts ProgressThread at once when handlerWriteProgress is non-null, so estimated
		// progress flows during the deletes below.
		progressTracker = new ProgressTracker(handlerWriteProgress,
				startProgress, endProgress, sleepBudget);

		Logger.debug(TAG, "clear allcontacts start: ");
		if (rawContactStore.countRawContacts() > 0) {
			if (rawContactStore.deleteRawContacts() <= 0) {
				// Setting cancelled stops ProgressThread before its next step.
				progressTracker.cancelled = true;
				return false;
			}
		}
		Logger.debug(TAG, "clear allcontacts end. clear allgroup ");
		if (groupStore.countGroups() > 0) {
			if (groupStore.deleteGroups() <= 0) {
				progressTracker.cancelled = true;
				return false;
			}
		}
		Logger.debug(TAG, "clear allgroup end");
		if (handlerClearProgress != null) {
			handlerClearProgress.sendEmptyMessage(1);
		}

		Logger.debug(TAG, "clear local AddressBook succ!");
		// The deletes are done, so the estimating thread is stopped before the real value
		// endProgress is sent.
		progressTracker.cancelled = true;

		if (handlerWriteProgress != null) {
			handlerWriteProgress.sendEmptyMessage(endProgress);
		}

		try {
			// Groups go in first so the map from old group code to new row id is ready for every
			// contact batch.
			Map<Long, Long> groupIdMap = groupStore
					.addGroups(addressBook.getGroupsList());
			List<Person> persons = addressBook.getPersonsList();

			int i = 1;
			// Worked case: with 70 persons, [0,30) and [30,60) go here and [60,70) goes in the
			// final call. With 0 persons, i drops to 0 and the final call gets an empty list. Here
			// persons.size() / 30 is at least 1, so the division is safe.
			while (persons.size() > 30 * i) {
				Logger.debug(TAG, "addAllContacts " + i + " start!");
				parser.addContacts(persons.subList((i - 1) * 30,
						i * 30), groupIdMap);
				if (handlerWriteProgress != null) {
					// Progress runs from endProgress up to allTotal over the full batches: with 70
					// persons, endProgress 40 and allTotal 100, the two batches send 40 + 60 * 1 /
					// 2 = 70 and then 100.
					handlerWriteProgress
							.sendEmptyMessage(endProgress
									+ ((allTotal - endProgress) * i / (persons
											.size() / 30)));
				}
				i++;
			}

			i--;
			parser.addContacts(persons.subList(i * 30,
					persons.size()), groupIdMap);

			Logger.debug(TAG, "WriteAddressBook succ!");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Picks the local account name in three tiers: a device-model entry, which also sets
	 * AddressBookSyncManager.lastUpdateTime and lastFileName; else the first name in
	 * R.array.local_account_names, in array order, that some account carries; else the first
	 * account StringUtils.isLocalAccountName accepts. Returns null when nothing matches; only the
	 * first tier writes the static fields.
	 */
	public static String getLocalAccountName(Context context) {
		List<Account> localAccounts = getPhoneAccounts(context);
		String[] accountNames = context.getResources().getStringArray(
				R.array.local_account_names);
		String phoneName = DeviceInfo.getPhoneName();
		Logger.debug(TAG, "phoneName = " + phoneName);
		for (String modelName : accountNameByModel.keySet()) {
			if (modelName.equals(phoneName)) {
				String accountName = accountNameByModel.get(modelName);
				String accountType = accountTypeByModel.get(modelName);
				AddressBookSyncManager.lastUpdateTime = accountName;
				AddressBookSyncManager.lastFileName = accountType;
				return accountName;
			}
		}
		for (String permitAccountName : accountNames) {
			for (Account localAccount : localAccounts) {
				if (permitAccountName.equals(localAccount.name)) {
					return localAccount.name;
				}
			}
		}
		for (Account localAccount : localAccounts) {
			if (StringUtils.isLocalAccountName(localAccount.name)) {
				return localAccount.name;
			}
		}
		return null;
	}

	/**
	 * Accounts from the contacts Settings table are preferred; only when that gives none are the
	 * distinct account names of the raw contacts used.
	 */
	public static List<Account> getPhoneAccounts(Context context) {
		List<Account> accounts = new ArrayList<Account>();
		accounts = getPhoneAccountsBySetting(context);
		if (accounts == null || accounts.size() == 0) {
			accounts = getPhoneAccountsByContacts(context);
		}
		return accounts;
	}

	private static List<Account> getPhoneAccountsBySetting(Context context) {
		List<Account> accounts = new ArrayList<Account>();
		Cursor cursor = context.getContentResolver().query(
				Settings.CONTENT_URI, null, null, null, null);
		Map<String, Account> accountsMap = new HashMap<String, Account>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String accountName = cursor.getString(cursor
						.getColumnIndexOrThrow(Settings.ACCOUNT_NAME));
				String accountType = cursor.getString(cursor
						.getColumnIndexOrThrow(Settings.ACCOUNT_TYPE));
				Logger.debug(TAG,
						"getPhoneAccountsBySetting  ACCOUNT_NAME="
								+ accountName + "; ACCOUNT_TYPE="
								+ accountType);
				// Each Settings row becomes one Account, with no merging of repeated names.
				Account account = new Account(accountName, accountType);
				accounts.add(account);
			}
			cursor.close();
		}
		return accounts;
	}

	/**
	 * Keeps one Account per name: for a name seen with several types the last row read wins, and
	 * rows without a name are skipped. The order follows HashMap iteration, so it is not fixed.
	 */
	private static List<Account> getPhoneAccountsByContacts(Context context) {
		List<Account> accounts = new ArrayList<Account>();
		Map<String, String> accountsMap = new HashMap<String, String>();
		Cursor cursor = context.getContentResolver().query(
				RawContacts.CONTENT_URI, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String accountName = cursor.getString(cursor
						.getColumnIndexOrThrow(RawContacts.ACCOUNT_NAME));
				String accountType = cursor.getString(cursor
						.getColumnIndexOrThrow(RawContacts.ACCOUNT_TYPE));
				if (accountName != null) {
					accountsMap.put(accountName, accountType);
				}
			}
			cursor.close();
		}
		for (String key : accountsMap.keySet()) {
			Account account = new Account(key, accountsMap.get(key));
			accounts.add(account);
			Logger.debug(TAG,
					"getPhoneAccountsByContacts "
							+ "ACCOUNT_NAME=" + account.name + "; ACCOUNT_TYPE="
							+ account.type);
		}
		return accounts;
	}

	/**
	 * Holds the bounds that ProgressThread reads; that thread checks cancelled before each step
	 * and is started in the constructor only when handler is non-null.
	 */
	class ProgressTracker {
		private final int steps = 28;
		public boolean cancelled = false;
		private Thread progressThread = new ProgressThread(this);
		Handler handler;
		int startProgress;
		int endProgress;
		int sleepBudget;

		public ProgressTracker(Handler handler, int startProgress, int endProgress,
				int sleepBudget) {
			this.handler = handler;
			this.startProgress = startProgress;
			this.endProgress = endProgress;
			this.sleepBudget = sleepBudget;
			if (handler != null)
				progressThread.start();
		}
	}

	/**
	 * 刷新当前联系人本地账号信息
	 * 
	 * @param context
	 */
	public void refreshLocalAccount(Context context) {
		// The static name and type are written only when some account carries the chosen name; if
		// several do, the last one listed sets the type. Exceptions are logged and swallowed.
		try {
			String accountName = AddressBookManager.getLocalAccountName(context);
			if (accountName != null) {
				for (Account account : AddressBookManager
						.getPhoneAccounts(context)) {
					if (accountName.equals(account.name)) {
						AddressBookSyncManager.lastUpdateTime = accountName;
						AddressBookSyncManager.lastFileName = account.type;
						Logger.debug(TAG,
								"AddressBookManager.lOCAL_ACCOUNT_NAME = "
										+ accountName
										+ "; AddressBookManager.lOCAL_ACCOUNT_TYPE = "
										+ account.type);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
