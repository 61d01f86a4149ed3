/*
 * Converts between Android contacts-provider data rows and PersonProto.Person messages. On the
 * read side, loadContact queries every Data row of one raw contact. ContactRowHandler passes each
 * row, by mimetype, to a read method. That method puts the value into a fixed slot array, or into
 * a candidates or overflow list. assembleContact then places candidates and overflow into empty
 * slots, copies the slots into proto fields and appends what is left to the note. On the write
 * side, addContacts turns each Person into one raw contact insert plus data inserts that
 * back-reference it. Each field is written with the Android type that the read side maps back to
 * the same field. Read state is never reset, so each loadContact call builds on what earlier calls
 * on the instance collected.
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

public class AddressBookWriter
{
  /**
   * GENDER_NAMES, BLOOD_TYPE_NAMES and ZODIAC_NAMES are indexed by a proto enum number. Entry 0 is
   * empty, so number 0 adds no text to the note. A number past the end throws, and noteValues
   * catches that.
   */
  private static final String[] GENDER_NAMES = { "", "男", "女" };
  private static final String[] BLOOD_TYPE_NAMES = { "", "A型", "B型", "O型", "AB型" };
  private static final String[] ZODIAC_NAMES = { "", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座", "水瓶座", "双鱼座" };
  String logTag = "AddressBook";
  /**
   * Shared by readName and readNickname, which each rebuild the Relation from it. The Relation set
   * on contactBuilder therefore carries both name and nickname, whichever row arrives first.
   */
  private ContactFieldsProto.Relation.Builder nameBuilder = ContactFieldsProto.Relation.newBuilder();
  /**
   * Labelled leftovers added by addLabeledValue during assembleContact and appended to noteText at
   * its end.
   */
  private List<String> noteParts = new ArrayList();
  /**
   * Note row text from readNote. It starts empty, so a contact with no note row gets only the
   * leftover parts.
   */
  private String noteText = "";
  private PersonProto.Person.Builder contactBuilder = PersonProto.Person.newBuilder();

  /**
   * Phone slots, one per value in phoneTypeIndex. readPhone puts a number in the slot for its type
   * while that slot is still empty. If the slot is taken the number goes to phoneCandidates, and
   * if the type has no slot it goes to phoneOverflow. The email, postal, website and IM fields
   * below follow the same scheme.
   */
  String[] phoneNumbers = { "", "", "", "", "", "", "", "" };
  /**
   * Maps an Android phone type to its index in phoneNumbers; filled in the constructor.
   */
  Map<Integer, Integer> phoneTypeIndex = new HashMap();
  List<String> phoneCandidates = new ArrayList();
  List<String> phoneOverflow = new ArrayList();
  /**
   * Five email slots: 0 to 2 by type, and 3 and 4 for the two custom labels that readEmail checks.
   */
  String[] emailAddresses = { "", "", "", "", "" };
  Map<Integer, Integer> emailTypeIndex;
  List<String> emailCandidates = new ArrayList();
  List<String> emailOverflow = new ArrayList();
  /**
   * Two address slots: 0 for home, 1 for work.
   */
  AddressBookWriter.PostalAddress[] postalAddresses;
  Map<Integer, Integer> postalTypeIndex;
  List<AddressBookWriter.PostalAddress> postalCandidates;
  List<AddressBookWriter.PostalAddress> postalOverflow;
  /**
   * Two website slots: 0 for homepage, and 1 shared by blog and work.
   */
  String[] websites;
  Map<Integer, Integer> websiteTypeIndex;
  List<String> websiteCandidates;
  List<String> websiteOverflow;
  /**
   * A single IM slot; readIm only places a QQ account in it directly.
   */
  String[] imAccounts;
  List<String> imOverflow;

  private ContentResolver resolver;

  private Context context;

  /**
   * A raw map; readGroup only tests its keys against boxed Integer group ids.
   */
  private Map allowedGroupIds;

  /**
   * The batch built by addContacts; it is cleared at the start of each call, including recursive
   * ones.
   */
  private ArrayList<ContentProviderOperation> operations = new ArrayList();

  public AddressBookWriter(Context context, Map allowedGroupIds)
  {
    // TYPE_HOME 1, TYPE_MOBILE 2, TYPE_WORK 3, TYPE_FAX_WORK 4, TYPE_FAX_HOME 5, TYPE_OTHER_FAX
    // 13, TYPE_OTHER 7 and TYPE_WORK_MOBILE 17 take slots 0 to 7. addContacts writes each field
    // with the type whose slot assembleContact reads back into that field, so a change here needs
    // a matching change there.
    this.phoneTypeIndex.put(Integer.valueOf(1), Integer.valueOf(0));
    this.phoneTypeIndex.put(Integer.valueOf(2), Integer.valueOf(1));
    this.phoneTypeIndex.put(Integer.valueOf(3), Integer.valueOf(2));
    this.phoneTypeIndex.put(Integer.valueOf(4), Integer.valueOf(3));
    this.phoneTypeIndex.put(Integer.valueOf(5), Integer.valueOf(4));
    this.phoneTypeIndex.put(Integer.valueOf(13), Integer.valueOf(5));
    this.phoneTypeIndex.put(Integer.valueOf(7), Integer.valueOf(6));
    this.phoneTypeIndex.put(Integer.valueOf(17), Integer.valueOf(7));
    this.emailTypeIndex = new HashMap();
    // TYPE_HOME 1, TYPE_WORK 2 and TYPE_OTHER 3 take slots 0 to 2. readEmail handles TYPE_CUSTOM,
    // which is 0, before it looks anything up in this map.
    this.emailTypeIndex.put(Integer.valueOf(1), Integer.valueOf(0));
    this.emailTypeIndex.put(Integer.valueOf(2), Integer.valueOf(1));
    this.emailTypeIndex.put(Integer.valueOf(3), Integer.valueOf(2));
    this.emailTypeIndex.put(Integer.valueOf(0), Integer.valueOf(3));
    this.emailTypeIndex.put(Integer.valueOf(0), Integer.valueOf(4));
    this.postalAddresses = new AddressBookWriter.PostalAddress[] { new AddressBookWriter.PostalAddress(), new AddressBookWriter.PostalAddress() };
    this.postalTypeIndex = new HashMap();
    // Postal TYPE_HOME 1 goes to slot 0 and TYPE_WORK 2 to slot 1.
    this.postalTypeIndex.put(Integer.valueOf(1), Integer.valueOf(0));
    this.postalTypeIndex.put(Integer.valueOf(2), Integer.valueOf(1));
    this.postalCandidates = new ArrayList();
    this.postalOverflow = new ArrayList();
    this.websites = new String[] { "", "" };
    this.websiteTypeIndex = new HashMap();
    // TYPE_HOMEPAGE 1 goes to slot 0, and both TYPE_BLOG 2 and TYPE_WORK 5 go to slot 1. Of a blog
    // URL and a work URL, the first read fills slot 1 and the other becomes a candidate.
    this.websiteTypeIndex.put(Integer.valueOf(1), Integer.valueOf(0));
    this.websiteTypeIndex.put(Integer.valueOf(2), Integer.valueOf(1));
    this.websiteTypeIndex.put(Integer.valueOf(5), Integer.valueOf(1));
    this.websiteCandidates = new ArrayList();
    this.websiteOverflow = new ArrayList();
    this.imAccounts = new String[] { "" };
    this.imOverflow = new ArrayList();
    this.operations = new ArrayList();
    this.context = context;
    // Used both by the query in loadContact and by applyBatch in addContacts.
    this.resolver = this.context.getContentResolver();
    // allowedGroupIds may be null, which readGroup treats as no filter on group ids.
    this.allowedGroupIds = allowedGroupIds;
  }

  /**
   * Builds the contact for the raw contact whose id is rawContactId. The slot arrays, candidate
   * lists, note and builder are not reset here, so a second call on the same instance merges into
   * what the first call collected.
   */
  public PersonProto.Person.Builder loadContact(String rawContactId)
  {
    // No sort order is given, so rows arrive in the provider's default order. That order decides
    // which value wins a slot when several values share a type.
    Cursor cursor = this.resolver.query(ContactsContract.Data.CONTENT_URI, null, "raw_contact_id = ? ", new String[] { rawContactId }, null);
    AddressBookWriter.ContactRowHandler rowHandler = new AddressBookWriter.ContactRowHandler();
    try
    {
      // Each row goes to ContactRowHandler.readRow, which fills the slot arrays, the lists, the
      // note and the builder.
      CursorUtils.forEachRow(cursor, rowHandler);
    }
    finally
    {
      // Closing in finally releases the cursor even when a read method throws.
      cursor.close();
    }
    // Must run after every row is read, since candidates and overflow can only be placed once all
    // directly typed values hold their slots.
    assembleContact();
    return this.contactBuilder;
  }

  private void readName(Cursor cursor)
  {
    int displayNameColumn = cursor.getColumnIndex("data1");
    int familyNameColumn = cursor.getColumnIndex("data3");
    int middleNameColumn = cursor.getColumnIndex("data5");
    int givenNameColumn = cursor.getColumnIndex("data2");
    String familyName = cursor.getString(familyNameColumn);
    String middleName = cursor.getString(middleNameColumn);
    String givenName = cursor.getString(givenNameColumn);
    // Family, middle and given names are joined in that order with no separator, skipping empty
    // parts. For example, family "A" and given "B" give "AB".
    String name = "";

    if (!StringUtils.isEmpty(familyName))
      name = name + familyName;
    if (!StringUtils.isEmpty(middleName))
      name = name + middleName;
    if (!StringUtils.isEmpty(givenName))
      name = name + givenName;

    // An empty join leaves the builder untouched, so a Relation set earlier from a nickname row is
    // kept.
    if (!StringUtils.isEmpty(name))
    {
      // nameValues writes this joined string into data3 only, so on a later read the whole string
      // comes back as the family-name part.
      this.nameBuilder.setDisplayName(name);
      this.contactBuilder.setBirthday(this.nameBuilder.build());
    }
  }

  private void readNickname(Cursor cursor)
  {
    int nicknameColumn = cursor.getColumnIndex("data1");
    String nickname = cursor.getString(nicknameColumn);
    this.nameBuilder.setNickname(nickname);
    // Rebuilding from the shared nameBuilder keeps any display name set by an earlier name row.
    this.contactBuilder.setBirthday(this.nameBuilder.build());
  }

  final void readPhone(Cursor cursor)
  {
    int numberColumn = cursor.getColumnIndex("data1");
    int typeColumn = cursor.getColumnIndex("data2");
    int labelColumn = cursor.getColumnIndex("data3");
    String number = cursor.getString(numberColumn);
    // Strips spaces, as phoneValues also does when writing.
    number = number.replaceAll(" ", "");
    // The type is read as a string and parsed, so a null or non-numeric type throws
    // NumberFormatException out of loadContact.
    int type = Integer.valueOf(cursor.getString(typeColumn)).intValue();
    Integer slot = this.phoneTypeIndex.get(Integer.valueOf(type));
    // A type with no slot, such as the TYPE_CUSTOM numbers written by addContacts, goes straight
    // to overflow; the range checks guard against a map value outside the array.
    if ((slot == null) || (slot.intValue() >= this.phoneNumbers.length) || (slot.intValue() < 0))
    {
      this.phoneOverflow.add(number);
    }
    else if ("".equals(this.phoneNumbers[slot.intValue()]))
    {
      this.phoneNumbers[slot.intValue()] = number;
    }
    else
    {
      this.phoneCandidates.add(number);
    }
  }

  final void readEmail(Cursor cursor)
  {
    int emailColumn = cursor.getColumnIndex("data1");
    int typeColumn = cursor.getColumnIndex("data2");
    int labelColumn = cursor.getColumnIndex("data3");
    String email = cursor.getString(emailColumn);
    int type = cursor.getInt(typeColumn);
    String label = cursor.getString(labelColumn);
    // Custom emails are placed by label alone. The two labels written by addContacts fill slots 3
    // and 4 while those are empty. A repeat, or any other custom label, becomes a candidate.
    if (type == CommonDataKinds.Email.TYPE_CUSTOM)
    {
      if (("其他邮箱1".equals(label)) && (StringUtils.isEmpty(this.emailAddresses[3])))
        this.emailAddresses[3] = email;
      else if (("其他邮箱2".equals(label)) && (StringUtils.isEmpty(this.emailAddresses[4])))
        this.emailAddresses[4] = email;
      else
        this.emailCandidates.add(email);
    }
    else
    {
      // Other types go through emailTypeIndex: a taken slot sends the address to candidates, and
      // an unmapped type sends it to overflow.
      Integer slot = this.emailTypeIndex.get(Integer.valueOf(type));
      if ((slot == null) || (slot.intValue() >= this.emailAddresses.length) || (slot.intValue() < 0))
      {
        this.emailOverflow.add(email);
      }
      else if ("".equals(this.emailAddresses[slot.intValue()]))
      {
        this.emailAddresses[slot.intValue()] = email;
      }
      else
      {
        this.emailCandidates.add(email);
      }
    }
  }

  final void readAddress(Cursor cursor)
  {
    int countryColumn = cursor.getColumnIndex("data10");
    int postcodeColumn = cursor.getColumnIndex("data9");
    int regionColumn = cursor.getColumnIndex("data8");
    int cityColumn = cursor.getColumnIndex("data7");
    int neighborhoodColumn = cursor.getColumnIndex("data6");
    int poBoxColumn = cursor.getColumnIndex("data5");
    int streetColumn = cursor.getColumnIndex("data4");
    int typeColumn = cursor.getColumnIndex("data2");
    // Country, region, city, neighborhood, PO box and street are concatenated in that order with
    // no separator. For example, region "R", city "C" and street "S" give "RCS". postalValues
    // writes the whole string back to the street column only.
    StringBuffer addressBuffer = new StringBuffer();
    String postalCode = cursor.getString(postcodeColumn);
    String part = cursor.getString(countryColumn);
    if (!StringUtils.isEmpty(part))
      addressBuffer.append(part);
    part = cursor.getString(regionColumn);
    if (!StringUtils.isEmpty(part))
      addressBuffer.append(part);
    part = cursor.getString(cityColumn);
    if (!StringUtils.isEmpty(part))
      addressBuffer.append(part);
    part = cursor.getString(neighborhoodColumn);
    if (!StringUtils.isEmpty(part))
      addressBuffer.append(part);
    part = cursor.getString(poBoxColumn);
    if (!StringUtils.isEmpty(part))
      addressBuffer.append(part);
    part = cursor.getString(streetColumn);
    if (!StringUtils.isEmpty(part))
      addressBuffer.append(part);
    int type = cursor.getInt(typeColumn);
    Integer slot = this.postalTypeIndex.get(Integer.valueOf(type));
    AddressBookWriter.PostalAddress postalAddress = new AddressBookWriter.PostalAddress();

    // An empty part leaves its field null. A row with neither text nor postcode then counts as
    // empty in isEmpty, so a later row of the same type can still replace it in the slot.
    if (!StringUtils.isEmpty(addressBuffer.toString()))
      postalAddress.address = addressBuffer.toString();
    if (!StringUtils.isEmpty(postalCode))
      postalAddress.postalCode = postalCode;
    if ((slot == null) || (slot.intValue() >= this.postalAddresses.length) || (slot.intValue() < 0))
    {
      this.postalOverflow.add(postalAddress);
    }
    else if (this.postalAddresses[slot.intValue()].isEmpty())
    {
      this.postalAddresses[slot.intValue()] = postalAddress;
    }
    else
    {
      this.postalCandidates.add(postalAddress);
    }
  }

  final void readOrganization(Cursor cursor)
  {
    int companyColumn = cursor.getColumnIndex("data1");
    int titleColumn = cursor.getColumnIndex("data5");
    int departmentColumn = cursor.getColumnIndex("data4");
    String company = cursor.getString(companyColumn);
    String title = cursor.getString(titleColumn);
    String department = cursor.getString(departmentColumn);
    // Only non-null columns are set. Each organization row replaces the previous value through
    // setAddress, so the last row read wins.
    ContactFieldsProto.StructuredName.Builder organizationBuilder = ContactFieldsProto.StructuredName.newBuilder();
    if (company != null)
      organizationBuilder.setCompany(company);
    if (title != null)
      organizationBuilder.setTitle(title);
    if (department != null)
      organizationBuilder.setDepartment(department);
    this.contactBuilder.setAddress(organizationBuilder.build());
  }

  final void readWebsite(Cursor cursor)
  {
    int urlColumn = cursor.getColumnIndex("data1");
    int typeColumn = cursor.getColumnIndex("data2");
    int type = cursor.getInt(typeColumn);
    String url = cursor.getString(urlColumn);
    // Unmapped types, such as TYPE_OTHER, go to websiteOverflow; a second URL for a taken slot
    // goes to websiteCandidates.
    Integer slot = this.websiteTypeIndex.get(Integer.valueOf(type));
    if ((slot == null) || (slot.intValue() >= this.websites.length) || (slot.intValue() < 0))
    {
      this.websiteOverflow.add(url);
    }
    else if ("".equals(this.websites[slot.intValue()]))
    {
      this.websites[slot.intValue()] = url;
    }
    else
    {
      this.websiteCandidates.add(url);
    }
  }

  /**
   * Only PROTOCOL_QQ in data5 can take the single IM slot, and only the first such row does. All
   * other accounts go to imOverflow.
   */
  final void readIm(Cursor cursor)
  {
    int accountColumn = cursor.getColumnIndex("data1");
    int protocolColumn = cursor.getColumnIndex("data5");
    String account = cursor.getString(accountColumn);
    int protocol = cursor.getInt(protocolColumn);
    if ((protocol == CommonDataKinds.Im.PROTOCOL_QQ) && (StringUtils.isEmpty(this.imAccounts[0])))
      this.imAccounts[0] = account;
    else
      this.imOverflow.add(account);
  }

  /**
   * Keeps only events of type TYPE_BIRTHDAY, compared as a string. When several such rows
   * exist, the last one wins.
   */
  final void readEvent(Cursor cursor)
  {
    int typeColumn = cursor.getColumnIndex("data2");
    int dateColumn = cursor.getColumnIndex("data1");
    // The birthday date string goes into setName, matching addContacts, which writes getName()
    // back as a birthday event.
    if (String.valueOf(CommonDataKinds.Event.TYPE_BIRTHDAY).equals(cursor.getString(typeColumn)))
      this.contactBuilder.setName(cursor.getString(dateColumn));
  }

  /**
   * data1 of a group membership row is a group row id. With allowedGroupIds null every group is
   * added; otherwise only ids that are keys of the map are added.
   */
  final void readGroup(Cursor cursor)
  {
    int groupId = cursor.getInt(cursor.getColumnIndex("data1"));

    if ((this.allowedGroupIds == null) || ((this.allowedGroupIds != null) && (this.allowedGroupIds.containsKey(Integer.valueOf(groupId)))))
      this.contactBuilder.addLuckyNumbers(groupId);
  }

  final void readNote(Cursor cursor)
  {
    // Each note row overwrites the last one read. A null data1 leaves noteText null, and
    // assembleContact's join loop then replaces it with the first leftover part.
    this.noteText = cursor.getString(cursor.getColumnIndex("data1"));
  }

  public void addContacts(List<PersonProto.Person> contacts, Map<Long, Long> groupIdMap) throws Exception
  {
    // Set once a full batch has been applied and the remaining contacts handed to a recursive
    // call, so this frame skips its final applyBatch.
    boolean overMaxSize = false;
    // The recursive call depends on this clear, because the operations its caller already applied
    // are still in the list.
    this.operations.clear();
    Logger.log(this.logTag, "start add" + contacts.size() + "Contacts");

    // Position in operations of the current contact's raw contact insert. It is 0 for the first
    // contact, and each later insert sits right after the previous contact's data rows.
    int rawContactIndex = 0;
    for (int i = 0; i < contacts.size(); i++)
    {
      PersonProto.Person contact = contacts.get(i);
      // An enabled contact is inserted as starred.
      ContentValues rawContact = rawContactValues(contact.getEnabled());

      // Queued before the contact's data rows, which reference its index rawContactIndex.
      this.operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValues(rawContact).build());

      // When parse returns null, or a part of it is empty, the matching extra phone or IM row
      // below is skipped.
      AccountPair linkedAccounts = AccountPair.parse(contact.getRemark());

      // Each ...Values helper returns null for an empty field and queueDataOperation drops null,
      // so only filled fields produce rows.
      ContentValues values = nameValues(contact.getBirthday());
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = nicknameValues(contact.getBirthday());
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = eventValues(contact.getName());
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);

      // Each phone field is written with the type whose slot assembleContact reads into the same
      // field. For example, getWorkPhone goes out as TYPE_MOBILE, lands in slot 1 and comes back
      // through setWorkPhone.
      values = phoneValues(contact.getWorkPhone(), CommonDataKinds.Phone.TYPE_MOBILE, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = phoneValues(contact.getAlternateEmail(), CommonDataKinds.Phone.TYPE_WORK_MOBILE, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = phoneValues(contact.getHomePhone(), CommonDataKinds.Phone.TYPE_HOME, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = phoneValues(contact.getMobilePhone(), CommonDataKinds.Phone.TYPE_WORK, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = phoneValues(contact.getBackupEmail(), CommonDataKinds.Phone.TYPE_OTHER, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = phoneValues(contact.getPersonalEmail(), CommonDataKinds.Phone.TYPE_FAX_WORK, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = phoneValues(contact.getBusinessEmail(), CommonDataKinds.Phone.TYPE_FAX_HOME, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = phoneValues(contact.getSchoolEmail(), CommonDataKinds.Phone.TYPE_OTHER_FAX, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);

      // TYPE_CUSTOM keeps its label in data3. On reading back, TYPE_CUSTOM has no slot in
      // phoneTypeIndex, so these numbers go to phoneOverflow.
      values = phoneValues(contact.getNicknameEmail(), CommonDataKinds.Phone.TYPE_CUSTOM, "vpn号码");
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      // The first linked account becomes a second labelled custom phone, and on reading back it
      // also falls into phoneOverflow.
      if ((linkedAccounts != null) && (!StringUtils.isEmpty(linkedAccounts.first)))
      {
        ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
        builder.setValue(linkedAccounts.first);
        values = phoneValues(builder.build(), CommonDataKinds.Phone.TYPE_CUSTOM, "小灵通");
        queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      }
      // The home, work and other types come back through email slots 0 to 2 into these same three
      // fields.
      values = emailValues(contact.getBirthdayLunar(), CommonDataKinds.Email.TYPE_HOME, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = emailValues(contact.getBirthdayGregorian(), CommonDataKinds.Email.TYPE_WORK, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = emailValues(contact.getBirthdayAlt(), CommonDataKinds.Email.TYPE_OTHER, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);

      // These labels must match the ones readEmail checks. The label written here fills slot 4 and
      // comes back through setOtherEmail; the one below fills slot 3 and comes back through
      // setTitleOne.
      if ((contact.getOtherEmail() != null) && (!StringUtils.isEmpty(contact.getOtherEmail().getValue())))
      {
        ContactFieldsProto.Birthday.Builder builder = ContactFieldsProto.Birthday.newBuilder();
        builder.setValue(contact.getOtherEmail().getValue());
        values = emailValues(builder.build(), CommonDataKinds.Email.TYPE_CUSTOM, "其他邮箱2");
        queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      }
      if ((contact.getTitleOne() != null) && (!StringUtils.isEmpty(contact.getTitleOne().getValue())))
      {
        ContactFieldsProto.Birthday.Builder builder = ContactFieldsProto.Birthday.newBuilder();
        builder.setValue(contact.getTitleOne().getValue());
        values = emailValues(builder.build(), CommonDataKinds.Email.TYPE_CUSTOM, "其他邮箱1");
        queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      }

      // The work address returns through postal slot 1 to setPhoneNumberTwo, and the home address
      // through slot 0 to setPhoneNumberOne.
      values = postalValues(contact.getPhoneNumberTwo(), CommonDataKinds.StructuredPostal.TYPE_WORK);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = postalValues(contact.getPhoneNumberOne(), CommonDataKinds.StructuredPostal.TYPE_HOME);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      // QQ is the only protocol readIm places in the IM slot, so this field comes back through
      // setTitleTwo.
      values = imValues(contact.getTitleTwo(), CommonDataKinds.Im.PROTOCOL_QQ, null);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);

      if ((linkedAccounts != null) && (!StringUtils.isEmpty(linkedAccounts.second)))
      {
        ContactFieldsProto.Title.Builder builder = ContactFieldsProto.Title.newBuilder();
        builder.setValue(linkedAccounts.second);
        // Protocol 0 with a label in data3. readIm sends it to imOverflow, and it only reaches the
        // IM slot when no QQ account took it.
        values = imValues(builder.build(), 0, "天翼LIVE账号");
        queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      }

      // Read back by readOrganization into setAddress.
      values = organizationValues(contact.getAddress());
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      // The work URL comes back through website slot 1 and the homepage through slot 0.
      values = websiteValues(contact.getNoteTwo(), CommonDataKinds.Website.TYPE_WORK);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);
      values = websiteValues(contact.getNoteOne(), CommonDataKinds.Website.TYPE_HOMEPAGE);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);

      // Combines the contact's note text with labelled gender, blood type and zodiac text; a
      // wholly empty result queues nothing.
      values = noteValues(contact);
      queueDataOperation(ContactsContract.Data.CONTENT_URI, values, "raw_contact_id", rawContactIndex);

      // Each value must be a key of groupIdMap, which maps it to the group row id. A missing key
      // throws while unboxing.
      Iterator<Integer> groupIterator  = contact.getLuckyNumbers().iterator();
      while (groupIterator.hasNext())
      {
        int groupKey = groupIterator.next().intValue();
        Long groupRowId = groupIdMap.get(Long.valueOf(groupKey));
        ContentValues membershipValues = groupValues(groupRowId.longValue());
        queueDataOperation(ContactsContract.Data.CONTENT_URI, membershipValues, "raw_contact_id", rawContactIndex);
      }
      // Index of the next raw contact insert, used for the back references
      rawContactIndex = this.operations.size();
      // Large batches are applied here and the remaining contacts are added by a further call
      if (rawContactIndex > 450)
      {
        Logger.log(this.logTag, "addContacts  applyBatch item num = " + this.operations.size());
        // Uses the contacts provider authority. If the recursive call below throws, this batch has
        // already been applied.
        this.resolver.applyBatch("com.android.contacts", this.operations);
        // A contact is never split across batches, so a batch can pass 450 by one contact's rows.
        // For example, if contact 9's rows bring the size to 460, those 460 are applied, and
        // contacts from index 10 start a new batch whose first raw contact is at index 0.
        addContacts(contacts.subList(i + 1, contacts.size()), groupIdMap);
        overMaxSize = true;
        break;
      }
    }
    if (!overMaxSize)
    {
      Logger.log(this.logTag, "addContacts  applyBatch item num = " + this.operations.size());
      this.resolver.applyBatch("com.android.contacts", this.operations);
    }
    // In a frame that recursed, the count includes the contacts the recursion handled.
    Logger.log(this.logTag, "add" + contacts.size() + "Contacts succ");
  }

  private ContentValues nameValues(ContactFieldsProto.Relation name)
  {
    if (StringUtils.isEmpty(name.getDisplayName()))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/name");
    // Only data3 is written, holding the whole display name.
    values.put("data3", name.getDisplayName());
    return values;
  }

  private ContentValues nicknameValues(ContactFieldsProto.Relation name)
  {
    if (StringUtils.isEmpty(name.getNickname()))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/nickname");
    values.put("data1", name.getNickname());
    return values;
  }

  private ContentValues organizationValues(ContactFieldsProto.StructuredName organization)
  {
    // A row is written when any one of company, title or department is non-empty.
    if ((StringUtils.isEmpty(organization.getCompany())) && (StringUtils.isEmpty(organization.getTitle())) && (StringUtils.isEmpty(organization.getDepartment())))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/organization");
    values.put("data1", organization.getCompany());
    values.put("data5", organization.getTitle());
    values.put("data4", organization.getDepartment());
    return values;
  }

  /**
   * The label in data3 is written only for TYPE_CUSTOM. For other types it is ignored.
   */
  private ContentValues phoneValues(ContactFieldsProto.Email phone, int type, String label)
  {
    if (StringUtils.isEmpty(phone.getValue()))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/phone_v2");
    // Spaces are removed before storing, matching readPhone.
    values.put("data1", phone.getValue().replace(" ", ""));
    values.put("data2", Integer.valueOf(type));
    if ((type == CommonDataKinds.Phone.TYPE_CUSTOM) && (!StringUtils.isEmpty(label)))
      values.put("data3", label);
    return values;
  }

  private ContentValues emailValues(ContactFieldsProto.Birthday email, int type, String label)
  {
    if (StringUtils.isEmpty(email.getValue()))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/email_v2");
    values.put("data1", email.getValue());
    values.put("data2", Integer.valueOf(type));
    // As for phones, the label is stored only with TYPE_CUSTOM.
    if ((type == CommonDataKinds.Email.TYPE_CUSTOM) && (!StringUtils.isEmpty(label)))
      values.put("data3", label);
    return values;
  }

  private ContentValues postalValues(ContactFieldsProto.PhoneNumber address, int type)
  {
    String street = address.getStreet();
    String postCode = address.getPostalCode();
    // Street and postcode are each written only when non-empty, while the type always is; a row
    // needs at least one of the two.
    if ((StringUtils.isEmpty(street)) && (StringUtils.isEmpty(postCode)))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
    if (!StringUtils.isEmpty(postCode))
      values.put("data9", postCode);
    if (!StringUtils.isEmpty(street))
      values.put("data4", street);
    values.put("data2", Integer.valueOf(type));
    return values;
  }


  private ContentValues imValues(ContactFieldsProto.Title im, int protocol, String label)
  {
    if (StringUtils.isEmpty(im.getValue()))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/im");
    values.put("data1", im.getValue());
    values.put("data5", Integer.valueOf(protocol));
    // The label is written only with protocol 0.
    if ((protocol == 0) && (!StringUtils.isEmpty(label)))
      values.put("data3", label);
    return values;
  }

  private ContentValues websiteValues(ContactFieldsProto.Note website, int type)
  {
    if (StringUtils.isEmpty(website.getValue()))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/website");
    values.put("data1", website.getValue());
    values.put("data2", Integer.valueOf(type));
    return values;
  }

  private ContentValues eventValues(String event)
  {
    if (StringUtils.isEmpty(event))
      return null;
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/contact_event");
    // Always TYPE_BIRTHDAY, the only event type readEvent keeps.
    values.put("data2", Integer.valueOf(CommonDataKinds.Event.TYPE_BIRTHDAY));
    values.put("data1", event);
    return values;
  }

  private ContentValues rawContactValues(boolean starred)
  {
    ContentValues values = new ContentValues();
    if (starred)
      values.put("starred", "1");
    // Both AddressBookSyncManager static values must be non-null and non-empty, or neither account
    // column is set. lastUpdateTime becomes the account name and lastFileName the account type.
    if ((AddressBookSyncManager.lastUpdateTime != null) && (!"".equals(AddressBookSyncManager.lastUpdateTime)) && (AddressBookSyncManager.lastFileName != null) && (!"".equals(AddressBookSyncManager.lastFileName)))
    {
      values.put("account_name", AddressBookSyncManager.lastUpdateTime);
      values.put("account_type", AddressBookSyncManager.lastFileName);
    }
    return values;

  }

  private ContentValues noteValues(PersonProto.Person contact)
  {
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/note");
    // The note starts from the contact's getEmail text.
    String note = contact.getEmail();
    String gender = "";
    String bloodType = "";
    String zodiac = "";

    // Each lookup is wrapped so that any exception, such as a number past the array's end, leaves
    // that value empty and the other values still get added.
    try
    {
      int genderNumber = contact.getGender().getNumber();
      gender = GENDER_NAMES[genderNumber];
    }
    catch (Exception localException)
    {
    }
    try
    {
      int bloodTypeNumber = contact.getBloodType().getNumber();
      bloodType = BLOOD_TYPE_NAMES[bloodTypeNumber];
    }
    catch (Exception localException)
    {
    }
    try
    {
      int zodiacNumber = contact.getConstellation().getNumber();
      zodiac = ZODIAC_NAMES[zodiacNumber];
    }
    catch (Exception localException)
    {
    }
    // Each non-empty value is appended after ";" with its label. For example, note "N" with gender
    // number 1 gives "N;", the gender label, then GENDER_NAMES[1].
    if (!StringUtils.isEmpty(gender))
      note = note + ";性别：" + gender;
    if (!StringUtils.isEmpty(bloodType))
      note = note + ";血型：" + bloodType;
    if (!StringUtils.isEmpty(zodiac))
      note = note + ";星座：" + zodiac;
    // With no text and no labelled values, this returns null and no note row is queued.
    if (!StringUtils.isEmpty(note))
      values.put("data1", note);
    else {
      return null;
    }
    return values;
  }

  private ContentValues groupValues(long id)
  {
    ContentValues values = new ContentValues();
    values.put("mimetype", "vnd.android.cursor.item/group_membership");
    // The group row id is stored as a string; readGroup reads it back as an int.
    values.put("data1", String.valueOf(id));
    return values;
  }

  private Uri queueDataOperation(Uri uri, ContentValues values, String backReferenceColumn, int rawContactIndex)
  {
    // raw_contact_id is filled by back reference to the result of the operation at rawContactIndex
    // in the same batch, so that index must hold a raw contact insert already queued.
    if (values != null)
      this.operations.add(ContentProviderOperation.newInsert(uri).withValues(values).withValueBackReference("raw_contact_id", rawContactIndex).build());
    return null;
  }

  private void addLabeledValue(String label, String value)
  {
    // Adds "label:value" only when both are non-empty, so an overflow address with no postcode
    // adds no postcode part.
    if ((!StringUtils.isEmpty(label)) && (!StringUtils.isEmpty(value)))
      this.noteParts.add(label + ":" + value);
  }

  private void assembleContact()
  {
    // For each kind of value, every candidate takes the lowest empty slot; a candidate that finds
    // none joins overflow.
    Iterator iterator = this.phoneCandidates.iterator();
    while (iterator.hasNext())
    {
      String value = (String)iterator.next();
      int placed = 0;
      for (int j = 0; j < this.phoneNumbers.length; j++)
        if (StringUtils.isEmpty(this.phoneNumbers[j]))
        {
          placed = 1;
          this.phoneNumbers[j] = value;
          break;
        }
      if (placed == 0)
        this.phoneOverflow.add(value);
    }
    // Overflow then fills the remaining empty slots from its end. For example, three TYPE_MOBILE
    // numbers A, B and C read in that order put A in slot 1, then B and C take slots 0 and 2 as
    // candidates. With slots 5 and 7 still empty and overflow holding X then Y, Y takes slot 5 and
    // X takes slot 7.
    for (int j = 0; (this.phoneOverflow.size() > 0) && (j < this.phoneNumbers.length); j++)
      if (StringUtils.isEmpty(this.phoneNumbers[j]))
      {
        this.phoneNumbers[j] = this.phoneOverflow.get(this.phoneOverflow.size() - 1);
        this.phoneOverflow.remove(this.phoneOverflow.size() - 1);
      }
    // Slot index to field, mirroring the types that addContacts writes for each field.
    if (!StringUtils.isEmpty(this.phoneNumbers[0]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.phoneNumbers[0]);
      this.contactBuilder.setHomePhone(builder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[1]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.phoneNumbers[1]);
      this.contactBuilder.setWorkPhone(builder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[2]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.phoneNumbers[2]);
      this.contactBuilder.setMobilePhone(builder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[3]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.phoneNumbers[3]);
      this.contactBuilder.setPersonalEmail(builder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[4]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.phoneNumbers[4]);
      this.contactBuilder.setBusinessEmail(builder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[5]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.phoneNumbers[5]);
      this.contactBuilder.setSchoolEmail(builder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[6]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.phoneNumbers[6]);
      this.contactBuilder.setBackupEmail(builder.build());
    }
    if (!StringUtils.isEmpty(this.phoneNumbers[7]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.phoneNumbers[7]);
      this.contactBuilder.setAlternateEmail(builder);
    }
    // Anything still in overflow becomes a labelled note part.
    for (String value: this.phoneOverflow)
      addLabeledValue("电话", value);

    // The same placement over the five email slots; slot 3 feeds setTitleOne and slot 4 feeds
    // setOtherEmail.
    iterator = this.emailCandidates.iterator();
    while (iterator.hasNext())
    {
      String value = (String)iterator.next();
      int placed = 0;
      for (int j = 0; j < this.emailAddresses.length; j++)
        if (StringUtils.isEmpty(this.emailAddresses[j]))
        {
          placed = 1;
          this.emailAddresses[j] = value;
          break;
        }
      if (placed == 0)
        this.emailOverflow.add(value);
    }
    for (int j = 0; (this.emailOverflow.size() > 0) && (j < this.emailAddresses.length); j++)
      if (StringUtils.isEmpty(this.emailAddresses[j]))
      {
        this.emailAddresses[j] = this.emailOverflow.get(this.emailOverflow.size() - 1);
        this.emailOverflow.remove(this.emailOverflow.size() - 1);
      }
    if (!StringUtils.isEmpty(this.emailAddresses[0]))
    {
      ContactFieldsProto.Birthday.Builder builder = ContactFieldsProto.Birthday.newBuilder();
      builder.setValue(this.emailAddresses[0]);
      this.contactBuilder.setBirthdayLunar(builder.build());
    }
    if (!StringUtils.isEmpty(this.emailAddresses[1]))
    {
      ContactFieldsProto.Birthday.Builder builder = ContactFieldsProto.Birthday.newBuilder();
      builder.setValue(this.emailAddresses[1]);
      this.contactBuilder.setBirthdayGregorian(builder.build());
    }
    if (!StringUtils.isEmpty(this.emailAddresses[2]))
    {
      ContactFieldsProto.Birthday.Builder builder = ContactFieldsProto.Birthday.newBuilder();
      builder.setValue(this.emailAddresses[2]);
      this.contactBuilder.setBirthdayAlt(builder.build());
    }
    if (!StringUtils.isEmpty(this.emailAddresses[3]))
    {
      ContactFieldsProto.Title.Builder builder = ContactFieldsProto.Title.newBuilder();
      builder.setValue(this.emailAddresses[3]);
      this.contactBuilder.setTitleOne(builder.build());
    }
    if (!StringUtils.isEmpty(this.emailAddresses[4]))
    {
      ContactFieldsProto.Email.Builder builder = ContactFieldsProto.Email.newBuilder();
      builder.setValue(this.emailAddresses[4]);
      this.contactBuilder.setOtherEmail(builder.build());
    }
    for (String value: this.emailOverflow)
      addLabeledValue("电子邮件", value);

    iterator = this.postalCandidates.iterator();
    while (iterator.hasNext())
    {
      AddressBookWriter.PostalAddress postalAddress = (AddressBookWriter.PostalAddress)iterator.next();

      int placed = 0;
      for (int j = 0; j < this.postalAddresses.length; j++)
        if (this.postalAddresses[j].isEmpty())
        {
          placed = 1;
          this.postalAddresses[j] = postalAddress;
          break;
        }
      if (placed == 0)
        this.postalOverflow.add(postalAddress);
    }
    // This condition is the same test as PostalAddress.isEmpty.
    for (int j = 0; (this.postalOverflow.size() > 0) && (j < this.postalAddresses.length); j++)
      if ((StringUtils.isEmpty(this.postalAddresses[j].address)) && (StringUtils.isEmpty(this.postalAddresses[j].postalCode)))
      {
        this.postalAddresses[j] = this.postalOverflow.get(this.postalOverflow.size() - 1);
        this.postalOverflow.remove(this.postalOverflow.size() - 1);
      }
    if (!this.postalAddresses[0].isEmpty())
    {
      ContactFieldsProto.PhoneNumber.Builder builder = ContactFieldsProto.PhoneNumber.newBuilder();
      if (!StringUtils.isEmpty(this.postalAddresses[0].address))
        builder.setStreet(this.postalAddresses[0].address);
      if (!StringUtils.isEmpty(this.postalAddresses[0].postalCode))
        builder.setPostalCode(this.postalAddresses[0].postalCode);
      this.contactBuilder.setPhoneNumberOne(builder.build());
    }
    if (!this.postalAddresses[1].isEmpty())
    {
      ContactFieldsProto.PhoneNumber.Builder builder = ContactFieldsProto.PhoneNumber.newBuilder();
      if (!StringUtils.isEmpty(this.postalAddresses[1].address))
        builder.setStreet(this.postalAddresses[1].address);
      if (!StringUtils.isEmpty(this.postalAddresses[1].postalCode))
        builder.setPostalCode(this.postalAddresses[1].postalCode);
      this.contactBuilder.setPhoneNumberTwo(builder.build());
    }
    // Address and postcode are added as separate parts, each only when non-empty.
    for (AddressBookWriter.PostalAddress postalAddress: this.postalOverflow)
    {
      addLabeledValue("地址", postalAddress.address);
      addLabeledValue("邮编", postalAddress.postalCode);
    }
    iterator = this.websiteCandidates.iterator();
    while (iterator.hasNext())
    {
      String value = (String)iterator.next();
      int placed = 0;
      for (int j = 0; j < this.websites.length; j++)
        if (StringUtils.isEmpty(this.websites[j]))
        {
          placed = 1;
          this.websites[j] = value;
          break;
        }
      if (placed == 0)
        this.websiteOverflow.add(value);
    }
    for (int j = 0; (this.websiteOverflow.size() > 0) && (j < this.websites.length); j++)
      if (StringUtils.isEmpty(this.websites[j]))
      {
        this.websites[j] = this.websiteOverflow.get(this.websiteOverflow.size() - 1);
        this.websiteOverflow.remove(this.websiteOverflow.size() - 1);
      }
    if (!StringUtils.isEmpty(this.websites[0]))
    {
      ContactFieldsProto.Note.Builder builder = ContactFieldsProto.Note.newBuilder();
      builder.setValue(this.websites[0]);
      this.contactBuilder.setNoteOne(builder.build());
    }
    if (!StringUtils.isEmpty(this.websites[1]))
    {
      ContactFieldsProto.Note.Builder builder = ContactFieldsProto.Note.newBuilder();
      builder.setValue(this.websites[1]);
      this.contactBuilder.setNoteTwo(builder.build());
    }
    for (String value: this.websiteOverflow)
      addLabeledValue("网页", value);

    // If no QQ account filled the IM slot, the most recently read overflow account takes it.
    if ((StringUtils.isEmpty(this.imAccounts[0])) && (this.imOverflow.size() > 0))
    {
      this.imAccounts[0] = this.imOverflow.get(this.imOverflow.size() - 1);
      this.imOverflow.remove(this.imOverflow.size() - 1);
    }
    if (!StringUtils.isEmpty(this.imAccounts[0]))
    {
      ContactFieldsProto.Title.Builder builder = ContactFieldsProto.Title.newBuilder();
      builder.setValue(this.imAccounts[0]);
      this.contactBuilder.setTitleTwo(builder.build());
    }
    for (String value: this.imOverflow)
      addLabeledValue("即时消息", value);

    // Parts are joined to the note with "; ". For example, note "N" with parts "a" and "b" gives
    // "N; a; b"; with an empty note the first part stands alone.
    Iterator<String> partIterator = this.noteParts.iterator();
    while (partIterator.hasNext())
    {
      String value = partIterator.next();
      if (this.noteText == null)
        this.noteText = value;
      else if ("".equals(this.noteText))
        this.noteText += value;
      else
        this.noteText = (this.noteText + "; " + value);
    }

    // Keeps the first 254 characters, so the last-appended parts are the first to be cut.
    if (this.noteText.length() > 254)
      this.noteText = this.noteText.substring(0, 254);
    this.contactBuilder.setEmail(this.noteText);
  }


  class ContactRowHandler
  implements CursorRowReader
  {
    // Dispatches each data row to the reader for its mime type
    public Object readRow(Cursor cursor)
    {
      // Rows with any mimetype not listed below are ignored.
      String mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
      if ("vnd.android.cursor.item/name".equals(mimeType))
        AddressBookWriter.this.readName(cursor);
      else if ("vnd.android.cursor.item/nickname".equals(mimeType))
        AddressBookWriter.this.readNickname(cursor);
      else if ("vnd.android.cursor.item/phone_v2".equals(mimeType))
        AddressBookWriter.this.readPhone(cursor);
      else if ("vnd.android.cursor.item/email_v2".equals(mimeType))
        AddressBookWriter.this.readEmail(cursor);
      else if ("vnd.android.cursor.item/postal-address_v2".equals(mimeType))
        AddressBookWriter.this.readAddress(cursor);
      else if ("vnd.android.cursor.item/organization".equals(mimeType))
        AddressBookWriter.this.readOrganization(cursor);
      else if ("vnd.android.cursor.item/website".equals(mimeType))
        AddressBookWriter.this.readWebsite(cursor);
      else if ("vnd.android.cursor.item/im".equals(mimeType))
        AddressBookWriter.this.readIm(cursor);
      else if ("vnd.android.cursor.item/contact_event".equals(mimeType))
        AddressBookWriter.this.readEvent(cursor);
      else if ("vnd.android.cursor.item/group_membership".equals(mimeType))
        AddressBookWriter.this.readGroup(cursor);
      else if ("vnd.android.cursor.item/note".equals(mimeType))
        AddressBookWriter.this.readNote(cursor);

      // Returns true for every row.
      return true;
    }
  }

  class PostalAddress
  {
    public String address;
    public String postalCode;

    PostalAddress()
    {
    }

    /**
     * True when both fields are null or empty; assembleContact uses this to decide whether a
     * postal slot is free.
     */
    public boolean isEmpty()
    {
      return (StringUtils.isEmpty(this.address)) && (StringUtils.isEmpty(this.postalCode));
    }
  }
}
