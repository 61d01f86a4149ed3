/*
 * Lets protobuf code find an IdentityType from its wire number by handing the number to the enum's
 * own forNumber lookup.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to AddressBookProto.IdentityType values.
 */
final class IdentityTypeMap
  implements Internal.EnumLiteMap<AddressBookProto.IdentityType>
{
  public AddressBookProto.IdentityType findValueByNumber(int number)
  {
    return AddressBookProto.IdentityType.forNumber(number);
  }
}
