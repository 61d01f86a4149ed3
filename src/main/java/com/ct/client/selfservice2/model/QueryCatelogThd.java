/*
 * Third-level leaf entry carrying only the shared catalog fields.
 */
package com.ct.client.selfservice2.model;

public class QueryCatelogThd extends QueryCatelogItem {

	public QueryCatelogThd() {
		super();
	}

}
