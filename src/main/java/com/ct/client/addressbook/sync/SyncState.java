/*
 * Plain mutable holder of local, server and merged contact counts, plus a builder for the chosen
 * sync options.
 */
package com.ct.client.addressbook.sync;

import com.ct.client.addressbook.proto.AddressBookProto2;

public class SyncState {

	public int localCount; //本地联系人项目数
	public int serverCount; //服务器端联系人项目数
	public AddressBookProto2.AddressBookData.Builder options = AddressBookProto2.AddressBookData.newBuilder(); //选择的同步方式
	public int mergeCount; //合并联系人项目数
}
