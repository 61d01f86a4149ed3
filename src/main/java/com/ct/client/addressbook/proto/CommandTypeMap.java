/*
 * Lookup is delegated to ContactFieldsProto.BloodType.valueOf(int), and whatever that returns for
 * an unknown number is passed straight through.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to ContactFieldsProto.BloodType values.
 */
final class CommandTypeMap
  implements Internal.EnumLiteMap<ContactFieldsProto.BloodType>
{
  public ContactFieldsProto.BloodType findValueByNumber(int number)
  {
    return ContactFieldsProto.BloodType.valueOf(number);
  }
}
