/*
 * Runs the fixed-line recharge screen. The user picks a preset of 50, 100 or 200, or types an
 * amount, then enters an area code and a number. The shared `money` field can be written from
 * three places: the preset listener, `MoneyTextWatcher` and `FixedLineMoneyTouchListener`. Each of
 * them calls `updateFinalText` afterwards to refresh the summary line. On confirm the inputs are
 * checked and a user without real-name verification must first accept a dialog, whose `onCallback`
 * leads to the same `submitOrder`. `submitOrder` starts a `BankTelePaymentTask`, and
 * `PaymentResultHandler` handles its result.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.BankTelePaymentTask;
import com.ct.client.widget.callback.ActionCallback;
import com.ct.client.common.util.ToastUtil;

public class FixedLineChargeFragment extends BaseFragment implements
		View.OnClickListener,ActionCallback {

    /**
     * Lazily created shared instance handed out by `getInstance`. The context argument is not
     * used.
     */
    private static FixedLineChargeFragment sInstance = null;
    /**
     * Static text that `initView` passes to `showTips` once the view is built. A non-empty value
     * shows the tip row and an empty one hides it.
     */
    public static String phoneNumber = "";

    public static FixedLineChargeFragment getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FixedLineChargeFragment();
        }
        return sInstance;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in `rootView20` because `initView` looks up every child view from it.
		rootView20 =  inflater.inflate(R.layout.activity_recharge_charge_fixed_line,
				container, false);		
		return rootView20;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after inflation so that every `findViewById` call on `rootView20` can find its
		// view.
		initView();
	}

	private void initView() {
		Logger.d("Request","固话viewInit");
		finalTextView = (TextView) rootView20.findViewById(R.id.charge_buy_final_text);		
		button50 = (RadioButton) rootView20.findViewById(R.id.charge_buy_50_btn);
		button100 = (RadioButton) rootView20.findViewById(R.id.charge_buy_100_btn);
		button200 = (RadioButton) rootView20.findViewById(R.id.charge_buy_200_btn);
		// The listener reads the amount from the view's tag, so the tags set below must stay
		// `Integer` values.
		button50.setOnClickListener(new FixedAmountClickListener());
		button100.setOnClickListener(new FixedAmountClickListener());
		button200.setOnClickListener(new FixedAmountClickListener());
		// 100 is the starting choice. `selectedButton` and `money` both begin at 100, so the
		// summary shows 100 before any tap.
		selectedButton = button100;
		button50.setTag(Integer.valueOf(50));		
		button100.setTag(Integer.valueOf(100));
		button200.setTag(Integer.valueOf(200));
		money = 100;

        finalTextView = (TextView) rootView20.findViewById(R.id.charge_buy_final_text);
        wxtsTextView = (TextView) rootView20.findViewById(R.id.charge_fixed_wxts_text);
		Logger.d("Request", wxtsTextView.toString());
        sureTextView = (TextView) rootView20.findViewById(R.id.charge_buy_sure_text);
        sureTextView.setOnClickListener(this);
        // This must come after `selectedButton` is set, because `updateFinalText` reads that
        // button's label.
        updateFinalText(String.valueOf(money));
		moneyEdit = (EditText) rootView20.findViewById(R.id.charge_fixed_line_money_edit);
		areaCodeEdit = (EditText) rootView20.findViewById(R.id.charge_area_code_edit);
		phoneEdit = (EditText) rootView20.findViewById(R.id.charge_phone_num_edit);
		// Typed amounts reach `money` through the watcher. Touching the field drops the preset
		// selection through the touch listener.
		moneyEdit.addTextChangedListener(moneyWatcher);
		moneyEdit.setOnTouchListener(new FixedLineMoneyTouchListener(this));
		// Called only after `wxtsTextView` is looked up. Before that, `showTips` does nothing.
		showTips(phoneNumber);
	}

    /**
     * An empty string hides the tip row; any other text is shown in it. Calls made before the view
     * exists are ignored because `wxtsTextView` is still null.
     */
    public void showTips(String wxts) {
        if (wxtsTextView != null) {
            if (!StringUtils.isEmpty(wxts)) {
                Logger.d("Request", "setWxts");
                wxtsTextView.setVisibility(View.VISIBLE);
                wxtsTextView.setText(wxts);
            } else {
                Logger.d("Request", "setWxtsGONE");
                wxtsTextView.setVisibility(View.GONE);
            }
        }
    }


	@Override
	public void onClick(View view) {
		// Only the confirm button is routed here; the preset buttons have their own listener.
		switch (view.getId()) {
		case R.id.charge_buy_sure_text:
			// The checks run in order and the first failure shows a toast and stops: area code of
			// at least 3 characters, number of at least 6, then an amount from 5 to 500 inclusive.
			// For example, 4 and 501 are rejected while 5 and 500 pass.
			if (areaCodeEdit.length() < 3) {
				String str = getResources().getString(R.string.areacode_no_enough);
				 ToastUtil.makeText(getActivity(), str, 1).show();
			} else if (phoneEdit.length() < 6) {
				String str = getResources().getString(R.string.fixednum_no_enough);
				ToastUtil.makeText(getActivity(), str, 1).show();
			} else if (money < 5 || money > 500) {				
				ToastUtil.makeText(getActivity(), "请输入正确金额(支持5~500)", 1).show();
			} else {
				// For an unverified user the dialog is given this fragment as its
				// `ActionCallback`, so confirming it calls `onCallback` and then `submitOrder`.
				if (!MyApplication.userInfo.realNameVerified) {
					showDialogWithCallback(getString(R.string.btn_confirm), getString(R.string.zjd) + MyApplication.userInfo.phoneNumber + getString(R.string.real_name_system_Acontent), this);	
				} else {
					submitOrder();
				}			
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds an HTML summary with the recharge type and amount in golden yellow. It is skipped
	 * while the fragment is not added, because `getString` needs an attached fragment.
	 */
	final void updateFinalText(String amount) {

		if (isAdded()) {
			selectedType = "固话充值";
			// The label always comes from the current preset button, even when the amount was
			// typed.
			selectedLabel = selectedButton.getText().toString();
			finalTextView.setText("");
			String finalText;

			finalText = "已选择<font color='"
                    + getString(R.string.golden_yellow) + "'>"
					+ selectedType + "</font>";

			finalText += "   共计<font color='"
                    + getString(R.string.golden_yellow) + "'>"
					+ amount + "</font>元";

			finalText += "(自动到账 )";
			finalTextView.setText(Html.fromHtml(finalText));
		}
	}

    /**
     * Sends the amount, account, fixed-line type and city code as one payment task. The same
     * values are given to `PaymentResultHandler` so it can forward them to the confirmation
     * screen.
     */
    private void submitPaymentRequest(String areaCode, String phoneNumber,
                                      String money) {

        FragmentActivity activity = getActivity();

        BankTelePaymentTask task = new BankTelePaymentTask(activity);
        task.setPayAmount(money);
        task.setAccount(phoneNumber);
        task.setType(CardAndRegionConfig.NetworkKind.FIXEDNO.toString());
        task.setCityCode(areaCode);
        task.setShowLoading(true);
        task.setLoadingMessage("请稍候...");
        task.setCallback(new PaymentResultHandler(this,activity,phoneNumber,money,areaCode));

        task.start();
    }

	/**
	 * Moves the preset selection: the previous button is unchecked and turned black, the tapped
	 * one is checked and turned golden, and its tag becomes `money`.
	 */
	class FixedAmountClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Activity activity = getActivity();
			// Focus is cleared first because `MoneyTextWatcher` resets `money` to 0 on empty text
			// only while the field is focused.
			moneyEdit.clearFocus();
			selectedButton.setChecked(false);
			selectedButton.setTextColor(getResources().getColor(R.color.black));
			((RadioButton) view).setChecked(true);
			((RadioButton) view).setTextColor(getActivity().getResources().getColor(R.color.golden_yellow));
			selectedButton = (RadioButton) view;
			money = (Integer) view.getTag();
			updateFinalText(String.valueOf(money));
			// Clearing the text fires the watcher with empty input. Since focus was cleared above,
			// `money` keeps the preset value.
			moneyEdit.setText("");
			// `getCurrentFocus` can return null when nothing has focus. Any exception here is
			// swallowed, so the selection made above still stands.
			try {
				InputMethodManager inputMethodManager = (InputMethodManager) activity
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
			}

		}
	}

	// 充值方式
	String selectedType;
	private String selectedLabel;
	/**
	 * The current amount shown as 元 in the summary. It is package-private so that the watcher and
	 * touch listener can write it.
	 */
	int money;

	/**
	 * Created during field initialisation with this fragment as its owner.
	 */
	private TextWatcher moneyWatcher = new MoneyTextWatcher(this);

	private View rootView20;
	private TextView finalTextView;
    private TextView wxtsTextView;
	/**
	 * Package-private so that `FixedLineMoneyTouchListener` can uncheck it.
	 */
	RadioButton selectedButton;
	private RadioButton button50;
	private RadioButton button100;
	private RadioButton button200;
	EditText moneyEdit;
	private EditText areaCodeEdit;
	private EditText phoneEdit;
	private TextView sureTextView;

    /**
     * Called when the real-name dialog is confirmed.
     */
    @Override
    public void onCallback() {
        submitOrder();
    }

    /**
     * Reads the area code, number and `money` at submit time, then records a tracking event with
     * the amount.
     */
    private void submitOrder() {
        // 固话充值
        submitPaymentRequest(areaCodeEdit.getText().toString(), phoneEdit.getText().toString(),
                String.valueOf(money));
        TrackingHelper.trackEvent("固话充值", "", String.valueOf(money));
    }


}
