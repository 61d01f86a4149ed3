/*
 * Checks the feedback text and opens a message composer prefilled with the feedback type and text;
 * this code does not send anything itself.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Hands the typed feedback, with its type, to a message app.
 */
class FanKuiSubmitListener implements View.OnClickListener {
	final FanKuiActivity activity;
	final EditText editView;

	FanKuiSubmitListener(FanKuiActivity activity, EditText editView) {
		this.activity = activity;
		this.editView = editView;
	}

	@Override
	public void onClick(View v) {
		// Stored on the screen even when the trimmed text turns out to be empty.
		activity.feedbackText = editView.getText().toString().trim();
		if (TextUtils.isEmpty(activity.feedbackText)) {
			Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		// Body is the type code, a space, then the text, for example "02 slow page"; the type is
		// whatever FanKuiCheckedListener last set.
		intent.putExtra("sms_body", activity.feedbackType + " " + activity.feedbackText);
		// When no app handles smsto: the start throws, and the user gets a toast instead.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(activity, "无法发送反馈", Toast.LENGTH_SHORT).show();
		}
	}
}
