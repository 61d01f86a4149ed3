/*
 * Shows a push message as a full-screen dialog with a title, scrollable detail and yes/no buttons.
 * When started with RUN_AT_ONCE, it opens the message target at once and closes instead. The
 * PushMsgItem arrives as the MSG_DATA extra. Optional extras change the button texts, the notice
 * row, single-button mode and whether back, menu and search can dismiss it. Yes calls goTarget on
 * the item, and no just finishes.
 */
package com.ct.client.push;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.PushMsgItem;

public class ShowPushMsgActivity extends MyActivity implements View.OnClickListener {
	private LinearLayout noticeLayout;
    private LinearLayout line1Layout;
    private LinearLayout line2Layout;
	private TextView titleView;
	private TextView contentView;
	private TextView noticeView;
	private Button yesButton;
	private Button noButton;
	private CheckBox noMoreCheck;

	private String okText;
	private String ngText;
	private String noticeMsg;
	private boolean showNotice;
	private boolean singleMode;
	private boolean enableCancel;

	private PushMsgItem msgItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Must be requested before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_confirm_dialog);

		// Without MSG_DATA only a toast is shown; msgItem stays null and no views or listeners are
		// bound.
		if (!getIntent().hasExtra("MSG_DATA")) {
			showShortToast("NO DATA");
		} else {
			msgItem = (PushMsgItem) getIntent().getExtras().get("MSG_DATA");
			boolean runAtOnce = getIntent().getBooleanExtra("RUN_AT_ONCE", false);
			// StarterReceiver sets RUN_AT_ONCE when the main activity exists, so the dialog is
			// skipped.
			if (runAtOnce) {
				msgItem.goTarget(activity);
				finish();
			} else {
				titleView = (TextView) findViewById(R.id.tv_title);
				contentView = (TextView) findViewById(R.id.tv_content);
				noticeView = (TextView) findViewById(R.id.tv_notice_msg);
				yesButton = (Button) findViewById(R.id.bt_yes);
				noButton = (Button) findViewById(R.id.bt_no);
				noMoreCheck = (CheckBox) findViewById(R.id.cb_nomore);
				noticeLayout = (LinearLayout) findViewById(R.id.ll_notice);
				line1Layout = (LinearLayout) findViewById(R.id.ll_line1);
				line2Layout = (LinearLayout) findViewById(R.id.ll_line2);
				titleView.setText(msgItem.getTitle());
				String content =msgItem.getDetail();
				contentView.setText(content);
				// Each missing extra keeps a default: null texts leave the button and notice texts
				// as the layout sets them, single and show_notice default to false, and
				// enable_cancel defaults to true.
				okText = getIntent().getStringExtra("ok");
				ngText = getIntent().getStringExtra("ng");
				showNotice = getIntent().getBooleanExtra("show_notice", false);
				noticeMsg = getIntent().getStringExtra("notice_msg");
				singleMode = getIntent().getBooleanExtra("single", false);
				enableCancel = getIntent().getBooleanExtra("enable_cancel", true);
				if (okText != null) {
					yesButton.setText(okText);
				}
				if (ngText != null) {
					noButton.setText(ngText);
				}
				if (noticeMsg != null) {
					noticeView.setText(noticeMsg);
				}
				// Single mode hides the no button and both line layouts.
				if (singleMode) {
					noButton.setVisibility(View.GONE);
					line1Layout.setVisibility(View.GONE);
					line2Layout.setVisibility(View.GONE);
				}
				if (showNotice) {
					noticeLayout.setVisibility(View.VISIBLE);
				}

				yesButton.setOnClickListener(this);
				noButton.setOnClickListener(this);
				// Tapping the notice row toggles the checkbox, so the whole row acts as its touch
				// target.
				noticeLayout.setOnClickListener(this);

                // Make content scrollable
                contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

				// 进行当前Window属性的调整
				Window win = getWindow();
				// The dialog-styled window fills the screen.
				win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_yes:
			msgItem.goTarget(activity);
			finish();
			break;
		case R.id.bt_no:
			finish();
			break;
		case R.id.ll_notice:
			noMoreCheck.setChecked(!noMoreCheck.isChecked());
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When enable_cancel is false, menu, search and back are consumed by returning true, so
		// these keys cannot dismiss the dialog; other keys always go to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_BACK:
			if (enableCancel) {
				return super.onKeyDown(keyCode, event);
			} else {
				return true;
			}
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
