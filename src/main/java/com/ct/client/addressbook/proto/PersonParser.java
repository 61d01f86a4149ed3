/*
 * Turns a protobuf input stream into a PersonProto.Person by passing the stream and extension
 * registry to Person's stream constructor. AbstractParser builds its other parseFrom variants on
 * top of this method.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * parsePartialFrom returns a new Person per call without checking required fields.
 */
final class PersonParser extends AbstractParser<PersonProto.Person>
{
  public PersonProto.Person parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return new PersonProto.Person(input, extensionRegistry);
  }
}
