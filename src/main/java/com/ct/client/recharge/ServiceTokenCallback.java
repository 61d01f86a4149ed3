/*
 * Fragment for topping up a phone number, either by bank payment (payType 1) with an amount from
 * three preset discount buttons or typed in, or by prepaid card (payType 2). The helper listener
 * and receiver classes in this package hold a reference to it and read and write its
 * package-private fields such as phoneEdit, feeEdit, feeAmount, feeValue and payType, so those
 * fields are the shared state of the screen. Confirming validates the input, may first show a
 * real-name dialog whose callback submits, and then starts a bank-order or card task whose
 * callback opens the next screen. Public static fields hold discounts and tip texts that initViews
 * reads.
 */
package com.ct.client.recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.ContactActivity;
import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.DiscountInfo;
import com.ct.client.communication.task.BankCardRechargeTask;
import com.ct.client.communication.task.RechargeTask;
import com.ct.client.communication.CardAndRegionConfig.ChargeType;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.WidgetDiscountsButton;
import com.ct.client.widget.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ServiceTokenCallback extends BaseFragment implements View.OnClickListener,
        ActionCallback {
    /**
     * Card number given to the one-argument constructor; when non-empty, initViews switches the
     * screen to prepaid and fills it in.
     */
    private String initialNumber = "";
    /**
     * Set only by getInstance. Fragments created directly with a constructor are not stored here,
     * and peekInstance returns null until getInstance has run.
     */
    private static ServiceTokenCallback instance = null;
    /**
     * The preset button whose label goes into the result text. It starts as button100 and is
     * replaced on each preset tap.
     */
    private WidgetDiscountsButton selectedButton;
    private RadioButton prepaidRadio, bankRadio;
    private ImageButton selectNumberButton;
    private LinearLayout bankView;
    private EditText cardEdit;
    /**
     * Package-private so the listener and receiver classes can edit them directly.
     */
    EditText phoneEdit, feeEdit;
    TextView feeTipText;
    private TextView resultText, sureText, wxtsText,feeText;
    private WidgetDiscountsButton button50, button200;
    WidgetDiscountsButton button100;
    RelativeLayout feeLayout;
    /**
     * Root of the inflated layout, used for every view lookup and for registering and
     * unregistering the receiver; null until onCreateView runs.
     */
    private View rootView19;
    public ServiceTokenCallback() {
       
    }

    public ServiceTokenCallback(String number) {
        initialNumber = number;
    }

    /**
     * The context argument plays no part; the first call creates an instance with no preset card
     * number.
     */
    public static ServiceTokenCallback getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceTokenCallback();
            
        }
        return instance;
    }
    
    public static ServiceTokenCallback peekInstance() {
        return instance;
    }

    


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_recharge_charge_cell,
                container, false);
        rootView19 = rootView;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerUpdateReceiver, which initViews calls on every onViewCreated, so each
        // view lifetime registers once and unregisters once.
        rootView19.getContext().unregisterReceiver(updateReceiver);
        Logger.d("--->onDestroyView");
    }

    private void initViews() {
    	Logger.d("Request","话费viewInit");
    	cardEdit=(EditText) rootView19.findViewById(R.id.charge_call_card_edit);
    	feeLayout=(RelativeLayout) rootView19.findViewById(R.id.rl_fee);
    	feeText=(TextView) rootView19.findViewById(R.id.tv_fee);
    	feeLayout.setOnClickListener(new FeeViewClickListener(this));
    	
    	
        phoneEdit = (EditText) rootView19
                .findViewById(R.id.charge_call_phonenum_edit);
        phoneEdit.setOnClickListener(this);
        phoneEdit.setOnEditorActionListener(new PhoneEditorActionListener(this));
        // phoneWatcher is a field initializer, so it already exists here even though it is
        // declared further down; Java runs field initializers before the constructor body.
        phoneEdit.addTextChangedListener(phoneWatcher);
        feeTipText = (TextView) rootView19.findViewById(R.id.tv_callfeetip);

        selectNumberButton = (ImageButton) rootView19
                .findViewById(R.id.charge_call_select_numbet_btn);
        selectNumberButton.setOnClickListener(this);

        bankRadio = (RadioButton) rootView19
                .findViewById(R.id.charge_call_bank_btn);
        prepaidRadio = (RadioButton) rootView19
                .findViewById(R.id.charge_call_prepaid_btn);
        bankView = (LinearLayout) rootView19
                .findViewById(R.id.call_view_bank);
        sureText = (TextView) rootView19
                .findViewById(R.id.charge_buy_sure_text);
        button50 = (WidgetDiscountsButton) rootView19
                .findViewById(R.id.charge_call_50_btn);
        button100 = (WidgetDiscountsButton) rootView19
                .findViewById(R.id.charge_call_100_btn);
        button200 = (WidgetDiscountsButton) rootView19
                .findViewById(R.id.charge_call_200_btn);
        
        
        // selectedButton must be set before the updateResultText call below, which reads its label
        // when payType is 1.
        selectedButton = button100;
        selectedButton.setSelectedState(true);
        button50.setOnClickListener(new DiscountClickListener(button50));
        button100.setOnClickListener(new DiscountClickListener(button100));
        button200.setOnClickListener(new DiscountClickListener(button200));

        bankRadio.setOnClickListener(this);
        prepaidRadio.setOnClickListener(this);
        sureText.setOnClickListener(this);
        resultText = (TextView) rootView19
                .findViewById(R.id.charge_call_result_text);
        wxtsText = (TextView) rootView19
                .findViewById(R.id.charge_call_wxts_text);

        payType = 1;
        feeAmount = 100;
        // With a discount of 0.95 this gives 95.0; the rounding maps, for example, 94.96 to 949.6,
        // then 950, then 95.0. resetFeeToDefault, called later in this method, recomputes feeValue
        // as the plain amount.
        feeValue = feeAmount * selectedButton.getDiscount();
        // Round to one decimal place
        feeValue = (float) Math.round(feeValue * 10) / 10;
        updateResultText(payType, String.valueOf(feeValue));

        // feeEdit is looked up only here, after the first updateResultText, so nothing above may
        // touch it.
        feeEdit = (EditText) rootView19
                .findViewById(R.id.charge_call_fee_edit);
        feeEdit.addTextChangedListener(feeWatcher);
        feeEdit.setOnTouchListener(new FeeEditTouchListener(this));

        
        if (MyApplication.commManager.realNameVerified && MyApplication.commManager.phoneNumber != null) {
        	// Filling the field fires PhoneTextWatcher, which shows the owed or balance tip for
        	// the user's own number.
        	phoneEdit.setText(MyApplication.commManager.phoneNumber);
        }
        if (initialNumber != null && initialNumber.length() > 0) {
        	// Switches the screen to prepaid, so payType is 2 before the tip is chosen below.
        	setCardNumber(initialNumber);
        }
        
        
        applyDiscounts(discountInfos);
        resetFeeToDefault();
        updateWxtsTip(payType == 2 ? prepaidTip : wxtsTip);
        registerUpdateReceiver();
        // Runs last because it needs the phone field filled and feeEdit found, and it may replace
        // the default of 100 with the owed amount.
        applyOwedFee();
    }

    /**
     * Only visual: feeAmount and selectedButton are left as they are.
     */
    final void clearDiscountSelection() {
        button50.setSelectedState(false);
        button100.setSelectedState(false);
        button200.setSelectedState(false);
    }

    /**
     * 1 for bank payment and 2 for prepaid card; the listeners and submitCharge branch on it.
     */
    int payType;
    /**
     * Whole-number amount sent with a bank order; set by presets, by typing, or by the owed-fee
     * fill.
     */
    int feeAmount;
    /**
     * Used only for the displayed total; submitted orders use feeAmount.
     */
    Float feeValue;
    /**
     * Pay type label, also read by ChargeOrderCallback and by tracking.
     */
    String selectedTypeName;
    private String selectedDetail;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.charge_call_select_numbet_btn:
            Intent intent = new Intent(getActivity(), ContactActivity.class);
            // onActivityResult accepts a contact only when the returned result code equals this
            // same constant.
            intent.putExtra("type", RechargeMainFragment.REQUEST_CALL_RECHARGE);
            startActivityForResult(intent,
                    RechargeMainFragment.REQUEST_CALL_RECHARGE);
            break;
        case R.id.charge_call_bank_btn:
            bankView.setVisibility(View.VISIBLE);
            cardEdit.setVisibility(View.GONE);
            payType = 1;
            // Shows the integer amount, for example 100 rather than the 100.0 shown by the other
            // paths.
            updateResultText(payType, String.valueOf(feeAmount));
            bankRadio.setTextColor(getActivity().getResources().getColor(
                    R.color.golden_yellow));
            prepaidRadio.setTextColor(getActivity().getResources().getColor(
                    R.color.black));
            updateWxtsTip(wxtsTip);
            // Static, so the last chosen method outlives this fragment instance.
            chargeTypeDefault = 1;
            break;
        case R.id.charge_call_prepaid_btn:
            bankView.setVisibility(View.GONE);
            cardEdit.setVisibility(View.VISIBLE);
            payType = 2;
            // Prepaid results show no total, so the value is empty.
            updateResultText(payType, "");
            prepaidRadio.setTextColor(getActivity().getResources().getColor(
                    R.color.golden_yellow));
            bankRadio.setTextColor(getActivity().getResources().getColor(
                    R.color.black));
            updateWxtsTip(prepaidTip);
            chargeTypeDefault = 2;
            break;
        case R.id.charge_buy_sure_text:
            // EditText.length() counts characters, so exactly 11 are required; a toast duration of
            // 1 equals Toast.LENGTH_LONG.
            if (phoneEdit.length() != 11) {
                ToastUtil.makeText(
                        getActivity(),
                        getResources()
                                .getString(R.string.phonenum_no_enough), 1)
                        .show();
                break;
            }

            if (payType == 1) {
    			// Bank orders need an amount from 5 to 500 inclusive; for example, 4 or 501 is
    			// rejected.
    			if(feeAmount < 5 || feeAmount >500) {
    				showToast("请输入正确金额(支持5~500)");
    				break;
    			}
            } else {
                // Prepaid cards need at least 18 characters.
                if (cardEdit.getText().toString().length() < 18) {
                    showToast("充值卡密码是18位哦，请检查");
                    break;
                }
            }
            
            if (!(MyApplication.commManager.realNameVerified)) {
            	// This fragment is passed as the dialog's ActionCallback; confirming calls
            	// onCallback, which submits.
            	showDialogWithCallback(getString(R.string.btn_confirm),
            	    getString(R.string.zjd)
                    + MyApplication.commManager.phoneNumber
                    + getString(R.string.real_name_system_Acontent),
                    this);
            } else {
            	submitCharge();
            }
            
            break;

        default:
            break;
        }
    }

    void updateResultText(int payType, String value) {
        // getString needs an attached fragment, so calls that arrive before attach or after detach
        // are dropped.
        if (!isAdded()) {
            return;
        }
        if (payType == 1) {
            selectedTypeName = "网银充值";
            selectedDetail = selectedButton.getButtonText();
        } else {
            selectedTypeName = "充值卡充话费";
            selectedDetail = "";
        }
        resultText.setText("");
        // The HTML is built by hand and rendered with Html.fromHtml; its colour comes from a
        // string resource.
        String base = "已选择<font color='" + getString(R.string.golden_yellow)
                + "'>" + selectedTypeName + "</font>";
        if (payType == 1) {
            base += "   共计<font color='" + getString(R.string.golden_yellow)
                    + "'>" + value + "</font>元";
        }
        base += "( 自动到账 )";
        resultText.setText(Html.fromHtml(base));
    }

    /**
     * One instance serves each preset button, and each tap makes its button the only selected one.
     */
    public class DiscountClickListener implements View.OnClickListener {
        WidgetDiscountsButton button;

        public DiscountClickListener(View view) {
            button = (WidgetDiscountsButton) view;
        }

        @Override
        public void onClick(View view) {
            Activity activity = getActivity();
            // Focus is cleared before the setText below, so FeeTextWatcher's empty branch, which
            // zeroes the amount only while the field is focused, keeps the preset amount.
            feeEdit.clearFocus();

            selectedButton.setSelectedState(false);
            button.setSelectedState(true);
            selectedButton = button;

            // The button's tag carries the amount as an Integer; for example, 50 gives feeAmount
            // 50 and a total of 50.0.
            feeAmount = (Integer) view.getTag();
            feeValue = feeAmount * 1.0f;
            updateResultText(payType, String.valueOf(feeValue));

            feeEdit.setText("");

            // Hiding the keyboard is best effort: a null current focus throws, and the exception
            // is ignored.
            try {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only bank payment shows the amount; for prepaid the call does nothing.
     */
    private void updateFeeView(int type, int feeAmount) {
        if (type == 1) {
            // Setting the text fires FeeTextWatcher, which hides feeLayout and stores the amount.
            // The layout is made visible only afterwards, so it stays shown.
            feeEdit.setText(feeAmount + "");
            feeLayout.setVisibility(View.VISIBLE);
            feeText.setText(feeAmount + "");
            
        }
    }




    /**
     * The fee is sent as text, and ChargeOrderCallback receives the same number and fee for the
     * confirmation screen.
     */
    private void requestBankOrder(String callNumber, String fee) {
        FragmentActivity activity = getActivity();
        BankCardRechargeTask bankCard = new BankCardRechargeTask(activity);
        bankCard.setParams(callNumber, fee, ChargeType.CHARGE);
        bankCard.setShowLoading(true);
        bankCard.setLoadingMessage("请稍候...");
        bankCard.setCallback(new ChargeOrderCallback(this, activity,
				callNumber, fee));
        bankCard.start();
    }

    

    /**
     * Sends the card secret with the number; ChargeSuccessCallback opens the success screen.
     */
    private void requestPrepaidOrder(String callNumber, String cardNumber) {
        FragmentActivity activity = getActivity();
        RechargeTask recharge = new RechargeTask(activity);
        recharge.setParams(callNumber, cardNumber, ChargeType.CHARGE);
        recharge.setShowLoading(true);
        recharge.setLoadingMessage("玩命加载中,请稍候...");
        recharge.setCallback(new ChargeSuccessCallback(this, activity,
				callNumber));
        recharge.start();
    }

    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    /**
     * Needs the views already found, which is why initViews calls it only after lookup. It stores
     * the number and switches every prepaid control on.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        payType = 2;
        prepaidRadio.setChecked(true);
        updateResultText(payType, "");
        prepaidRadio.setTextColor(getActivity().getResources().getColor(
                R.color.golden_yellow));
        bankRadio.setTextColor(getActivity().getResources().getColor(
                R.color.black));
        bankView.setVisibility(View.GONE);
        cardEdit.setVisibility(View.VISIBLE);
        cardEdit.setText(cardNumber);
    }

    /**
     * Before the view exists the number is dropped, not kept for later. Otherwise the field is
     * emptied and then set, firing PhoneTextWatcher for each change, and the tag keeps a copy of
     * the number.
     */
    public void setPhoneNumber(String callNumber, String callName) {
        if (callNumber == null) {
            return;
        }
        if (phoneEdit == null) {
            if(rootView19 == null){
                return;
            }
            phoneEdit = (EditText) rootView19
                    .findViewById(R.id.charge_call_phonenum_edit);
        }
        phoneEdit.setText("");
        phoneEdit.setText(callNumber);
        phoneEdit.setTag(callNumber);
    }

    private TextWatcher feeWatcher = new FeeTextWatcher(this);
    private BroadcastReceiver updateReceiver = new ChargeUpdateReceiver(this);
    String cardNumber;

    // Converts an amount in fen to yuan with two decimals
    static String formatFee(String feeOld) {
        String feeNew = "0元";
        try {
            // For example, 1234 gives 12.34; null or non-numeric input throws, and the 0元 default
            // is returned.
            feeNew = String.format("%.2f", Double.valueOf(feeOld) / 100);
        } catch (Exception e) {
        }
        return feeNew;
    }

    /**
     * Each field is checked for null, so this can be called before the view exists.
     */
    public void clearInputFocus() {
        if (phoneEdit != null) {
            phoneEdit.clearFocus();
        }
        if (cardEdit != null) {
            cardEdit.clearFocus();
        }
        if (feeEdit != null) {
            feeEdit.clearFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.print("ctclient", "onActivityResult call");
        // data is read only on this path; a contact is applied when the result code equals
        // REQUEST_CALL_RECHARGE.
        if (resultCode != Activity.RESULT_CANCELED
                && RechargeMainFragment.REQUEST_CALL_RECHARGE == resultCode) {
            setPhoneNumber(data.getStringExtra("phonenum"),
                    data.getStringExtra("name"));
        }
    }

    /**
     * Public static, so values set before the view is built are picked up by initViews: discounts
     * through applyDiscounts and tips through updateWxtsTip.
     */
    public static int chargeTypeDefault = 1;

	public static List<DiscountInfo> discountInfos = new ArrayList<DiscountInfo>();
	public static String wxtsTip = "";
	public static String prepaidTip = "";

	public void applyDiscounts(List<DiscountInfo> discountInfos) {
		// A null button50 means the view is not built yet, and nothing happens.
		if (button50 != null) {
			// All descriptions are hidden first, so a button with no enabled matching entry shows
			// none.
			button50.hideDescription();
			button100.hideDescription();
			button200.hideDescription();

			int fee50 = (Integer) button50.getButtonTag();
			int fee100 = (Integer) button100.getButtonTag();
			int fee200 = (Integer) button200.getButtonTag();

			if (discountInfos != null && discountInfos.size() > 0) {
				for (DiscountInfo discount : discountInfos) {
					// An entry applies to the button whose tag equals its fee, for example fee 100
					// to button100. A disabled entry, or one whose fee matches no tag, is skipped,
					// and a later entry for the same fee is applied after an earlier one.
					int fee = discount.getFee();
					if (discount.isDiscountEnable()) {
						if (fee50 == fee) {
							button50.applyDiscount(discount.getDiscount());
						} else if (fee100 == fee) {
							button100.applyDiscount(discount.getDiscount());
						} else if (fee200 == fee) {
							button200.applyDiscount(discount.getDiscount());
						}
					}
				}
			}
		}
	}

	public void resetFeeToDefault() {
		// A null button100 means the view is not built. feeValue becomes the plain amount, so 100
		// gives 100.0 and any discount computed in initViews is dropped.
		if (button100 != null) {
			feeValue = (float) (feeAmount * 1.0);
			updateResultText(payType, String.valueOf(feeValue));
		}
	}

	public void updateWxtsTip(String wxtsTip) {
		if (wxtsText != null) {
			// Null or empty text hides the tip view.
			if (!StringUtils.isEmpty(wxtsTip)) {
				Logger.d("Request","setWxts");
				wxtsText.setVisibility(View.VISIBLE);
				wxtsText.setText(wxtsTip);
			} else {
				Logger.d("Request","setWxtsGONE");
				wxtsText.setVisibility(View.GONE);
			}
		}
	}

	// Listens for bill updates and successful logins
	private void registerUpdateReceiver() {
		// Registered on the view's context each time initViews runs, and unregistered in onDestroyView.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ct.client.widget.hgobillupdate");
		filter.addAction("ACTION_LOGIN_SUCC");
		rootView19.getContext().registerReceiver(updateReceiver, filter);
	}

	// Pre-fills the amount with the owed fee when the entered number is the user's own
	final void applyOwedFee() {

		// The null checks cover a missing user number and a view that is not built yet.
		if (MyApplication.commManager.phoneNumber != null && phoneEdit != null
				&& MyApplication.commManager.phoneNumber.equals(phoneEdit.getText().toString())) {

			Logger.log("欠费信息=" + MyApplication.commManager.shouldCharge);
			try {
				// Rounds up, so 12.3 owed gives 13. Zero or a negative value leaves the amount
				// alone, and parse errors are caught below.
				Double fee = Math
						.ceil(Double.valueOf(MyApplication.commManager.shouldCharge));
				if (fee > 0) {
					// feeAmount changes for both pay types, although updateFeeView shows it only
					// for bank payment.
					feeAmount = fee.intValue();
					updateFeeView(payType, feeAmount);
					clearDiscountSelection();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	@Override
	public void onCallback() {
		// Reached from the real-name dialog raised in onClick.
		submitCharge();
	}

	private void submitCharge() {
		// Reads the fields at submit time: bank orders send feeAmount and prepaid orders send the
		// card field text. Tracking runs after the task starts.
		if (payType == 1) {
			requestBankOrder(phoneEdit.getText().toString(),
					String.valueOf(this.feeAmount));
			TrackingHelper.trackRechargeForm("充话费", selectedTypeName,
					String.valueOf(this.feeAmount));
		} else {
			requestPrepaidOrder(phoneEdit.getText().toString(), cardEdit
					.getText().toString());
			TrackingHelper.trackRechargeForm("充话费", selectedTypeName, "");
		}
	}
}
