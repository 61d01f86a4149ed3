/*
 * Rebuilds a BillDetailItemFlow from a Parcel by reading the time cost, fee, flow, network type
 * and network time in that fixed order, which must match the write order. newArray supplies typed
 * arrays to the Parcelable framework.
 */
package com.ct.client.selfservice2.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BillDetailItemFlowCreator implements Parcelable.Creator<BillDetailItemFlow> {

	@Override
	public BillDetailItemFlow createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public BillDetailItemFlow readFromParcel(Parcel source) {
		BillDetailItemFlow ret = new BillDetailItemFlow();
		ret.netTimeCost = source.readString();
		ret.fee = source.readDouble();
		ret.flow = source.readDouble();
		ret.netType = source.readString();
		ret.netTime = source.readString();
		return ret;
	}
	
	@Override
	public BillDetailItemFlow[] newArray(int size) {
		return newFlowArray(size);
	}

	public BillDetailItemFlow[] newFlowArray(int size) {
		return new BillDetailItemFlow[size];
	}
}
