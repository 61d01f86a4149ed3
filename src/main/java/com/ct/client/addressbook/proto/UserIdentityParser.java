/*
 * Protobuf parser for AddressBookProto.UserIdentity; AbstractParser's parseFrom overloads route
 * into parsePartialFrom.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * parsePartialFrom returns a new UserIdentity per call without checking required fields.
 */
final class UserIdentityParser extends AbstractParser<AddressBookProto.UserIdentity>
{
  public AddressBookProto.UserIdentity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // The message constructor consumes the stream; parseFrom afterwards rejects messages missing
    // required fields, while parsePartialFrom alone does not.
    return new AddressBookProto.UserIdentity(input, extensionRegistry);
  }
}
