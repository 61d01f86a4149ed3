/*
 * Reads one Android contact from the contacts provider into a RecordDetail, and prepares names and
 * search matches for display. loadContactInfo queries the contact's data rows and hands the cursor
 * to parseContactCursor, which sorts each row by MIME type into grouped entries on the detail.
 * loadContactInfo then adds the contact's group memberships. normalizeName and findPolyphone swap
 * a surname character that has several readings for a substitute from a parallel table.
 * highlightMatch wraps the matched part of a name in colored HTML, chosen by the match mode it is
 * given.
 */
package com.ct.client.xiaohao.contact2;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.ct.client.common.util.StringUtils;
import com.ct.client.xiaohao.model.ContactDataItem;
import com.ct.client.xiaohao.model.ContactGroup;
import com.ct.client.xiaohao.model.ContactInfo2;
import com.ct.client.xiaohao.model.ContactNameInfo;
import com.ct.client.xiaohao.model.ContactSlots;
import com.ct.client.xiaohao.model.RecordDetail;

import java.util.ArrayList;
import java.util.List;

public class ContactHelper
{
	/**
	 * Parallel to polyphoneTarget: the character at index i here is replaced by the one at the
	 * same index there, so both arrays must keep the same length and order.
	 */
	public final static String[] polyphoneSource = { "曾", "解", "朴",
			"仇", "查", "能", "乐", "单", "翟" };

	// 增 谢 票 求 扎 乃 月 山 宅
	public final static String[] polyphoneTarget = { "增", "谢", "票",
			"求", "扎", "乃", "月", "山", "宅" };

	/**
	 * 初始化ABC键盘的字符
	 */
	final static String[] strKeyboardCode = new String[] { "ABCabc", "DEFdef",
			"GHIghi", "JKLjkl", "MNOmno", "PQRSpqrs", "TUVtuv", "WXYZwxyz" };

	/**
	 * 多音字处理
	 * 
	 * @param name
	 */
	public static String normalizeName(String name)
	{
		// A name that StringUtils.isEmpty reports as empty is returned as given, without trimming.
		if (!StringUtils.isEmpty(name))
		{
			String tmp = name.toString().trim();
			// Only the first table entry found in the name is applied, but String.replace then
			// swaps every occurrence of that character; a second, different polyphone in the same
			// name is left alone.
			String[] ps = findPolyphone(tmp);
			if (ps != null)
				return tmp.replace(ps[0], ps[1]);
			return tmp;
		}
		return name;
	}

	/**
	 * 查找多音字的发音
	 * 
	 * @param name
	 */
	public static String[] findPolyphone(String name)
	{
		String[] result = null;
		// Scans in table order and stops at the first source character contained in the name, so
		// earlier entries win when several appear; returns null when none appear. name must not be
		// null, since contains is called on it.
		for (int i = 0; i < polyphoneSource.length; i++)
		{
			String s = polyphoneSource[i];

			if (name.contains(s))
			{
				String t = polyphoneTarget[i];
				result = new String[] { s, t };
				break;
			}
		}
		return result;
	}

