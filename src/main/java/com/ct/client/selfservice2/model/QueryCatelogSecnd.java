/*
 * Second-level catalog entry whose thirdLevel list starts empty so leaves can be appended
 * directly.
 */
package com.ct.client.selfservice2.model;

import java.util.ArrayList;
import java.util.List;

public class QueryCatelogSecnd extends QueryCatelogItem {

	public List<QueryCatelogThd> thirdLevel = new ArrayList<QueryCatelogThd>();
	
	public QueryCatelogSecnd() {
		super();
	}

}
