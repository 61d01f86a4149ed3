/*
 * Copies each entry title of the activity's noticeDto, in order, into a fresh array and publishes
 * it as the static StatusBarUtil.notices. A null noticeDto leaves the previous notices as they
 * were.
 */
package com.ct.client.activity;

import com.ct.client.data.model.MenuDto;
import com.ct.client.util.StatusBarUtil;

/**
 * Hands the notices of the session to the notice bar.
 */
class NoticeLoadThread implements Runnable {
	final MainActivity activity;

	NoticeLoadThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.noticeDto == null) {
			return;
		}
		String[] notices = new String[activity.noticeDto.items.size()];
		for (int i = 0; i < notices.length; i++) {
			MenuDto.Entry entry = activity.noticeDto.items.get(i);
			notices[i] = entry.title;
		}
		StatusBarUtil.notices = notices;
	}
}