	/**
	 * 按匹配方式高亮匹配的部分
	 */
	public static Spanned highlightMatch(String className, String name,
			String matchText, String pinyin, int includePinyin)
	{
		Spanned content = null;
		switch (includePinyin)
		{
			case 0:
			case 1:
				// The match position is found in the pinyin string and then used as an offset into
				// className, so className must line up index for index with pinyin and be at least
				// i plus the match length long. When the text is not in the pinyin, content stays
				// null and null is returned.
				int i = pinyin.indexOf(matchText);
				if (i >= 0)
				{
					char[] temp = className.substring(i,
							i + matchText.length()).toCharArray();
					int j = 0;
					StringBuffer stringBuffer = new StringBuffer();
					char[] chars = name.toCharArray();
					for (int k = 0; k < name.length(); k++)
					{
						// Walks name and bolds each character that equals the next pending
						// character of the slice; j only advances on a hit, so for a slice "ab"
						// and name "xaybz" the a and the b are bolded and the rest copied plainly.
						if ((j < temp.length) && (chars[k] == temp[j]))
						{
							j++;
							stringBuffer.append("<b><font color="
									+ AccountColorHolder.INSTANCE.getColor() + ">" + chars[k]
									+ "</font></b>");
						} else
						{
							stringBuffer.append(chars[k]);
						}
					}
					content = Html.fromHtml(stringBuffer.toString());
				}
				break;
			case 2:
				// 数字键2-9对应键盘上的字母组
				StringBuffer sb = new StringBuffer();
				try
				{
					// Each digit maps to its letter group by subtracting 50, the char code of '2',
					// so "24" becomes "[ABCabc][GHIghi]". Digits 0, 1 or any non-digit give an
					// index outside the eight groups; the exception is caught and className is
					// shown without highlight.
					for (int j = 0; j < matchText.length(); j++)
						sb.append("[" + strKeyboardCode[matchText.charAt(j) - 50]
								+ "]");
				} catch (Exception e)
				{
					content = Html.fromHtml(className);
					break;
				}
				// The character classes are wrapped in one capture group so $1 in the replacement
				// puts the matched letters back inside the font tag; only the first match is
				// colored.
				content = Html.fromHtml(className.replaceFirst("(" + sb + ")",
						"<b><font color="
								+ AccountColorHolder.INSTANCE.getColor() + ">$1</font></b>"));
				break;
			case 3:
				// matchText is used as a regular expression here, so characters such as '.' or '('
				// in it act as regex syntax rather than literal text. Modes 3 and 4 give the same
				// output.
				content = Html.fromHtml(className.replaceFirst("(" + matchText
						+ ")", "<font color="
						+ AccountColorHolder.INSTANCE.getColor() + ">$1</font>"));
				break;
			case 4:
				content = Html.fromHtml(className.replaceFirst("(" + matchText
						+ ")", "<font color="
						+ AccountColorHolder.INSTANCE.getColor() + ">$1</font>"));
				break;
			default:
				// Any other mode does the same replacement but with a fixed red color instead of
				// the account color.
				content = Html.fromHtml(className.replaceFirst("(" + matchText
						+ ")", "<font color=#FF0000>$1</font>"));
				break;
		}
		return content;
	}

	/**
	 * 根据contactId获取联系人更具体的信息，包括电话号码、电子邮箱等
	 */
	public static RecordDetail loadContactInfo(Context context,
			String contactId, RecordDetail detail)
	{
		// An empty id returns null rather than an empty detail; a non-empty id must be numeric, or
		// Long.parseLong throws NumberFormatException.
		if (TextUtils.isEmpty(contactId))
		{
			return null;
		}

		if (detail == null)
		{
			detail = new RecordDetail();
		}

		// 根据contactId获取联系人对应的数据集合
		Uri dataUri = Uri.withAppendedPath(ContentUris.withAppendedId(
				Contacts.CONTENT_URI, Long.parseLong(contactId)), Contacts.Data.CONTENT_DIRECTORY);

		// A null projection returns all columns, which parseContactCursor needs because it reads
		// name, organization and IM columns by name from the same rows.
		Cursor cursor = context.getContentResolver().query(dataUri, null, null,
				null, null);

		// 解析联系人cursor
		parseContactCursor(cursor, detail);
		// parseContactCursor closes the cursor itself when it has rows; this call also covers the
		// empty case.
		cursor.close();
		// The title is set to the raw contact id, overwriting whatever the caller's detail held.
		detail.setTitle(contactId);

		// -----------------------解析分组
		List<ContactInfo2> slotTypeList = new ArrayList<ContactInfo2>();
		// Selects only the contact's group membership rows; the projection puts the data row id at
		// index 0 and the group row id at index 1, which the loop reads by position.
		Cursor groupCursor = context.getContentResolver().query(
				Data.CONTENT_URI,
				new String[] { Data._ID,
						GroupMembership.GROUP_ROW_ID },
				Data.MIMETYPE + "=? and " + Data.CONTACT_ID + "=?",
				new String[] { GroupMembership.CONTENT_ITEM_TYPE, contactId },
				null);
		while (groupCursor.moveToNext())
		{
			int dataId = groupCursor.getInt(0);
			int groupId = groupCursor.getInt(1);
			// One extra query per membership looks up the group's title by its row id.
			Cursor groupCursor2 = context.getContentResolver().query(
					Groups.CONTENT_URI,
					new String[] { Groups._ID, Groups.TITLE },
					Groups._ID + "=" + groupId, null, null);
			ContactInfo2 groupObject = new ContactInfo2();
			// The ContactInfo2 fields are reused: name holds the membership data row id, number
			// the group id and type the group title.
			groupObject.name = "" + dataId;
			groupObject.number = "" + groupId;
			if (groupCursor2.moveToFirst())
			// 不需要遍历所有group组，只取第一个
			{
				String groupName = groupCursor2.getString(1);
				groupObject.type = groupName;
			}
			// The entry is added even when no group row matched, in which case type keeps whatever
			// value ContactInfo2 starts with.
			slotTypeList.add(groupObject);
			groupCursor2.close();
		}
		groupCursor.close();
		detail.setItems(slotTypeList);

		return detail;
	}

