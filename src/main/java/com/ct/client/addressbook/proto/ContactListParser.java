/*
 * Serves as the parser for AddressBookProto2.ContactList by calling its stream constructor.
 * Required-field checks happen only in the parseFrom methods inherited from AbstractParser, which
 * call this method.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Each parsePartialFrom call builds a new ContactList from input.
 */
final class ContactListParser extends AbstractParser<AddressBookProto2.ContactList>
{
  public AddressBookProto2.ContactList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return new AddressBookProto2.ContactList(input, extensionRegistry);
  }
}
