package com.ct.client.more.feedback;

/**
 * A reply to a feedback entry, and the user's satisfaction with it.
 */
public class ReplyContent {
	private String content;
	private String replyId;
	private String nickname;
	private long time;
	private int satisfaction;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	/**
	 * The reply's id is the id the satisfaction vote refers to.
	 */
	public String getReplyContentId() {
		return replyId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}
}
