/*
 * Size-bounded map of message items. After an insertion, the eldest entry is dropped once more
 * than 50 are held; with access order on, eldest means least recently read.
 */
package com.ct.client.xiaohao.message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最大50
 */
class MessageCache extends LinkedHashMap<Long, MessageItem> {
	final MessageListAdapter owner;

	MessageCache(MessageListAdapter owner, int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		this.owner = owner;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		return size() > 50;
	}

}
