/*
 * Order-filling screen reached after a phone number and package are chosen. onCreate reads the
 * number, sales product and package choice from the intent. initresult then resolves the combo id,
 * child type and optional products, either from the static package list of
 * PhoneNumOrderPackageActivity or straight from intent extras. After that a card-size query
 * starts, and requestOrderCheck can start a prestore query built from the same combo id and child
 * type. submitOrder sends everything as one order task once any offered card type and prestore
 * option are selected. A broadcast receiver on PhoneNumOrderPackageActivity.finishAction closes
 * the page when another screen asks.
 */
package com.ct.client.phonenum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.CreateOrderUniTask;
import com.ct.client.communication.task.PrestoresTask;
import com.ct.client.communication.task.UimCardSizeTask;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.request.model.OptPackages;
import com.ct.client.communication.request.model.OptProdId;
import com.ct.client.communication.response.model.PrestoresItem;
import com.ct.client.communication.response.model.QryPackageUni;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.communication.response.model.QryPackageUniPackageItem;
import com.ct.client.communication.response.model.UimCardSize;
import com.ct.client.packagebuy.PackageOptionGrid;
import com.ct.client.widget.BaseDialog;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 号码搜索->订单填写页面
 *
 */
public class PhoneNumOrderPickingActivity extends MyActivity implements
		View.OnClickListener {

	private Button _payBtn;
	/**
	 * Sent with the order; its optProdId is filled in initresult and assigned again in
	 * submitOrder.
	 */
	private OptPackages _optPackages = new OptPackages();
	private ArrayList<OptProdId> _optProdId = new ArrayList<OptProdId>();

	String _phoneNumber, _phoneNumberFee, _phoneNumberMsg;
	Boolean IsFlow4G;
	String salesProdId;
	private String comboId;
	private String ChildType;
	/**
	 * Indexes into PhoneNumOrderPackageActivity.packageList and into that package's item list; -1
	 * means no package position was passed, so initresult takes its values from extras instead.
	 */
	private int selectPackage, selectMoney;

	PackageOptionGrid prestoreSelector;
	TextView tv_calltip;
	TableLayout tb_callsprestore;
	TableLayout tb_cardsize;
	CheckBox prestoreCheck, cardCheck;

	/**
	 * When this list is non-empty, submitOrder requires a selection in uimCardGrid; when it is
	 * empty that check is skipped, and the same holds for prestoreList with prestoreSelector.
	 */
	List<UimCardSize> uimCardList = new ArrayList<UimCardSize>();
	PackageOptionGrid uimCardGrid;
	List<PrestoresItem> prestoreList = new ArrayList<PrestoresItem>();

	/**
	 * Set only in the branch of initresult where no package position was given, and attached to
	 * the order only when non-null.
	 */
	private BlockInfo blockInfo = null;

	private BaseDialog dialog;
	String packName = "", packInfo = "", prod_spec_id = "", uimCardName = "", prestoreName = "";

	/**
	 * A null or empty text clears the tip instead of showing it.
	 */
	final void setCallsTip(String text) {
		if (StringUtils.isEmpty(text))
			tv_calltip.setText("");
		else
			tv_calltip.setText(text);
	}

	/**
	 * Each listener is built with this activity so it can reach the activity's fields.
	 */
	CompoundButton.OnCheckedChangeListener uimCardListener = new PrestoresCheckedListener(this);

	CompoundButton.OnCheckedChangeListener prestoreListener = new PackageCheckedListener(this);

	private BroadcastReceiver pagereceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Either page value closes this screen; a broadcast with any other page value is
			// ignored.
			if ("packagepicking".equals(intent.getStringExtra("page"))) {
				finish();
			} else if ("phonenum".equals(intent.getStringExtra("page"))) {
				finish();
			}
		}

	};

	/**
	 * onDestroy unregisters only when this is true, because unregistering a receiver that was
	 * never registered throws IllegalArgumentException.
	 */
	private Boolean _isregister = false;

	private void regpageReceiver() {
		IntentFilter mFilter = new IntentFilter();
		// The same action that sendBackToPhoneNum broadcasts, so that broadcast also reaches this
		// activity's own receiver.
		mFilter.addAction(PhoneNumOrderPackageActivity.finishAction);

		registerReceiver(pagereceiver, mFilter);
		_isregister = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (_isregister)
			this.unregisterReceiver(pagereceiver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mobilenum_order_picking);
		_phoneNumber = getIntent().getStringExtra("phoneNumber");
		_phoneNumberFee = getIntent().getStringExtra("phoneNumberFee");
		_phoneNumberMsg = getIntent().getStringExtra("phoneNumberMsg");
		IsFlow4G = getIntent().getBooleanExtra("isFlow4G", false);
		salesProdId = getIntent().getStringExtra("salesProdId");
		packName = getIntent().getStringExtra("packageName");

		selectPackage = getIntent().getIntExtra("packagePosition", -1);
		selectMoney = getIntent().getIntExtra("moneyPosition", -1);

		// Must run before the network requests, since it sets comboId and ChildType, which the
		// prestore and order requests read.
		initresult(selectPackage, selectMoney);
		initView();
		requestPhoneFee(salesProdId, comboId);
		regpageReceiver();
	}

	/**
	 * With packagePosition 2 and moneyPosition 0, the combo id comes from item 0 of
	 * packageList.get(2). This branch needs an optProdIdList extra, because a missing list throws
	 * NullPointerException at size().
	 */
	private void initresult(int packagePosition, int moneyPosition) {
		if (packagePosition != -1) {
			QryPackageUni pakageUni = PhoneNumOrderPackageActivity.packageList
					.get(packagePosition);

			QryPackageUniPackageItem item = (QryPackageUniPackageItem) pakageUni.getItem().get(moneyPosition);
			ChildType = pakageUni.getType();
			comboId = item.getId();

			ArrayList<QryPackageUniItemOptionalPackage> itemArrayList = new ArrayList<QryPackageUniItemOptionalPackage>();
			ArrayList<String> list = getIntent().getExtras().getStringArrayList(
					"optProdIdList");

			for (int i = 0; i < list.size(); i++) {
				OptProdId prodId = new OptProdId();
				prodId.id = list.get(i).toString();
				_optProdId.add(prodId);
			}

			// Runs only when at least one optional product id was passed; the optional sales
			// product id is always taken from the first optional package of the chosen item.
			if (_optProdId != null && _optProdId.size() > 0) {
				_optPackages.optProdId = _optProdId;
				_optPackages.optSalesProdId = ((QryPackageUniItemOptionalPackage) item.getOptionalPackageList().get(0)).getOptId();
			}
		} else {
			// With no package position, the child type, combo id and block info come directly from
			// intent extras.
			ChildType = getIntent().getStringExtra("ChildType");
			comboId = getIntent().getStringExtra("ComboId");
			blockInfo = (BlockInfo) getIntent().getSerializableExtra(
					"BlockInfo");
		}
	}

	private ImageView promptImage;

	/**
	 * 初始化
	 */
	private void initView() {

		_payBtn = (Button) findViewById(R.id.surebtn);
		promptImage = (ImageView) findViewById(R.id.prompt_img);
		tb_cardsize = (TableLayout) findViewById(R.id.table_card);
		tb_callsprestore = (TableLayout) findViewById(R.id.table_calls);

		tv_calltip = (TextView) findViewById(R.id.calls_tip);

		_payBtn.setOnClickListener(this);
		promptImage.setOnClickListener(this);
		initDialog();

		TextView left_tv_phonenum = (TextView) findViewById(R.id.left_tv_phonenum);
		TextView left_tv_package = (TextView) findViewById(R.id.left_tv_package);
		TextView left_tv_order = (TextView) findViewById(R.id.left_tv_order);
		left_tv_order.setBackgroundResource(R.drawable.left_pressed);

		left_tv_phonenum.setOnClickListener(this);
		left_tv_package.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.surebtn:

			submitOrder();

			break;
		case R.id.prompt_img:
			// 为保证您的号码能正常激活使用，需要您预存部分话费。话费预存部分请到当地电信营业厅按月索取发票。
			dialog.show();
			break;
		case R.id.left_tv_phonenum:
			// 返回选号页面
			sendBackToPhoneNum();
			finish();
			break;
		case R.id.left_tv_package:
			// 返回选套餐页面
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化dialog对话框
	 */
	private void initDialog() {
		dialog = new BaseDialog(context);
		dialog.setTitleText("重要提示");
		dialog.setSureText("知道了");
		dialog.setContentText("为保证您的号码能正常激活使用，需要您预存部分话费。话费预存部分请到当地电信营业厅按月索取发票。");
	}

	private void submitOrder() {

		// The card type is checked before the prestore option, so only one toast appears per tap.
		// For example, with two card sizes listed and none picked, the card toast shows and no
		// task starts.
		if (uimCardList.size() > 0 && !uimCardGrid.getSelectionMade()) {
			ToastUtil.makeText(this, "亲，请选择所需手机卡类型哦", Toast.LENGTH_SHORT)
					.show();
		} else if (prestoreList.size() > 0 && !prestoreSelector.getSelectionMade()) {
			ToastUtil.makeText(this, "亲，请选择预存话费哦", Toast.LENGTH_SHORT).show();
		} else {
			// Assigned again here because initresult sets it only when optional ids exist and a
			// package position was given.
			_optPackages.optProdId = _optProdId;
			CreateOrderUniTask orderTask = new CreateOrderUniTask(context);

			orderTask.setOptPackages(_optPackages);
			orderTask.setCashSalesProdId(prod_spec_id);
			orderTask.setChildType(ChildType);
			orderTask.setComboId(comboId);
			orderTask.setOptPackages(_optPackages);
			orderTask.setPhoneNumber(_phoneNumber);
			orderTask.setSalesProdId(salesProdId);
			orderTask.setUimCode(packInfo);
			orderTask.setShowLoading(true);
			if (blockInfo != null) {
				orderTask.setBlockInfo(blockInfo);
			}
			orderTask.setCallback(new CreateOrderCallback(this));
			orderTask.start();
		}
	}

	/**
	 * The card-size query is keyed only by the sales product id; its result is handled by
	 * UimCardSizeCallback.
	 */
	private void requestPhoneFee(String salesproduct_id, String combo_id) {
		UimCardSizeTask uimTask = new UimCardSizeTask(this);

		uimTask.setShowLoading(true);

		uimTask.setSalesproductId(salesproduct_id);
		uimTask.setCallback(new UimCardSizeCallback(this));
		uimTask.start();
	}

	/**
	 * Uses comboId and ChildType from initresult, so it must not run before onCreate has finished
	 * that step.
	 */
	final void requestOrderCheck(String salesProdId) {

		PrestoresTask prestoresTask = new PrestoresTask(this);

		prestoresTask.setSalesProdId(salesProdId);
		prestoresTask.setComboId(comboId);
		prestoresTask.setComboType(ChildType);
		prestoresTask.setPhoneNumber(_phoneNumber);
		prestoresTask.setShowLoading(true);
		prestoresTask.setCallback(new PrestoresCallback(this));
		prestoresTask.start();
	}

	private void sendBackToPhoneNum() {
		Intent i = new Intent(PhoneNumOrderPackageActivity.finishAction);
		i.putExtra("page", "phonenum");
		sendBroadcast(i);
	}

}
