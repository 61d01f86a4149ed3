/*
 * Builds a dial-pad page from a ViewStub the first time it is selected, then lets the user type a
 * number, filter the call log by it and place a call. Typing feeds DialTextWatcher, which filters
 * the cursor adapter. The adapter's DialQueryProvider then calls queryCallLog, which reads the
 * system call log with a LIKE clause. Opening and closing the panel switches which layouts are
 * shown, driven by buttons, list touches and DialPadHandler messages. The prefix flag is static,
 * so it is shared by every instance and also steers each static queryCallLog call.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ct.client.R;

/**
 * 拨号逻辑
 * 
 */
public class DialPadPage extends MenuItem implements View.OnClickListener {
	CallLogActivity activity;
	private static boolean prefixMode = false;
	CallLogCursorAdapter logAdapter;
	private LinearLayout numbersLayout;
	private LinearLayout inputLayout;
	private EditText inputField;
	private ListView logList;
	private RelativeLayout openPanel;
	private FrameLayout callButton;
	private ImageView closeButton;
	private LinearLayout dialLayout;
	private LinearLayout bottomLayout;
	private Handler handler = new DialPadHandler(this);

	public DialPadPage(CallLogActivity activity) {
		setIcon(R.drawable.marker_phone);
		setTitle("拨号");
		this.activity = activity;
	}

	@Override
	public void onSelected() {
		// CallLogPanel holds this page, so selecting it builds the dial page.
		initDialPage();
	}

	/**
	 * Opening shows the dial, bottom and number layouts and hides the open bar. Closing with text
	 * typed keeps the dial layout but hides the number keys; with empty input it hides the whole
	 * dial layout.
	 */
	public void setPanelOpen(boolean show) {
		if (show) {
			activity.showView(dialLayout);
			activity.showView(bottomLayout);
			activity.showView(numbersLayout);
			activity.hideView(openPanel);
			inputField.setFocusable(true);
			inputField.requestFocus();
		} else {
			if (inputField.getText().length() > 0) {
				activity.hideView(numbersLayout);
			} else {
				activity.hideView(dialLayout);
			}
			activity.hideView(bottomLayout);
			activity.showView(openPanel);
		}
	}

	/**
	 * Runs only while no view is set, and setView at the end marks the page as built, so selecting
	 * it again does not inflate again. The views must be bound before the list and adapter setup,
	 * which use them. If the stub is missing, nothing is built.
	 */
	public void initDialPage() {
		if (getView() == null) {
			ViewStub stub = (ViewStub) activity.findViewById(R.id.dial_stub);
			if (stub != null) {
				setCheckable(true);
				View dialPadView = stub.inflate();
				bindViews(dialPadView);
				setupLogList();
				setupLogAdapter();
				bindListeners();
				setView(dialPadView);
			}
		}
	}

	/**
	 * 拨号面板按钮点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialPannelOpen:
		case R.id.dialPannelOpenTV:
		case R.id.dialPannelOpenIV:
			setPanelOpen(true);
			break;
		case R.id.dialPannelClose:
			setPanelOpen(false);
			break;
		case R.id.dialCall:
			CallLogUtils.dialNumber(activity, inputField.getText().toString(), true);
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定界面元素
	 */
	private void bindViews(View dialPadView) {
		closeButton = (ImageView) dialPadView
				.findViewById(R.id.dialPannelClose);
		dialLayout = (LinearLayout) dialPadView
				.findViewById(R.id.layout_dial);
		bottomLayout = (LinearLayout) dialPadView
				.findViewById(R.id.bottomMenuDetail);
		openPanel = (RelativeLayout) dialPadView
				.findViewById(R.id.dialPannelOpen);
		callButton = (FrameLayout) dialPadView.findViewById(R.id.dialCall);
		numbersLayout = (LinearLayout) dialPadView
				.findViewById(R.id.layout_dial_numbers);
		inputLayout = (LinearLayout) dialPadView
				.findViewById(R.id.layout_dial_input);
		inputField = (EditText) dialPadView
				.findViewById(R.id.dialPannelInput);
		logList = (ListView) dialPadView.findViewById(R.id.list_call_log);

		dialPadView.findViewById(R.id.dialPannelOpenIV)
				.setOnClickListener(this);
		dialPadView.findViewById(R.id.dialPannelOpenTV)
				.setOnClickListener(this);
	}

	private void bindListeners() {
		TextWatcher textWatcher = new DialTextWatcher(this);
		inputField.addTextChangedListener(textWatcher);
		// The controller is built for its side effects and not kept. It receives the page's
		// handler, which opens the panel on a 1004 message.
		new DialPadController(activity, inputField, handler);
	}

	private void setupLogList() {
		logList.setVisibility(View.VISIBLE);
		openPanel.setOnClickListener(this);
		callButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	View.OnTouchListener touchListener = new DialLogTouchListener(this);

	private void setupLogAdapter() {
		Cursor cursor = queryCallLog(activity, null);
		logAdapter = new CallLogCursorAdapter(activity, cursor, true);
		logAdapter.setSearchInput(inputField);
		logAdapter.setFilterQueryProvider(new DialQueryProvider(this));
		logList.setOnItemClickListener(new DialLogItemClickListener(this));
		logList.setAdapter(logAdapter);
		logList.setOnTouchListener(touchListener);
	}

	public void setPrefixMode(boolean mode) {
		prefixMode = mode;
		logAdapter.changeCursor(queryCallLog(activity, null));
	}

	/**
	 * In prefix mode, the number must start with VirtualNoState.prefixCall and contain the filter
	 * somewhere after it; for example, filter 138 gives the argument prefix + %138%. Outside
	 * prefix mode, an empty filter gives no selection and so returns all calls, while filter 138
	 * gives %138%. The cursor is loaded synchronously on the calling thread.
	 */
	public static Cursor queryCallLog(Context context, CharSequence filter) {
		String selection = null;
		String[] selectionArgs = null;
		if (prefixMode) {
			selection = CallLog.Calls.NUMBER + " LIKE ? ";
			String arg = (TextUtils.isEmpty(filter)) ? "%%" : "%"
					+ filter.toString() + "%";
			selectionArgs = new String[] { VirtualNoState.prefixCall + arg };
		} else if (!TextUtils.isEmpty(filter)) {
			selection = CallLog.Calls.NUMBER + " LIKE ? ";
			selectionArgs = new String[] { "%" + filter.toString() + "%" };
		}
		CursorLoader loader = new CursorLoader(context, CallLog.Calls.CONTENT_URI,
				null, selection, selectionArgs,
				CallLog.Calls.DEFAULT_SORT_ORDER);
		return loader.loadInBackground();
	}
}
