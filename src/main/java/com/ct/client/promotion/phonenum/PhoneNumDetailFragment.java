/*
 * Shows the detail screen for a selected phone number and drives ordering it. onViewCreated binds
 * the views, registers a FinishReceiver, adds four detail rows to the container and starts the
 * graphic-detail query. The package and card rows launch selection activities, and their results
 * return through onActivityResult to fill comboId, comboName, comboType, optionalPackage and
 * uimInfo. onConfirmClick checks those selections, then submitOrder sends them with phoneNumInfo,
 * and CreateOrderCallback handles the reply. The helper classes in this package read and write the
 * package-private fields directly, so those fields are shared state.
 */
package com.ct.client.promotion.phonenum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.request.model.OptPackages;
import com.ct.client.communication.request.model.OptProdId;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.communication.task.CreateOrderUniTask;
import com.ct.client.communication.task.QryBdSalesComTask;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.ConfirmOrderInfoActivity;
import com.ct.client.promotion.comm.UimInfo;
import com.ct.client.promotion.comm.WidgetProductDetailWebview;
import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.ct.client.promotion.pkg.model.PackageSummary;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumDetailFragment extends BasePromotionFragment implements View.OnClickListener {
	public static final String TAG = PhoneNumDetailFragment.class.getName();
	
	SelectedNumber detailInfo; // 详情，从Intent获取
	
	WidgetProductDetailWebview productWebview;
	
	QryBdSalesComInfo bdSalesInfo; // 图文详情
	
	// 以下为下单所需信息
	PhoneNumOrderInfo phoneNumInfo; // 号码信息
	/**
	 * These three are set together from the package-selection result (request code 10); an empty
	 * comboName blocks both card selection and confirmation.
	 */
	String comboId;
	String comboName;
	String comboType;
	QryPackageUniItemOptionalPackage optionalPackage;
	/**
	 * Set from the card-selection result (request code 11) and cleared whenever a new package is
	 * chosen, so a card must be picked again after each package change.
	 */
	UimInfo uimInfo;
	
	private LinearLayout container;
	private TextView confirmButton;
	private BlockInfo blockInfo;
	private TextView tipContent;
	private TextView tipContent2;
	private RelativeLayout suspendTipLayout;
	
	/**
	 * These three callbacks are passed to the package, card and graphic-detail rows that
	 * initDetailItems builds.
	 */
	private ActionCallback webviewToggleListener = new WebviewToggleListener(this);
	
	private ActionCallback simCardListener = new SimCardClickListener(this);

	private ActionCallback packageListener = new PackageClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_phonenum_details, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// bindViews also registers the FinishReceiver, which onDestroy unregisters.
		bindViews(view);

		setupConfirmButton(); // 按钮点击事件
		
		// Must run after bindViews, because it adds the rows to container.
		initDetailItems();
		
		// The title and the back button belong to the host activity's layout, not to this
		// fragment's view.
		TextView title = (TextView) getActivity().findViewById(R.id.title);
		title.setText(getString(R.string.phoneNumDeatilTitle));
		title.setVisibility(View.VISIBLE);
		
		ImageView backBtn = (ImageView) getActivity().findViewById(R.id.back_button);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new BackClickListener(this));
		
		TrackingHelper.trackActivityStart("号码详情_mall41_号码");
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// networkReceiver is assigned in bindViews; this check covers a fragment that is destroyed
		// before its view was created.
		if (networkReceiver != null) {
			getActivity().unregisterReceiver(networkReceiver);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 10 and 11 come from PackageClickListener and SimCardClickListener.
		switch (requestCode) {
		case 11:
			if (Activity.RESULT_OK == resultCode) { // 返回号卡信息
				uimInfo = (UimInfo) data.getSerializableExtra("UimInfo");
				
				// Index 2 is the card row because of the order in which initDetailItems adds rows:
				// number 0, package 1, card 2, details 3. The instanceof check skips the update if
				// that order does not hold.
				View uimItem = container.getChildAt(2);
				if (uimItem instanceof DetailItemView) {
					((DetailItemView) uimItem).contentView.setText(uimInfo.cardType + "  " + uimInfo.cardDesc);
				}
			}
			break;
		case 10:
			if (Activity.RESULT_OK == resultCode) { // 返回套餐信息
				blockInfo = null;
				comboId = data.getStringExtra("ComboId");
				comboName = data.getStringExtra("ComboName");
				comboType = data.getStringExtra("ComboType");
				optionalPackage = (QryPackageUniItemOptionalPackage) data.getSerializableExtra("OptionalPackage");

				// The label is the combo name followed by each optional item name, two spaces
				// apart; for example "Basic  A  B".
				String result = comboName;
				if (optionalPackage != null && optionalPackage.getOptionalItemList() != null && optionalPackage.getOptionalItemList().size() > 0) {
					for (QryPackageUniItemOptionalItem item : optionalPackage.getOptionalItemList()) {
						result += "  " + item.getName();
					}
				}
				
				View packageItem = container.getChildAt(1);
				if (packageItem instanceof DetailItemView) {
					((DetailItemView) packageItem).contentView.setText(result);
				}
				
				// A new package invalidates the card chosen before it, so uimInfo and the card row
				// are cleared, and onConfirmClick will ask for a card again.
				uimInfo = null;
				View uimItem = container.getChildAt(2);
				if (uimItem instanceof DetailItemView) {
					((DetailItemView) uimItem).contentView.setText("");
				}
			}
			break;
		}
	}
	
	private void bindViews(View view) {
		container = (LinearLayout) view.findViewById(R.id.container);
		confirmButton = (TextView) view.findViewById(R.id.confirm);
		suspendTipLayout = (RelativeLayout) view.findViewById(R.id.rl_suspend_tip);
		tipContent = (TextView) view.findViewById(R.id.tv_tip_content);
		tipContent2 = (TextView) view.findViewById(R.id.tv_tip_content2);

		registerNetworkReceiver();
	}
	
	private void setupConfirmButton() {
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	/**
	 * Splits the tip text at the activation marker word into a prestore part and a refund part,
	 * and the refund part starts with the marker again: "A激活B" gives {"A", "激活B"}. The limit of -1
	 * keeps trailing empty strings, so text that ends in the marker still gives "" as strs[1].
	 * Text after a second marker is not included. Without the marker, the whole text goes first
	 * and the second entry is empty, which drops the refund row.
	 */
	private String[] splitActivationText() {
		String[] tips = null;
		if (!TextUtils.isEmpty(detailInfo.tipText) && detailInfo.tipText.toString().contains("激活")) {
			String[] strs = detailInfo.tipText.toString().split("激活", -1);
			tips = new String[] {strs[0], "激活" + strs[1]};
		} else {
			tips = new String[] {TextUtils.isEmpty(detailInfo.tipText) ? "" : detailInfo.tipText.toString(), ""};
		}
		return tips;
	}
	
	private void setBottomDescription() {
		// Highlights the recharge amount. The span starts just after the first ￥ and covers the
		// length of the recharge: with ￥ at index 4 and recharge "100", characters [5, 8) are
		// coloured and resized. With no ￥, indexOf gives -1, so the span starts at 0.
		String description = String.format(getString(R.string.descOfDetail1OnBottom), detailInfo.phoneNumber.getRecharge());
		int start = description.indexOf("￥") + 1;
		int end = start + detailInfo.phoneNumber.getRecharge().length();
		SpannableStringBuilder sb = new SpannableStringBuilder(description);
		sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.golden_yellow)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.phonenumDetailSpecOnBottom)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		
		tipContent.setText(sb);

		// The second line is always filled with two "0" values.
		description = String.format(getString(R.string.descOfDetail2OnBottom), "0", "0");
		tipContent2.setText(description);
	}
	
	private void initDetailItems() {
		// Requires the launching intent to carry a bundle under "TARGETFORVIEW" that holds a
		// SelectedNumber keyed by TAG.
		Bundle bundle = getActivity().getIntent().getBundleExtra("TARGETFORVIEW");
		detailInfo = (SelectedNumber) bundle.getSerializable(TAG);
		phoneNumInfo = detailInfo.phoneNumber;
		
		// 处理激活信息
		String[] activationInfo = splitActivationText();
		setBottomDescription();
		
		// 显示已选号码
		ArrayList<FilterItem> phoneNumInfoItems = new ArrayList<FilterItem>();
		phoneNumInfoItems.add(new FilterItem("已选号码", "" + StringUtils.formatPhoneNumber(detailInfo.phoneNumber.getActivationTime(), detailInfo.phoneNumber.getCallMinutes(), detailInfo.phoneNumber.getSmsCount())));
		phoneNumInfoItems.add(new FilterItem("号码归属地", detailInfo.phoneNumber.getFee() + " " + detailInfo.phoneNumber.getTariff()));
		phoneNumInfoItems.add(new FilterItem("靓号预存", activationInfo[0]));
		// The refund row is added only when the tip text contained the activation marker.
		if (!TextUtils.isEmpty(activationInfo[1])) {
			phoneNumInfoItems.add(new FilterItem("预存款返还", activationInfo[1] + "。"));
		}
		DetailItemBinder phoneNumInfoDetailItem = new DetailItemBinder(getActivity(), new DetailItemData("号码", phoneNumInfoItems));
		container.addView(phoneNumInfoDetailItem.itemView);

		// 显示套餐选择框
		DetailItemBinder packageDetailItem = new DetailItemBinder(getActivity(), new DetailItemData("选择套餐", 
				new Integer[] {R.drawable.phonenum_detail_title_tc },
				new Integer[] {R.drawable.phonenum_detail_title_anchor },
				packageListener));
		container.addView(packageDetailItem.itemView);
		
        // 显示SIM卡选择框
		DetailItemBinder simCardItem = new DetailItemBinder(getActivity(), new DetailItemData("选择号卡", 
				new Integer[] {R.drawable.phonenum_detail_title_hk},
				new Integer[] {R.drawable.phonenum_detail_title_anchor },
				simCardListener));
		container.addView(simCardItem.itemView);

		// 显示图文详情
		DetailItemBinder webviewDetailItem = new DetailItemBinder(getActivity(), new DetailItemData("图文详情",
				"(点击查看可能产生较多流量)",
				new Integer[] {R.drawable.phonenum_detail_title_tw},
				new Integer[] {R.drawable.filter_item_more_expandable, R.drawable.filter_item_more_collapsable}, 
				false,
				webviewToggleListener));
		container.addView(webviewDetailItem.itemView);
		
		// Starts the asynchronous graphic-detail query; the details row can show nothing until
		// BdSalesInfoCallback has stored its result.
		loadProductDescription(detailInfo.phoneNumber.getValidity());
	}
	
    void showProductWebview(DetailItemBinder binder) {
		// Without sales info nothing is built and productWebview stays null, so
		// WebviewToggleListener tries again on the next tap.
		if (bdSalesInfo == null) {
			return;
		}
		
		productWebview = new WidgetProductDetailWebview(getActivity(), null);
		// Only sections with non-empty HTML are added, so the web view holds zero to three items.
		if (!StringUtils.isEmpty(bdSalesInfo.getSalesProdPicInfo())) {
			productWebview.addItem("商品介绍", "http://www.shop.example/", bdSalesInfo.getSalesProdPicInfo(), "text/html", "utf-8");
		}
		if (!StringUtils.isEmpty(bdSalesInfo.getGwts())) {
			productWebview.addItem("购物提示", "http://www.shop.example/", bdSalesInfo.getGwts(), "text/html", "utf-8");
		}
		if (!StringUtils.isEmpty(bdSalesInfo.getGgcs())) {
			productWebview.addItem("规格参数", "http://www.shop.example/", bdSalesInfo.getGgcs(), "text/html", "utf-8");
		}
		productWebview.showItems();
		
		if (productWebview != null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The web view is appended inside the details row's own container, with that
			// container's top padding removed.
			binder.itemView.setContainerPaddingTop(0);
			binder.itemView.container.addView(productWebview, params);
		}
    }
    
    final void onConfirmClick() {
		// An order needs a chosen package (comboName) and a chosen card (uimInfo). The package is
		// checked first, the same order that SimCardClickListener enforces.
		if (StringUtils.isEmpty(comboName)) {
			showToast("请选择套餐。");
			return;
		}
		
		if (uimInfo == null) {
			showToast("请选择号卡。");
			return;
		}

		submitOrder();
		
		// Tracking runs right after the asynchronous task starts, not after the order succeeds.
		TrackingHelper.trackMallTaocan(comboName, uimInfo.cardType);
    }

	@Override
	public void onClick(View view) {
		// A view whose tag is an ActionCallback runs it, and the tag itself is passed as the only
		// argument; other tags are ignored.
		Object tag = view.getTag();
		if (tag instanceof ActionCallback) {
			ActionCallback callback = (ActionCallback) tag;
			callback.invoke(view.getTag());
		}
	}
	
	/**
	 * Static, so any Fragment can call it; the result comes back to that fragment's
	 * onActivityResult with the given requestCode.
	 */
	public static void startSelectPackage(Fragment fragment, PackageSummary packageSummary, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), SelectPackageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("vo", packageSummary);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, requestCode);
	}
	
	private void loadProductDescription(String validity){
		QryBdSalesComTask task = new QryBdSalesComTask(getActivity());
		task.setId(validity);
		task.setShowLoading(false);
		task.setCallback(new BdSalesInfoCallback(this));
		task.start();
	}
	
	// 提交订单
	private void submitOrder() {
		CreateOrderUniTask task = new CreateOrderUniTask(getActivity());
		task.setShowLoading(true);
		// uimInfo and phoneNumInfo must be non-null here; onConfirmClick guarantees uimInfo.
		task.setCashSalesProdId(uimInfo.cashSalesProdId);
		task.setChildType(comboType);
		task.setComboId(comboId);
		task.setPhoneNumber(phoneNumInfo.getActivationTime());
		task.setSalesProdId(phoneNumInfo.getValidity());
		task.setUimCode(uimInfo.uimCode);
		// The optional package becomes an OptPackages with one OptProdId per item id. A null item
		// list sends an empty id list, and with no optional package none is sent.
		if (optionalPackage != null) {
			OptPackages pkgs = new OptPackages();
			pkgs.optSalesProdId = optionalPackage.getOptId();
			List<OptProdId> optProdIds = new ArrayList<>();
			if (optionalPackage.getOptionalItemList() != null) {
				for (QryPackageUniItemOptionalItem item : optionalPackage.getOptionalItemList()) {
					OptProdId optProdId = new OptProdId();
					optProdId.id = item.getId();
					optProdIds.add(optProdId);
				}
			}
			pkgs.optProdId = optProdIds;
			task.setOptPackages(pkgs);
		}
		task.setCallback(new CreateOrderCallback(this));
		task.start();
		
	}
	
	private void registerNetworkReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// The receiver is registered on the activity, not the fragment, so it has to be
		// unregistered in onDestroy.
		intentFilter.addAction(ConfirmOrderInfoActivity.finishAction);
		networkReceiver = new FinishReceiver(this);
		getActivity().registerReceiver(networkReceiver, intentFilter);
	}
	
	/**
	 * This field is declared last, but its null initializer runs at construction, before
	 * registerNetworkReceiver assigns it, so that assignment is kept.
	 */
	private BroadcastReceiver networkReceiver = null;
}
