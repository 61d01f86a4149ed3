/*
 * Lets the user build a custom package of data, voice minutes and SMS priced in tiers, either to
 * change the current package (type 2) or to customise a new one. onCreate reads the intent options
 * and starts the combo-info request. bindComboData needs comboInfo set and the views looked up; it
 * loads the three ServiceQuota objects from the config, fills the views and links each seek bar
 * and edit box through SeekBarSync and TextInputSync. refreshPrices sums the three tiered costs,
 * rounds the sum and applies the discount. onSubmitClicked checks the discounted price against
 * minPay, then confirms a change, returns the choice to the caller, or opens number selection and
 * passes that result back in onActivityResult.
 */
package com.ct.client.packagebuy;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.GrComboInfo;
import com.ct.client.communication.response.model.GrComboInfoComboConfig;
import com.ct.client.communication.response.model.GrComboInfoConfigUnitPrice;
import com.ct.client.communication.response.model.GrComboInfoConfigUnitPriceItem;
import com.ct.client.communication.response.model.GrComboInfoFlowConfig;
import com.ct.client.communication.response.model.GrComboInfoSmsConfig;
import com.ct.client.communication.response.model.GrComboInfoUserComboInfo;
import com.ct.client.communication.response.model.GrComboInfoVoiceConfig;
import com.ct.client.communication.task.GrChangeTask;
import com.ct.client.communication.task.GrComboInfoTask;
import com.ct.client.phonenum.PhoneNumForBdProductActivity;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.TitleBar;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 个人定制套餐
 */
public class PackageSelectSelf4gActivity extends MyActivity {
	private RelativeLayout pkgTipLayout, oldInfoLayout;
	RelativeLayout discountTipLayout;
	private TextView monthAmountNow, oldFlowNum, oldCallNum, oldMsgNum;
	private EditText flowEdit, callEdit, msgEdit;
	private TextView maxFlowNum, maxCallNum, maxMsgNum;
	private TextView flowAmount, callAmount, msgAmount, flowPrice, callPrice, msgPrice;
	private TextView flowYuanPrice, callYuanPrice, msgYuanPrice;
	private SeekBar flowSeekBar, callSeekBar, msgSeekBar;
	private ImageView flowTipIcon, callTipIcon, msgTipIcon;
	private TextView tipText, selectTitle;
	private RelativeLayout discountTip;
	private LinearLayout discountNumLayout;
	private TextView discountText, phone3gText, phoneContactText, phoneMsgText, newPrice, oldPrice, monthLeastPrice;
	private Button submitButton;
	private TitleBar titleBar;

	/**
	 * Resource counts of the current package, parsed only in change mode; parsing stops at the
	 * first bad value, so later counts keep their previous values.
	 */
	private int flowUsed, callUsed, msgUsed;
	private double comboCost;
	private String salesProdType;
	/**
	 * When true, the starting values come from the SelectedFlow, SelectedCall and SelectedMsg
	 * extras instead of the config defaults; a missing extra gives 0.
	 */
	private boolean hasPreselected;

	private int type = 2; // 2：套餐变更
	/**
	 * Decides the submit button label and whether a non-change submit returns the result directly
	 * or opens number selection first.
	 */
	private boolean isPhoneNumSelected = false;
	/**
	 * Read by bindComboData, so it must be set before that method runs.
	 */
	GrComboInfo comboInfo = null;
	ServiceQuota flowQuota = new ServiceQuota(), callQuota = new ServiceQuota(), msgQuota = new ServiceQuota();
	/**
	 * Rounded total before discount, written by refreshPrices and returned to the caller as
	 * allamount.
	 */
	private double totalAmount;
	/**
	 * Kept at 50 if the config parse fails before reaching minpay.
	 */
	private double minPay = 50;
	/**
	 * Price multiplier: 0.8 charges 80% and shows the label "8"; values of 1 or more hide the
	 * discount tip.
	 */
	private double discount = 0.8D;
	/**
	 * Number of decimal places, used as an index into roundUnits, so it must stay within 0 to 7.
	 */
	private int medianIndex = 0;

