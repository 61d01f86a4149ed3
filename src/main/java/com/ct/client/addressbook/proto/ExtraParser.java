/*
 * Turns a protobuf input stream into a PersonProto.Extra by passing the stream and extension
 * registry to Extra's stream constructor. AbstractParser builds its other parseFrom variants on
 * top of this method.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * parsePartialFrom returns a new Extra per call without checking required fields.
 */
final class ExtraParser extends AbstractParser<PersonProto.Extra>
{
  public PersonProto.Extra parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return new PersonProto.Extra(input, extensionRegistry);
  }
}