	/**
	 * 解析联系人cursor
	 */
	public static RecordDetail parseContactCursor(Cursor cursor,
			RecordDetail detail)
	{

		// 地址
		ContactGroup recordGroup = new ContactGroup();
		// IM（MSN等）
		ContactGroup chatGroup = new ContactGroup();
		// 网址
		ContactGroup websiteGroup = new ContactGroup();
		// 日期
		ContactGroup eventGroup = new ContactGroup();

		// With no rows the detail is returned untouched, the cursor is left open for the caller,
		// and none of the account groups are set.
		int count = cursor.getCount();

		if (count > 0)
		{
			// 电话，手机
			ContactGroup phoneGroup = new ContactGroup();
			// 邮箱
			ContactGroup emailGroup = new ContactGroup();
			// 姓名相关信息
			ContactNameInfo namePart = new ContactNameInfo();
			// 公司信息
			ContactSlots companyPart = new ContactSlots();

			// Steps back so the following moveToNext lands on the first row even if the cursor was
			// already positioned on it.
			cursor.moveToPrevious();

			while (cursor.moveToNext())
			{

				String dataId = cursor.getString(cursor.getColumnIndex(Data._ID));
				String mimeType = cursor.getString(cursor.getColumnIndex(Data.MIMETYPE));
				String data1 = cursor.getString(cursor.getColumnIndex(Data.DATA1));
				// DATA2 is read as an int for every row; for phone, email, postal and event rows
				// it is the type code that picks the label below.
				int data2 = cursor.getInt(cursor.getColumnIndex(Data.DATA2));

				// 姓名
				if (mimeType.equals(StructuredName.CONTENT_ITEM_TYPE))
				{
					namePart.mimeType = StructuredName.CONTENT_ITEM_TYPE;

					// 姓
					String familyName = cursor.getString(cursor.getColumnIndex(StructuredName.FAMILY_NAME));
					// 中间名
					String middleName = cursor.getString(cursor.getColumnIndex(StructuredName.MIDDLE_NAME));
					// 名
					String givenName = cursor.getString(cursor.getColumnIndex(StructuredName.GIVEN_NAME));
					// 联系人名称前缀
					String prefixName = cursor.getString(cursor.getColumnIndex(StructuredName.PREFIX));
					// 联系人名称后缀
					String suffixName = cursor.getString(cursor.getColumnIndex(StructuredName.SUFFIX));
					// 联系人名称（拼音）
					String phoneticName = cursor.getString(cursor.getColumnIndex("phonetic_name"));
					// 姓（拼音）
					String phoneticFamilyName = cursor.getString(cursor.getColumnIndex(StructuredName.PHONETIC_FAMILY_NAME));
					// 中间名（拼音）
					String phoneticMiddleName = cursor.getString(cursor.getColumnIndex(StructuredName.PHONETIC_MIDDLE_NAME));
					// 名（拼音）
					String phoneticGivenName = cursor.getString(cursor.getColumnIndex(StructuredName.PHONETIC_GIVEN_NAME));

					// 联系人名称
					namePart.displayName = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE, data1,
							StructuredName.DISPLAY_NAME);

					// 姓
					namePart.familyName = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE, familyName,
							StructuredName.FAMILY_NAME);

					// 中间名
					namePart.middleName = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE, middleName,
							StructuredName.MIDDLE_NAME);

					// 名
					namePart.givenName = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE, givenName,
							StructuredName.GIVEN_NAME);

