/*
 * First-level catalog entry that owns its second-level children. fromConfig copies a server config
 * item, with its nested second- and third-level config, into a matching three-level tree field by
 * field.
 */
package com.ct.client.selfservice2.model;

import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.communication.response.model.CxblSndConfigItem;
import com.ct.client.communication.response.model.CxblTrdConfigItem;

import java.util.ArrayList;
import java.util.List;

public class QueryCatelogFst extends QueryCatelogItem {

	/**
	 * Starts as an empty list so fromConfig can append directly and a top entry without groups
	 * still has a list.
	 */
	public List<QueryCatelogSecnd> secondLevel = new ArrayList<QueryCatelogSecnd>();
	
	public QueryCatelogFst() {
		super();
	}
	
	/**
	 * The config supplies only iconUrl, so iconRes keeps its default of -1 throughout the built
	 * tree. Children are appended in config order, with no sorting by showSort.
	 */
	public static QueryCatelogFst fromConfig(CxblFirstConfigItem cfgitem) {
		QueryCatelogFst fst = new QueryCatelogFst();
		fst.actionType = cfgitem.getActionType();
		fst.iconUrl = cfgitem.getIconUrl();
		fst.linkType = cfgitem.getLinkType();
		fst.linkUrl = cfgitem.getLinkUrl();
		fst.showSort = cfgitem.getShowSort();
		fst.title = cfgitem.getTitle();
		for (CxblSndConfigItem item : cfgitem.getSndConfig()) {
			QueryCatelogSecnd secnd = new QueryCatelogSecnd();
			secnd.actionType = item.getActionType();
			secnd.iconUrl = item.getIconUrl();
			secnd.linkType = item.getLinkType();
			secnd.linkUrl = item.getLinkUrl();
			secnd.showSort = item.getShowSort();
			secnd.title = item.getTitle();
			for (CxblTrdConfigItem i : item.getTrdConfig()) {
				QueryCatelogThd third = new QueryCatelogThd();
				third.actionType = i.getActionType();
				third.iconUrl = i.getIconUrl();
				third.linkType = i.getLinkType();
				third.linkUrl = i.getLinkUrl();
				third.showSort = i.getShowSort();
				third.title = i.getTitle();
				secnd.thirdLevel.add(third);
			}
			fst.secondLevel.add(secnd);
		}
		return fst;
	}

}
