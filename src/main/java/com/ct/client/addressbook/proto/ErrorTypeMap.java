package com.ct.client.addressbook.proto;

import com.google.a.h;

/**
 * Binds h.a_2 to ContactFieldsProto.ErrorType and declares no members of its own.
 */
final class ErrorTypeMap
  implements h.a_2<ContactFieldsProto.ErrorType>
{
}
