/*
 * Runs the data recharge screen, which has two pay modes held in `payMode`: 1 is bank payment with
 * a 20, 30 or 50 fee button, and 2 is prepaid card with a password field. `payMode` decides the
 * summary text, the tip text and which task confirm starts. Static config values are read when the
 * view is built, and `applyDiscounts` and `showTips` refresh them later. Confirm checks the phone
 * number and the card length, asks unverified users to accept a real-name dialog, then
 * `submitByPayMode` starts `BankCardRechargeTask` or `RechargeTask`. A login broadcast receiver is
 * held from view creation to view destruction, and contact-picker and login results arrive in
 * `onActivityResult`.
 */
package com.ct.client.recharge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentarel.client.ContactActivity;
import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.response.model.DiscountInfo;
import com.ct.client.communication.response.model.QryDiscountLlbConfig;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.WidgetDiscountsButton;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.BankCardRechargeTask;
import com.ct.client.communication.task.QryDiscountTask;
import com.ct.client.communication.task.RechargeTask;
import com.ct.client.widget.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because of the constructor that takes a phone number. When the
 * system recreates a fragment it uses the no-argument constructor, which leaves `initialPhone`
 * empty.
 */
@SuppressLint("ValidFragment")
public class FlowChargeFragment extends BaseFragment implements
		View.OnClickListener,ActionCallback {

    private static FlowChargeFragment sInstance = null;
    /**
     * These values are shared across instances and set from outside. initView reads discountList
     * and wxtsTip (cardWxts in card mode) once, so later changes need applyDiscounts or showTips.
     */
    public static QryDiscountLlbConfig llbConfig;    //4G充值地址配置
    public static List<DiscountInfo> discountList = new ArrayList<DiscountInfo>();

    public static String wxtsTip = "";  //充值提示
    public static String  cardWxts = "";  //卡充提示
    public static int savedPayMode = 1;  //记录支付类型

    public FlowChargeFragment(){
        super();
    }

    /**
     * A non-empty value is later passed to `selectCardNumber` by `initView`, which switches to
     * card mode and puts the value in the card field.
     */
    public FlowChargeFragment(Context context, String phonenum){
        this.initialPhone = phonenum;
    }

    /**
     * Creates the instance lazily with the no-argument constructor, so `initialPhone` stays empty.
     * The context argument is not used.
     */
    public static FlowChargeFragment getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FlowChargeFragment();
        }
        return sInstance;
    }

    /**
     * Returns the shared instance without creating one, so it is null before the first
     * `getInstance` call.
     */
    public static FlowChargeFragment peekInstance(){
        return sInstance;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView21 = inflater.inflate(R.layout.activity_recharge_charge_flow,container, false);
		return rootView21;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	private void initView() {
		Logger.d("Request","流量viewInit");
		selectNumberButton = (ImageButton) rootView21.findViewById(R.id.charge_flow_select_numbet_btn);
		selectNumberButton.setOnClickListener(this);
		phoneEdit = (EditText) rootView21.findViewById(R.id.charge_flow_phonenum_edit);
		cardEdit = (EditText) rootView21.findViewById(R.id.charge_flow_card_edit);
		phoneEdit.setOnClickListener(this);
		// In bank mode the Next key hides the keyboard; see `PhoneEditorActionListener2`.
		phoneEdit.setOnEditorActionListener(new PhoneEditorActionListener2(this));

		bankRadio = (RadioButton) rootView21.findViewById(R.id.charge_flow_bank_btn);
		prepaidRadio = (RadioButton) rootView21.findViewById(R.id.charge_flow_prepaid_btn);
		fourGRadio = (RadioButton) rootView21.findViewById(R.id.charge_flow_4gpackage_btn);
		bankLayout = (LinearLayout) rootView21.findViewById(R.id.view_bank);

		fourGButton = (Button) rootView21.findViewById(R.id.charge_flow_4g_btn);
		// The 4G button is visible only to logged-in users, but its listener also handles the
		// logged-out case.
		if (!MyApplication.userInfo.loggedIn) {
			fourGButton.setVisibility(View.GONE);
		} else {
			fourGButton.setVisibility(View.VISIBLE);
		}
		fourGButton.setOnClickListener(new FlowPackageClickListener(this));

		sureTextView = (TextView) rootView21.findViewById(R.id.charge_buy_sure_text);
		finalTextView = (TextView) rootView21.findViewById(R.id.charge_flow_final_text);
        wxtsTextView = (TextView) rootView21.findViewById(R.id.charge_flow_wxts_text);

		discount20Button = (WidgetDiscountsButton) rootView21.findViewById(R.id.charge_flow_20_btn);
		discount30Button = (WidgetDiscountsButton) rootView21.findViewById(R.id.charge_flow_30_btn);
		discount50Button = (WidgetDiscountsButton) rootView21.findViewById(R.id.charge_flow_50_btn);
		discount30Button.setSelectedState(true);
		// The 30 button is the default choice. `selectedDiscountButton` must be set before
		// `updateFinalText` reads its text in bank mode.
		selectedDiscountButton = discount30Button;

		discount20Button.setOnClickListener(new DiscountButtonClickListener(discount20Button));
		discount30Button.setOnClickListener(new DiscountButtonClickListener(discount30Button));
		discount50Button.setOnClickListener(new DiscountButtonClickListener(discount50Button));

		bankRadio.setOnClickListener(this);
		prepaidRadio.setOnClickListener(this);
		fourGRadio.setOnClickListener(this);
		sureTextView.setOnClickListener(this);

        payMode = 1;   //默认支付方式为网银
		selectedFee = (Integer) discount30Button.getButtonTag();
		// Total is the fee times the 30 button's discount, rounded to one decimal. resetTotal
		// below replaces it with the plain fee.
		totalAmount = selectedFee * discount30Button.getDiscount();
		// For example, a fee of 30 with a discount of 0.933 gives 27.99; times 10 is 279.9, which
		// rounds to 280, and dividing by 10 gives 28.0.
		totalAmount = (float) Math.round(totalAmount * 10) / 10;
		updateFinalText(payMode, String.valueOf(totalAmount));
		// Prefills the logged-in user's number, with the tag mirroring the text.
		if (MyApplication.userInfo.loggedIn && MyApplication.userInfo.phoneNumber != null) {
			phoneEdit.setText(MyApplication.userInfo.phoneNumber);
			phoneEdit.setTag(MyApplication.userInfo.phoneNumber);
		}
		if (initialPhone != null && initialPhone.length() > 0) {
			selectCardNumber(initialPhone);
		}

        // The discount labels come from the static list. `resetTotal` then shows the plain fee,
        // for example "30.0" for the default button.
        applyDiscounts(discountList);
        resetTotal();
        // Card-mode tips are shown only when `selectCardNumber` above has switched the mode to 2.
        showTips(payMode == 2 ? cardWxts : wxtsTip);
		// Registered against the root view's context every time the view is created, and
		// unregistered in onDestroyView.
		registerLoginReceiver();
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.charge_buy_sure_text:
			// The phone number must be exactly 11 characters. Mode 1 then passes directly, while
			// mode 2 also needs at least 18 characters in the card field, so a 17-character card
			// gets the toast.
			if (phoneEdit.length() != 11) {
				String str = getResources().getString(R.string.phonenum_no_enough);
				ToastUtil.makeText(getActivity(), str, 1).show();
			} else if (payMode == 1 || 	(payMode == 2 && cardEdit.getText().toString().length() >= 18)) {
                if (!MyApplication.userInfo.realNameVerified) {
                    showDialogWithCallback(getString(R.string.btn_confirm), getString(R.string.zjd) + MyApplication.userInfo.phoneNumber + getString(R.string.real_name_system_Acontent), this);
                } else {
                    submitByPayMode();
                }
            } else {
                showToast("流量卡密码是18位哦，请检查");
            }
			break;

		// Opens the contact picker with the flow request code; the chosen number comes back
		// through `onActivityResult`.
		case R.id.charge_flow_select_numbet_btn:
			Intent intent = new Intent(this.getActivity(), ContactActivity.class);
			intent.putExtra("type", RechargeMainFragment.REQUEST_FLOW_RECHARGE);
			startActivityForResult(intent, RechargeMainFragment.REQUEST_FLOW_RECHARGE);
			break;
		case R.id.charge_flow_bank_btn:
			payMode = 1;
            // The summary shows the integer fee, for example "30", not the `totalAmount` form
            // "30.0".
            updateFinalText(payMode, String.valueOf(selectedFee));
			bankLayout.setVisibility(View.VISIBLE);
			cardEdit.setVisibility(View.GONE);
			bankRadio.setTextColor(getActivity().getResources().getColor(R.color.golden_yellow));
			prepaidRadio.setTextColor(getActivity().getResources().getColor(R.color.black));
            showTips(wxtsTip);
            savedPayMode = 1;
			break;
		case R.id.charge_flow_prepaid_btn:
			payMode = 2;
            // In mode 2 `updateFinalText` leaves the amount out, so the value passed here is not
            // shown.
            updateFinalText(payMode, String.valueOf(selectedFee));
			bankLayout.setVisibility(View.GONE);
			cardEdit.setVisibility(View.VISIBLE);
			prepaidRadio.setTextColor(getActivity().getResources().getColor(R.color.golden_yellow));
			bankRadio.setTextColor(getActivity().getResources().getColor(R.color.black));
            showTips(cardWxts);
            savedPayMode = 2;
			break;
		default:
			break;
		}
	}

	/**
	 * Moves the highlight to the clicked fee button and sets the total to the plain fee with no
	 * discount. For example, tapping 50 shows "50.0".
	 */
	public class DiscountButtonClickListener implements View.OnClickListener {
		WidgetDiscountsButton button;
		public DiscountButtonClickListener(View buttonView) {
			this.button = (WidgetDiscountsButton)buttonView;
		}

		@Override
		public void onClick(View view) {
			selectedDiscountButton.setSelectedState(false);
			button.setSelectedState(true);
			selectedDiscountButton = button;
			selectedFee = (Integer) view.getTag();
			totalAmount = selectedFee * 1.0F;
			updateFinalText(payMode, String.valueOf(totalAmount));

		}
	}

	/**
	 * Records the shown amount, label and plan, then rebuilds the HTML summary. The amount appears
	 * only in mode 1. Nothing happens while the fragment is not added, because `getString` needs
	 * an attached fragment.
	 */
	private void updateFinalText(int payMode, String amount) {
		if (isAdded()) {
			amountText = amount;
			if (payMode == 1) {
				selectedLabel = "网银充流量";
				selectedPlan = selectedDiscountButton.getButtonText();
			} else {
				selectedLabel = "流量卡充流量";
                selectedPlan = "";
			}
			finalTextView.setText("");
			String finalText;
            finalText = "已选择<font color='"
                    + getString(R.string.golden_yellow) + "'>"
                    + selectedLabel + "</font>";
			if (payMode == 1) {
				finalText += "   共计<font color='"
                        + getString(R.string.golden_yellow) + "'>"
						+ amount + "</font>元";
			}
            finalText += "( 自动到账 )";
            finalTextView.setText(Html.fromHtml(finalText));
		}
	}

    /**
     * Starts the bank order for the given number and fee; `BankCardOrderCallback` receives the
     * result along with the phone number.
     */
    private void submitFlowRecharge(String phoneNumber, String money) {

        FragmentActivity activity = this.getActivity();
        BankCardRechargeTask task = new BankCardRechargeTask(activity);
        task.setParams(phoneNumber, money, CardAndRegionConfig.ChargeType.FLOW);
        task.setShowLoading(true);
        task.setLoadingMessage("请稍候...");
        task.setCallback(new BankCardOrderCallback(this,activity,phoneNumber));
        task.start();
    }
    /**
     * Submits the card password with the flow charge type; `RechargeSuccessCallback` receives the
     * result.
     */
    private void submitCardRecharge(String phoneNumber, String password) {

        FragmentActivity activity = this.getActivity();
        RechargeTask task = new RechargeTask(activity);
        task.setParams(phoneNumber, password, CardAndRegionConfig.ChargeType.FLOW);
        task.setShowLoading(true);
        task.setLoadingMessage("玩命加载中,请稍候...");
        task.setCallback(new RechargeSuccessCallback(this,activity, phoneNumber));
        task.start();

    }

    /**
     * Converts a size to the "M" unit by dividing by 1024 and keeping two decimals. For example,
     * "2048" gives "2.00M". Text that cannot be parsed returns the default "0M".
     */
    static String formatFlowSize(String amount) {
        String pkgSize = "0M";
        try {
            double dSize = Double.valueOf(amount) / 1024.0;
            pkgSize = String.format("%.2fM", dSize);
        } catch (Exception e) {

        }
        return pkgSize;
    }

    /**
     * A null number is ignored. If the field is not known yet, it is looked up from the root view,
     * and the call returns silently when no view has been inflated.
     */
    public void setPhoneNumber(String phoneNumber, String name) {
        if (phoneNumber != null) {
            if (null == phoneEdit) {
                if (null == rootView21) {
                    return;
                }
                phoneEdit = (EditText) rootView21.findViewById(R.id.charge_flow_phonenum_edit);
            }
            phoneEdit.setText("");
            phoneEdit.setText(phoneNumber);
            phoneEdit.setTag(phoneNumber);
        }
    }

	/**
	 * Switches to card mode and fills the card field. It assumes `initView` has already looked up
	 * the views, and it leaves `savedPayMode` and the tip text unchanged.
	 */
	public void selectCardNumber(String cardNumber) {
            payMode = 2;
            prepaidRadio.setChecked(true);
            updateFinalText(payMode, "");
            prepaidRadio.setTextColor(getActivity().getResources().getColor(R.color.golden_yellow));
            bankRadio.setTextColor(getActivity().getResources().getColor(R.color.black));
            bankLayout.setVisibility(View.GONE);
            cardEdit.setVisibility(View.VISIBLE);
            cardEdit.setText(cardNumber);
    }

    /**
     * Null checks make this safe to call before the view has been built.
     */
    public void clearInputFocus() {
        if (phoneEdit != null) {
            phoneEdit.clearFocus();
        }
        if (cardEdit != null) {
            cardEdit.clearFocus();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d("Request",""+resultCode);
		if (data != null) {
			Logger.info("ctclient", "number:"+data.getStringExtra("phonenum"));
		}
		// A result code equal to the flow request code carries the picked contact's number. A
		// result code of -1 instead opens the package link when both `linkType` and `link` are
		// set, and otherwise runs the discount query, the same choice the logged-in branch of
		// `FlowPackageClickListener` makes.
		if (resultCode != 0 && RechargeMainFragment.REQUEST_FLOW_RECHARGE == resultCode) {		
	        setPhoneNumber(data.getStringExtra("phonenum"), data.getStringExtra("name"));
		} else if(-1 == resultCode){
			if (llbConfig != null && !StringUtils.isEmpty(llbConfig.linkType) && !StringUtils.isEmpty(llbConfig.link)) {					
				CommonLinkItem commonLinkItem = new CommonLinkItem();
				commonLinkItem.linkType = llbConfig.linkType;
				commonLinkItem.link = llbConfig.link;				
				commonLinkItem.goTarget(this.getActivity());
			} else {
				runOrderRequest(this.getActivity());
			}			
		}
	}	

    /**
     * Queries the package offer with a fixed shop id and type, with `DiscountQueryCallback2`
     * receiving the result. It is package-private so that `FlowPackageClickListener` can call it.
     */
    void runOrderRequest(Context context){
        QryDiscountTask task = new QryDiscountTask(context);
        task.setShowLoading(true);
        task.setShopId("20002");
        task.setType("101");
        task.setCallback(new DiscountQueryCallback2(this));
        task.start();

    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOGIN_SUCC");
        // Registers on the root view's context, the same context `onDestroyView` unregisters from.
        // `unregisterReceiver` throws for a receiver that was not registered on that context.
        rootView21.getContext().registerReceiver(loginReceiver, intentFilter);
    }
    /**
     * Created during field initialisation with this fragment as its owner.
     */
    private BroadcastReceiver loginReceiver = new LoginStatusReceiver(this);

    @Override
    public void onDestroyView() {
        // Unregistered before `super.onDestroyView` while `rootView21` is still available.
        rootView21.getContext().unregisterReceiver(loginReceiver);
        super.onDestroyView();
    }

    /**
     * 设置折扣信息
     */
    public void applyDiscounts(List<DiscountInfo> discounts){
        // Hides all three descriptions, then for each enabled entry applies its discount to the
        // button whose tag equals the entry's fee. Fees matching no button are ignored, and a null
        // or empty list leaves every description hidden. Before the view exists the call does
        // nothing.
        if(discount20Button != null){
            discount20Button.hideDescription();
            discount30Button.hideDescription();
            discount50Button.hideDescription();
            int cashValue20 = (Integer) discount20Button.getButtonTag();
            int cashValue30 = (Integer) discount30Button.getButtonTag();
            int cashValue50 = (Integer) discount50Button.getButtonTag();

            if(discounts != null && discounts.size() > 0){
                for(DiscountInfo info: discounts){
                    int cashRecharge = info.getFee();     //充值金额
                    if(info.isDiscountEnable()){//折扣启用
                        if(cashValue20 == cashRecharge){
                            discount20Button.applyDiscount(info.getDiscount());
                        }else if(cashValue30 == cashRecharge){
                            discount30Button.applyDiscount(info.getDiscount());
                        }else if(cashValue50 == cashRecharge){
                            discount50Button.applyDiscount(info.getDiscount());
                        }
                    }
                }
            }
        }
    }
    /**
     * Shows the plain fee with no discount, for example 30 gives "30.0". It does nothing before
     * the view exists.
     */
    public void resetTotal() {
        if (discount30Button != null) {
            totalAmount = selectedFee * 1.0F;
            updateFinalText(payMode, String.valueOf(totalAmount));
        }
    }

    /**
     * Empty text hides the tip row and any other text is shown. Calls made before the view exists
     * are ignored.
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
	public void onCallback() {
		submitByPayMode();
	}

    /**
     * Mode 1 sends `selectedFee`, the plain fee, as the amount. Any other mode sends the card
     * field's text as the password and records a tracking event without an amount.
     */
    private void submitByPayMode() {
        if (payMode == 1) {
            // Bank recharge
            submitFlowRecharge(phoneEdit.getText().toString(),String.valueOf(selectedFee));
            TrackingHelper.trackEvent("充流量", selectedLabel, String.valueOf(selectedFee));
        } else {
            // 流量卡
            submitCardRecharge(phoneEdit.getText().toString(),cardEdit.getText().toString());
            TrackingHelper.trackEvent("充流量",selectedLabel,"");
        }
    }

    //选择充值类型
	int payMode;
	/**
	 * The integer fee taken from the selected button's tag.
	 */
	private int selectedFee;
    String selectedLabel;
	String selectedPlan;
	/**
	 * The amount most recently passed to the summary from `initView`, `resetTotal` or a fee
	 * button.
	 */
	Float totalAmount;

	private View rootView21;
	private ImageButton selectNumberButton;

	private RadioButton bankRadio;
	private RadioButton prepaidRadio;
	private RadioButton fourGRadio;
	private Button fourGButton;
	//余额充值
	private LinearLayout bankLayout;
	EditText phoneEdit;
	private EditText cardEdit;
	private TextView finalTextView;
    private TextView wxtsTextView;
	private TextView sureTextView;

	private WidgetDiscountsButton discount20Button;
	private WidgetDiscountsButton discount30Button;
	private WidgetDiscountsButton discount50Button;
    private WidgetDiscountsButton selectedDiscountButton;

    /**
     * The last amount handed to `updateFinalText`.
     */
    private String amountText;
    /**
     * The default is empty, so `initView` skips `selectCardNumber` unless the phone-number
     * constructor set a value.
     */
    private String initialPhone = "";
}
