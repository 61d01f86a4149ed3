/*
 * List of ContactInfo recipients built from addresses in one of three forms: an iterable, a
 * semicolon-separated string, or text handled by RecipientParser. Empty addresses are skipped in
 * every form. The list turns back into a deduplicated array of numbers or a semicolon-joined
 * string, and compares to another list by membership regardless of order.
 */
package com.ct.client.xiaohao.message;

import android.text.TextUtils;

import com.ct.client.xiaohao.message.util.RecipientParser;

import java.util.ArrayList;
import java.util.List;

public class RecipientList extends ArrayList<ContactInfo> {
	public static RecipientList fromAddresses(Iterable<String> addresses, boolean forceload) {
		RecipientList recipients = new RecipientList();
		for (String address : addresses) {
			if (!TextUtils.isEmpty(address)) {
				recipients.add(ContactInfo.get(address, forceload));
			}
		}
		return recipients;
	}

	public static RecipientList parseAddresses(String addresses, boolean forceload, boolean needsavenumber) {
		RecipientList recipients = new RecipientList();
		// split drops trailing empty parts and the empty check skips inner ones, so "a;;b;" yields
		// two contacts.
		for (String address : addresses.split(";")) {
			if (!TextUtils.isEmpty(address)) {
				ContactInfo contact = ContactInfo.get(address, forceload);
				// Stores the raw address as the contact's number.
				if (needsavenumber) {
					contact.setNumber(address);
				}
				recipients.add(contact);
			}
		}
		return recipients;
	}

	public static RecipientList parseAddressList(String addresslist, boolean forceload) {
		RecipientList recipients = new RecipientList();
		for (RecipientParser.ParsedAddress parsedAddress : RecipientParser.parse(addresslist)) {
			if (parsedAddress != null && !TextUtils.isEmpty(parsedAddress.address)) {
				ContactInfo contact = ContactInfo.get(parsedAddress.address, forceload);
				contact.setNumber(parsedAddress.number);
				recipients.add(contact);
			}
		}
		return recipients;
	}

	/**
	 * Presence icon of the only recipient; 0 for an empty list or for more than one recipient.
	 */
	public int getSingleRecipientId() {
		return size() == 1 ? get(0).getPresenceIcon() : 0;
	}

	public String joinAddresses() {
		return TextUtils.join(";", getAddresses());
	}

	/**
	 * True as soon as any recipient reports isLoading; an empty list gives false.
	 */
	public boolean containsGroupRecipient() {
		for (ContactInfo r : this) {
			if (r.isLoading()) {
				return true;
			}
		}
		return false;
	}

	public String[] getAddresses() {
		return getAddressArray(false);
	}

	public String[] getAddressArray(boolean addPrefix) {
		List<String> addrs = new ArrayList<String>();
		for (ContactInfo r : this) {
			String s = r.getNumber();
			if (addPrefix) {
				s = "MessageUtils do not work! ";
			}
			// Keeps the first occurrence of each number in list order and drops empty numbers; for
			// example, numbers 1, 2, 1 give [1, 2].
			if (!TextUtils.isEmpty(s) && !addrs.contains(s)) {
				addrs.add(s);
			}
		}
		return addrs.toArray(new String[addrs.size()]);
	}

	@Override
	public boolean equals(Object o) {
		// Order is ignored. An argument that isn't a RecipientList throws ClassCastException,
		// which is caught and yields false.
		try {
			RecipientList other = (RecipientList) o;
			if (size() == other.size()) {
				for (ContactInfo r : this) {
					if (!other.contains(r)) {
						return false;
					}
				}
				return true;
			}
		} catch (ClassCastException e) {
		}
		return false;
	}

}
