/*
 * Backs ContactRecord.PARSER. AbstractParser's parseFrom methods call parsePartialFrom below and
 * then reject any record that fails isInitialized(), and this is how ContactRecord.parseFrom
 * enforces the required name.
 */
package com.ct.client.addressbook.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * parsePartialFrom returns a new ContactRecord per call without checking for a name.
 */
final class ContactRecordParser extends AbstractParser<AddressBookProto.ContactRecord>
{
  public AddressBookProto.ContactRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return new AddressBookProto.ContactRecord(input, extensionRegistry);
  }
}
