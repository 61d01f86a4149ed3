/*
 * Phone top-up form: the user enters or picks a number, then pays by bank (chargeType 1) with a
 * preset or typed amount, or by prepaid card (chargeType 2) with a card password, and submits
 * through the define layout. The amount lives in fee and feeValue, which are shared with the
 * preset listener, FeeWatcher, FeeTouchListener and BillQueryCallback; each change is followed by
 * updateChargeDescription to rebuild the summary line. initViews must run before the other
 * methods, because they use the views it binds, and it also starts a bill query whose positive
 * result can replace the amount. Submitting starts a bank validation or card recharge task, and
 * that task's callback opens the next screen.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.ContactActivity;
import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.Toolkits;
import com.ct.client.common.toast.ToastFragment;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.CardAndRegionConfig.ChargeType;
import com.ct.client.communication.task.BankCardValidateTask;
import com.ct.client.communication.task.FcRechargeTask;
import com.ct.client.communication.task.QueryAcctBillInfoTask;
import com.ct.client.communication.response.model.DiscountInfo;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.WidgetDiscountsButton;

import java.util.ArrayList;
import java.util.List;

public class PhoneRechargeFragment extends ToastFragment implements View.OnClickListener {
	/**
	 * Shared instance handed out by getInstance, created on first call with the no-argument
	 * constructor, so it starts with no initial phone.
	 */
	private static PhoneRechargeFragment instance = null;
	/**
	 * Static discount list that initViews applies to the preset buttons; applyDiscounts can be
	 * called again with a newer list.
	 */
	public static List<DiscountInfo> discountInfos = new ArrayList<DiscountInfo>();
	/**
	 * Tips shown under the form: wxts in bank mode and prepaidWxts in card mode. An empty tip
	 * hides the view.
	 */
	public static String wxts = "";
	public static String prepaidWxts = "";

	/**
	 * After initViews, selectedButton refers to one of the three presets, and
	 * updateChargeDescription reads its text in bank mode.
	 */
	private WidgetDiscountsButton btn50, btn100, btn200, selectedButton;
	private EditText phoneEdit, cardEdit;
	EditText feeEdit;
	private ImageButton selectNumberButton;
	private RadioButton bankRadio, prepaidRadio;
	private LinearLayout bankLayout, defineLayout;
	private TextView resultText, wxtsText;
	private final TextWatcher feeWatcher = new FeeWatcher();
	private View rootView;
	/**
	 * Payment label last set by updateChargeDescription; it is passed to tracking and to the
	 * pay-confirm intent.
	 */
	String selectedType;
	/**
	 * When non-empty at view creation, the form opens in prepaid-card mode and this value is put
	 * in the card field.
	 */
	private String initialPhone = "";

	// 1: bank charge, 2: prepaid card charge
	int chargeType;
	/**
	 * feeValue is the amount shown in the description; fee is the whole amount that is submitted
	 * and checked against 5 to 500.
	 */
	Float feeValue;
	int fee;
	private String payDescription;
	/**
	 * Set only by showPrepaidCard, to the same value it writes into the card field.
	 */
	String cardNumber;

	public PhoneRechargeFragment() {
		super();
	}

	public PhoneRechargeFragment(String phonenumber) {
		super();
		this.initialPhone = phonenumber;
	}

	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static PhoneRechargeFragment getInstance(Context context) {
		if (instance == null) {
			instance = new PhoneRechargeFragment();
		}
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views are inflated and bound again on each onCreateView, so the view fields are
		// replaced whenever the view is recreated.
		rootView = inflater.inflate(R.layout.activity_recharge_charge_cell,
				container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.d("--->onDestroyView");
	}

	private void initViews() {
		Logger.d("Request", "话费viewInit");
		cardEdit = (EditText) rootView
				.findViewById(R.id.charge_call_card_edit);
		phoneEdit = (EditText) rootView
				.findViewById(R.id.charge_call_phonenum_edit);
		phoneEdit.setOnClickListener(this);
		phoneEdit.setOnEditorActionListener(new PhoneActionListener());

		selectNumberButton = (ImageButton) rootView
				.findViewById(R.id.charge_call_select_numbet_btn);
		selectNumberButton.setOnClickListener(this);

		bankRadio = (RadioButton) rootView
				.findViewById(R.id.charge_call_bank_btn);
		prepaidRadio = (RadioButton) rootView
				.findViewById(R.id.charge_call_prepaid_btn);
		bankLayout = (LinearLayout) rootView
				.findViewById(R.id.call_view_bank);
		defineLayout = (LinearLayout) rootView
				.findViewById(R.id.charge_call_define_layout);

		btn50 = (WidgetDiscountsButton) rootView
				.findViewById(R.id.charge_call_50_btn);
		btn100 = (WidgetDiscountsButton) rootView
				.findViewById(R.id.charge_call_100_btn);
		btn200 = (WidgetDiscountsButton) rootView
				.findViewById(R.id.charge_call_200_btn);
		// Must be set before the first updateChargeDescription, which reads
		// selectedButton.getButtonText() in bank mode.
		selectedButton = btn100;
		selectedButton.setSelectedState(true);

		btn50.setOnClickListener(new DiscountButtonListener(btn50));
		btn100.setOnClickListener(new DiscountButtonListener(btn100));
		btn200.setOnClickListener(new DiscountButtonListener(btn200));

		bankRadio.setOnClickListener(this);
		prepaidRadio.setOnClickListener(this);

		defineLayout.setOnClickListener(this);

		resultText = (TextView) rootView
				.findViewById(R.id.charge_call_result_text);
		wxtsText = (TextView) rootView
				.findViewById(R.id.charge_call_wxts_text);

		// 初始化选择网银库
		chargeType = 1;
		fee = 100;
		// Example: if getDiscount returned 0.95, this gives 95.0. The refreshFee call below later
		// resets feeValue to the undiscounted fee.
		feeValue = fee * btn100.getDiscount();

		// Rounds to one decimal: 94.99 × 10 = 949.9, which rounds to 950, and 950 / 10 = 95.0.
		feeValue = Math.round(feeValue * 10f) / 10f;
		updateChargeDescription(chargeType, String.valueOf(feeValue));

		feeEdit = (EditText) rootView
				.findViewById(R.id.charge_call_fee_edit);
		feeEdit.addTextChangedListener(feeWatcher);
		feeEdit.setOnTouchListener(new FeeTouchListener(this));
		if (MyApplication.communicationManager.phoneNumber != null) {
			phoneEdit.setText(MyApplication.communicationManager.phoneNumber);
		}
		if (initialPhone != null && initialPhone.length() > 0) {
			// This switches to card mode before the tip is chosen, so the tip line below picks
			// prepaidWxts.
			showPrepaidCard(initialPhone);
		}
		applyDiscounts(discountInfos);
		refreshFee();
		showWxts(chargeType == 2 ? prepaidWxts : wxts);

		// The query runs asynchronously, and a positive bill amount later overwrites fee through
		// BillQueryCallback.
		queryBill();
	}

	/**
	 * Only the highlight is cleared; selectedButton still points at the last preset, so the bank
	 * description keeps showing that preset's text.
	 */
	final void resetDiscountButtons() {
		btn50.setSelectedState(false);
		btn100.setSelectedState(false);
		btn200.setSelectedState(false);
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.charge_call_bank_btn:
			bankLayout.setVisibility(View.VISIBLE);
			cardEdit.setVisibility(View.GONE);
			chargeType = 1;
			// This path shows the integer fee, such as "100", while the other paths pass feeValue,
			// such as "100.0".
			updateChargeDescription(chargeType, String.valueOf(fee));
			bankRadio.setTextColor(this.getActivity().getResources().getColor(
					R.color.golden_yellow));
			prepaidRadio.setTextColor(this.getActivity().getResources()
					.getColor(R.color.black));
			showWxts(wxts);
			break;
		case R.id.charge_call_select_numbet_btn:
			Intent intent = new Intent(getActivity(), ContactActivity.class);
			// The chosen contact comes back through onActivityResult.
			intent.putExtra("type", RechargeMainFragment.REQUEST_CALL_RECHARGE);
			startActivityForResult(intent, RechargeMainFragment.REQUEST_CALL_RECHARGE);
			break;
		case R.id.charge_call_prepaid_btn:
			bankLayout.setVisibility(View.GONE);
			cardEdit.setVisibility(View.VISIBLE);
			chargeType = 2;
			updateChargeDescription(chargeType, "");
			prepaidRadio.setTextColor(this.getActivity().getResources()
					.getColor(R.color.golden_yellow));
			bankRadio.setTextColor(this.getActivity().getResources().getColor(
					R.color.black));
			showWxts(prepaidWxts);
			break;
		case R.id.charge_call_define_layout:
			// Only exactly 11 characters may proceed; the break after the toast skips the payment
			// checks.
			if (phoneEdit.length() != 11) {
				CustomToast.createToast(this.getActivity(),
						this.getResources()
								.getString(R.string.phonenum_no_enough),
						Toast.LENGTH_LONG).show();
				break;
			}
			if (chargeType == 1) {
				// Bank amounts must lie in 5 to 500 inclusive, so a cleared field, which leaves
				// fee at 0, is rejected.
				if (fee < 5 || fee > 500) {
					showToast("请输入正确金额(支持5~500)");
				} else {
					startBankCharge(phoneEdit.getText().toString(),
							String.valueOf(fee));
					TrackingHelper.trackRechargeForm("充话费", selectedType,
							String.valueOf(fee));
				}
			} else {
				// Only a minimum of 18 characters is checked, so longer input passes.
				if (cardEdit.getText().toString().length() < 18) {
					showToast("充值卡密码是18位哦，请检查");
				} else {
					startCardCharge(phoneEdit.getText().toString(), cardEdit
							.getText().toString());
					TrackingHelper
							.trackRechargeForm("充话费", selectedType, "");

				}

			}
			break;
		default:
			break;
		}

	}

	/**
	 * update recharge result text.
	 * 
	 * @param chargeType
	 *            1 for netbank charge; other value for prepaidcard charge.
	 * @param fee
	 *            amount shown for netbank charge.
	 */
	void updateChargeDescription(int chargeType, String fee) {
		if (chargeType == 1) {
			selectedType = "网银充值";
			// In bank mode the preset's text is stored even when a typed amount is in effect.
			payDescription = selectedButton.getButtonText();
		} else {
			selectedType = "充值卡充话费";
			payDescription = "";
		}
		resultText.setText("");

		// Builds an HTML string in which the label and, in bank mode, the amount are wrapped in
		// font tags coloured from the golden_yellow string; Html.fromHtml turns it into styled
		// text.
		StringBuilder builder = new StringBuilder("已选择");
		builder.append("<font color='" + getString(R.string.golden_yellow)
				+ "'>" + selectedType + "</font>");
		if (chargeType == 1) {
			builder.append("   共计");
			builder.append("<font color='" + getString(R.string.golden_yellow)
					+ "'>" + fee + "</font>元");
		}
		builder.append("( 自动到账 )");

		resultText.setText(Html.fromHtml(builder.toString()));
	}

	/**
	 * Writes the field only in bank mode. Setting the text fires FeeWatcher, which parses it back
	 * into fee and refreshes the description.
	 */
	void setFeeText(int chargeType, int fee) {
		if (chargeType == 1) {
			feeEdit.setText(fee + "");
		}
	}

	/**
	 * The preset amount comes from the clicked view's tag, which must be an Integer or the cast
	 * below throws.
	 */
	public class DiscountButtonListener implements View.OnClickListener {
		WidgetDiscountsButton button;

		public DiscountButtonListener(View view) {
			button = (WidgetDiscountsButton) view;
		}

		@Override
		public void onClick(View view) {
			final Activity activity = getActivity();
			// Focus is cleared before the field is emptied, so FeeWatcher sees an unfocused empty
			// field and keeps this preset's amount instead of zeroing it.
			feeEdit.clearFocus();
			selectedButton.setSelectedState(false);
			button.setSelectedState(true);
			selectedButton = button;

			fee = (Integer) view.getTag();
			feeValue = (float) fee * 1f;

			updateChargeDescription(chargeType, String.valueOf(feeValue));
			feeEdit.setText("");
			// Hiding the keyboard is best effort: any exception, including one from a null current
			// focus, is ignored.
			try {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
			}

		}
	}

	/******************** bank charge ********************/

	private void startBankCharge(String callnum, String fee) {
		// The task validates the bank payment for this number and amount while a dialog is shown,
		// and BankCardChargeCallback opens the pay-confirm screen on success.
		final FragmentActivity activity = getActivity();
		BankCardValidateTask task = new BankCardValidateTask(activity);
		task.configure(callnum, fee, ChargeType.CHARGE);
		task.setShowDialog(true);
		task.setDialogMessage("玩命加载中,请稍候...");
		task.setResultListener(new BankCardChargeCallback(this, activity, callnum, fee));
		task.execute();
	}

	private void startCardCharge(final String callnum, final String cardPsw) {
		final FragmentActivity activity = getActivity();
		// The task recharges the number from the card password, and CardRechargeCallback opens the
		// success screen.
		FcRechargeTask task = new FcRechargeTask(activity);
		task.setRechargeParams(callnum, cardPsw, ChargeType.CHARGE);
		task.setShowDialog(true);
		task.setDialogMessage("玩命加载中,请稍候...");
		task.setResultListener(new CardRechargeCallback(this, activity, callnum));
		task.execute();
	}

	/**
	 * Switches to card mode without touching the presets or fee; the value goes into the card
	 * field, not the phone field.
	 */
	public void showPrepaidCard(final String phoneNumber) {
		cardNumber = phoneNumber;
		chargeType = 2;
		prepaidRadio.setChecked(true);
		updateChargeDescription(chargeType, "");
		prepaidRadio.setTextColor(this.getActivity().getResources().getColor(
				R.color.golden_yellow));
		bankRadio.setTextColor(getActivity().getResources().getColor(
				R.color.black));
		bankLayout.setVisibility(View.GONE);
		cardEdit.setVisibility(View.VISIBLE);
		cardEdit.setText(phoneNumber);
	}

	public void setPhoneNumber(String number, String name) {
		if (number != null) {
			// If the field is not yet bound it is looked up from rootView, and if there is no view
			// yet the number is dropped.
			if (phoneEdit == null) {
				if (rootView == null) {
					return;
				}
				phoneEdit = (EditText) rootView
						.findViewById(R.id.charge_call_phonenum_edit);
			}
			phoneEdit.setText("");
			phoneEdit.setText(number);
			phoneEdit.setTag(number);
		}
	}

	/**
	 * Converts hundredths to a two-decimal string, for example "1234" becomes "12.34"; null or
	 * non-numeric input falls back to "0元".
	 */
	static String formatFee(String fee) {
		String result = "0元";
		try {
			result = String.format("%.2f",
					Double.valueOf(fee) / (double) 100);
		} catch (Exception e) {

		}
		return result;
	}

	public void clearFocus() {
		// Each field is null-checked, so this can be called before the views are bound.
		if (phoneEdit != null)
			phoneEdit.clearFocus();
		if (cardEdit != null)
			cardEdit.clearFocus();
		if (feeEdit != null)
			feeEdit.clearFocus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored; only a result code equal to REQUEST_CALL_RECHARGE is
		// read, and data must then be non-null.
		if (resultCode == Activity.RESULT_CANCELED)
			;
		else if (RechargeMainFragment.REQUEST_CALL_RECHARGE == resultCode) {
			setPhoneNumber(data.getStringExtra("phonenum"),
					data.getStringExtra("name"));
		}
	}

	public void applyDiscounts(List<DiscountInfo> discountInfos) {
		// Does nothing until the views are bound. Descriptions are hidden first, then each enabled
		// discount is applied to the preset whose Integer tag equals its fee, so a fee of 100 goes
		// to btn100 and other amounts are skipped.
		if (btn50 != null) {
			btn50.hideDescription();
			btn100.hideDescription();
			btn200.hideDescription();
			int i50 = (Integer) btn50.getButtonTag();
			int i100 = (Integer) btn100.getButtonTag();
			int i200 = (Integer) btn200.getButtonTag();
			if (discountInfos != null && discountInfos.size() > 0) {
				int amount;
				for (DiscountInfo discount : discountInfos) {
					amount = discount.getFee();
					if (discount.isDiscountEnable()) {
						if (i50 == amount)
							btn50.applyDiscount(discount.getDiscount());
						else if (i100 == amount)
							btn100.applyDiscount(discount.getDiscount());
						else if (i200 == amount) {
							btn200.applyDiscount(discount.getDiscount());
						}
					}
				}
			}
		}
	}

	private void queryBill() {
		final FragmentActivity activity = getActivity();
		QueryAcctBillInfoTask task = new QueryAcctBillInfoTask(activity);
		// No loading indicator is shown; BillQueryCallback handles the result.
		task.setShowLoading(false);
		task.setCallback(new BillQueryCallback(this));
		task.execute();

	}

	public void refreshFee() {
		// Guarded by btn100, so it does nothing before the views exist; it sets feeValue to the
		// undiscounted fee.
		if (btn100 != null) {
			feeValue = (float) fee * 1f;
			updateChargeDescription(chargeType, String.valueOf(feeValue));
		}
	}

	public void showWxts(String text) {
		if (!Toolkits.isEmptyString(text)) {
			Logger.d("Request", "setWxts");
			wxtsText.setVisibility(View.VISIBLE);
			wxtsText.setText(text);
		} else {
			Logger.d("Request", "setWxtsGONE");
			wxtsText.setVisibility(View.GONE);
		}
	}

	/**
	 * Parses the typed amount into fee and refreshes the description. An empty field resets to 0
	 * only while it is focused, so clears made after a preset is chosen keep that amount.
	 */
	private class FeeWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				// Example: typing "30" sets fee to 30 and shows "30.0". Non-numeric or overflowing
				// text makes Integer.valueOf throw, which is caught and leaves fee unchanged.
				if (!Toolkits.isEmptyString(s.toString())) {
					fee = Integer.valueOf(s.toString());
					feeValue = fee * 1f;
					updateChargeDescription(chargeType, String.valueOf(feeValue));
				} else if (feeEdit.isFocused()) {
					fee = 0;
					feeValue = 0f;
					updateChargeDescription(chargeType, String.valueOf(feeValue));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** In bank mode Next only closes the keyboard. */
	private class PhoneActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT && chargeType == 1) {
				InputUtil.hideKeyboard(getActivity());
				return true;
			}
			// In card mode, or for other actions, returning false lets the default editor action
			// run.
			return false;
		}
	}
}
