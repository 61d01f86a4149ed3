/*
 * A list row for one message. onFinishInflate caches the child views; bind then fills them from a
 * MessageItem: the text with an optional sender prefix and bold pattern matches, the bubble side
 * and colours by box type, the status indicators, the selection checkbox and the top margin.
 * handleClick toggles the row's id in the adapter's selected-id set during selection mode.
 * Otherwise it opens the single link in the text or offers a chooser when there are several.
 * Selected ids are signed: MMS ids are negated so they cannot clash with SMS ids.
 */
package com.ct.client.xiaohao.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.contact2.ContactUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageListItem extends LinearLayout {
	private ImageView avatarLeft;
	private ImageView avatarRight;
	// Check box
	private CheckBox checker;
	// Left time
	private TextView leftTime;
	// Right time
	private TextView rightTime;
	// Msg content
	private RelativeLayout msgContent;

	private static final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
	ForegroundColorSpan timestampSpan = null;
	Handler handler;
	private TextView textView;
	private TextView dateLine;
	private ImageView dateLineDivider;
	private TextView actionLabel;
	private Button actionButton;

	private MessageItem message;
	private View extraView;

	private View itemWrap;

	private View itemView;

	private MessageListAdapter conversation;

	private ImageView lockedIndicator;

	private TextView deliveredIndicator;

	private ImageView detailsIndicator;

	/**
	 * This constructor leaves timestampSpan null; only the attribute-set constructor creates it.
	 */
	public MessageListItem(Context ctx) {
		super(ctx);
	}

	public MessageListItem(Context ctx, AttributeSet set) {
		super(ctx, set);
		int color = getContext().getResources().getColor(R.color.timestamp_color);
		timestampSpan = new ForegroundColorSpan(color);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		itemWrap = findViewById(R.id.msg_list_item_wrap);
		itemView = findViewById(R.id.msg_list_item);
		textView = (TextView) findViewById(R.id.text_view);
		dateLine = (TextView) findViewById(R.id.date_line);
		dateLineDivider = (ImageView) BasePromotionFragment.findViewOf(this, R.id.date_line_divider);

		lockedIndicator = (ImageView) findViewById(R.id.locked_indicator);
		deliveredIndicator = (TextView) findViewById(R.id.delivered_indicator);
		detailsIndicator = (ImageView) findViewById(R.id.details_indicator);
		avatarLeft = (ImageView) findViewById(R.id.avatar_left);
		avatarRight = (ImageView) findViewById(R.id.avatar_right);
		checker = (CheckBox) findViewById(R.id.checker);
		// Left time
		leftTime = (TextView) findViewById(R.id.left_time);
		// Right time
		rightTime = (TextView) findViewById(R.id.right_time);
		// Msg content
		msgContent = (RelativeLayout) findViewById(R.id.msgContent);
	}

	private boolean isCheckerShown() {
		return checker != null && checker.getVisibility() == View.VISIBLE;
	}

	/**
	 * message and conversation are stored before bindContent because updateChecker, applySide and
	 * updateTopMargin read them.
	 */
	public void bind(MessageListAdapter conv, MessageListAdapter.ContactAvatarLoader avatarLoader, MessageItem messageItem,
			boolean showName) {
		message = messageItem;
		conversation = conv;

		dateLine.setText(ContactUtils.formatDateTime(message.timestamp));

		setLongClickable(false);
		int queue = messageItem.queueState;
		bindContent(avatarLoader, messageItem, showName, this.conversation.isSelectionMode());

	}

	public MessageItem getMessage() {
		return message;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Uses the item's precomputed formatted text when present and builds it only when that is
	 * null.
	 */
	private void bindContent(MessageListAdapter.ContactAvatarLoader avatarLoader, MessageItem messageItem, boolean showName, boolean isSelectionMode) {
		if (actionButton != null) {
			actionButton.setVisibility(View.GONE);
			actionLabel.setVisibility(View.GONE);
		}
		textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		String number = messageItem.address;
		avatarLeft.setVisibility(View.GONE);
		avatarRight.setVisibility(View.GONE);
		// 设置消息内容
		CharSequence text = messageItem.getFormattedText();
		if (text == null) {

			text = buildText(messageItem, messageItem.address, messageItem.body, messageItem.contact, messageItem.name, messageItem.highlight,
					messageItem.subject, showName);
		}
		textView.setText(text);
		if (messageItem.isSms()) {

			hideExtra();
		}
		updateStatus(messageItem);
		applyAlignment(messageItem.boxType);
		updateChecker(messageItem.boxType, isSelectionMode);
		// Runs after applyAlignment, which shows one of the two time views. Both end up hidden
		// after every bind.
		hideTimesForIndex(messageItem.boxType, messageItem.timestamp);
		updateTopMargin();
		requestLayout();

	}

	private void hideTimes(long timestamp) {
		leftTime.setVisibility(View.GONE);
		rightTime.setVisibility(View.GONE);

	}

	private void hideTimesForIndex(int box, long timestamp) {
		hideTimes(timestamp);
	}

	private void hideExtra() {

		if (extraView != null) {
			extraView.setVisibility(View.GONE);
		}
	}

	/**
	 * The prefix is "name： " with a full-width colon, shown only for SMS when showName is true.
	 * The name comes from a non-blocking ContactInfo.get, so it may still be the number: for
	 * example "10086： hi". An HTML body starts on a new line. " - " is added only when both body
	 * and join are non-empty. The match pattern bolds every hit across the whole text, prefix
	 * included.
	 */
	private CharSequence buildText(MessageItem m, String number, String body, String join, String name, Pattern match, String type, boolean showName) {
		String contact = m.isSms() && !TextUtils.isEmpty(number) ? ContactInfo.get(number, false).getDisplayName() : "";
		CharSequence prefix = TextUtils.replace("%s： ", new String[] { "%s" }, new CharSequence[] { contact });

		SpannableStringBuilder text = new SpannableStringBuilder(!m.isSms() || !showName ? "" : prefix);

		boolean hasRecipient = !TextUtils.isEmpty(join);

		if (!TextUtils.isEmpty(body)) {
			if ((type != null) && "text/html".equals(type)) {
				text.append("\n");
				text.append(Html.fromHtml(body));
			}
			else {
				text.append(body);
			}

			if (hasRecipient) {
				text.append(" - ");
			}
		}

		if (match != null) {
			Matcher matcher = match.matcher(text.toString());
			while (matcher.find()) {
				text.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), 0);
			}
		}
		return text;
	}

	public void handleClick() {
		if (isCheckerShown()) {
			// For example, MMS message id 5 is stored as -5 and SMS id 5 as 5.
			Long id = MessageListItem.toRecordId(message.type, Long.valueOf(message.messageId).longValue());
			if (conversation.getSelectedIds().contains(id)) {
				checker.setChecked(false);
				conversation.getSelectedIds().remove(id);
			}
			else {
				checker.setChecked(true);
				conversation.getSelectedIds().add(id);
			}
		}
		else {
			URLSpan[] spans = textView.getUrls();

			// With no links, nothing happens.
			if (spans.length != 0) {
				if (spans.length == 1) {
					openUrl(spans[0].getURL());
				}
				else {
					AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
					new DialogDismissListener(this);
					final String[] urls = new String[spans.length];
					for (int i = 0; i < spans.length; i++) {
						urls[i] = spans[i].getURL();
					}
					dialog.setItems(urls, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							openUrl(urls[which]);
						}
					});
					dialog.setCancelable(true);
					dialog.setNegativeButton(android.R.string.cancel, new AlertDismissListener(this));
					dialog.show();
				}
			}
		}
	}

	private void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		// The extra carries this app's package name as the browser application id.
		intent.putExtra("com.android.browser.application_id", getContext().getPackageName());
		intent.setFlags(524288);
		getContext().startActivity(intent);
	}

	private static long toRecordId(String type, long id) {
		if (type.equals("mms")) {
			return -id;
		}
		else {
			return id;
		}
	}

	/**
	 * Only box value 1 is laid out on the left; 2 to 6 and any other value go on the right.
	 */
	private void applyAlignment(int box) {
		switch (box) {
			case 1:
				applySide("left");
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				applySide("right");
				break;
			case 2:
			default:
				applySide("right");
				break;
		}
	}

	/**
	 * The checkbox is set from the adapter's selected set on every bind, since rows are reused and
	 * would otherwise keep the last row's checked state.
	 */
	private void updateChecker(int box, boolean isShow) {
		checker.setVisibility((isShow) ? View.VISIBLE : View.GONE);
		if (isShow) {
			Long id = MessageListItem.toRecordId(message.type, Long.valueOf(message.messageId).longValue());
			if (conversation.getSelectedIds().contains(id)) {
				checker.setChecked(true);
			}
			else {
				checker.setChecked(false);
			}
		}
	}

	/**
	 * The far side gets a 25dp margin and the near side 8dp, so a left bubble uses margins (8, 0,
	 * 25, 0). Both branches set a 5px bottom margin on the wrapper whatever the selection mode.
	 * Only the left branch hides detailsIndicator. Text is black1 on the left and white on the
	 * right.
	 */
	private void applySide(String side) {
		LinearLayout layout = (LinearLayout) itemView.getParent();
		TextView l = (TextView) itemView.findViewById(R.id.text_view);
		int margin = DensityUtil.dipToPx(getContext(), 25.0F);
		int slide = DensityUtil.dipToPx(getContext(), 8.0F);
		if ("left".equalsIgnoreCase(side)) {
			leftTime.setVisibility(View.GONE);
			rightTime.setVisibility(View.VISIBLE);
			int color = getContext().getResources().getColor(R.color.black1);
			itemView.setBackgroundResource(R.drawable.bg_message_bubble_in);
			leftTime.setTextColor(color);
			l.setTextColor(color);
			layout.setGravity(Gravity.LEFT);
			LinearLayout.LayoutParams msg = (LinearLayout.LayoutParams) itemView.getLayoutParams();
			msg.setMargins(slide, 0, margin, 0);
			if (conversation.isSelectionMode()) {
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) itemWrap.getLayoutParams();
				param.setMargins(0, 0, 0, 5);
			}
			else {
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) itemWrap.getLayoutParams();
				param.setMargins(0, 0, 0, 5);
			}
			detailsIndicator.setVisibility(View.GONE);
		}
		else if ("right".equalsIgnoreCase(side)) {
			leftTime.setVisibility(View.VISIBLE);
			rightTime.setVisibility(View.GONE);
			leftTime.setTextColor(Color.WHITE);
			itemView.setBackgroundResource(R.drawable.bg_message_bubble_out);
			l.setTextColor(Color.WHITE);
			layout.setGravity(Gravity.RIGHT);
			LinearLayout.LayoutParams msg = (LinearLayout.LayoutParams) itemView.getLayoutParams();
			msg.setMargins(margin, 0, slide, 0);
			if (conversation.isSelectionMode()) {
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) itemWrap.getLayoutParams();
				param.setMargins(0, 0, 0, 5);
			}
			else {
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) itemWrap.getLayoutParams();
				param.setMargins(0, 0, 0, 5);
			}
		}
	}

	/**
	 * An 11dp top margin separates rows without a date header. A row with a header gets 0.
	 */
	private void updateTopMargin() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msgContent.getLayoutParams();
		if (!this.message.showDateHeader) {
			params.topMargin = DensityUtil.dipToPx(getContext(), 11.0F);
		}
		else {

			params.topMargin = 0;
		}
	}

	private void setFailedClick(MessageItem message) {
		// Passes 2 to the click listener for "sms" and 1 for any other type.
		int type = message.type.equals("sms") ? 2 : 1;
		deliveredIndicator.setOnClickListener(new MessageClickListener(this, type, message));
	}

	/**
	 * 消息显示状态：待发送，发送中，收取中，已收取，失败
	 * 
	 * @param mi
	 */
	private void updateStatus(MessageItem mi) {
		// 锁定状态
		if (mi.locked) {
			lockedIndicator.setImageResource(R.drawable.ic_lock_message_sms);
			lockedIndicator.setVisibility(View.VISIBLE);
		}
		else {
			lockedIndicator.setVisibility(View.GONE);
		}

		// Earlier visibility settings for deliveredIndicator are overridden further down, where it
		// is set GONE and shown only for retryable or box 6 items. What survives from these
		// branches is the text and the click listener.
		if (mi.isFailed() && mi.isPendingAction()) {
			deliveredIndicator.setText(getContext().getString(R.string.status_failed));
			deliveredIndicator.setVisibility(View.VISIBLE);
			setFailedClick(mi);
		}
		else {
			deliveredIndicator.setOnClickListener(null);
			deliveredIndicator.setClickable(false);
			if (mi.deliveryStatus == MessageItem.DeliveryStatus.FAILED) {
				deliveredIndicator.setText(getContext().getString(R.string.status_failed));
				deliveredIndicator.setVisibility(View.VISIBLE);
			}
			else if (mi.deliveryStatus == MessageItem.DeliveryStatus.RECEIVED) {
				deliveredIndicator.setText(getContext().getString(R.string.status_received));
				deliveredIndicator.setVisibility(View.VISIBLE);
			}
			else if (mi.deliveryStatus == MessageItem.DeliveryStatus.PENDING) {
				deliveredIndicator.setText("发送中……");
				deliveredIndicator.setVisibility(View.VISIBLE);
			}
			else if (mi.deliveryStatus == MessageItem.DeliveryStatus.NONE) {

				deliveredIndicator.setVisibility(View.GONE);
			}
			else {
				deliveredIndicator.setText("未知");
				deliveredIndicator.setVisibility(View.GONE);
			}
		}

		if (mi.deliveryStatus == MessageItem.DeliveryStatus.INFO || mi.read) {
			detailsIndicator.setVisibility(View.VISIBLE);
		}
		else {
			detailsIndicator.setVisibility(View.GONE);
		}

		if (mi.deliveryStatus == MessageItem.DeliveryStatus.RECEIVED) {
			this.deliveredIndicator.setVisibility(View.VISIBLE);
			if (this.detailsIndicator.getVisibility() != View.VISIBLE) {
				this.detailsIndicator.setVisibility(View.GONE);
			}
		}
		else {
			this.detailsIndicator.setVisibility(View.VISIBLE);
		}

		// Final detailsIndicator state: hidden unless the message failed. A failed message stays
		// hidden only if it is RECEIVED, not read and not INFO; otherwise it is shown.
		if (!mi.isFailed()) {
			this.detailsIndicator.setVisibility(View.GONE);
		}

		deliveredIndicator.setVisibility(View.GONE);

		// Being retryable takes precedence over box 6. Both texts start with a space.
		if (mi.isRetryable()) {
			deliveredIndicator.setText(" " + getContext().getResources().getString(R.string.sending_message));
			deliveredIndicator.setVisibility(View.VISIBLE);
		}
		else if (mi.boxType == 6) {
			deliveredIndicator.setText(" " + "待发送");
			deliveredIndicator.setVisibility(View.VISIBLE);
		}
	}

}
