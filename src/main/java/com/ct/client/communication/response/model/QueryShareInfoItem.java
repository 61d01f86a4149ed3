package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents one shared item with string fields that start empty, plus a childList of the same
 * type, so items can nest into a tree.
 */
public class QueryShareInfoItem {
	 public String id = "";
	    public String phoneNum = "";
	    public String shopId = "";
	    public String userId = "";
	    public String title = "";
	    public String content = "";
	    public String introduct = "";
	    public String link = "";
	    public String sourceType = "";
	    public String sourceId = "";
	    public String destinationName = "";
	    public String sharedTime = "";
	    
	    /**
	     * Starts as an empty, non-null list, so a leaf item can be iterated without a null check.
	     * Nothing here bounds the nesting depth.
	     */
	    public List<QueryShareInfoItem> childList = new ArrayList<QueryShareInfoItem>();
}
