package com.ct.client.addressbook.proto;

import com.google.a.h;

/**
 * Binds h.a_2 to ContactFieldsProto.Gender and declares no members of its own.
 */
final class StatusTypeMap
  implements h.a_2<ContactFieldsProto.Gender>
{
}
