package com.ct.client.addressbook.sync;

import com.ct.client.addressbook.remote.proto.AddressBookProto;

/**
 * Plain holder of counts and chosen sync options, with no logic.
 */
public class SyncState {

	public int localCount; //本地联系人项目数
	public int serverCount; //服务器端联系人项目数
	public AddressBookProto.AddressBook.Builder options = AddressBookProto.AddressBook.newBuilder(); //选择的同步方式
	public int mergeCount; //合并联系人项目数
}
