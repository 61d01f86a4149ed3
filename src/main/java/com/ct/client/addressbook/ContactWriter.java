/*
 * Converts contacts between the Android contacts provider and the Contact protobuf model, in both
 * directions. To read, readContact queries every data row of one raw contact and passes each row
 * to ContactRowHandler, which is given this writer. The package-private read methods file each
 * value into fixed slot arrays, a pending list (its slot was already filled) or an overflow list
 * (its type has no slot). buildContact then fills empty slots from those lists, copies the slots
 * into contactBuilder and folds any leftovers into the note. To write, addContacts turns each
 * Contact into a raw-contact insert plus data-row inserts, tied together by back references, and
 * applies them as batches.
 */
package com.ct.client.addressbook;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.RawContacts;

import com.ct.client.addressbook.model.proto.ContactFields.Address;
import com.ct.client.addressbook.model.proto.ContactFields.Email;
import com.ct.client.addressbook.model.proto.ContactFields.Im;
import com.ct.client.addressbook.model.proto.ContactFields.Name;
import com.ct.client.addressbook.model.proto.ContactFields.Organization;
import com.ct.client.addressbook.model.proto.ContactFields.Phone;
import com.ct.client.addressbook.model.proto.ContactFields.Website;
import com.ct.client.addressbook.model.proto.ContactInfo.Contact;
import com.ct.client.addressbook.sync.AccountPair;
import com.ct.client.common.CursorUtils;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactWriter {

	/**
	 * Indexed by the number of the matching protobuf enum in noteValues. Index 0 is empty, so a
	 * zero value adds nothing to the note.
	 */
	private final static String[] GENDERS = { "", "男", "女" };
	private final static String[] BLOOD_TYPES = { "", "A型", "B型", "O型", "AB型" };
	private final static String[] ZODIAC_SIGNS = { "", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座", "水瓶座", "双鱼座" };

	/**
	 * One postal value as read from the provider. street holds every address part joined together,
	 * and postcode is kept apart so it can be written back on its own.
	 */
	class PostalEntry {
		public String street;
		public String postcode;

		/**
		 * An entry counts as an empty slot only when both parts are null or empty, so a postcode
		 * alone is enough to occupy a slot.
		 */
		public boolean isEmpty() {
			return Toolkits.isNullString(street) && Toolkits.isNullString(postcode);
		}
	}

	private Context context;
	private ContentResolver resolver;
	/**
	 * The pending batch. It is cleared at the start of each addContacts call and filled by the
	 * raw-contact insert and by insertData. Back-reference indices count positions in this list.
	 */
	private ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

	/**
	 * Group filter for readGroup. When it is not null, only ids present as Integer keys are kept.
	 */
	private Map groupIds;

	/**
	 * Shared by readName and readNickname, so the name and the nickname end up in one Name
	 * whichever row arrives first. Each call rebuilds contactBuilder's name from the accumulated
	 * builder.
	 */
	private Name.Builder nBuilder = Name.newBuilder();

	/**
	 * "key:value" lines built by addLine from leftover values. buildContact appends them to
	 * noteText.
	 */
	private List<String> fieldLines = new ArrayList<String>();
	private String noteText = "";

	/**
	 * The result of readContact. None of the read-side fields are reset inside this class, so a
	 * second readContact on the same instance starts from the values left by the first.
	 */
	private Contact.Builder contactBuilder = Contact.newBuilder();

	// phone
	String[] phones = { "", "", "", "", "", "", "", "" };

	/**
	 * Maps a provider phone TYPE code to a slot in phones. The keys are the same codes addContacts
	 * writes for each field, for example 2 for the mobile phone, which reads back into slot 1.
	 */
	Map<Integer, Integer> phoneTypeMap = new HashMap<Integer, Integer>();
	{
		phoneTypeMap.put(1, 0);
		phoneTypeMap.put(2, 1);
		phoneTypeMap.put(3, 2);
		phoneTypeMap.put(4, 3);
		phoneTypeMap.put(5, 4);
		phoneTypeMap.put(13, 5);
		phoneTypeMap.put(7, 6);
		phoneTypeMap.put(17, 7);
	}

	/**
	 * pendingPhones holds numbers whose type slot was already taken. phoneOverflow holds numbers
	 * whose type has no slot, plus pending numbers that buildContact could not place.
	 */
	List<String> pendingPhones = new ArrayList<String>();
	List<String> phoneOverflow = new ArrayList<String>();

	// email
	String[] emails = { "", "", "", "", "" };

	/**
	 * Rows of TYPE_CUSTOM (0) are routed by label in readEmail before this map is looked up. The
	 * map therefore only decides the home, work and other types.
	 */
	Map<Integer, Integer> emailTypeMap = new HashMap<Integer, Integer>();
	{
		emailTypeMap.put(1, 0);
		emailTypeMap.put(2, 1);
		emailTypeMap.put(3, 2);
		emailTypeMap.put(0, 3);
		emailTypeMap.put(0, 4);
	}

	List<String> pendingEmails = new ArrayList<String>();
	List<String> emailOverflow = new ArrayList<String>();

	// address
	PostalEntry[] addresses = { new PostalEntry(), new PostalEntry() };

	Map<Integer, Integer> addressTypeMap = new HashMap<Integer, Integer>();
	{
		addressTypeMap.put(1, 0);
		addressTypeMap.put(2, 1);
	}

	List<PostalEntry> pendingAddresses = new ArrayList<PostalEntry>();
	List<PostalEntry> addressOverflow = new ArrayList<PostalEntry>();

	// website
	String[] websites = { "", "" };

	Map<Integer, Integer> websiteTypeMap = new HashMap<Integer, Integer>();
	{
		websiteTypeMap.put(1, 0);
		websiteTypeMap.put(2, 1);
	}

	List<String> pendingWebsites = new ArrayList<String>();
	List<String> websiteOverflow = new ArrayList<String>();

	// im
	String[] instantMessages = { "" };
	List<String> pendingIms = new ArrayList<String>();

	String TAG = "AddressBook";

	/**
	 *
	 * @param context
	 * @param groupIds
	 *            : keyed by group id; null accepts every group
	 */
	public ContactWriter(Context context, Map groupIds) {
		this.context = context;
		resolver = this.context.getContentResolver();
		this.groupIds = groupIds;
	}

	/**
	 * Runs in a fixed order: every data row is routed into the slot fields, and only then does
	 * buildContact resolve them. Calling buildContact earlier would miss rows that have not been
	 * read yet. A null projection asks for all columns, because the read methods look up columns
	 * from several data kinds.
	 */
	public Contact.Builder readContact(String rawContactId) {

		String[] projection = null;
		String[] selectionArgs = new String[] { rawContactId };

		Cursor cur = resolver.query(ContactsContract.Data.CONTENT_URI, projection, "raw_contact_id = ? ", selectionArgs, null);
		CursorUtils.forEachRow(cur, new ContactRowHandler(this));
		cur.close();

		buildContact();

		return contactBuilder;
	}

	/**
	 * Joins the family, middle and given names with no separator. For example, family "Li" and
	 * given "Ming" give "LiMing". This matches nameValues, which writes the whole name into
	 * FAMILY_NAME. The name is set only when the joined text is non-empty.
	 */
	void readName(Cursor cur) {
		int nameColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME);
		int familyNameColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
		int middleNameColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME);
		int givenNameColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);

		String name = "";
		String familyName = cur.getString(familyNameColumn);
		String middleName = cur.getString(middleNameColumn);
		String givenName = cur.getString(givenNameColumn);

		if (!Toolkits.isNullString(familyName)) {
			name += familyName;
		}
		if (!Toolkits.isNullString(middleName)) {
			name += middleName;
		}
		if (!Toolkits.isNullString(givenName)) {
			name += givenName;
		}
		
		if (!Toolkits.isNullString(name)) {
			nBuilder.setName(name);
			contactBuilder.setName(nBuilder.build());
		}
	}

	/**
	 * The nickname is stored on the shared nBuilder, so any name read earlier is kept.
	 */
	void readNickname(Cursor cur) {
		int nicknameColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME);
		String nickname = cur.getString(nicknameColumn);
		nBuilder.setNickname(nickname);
		contactBuilder.setName(nBuilder.build());
	}

	/**
	 * Spaces are removed from the number before it is filed. The type column is read as a string
	 * and parsed to an Integer. A known type with a free slot takes the slot. A known type whose
	 * slot is taken goes to pendingPhones. An unknown type goes to phoneOverflow. For example, two
	 * mobile numbers put the first in phones[1] and the second in pendingPhones.
	 */
	final void readPhone(Cursor cur) {
		int numberColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

		int typeColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
		int labelColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);
		String number = cur.getString(numberColumn);
		number = number.replaceAll(" ", "");
		String type = cur.getString(typeColumn);
		Integer idx = phoneTypeMap.get(Integer.valueOf(type));
		if (idx != null && idx < phones.length && idx >= 0) {
			if ("".equals(phones[idx])) {
				phones[idx] = number;
			} else {
				pendingPhones.add(number);
			}
		} else {
			phoneOverflow.add(number);
		}

	}

	/**
	 * Custom-type rows are matched on the labels that addContacts writes for otherEmail1 and
	 * otherEmail2, which restores them to slots 3 and 4. Any other custom label, or a matching
	 * label whose slot is already filled, goes to pendingEmails.
	 */
	final void readEmail(Cursor cur) {
		int addressColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
		int typeColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE);
		int labelColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL);
		String address = cur.getString(addressColumn);
		int type = cur.getInt(typeColumn);
		String label = cur.getString(labelColumn);
		if (type == CommonDataKinds.Email.TYPE_CUSTOM) {
			if ("其他邮箱1".equals(label) && Toolkits.isNullString(emails[3])) {
				emails[3] = address;
			} else if ("其他邮箱2".equals(label) && Toolkits.isNullString(emails[4])) {
				emails[4] = address;
			} else {
				pendingEmails.add(address);
			}
		} else {
			Integer idx = emailTypeMap.get(Integer.valueOf(type));
			if (idx != null && idx < emails.length && idx >= 0) {
				if ("".equals(emails[idx])) {
					emails[idx] = address;
				} else {
					pendingEmails.add(address);
				}
			} else {
				emailOverflow.add(address);
			}
		}
	}

	/**
	 * Country, region, city, neighborhood, PO box and street are appended in that order with no
	 * separator into one street string. For example, city "X" and street "Y" give "XY". The
	 * postcode is kept separately. An entry whose parts are all empty is still filed and counts as
	 * an empty slot.
	 */
	final void readPostal(Cursor cur) {
		int countryColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY);
		int postcodeColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE);
		int regionColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION);
		int citryColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY);
		int numColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD);
		int poColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX);
		int streetColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET);
		int typeColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE);

		StringBuffer buffer = new StringBuffer();
		String postcode = cur.getString(postcodeColumn);

		String country = cur.getString(countryColumn);
		if (!Toolkits.isNullString(country)) {
			buffer.append(country);
		}

		String region = cur.getString(regionColumn);
		if (!Toolkits.isNullString(region)) {
			buffer.append(region);
		}

		String city = cur.getString(citryColumn);
		if (!Toolkits.isNullString(city)) {
			buffer.append(city);
		}

		String number = cur.getString(numColumn);
		if (!Toolkits.isNullString(number)) {
			buffer.append(number);
		}

		String poBox = cur.getString(poColumn);
		if (!Toolkits.isNullString(poBox)) {
			buffer.append(poBox);
		}

		String street = cur.getString(streetColumn);
		if (!Toolkits.isNullString(street)) {
			buffer.append(street);
		}

		int type = cur.getInt(typeColumn);
		Integer idx = addressTypeMap.get(Integer.valueOf(type));
		PostalEntry address = new PostalEntry();
		if (!Toolkits.isNullString(buffer.toString())) {
			address.street = buffer.toString();
		}
		if (!Toolkits.isNullString(postcode)) {
			address.postcode = postcode;
		}
		if (idx != null && idx < addresses.length && idx >= 0) {
			if (addresses[idx].isEmpty()) {
				addresses[idx] = address;
			} else {
				pendingAddresses.add(address);
			}
		} else {
			addressOverflow.add(address);
		}
	}

	/**
	 * Only null fields are skipped here. Each organization row replaces the organization set by a
	 * previous row, so the last row wins.
	 */
	final void readOrganization(Cursor cur) {
		int compColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY);
		int depColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT);
		int titColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE);

		String company = cur.getString(compColumn);
		String department = cur.getString(depColumn);
		String title = cur.getString(titColumn);

		Organization.Builder orgBuilder = Organization.newBuilder();

		if (company != null) {
			orgBuilder.setCompany(company);
		}
		if (department != null) {
			orgBuilder.setDepartment(department);
		}
		if (title != null) {
			orgBuilder.setTitle(title);
		}
		contactBuilder.setOrganization(orgBuilder.build());

	}

	final void readWebsite(Cursor cur) {
		int addressColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Website.DATA);
		int typeColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE);
		int type = cur.getInt(typeColumn);
		String address = cur.getString(addressColumn);
		Integer idx = websiteTypeMap.get(Integer.valueOf(type));
		if (idx != null && idx < websites.length && idx >= 0) {
			if ("".equals(websites[idx])) {
				websites[idx] = address;
			} else {
				pendingWebsites.add(address);
			}
		} else {
			websiteOverflow.add(address);
		}
	}

	final void readIm(Cursor cur) {
		int addressColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA);
		int protocolColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL);
		String address = cur.getString(addressColumn);
		if (cur.getInt(protocolColumn) == CommonDataKinds.Im.PROTOCOL_QQ && Toolkits.isNullString(instantMessages[0])) {
			instantMessages[0] = address;
		} else {
			pendingIms.add(address);
		}
	}

	/**
	 * The event type is compared as text with the string form of TYPE_BIRTHDAY, so other event
	 * types are ignored. If there are several birthday rows, the last one wins.
	 */
	final void readBirthday(Cursor cur) {
		int typeColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE);
		int dateColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE);
		if (String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY).equals(cur.getString(typeColumn))) {
			contactBuilder.setBirthday(cur.getString(dateColumn));
		}
	}

	final void readGroup(Cursor cur) {
		int groupColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID);
		int groupId = cur.getInt(groupColumn);

		// A null filter accepts every group. Otherwise the id must be present as an Integer key in
		// groupIds.
		if (this.groupIds == null || this.groupIds != null && this.groupIds.containsKey(Integer.valueOf(groupId))) {
			contactBuilder.addGroupId(groupId);
		}
	}

	/**
	 * Replaces any earlier note and may store null. buildContact treats null as an empty note.
	 */
	final void readNote(Cursor cur) {
		int noteColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE);
		noteText = cur.getString(noteColumn);
	}

	/**
	 * Every group id on each contact must be a key in groupIdMap, because its value is unboxed
	 * without a null check. Exceptions from applyBatch propagate to the caller, and batches
	 * applied before the exception stay applied.
	 */
	public void addContacts(List<Contact> contacts, Map<Long, Long> groupIdMap) throws Exception {
		boolean isBatched = false;
		operations.clear();

		Logger.log(TAG, "start add" + contacts.size() + "Contacts");

		for (int i = 0; i < contacts.size(); ++i) {
			// This is the index of this contact's raw-contact insert within operations. Each data
			// insert back-references it to obtain the new raw_contact_id, so the raw insert must
			// be added first.
			int backRefIndex = operations.size();
			Contact contact = contacts.get(i);

			ContentValues rawcv = rawContactValues(contact.isStarred());
			operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValues(rawcv).build());

			// A non-null pair adds up to two extra rows below: first as a custom-labelled phone,
			// second as a custom-labelled IM.
			AccountPair pair = AccountPair.parse(contact.getLinkedAccounts());

			//name
			ContentValues values = nameValues(contact.getName());
			// Each *Values helper returns null when its field is empty, and insertData then adds
			// no row. This keeps blank fields out of the provider.
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);
			//nickname
			values = nicknameValues(contact.getName());
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//生日
			values = birthdayValues(contact.getBirthday());

			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			// 移动电话
			values = phoneValues(contact.getMobilePhone(), 2, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//工作手机
			values = phoneValues(contact.getWorkMobilePhone(), 17, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//住宅电话
			values = phoneValues(contact.getHomePhone(), 1, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			// 工作电话
			values = phoneValues(contact.getWorkPhone(), 3, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			// 其他电话
			values = phoneValues(contact.getOtherPhone(), 7, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//工作传真
			values = phoneValues(contact.getWorkFax(), 4, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//住宅传真
			values = phoneValues(contact.getHomeFax(), 5, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//其他传真
			values = phoneValues(contact.getOtherFax(), 13, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			// vpn
			values = phoneValues(contact.getVpnPhone(), 0, "vpn号码");
			// A type of 0 marks a custom phone type. phoneValues stores the label only in that
			// case.
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//小灵通
			if (pair != null && !Toolkits.isNullString(pair.first)) {
				Phone.Builder phoneBuilder = Phone.newBuilder();
				phoneBuilder.setNumber(pair.first);
				values = phoneValues(phoneBuilder.build(), 0, "小灵通");
				insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);
			}

			//住宅邮箱
			values = emailValues(contact.getHomeEmail(), 1, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//工作邮箱
			values = emailValues(contact.getWorkEmail(), 2, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//其他邮箱
			values = emailValues(contact.getOtherEmail(), 3, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//其他邮箱2
			if (contact.getOtherEmail2() != null && !Toolkits.isNullString(contact.getOtherEmail2().getNumber())) {
				Email.Builder emailBuilder = Email.newBuilder();
				emailBuilder.setAddress(contact.getOtherEmail2().getNumber());
				values = emailValues(emailBuilder.build(), 0, "其他邮箱2");
				insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);
			}

			//其他邮箱1
			if (contact.getOtherEmail1() != null && !Toolkits.isNullString(contact.getOtherEmail1().getAccount())) {
				Email.Builder emailBuilder = Email.newBuilder();
				emailBuilder.setAddress(contact.getOtherEmail1().getAccount());
				values = emailValues(emailBuilder.build(), 0, "其他邮箱1");
				insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);
			}

			//工作地址
			values = postalValues(contact.getWorkAddress(), 2);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//家庭住址
			values = postalValues(contact.getHomeAddress(), 1);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//QQ
			values = imValues(contact.getQq(), 4, null);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//天翼LIVE账号
			if (pair != null && !Toolkits.isNullString(pair.second)) {
				Im.Builder imBuilder = Im.newBuilder();
				imBuilder.setAccount(pair.second);
				values = imValues(imBuilder.build(), 0, "天翼LIVE账号");
				insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);
			}
			//组织
			values = organizationValues(contact.getOrganization());
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//工作网站
			values = websiteValues(contact.getWorkWebsite(), 5);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//主页
			values = websiteValues(contact.getHomepage(), 1);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//note
			values = noteValues(contact);
			insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);

			//group
			for (Integer groupId : contact.getGroupIdList()) {
				// Translates the contact's group id into the target id through groupIdMap. An id
				// missing from the map throws here.
				long newGroupId = groupIdMap.get(groupId.longValue()).longValue();
				values = groupValues(newGroupId);
				insertData(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", backRefIndex);
			}

			// apply large batches early and continue with the remaining contacts
			if (operations.size() > 450) {
				Logger.log(TAG, "addContacts  applyBatch item num = " + operations.size());
				resolver.applyBatch(ContactsContract.AUTHORITY, operations);
				isBatched = true;
				addContacts(contacts.subList(i + 1, contacts.size()), groupIdMap);
				break;
			}
		}
		// Skipped when a batch was applied early, because the recursive call has already applied
		// the remainder.
		if (!isBatched) {
			Logger.log(TAG, "addContacts  applyBatch item num = " + operations.size());
			resolver.applyBatch(ContactsContract.AUTHORITY, operations);
		}

		Logger.log(TAG, "add" + contacts.size() + "Contacts succ");
	}

	/**
	 * The whole name goes into FAMILY_NAME, and readName reads it back unchanged by concatenation.
	 */
	private ContentValues nameValues(Name name) {
		ContentValues values = null;
		if (Toolkits.isNullString(name.getName()))
			;
		else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
			values.put(CommonDataKinds.StructuredName.FAMILY_NAME, name.getName());
		}

		return values;
	}

	private ContentValues nicknameValues(Name nickname) {
		ContentValues values = null;
		if (Toolkits.isNullString(nickname.getNickname())) {

		} else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
			values.put(CommonDataKinds.Nickname.NAME, nickname.getNickname());
		}

		return values;
	}

	private ContentValues organizationValues(Organization org) {
		ContentValues values = null;

		// A row is written if any of company, department or title is non-empty. The empty ones are
		// still written as their string values.
		if (Toolkits.isNullString(org.getCompany()) && Toolkits.isNullString(org.getDepartment()) && Toolkits.isNullString(org.getTitle()))
			;
		else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
			values.put(CommonDataKinds.Organization.COMPANY, org.getCompany());
			values.put(CommonDataKinds.Organization.DEPARTMENT, org.getDepartment());
			values.put(CommonDataKinds.Organization.TITLE, org.getTitle());
		}

		return values;
	}

	private ContentValues phoneValues(Phone phone, int type, String label) {
		ContentValues values = null;

		if (Toolkits.isNullString(phone.getNumber()))
			;
		else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			// Spaces are stripped, just as readPhone does, so written numbers and read-back
			// numbers compare alike.
			values.put(CommonDataKinds.Phone.NUMBER, phone.getNumber().replace(" ", ""));
			values.put(CommonDataKinds.Phone.TYPE, type);
			if (type == 0 && !Toolkits.isNullString(label)) {
				values.put(CommonDataKinds.Phone.LABEL, label);
			}
		}

		return values;
	}

	private ContentValues emailValues(Email email, int type, String label) {
		ContentValues values = null;

		if (Toolkits.isNullString(email.getAddress()))
			;
		else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE);
			values.put(CommonDataKinds.Email.DATA, email.getAddress());
			values.put(CommonDataKinds.Email.TYPE, type);
			if (type == 0 && !Toolkits.isNullString(label)) {
				values.put(CommonDataKinds.Email.LABEL, label);
			}
		}

		return values;
	}

	/**
	 * Either part alone is enough to write a row. Only the non-empty parts are put, so the
	 * provider sees a postcode-only or street-only address.
	 */
	private ContentValues postalValues(Address postal, int type) {
		ContentValues values = null;
		String streetAddress = postal.getStreet();
		String postCode = postal.getPostcode();

		if (Toolkits.isNullString(streetAddress) && Toolkits.isNullString(postCode))
			;
		else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);

			if (!Toolkits.isNullString(postCode)) {
				values.put(CommonDataKinds.StructuredPostal.POSTCODE, postCode);
			}
			if (!Toolkits.isNullString(streetAddress)) {
				values.put(CommonDataKinds.StructuredPostal.STREET, streetAddress);
			}
			values.put(CommonDataKinds.StructuredPostal.TYPE, type);
		}

		return values;

	}

	private ContentValues imValues(Im im, int protocol, String label) {
		ContentValues values = null;

		if (Toolkits.isNullString(im.getAccount()))
			;
		else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Im.CONTENT_ITEM_TYPE);
			values.put(CommonDataKinds.Im.DATA, im.getAccount());
			values.put(CommonDataKinds.Im.PROTOCOL, protocol);
			// The label is written only when protocol is 0 and a label is given, as with the
			// custom types in phoneValues and emailValues.
			if (protocol == 0 && !Toolkits.isNullString(label)) {
				values.put(CommonDataKinds.Im.LABEL, label);
			}
		}

		return values;
	}

	private ContentValues websiteValues(Website website, int type) {
		ContentValues values = null;

		if (Toolkits.isNullString(website.getUrl()))
			;
		else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Website.CONTENT_ITEM_TYPE);
			values.put(CommonDataKinds.Website.URL, website.getUrl());
			values.put(CommonDataKinds.Website.TYPE, type);
		}

		return values;
	}

	private ContentValues birthdayValues(String birth) {
		ContentValues values = null;
		if (Toolkits.isNullString(birth))
			;
		else {
			values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Event.CONTENT_ITEM_TYPE);

			values.put(CommonDataKinds.Event.TYPE, CommonDataKinds.Event.TYPE_BIRTHDAY);
			values.put(CommonDataKinds.Event.START_DATE, birth);
		}

		return values;
	}

	/**
	 * The starred flag is stored as "1". The account name and type come from
	 * AddressBookSync.lastMessage and lastTime and are set only when both are non-null and
	 * non-empty. Otherwise the raw contact gets no account columns.
	 */
	private ContentValues rawContactValues(boolean flag) {
		ContentValues rawValues = new ContentValues();
		if (flag)
			rawValues.put("starred", "1");
		if (AddressBookSync.lastMessage != null && !"".equals(AddressBookSync.lastMessage) && AddressBookSync.lastTime != null && !"".equals(AddressBookSync.lastTime)) {
			rawValues.put(RawContacts.ACCOUNT_NAME, AddressBookSync.lastMessage);
			rawValues.put(RawContacts.ACCOUNT_TYPE, AddressBookSync.lastTime);
		}

		return rawValues;
	}

	/**
	 * Appends ";label：value" for gender, blood type and zodiac to the contact's note. Each value
	 * is looked up by enum number. Any exception, such as an out-of-range index, leaves that value
	 * empty, and index 0 is empty by design. For example, an empty note with gender number 1
	 * becomes ";" followed by the gender label and GENDERS[1]. If the result is empty, null is
	 * returned and no note row is written.
	 */
	private ContentValues noteValues(Contact contactBuilder) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Note.CONTENT_ITEM_TYPE);
		String note = contactBuilder.getNote();

		String sex = "";
		String type = "";
		String xx = "";
		try {
			int intex = contactBuilder.getGender().getNumber();
			sex = GENDERS[intex];
		} catch (Exception e) {
		}
		try {
			int intex = contactBuilder.getBloodType().getNumber();
			type = BLOOD_TYPES[intex];
		} catch (Exception e) {
		}
		try {
			int intex = contactBuilder.getZodiac().getNumber();
			xx = ZODIAC_SIGNS[intex];
		} catch (Exception e) {
		}

		if (!Toolkits.isNullString(sex)) {
			note += ";性别：" + sex;
		}
		if (!Toolkits.isNullString(type)) {
			note += ";血型：" + type;
		}
		if (!Toolkits.isNullString(xx)) {
			note += ";星座：" + xx;
		}

		if (!Toolkits.isNullString(note)) {
			values.put(CommonDataKinds.Note.NOTE, note);
		} else {
			values = null;
		}

		return values;
	}

	private ContentValues groupValues(long groupId) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
		// The group row id is stored as text.
		values.put(CommonDataKinds.GroupMembership.GROUP_ROW_ID, String.valueOf(groupId));

		return values;
	}

	/**
	 * Adds an insert only for non-null values. It links the row to an earlier insert by writing
	 * that operation's result id into column. The return value is null in every case.
	 */
	private Uri insertData(Uri uri, ContentValues values, String column, int column_index) {
		if (values != null) {
			operations.add(ContentProviderOperation.newInsert(uri).withValues(values).withValueBackReference(column, column_index).build());
		}
		return null;
	}

	/**
	 * Lines are added only when both the key and the value are non-empty. A leftover address with
	 * no postcode therefore yields only its street line.
	 */
	private void addLine(String key, String value) {
		if (!Toolkits.isNullString(key) && !Toolkits.isNullString(value)) {
			fieldLines.add(key + ":" + value);
		}
	}

	/**
	 * Applies the same steps to each field kind. First, each pending entry takes the first empty
	 * slot in index order, or moves to overflow if there is none. Next, overflow entries fill any
	 * slots still empty, taken from the end of the list. Finally, the slots are copied into
	 * contactBuilder and whatever remains becomes note lines. For example, with three mobile
	 * numbers and nothing else, the first fills slot 1 and the other two fill slots 0 (home) and 2
	 * (work).
	 */
	private void buildContact() {
		// phone: extra entries fill free slots, whatever is left goes into the note
		for (String info : pendingPhones) {
			boolean isSuccess = false;
			for (int i = 0; i < phones.length; ++i) {
				if (!Toolkits.isNullString(phones[i])) {
					continue;
				}
				phones[i] = info;
				isSuccess = true;
				break;
			}
			if (!isSuccess) {
				phoneOverflow.add(info);
			}
		}

		// Once a pending entry has failed to fit, every slot is full and this loop places nothing.
		// It fills slots only when all pending entries fitted. Taking from the end means the last
		// overflow number read lands in the lowest empty slot.
		for (int i = 0; phoneOverflow.size() > 0 && i < phones.length; ++i) {
			if (Toolkits.isNullString(phones[i])) {
				phones[i] = phoneOverflow.get(phoneOverflow.size() - 1);
				phoneOverflow.remove(phoneOverflow.size() - 1);
			}
		}

		if (!Toolkits.isNullString(phones[0])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(phones[0]);
			contactBuilder.setHomePhone(builder.build());
		}
		if (!Toolkits.isNullString(phones[1])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(phones[1]);
			contactBuilder.setMobilePhone(builder.build());
		}
		if (!Toolkits.isNullString(phones[2])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(phones[2]);
			contactBuilder.setWorkPhone(builder.build());
		}
		if (!Toolkits.isNullString(phones[3])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(phones[3]);
			contactBuilder.setWorkFax(builder.build());
		}
		if (!Toolkits.isNullString(phones[4])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(phones[4]);
			contactBuilder.setHomeFax(builder.build());
		}
		if (!Toolkits.isNullString(phones[5])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(phones[5]);
			contactBuilder.setOtherFax(builder.build());
		}
		if (!Toolkits.isNullString(phones[6])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(phones[6]);
			contactBuilder.setOtherPhone(builder.build());
		}
		if (!Toolkits.isNullString(phones[7])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(phones[7]);
			contactBuilder.setWorkMobilePhone(builder.build());
		}
		for (String info : phoneOverflow) {
			addLine("电话", info);
		}

		// email
		for (String email : pendingEmails) {
			boolean isSuccess = false;
			for (int i = 0; i < emails.length; ++i) {
				if (!Toolkits.isNullString(emails[i])) {
					continue;
				}
				emails[i] = email;
				isSuccess = true;
				break;
			}
			if (!isSuccess) {
				emailOverflow.add(email);
			}
		}
		for (int i = 0; emailOverflow.size() > 0 && i < emails.length; ++i) {
			if (Toolkits.isNullString(emails[i])) {
				emails[i] = emailOverflow.get(emailOverflow.size() - 1);
				emailOverflow.remove(emailOverflow.size() - 1);
			}
		}

		if (!Toolkits.isNullString(emails[0])) {
			Email.Builder builder = Email.newBuilder();
			builder.setAddress(emails[0]);
			contactBuilder.setHomeEmail(builder.build());
		}
		if (!Toolkits.isNullString(emails[1])) {
			Email.Builder builder = Email.newBuilder();
			builder.setAddress(emails[1]);
			contactBuilder.setWorkEmail(builder.build());
		}
		if (!Toolkits.isNullString(emails[2])) {
			Email.Builder builder = Email.newBuilder();
			builder.setAddress(emails[2]);
			contactBuilder.setOtherEmail(builder.build());
		}
		// Slot 3 is stored in an Im message and slot 4 in a Phone message, matching the getters
		// that addContacts reads for otherEmail1 and otherEmail2.
		if (!Toolkits.isNullString(emails[3])) {
			Im.Builder builder = Im.newBuilder();
			builder.setAccount(emails[3]);
			contactBuilder.setOtherEmail1(builder.build());
		}
		if (!Toolkits.isNullString(emails[4])) {
			Phone.Builder builder = Phone.newBuilder();
			builder.setNumber(emails[4]);
			contactBuilder.setOtherEmail2(builder.build());
		}
		for (String info : emailOverflow) {
			addLine("电子邮件", info);
		}

		// address
		for (PostalEntry address : pendingAddresses) {
			boolean isSuccess = false;
			for (int i = 0; i < addresses.length; ++i) {
				if (!addresses[i].isEmpty()) {
					continue;
				}
				addresses[i] = address;
				isSuccess = true;
				break;
			}
			if (!isSuccess) {
				addressOverflow.add(address);
			}
		}
		// Uses the same emptiness test as PostalEntry.isEmpty, written out.
		for (int i = 0; addressOverflow.size() > 0 && i < addresses.length; ++i) {
			if (Toolkits.isNullString(addresses[i].street) && Toolkits.isNullString(addresses[i].postcode)) {
				addresses[i] = addressOverflow.get(addressOverflow.size() - 1);
				addressOverflow.remove(addressOverflow.size() - 1);
			}
		}

		if (!addresses[0].isEmpty()) {
			Address.Builder builder = Address.newBuilder();
			if (!Toolkits.isNullString(addresses[0].street)) {
				builder.setStreet(addresses[0].street);
			}
			if (!Toolkits.isNullString(addresses[0].postcode)) {
				builder.setPostcode(addresses[0].postcode);
			}
			contactBuilder.setHomeAddress(builder.build());
		}
		if (!addresses[1].isEmpty()) {
			Address.Builder builder = Address.newBuilder();
			if (!Toolkits.isNullString(addresses[1].street)) {
				builder.setStreet(addresses[1].street);
			}
			if (!Toolkits.isNullString(addresses[1].postcode)) {
				builder.setPostcode(addresses[1].postcode);
			}
			contactBuilder.setWorkAddress(builder.build());
		}
		for (PostalEntry info : addressOverflow) {
			addLine("地址", info.street);
			addLine("邮编", info.postcode);
		}

		// website
		for (String website : pendingWebsites) {
			boolean isSuccess = false;
			for (int i = 0; i < websites.length; ++i) {
				if (!Toolkits.isNullString(websites[i])) {
					continue;
				}
				websites[i] = website;
				isSuccess = true;
				break;
			}
			if (!isSuccess) {
				websiteOverflow.add(website);
			}
		}
		for (int i = 0; websiteOverflow.size() > 0 && i < websites.length; ++i) {
			if (Toolkits.isNullString(websites[i])) {
				websites[i] = websiteOverflow.get(websiteOverflow.size() - 1);
				websiteOverflow.remove(websiteOverflow.size() - 1);
			}
		}

		if (!Toolkits.isNullString(websites[0])) {
			Website.Builder builder = Website.newBuilder();
			builder.setUrl(websites[0]);
			contactBuilder.setHomepage(builder.build());
		}
		if (!Toolkits.isNullString(websites[1])) {
			Website.Builder builder = Website.newBuilder();
			builder.setUrl(websites[1]);
			contactBuilder.setBlog(builder.build());
		}
		for (String info : websiteOverflow) {
			addLine("网页", info);
		}

		// im
		if (Toolkits.isNullString(instantMessages[0]) && pendingIms.size() > 0) {
			instantMessages[0] = pendingIms.get(pendingIms.size() - 1);
			pendingIms.remove(pendingIms.size() - 1);
		}
		if (!Toolkits.isNullString(instantMessages[0])) {
			Im.Builder builder = Im.newBuilder();
			builder.setAccount(instantMessages[0]);
			contactBuilder.setQq(builder.build());
		}
		for (String info : pendingIms) {
			addLine("即时消息", info);
		}

		// Lines are joined with "; " after any existing note, and a null or empty note takes the
		// first line without a separator. For example, note "hi" plus one phone line gives "hi; "
		// followed by the phone key, a colon and the number.
		for (String tag : fieldLines) {
			if (noteText == null) {
				noteText = tag;
			} else if ("".equals(noteText)) {
				noteText += tag;
			} else {
				noteText += "; " + tag;
			}
		}
		if (noteText == null) {
			noteText = "";
		}
		// The note is cut to its first 254 characters, so the leftover lines appended last are the
		// first to be dropped.
		if (noteText.length() > 254) {
			noteText = noteText.substring(0, 254);
		}
		contactBuilder.setNote(noteText);
	}
}
