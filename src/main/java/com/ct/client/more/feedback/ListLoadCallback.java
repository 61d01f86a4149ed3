/*
 * Receives a loaded page of feedback and merges it into FeedBackListActivity's state. That state
 * is the feedbacks list behind the adapter and a summaryList of maps with time, summary and state
 * keys, one per item. Page 1 replaces both lists and later pages append to them. The callback then
 * updates the load-more footer and switches between the list body and the empty text. On failure
 * it stops load-more and hides the footer, showing a toast only when showError is set.
 */
package com.ct.client.more.feedback;

import android.view.View;

import com.ct.client.common.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the feedback list of the activity with the loaded items.
 */
class ListLoadCallback implements FeedBackListTask.ListCallback {

	final FeedBackListActivity activity;
	final boolean showError;

	ListLoadCallback(FeedBackListActivity activity, boolean showError) {
		super();
		this.activity = activity;
		this.showError = showError;
	}

	@Override
	public void onListLoaded(List<FeedBackContent> list) {
			if (activity.page == 1) {
				activity.summaryList.clear();
				activity.feedbacks.clear();
			}
			// 返回新获取的数据
			activity.feedbacks.addAll(list);
			// 更新summary列表
			for (FeedBackContent feedBackContent : list) {
				Map<String, String> map = new HashMap<String, String>();
				// The reply date must be a numeric millisecond string, or Long.valueOf throws.
				Long time = Long.valueOf(feedBackContent.getReplyDate());
				Date tuCaoDate = new Date(time);
				SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
				map.put("time", myFmt2.format(tuCaoDate));

				String contentStr = feedBackContent.getUserReplyMessage();

				// Summaries keep at most 12 characters, for example a 20-character message keeps
				// only its first 12.
				if(contentStr.length() > 12) {
					contentStr = contentStr.substring(0, 12);
				}
				map.put("summary", contentStr);

				// 判断是否已答复
				if (feedBackContent.getReplies() != null
						&& feedBackContent.getReplies().size() > 0) {
					map.put("state", "已答复");
				} else {
					map.put("state", "未答复");
				}
				activity.summaryList.add(map);
			}

			// Tests the whole accumulated list, so an empty later page still leaves the list
			// visible.
			if (activity.feedbacks.size() > 0) {
				activity.listView.notifyLoadMoreComplete(activity.isAllLoaded());
				activity.listView.setFooterHidden(activity.isAllLoaded());
				activity.feedbackAdapter.notifyDataSetChanged();
				
				activity.emptyText.setVisibility(View.GONE);
				activity.listBody.setVisibility(View.VISIBLE);
			} else {
				// 没有数据时显示空视图
				activity.listView.notifyLoadMoreComplete(true);
				activity.listView.setFooterHidden(true);
				
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.listBody.setVisibility(View.GONE);
			}
	}

	@Override
	public void onListFailed() {
		Logger.log("获取吐槽列表 失败！");
		if (showError) {
			activity.showShortToast("获取吐槽列表 失败！");
		}
		activity.listView.notifyLoadMoreComplete(true);
		activity.listView.setFooterHidden(true);
	}

}
