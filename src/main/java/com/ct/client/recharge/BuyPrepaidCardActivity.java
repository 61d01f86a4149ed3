/*
 * Lets a logged-in user choose a prepaid call card or a data card and a face value, then starts a
 * server task to buy it. initViews wires the tab buttons and the amount radio buttons. Each click
 * listener updates the shared selection fields (payType, selectedAmount, selectedFlowAmount and
 * their label texts) and redraws the summary through showSelection. onClick maps the current
 * selection to a product code and hands off to BuyCardTask for call cards or FlowValidateTask for
 * data cards, giving each task a callback that holds this activity. The summary text carries a
 * clickable span that opens an order page in a web view.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.webview.OnlineBusinessWebkitActivity;
import com.ct.client.communication.task.BuyCardTask;
import com.ct.client.communication.task.FlowValidateTask;
import com.ct.client.widget.BaseDialog;
import com.ct.client.common.util.ToastUtil;

public class BuyPrepaidCardActivity extends Activity implements View.OnClickListener {

	/**
	 * The activity itself, used as the Context for tasks, dialogs and intents.
	 */
	Context context = this;
	/**
	 * Set by onClick on every order attempt. On the data-card path it is only stored here, because
	 * submitFlowOrder is not given it.
	 */
	String productCode = "";

	private TextView finalText;

	private RadioButton callTypeButton;
	private RadioButton flowTypeButton;

	private RadioButton amount20Button;
	private RadioButton amount30Button;
	private RadioButton amount50Button;
	private RadioButton amount100Button;
	private RadioButton amount200Button;
	private RadioButton amount500Button;

	/**
	 * Must always point at the call button that is currently checked, because
	 * CallAmountClickListener unchecks it by hand instead of relying on a RadioGroup.
	 */
	private RadioButton selectedAmountButton;

	private RadioButton flow20Button;
	private RadioButton flow30Button;
	private RadioButton flow50Button;
	private RadioButton selectedFlowButton;

	private LinearLayout defineLayout;
	private LinearLayout callLayout;
	private LinearLayout flowLayout;

	private static BuyPrepaidCardActivity instance = null;

	/**
	 * Holds the price tag of the chosen data button, not the label. For example, flow20Button
	 * carries 10.
	 */
	private int selectedFlowAmount;
	BaseDialog dialog;
	private BaseDialog.BaseDialogCallback dismissCallback = new DialogDismissCallback(this);
	String selectedAmountText;
	private String selectedDisplayText;
	String cardTypeName;
	private String callAmountText;
	private String flowAmountText;

	private int selectedAmount;

	int amount;
	/**
	 * 1 means call card and 2 means data card. It is set by ChargeTypeClickListener and read by
	 * onClick and showSelection.
	 */
	int payType;
	private int payCardType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_buy_prepaid_card_include_title);
		// Only the value 1 opens on the data-card tab. A missing extra gives 0 and stays on the
		// call tab.
		payCardType = getIntent().getIntExtra("PayCardType", 0);
		initViews();
	}

	private void initViews() {
		callTypeButton = (RadioButton) findViewById(R.id.charge_buy_call_btn);
		flowTypeButton = (RadioButton) findViewById(R.id.charge_buy_flow_btn);
		callTypeButton.setOnClickListener(new ChargeTypeClickListener());
		flowTypeButton.setOnClickListener(new ChargeTypeClickListener());

		finalText = (TextView) findViewById(R.id.charge_buy_final_text);

		amount20Button = (RadioButton) findViewById(R.id.charge_buy_20_btn);
		amount30Button = (RadioButton) findViewById(R.id.charge_buy_30_btn);
		amount50Button = (RadioButton) findViewById(R.id.charge_buy_50_btn);
		amount100Button = (RadioButton) findViewById(R.id.charge_buy_100_btn);
		amount200Button = (RadioButton) findViewById(R.id.charge_buy_200_btn);
		amount500Button = (RadioButton) findViewById(R.id.charge_buy_500_btn);

		amount20Button.setOnClickListener(new CallAmountClickListener());
		amount30Button.setOnClickListener(new CallAmountClickListener());
		amount50Button.setOnClickListener(new CallAmountClickListener());
		amount100Button.setOnClickListener(new CallAmountClickListener());
		amount200Button.setOnClickListener(new CallAmountClickListener());
		amount500Button.setOnClickListener(new CallAmountClickListener());

		// Each tag holds the face value as an Integer; CallAmountClickListener casts it back and
		// stores it in selectedAmount.
		amount20Button.setTag(20);
		amount30Button.setTag(30);
		amount50Button.setTag(50);
		amount100Button.setTag(100);
		amount200Button.setTag(200);
		amount500Button.setTag(500);

		// The initial call selection is 100, so the fields match the button the layout presumably
		// shows as checked.
		selectedAmountButton = amount100Button;
		selectedAmount = 100;
		callAmountText = amount100Button.getText().toString();

		finalText = (TextView) findViewById(R.id.charge_buy_final_text);

		defineLayout = (LinearLayout) findViewById(R.id.charge_buy_define_layout);
		defineLayout.setOnClickListener(this);

		callLayout = (LinearLayout) findViewById(R.id.charge_buy_call_layout);
		flowLayout = (LinearLayout) findViewById(R.id.charge_buy_flow_layout);

		flow20Button = (RadioButton) findViewById(R.id.charge_buy_flow_20_btn);
		flow30Button = (RadioButton) findViewById(R.id.charge_buy_flow_30_btn);
		flow50Button = (RadioButton) findViewById(R.id.charge_buy_flow_50_btn);
		selectedFlowButton = flow20Button;

		// The flow tags are prices, matching the amount in each label, as in "60M/10元" carrying
		// 10.
		selectedFlowAmount = 10;
		flow20Button.setTag(10);
		flow30Button.setTag(20);
		flow50Button.setTag(30);

		flow20Button.setText("60M/10元");
		flow30Button.setText("150M/20元");
		flow50Button.setText("300M/30元");

		flowAmountText = flow20Button.getText().toString();

		flow20Button.setOnClickListener(new FlowAmountClickListener(flow20Button));
		flow30Button.setOnClickListener(new FlowAmountClickListener(flow30Button));
		flow50Button.setOnClickListener(new FlowAmountClickListener(flow50Button));

		amount = selectedAmount;
		payType = 1;
		selectedDisplayText = callAmountText;
		// Draws the summary once with payType already 1, so the call-card label is used.
		showSelection(amount100Button.getText().toString());
		if(payCardType==1) {
			// performClick runs ChargeTypeClickListener, so the layouts, payType and summary
			// switch exactly as they would on a real tap.
			flowTypeButton.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		// Tracking runs before the login check, so attempts by logged-out users are recorded too.
		TrackingHelper.trackRechargeForm("买充值卡", cardTypeName, selectedAmountText);
		// Any null or empty phone number counts as logged out and stops the order with a toast.
		if (MyApplication.commManager.phoneNumber == null || MyApplication.commManager.phoneNumber.length() == 0) {
			ToastUtil.makeText(context, getResources().getString(R.string.error_not_login), Toast.LENGTH_LONG).show();
			return;
		}
		if (payType == 1) {
			// 买通话充值卡
			amount = selectedAmount;
			// Any amount without its own case takes the default code. For example, the 20 button
			// has no case and lands there.
			switch (amount) {
			case 30:
				productCode = "00000000E33F8C88D7210DF1E043AE1410AC059D";
				break;
			case 50:
				productCode = "00000000E33F90AC41D31FE6E043AA1410AC8269";
				break;
			case 100:
				productCode = "00000000E33F9721392B2DFEE043AE1410ACB1FE";
				break;
			case 200:
				productCode = "00000000E33F9DD6D9134149E043AE1410ACBC56";
				break;
			case 500:
				productCode = "00000000E33FA4048B2D02F2E043AC1410ACB40A";
				break;
			default:
				productCode = "00000000E33F7CA0819E042CE043AC1410ACCB0A";
				break;
			}

			// The amount travels as a string into BuyCardCallback along with this activity.
			submitCardOrder(productCode, String.valueOf(amount));
		} else {
			// 流量充值卡购买
			amount = selectedFlowAmount;
			// The flow tags are 10, 20 and 30. A tag of 20 or 30 has its own case, and 10 falls to
			// the default code.
			switch (amount) {
			case 20:
				productCode = "00000000E617AE68226C2E9FE043AA1410AC6009";
				break;
			case 30:
				productCode = "00000000E617B55A6E180152E043AE1410AC4FD3";
				break;
			default:
				productCode = "00000000E617445066B6437BE043AC1410AC1FE8";
				break;
			}
			// The validation task receives only the phone number; what happens next is decided by
			// FlowValidateCallback.
			submitFlowOrder();
		}

	}

	class ChargeTypeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The same listener class serves both tabs and picks the branch by view id. Each
			// branch restores the label last chosen on that tab.
			switch (v.getId()) {
			case R.id.charge_buy_call_btn:
				callLayout.setVisibility(View.VISIBLE);
				flowLayout.setVisibility(View.GONE);
				payType = 1;
				selectedDisplayText = callAmountText;
				showSelection(selectedDisplayText);
				callTypeButton.setTextColor(getResources().getColor(R.color.golden_yellow));
				flowTypeButton.setTextColor(getResources().getColor(R.color.black));
				break;
			case R.id.charge_buy_flow_btn:
				callLayout.setVisibility(View.GONE);
				flowLayout.setVisibility(View.VISIBLE);
				payType = 2;
				selectedDisplayText = flowAmountText;
				showSelection(selectedDisplayText);
				flowTypeButton.setTextColor(getResources().getColor(R.color.golden_yellow));
				callTypeButton.setTextColor(getResources().getColor(R.color.black));
				break;

			}
		}

	}

	/**
	 * Also records cardTypeName and selectedAmountText, which onClick sends to tracking. Redrawing
	 * after every selection change keeps those two fields current.
	 */
	private void showSelection( String selectedText) {
		String cardName;
		if(payType==1) {
			cardName = "充值卡";
		} else {
			cardName = "流量卡";
		}
		String text = "已选择";
		// The text is cleared before being rebuilt.
		finalText.setText("");
		cardTypeName =cardName;
		selectedAmountText = selectedText;
		text += "<font color='" + getString(R.string.golden_yellow) + "'>"
				+selectedText+cardName+ "</font>";
		text += "<br>";
		text += "购买成功后请前往 我的（首页右上角）" +
				">" +
				"<font color='" + getString(R.string.golden_yellow) + "'>商城订单</font>" +
				"<br>" +
				" 查询卡密";
		// Html.fromHtml turns each br into a newline and applies the font colours before the span
		// is added.
		SpannableString string = new SpannableString(Html.fromHtml(text));
		// the link covers the "商城订单" text near the end
		int index = string.length() - 9;
		// The offsets count back from the end, so they depend on the trailing wording. The last
		// four characters plus one line break give length-5 as the end. Four more characters back
		// give length-9, which covers the four link characters.
		int length = string.length() - 5;
		string.setSpan(new ShopOrderLinkSpan(), index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		finalText.setText(string);
		finalText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private class ShopOrderLinkSpan extends ClickableSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// The link is drawn black without an underline, overriding the default link look from
			// ClickableSpan.
			ds.setColor(getResources().getColor(R.color.black));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, OnlineBusinessWebkitActivity.class);
			intent.putExtra("TITLE", "商城订单");
			intent.putExtra("URL", "http%3A%2F%2Fshop.example%3A9092%2Fmap%2Fsinglepoint.do%3Fordercategory%3D1%26ticket%3D%24ticket%24%26clientType%3D2%26shopid%3D20002%26version%3D%24version%24");
			context.startActivity(intent);
		}
	}

	/**
	 * Shows a loading message while the task runs. BuyCardCallback receives both this activity and
	 * the amount.
	 */
	final void submitCardOrder(String salesProId, String amount) {
		BuyCardTask buyCardTask = new BuyCardTask(context);
		buyCardTask.setSalesProId(salesProId);
		buyCardTask.setShowLoading(true);
		buyCardTask.setLoadingMessage("玩命加载中,请稍候...");
		buyCardTask.setCallback(new BuyCardCallback(this,amount));
		buyCardTask.start();
	}

	private void submitFlowOrder() {
		FlowValidateTask flowValidateTask = new FlowValidateTask(context);
		flowValidateTask.setPhoneNumber(MyApplication.commManager.phoneNumber);
		flowValidateTask.setShowLoading(true);
		flowValidateTask.setLoadingMessage("玩命加载中,请稍候...");
		flowValidateTask.setCallback(new FlowValidateCallback(this));
		flowValidateTask.start();
	}

	/**
	 * Builds a fresh BaseDialog on each call, replacing any earlier one held in dialog. The
	 * confirm button goes to PrepaidCardConfirmCallback.
	 */
	final void showFlowUnsupportedDialog() {
		dialog = new BaseDialog(context);
		dialog.setTitleText("温馨提示");
		dialog.setContentText("您的号码目前不支持流量卡充值，购买的流量卡可以给其他号码使用。");
		dialog.setSureText("购买");
		dialog.setSureCallback(new PrepaidCardConfirmCallback(this));
		dialog.setCancelText("取消");
		// The back press uses the shared dismissCallback. No cancel callback is set here.
		dialog.setBackPressCallback(dismissCallback);
		dialog.setNoticeVisible(true);
		dialog.setCheckVisible(false);
		dialog.show();
	}
	/**
	 * Each instance is bound to the one button it is attached to, so button and the clicked view v
	 * are the same object.
	 */
	public class FlowAmountClickListener implements View.OnClickListener {
		RadioButton button;

		public FlowAmountClickListener(View view) {
			button = (RadioButton) view;
		}

		@Override
		public void onClick(View v) {
			// The previous choice is unchecked by hand, so selectedFlowButton must be updated
			// right after.
			selectedFlowButton.setChecked(false);
			button.setChecked(true);
			selectedFlowButton = button;

			selectedFlowAmount = (Integer) v.getTag();

			flowAmountText = button.getText().toString();
			showSelection(flowAmountText);
		}
	}

	class CallAmountClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// This is the call-card counterpart of FlowAmountClickListener. A single listener
			// class serves all six buttons and reads the clicked view.
			selectedAmountButton.setChecked(false);
			((RadioButton) v).setChecked(true);
			selectedAmountButton = (RadioButton) v;

			selectedAmount = (Integer) v.getTag();
			callAmountText = ((RadioButton) v).getText().toString();
			showSelection(callAmountText);
		}

	}

	/**
	 * The View parameter fits a handler named from a layout onClick attribute.
	 */
	public void onBack(View view) {
		this.finish();
	}

}
