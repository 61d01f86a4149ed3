package com.ct.client.addressbook.proto;

import com.google.a.b_2;
import com.google.a.d_2;
import com.google.a.f;
import com.google.a.i;

/**
 * b delegates to parsePartialFrom, so each call builds a new ContactList from input.
 */
final class ContactListParser extends b_2
{
  @Override
  public Object b(d_2 input, f extensionRegistry)
    throws i
  {
    return parsePartialFrom(input, extensionRegistry);
  }

  public AddressBookProto2.ContactList parsePartialFrom(d_2 input, f extensionRegistry)
    throws i
  {
    return new AddressBookProto2.ContactList(input, extensionRegistry);
  }
}
