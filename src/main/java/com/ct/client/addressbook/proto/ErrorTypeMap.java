/*
 * Lookup is delegated to ContactFieldsProto.ErrorType.valueOf(int), and its result for any number
 * is returned unchanged.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to ContactFieldsProto.ErrorType values.
 */
final class ErrorTypeMap
  implements Internal.EnumLiteMap<ContactFieldsProto.ErrorType>
{
  public ContactFieldsProto.ErrorType findValueByNumber(int number)
  {
    return ContactFieldsProto.ErrorType.valueOf(number);
  }
}
