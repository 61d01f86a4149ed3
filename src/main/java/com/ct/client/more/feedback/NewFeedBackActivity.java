package com.ct.client.more.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;

import java.util.regex.Pattern;

/**
 * 用户吐槽：输入并提交一条吐槽，或打开已提交的吐槽列表。
 */
public class NewFeedBackActivity extends MyActivity {

	public EditText contentEdit;
	public View writeIcon;
	/** True while EmojiBlockWatcher puts the text back, so its own events are skipped. */
	public boolean sending = false;
	/** Cursor position before the current edit, where the inserted text starts. */
	public int inputLimit = 0;
	/** The text before the current edit, restored when an emoji is typed. */
	public String pendingContent = "";
	/** Emoji: the two surrogate-pair planes of pictographs and the misc symbols/dingbats block. */
	public final Pattern emojiPattern = Pattern.compile(
			"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
			Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!checkLogin()) {
			finish();
			return;
		}
		setContentView(R.layout.activity_new_feedback);
		contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		writeIcon = findViewById(R.id.feedback_write_icon);
		contentEdit.addTextChangedListener(new EmojiBlockWatcher(this));
		findViewById(R.id.feedback_submit_button).setOnClickListener(new SubmitClickListener(this));
		findViewById(R.id.feedback_list_button).setOnClickListener(new ListClickListener(this));
	}

	/** 打开吐槽列表 */
	public void onListClick(View v) {
		startActivity(new Intent(activity, FeedBackListActivity.class));
	}
}
