package com.ct.client.addressbook;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ct.client.addressbook.proto.ContactFieldsProto;
import com.ct.client.addressbook.proto.PersonProto;
import com.ct.client.addressbook.sync.AccountPair;
import com.ct.client.common.Logger;
import com.ct.client.common.CursorRowReader;
import com.ct.client.common.CursorUtils;
import com.ct.client.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads one raw contact's data rows into a ContactProto builder, and writes lists of ContactProto
 * contacts back as raw contacts. Each kind of value with several entries has a fixed array of
 * slots, a candidates list for values whose slot was already taken, and an overflow list for
 * values with no slot. assembleContact settles them, and anything left over goes into the note as
 * labelled text.
 */
public class AddressBookWriter
{
  /**
   * Indexed by the enum number from the contact. Entry 0 is empty, so a zero value adds nothing to
   * the note. noteValues drops a number past the end.
   */
  private static final String[] GENDER_NAMES = { "", "男", "女" };
  private static final String[] BLOOD_TYPE_NAMES = { "", "A型", "B型", "O型", "AB型" };
  private static final String[] ZODIAC_NAMES = { "", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座", "水瓶座", "双鱼座" };
  String logTag = "AddressBook";
  private ContactFieldsProto.Relation.Builder nameBuilder = ContactFieldsProto.Relation.newBuilder();
  private List<String> noteParts = new ArrayList();
  private String noteText = "";
  private PersonProto.Person.Builder contactBuilder = PersonProto.Person.newBuilder();

  /**
   * An empty string marks a free slot. The read methods test with "".equals, so the eight entries
   * must start as "" rather than null.
   */
  String[] phoneNumbers = { "", "", "", "", "", "", "", "" };
  /**
   * Maps the phone type from the data2 column to a slot in phoneNumbers. The slot order must match
   * the order in which assembleContact copies phoneNumbers into contact fields.
   */
  Map<Integer, Integer> phoneTypeIndex = new HashMap();
  List<String> phoneCandidates = new ArrayList();
  List<String> phoneOverflow = new ArrayList();
  String[] emailAddresses = { "", "", "", "", "" };
  Map<Integer, Integer> emailTypeIndex;
  List<String> emailCandidates = new ArrayList();
  List<String> emailOverflow = new ArrayList();
  AddressBookWriter.PostalAddress[] postalAddresses;
  Map<Integer, Integer> postalTypeIndex;
  List<AddressBookWriter.PostalAddress> postalCandidates;
  List<AddressBookWriter.PostalAddress> postalOverflow;
  String[] websites;
  Map<Integer, Integer> websiteTypeIndex;
  List<String> websiteCandidates;
  List<String> websiteOverflow;
  String[] imAccounts;
  List<String> imOverflow;

  private ContentResolver resolver;

  private Context context;

  private Map allowedTypes;

  private ArrayList<ContentProviderOperation> operations = new ArrayList();

  public AddressBookWriter(Context paramContext, Map paramMap)
  {
    this.phoneTypeIndex.put(Integer.valueOf(1), Integer.valueOf(0));
    this.phoneTypeIndex.put(Integer.valueOf(2), Integer.valueOf(1));
    this.phoneTypeIndex.put(Integer.valueOf(3), Integer.valueOf(2));
    this.phoneTypeIndex.put(Integer.valueOf(4), Integer.valueOf(3));
    this.phoneTypeIndex.put(Integer.valueOf(5), Integer.valueOf(4));
    this.phoneTypeIndex.put(Integer.valueOf(13), Integer.valueOf(5));
    this.phoneTypeIndex.put(Integer.valueOf(7), Integer.valueOf(6));
    this.phoneTypeIndex.put(Integer.valueOf(17), Integer.valueOf(7));
    this.emailTypeIndex = new HashMap();
    this.emailTypeIndex.put(Integer.valueOf(1), Integer.valueOf(0));
    this.emailTypeIndex.put(Integer.valueOf(2), Integer.valueOf(1));
    this.emailTypeIndex.put(Integer.valueOf(3), Integer.valueOf(2));
    // Type 0 never reaches this map in readEmail, which handles custom-labelled rows before the
    // lookup.
    this.emailTypeIndex.put(Integer.valueOf(0), Integer.valueOf(3));
    this.emailTypeIndex.put(Integer.valueOf(0), Integer.valueOf(4));
    // Both slots start as empty PostalAddress objects, so isEmpty() reports them free.
    this.postalAddresses = new AddressBookWriter.PostalAddress[] { new AddressBookWriter.PostalAddress(), new AddressBookWriter.PostalAddress() };
    this.postalTypeIndex = new HashMap();
    this.postalTypeIndex.put(Integer.valueOf(1), Integer.valueOf(0));
    this.postalTypeIndex.put(Integer.valueOf(2), Integer.valueOf(1));
    this.postalCandidates = new ArrayList();
    this.postalOverflow = new ArrayList();
    this.websites = new String[] { "", "" };
    this.websiteTypeIndex = new HashMap();
    this.websiteTypeIndex.put(Integer.valueOf(1), Integer.valueOf(0));
    this.websiteTypeIndex.put(Integer.valueOf(2), Integer.valueOf(1));
    this.websiteTypeIndex.put(Integer.valueOf(5), Integer.valueOf(1));
    this.websiteCandidates = new ArrayList();
    this.websiteOverflow = new ArrayList();
    this.imAccounts = new String[] { "" };
    this.imOverflow = new ArrayList();
    this.operations = new ArrayList();
    this.context = paramContext;
    this.resolver = this.context.getContentResolver();
    // allowedTypes may be null, which readGroup treats as no filter on group ids.
    this.allowedTypes = paramMap;
  }

  /**
   * Builds the contact for the raw contact whose id is paramString. The slot arrays, candidate
   * lists, note and builder are not reset here, so a second call on the same instance merges into
   * what the first call collected.
   */
  public PersonProto.Person.Builder loadContact(String paramString)
  {
    // Selects every data row of the raw contact, whatever its mime type. ContactRowHandler picks
    // the reader for each row.
    Cursor localCursor1 = this.resolver.query(ContactsContract.Data.CONTENT_URI, null, "raw_contact_id = ? ", new String[] { paramString }, null);
    AddressBookWriter.ContactRowHandler localContactRowHandler = new AddressBookWriter.ContactRowHandler();
    try
    {
      CursorUtils.forEachRow(localCursor1, localContactRowHandler);
    }
    finally
    {
      localCursor1.close();
    }
    // Runs only after all rows are read, because slot placement depends on which typed rows
    // claimed which slots first.
    assembleContact();
    return this.contactBuilder;
  }

  /**
   * Concatenates family, middle and given name with no separator, skipping empty parts. For
   * example, family "Li" and given "Wei" give "LiWei". When all three are empty the name is left
   * untouched.
   */
  private void readName(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data1");
    int j = paramCursor.getColumnIndex("data3");
    int k = paramCursor.getColumnIndex("data5");
    int n = paramCursor.getColumnIndex("data2");
    String str1 = paramCursor.getString(j);
    String str2 = paramCursor.getString(k);
    String str3 = paramCursor.getString(n);
    String str6 = "";

    if (!StringUtils.isEmpty(str1))
      str6 = str6 + str1;
    if (!StringUtils.isEmpty(str2))
      str6 = str6 + str2;
    if (!StringUtils.isEmpty(str3))
      str6 = str6 + str3;

    if (!StringUtils.isEmpty(str6))
    {
      // nameBuilder is shared with readNickname. Whichever row comes last, the Relation set on the
      // contact carries both the display name and the nickname.
      this.nameBuilder.setDisplayName(str6);
      this.contactBuilder.setBirthday(this.nameBuilder.build());
    }
  }

  private void readNickname(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data1");
    String str1 = paramCursor.getString(i);
    // Rebuilds from the shared nameBuilder, so a display name set earlier is kept.
    this.nameBuilder.setNickname(str1);
    this.contactBuilder.setBirthday(this.nameBuilder.build());
  }

  /**
   * Places a number by its type. A type with no slot goes to phoneOverflow, and a free slot takes
   * the number. A second number of an already filled type waits in phoneCandidates for a free slot
   * in assembleContact.
   */
  final void readPhone(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data1");
    int j = paramCursor.getColumnIndex("data2");
    int k = paramCursor.getColumnIndex("data3");
    String number = paramCursor.getString(i);
    // Spaces are removed on both read and write, so "12 34" and "1234" are stored alike.
    number = number.replaceAll(" ", "");
    // The type is parsed from its string form, so a null or non-numeric type column throws here.
    int n = Integer.valueOf(paramCursor.getString(j)).intValue();
    Integer localInteger = this.phoneTypeIndex.get(Integer.valueOf(n));
    if ((localInteger == null) || (localInteger.intValue() >= this.phoneNumbers.length) || (localInteger.intValue() < 0))
    {
      this.phoneOverflow.add(number);
    }
    else if ("".equals(this.phoneNumbers[localInteger.intValue()]))
    {
      this.phoneNumbers[localInteger.intValue()] = number;
    }
    else
    {
      this.phoneCandidates.add(number);
    }
  }

  /**
   * Type 0 is a custom type, and its label in data3 decides the slot. The two labels that
   * addContacts writes for the other emails go to slots 3 and 4 if those are free. Any other
   * custom label, or a repeated one, waits as a candidate.
   */
  final void readEmail(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data1");
    int j = paramCursor.getColumnIndex("data2");
    int k = paramCursor.getColumnIndex("data3");
    String email = paramCursor.getString(i);
    int n = paramCursor.getInt(j);
    String str2 = paramCursor.getString(k);
    if (n == 0)
    {
      if (("其他邮箱1".equals(str2)) && (StringUtils.isEmpty(this.emailAddresses[3])))
        this.emailAddresses[3] = email;
      else if (("其他邮箱2".equals(str2)) && (StringUtils.isEmpty(this.emailAddresses[4])))
        this.emailAddresses[4] = email;
      else
        this.emailCandidates.add(email);
    }
    else
    {
      Integer localInteger = this.emailTypeIndex.get(Integer.valueOf(n));
      if ((localInteger == null) || (localInteger.intValue() >= this.emailAddresses.length) || (localInteger.intValue() < 0))
      {
        this.emailOverflow.add(email);
      }
      else if ("".equals(this.emailAddresses[localInteger.intValue()]))
      {
        this.emailAddresses[localInteger.intValue()] = email;
      }
      else
      {
        this.emailCandidates.add(email);
      }
    }
  }

  /**
   * Joins country, region, city, neighbourhood, PO box and street, in that order and with no
   * separator, into one address string. The postcode is kept apart. addContacts writes the whole
   * string back as the street only.
   */
  final void readAddress(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data10");
    int j = paramCursor.getColumnIndex("data9");
    int k = paramCursor.getColumnIndex("data8");
    int n = paramCursor.getColumnIndex("data7");
    int i1 = paramCursor.getColumnIndex("data6");
    int i2 = paramCursor.getColumnIndex("data5");
    int i3 = paramCursor.getColumnIndex("data4");
    int i4 = paramCursor.getColumnIndex("data2");
    StringBuffer localStringBuffer = new StringBuffer();
    String str1 = paramCursor.getString(j);
    String str2 = paramCursor.getString(i);
    if (!StringUtils.isEmpty(str2))
      localStringBuffer.append(str2);
    str2 = paramCursor.getString(k);
    if (!StringUtils.isEmpty(str2))
      localStringBuffer.append(str2);
    str2 = paramCursor.getString(n);
    if (!StringUtils.isEmpty(str2))
      localStringBuffer.append(str2);
    str2 = paramCursor.getString(i1);
    if (!StringUtils.isEmpty(str2))
      localStringBuffer.append(str2);
    str2 = paramCursor.getString(i2);
    if (!StringUtils.isEmpty(str2))
      localStringBuffer.append(str2);
    str2 = paramCursor.getString(i3);
    if (!StringUtils.isEmpty(str2))
      localStringBuffer.append(str2);
    // The postal type picks a slot through postalTypeIndex. Types without an entry go to
    // postalOverflow.
    int i5 = paramCursor.getInt(i4);
    Integer localInteger = this.postalTypeIndex.get(Integer.valueOf(i5));
    AddressBookWriter.PostalAddress localPostalAddress = new AddressBookWriter.PostalAddress();

    if (!StringUtils.isEmpty(localStringBuffer.toString()))
      localPostalAddress.address = localStringBuffer.toString();
    if (!StringUtils.isEmpty(str1))
      localPostalAddress.postalCode = str1;
    if ((localInteger == null) || (localInteger.intValue() >= this.postalAddresses.length) || (localInteger.intValue() < 0))
    {
      this.postalOverflow.add(localPostalAddress);
    }
    else if (this.postalAddresses[localInteger.intValue()].isEmpty())
    {
      this.postalAddresses[localInteger.intValue()] = localPostalAddress;
    }
    else
    {
      this.postalCandidates.add(localPostalAddress);
    }
  }

  /**
   * Only non-null columns are copied. An organization row with all three columns null still sets
   * an empty organization on the contact.
   */
  final void readOrganization(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data1");
    int j = paramCursor.getColumnIndex("data5");
    int k = paramCursor.getColumnIndex("data4");
    String str1 = paramCursor.getString(i);
    String str2 = paramCursor.getString(j);
    String str3 = paramCursor.getString(k);
    ContactFieldsProto.StructuredName.Builder localBuilder = ContactFieldsProto.StructuredName.newBuilder();
    if (str1 != null)
      localBuilder.setCompany(str1);
    if (str2 != null)
      localBuilder.setTitle(str2);
    if (str3 != null)
      localBuilder.setDepartment(str3);
    this.contactBuilder.setAddress(localBuilder.build());
  }

  /**
   * Uses the same placement as readPhone, over the two website slots.
   */
  final void readWebsite(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data1");
    int j = paramCursor.getColumnIndex("data2");
    int k = paramCursor.getInt(j);
    String str = paramCursor.getString(i);
    Integer localInteger = this.websiteTypeIndex.get(Integer.valueOf(k));
    if ((localInteger == null) || (localInteger.intValue() >= this.websites.length) || (localInteger.intValue() < 0))
    {
      this.websiteOverflow.add(str);
    }
    else if ("".equals(this.websites[localInteger.intValue()]))
    {
      this.websites[localInteger.intValue()] = str;
    }
    else
    {
      this.websiteCandidates.add(str);
    }
  }

  /**
   * Only protocol 4 in data5 can take the single IM slot, and only the first such row does. All
   * other accounts go to imOverflow.
   */
  final void readIm(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data1");
    int j = paramCursor.getColumnIndex("data5");
    String account = paramCursor.getString(i);
    int n = paramCursor.getInt(j);
    if ((n == 4) && (StringUtils.isEmpty(this.imAccounts[0])))
      this.imAccounts[0] = account;
    else
      this.imOverflow.add(account);
  }

  /**
   * Keeps only events of type 3, compared as a string. When several such rows exist, the last one
   * wins.
   */
  final void readEvent(Cursor paramCursor)
  {
    int i = paramCursor.getColumnIndex("data2");
    int j = paramCursor.getColumnIndex("data1");
    if (String.valueOf(3).equals(paramCursor.getString(i)))
      this.contactBuilder.setName(paramCursor.getString(j));
  }

  /**
   * data1 of a group membership row is a group row id. With allowedTypes null every group is
   * added; otherwise only ids that are keys of the map are added.
   */
  final void readGroup(Cursor paramCursor)
  {
    int i = paramCursor.getInt(paramCursor.getColumnIndex("data1"));

    if ((this.allowedTypes == null) || ((this.allowedTypes != null) && (this.allowedTypes.containsKey(Integer.valueOf(i)))))
      this.contactBuilder.addLuckyNumbers(i);
  }

  final void readNote(Cursor paramCursor)
  {
    // Replaces any earlier note row, so the last one wins. assembleContact later appends the
    // overflow values to it.
    this.noteText = paramCursor.getString(paramCursor.getColumnIndex("data1"));
  }

  /**
   * Inserts each contact as a raw contact plus one data row per non-empty field, in batches. Each
   * batch is applied on its own, so if a later batch throws, the batches before it stay applied.
   */
  public void addContacts(List<PersonProto.Person> paramList, Map<Long, Long> paramMap) throws Exception
  {
    boolean overMaxSize = false;
    // The list is shared with the recursive call below, and back references count from 0, so it
    // must start empty.
    this.operations.clear();
    Logger.log(this.logTag, "start add" + paramList.size() + "Contacts");

    // Position in operations of the current contact's raw contact insert. Every data row refers
    // back to it, so its raw_contact_id gets the id that insert produces.
    int k = 0;
    for (int i = 0; i < paramList.size(); i++)
    {
      PersonProto.Person localContact = paramList.get(i);
      ContentValues localObject1 = rawContactValues(localContact.getEnabled());

      // Queued before the contact's data rows, which reference its index k.
      this.operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValues(localObject1).build());

      AccountPair localGroupState = AccountPair.parse(localContact.getRemark());

      ContentValues localObject3 = nameValues(localContact.getBirthday());
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = nicknameValues(localContact.getBirthday());
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = eventValues(localContact.getName());
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);

      localObject3 = phoneValues(localContact.getWorkPhone(), 2, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = phoneValues(localContact.getAlternateEmail(), 17, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = phoneValues(localContact.getHomePhone(), 1, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = phoneValues(localContact.getMobilePhone(), 3, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = phoneValues(localContact.getBackupEmail(), 7, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = phoneValues(localContact.getPersonalEmail(), 4, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = phoneValues(localContact.getBusinessEmail(), 5, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = phoneValues(localContact.getSchoolEmail(), 13, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);

      // A custom type 0 keeps its label in data3. On reading back, type 0 has no slot in
      // phoneTypeIndex, so these numbers go to phoneOverflow.
      localObject3 = phoneValues(localContact.getNicknameEmail(), 0, "vpn号码");
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      if ((localGroupState != null) && (!StringUtils.isEmpty(localGroupState.first)))
      {
        ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
        localBuilder.setValue(localGroupState.first);
        localObject3 = phoneValues(localBuilder.build(), 0, "小灵通");
        queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      }
      localObject3 = emailValues(localContact.getBirthdayLunar(), 1, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = emailValues(localContact.getBirthdayGregorian(), 2, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = emailValues(localContact.getBirthdayAlt(), 3, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);

      // These labels match the ones readEmail checks to return the values to slots 3 and 4.
      if ((localContact.getOtherEmail() != null) && (!StringUtils.isEmpty(localContact.getOtherEmail().getValue())))
      {
        ContactFieldsProto.Birthday.Builder localBuilder = ContactFieldsProto.Birthday.newBuilder();
        localBuilder.setValue(localContact.getOtherEmail().getValue());
        localObject3 = emailValues(localBuilder.build(), 0, "其他邮箱2");
        queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      }
      if ((localContact.getTitleOne() != null) && (!StringUtils.isEmpty(localContact.getTitleOne().getValue())))
      {
        ContactFieldsProto.Birthday.Builder localBuilder = ContactFieldsProto.Birthday.newBuilder();
        localBuilder.setValue(localContact.getTitleOne().getValue());
        localObject3 = emailValues(localBuilder.build(), 0, "其他邮箱1");
        queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      }

      localObject3 = postalValues(localContact.getPhoneNumberTwo(), 2);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = postalValues(localContact.getPhoneNumberOne(), 1);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = imValues(localContact.getTitleTwo(), 4, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);

      if ((localGroupState != null) && (!StringUtils.isEmpty(localGroupState.second)))
      {
        ContactFieldsProto.Title.Builder localBuilder = ContactFieldsProto.Title.newBuilder();
        localBuilder.setValue(localGroupState.second);
        localObject3 = imValues(localBuilder.build(), 0, "天翼LIVE账号");
        queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      }

      localObject3 = organizationValues(localContact.getAddress());
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = websiteValues(localContact.getNoteTwo(), 5);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);
      localObject3 = websiteValues(localContact.getNoteOne(), 1);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);

      localObject3 = noteValues(localContact);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject3, "raw_contact_id", k);

      // Each value must be a key of paramMap, which maps it to the group row id. A missing key
      // throws while unboxing.
      Iterator localIterator  = localContact.getLuckyNumbers().iterator();
      while (localIterator.hasNext())
      {
        int j = ((Integer)localIterator.next()).intValue();
        Long localLong = paramMap.get(Long.valueOf(j));
        ContentValues localObject4 = groupValues(localLong.longValue());
        queueDataOperation(ContactsContract.Data.CONTENT_URI, localObject4, "raw_contact_id", k);
      }
      // Index of the next raw contact insert, used for the back references
      k = this.operations.size();
      // Large batches are applied here and the remaining contacts are added by a further call
      if (k > 450)
      {
        // A contact's rows are never split across batches, since the check runs only after a whole
        // contact is queued. For example, if the 30th contact brings the list to 460 operations,
        // those 460 are applied and the 31st contact onwards starts a new list at index 0.
        Logger.log(this.logTag, "addContacts  applyBatch item num = " + this.operations.size());
        this.resolver.applyBatch("com.android.contacts", this.operations);
        // When the last contact crosses the threshold, the sublist is empty and this call applies
        // an empty batch.
        addContacts(paramList.subList(i + 1, paramList.size()), paramMap);
        overMaxSize = true;
        break;
      }
    }
    // Skipped after a recursive call, which has already applied the rest.
    if (!overMaxSize)
    {
      Logger.log(this.logTag, "addContacts  applyBatch item num = " + this.operations.size());
      this.resolver.applyBatch("com.android.contacts", this.operations);
    }
    Logger.log(this.logTag, "add" + paramList.size() + "Contacts succ");
  }

  /**
   * Returns null when there is nothing to write, and queueDataOperation then adds no row. The
   * other value builders below behave the same way.
   */
  private ContentValues nameValues(ContactFieldsProto.Relation name)
  {
    if (StringUtils.isEmpty(name.getDisplayName()))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/name");
    localContentValues.put("data3", name.getDisplayName());
    return localContentValues;
  }

  private ContentValues nicknameValues(ContactFieldsProto.Relation name)
  {
    if (StringUtils.isEmpty(name.getNickname()))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/nickname");
    localContentValues.put("data1", name.getNickname());
    return localContentValues;
  }

  private ContentValues organizationValues(ContactFieldsProto.StructuredName organization)
  {
    if ((StringUtils.isEmpty(organization.getCompany())) && (StringUtils.isEmpty(organization.getTitle())) && (StringUtils.isEmpty(organization.getDepartment())))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/organization");
    localContentValues.put("data1", organization.getCompany());
    localContentValues.put("data5", organization.getTitle());
    localContentValues.put("data4", organization.getDepartment());
    return localContentValues;
  }

  /**
   * The label in data3 is written only for type 0. For other types it is ignored.
   */
  private ContentValues phoneValues(ContactFieldsProto.Email phone, int paramInt, String paramString)
  {
    if (StringUtils.isEmpty(phone.getValue()))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/phone_v2");
    localContentValues.put("data1", phone.getValue().replace(" ", ""));
    localContentValues.put("data2", Integer.valueOf(paramInt));
    if ((paramInt == 0) && (!StringUtils.isEmpty(paramString)))
      localContentValues.put("data3", paramString);
    return localContentValues;
  }

  private ContentValues emailValues(ContactFieldsProto.Birthday email, int paramInt, String paramString)
  {
    if (StringUtils.isEmpty(email.getValue()))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/email_v2");
    localContentValues.put("data1", email.getValue());
    localContentValues.put("data2", Integer.valueOf(paramInt));
    if ((paramInt == 0) && (!StringUtils.isEmpty(paramString)))
      localContentValues.put("data3", paramString);
    return localContentValues;
  }

  /**
   * Street and postcode are each written only when non-empty. With both empty, no row is added.
   */
  private ContentValues postalValues(ContactFieldsProto.PhoneNumber address, int paramInt)
  {
    String str = address.getStreet();
    String postCode = address.getPostalCode();
    if ((StringUtils.isEmpty(str)) && (StringUtils.isEmpty(postCode)))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
    if (!StringUtils.isEmpty(postCode))
      localContentValues.put("data9", postCode);
    if (!StringUtils.isEmpty(str))
      localContentValues.put("data4", str);
    localContentValues.put("data2", Integer.valueOf(paramInt));
    return localContentValues;
  }


  /**
   * data5 holds the protocol. A custom protocol 0 keeps its label in data3.
   */
  private ContentValues imValues(ContactFieldsProto.Title im, int paramInt, String paramString)
  {
    if (StringUtils.isEmpty(im.getValue()))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/im");
    localContentValues.put("data1", im.getValue());
    localContentValues.put("data5", Integer.valueOf(paramInt));
    if ((paramInt == 0) && (!StringUtils.isEmpty(paramString)))
      localContentValues.put("data3", paramString);
    return localContentValues;
  }

  private ContentValues websiteValues(ContactFieldsProto.Note website, int paramInt)
  {
    if (StringUtils.isEmpty(website.getValue()))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/website");
    localContentValues.put("data1", website.getValue());
    localContentValues.put("data2", Integer.valueOf(paramInt));
    return localContentValues;
  }

  /**
   * Type 3 is the event type that readEvent keeps.
   */
  private ContentValues eventValues(String event)
  {
    if (StringUtils.isEmpty(event))
      return null;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/contact_event");
    localContentValues.put("data2", Integer.valueOf(3));
    localContentValues.put("data1", event);
    return localContentValues;
  }

  /**
   * Account name and type are set only when both static values are non-empty. Otherwise the raw
   * contact is created without an account.
   */
  private ContentValues rawContactValues(boolean starred)
  {
    ContentValues localContentValues = new ContentValues();
    if (starred)
      localContentValues.put("starred", "1");
    if ((AddressBookSyncManager.lastUpdateTime != null) && (!"".equals(AddressBookSyncManager.lastUpdateTime)) && (AddressBookSyncManager.lastFileName != null) && (!"".equals(AddressBookSyncManager.lastFileName)))
    {
      localContentValues.put("account_name", AddressBookSyncManager.lastUpdateTime);
      localContentValues.put("account_type", AddressBookSyncManager.lastFileName);
    }
    return localContentValues;

  }

  /**
   * Builds the note from getEmail(), followed by ";label：value" for each of gender, blood type and
   * constellation that maps to a non-empty name. With an empty base the note starts with ";".
   * Returns null only when the whole text is empty.
   */
  private ContentValues noteValues(PersonProto.Person contact)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/note");
    String str2 = contact.getEmail();
    String str3 = "";
    String str4 = "";
    String str5 = "";

    try
    {
      // A number outside GENDER_NAMES throws, which is caught and leaves this part empty. The same
      // applies to the two blocks below.
      int i = contact.getGender().getNumber();
      str3 = GENDER_NAMES[i];
    }
    catch (Exception localException)
    {
    }
    try
    {
      int j = contact.getBloodType().getNumber();
      str4 = BLOOD_TYPE_NAMES[j];
    }
    catch (Exception localException)
    {
    }
    try
    {
      int k = contact.getConstellation().getNumber();
      str5 = ZODIAC_NAMES[k];
    }
    catch (Exception localException)
    {
    }
    if (!StringUtils.isEmpty(str3))
      str2 = str2 + ";性别：" + str3;
    if (!StringUtils.isEmpty(str4))
      str2 = str2 + ";血型：" + str4;
    if (!StringUtils.isEmpty(str5))
      str2 = str2 + ";星座：" + str5;
    if (!StringUtils.isEmpty(str2))
      localContentValues.put("data1", str2);
    else {
      return null;
    }
    return localContentValues;
  }

  private ContentValues groupValues(long id)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mimetype", "vnd.android.cursor.item/group_membership");
    localContentValues.put("data1", String.valueOf(id));
    return localContentValues;
  }

  /**
   * With null values no operation is added, so the number of operations per contact varies. That
   * is why addContacts reads the next index from operations.size() instead of counting fields. The
   * result is always null.
   */
  private Uri queueDataOperation(Uri paramUri, ContentValues paramContentValues, String paramString, int paramInt)
  {
    if (paramContentValues != null)
      this.operations.add(ContentProviderOperation.newInsert(paramUri).withValues(paramContentValues).withValueBackReference("raw_contact_id", paramInt).build());
    return null;
  }

  /**
   * Adds "label:value" to the note parts only when both label and value are non-empty.
   */
  private void addLabeledValue(String paramString1, String paramString2)
  {
    if ((!StringUtils.isEmpty(paramString1)) && (!StringUtils.isEmpty(paramString2)))
      this.noteParts.add(paramString1 + ":" + paramString2);
  }

  /**
   * Settles each kind in the same order. Candidates fill the lowest free slots, and candidates
   * with no room join overflow. Overflow then fills any remaining free slots, taking its last
   * entries first. Whatever is left is added to the note as labelled text.
   */
  private void assembleContact()
  {
    Iterator localIterator = this.phoneCandidates.iterator();
    while (localIterator.hasNext())
    {
      String str1 = (String)localIterator.next();
      int i = 0;
      for (int j = 0; j < this.phoneNumbers.length; j++)
        if (StringUtils.isEmpty(this.phoneNumbers[j]))
        {
          i = 1;
          this.phoneNumbers[j] = str1;
          break;
        }
      if (i == 0)
        this.phoneOverflow.add(str1);
    }
    // Takes from the end of phoneOverflow, so the last overflow value lands in the first free
    // slot.
    for (int j = 0; (this.phoneOverflow.size() > 0) && (j < this.phoneNumbers.length); j++)
      if (StringUtils.isEmpty(this.phoneNumbers[j]))
      {
        this.phoneNumbers[j] = this.phoneOverflow.get(this.phoneOverflow.size() - 1);
        this.phoneOverflow.remove(this.phoneOverflow.size() - 1);
      }
    // This slot-to-field order must match the slot numbers in phoneTypeIndex.
    if (!StringUtils.isEmpty(this.phoneNumbers[0]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.phoneNumbers[0]);
      this.contactBuilder.setHomePhone(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[1]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.phoneNumbers[1]);
      this.contactBuilder.setWorkPhone(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[2]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.phoneNumbers[2]);
      this.contactBuilder.setMobilePhone(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[3]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.phoneNumbers[3]);
      this.contactBuilder.setPersonalEmail(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[4]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.phoneNumbers[4]);
      this.contactBuilder.setBusinessEmail(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[5]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.phoneNumbers[5]);
      this.contactBuilder.setSchoolEmail(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[6]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.phoneNumbers[6]);
      this.contactBuilder.setBackupEmail(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[7]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.phoneNumbers[7]);
      this.contactBuilder.setAlternateEmail(localBuilder);
    }
    for (String str1: this.phoneOverflow)
      addLabeledValue("电话", str1);

    localIterator = this.emailCandidates.iterator();
    while (localIterator.hasNext())
    {
      String str1 = (String)localIterator.next();
      int i = 0;
      for (int j = 0; j < this.emailAddresses.length; j++)
        if (StringUtils.isEmpty(this.emailAddresses[j]))
        {
          i = 1;
          this.emailAddresses[j] = str1;
          break;
        }
      if (i == 0)
        this.emailOverflow.add(str1);
    }
    for (int j = 0; (this.emailOverflow.size() > 0) && (j < this.emailAddresses.length); j++)
      if (StringUtils.isEmpty(this.emailAddresses[j]))
      {
        this.emailAddresses[j] = this.emailOverflow.get(this.emailOverflow.size() - 1);
        this.emailOverflow.remove(this.emailOverflow.size() - 1);
      }
    if (!StringUtils.isEmpty(this.emailAddresses[0]))
    {
      ContactFieldsProto.Birthday.Builder localBuilder = ContactFieldsProto.Birthday.newBuilder();
      localBuilder.setValue(this.emailAddresses[0]);
      this.contactBuilder.setBirthdayLunar(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.emailAddresses[1]))
    {
      ContactFieldsProto.Birthday.Builder localBuilder = ContactFieldsProto.Birthday.newBuilder();
      localBuilder.setValue(this.emailAddresses[1]);
      this.contactBuilder.setBirthdayGregorian(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.emailAddresses[2]))
    {
      ContactFieldsProto.Birthday.Builder localBuilder = ContactFieldsProto.Birthday.newBuilder();
      localBuilder.setValue(this.emailAddresses[2]);
      this.contactBuilder.setBirthdayAlt(localBuilder.build());
    }
    // Slots 3 and 4 hold the custom-labelled rows placed by readEmail.
    if (!StringUtils.isEmpty(this.emailAddresses[3]))
    {
      ContactFieldsProto.Title.Builder localBuilder = ContactFieldsProto.Title.newBuilder();
      localBuilder.setValue(this.emailAddresses[3]);
      this.contactBuilder.setTitleOne(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.emailAddresses[4]))
    {
      ContactFieldsProto.Email.Builder localBuilder = ContactFieldsProto.Email.newBuilder();
      localBuilder.setValue(this.emailAddresses[4]);
      this.contactBuilder.setOtherEmail(localBuilder.build());
    }
    for (String str1: this.emailOverflow)
      addLabeledValue("电子邮件", str1);

    localIterator = this.postalCandidates.iterator();
    while (localIterator.hasNext())
    {
      AddressBookWriter.PostalAddress localPostalAddress = (AddressBookWriter.PostalAddress)localIterator.next();

      int i = 0;
      for (int j = 0; j < this.postalAddresses.length; j++)
        if (this.postalAddresses[j].isEmpty())
        {
          i = 1;
          this.postalAddresses[j] = localPostalAddress;
          break;
        }
      if (i == 0)
        this.postalOverflow.add(localPostalAddress);
    }
    for (int j = 0; (this.postalOverflow.size() > 0) && (j < this.postalAddresses.length); j++)
      if ((StringUtils.isEmpty(this.postalAddresses[j].address)) && (StringUtils.isEmpty(this.postalAddresses[j].postalCode)))
      {
        this.postalAddresses[j] = this.postalOverflow.get(this.postalOverflow.size() - 1);
        this.postalOverflow.remove(this.postalOverflow.size() - 1);
      }
    if (!this.postalAddresses[0].isEmpty())
    {
      ContactFieldsProto.PhoneNumber.Builder localBuilder = ContactFieldsProto.PhoneNumber.newBuilder();
      if (!StringUtils.isEmpty(this.postalAddresses[0].address))
        localBuilder.setStreet(this.postalAddresses[0].address);
      if (!StringUtils.isEmpty(this.postalAddresses[0].postalCode))
        localBuilder.setPostalCode(this.postalAddresses[0].postalCode);
      this.contactBuilder.setPhoneNumberOne(localBuilder.build());
    }
    if (!this.postalAddresses[1].isEmpty())
    {
      ContactFieldsProto.PhoneNumber.Builder localBuilder = ContactFieldsProto.PhoneNumber.newBuilder();
      if (!StringUtils.isEmpty(this.postalAddresses[1].address))
        localBuilder.setStreet(this.postalAddresses[1].address);
      if (!StringUtils.isEmpty(this.postalAddresses[1].postalCode))
        localBuilder.setPostalCode(this.postalAddresses[1].postalCode);
      this.contactBuilder.setPhoneNumberTwo(localBuilder.build());
    }
    // Each leftover address gives up to two note parts, one for the address and one for the
    // postcode.
    for (AddressBookWriter.PostalAddress localPostalAddress: this.postalOverflow)
    {
      addLabeledValue("地址", localPostalAddress.address);
      addLabeledValue("邮编", localPostalAddress.postalCode);
    }
    localIterator = this.websiteCandidates.iterator();
    while (localIterator.hasNext())
    {
      String str1 = (String)localIterator.next();
      int i = 0;
      for (int j = 0; j < this.websites.length; j++)
        if (StringUtils.isEmpty(this.websites[j]))
        {
          i = 1;
          this.websites[j] = str1;
          break;
        }
      if (i == 0)
        this.websiteOverflow.add(str1);
    }
    for (int j = 0; (this.websiteOverflow.size() > 0) && (j < this.websites.length); j++)
      if (StringUtils.isEmpty(this.websites[j]))
      {
        this.websites[j] = this.websiteOverflow.get(this.websiteOverflow.size() - 1);
        this.websiteOverflow.remove(this.websiteOverflow.size() - 1);
      }
    if (!StringUtils.isEmpty(this.websites[0]))
    {
      ContactFieldsProto.Note.Builder localBuilder = ContactFieldsProto.Note.newBuilder();
      localBuilder.setValue(this.websites[0]);
      this.contactBuilder.setNoteOne(localBuilder.build());
    }
    if (!StringUtils.isEmpty(this.websites[1]))
    {
      ContactFieldsProto.Note.Builder localBuilder = ContactFieldsProto.Note.newBuilder();
      localBuilder.setValue(this.websites[1]);
      this.contactBuilder.setNoteTwo(localBuilder.build());
    }
    for (String str1: this.websiteOverflow)
      addLabeledValue("网页", str1);

    // The single IM slot takes the last overflow account if it is still free.
    if ((StringUtils.isEmpty(this.imAccounts[0])) && (this.imOverflow.size() > 0))
    {
      this.imAccounts[0] = this.imOverflow.get(this.imOverflow.size() - 1);
      this.imOverflow.remove(this.imOverflow.size() - 1);
    }
    if (!StringUtils.isEmpty(this.imAccounts[0]))
    {
      ContactFieldsProto.Title.Builder localBuilder = ContactFieldsProto.Title.newBuilder();
      localBuilder.setValue(this.imAccounts[0]);
      this.contactBuilder.setTitleTwo(localBuilder.build());
    }
    for (String str1: this.imOverflow)
      addLabeledValue("即时消息", str1);

    // Parts are joined with "; ". For example, note "abc" with parts "x:1" and "y:2" gives "abc;
    // x:1; y:2". A null note takes the first part as it is.
    Iterator localIterator2 = this.noteParts.iterator();
    while (localIterator2.hasNext())
    {
      String str1 = (String)localIterator2.next();
      if (this.noteText == null)
        this.noteText = str1;
      else if ("".equals(this.noteText))
        this.noteText += str1;
      else
        this.noteText = (this.noteText + "; " + str1);
    }

    // The note is capped at 254 characters, so a 300-character note keeps only its first 254.
    if (this.noteText.length() > 254)
      this.noteText = this.noteText.substring(0, 254);
    this.contactBuilder.setEmail(this.noteText);
  }


  class ContactRowHandler
  implements CursorRowReader
  {
    // Dispatches each data row to the reader for its mime type
    public Object readRow(Cursor paramCursor)
    {
      // Rows of unknown mime types are ignored, and every row returns true.
      String mimeType = paramCursor.getString(paramCursor.getColumnIndex("mimetype"));
      if ("vnd.android.cursor.item/name".equals(mimeType))
        AddressBookWriter.this.readName(paramCursor);
      else if ("vnd.android.cursor.item/nickname".equals(mimeType))
        AddressBookWriter.this.readNickname(paramCursor);
      else if ("vnd.android.cursor.item/phone_v2".equals(mimeType))
        AddressBookWriter.this.readPhone(paramCursor);
      else if ("vnd.android.cursor.item/email_v2".equals(mimeType))
        AddressBookWriter.this.readEmail(paramCursor);
      else if ("vnd.android.cursor.item/postal-address_v2".equals(mimeType))
        AddressBookWriter.this.readAddress(paramCursor);
      else if ("vnd.android.cursor.item/organization".equals(mimeType))
        AddressBookWriter.this.readOrganization(paramCursor);
      else if ("vnd.android.cursor.item/website".equals(mimeType))
        AddressBookWriter.this.readWebsite(paramCursor);
      else if ("vnd.android.cursor.item/im".equals(mimeType))
        AddressBookWriter.this.readIm(paramCursor);
      else if ("vnd.android.cursor.item/contact_event".equals(mimeType))
        AddressBookWriter.this.readEvent(paramCursor);
      else if ("vnd.android.cursor.item/group_membership".equals(mimeType))
        AddressBookWriter.this.readGroup(paramCursor);
      else if ("vnd.android.cursor.item/note".equals(mimeType))
        AddressBookWriter.this.readNote(paramCursor);

      return true;
    }
  }

  /**
   * Empty means StringUtils.isEmpty holds for both fields.
   */
  class PostalAddress
  {
    public String address;
    public String postalCode;

    PostalAddress()
    {
    }

    public boolean isEmpty()
    {
      return (StringUtils.isEmpty(this.address)) && (StringUtils.isEmpty(this.postalCode));
    }
  }
}
