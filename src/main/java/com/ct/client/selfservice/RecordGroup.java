/*
 * Pairs one header inquiry item with its record list; clear drops the header and empties that list
 * in place.
 */
package com.ct.client.selfservice;

import java.util.List;

public class RecordGroup
{
	private InquiryItem	header;
	private List<InquiryItem>	records;

	public RecordGroup()
	{}
	
	public RecordGroup(InquiryItem group,List<InquiryItem> items){
		this.header=group;
		this.records=items;
	}

	public void clear(){
		this.header=null;
		this.records.clear();
	}
	
	/**
	 * Returns the header item set by the constructor, not an entry from the records list.
	 */
	public InquiryItem getRecord(){
		return header;
	}
}
