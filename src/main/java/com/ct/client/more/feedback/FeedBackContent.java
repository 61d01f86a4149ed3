/*
 * Plain bean of one feedback entry; setters store what they get without copying or checking, so
 * any object field may be null and the int fields start at 0.
 */
package com.ct.client.more.feedback;

import java.util.List;

/**
 * One feedback entry of the user with the replies it got.
 */
public class FeedBackContent {
	private int contentId;
	private String replyDate;
	private String replyTime;
	/**
	 * Held by reference, so changes to the list passed to setReplies show through getReplies.
	 */
	private List<ReplyContent> replies;
	private int total;
	private String userReplyMessage;

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getReplyDate() {
		return replyDate;
	}

	public void setReplyDate(String replyDate) {
		this.replyDate = replyDate;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public List<ReplyContent> getReplies() {
		return replies;
	}

	public void setReplies(List<ReplyContent> replies) {
		this.replies = replies;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getUserReplyMessage() {
		return userReplyMessage;
	}

	public void setUserReplyMessage(String userReplyMessage) {
		this.userReplyMessage = userReplyMessage;
	}
}
