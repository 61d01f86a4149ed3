/*
 * Lets the user build a custom plan from three option groups: voice, flow and messages. Each group
 * has two checkboxes that act as a radio pair that can be unselected. Each click updates the
 * stored amount and fee for its group and then redraws the description and the monthly price,
 * which is the sum of the fees plus a base of 19. On confirm, the total is checked against the
 * minimum passed in the activity's MIN_AMOUNT extra. If the total is high enough, the chosen
 * amounts and the checkbox tags are returned as the activity result with type "883", and the
 * activity finishes.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.CommonUtils;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.common.util.ToastUtil;

/**
 * 套餐产品列表-Young卡
 */
public class PhoneNumYoungPackageFragment extends BaseFragment implements View.OnClickListener {

	public static String PRODUCT_CODE = "5000001401100001";

	private View rootView6;
	private CheckBox voice1CheckBox;
	private CheckBox flow1CheckBox;
	private CheckBox msg1CheckBox;
	private CheckBox voice2CheckBox;
	private CheckBox flow2CheckBox;
	private CheckBox msg2CheckBox;
	private CheckBox selectedVoiceBox;
	private CheckBox selectedFlowBox;
	private CheckBox selectedMsgBox;
	private TextView totalMoneyText;
	private TextView packageDescText;
	private TextView giftText;
	private Button sureButton;
	/**
	 * Amounts are strings because they are shown directly in the description. Fees are integers so
	 * they can be summed; an unselected group contributes "0" and 0.
	 */
	private String voiceAmount = "0";
	private String flowAmount = "0";
	private String msgAmount = "0";
	private int voiceFee = 0;
	private int flowFee = 0;
	private int msgFee = 0;
	private String minAmount;
	private TextView activateTipText;