	private BaseDialog messageDialog;
	TwoButtonDialog confirmDialog2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_singlepackage_self4g);
		type = getIntent().getIntExtra("type", 2);
		isPhoneNumSelected = getIntent().getBooleanExtra("IS_PHONENUM_SELECTED", false);
		hasPreselected = getIntent().getBooleanExtra("isSelected", false);
		salesProdType = getIntent().getStringExtra("salesProdType");
		// Used as the sales type of the combo-info request.
		if (StringUtils.isEmpty(salesProdType)) {
			// 若没有传入，使用默认的套餐类型
			salesProdType = "91";
		}
		// The request is started before the views are looked up; bindComboData uses those views,
		// so it must run after initViews.
		requestComboInfo();
		initViews();
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		pkgTipLayout = (RelativeLayout) findViewById(R.id.rl_pkgbuy_tip);
		oldInfoLayout = (RelativeLayout) findViewById(R.id.rl_pkg_old_info);
		monthAmountNow = (TextView) findViewById(R.id.tv_monthamount_now);
		oldFlowNum = (TextView) findViewById(R.id.tv_old_flownum);
		oldCallNum = (TextView) findViewById(R.id.tv_old_callnum);
		oldMsgNum = (TextView) findViewById(R.id.tv_old_msgnum);
		// Change mode shows the current package block instead of the purchase tip; any other type
		// counts as customisation and also shows the mask.
		if (type == 2) {
			pkgTipLayout.setVisibility(View.GONE);
			oldInfoLayout.setVisibility(View.VISIBLE);
			titleBar.setTitle("套餐变更");
		} else {
			pkgTipLayout.setVisibility(View.VISIBLE);
			oldInfoLayout.setVisibility(View.GONE);
			titleBar.setTitle("个人定制套餐");
			// 套餐定制遮罩层
			MaskHelper.showSelfPackageMask(activity);
		}
		flowEdit = (EditText) findViewById(R.id.et_flownum);
		maxFlowNum = (TextView) findViewById(R.id.tv_max_flownum);
		flowAmount = (TextView) findViewById(R.id.tv_flow_amount);
		flowPrice = (TextView) findViewById(R.id.tv_price_flow);
		flowYuanPrice = (TextView) findViewById(R.id.tv_price_yuanflow);
		flowSeekBar = (SeekBar) findViewById(R.id.sb_flow);
		flowTipIcon = (ImageView) findViewById(R.id.iv_flow_tip);
		callEdit = (EditText) findViewById(R.id.et_callnum);
		maxCallNum = (TextView) findViewById(R.id.tv_max_callnum);
		callAmount = (TextView) findViewById(R.id.tv_call_amount);
		callPrice = (TextView) findViewById(R.id.tv_price_call);
		callYuanPrice = (TextView) findViewById(R.id.tv_price_yuancall);
		callSeekBar = (SeekBar) findViewById(R.id.sb_call);
		callTipIcon = (ImageView) findViewById(R.id.iv_call_tip);
		msgEdit = (EditText) findViewById(R.id.et_msgnum);
		maxMsgNum = (TextView) findViewById(R.id.tv_max_msgnum);
		msgAmount = (TextView) findViewById(R.id.tv_msg_amount);
		msgPrice = (TextView) findViewById(R.id.tv_price_msg);
		msgYuanPrice = (TextView) findViewById(R.id.tv_price_yuanmsg);
		msgSeekBar = (SeekBar) findViewById(R.id.sb_msg);
		msgTipIcon = (ImageView) findViewById(R.id.iv_msg_tip);
		tipText = (TextView) findViewById(R.id.tv_tip);
		selectTitle = (TextView) findViewById(R.id.tv_selecttitle);
		selectTitle.getPaint().setFakeBoldText(true);
		discountTip = (RelativeLayout) findViewById(R.id.rl_discounttip);
		discountNumLayout = (LinearLayout) findViewById(R.id.ll_discountnum);
		discountText = (TextView) findViewById(R.id.tv_discount);
		phone3gText = (TextView) findViewById(R.id.phone_3g);
		phoneContactText = (TextView) findViewById(R.id.phone_contact);
		phoneMsgText = (TextView) findViewById(R.id.phone_msg);
		newPrice = (TextView) findViewById(R.id.tv_newprice);
		oldPrice = (TextView) findViewById(R.id.tv_oldprice);
		monthLeastPrice = (TextView) findViewById(R.id.tv_monthleastprice);
		submitButton = (Button) findViewById(R.id.surebtn);
		// Looks up the same id as discountTip, so both fields refer to one view.
		discountTipLayout = (RelativeLayout) findViewById(R.id.rl_discounttip);
	}

	final void bindComboData() {
		GrComboInfoUserComboInfo userComboInfo = comboInfo.userComboInfo;
		// Without user combo info the change-mode block is skipped even when type is 2, and the
		// button label follows isPhoneNumSelected.
		if (type == 2 && userComboInfo != null) {
			// 当前有套餐，显示套餐消费和资源
			String flowCount = userComboInfo.getFlowCount(), voiceCount = userComboInfo.getVoiceCount(), msgCount = userComboInfo
					.getSmsCount();
			String pkgcost = userComboInfo.getComboInfo();
			try {
				flowUsed = Integer.valueOf(flowCount);
				callUsed = Integer.valueOf(voiceCount);
				msgUsed = Integer.valueOf(msgCount);
				comboCost = Double.valueOf(pkgcost);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Shows the raw pkgcost string even if parsing it into comboCost failed.
			monthAmountNow.setText(Html.fromHtml("现有套餐消费："
					+ "<font color='"
					+ getString(R.string.golden_yellow)
					+ "'><big><b>"
					+ pkgcost
					+ "</b></big></font>元"));

			String flowStr = flowCount + "M";
			try {
				// Falls back to the plain "<count>M" text when the count is not a number.
				flowStr = DensityUtil.formatFlow(Double.valueOf(flowCount), true, medianIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			oldFlowNum.setText(flowStr);
			oldCallNum.setText(voiceCount + "分钟");
			oldMsgNum.setText(msgCount + "条");
			submitButton.setText("确定");
		} else {
			// 没有当前已使用套餐，显示选号按钮
			if (isPhoneNumSelected) {
				submitButton.setText("确定");
			} else {
				submitButton.setText("选择号码");
			}
		}
		GrComboInfoComboConfig comboConfig = comboInfo.comboConfig;
		GrComboInfoFlowConfig flowConfig = comboConfig.flowConfig;
		GrComboInfoSmsConfig smsConfig = comboConfig.smsConfig;
		GrComboInfoVoiceConfig voiceConfig = comboConfig.voiceConfig;
		// A single try block: the first failing parse skips everything after it, so later quotas
		// keep zero settings and minPay, discount, roundingType and medianIndex keep their current
		// values.
		try {
			flowQuota.grain = Integer.valueOf(flowConfig.getmGrain());
			flowQuota.maxValue = Integer.valueOf(flowConfig.getmMaxValue());
			flowQuota.loadPriceTiers(flowConfig.getmUnitPrice());
			flowQuota.defaultValue = Integer.valueOf(flowConfig.getmDefault());
			if (hasPreselected) {
				flowQuota.value = getIntent().getIntExtra("SelectedFlow", 0);
			} else {
				flowQuota.value = flowQuota.defaultValue;
			}

			callQuota.grain = Integer.valueOf(voiceConfig.getmGrain());
			callQuota.maxValue = Integer.valueOf(voiceConfig.getmMaxValue());
			callQuota.loadPriceTiers(voiceConfig.getmUnitPrice());
			callQuota.defaultValue = Integer.valueOf(voiceConfig.getmDefault());
			if (hasPreselected) {
				callQuota.value = getIntent().getIntExtra("SelectedCall", 0);
			} else {
				callQuota.value = callQuota.defaultValue;
			}

			msgQuota.grain = Integer.valueOf(smsConfig.getmGrain());
			msgQuota.maxValue = Integer.valueOf(smsConfig.getmMaxValue());
			msgQuota.loadPriceTiers(smsConfig.getmUnitPrice());
			msgQuota.defaultValue = Integer.valueOf(smsConfig.getmDefault());
			if (hasPreselected) {
				msgQuota.value = getIntent().getIntExtra("SelectedMsg", 0);
			} else {
				msgQuota.value = msgQuota.defaultValue;
			}
			// The config also supplies the minimum monthly price, the discount, the rounding mode
			// and the number of decimal places.
			minPay = Double.valueOf(comboConfig.minpay);
			discount = Double.valueOf(comboConfig.discount);
			roundingType = Integer.valueOf(comboConfig.caltype);
			medianIndex = Integer.valueOf(comboConfig.median);
			tipText.setText(comboConfig.wxts);
		} catch (Exception e) {
			e.printStackTrace();
		}

		flowEdit.setText("" + flowQuota.value);
		String maxflow = flowConfig.getmMaxValue() + "M";
		try {
			maxflow = DensityUtil.formatFlow(Double.valueOf(flowConfig.getmMaxValue()), true, medianIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		maxFlowNum.setText(maxflow);
		flowPrice.setText("" + flowQuota.getCurrentCost());
		flowAmount.setText(Html.fromHtml("消费" + "<font color='"
				+ getString(R.string.golden_yellow)
				+ "'><big><b>"
				+ flowQuota.calculateCost()
				+ "</b></big></font>元"));
		flowSeekBar.setMax(flowQuota.grain);
		// Maps the value onto the grain steps with integer division, e.g. grain 100, max 2000,
		// value 500 gives 100*500/2000 = 25; a zero max gives 0 instead of dividing by zero.
		flowSeekBar.setProgress(flowQuota.maxValue == 0 ? 0 : flowQuota.grain * flowQuota.value / flowQuota.maxValue);
		phone3gText.setText(flowQuota.value + "M");
		flowQuota.tips = flowConfig.getmTips();

		callEdit.setText("" + callQuota.value);
		maxCallNum.setText(voiceConfig.getmMaxValue() + "分钟");
		callPrice.setText("" + callQuota.getCurrentCost());
		callAmount.setText(Html.fromHtml("消费" + "<font color='"
				+ getString(R.string.golden_yellow)
				+ "'><big><b>"
				+ callQuota.calculateCost()
				+ "</b></big></font>元"));
		callSeekBar.setMax(callQuota.grain);
		callSeekBar.setProgress(callQuota.maxValue == 0 ? 0 : callQuota.grain * callQuota.value / callQuota.maxValue);
		phoneContactText.setText(callQuota.value + "分钟");
		callQuota.tips = voiceConfig.getmTips();

		msgEdit.setText("" + msgQuota.value);
		maxMsgNum.setText(smsConfig.getmMaxValue() + "条");
		msgPrice.setText("" + msgQuota.getCurrentCost());
		msgAmount.setText(Html.fromHtml("消费" + "<font color='"
				+ getString(R.string.golden_yellow)
				+ "'><big><b>"
				+ msgQuota.calculateCost()
				+ "</b></big></font>元"));
		msgSeekBar.setMax(msgQuota.grain);
		msgSeekBar.setProgress(msgQuota.maxValue == 0 ? 0 : msgQuota.grain * msgQuota.value / msgQuota.maxValue);
		phoneMsgText.setText(msgQuota.value + "条");
		msgQuota.tips = smsConfig.getmTips();

		// Fills the summary and price views from the starting values before any listener is
		// attached.
		refreshPrices();
		// 绑定进度条拖动到输入框的同步处理
		SeekBarSync syncFlow = new SeekBarSync(flowEdit, flowAmount, flowPrice, flowQuota, "M");
		flowSeekBar.setOnSeekBarChangeListener(syncFlow.seekListener);

		SeekBarSync syncCall = new SeekBarSync(callEdit, callAmount, callPrice, callQuota, "分钟");
		callSeekBar.setOnSeekBarChangeListener(syncCall.seekListener);

		SeekBarSync syncMsg = new SeekBarSync(msgEdit, msgAmount, msgPrice, msgQuota, "条");
		msgSeekBar.setOnSeekBarChangeListener(syncMsg.seekListener);

		// 绑定输入框输入到进度条的同步处理
		TextInputSync syncEditFlow = new TextInputSync(flowEdit, flowSeekBar, flowAmount, flowPrice, flowQuota, "M");
		flowEdit.addTextChangedListener(syncEditFlow.textWatcher);

		TextInputSync syncEditCall = new TextInputSync(callEdit, callSeekBar, callAmount, callPrice,
				callQuota, "分钟");
		callEdit.addTextChangedListener(syncEditCall.textWatcher);

		TextInputSync syncEditMsg = new TextInputSync(msgEdit, msgSeekBar, msgAmount, msgPrice, msgQuota, "条");
		msgEdit.addTextChangedListener(syncEditMsg.textWatcher);

		flowTipIcon.setOnClickListener(clickListener);
		callTipIcon.setOnClickListener(clickListener);
		msgTipIcon.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);

		// Clears focus from the three edit boxes once binding is done.
		flowEdit.clearFocus();
		callEdit.clearFocus();
		msgEdit.clearFocus();
	}

	final void refreshPrices() {
		// Unlike bindComboData, this writes the formatted flow value rather than the raw
		// "<value>M".
		String flowStr = DensityUtil.formatFlow(flowQuota.value, true, medianIndex);
		phone3gText.setText(flowStr);

		phoneContactText.setText(callQuota.value + "分钟");
		phoneMsgText.setText(msgQuota.value + "条");

		// 资费按配置的小数位数处理
		totalAmount = flowQuota.calculateCost() + callQuota.calculateCost() + msgQuota.calculateCost();
		// Mode 2 rounds half up, any other mode rounds down, e.g. 37.456 with two decimals gives
		// 37.46 or 37.45.
		if (roundingType == 2) {
			totalAmount = Math.round(totalAmount * roundUnits[medianIndex]);
			totalAmount /= roundUnits[medianIndex];
		} else {
			totalAmount = Math.floor(totalAmount * roundUnits[medianIndex]);
			totalAmount /= roundUnits[medianIndex];
		}
		// 折扣价格处理
		if (roundingType == 2) {
			discountedAmount = (double) Math.round(totalAmount * discount * roundUnits[medianIndex])
					/ roundUnits[medianIndex];
		} else {
			discountedAmount = Math.floor(totalAmount * discount * roundUnits[medianIndex])
					/ roundUnits[medianIndex];
		}
		oldPrice.setText("套餐原价：" + totalAmount + "元/月");
		// OR-ing keeps the paint's existing flags while adding the strike-through.
		oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 删除线
		newPrice.setText("" + discountedAmount);
		newPrice.getPaint().setFakeBoldText(true);
		monthLeastPrice.setText("(该套餐月最低消费不低于" + minPay + "元)");
		if (discount < 1) {
			// 当折扣小于1时才显示折扣标签
			String discountStr = String.valueOf(discount * 10);
			// 去除末尾多余的0或小数点
			while (discountStr.endsWith("0")) {
				discountStr = discountStr.substring(0, discountStr.length() - 1);
			}
			while (discountStr.endsWith(".")) {
				discountStr = discountStr.substring(0, discountStr.length() - 1);
			}
			discountText.setText(discountStr);
			discountText.getPaint().setFakeBoldText(true);
			discountTip.setVisibility(View.VISIBLE);
		} else {
			discountTip.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sends the three chosen values with the account as a package change; the result is handled by
	 * GrChangeCallback.
	 */
	public void submitCustomizeOrder(int flowValue, int callValue, int msgValue) {
		GrChangeTask task = new GrChangeTask(activity);
		task.setShowLoading(true);
		task.setAccount(MyApplication.commManager.clientInfo);
		try {
			task.setFlow(String.valueOf(flowValue));
			task.setVoice(String.valueOf(callValue));
			task.setSms(String.valueOf(msgValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		task.setCallback(new GrChangeCallback(this));
		task.start();
	}

	/**
	 * Asks for combo info with the account and salesProdType; the response is handled by
	 * GrComboInfoCallback.
	 */
	private void requestComboInfo() {
		GrComboInfoTask task = new GrComboInfoTask(activity);
		task.setShowLoading(true);
		task.setAccount(MyApplication.commManager.clientInfo);
		task.setQuerycombo("1");
		task.setQueryType("0");
		task.setSalesType(salesProdType);
		task.setCallback(new GrComboInfoCallback(this));
		task.start();
	}

	/**
	 * Each call builds a new dialog and keeps only the latest in messageDialog.
	 */
	void showMessageDialog(String msg) {
		messageDialog = new BaseDialog(activity);
		messageDialog.setTitleText("重要提示");
		messageDialog.setSureText("知道了");
		messageDialog.setContentText(msg);
		messageDialog.show();
	}

	/**
	 * Shows the discounted monthly price and the three resources; the yes button goes to
	 * SubmitClickListener and the no button to DismissClickListener.
	 */
	private void showConfirmDialog(int flowValue, int callValue, int msgValue, double discountedAmount) {
		String flowDes = "";
		double flow = flowValue;
		try {
			// Formats flow with a fixed 2 as the last argument instead of medianIndex; on failure
			// the flow text stays empty.
			flowDes = DensityUtil.formatFlow(flow, true, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		confirmDialog2 = new TwoButtonDialog(activity);
		confirmDialog2.setTitleText("确认变更套餐");
		confirmDialog2.setContentText("您确定将定制套餐资费变更为" + discountedAmount + "元/月？");
		confirmDialog2.setDetailText("套餐包含：\n语音：" + callValue + "分钟，流量：" + flowDes + "，\n短信：" + msgValue + "条");
		confirmDialog2.setYesText("确 定");
		confirmDialog2.setNoText("取 消");
		confirmDialog2.setYesListener(new SubmitClickListener(this));
		confirmDialog2.setNoListener(new DismissClickListener(this));
		confirmDialog2.show();
	}

	/**
	 * Decides what submit does, based on the current quota values and discountedAmount.
	 */
	final void onSubmitClicked() {
		// The minimum is checked against the discounted price, not the original total.
		if (discountedAmount < minPay) {
			ToastUtil.makeText(activity, "该套餐月最低消费不低于" + minPay + "元。", Toast.LENGTH_SHORT).show();
		} else {
			if (type == 2) {
				// 确认变更提示
				showConfirmDialog(flowQuota.value, callQuota.value, msgQuota.value, discountedAmount);
			} else {
				if (isPhoneNumSelected) {
					// A number is already chosen, so the choice and both prices go straight back
					// to the caller.
					Intent intent = new Intent();
					intent.putExtra("flowcount", flowQuota.value);
					intent.putExtra("callcount", callQuota.value);
					intent.putExtra("msgcount", msgQuota.value);
					intent.putExtra("allamount", totalAmount);
					intent.putExtra("discountedamount", discountedAmount);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					// Request code 0 is handled in onActivityResult, which finishes this screen
					// with the choice.
					Intent intent = new Intent(activity, PhoneNumForBdProductActivity.class);
					intent.putExtra("IS_FOR_4G", true);
					intent.putExtra("PRODUCT_ID", getIntent().getStringExtra("PRODUCT_ID"));
					intent.putExtra("TYPE", 2);
					startActivityForResult(intent, 0);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 0:
			// The package choice is returned and the screen closes even if number selection was
			// cancelled; only the phone extras depend on a successful result.
			Intent intent = new Intent();
			intent.putExtra("flowcount", flowQuota.value);
			intent.putExtra("callcount", callQuota.value);
			intent.putExtra("msgcount", msgQuota.value);
			intent.putExtra("allamount", totalAmount);
			intent.putExtra("discountedamount", discountedAmount);
			if (resultCode == RESULT_OK && data != null) {
				intent.putExtra("PHONE_NUM", data.getStringExtra("PHONE_NUM"));
				intent.putExtra("PHONE_NUM_MINAMOUNT", data.getStringExtra("PHONE_NUM_MINAMOUNT"));
				intent.putExtra("PHONE_PREPAYMENT", data.getStringExtra("PHONE_PREPAYMENT"));
			}
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * One shared listener handles the three tip icons and the submit button.
	 */
	private View.OnClickListener clickListener = new PackageSelectClickListener(this);

	/**
	 * Holds the views and quota of one resource for its seek bar listener.
	 */
	class SeekBarSync {
		/**
		 * The enclosing activity, kept for the listener.
		 */
		final PackageSelectSelf4gActivity activity = PackageSelectSelf4gActivity.this;
		EditText edit;
		TextView amountView, priceView;
		ServiceQuota quota;
		String unitLabel;

		public SeekBarSync(EditText editText, TextView amountTextView, TextView priceTextView,
				ServiceQuota serviceQuota, String unit) {
			this.edit = editText;
			this.amountView = amountTextView;
			this.priceView = priceTextView;
			this.quota = serviceQuota;
			this.unitLabel = unit;
		}

		/**
		 * Field initializers run before the constructor body, so edit, quota and the rest are
		 * still null when ConsumeSeekBarListener is constructed; it must read them later, not in
		 * its constructor.
		 */
		public SeekBar.OnSeekBarChangeListener seekListener = new ConsumeSeekBarListener(this);
	}

	/**
	 * Holds the views, seek bar and quota of one resource for its text watcher.
	 */
	class TextInputSync {
		final PackageSelectSelf4gActivity activity = PackageSelectSelf4gActivity.this;
		EditText edit;
		SeekBar seekBar;
		TextView amountView, priceView;
		ServiceQuota quota;
		String unitLabel;

		public TextInputSync(EditText editText, SeekBar seek, TextView amountTextView, TextView priceTextView,
				ServiceQuota serviceQuota, String unit) {
			this.edit = editText;
			this.seekBar = seek;
			this.amountView = amountTextView;
			this.priceView = priceTextView;
			this.quota = serviceQuota;
			this.unitLabel = unit;
		}

		/**
		 * Built before the constructor assigns the fields, with the same null-field rule as
		 * seekListener.
		 */
		public TextWatcher textWatcher = new ConsumeTextWatcher(this);
	}

	/**
	 * Settings and current value of one resource, with tiered pricing; rounding uses the
	 * activity's roundingType, medianIndex and roundUnits.
	 */
	class ServiceQuota {
		/**
		 * Config default, used as the starting value when nothing was preselected.
		 */
		public int defaultValue;
		/** 进度条的粒度 */
		public int grain;
		/** 分阶段计费配置 */
		public List<PriceTier> priceTiers = new ArrayList<PriceTier>();
		/** 允许的最大值 */
		public int maxValue;
		/** 当前选定的值 */
		public int value;
		/** 描述文本 */
		public String tips;

		/**
		 * 计算当前单价，按配置的小数位数四舍五入
		 */
		public double getCurrentCost() {
			// Average unit price, always rounded half up whatever roundingType is, e.g. cost 40
			// for value 300 at two decimals gives 0.13; zero value or cost gives 0, avoiding
			// division by zero.
			double currentTotal = calculateCost();
			return (value == 0 || currentTotal == 0) ? 0 : (Math.round((currentTotal / value)
					* roundUnits[medianIndex]) / (double) roundUnits[medianIndex]);
		}

		/**
		 * Replaces the tiers with the parsed config items, then sorts them by begin value; a bad
		 * number throws out to the caller's try block.
		 */
		public void loadPriceTiers(GrComboInfoConfigUnitPrice priceTiersConfig) {
			priceTiers.clear();
			List<GrComboInfoConfigUnitPriceItem> itemList = priceTiersConfig.unitPriceList;
			for (GrComboInfoConfigUnitPriceItem item : itemList) {
				PriceTier tier = new PriceTier();
				tier.beginValue = Integer.valueOf(item.begin);
				tier.endValue = Integer.valueOf(item.end);
				tier.unitPrice = Double.valueOf(item.price);
				priceTiers.add(tier);
			}
			sortPriceTiers();
		}

		/**
		 * 按阶梯计算，结果按配置的小数位数取值
		 * 
		 * @return 当前用量的总价
		 */
		public double calculateCost() {
			// Walks the sorted tiers, charging each full tier below the value and the partial last
			// one, e.g. tiers 0–100 at 0.2 and 100–500 at 0.1 with value 300 give 100*0.2 +
			// 200*0.1 = 40. With no tiers the cost is 0.
			double total = 0;
			// 分阶段计费
			for (int k = 0; k < priceTiers.size(); k++) {
				// Only the first tier uses its own begin value; each later tier starts at the
				// previous tier's end, so gaps or overlaps in the config are ignored.
				if (priceTiers.get(k).endValue < value) {
					if (k == 0) {
						total += (priceTiers.get(k).endValue - priceTiers.get(k).beginValue)
								* priceTiers.get(k).unitPrice;
					} else {
						total += (priceTiers.get(k).endValue - priceTiers.get(k - 1).endValue)
								* priceTiers.get(k).unitPrice;
					}
				} else {
					// A value exactly at a tier's end charges that full tier and stops.
					if (priceTiers.get(k).endValue == value) {
						if (k == 0) {
							total += (priceTiers.get(k).endValue - priceTiers.get(k).beginValue)
									* priceTiers.get(k).unitPrice;
						} else {
							total += (priceTiers.get(k).endValue - priceTiers.get(k - 1).endValue)
									* priceTiers.get(k).unitPrice;
						}
					} else {
						if (k == 0) {
							total += (value - priceTiers.get(k).beginValue) * priceTiers.get(k).unitPrice;
						} else {
							total += (value - priceTiers.get(k - 1).endValue) * priceTiers.get(k).unitPrice;
						}
					}
					// Stops at the tier that contains the value; a value past the last tier is
					// charged only up to that tier's end.
					break;
				}
			}
			// Same rounding rule as refreshPrices: half up in mode 2, otherwise down, at
			// medianIndex decimal places.
			return (roundingType == 2) ? (Math.round(roundUnits[medianIndex] * total) / (double) roundUnits[medianIndex])
					: (Math.floor(roundUnits[medianIndex] * total) / (double) roundUnits[medianIndex]);
		}

		/**
		 * Sorting is needed because calculateCost relies on ascending tier order.
		 */
		private void sortPriceTiers() {
			if (priceTiers != null && priceTiers.size() > 0) {
				PriceTierComparator comparator = new PriceTierComparator();
				Collections.sort(priceTiers, comparator);
			}
		}

		/**
		 * Orders tiers by ascending begin value; end values and prices are not compared.
		 */
		private class PriceTierComparator implements Comparator {
			@Override
			public int compare(Object object, Object object2) {
				PriceTier tierBefore = (PriceTier) object;
				PriceTier tierAfter = (PriceTier) object2;
				// Equal begin values compare as 0, and Collections.sort is stable, so such tiers
				// keep their config order.
				return (tierBefore.beginValue > tierAfter.beginValue) ? 1
						: (tierBefore.beginValue == tierAfter.beginValue ? 0 : -1);
			}
		}
	}

	/**
	 * One pricing step; beginValue matters only for the first tier after sorting.
	 */
	class PriceTier {
		int beginValue;
		int endValue;
		/** unit price within this tier */
		double unitPrice;
	}

	/**
	 * Defaults to 0, so rounding is down until the config sets caltype.
	 */
	private int roundingType;// 取值计价的方式，2：四舍五入，其他：向下取值
	/**
	 * Discounted monthly price set by refreshPrices; checked against minPay and returned as
	 * discountedamount.
	 */
	double discountedAmount;
	/**
	 * Powers of ten indexed by decimal places, e.g. index 2 scales by 100 so rounding keeps two
	 * decimals.
	 */
	private int[] roundUnits = new int[] { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000 };
}
