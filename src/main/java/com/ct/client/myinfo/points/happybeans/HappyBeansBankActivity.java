/*
 * Hosts the happy-bean exchange screen: after a login check it shows the bean balance, and opens a
 * lazily built dialog for turning beans into phone credit or data packages. Opening the dialog
 * refills the phone number, requests the two exchange lists and refreshes the data-package tip.
 * The list callbacks feed setupPackageAdapter, which builds the shared packageAdapter. Buy clicks
 * check that a selection exists and the bean balance, then send an HdExchangeTask; the result
 * overlay reloads the balance. chargeType, set by the dialog's radio buttons, chooses both the
 * request type and the result message.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zentarel.client.ContactActivity;
import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.DateUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.HdBonusTask;
import com.ct.client.communication.task.HdExchangeListTask;
import com.ct.client.communication.task.HdExchangeTask;
import com.ct.client.communication.task.RandomV2Task;
import com.ct.client.communication.response.model.HdExchangeListItem;
import com.ct.client.myinfo.points.happybeans.activity.ShareMapActivity;
import com.ct.client.packagebuy.PackageOptionGrid;
import com.ct.client.packagebuy.PackageOption;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.recharge.RechargeMainFragment;
import com.ct.client.widget.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class HappyBeansBankActivity extends MyActivity implements View.OnClickListener {

	private RelativeLayout payInfoLayout,shadowLayout;
	private LinearLayout buyCostLayout, buyFlowLayout, phoneCostLayout,
			flowLayout, chargeFlowLayout,chargeCardLayout;
	LinearLayout priceLayout, amountLayout;
	private ImageButton selectNumberButton;
	private EditText phoneEdit;
	EditText verifyEdit;
	Button getCodeButton;
	private Button chargeDesButton,recordButton;
	private TextView messageView, selectCostView, hintView, flowDesView, flowTipView,howView;
	TextView priceView, currentPointView, huanAmountView, myBonusView;
	private TableLayout cardTable, flowTable;
	private RadioButton flowRadio, costRadio;
	private Button backButton;
	PopupDialog chargeDialog;
	String costGiftId, chargeDescHtml;
	String flowGiftId, flowTipPrefix;
	String selectedFlowName;
	/**
	 * myBeans is the balance that the buy clicks compare against costBeanCost or flowBeanCost
	 * before sending an exchange.
	 */
	int myBeans, costBeanCost, flowBeanCost;
	/**
	 * costAmount is put into the phone-credit result message shown by showChargeResult.
	 */
	String costAmount = "0", lastAmount = "0";
	/**
	 * Alias of this, passed where a dialog or chrome client needs the activity.
	 */
	HappyBeansBankActivity activity2 = this;
	private String phoneNumber, verifyCode;
	Handler handler = new HappyBeansBankHandler(this);
	private Animation slideInAnimation; //显示交易结果 带滑动效果

	public List<HdExchangeListItem> exchangeList;
	private PackageOptionGrid packageAdapter;

	// 兑换参数
	private int chargeType = 2;
	TextView countdownView;

	// 回调接口
	private CompoundButton.OnCheckedChangeListener flowCheckListener = new HappyBeansBankPackageCheckListener(
			this);
	private CompoundButton.OnCheckedChangeListener costCheckListener = new HappyBeansBankCardCheckListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a login the activity finishes before any layout is inflated, so none of the view
		// fields are set.
		if (!checkLogin()) {
			finish();
		} else {
			setContentViewLayout();
			bindViews();
			bindListeners();
		}
	}

	private void setContentViewLayout() {
		setContentView(R.layout.activity_happy_beans_bank);
	}

	private void bindViews() {
		payInfoLayout = (RelativeLayout) findViewById(R.id.rl_payInfo);
		chargeCardLayout = (LinearLayout) findViewById(R.id.lLChargeCard);
		backButton = (Button) findViewById(R.id.btnBack);
		shadowLayout  = (RelativeLayout) findViewById(R.id.rlShadow);
		chargeDesButton = (Button) findView(R.id.btnChargeDes);
		messageView = (TextView) findView(R.id.tvMsg);
		currentPointView = (TextView) findView(R.id.tvCurPoint);
		myBonusView = (TextView) findView(R.id.tvMyBonus);
		recordButton  = (Button) findView(R.id.btnRecord);
		howView = (TextView)findView(R.id.tvHow);
		// The balance request starts only after the views are found, so its callback has views to
		// fill.
		loadBonusInfo();
	}

	private void bindListeners() {
		chargeCardLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		chargeDesButton.setOnClickListener(this);
		shadowLayout.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		howView.setOnClickListener(this);
	}

	/**
	 * Runs HappyBeansBankMessageTask on a new plain thread rather than the UI thread.
	 */
	final void startBackgroundTask() {
		new Thread(new HappyBeansBankMessageTask(this)).start();
	}
	
	/**
	 * Slides the result panel in over the shadow overlay, words the message by chargeType (1 is
	 * phone credit, 2 is data package), then requests the balance again so it shows the beans just
	 * spent.
	 */
	final void showChargeResult(){
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_in);
		payInfoLayout.setVisibility(View.VISIBLE);
		shadowLayout.setVisibility(View.VISIBLE);
		payInfoLayout.startAnimation(slideInAnimation);
		switch (chargeType) {
		case 1:
			messageView.setText("您申请兑换话费" +
			        costAmount +
			        "元, 到账时间以短信提示为准, 欢迎再次兑换。");
			break;
		case 2:
			messageView.setText("兑换结果以短信通知为准！您还可以稍后在欢豆明细中查询, 订购成功再使用哦！");
			break;
		}
		loadBonusInfo();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			payInfoLayout.setVisibility(View.GONE);
			shadowLayout.setVisibility(View.GONE);
			break;
		// The charge dialog's own buttons are routed here by bindDialogListeners, so their cases
		// only fire once showChargeDialog has built the dialog.
		case R.id.lLChargeCard:
			showChargeDialog("");
			break;
		case R.id.bt_random_info_r:
			phoneNumber = phoneEdit.getText().toString();
			// Only the length is checked: an 11-character entry passes, and anything shorter or
			// longer shows a toast.
			if (phoneNumber.length() != 11) {
				this.showShortToast(getResources().getString(
						R.string.phonenum_no_enough));
			} else
				requestVerifyCode();
			break;
		case R.id.btnChargeDes:
			showChargeDescription();
			break;
		case R.id.rlShadow:
			shadowLayout.setVisibility(View.GONE);
			payInfoLayout.setVisibility(View.GONE);
			break;
		case R.id.lLBuyFlow:
			// With no exchange list loaded the click does nothing. packageAdapter is whichever
			// grid setupPackageAdapter built most recently.
			if (exchangeList == null || exchangeList.size() <= 0)
				break;
			if (!packageAdapter.getSelectionMade()) {
				this.showShortToast("请选择流量卡面额");
				break;
			}
			// An equal balance is enough: with myBeans 100 and flowBeanCost 100 the exchange goes
			// ahead.
			if (flowBeanCost > myBeans) {
				this.showShortToast("您的欢豆不足");
			} else {
				exchangeFlow();
			}
			break;
		case R.id.lLBuyCost:
			if (exchangeList == null || exchangeList.size() <= 0)
				break;
			if (!packageAdapter.getSelectionMade()) {
				this.showShortToast("请选择充值卡面额");
				break;
			}
			if (costBeanCost > myBeans) {
				this.showShortToast("您的欢豆不足");
			} else {
				exchangeCost();
			}
			break;
		case R.id.charge_flow_btn:
			chargeType = 2;
			phoneCostLayout.setVisibility(View.GONE);
			flowLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.charge_phone_cost_btn:
			chargeType = 1;
			phoneCostLayout.setVisibility(View.VISIBLE);
			flowLayout.setVisibility(View.GONE);
			break;
		case R.id.btnRecord:
			PromotionNavigator.getInstance().goHappyBeanDetails(activity, null, true);
			break;
		case R.id.tvHow:
			ShareMapActivity.start(activity);
			break;
		case R.id.charge_flow_select_numbet_btn:
			// Turns the dialog animation off before the contact picker opens; showChargeDialog
			// turns it back on.
			chargeDialog.disableAnimation();
			Intent intent = new Intent(activity, ContactActivity.class);
			intent.putExtra("type", RechargeMainFragment.REQUEST_FLOW_RECHARGE);
			startActivityForResult(intent, RechargeMainFragment.REQUEST_FLOW_RECHARGE);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("Request", resultCode + "");
		if (null != data) {
			Logger.info("ctclient", "number:" + data.getStringExtra("phonenum"));
			// The picked number is copied into the phone field only when resultCode equals
			// REQUEST_FLOW_RECHARGE.
			if (resultCode != RESULT_CANCELED
					&& RechargeMainFragment.REQUEST_FLOW_RECHARGE == resultCode) {
				phoneEdit.setText(data.getStringExtra("phonenum"));
			}
		}
	}
	
	final void refreshFlowInfo(){
		int day = DateUtil.getDayOfMonth();
		// From the 1st to the 5th of the month the flow buy button and charge section are hidden
		// and only the maintenance tip is shown.
		if (day <= 5) {
			flowTipView
					.setText("流量兑换机每月1-5日维护！\n您可以去兑换话费卡，\n或者6号再来兑换流量包哦~");
			buyFlowLayout.setVisibility(View.GONE);
			chargeFlowLayout.setVisibility(View.GONE);
		} else {
			if (DateUtil.getDaysToMonthEnd() <= 3) {
				// The days left shown are one less than getDaysToMonthEnd: a return of 3 shows 2
				// days.
				int leftDays = DateUtil.getDaysToMonthEnd() - 1;
				flowTipView.setText(flowTipPrefix + "\n兑换的流量当月有效,距月底还剩"
						+ leftDays + "天");
			} else {
				flowTipView.setText(flowTipPrefix + "\n兑换的流量当月有效");
			}
			// Builds HTML that highlights the selected package name and its bean cost in golden
			// yellow. Html.fromHtml then renders it.
			String flowDes = "已选择<font color='"
					+ getString(R.string.golden_yellow) + "'>"
					+ selectedFlowName + "</font>流量，将抵扣<font color='"
					+ getString(R.string.golden_yellow) + "'>" + flowBeanCost
					+ "个</font>欢豆";
			flowDesView.setText(Html.fromHtml(flowDes));
		}
	}
	
	private void showChargeDescription(){
		// Builds a new dialog on each click and loads chargeDescHtml into its web view.
		PopupDialog dialog = new PopupDialog(activity2);
		View desView = getLayoutInflater().inflate(R.layout.dialog_bank_charge_description, null);
		loadDetailWebView(desView,chargeDescHtml);
		dialog.addBodyView(desView);
		dialog.show();
	}
	
	private void showChargeDialog(String url){
		// The dialog and its view fields are built once and then reused. Later opens only show it
		// again and refresh its data.
		if (chargeDialog == null){
			chargeDialog = new PopupDialog(activity2);
			View chargeView = getLayoutInflater().inflate(R.layout.dialog_bank_charge, null);
			priceView = (TextView)findViewIn(chargeView, R.id.tv_prive);
			huanAmountView = (TextView)findViewIn(chargeView, R.id.tv_huan_amount);
			buyCostLayout = (LinearLayout)findViewIn(chargeView, R.id.lLBuyCost);
			buyFlowLayout = (LinearLayout)findViewIn(chargeView, R.id.lLBuyFlow);
			cardTable = (TableLayout)findViewIn(chargeView, R.id.table_card);
			amountLayout  = (LinearLayout)findViewIn(chargeView, R.id.ll_amount);
			priceLayout = (LinearLayout)findViewIn(chargeView, R.id.ll_price);
			selectCostView = (TextView)findViewIn(chargeView, R.id.tvSelectCost);
			hintView = (TextView)findViewIn(chargeView, R.id.tvHint);
			flowRadio = (RadioButton)findViewIn(chargeView, R.id.charge_flow_btn);
			costRadio = (RadioButton)findViewIn(chargeView, R.id.charge_phone_cost_btn);
			flowLayout = (LinearLayout)findViewIn(chargeView, R.id.llFlow);
			phoneCostLayout = (LinearLayout)findViewIn(chargeView, R.id.llPhoneCost);
			flowDesView = (TextView)findViewIn(chargeView, R.id.tvFlowDes);
			flowTipView = (TextView)findViewIn(chargeView, R.id.tvFlowTip);
			chargeFlowLayout = (LinearLayout)findViewIn(chargeView, R.id.llChargeFlow);
			flowTable = (TableLayout)findViewIn(chargeView, R.id.tbFlow);
			phoneEdit = (EditText)findViewIn(chargeView, R.id.charge_flow_phonenum_edit);
			selectNumberButton  = (ImageButton)findViewIn(chargeView, R.id.charge_flow_select_numbet_btn);
			getCodeButton = (Button)findViewIn(chargeView, R.id.bt_random_info_r);
			countdownView = (TextView)findViewIn(chargeView, R.id.btnGetIDenCodetext);
			verifyEdit = (EditText) findViewIn(chargeView, R.id.et_random_info_r);
			bindDialogListeners();
			chargeDialog.addBodyView(chargeView);
		}
		chargeDialog.enableAnimation();
		chargeDialog.show();
		// Each opening resets the phone field to the logged-in number when one is known, replacing
		// any number typed or picked earlier.
		phoneNumber = MyApplication.UserInfo.phoneNumber;
		if (phoneNumber != null && phoneNumber.length() > 0) {
			phoneEdit.setText(phoneNumber);
		}
		loadExchangeLists();
		refreshFlowInfo();
	}
	
	private void bindDialogListeners(){
		buyCostLayout.setOnClickListener(this);
		buyFlowLayout.setOnClickListener(this);
		flowRadio.setOnClickListener(this);
		costRadio.setOnClickListener(this);
		selectNumberButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}
	
	  /**
	   * Turns at most the first six items into grid options, with the first one preselected.
	   * exchangeType 2 builds the flow grid and 1 builds the card grid. An empty list shows the
	   * matching "none available" state instead and leaves packageAdapter unchanged.
	   */
	  void setupPackageAdapter(List<HdExchangeListItem> items, int exchangeType)
	  {
	    List<PackageOption> options = new ArrayList<>();

	    for (int i = 0; i < items.size(); i++)
	    {
	      if (i >= 6)
	        continue;

	      PackageOption packageOption = new PackageOption();

	      // giftId goes into the price slot, and giftPrice goes into the extra slot.
	      packageOption.setPrice(items.get(i).giftId);
	      packageOption.setExtra(items.get(i).giftPrice);
	      packageOption.setText(items.get(i).giftName);
	      packageOption.setUnit(items.get(i).giftValue);
	      packageOption.setFlag(items.get(i).giftBz);

	      if (i == 0) {
	        packageOption.setSelected("true");
	      }

	      options.add(packageOption);
	    }

	    if (exchangeType == 2)
	    {
	      if (items.size() != 0)
	        this.packageAdapter = new PackageOptionGrid(this.activity, this.flowTable, options, this.flowCheckListener, 2, 2);
	      else
	        showNoFlowPackages();
	    }
	    else if (exchangeType == 1)
	    {
	      if (items.size() != 0)
	        this.packageAdapter = new PackageOptionGrid(this.activity, this.cardTable, options, this.costCheckListener, 3, 3);
	      else
	        showNoCostPackages();
	    }
	  }
	
	final void showNoFlowPackages(){
		flowTipView.setText("糟糕，流量包贪玩溜走了！\n您可以去兑换话费卡，\n或者稍后再来兑换流量包哦~");
		buyFlowLayout.setVisibility(View.GONE);
		chargeFlowLayout.setVisibility(View.GONE);
	}
	
	final void showNoCostPackages(){
		buyCostLayout.setVisibility(View.GONE);
		selectCostView.setVisibility(View.GONE);
		hintView.setVisibility(View.VISIBLE);
	}
	
	private void loadBonusInfo() {
		 HdBonusTask task = new HdBonusTask(this
            .activity);
	    task.setShowLoading(true);
	    task.setCallback(new BonusBalanceCallback(this));
	    task.start();		
	}
	
	/**
	 * Starts two list requests in parallel, one with qyType "1" and one with "2", each handled by
	 * its own callback. Only the second shows the loading indicator.
	 */
	private void loadExchangeLists() {
		HdExchangeListTask flowTask = new HdExchangeListTask(activity);
		flowTask.setQyType("1");
		flowTask.setCallback(new ExchangeFirstPageCallback(this));
		flowTask.start();

		HdExchangeListTask costTask = new HdExchangeListTask(activity);
		costTask.setShowLoading(true);
		costTask.setQyType("2");
		costTask.setCallback(new ExchangeSecondPageCallback(this));
		costTask.start();
	}
	
	private void exchangeCost() {
		HdExchangeTask task = new HdExchangeTask(this.activity);
		task.setTradeCode(this.costGiftId);
		// The exchange type sent is the current chargeType, not a fixed value for phone credit.
		task.setRadeType(this.chargeType + "");
		task.setShowLoading(true);
		task.setCallback(new DismissDialogCallback(this));
		task.start();
	}
	
	 private void exchangeFlow()
	  {
	    HdExchangeTask task = new HdExchangeTask(this.activity);

	    task.setTradeCode(this.flowGiftId);
	    task.setRadeType(this.chargeType + "");
	    // The target number is read from the phone field at send time. An empty verification code
	    // stops the request before anything is sent.
	    this.phoneNumber = this.phoneEdit.getText().toString();

	    this.verifyCode = this.verifyEdit.getText().toString();
	    if ((this.verifyCode == null) || ("".equals(this.verifyCode)))
	    {
	      showShortToast("验证码不能为空！");
	      return;
	    }
	    task.setTargetNumber(this.phoneNumber);
	    task.setRandomCode(this.verifyCode);
	    task.setShowLoading(true);
	    task.setCallback(new ClearInputCallback(this));
	    task.start();
	  }
	
	 /**
	  * Sets up the web view with JavaScript and automatic image loading. Non-empty HTML is loaded
	  * as data against a fixed base URL. Empty or null HTML makes it load a fixed remote page
	  * instead.
	  */
	 private void loadDetailWebView(View dialogView,String detailUrl) {
		 WebView webView = (WebView)dialogView.findViewById(R.id.webview_detail);
		 webView.setEnabled(true);
		 webView.setVerticalScrollBarEnabled(false);
		 webView.getSettings().setJavaScriptEnabled(true);
		 webView.getSettings().setDefaultTextEncodingName("GBK");
		 webView.requestFocus();
		 webView.getSettings().setLoadsImagesAutomatically(true);
		 webView.setWebChromeClient(new HappyBeansBankContextHelper(this, activity2));
		 webView.setWebViewClient(new HappyBeansBankWebViewClient(this));
		 if (!StringUtils.isEmpty(detailUrl))
			 webView.loadDataWithBaseURL("http://www.carrier.example/", detailUrl,
					 "text/html", "utf-8", null);
		 else{
			 webView.loadUrl("http://www.baidu.com");
		 }
	 }
	
	private void requestVerifyCode() {
		// Asks for the code for the logged-in user's number, not for the number typed in the
		// dialog.
		RandomV2Task task = new RandomV2Task(this);
		task.setPhoneNbr(MyApplication.UserInfo.phoneNumber);
		task.setShowLoading(true);
		task.setCallback(new HappyBeansBankSmsCallback(this));
		task.start();
	}

	// 计时时钟
	class IdenCodeTimer extends CountDownTimer {

		public IdenCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			countdownView.setVisibility(View.GONE);
			getCodeButton.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			countdownView.setText(millisUntilFinished / 1000 + "");
		}

	}

	/**
	 * Stores a context and passes progress and custom-view events straight to WebChromeClient.
	 */
	public class CustomChromeClient extends WebChromeClient {
		Context context;

		public CustomChromeClient(Context context) {
			this.context = context;
		}

		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

}