					// 联系人名称前缀
					namePart.prefix = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE, prefixName,
							StructuredName.PREFIX);

					// 联系人名称后缀
					namePart.suffix = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE, suffixName,
							StructuredName.SUFFIX);

					// 联系人名称（拼音）
					namePart.phoneticName = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE, phoneticName,
							"phonetic_name");

					// 姓（拼音）
					namePart.phoneticFamilyName = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE,
							phoneticFamilyName,
							StructuredName.PHONETIC_FAMILY_NAME);

					// 中间名（拼音）
					namePart.phoneticMiddleName = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE,
							phoneticMiddleName,
							StructuredName.PHONETIC_MIDDLE_NAME);

					// 名（拼音）
					namePart.phoneticGivenName = new ContactDataItem(
							StructuredName.CONTENT_ITEM_TYPE,
							phoneticGivenName,
							StructuredName.PHONETIC_GIVEN_NAME);

					// An empty display name becomes "" before it is kept as the detail's name and
					// converted to pinyin.
					data1 = TextUtils.isEmpty(data1) ? "" : data1;
					// Each StructuredName row overwrites the name, so the detail keeps the display
					// name of the last such row.
					detail.name = data1;
					ContactDataItem data = new ContactDataItem(
							null,
							PinyinUtil.convertToPinyin(data1));
					namePart.pinyin = data;

				} else if (mimeType.equals(Nickname.CONTENT_ITEM_TYPE))
				{
					// 昵称
					String nickName = cursor.getString(cursor.getColumnIndex(Data.DATA1));
					namePart.nickname = new ContactDataItem(Nickname.CONTENT_ITEM_TYPE, nickName,
							Nickname.NAME);
				} else if (mimeType.equals(Phone.CONTENT_ITEM_TYPE))
				{
					// "+86" is removed wherever it occurs before formatting, so "+8613800000000"
					// reaches formatPhoneNumber as "13800000000". Phones are the only entries that
					// keep their data row id.
					ContactDataItem data = new ContactDataItem(
							data2,
							ContactUtils.getPhoneTypeLabel(data2),
							StringUtils.formatPhoneNumber(data1.replace("+86", "")),
							Phone.CONTENT_ITEM_TYPE);
					data.id = dataId;
					// A group's title is set only when a row of its kind exists, so a group with
					// no entries keeps its initial title.
					phoneGroup.title = Phone.CONTENT_ITEM_TYPE;
					phoneGroup.entries.add(data);
				} else if (mimeType.equals(Email.CONTENT_ITEM_TYPE))
				{

					ContactDataItem data = new ContactDataItem(
							data2, ContactUtils.getEmailTypeLabel(data2),
							data1, Email.CONTENT_ITEM_TYPE);
					emailGroup.title = Email.CONTENT_ITEM_TYPE;
					emailGroup.entries.add(data);
				} else if (mimeType.equals(StructuredPostal.CONTENT_ITEM_TYPE))
				{
					ContactDataItem data = new ContactDataItem(
							data2,
							ContactUtils.getAddressTypeLabel(data2),
							data1);
					recordGroup.title = StructuredPostal.CONTENT_ITEM_TYPE;
					recordGroup.entries.add(data);
				} else if (mimeType.equals(Organization.CONTENT_ITEM_TYPE))
				{

					int orgData2 = cursor.getInt(cursor.getColumnIndex(Data.DATA2));
					// The title marks the company part as present for any organization row, but
					// only work-type rows fill its fields, and a later work row overwrites an
					// earlier one.
					companyPart.title = Organization.CONTENT_ITEM_TYPE;
					if (orgData2 == Organization.TYPE_WORK)
					{
						// 公司名称
						String orgName = cursor.getString(cursor.getColumnIndex(Data.DATA1));
						// 职位
						String jobTitle = cursor.getString(cursor.getColumnIndex(Data.DATA4));
						// 部门
						String department = cursor.getString(cursor.getColumnIndex(Data.DATA5));

						// The three slots hold job title, department and company, read from DATA4,
						// DATA5 and DATA1, each with a fixed Chinese label for work, department or
						// company.
						companyPart.primary = new ContactDataItem(
								Organization.TYPE_WORK, "工作",
								jobTitle, Organization.TITLE);
						companyPart.secondary = new ContactDataItem(
								Organization.TYPE_WORK, "部门",
								department, Organization.DEPARTMENT);
						companyPart.tertiary = new ContactDataItem(
								Organization.TYPE_WORK, "公司",
								orgName, Organization.COMPANY);
					}
				} else if (mimeType.equals(Event.CONTENT_ITEM_TYPE))
				{

					ContactDataItem data = new ContactDataItem(
							data2,
							ContactUtils.getDateTypeLabel(data2),
							data1, Event.CONTENT_ITEM_TYPE);
					eventGroup.title = Event.CONTENT_ITEM_TYPE;
					eventGroup.entries.add(data);
				} else if (mimeType.equals(Note.CONTENT_ITEM_TYPE))
				{
					// Only the last note row's text is kept as the remark.
					detail.setRemark(cursor.getString(cursor.getColumnIndex(Data.DATA1)));
				} else if (mimeType.equals(Im.CONTENT_ITEM_TYPE))
				{
					// For IM rows the label comes from DATA5, the protocol column, not from the
					// DATA2 type code used for the other kinds.
					int imType = cursor.getInt(cursor.getColumnIndex(Data.DATA5));
					ContactDataItem data = new ContactDataItem(
							imType,
							ContactUtils.getImTypeLabel(imType),
							data1, Im.CONTENT_ITEM_TYPE);
					chatGroup.title = Im.CONTENT_ITEM_TYPE;
					chatGroup.entries.add(data);
				} else if (mimeType.equals(Website.CONTENT_ITEM_TYPE))
				{
					int websiteType = cursor.getInt(cursor.getColumnIndex(Data.DATA2));
					ContactDataItem data = new ContactDataItem(
							websiteType,
							ContactUtils.getUrlTypeLabel(websiteType),
							data1, Website.CONTENT_ITEM_TYPE);
					websiteGroup.title = Website.CONTENT_ITEM_TYPE;
					websiteGroup.entries.add(data);
				}
			}

			cursor.close();

			// Groups go to the detail's slots in a fixed order: phones primary, emails secondary,
			// addresses tertiary, IM start and websites end, with the company part as detail info.
			detail.setPrimaryAccount(phoneGroup);
			detail.setSecondaryAccount(emailGroup);
			detail.setTertiaryAccount(recordGroup);
			detail.setStartAccount(chatGroup);
			detail.setEndAccount(websiteGroup);

			detail.setDetailInfo(companyPart);
		}
		// The same detail that was passed in is returned, filled in place.
		return detail;
	}
}
