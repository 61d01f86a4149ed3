/*
 * Holds summary fields for one conversation thread, backed by a ThreadUris source. The id is read
 * from the source on every call, while details stay null until loadFromSource copies the source's
 * recipients in.
 */
package com.ct.client.xiaohao.message;

public class ConversationHeader {

	private ThreadUris source;
	
	private String subject;
	private String from;
	private long timestamp;
	private boolean read;
	private boolean locked;
	private RecipientList details;

	private int count;

	ConversationHeader(ThreadUris source) {
		this.source = source;
	}

	/**
	 * Must run before getDetails can return anything but null; calling it again replaces details
	 * with whatever the source returns at that time.
	 */
	public void loadFromSource() {
		details = source.getRecipients();
	}

	public long getId() {
		return source.getThreadId();
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getFrom() {
		return from;
	}

	public RecipientList getDetails() {
		return details;
	}

	public String getSubject() {
		return subject;
	}

	public boolean isRead() {
		return read;
	}

	public boolean isLocked() {
		return locked;
	}

	public int getCount() {
		return count;
	}
	
	@Override
	public String toString() {
		return "[ConversationHeader from:" + getFrom() + " subject:" + getSubject() + "]";
	}
}
