package com.ct.client.addressbook.proto;

import com.google.a.b_2;
import com.google.a.d_2;
import com.google.a.f;
import com.google.a.i;

/**
 * b delegates to parsePartialFrom, which returns a new ContactRecord per call without checking for
 * a name.
 */
final class ContactRecordParser extends b_2
{
  @Override
  public Object b(d_2 input, f extensionRegistry)
    throws i
  {
    return parsePartialFrom(input, extensionRegistry);
  }

  public AddressBookProto.ContactRecord parsePartialFrom(d_2 input, f extensionRegistry)
    throws i
  {
    return new AddressBookProto.ContactRecord(input, extensionRegistry);
  }
}
