/*
 * Holds public counters for added, updated and deleted items alongside an AddressBookData builder,
 * with no behavior.
 */
package com.ct.client.addressbook.sync;

import com.ct.client.addressbook.proto.AddressBookProto2;

public class SyncStats {
    public int addCount;
    public int updateCount;
    public int deleteCount;
    public AddressBookProto2.AddressBookData.Builder info = AddressBookProto2.AddressBookData.newBuilder();
}
