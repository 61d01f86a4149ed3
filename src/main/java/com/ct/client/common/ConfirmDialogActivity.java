/*
 * Shows a full-screen confirmation page driven entirely by intent extras: title, content, optional
 * button labels, an optional notice row with a checkbox, single-button mode, and whether hardware
 * keys may cancel. Every exit goes through finishWithResult. It returns RESULT_OK or
 * RESULT_CANCELED along with an "ischeck" boolean holding the checkbox state, so the caller reads
 * both in onActivityResult.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class ConfirmDialogActivity extends MyActivity implements View.OnClickListener
{

	private TextView titleView; // 对话框标题
	private TextView contentView; // 对话框内容
	private TextView noticeView; // 底部提示信息
	private Button yesButton; // 确定按钮
	private Button noButton; // 取消按钮
	private String okText; // 确定键文字
	private String ngText; // 取消键文字
	private String noticeMessage;
	private LinearLayout noticeLayout;
	private LinearLayout line1Layout;
	private LinearLayout line2Layout;
	private CheckBox noMoreCheckBox;
	private boolean singleMode; // 单键模式，不显示“取消”键
	private boolean showNotice;
	/**
	 * Read from "enable_cancel", default true; when false, onKeyDown swallows the back, menu and
	 * search keys.
	 */
	private boolean cancelEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_confirm_dialog);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		noticeView = (TextView) findViewById(R.id.tv_notice_msg);
		yesButton = (Button) findViewById(R.id.bt_yes);
		noButton = (Button) findViewById(R.id.bt_no);
		noMoreCheckBox = (CheckBox) findViewById(R.id.cb_nomore);
		noticeLayout = (LinearLayout) findViewById(R.id.ll_notice);
		line1Layout = (LinearLayout) findViewById(R.id.ll_line1);
		line2Layout = (LinearLayout) findViewById(R.id.ll_line2);

		titleView.setText(getIntent().getStringExtra("title"));
		contentView.setText(getIntent().getStringExtra("content"));
		okText = getIntent().getStringExtra("ok");
		ngText = getIntent().getStringExtra("ng");
		showNotice = getIntent().getBooleanExtra("show_notice", false);
		noticeMessage = getIntent().getStringExtra("notice_msg");
		singleMode = getIntent().getBooleanExtra("single", false);
		cancelEnabled = getIntent().getBooleanExtra("enable_cancel", true);
		// Null labels leave the layout's own button text in place.
		if (okText != null)
			yesButton.setText(okText);
		if (ngText != null)
			noButton.setText(ngText);
		if (noticeMessage != null)
			noticeView.setText(noticeMessage);
		// Single mode hides the cancel button and both line layouts, leaving only the confirm
		// button.
		if (singleMode)
		{
			noButton.setVisibility(View.GONE);
			line1Layout.setVisibility(View.GONE);
			line2Layout.setVisibility(View.GONE);
		}
		// The notice row is only ever made visible here; without "show_notice" it keeps its layout
		// default.
		if (showNotice)
			noticeLayout.setVisibility(View.VISIBLE);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		// Clicking anywhere on the notice row toggles the checkbox in onClick.
		noticeLayout.setOnClickListener(this);

		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onBackPressed()
	{
		// The result is set before the default back handling finishes the activity, so back
		// returns RESULT_CANCELED with the checkbox state.
		finishWithResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_notice:
			noMoreCheckBox.setChecked(!noMoreCheckBox.isChecked());
			break;
		case R.id.bt_yes:
			finishWithResult(Activity.RESULT_OK);
			break;
		case R.id.bt_no:
			finishWithResult(Activity.RESULT_CANCELED);
			break;
		}
	}

	private void finishWithResult(int result)
	{
		Intent data = new Intent();
		// The checkbox state is sent with every result, even when the notice row was hidden.
		data.putExtra("ischeck", noMoreCheckBox.isChecked());
		setResult(result, data);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
			// Returning true consumes the key without passing it to the base class, so these keys
			// do nothing while cancel is disabled; otherwise they fall through to the default
			// handling.
			if (!cancelEnabled)
				return true;
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
