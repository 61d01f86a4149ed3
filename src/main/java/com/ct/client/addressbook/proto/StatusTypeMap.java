/*
 * Lookup is delegated to ContactFieldsProto.Gender.valueOf(int), and its result for any number is
 * returned unchanged.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to ContactFieldsProto.Gender values.
 */
final class StatusTypeMap
  implements Internal.EnumLiteMap<ContactFieldsProto.Gender>
{
  public ContactFieldsProto.Gender findValueByNumber(int number)
  {
    return ContactFieldsProto.Gender.valueOf(number);
  }
}