	/**
	 * Receives the tag codes of the selected checkboxes on confirm and is sent back in the result
	 * bundle under "BlockInfo".
	 */
	private BlockInfo blockInfo = new BlockInfo();
	private int totalFee = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("PhoneNumPackageYoungFragment onCreateView");
		rootView6 = inflater.inflate(R.layout.layout_phonenumpackage_young, container, false);
		// Kept as a string and only parsed in onClick, when the confirm button is pressed.
		minAmount = getActivity().getIntent().getStringExtra("MIN_AMOUNT");
		initViews();
		return rootView6;
	}

	// 初始化控件
	private void initViews() {
		totalMoneyText = (TextView) rootView6.findViewById(R.id.young_all_money_tv);
		packageDescText = (TextView) rootView6.findViewById(R.id.young_all_package_text);
		giftText = (TextView) rootView6.findViewById(R.id.gift);

		// radiobutton
		voice1CheckBox = (CheckBox) rootView6.findViewById(R.id.radiobutton_voice1);
		voice2CheckBox = (CheckBox) rootView6.findViewById(R.id.radiobutton_voice2);
		flow1CheckBox = (CheckBox) rootView6.findViewById(R.id.radiobutton_flow1);
		flow2CheckBox = (CheckBox) rootView6.findViewById(R.id.radiobutton_flow2);
		msg1CheckBox = (CheckBox) rootView6.findViewById(R.id.radiobutton_msg1);
		msg2CheckBox = (CheckBox) rootView6.findViewById(R.id.radiobutton_msg2);

		// Each checkbox gets its own listener instance, but they all dispatch on the view ID to
		// the matching group handler.
		voice1CheckBox.setOnClickListener(new RadioOptionClickListener());
		voice2CheckBox.setOnClickListener(new RadioOptionClickListener());
		flow1CheckBox.setOnClickListener(new RadioOptionClickListener());
		flow2CheckBox.setOnClickListener(new RadioOptionClickListener());
		msg1CheckBox.setOnClickListener(new RadioOptionClickListener());
		msg2CheckBox.setOnClickListener(new RadioOptionClickListener());
		// These tag strings are copied into blockInfo on confirm, so each tag must stay paired
		// with its checkbox.
		voice1CheckBox.setTag("7120110000300001");
		voice2CheckBox.setTag("7120110000300002");
		flow1CheckBox.setTag("7240110000100002");
		flow2CheckBox.setTag("7240110000100004");
		msg1CheckBox.setTag("7320110000300001");
		msg2CheckBox.setTag("7320110000300002");

		sureButton = (Button) rootView6.findViewById(R.id.young_sure);
		sureButton.setOnClickListener(this);

		// 激活提示
		activateTipText = (TextView) rootView6.findViewById(R.id.tv_jihuotip);
		if (CommonUtils.isBtnShow(rootView6.getContext())) {
			activateTipText.setVisibility(View.VISIBLE);
		} else {
			activateTipText.setVisibility(View.GONE);
		}
	}

	/**
	 * Tapping the box that is already selected clears the group back to "0" and 0. Tapping the
	 * other box unchecks the previous one and takes the new amount and fee, so at most one box per
	 * group stays selected.
	 */
	private void onVoiceOptionSelected(View v, String amount, int fee) {
		if (selectedVoiceBox != null && selectedVoiceBox == v) {
			((CheckBox) v).setChecked(false);
			selectedVoiceBox = null;
			voiceAmount = "0";
			voiceFee = 0;
		} else {
			if (selectedVoiceBox != null) {
				selectedVoiceBox.setChecked(false);
			}
			voiceAmount = amount;
			voiceFee = fee;
			selectedVoiceBox = (CheckBox) v;
		}
	}

	/**
	 * Same toggle rule as the voice group, applied to the flow pair.
	 */
	private void onFlowOptionSelected(View v, String amount, int fee) {
		if (selectedFlowBox != null && selectedFlowBox == v) {
			((CheckBox) v).setChecked(false);
			selectedFlowBox = null;
			flowAmount = "0";
			flowFee = 0;
		} else {
			if (selectedFlowBox != null) {
				selectedFlowBox.setChecked(false);
			}
			flowAmount = amount;
			flowFee = fee;
			selectedFlowBox = (CheckBox) v;
		}
	}

	/**
	 * Same toggle rule as the voice group, applied to the message pair.
	 */
	private void onMsgOptionSelected(View v, String amount, int fee) {
		if (selectedMsgBox != null && selectedMsgBox == v) {
			((CheckBox) v).setChecked(false);
			selectedMsgBox = null;
			msgAmount = "0";
			msgFee = 0;
		} else {
			if (selectedMsgBox != null) {
				selectedMsgBox.setChecked(false);
			}
			msgAmount = amount;
			msgFee = fee;
			selectedMsgBox = (CheckBox) v;
		}
	}

	// 刷新产品描述
	private void refreshPackageDesc() {
		StringBuilder descBuilder = new StringBuilder();
		descBuilder.append("套餐包含: ");
		descBuilder.append("本地语音：");
		descBuilder.append(voiceAmount);
		descBuilder.append("分钟；");

		// The 300M provincial flow is fixed text and is always shown, even when no flow option is
		// chosen.
		descBuilder.append("省内流量：300M；");

		descBuilder.append("国内流量：");
		descBuilder.append(flowAmount);
		descBuilder.append("M；");

		descBuilder.append("国内短信：");
		descBuilder.append(msgAmount);
		descBuilder.append("条");

		packageDescText.setText(descBuilder.toString());
	}

	// 刷新总价格
	private void refreshTotalPrice() {
		// For example, with voice2 (20) and flow2 (30) chosen and no message option, the total is
		// 20 + 30 + 0 + 19 = 69, shown as "69元/月".
		totalFee = voiceFee + flowFee + msgFee + 19;
		StringBuilder builder = new StringBuilder();
		builder.append(totalFee);
		builder.append("元/月");
		totalMoneyText.setText(builder.toString());
	}

	/**
	 * 设置赠送信息
	 */
	public void setGiftText(String gift) {
		// A null or empty gift leaves the current text unchanged. giftText is only assigned in
		// initViews, so this must be called after onCreateView.
		if (gift != null && gift.length() > 0) {
			giftText.setText(gift);
		}
	}

	/**
	 * 点击确定按钮
	 */
	@Override
	public void onClick(View v) {
		float min = Float.parseFloat(minAmount);
		// The total is recomputed here with the same formula as refreshTotalPrice. For example,
		// with a minimum of 50 and only voice1 chosen, 10 + 19 = 29 is below 50, so a toast is
		// shown and the activity stays open.
		int totalAmount = voiceFee + flowFee + msgFee + 19;
		if (totalAmount < min) {
			String msg = "该靓号的月最低消费" + min + "元，请配选不低于" + min + "元的套餐";
			ToastUtil.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		} else {
			// Only groups with a selected box write a code into blockInfo; the field of an
			// unselected group is left as it was.
			if (selectedVoiceBox != null) {
				blockInfo.voiceCode = (String) selectedVoiceBox.getTag();
			}
			if (selectedFlowBox != null) {
				blockInfo.flowCode = (String) selectedFlowBox.getTag();
			}
			if (selectedMsgBox != null) {
				blockInfo.smsCode = (String) selectedMsgBox.getTag();
			}
			Intent intent = new Intent();
			intent.putExtra("type", "883");
			intent.putExtra("voice", voiceAmount);
			// The fixed 300M provincial flow is added to the national amount. For example, flow2
			// ("300") is sent as "600", and with no flow option "0" is sent as "300".
			intent.putExtra("flow", String.valueOf(Integer.parseInt(flowAmount) + 300));
			intent.putExtra("msg", msgAmount);
			intent.putExtra("all", String.valueOf(totalAmount));
			Bundle bundle = new Bundle();
			bundle.putSerializable("BlockInfo", blockInfo);
			intent.putExtras(bundle);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

	/**
	 * 单选按钮点击
	 * 
	 */
	class RadioOptionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			switch (viewId) {
			case R.id.radiobutton_voice1:
				onVoiceOptionSelected(v, "70", 10);
				break;
			case R.id.radiobutton_voice2:
				onVoiceOptionSelected(v, "150", 20);
				break;
			case R.id.radiobutton_flow1:
				onFlowOptionSelected(v, "60", 10);
				break;
			case R.id.radiobutton_flow2:
				onFlowOptionSelected(v, "300", 30);
				break;
			case R.id.radiobutton_msg1:
				onMsgOptionSelected(v, "80", 5);
				break;
			case R.id.radiobutton_msg2:
				onMsgOptionSelected(v, "200", 10);
				break;
			default:
				break;
			}
			// Both refreshes run after every click, including clicks that deselect a box, so the
			// text always matches the current amounts and fees.
			refreshPackageDesc();
			refreshTotalPrice();
		}
	}
}
