package com.ct.client.addressbook.proto;

import com.google.a.h;

/**
 * Binds h.a_2 to ContactFieldsProto.BloodType and declares no members of its own.
 */
final class CommandTypeMap
  implements h.a_2<ContactFieldsProto.BloodType>
{
}
