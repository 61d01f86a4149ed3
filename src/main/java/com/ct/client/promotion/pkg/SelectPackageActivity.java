/*
 * Shows a dialog-style screen where the user picks a package and hands the choice back to the
 * caller through setResult. The static start methods put a PackageSummary into the launching
 * intent, and onCreate reads it back. Its type picks one of five query tasks, and the callback
 * objects given this activity feed the on...Result methods. Those methods turn each response into
 * PackageDetail, PackageInfo2 or GrComboInfo models and swap in fragments. When sure is pressed,
 * buildResultIntent switches on the same type to read those fragments' selections into extras. The
 * finished flag and the nulled loading dialog stop callbacks that arrive late from acting after
 * finish().
 */
package com.ct.client.promotion.pkg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.response.QryComboInfoResponse;
import com.ct.client.communication.response.model.GrComboInfo;
import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;
import com.ct.client.communication.response.model.PackageDetailHyListItem;
import com.ct.client.communication.response.model.PackageDetailHyListItemHyTcs;
import com.ct.client.communication.response.model.PackageDetailHyListItemHyTcsProperties;
import com.ct.client.communication.response.model.PackageDetailHyListItemHyTcsServicesItem;
import com.ct.client.communication.response.model.QryComboFlyYoungInfo;
import com.ct.client.communication.response.model.QryComboFlyYoungInfoPackageInfoItem;
import com.ct.client.communication.response.model.QryPackageJK;
import com.ct.client.communication.response.model.QryPackageJKPackageItem;
import com.ct.client.communication.response.model.QryPackageUni;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.communication.response.model.QryPackageUniItemProperties;
import com.ct.client.communication.response.model.QryPackageUniPackageItem;
import com.ct.client.communication.task.ClickListener;
import com.ct.client.communication.task.GrComboInfoTask;
import com.ct.client.communication.task.PackageDetailTask;
import com.ct.client.communication.task.QryComboInfoTask;
import com.ct.client.communication.task.QueryPackageJkTask;
import com.ct.client.communication.task.QueryPackageUniTask;
import com.ct.client.promotion.comm.BaseDialogActivity;
import com.ct.client.promotion.pkg.adapter.SelectPackageAdapter;
import com.ct.client.promotion.pkg.combo.ComboSelectFragment;
import com.ct.client.promotion.pkg.combo.FlyYoungFragment;
import com.ct.client.promotion.pkg.combo.OptionalPackageFragment;
import com.ct.client.promotion.pkg.combo.PackageCompareFragment;
import com.ct.client.promotion.pkg.combo.SelectedPackageFragment;
import com.ct.client.promotion.pkg.model.PackageComboInfo;
import com.ct.client.promotion.pkg.model.PackageDetail;
import com.ct.client.promotion.pkg.model.PackageInfo2;
import com.ct.client.promotion.pkg.model.PackageOption;
import com.ct.client.promotion.pkg.model.PackageSummary;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.callback.ActionCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 套餐选择Activity，根据不同的PackageType信息，查询不同的接口并显示
 * 
 */
public class SelectPackageActivity extends BaseDialogActivity implements
		View.OnClickListener, ClickListener, ActionCallback {

	private Button cancelButton;
	private Button sureButton;

	private LinearLayout selectPackageLayout;
	private LinearLayout packageContentLayout;
	/**
	 * Container for the optional-package fragment. The compare and fly-young paths show it, while
	 * showDetailFragments hides it when a detail has no optional packages.
	 */
	LinearLayout flowLayout;
	/**
	 * Holds SelectedPackageFragment and is made visible only by showComboLayout, which is used for
	 * types 4 and 5.
	 */
	private FrameLayout selectInfoLayout;
	private View viewTag;
	private GridView packageGrid;
	private ScrollView scrollView;

	/**
	 * Launch arguments read in readArguments. When it is null, initData finishes at once and no
	 * query runs.
	 */
	private PackageSummary summary;

	/**
	 * Copied from summary in initData and read again by buildResultIntent, so the query and the
	 * result builder agree on one case.
	 */
	private int type;
	private LoadingDialog loadingDialog;
	/**
	 * Only 881 and 884 entries survive filterPackageUnis. Their check flags record the current
	 * choice, and buildUniResult reads those flags.
	 */
	private List<QryPackageUni> packageUnis;
	SelectPackageAdapter packageAdapter;
	private FlyYoungFragment flyYoungFragment;
	private PackageCompareFragment packageCompareFragment;
	OptionalPackageFragment optionalFragment;
	private ComboSelectFragment comboFragment;
	SelectedPackageFragment selectedFragment;
	/**
	 * Set only in finish(). The show methods and showRequestError test it so that a response
	 * arriving after finishing does nothing.
	 */
	private boolean finished = false;
	/**
	 * Set from the responses and later joined into the ComboName extra as "packageName-title" on
	 * the JK paths.
	 */
	private String packageName;
	private String loadingMessage = "玩命查询中,请稍候...";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: arguments are read before initData needs summary, views are found
		// before initLayout uses them, and the dialog exists before configureLoadingDialog sets it
		// up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pacakage_dialog);
		readArguments();
		findViews();
		initLoadingDialog();
		initLayout();
		// When summary is null, initData calls finish(), but bindListeners below still runs on the
		// views already found.
		initData();
		bindListeners();
	}

	@Override
	protected void onResume() {
		// Cleared before calling the base method, so the inherited flag is already false when
		// super.onResume() runs.
		trackOnResume = false;
		super.onResume();
	}

	@Override
	protected void onPause() {
		trackOnPause = false;
		super.onPause();
	}

	private void readArguments() {
		Bundle bundle = getIntent().getExtras();
		// If there are no extras or no "vo" key, summary stays null.
		if (bundle != null && bundle.containsKey("vo")) {
			summary = (PackageSummary) bundle.getSerializable("vo");
		}
	}

	private void findViews() {
		cancelButton = (Button) findViewById(R.id.cancelbtn);
		sureButton = (Button) findViewById(R.id.surebtn);

		selectPackageLayout = (LinearLayout) findViewById(R.id.layoutSelectPackageTag);
		packageGrid = (GridView) findViewById(R.id.gridviewPackage);
		packageContentLayout = (LinearLayout) findViewById(R.id.layoutPackageContentTag);
		flowLayout = (LinearLayout) findViewById(R.id.layoutFlow);
		selectInfoLayout = (FrameLayout) findViewById(R.id.layoutSelectInfo);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		viewTag = findViewById(R.id.viewTag);
	}

	private void initLoadingDialog() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setActionCallback((ActionCallback) this);
	}

	private void initLayout() {
		configureLoadingDialog();

		// Both stay hidden until a show...Fragments method makes scrollView visible, or the combo
		// layout shows selectInfoLayout.
		scrollView.setVisibility(View.GONE);
		selectInfoLayout.setVisibility(View.GONE);
	}

	private void configureLoadingDialog() {
		// The back key may cancel the dialog, but a touch outside it does not.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage(loadingMessage);
	}

	private void initData() {
		if (summary == null) {
			finish();
		} else {
			type = summary.getType();
			queryByType(type);
		}
	}

	/**
	 * Types 2 and 6 share the JK query, 3 and 7 the combo-info query, and 4 and 5 the Gr combo
	 * query. Any other value starts no query, and the sure button then builds a null intent and
	 * does nothing.
	 */
	private void queryByType(int type) {
		switch (type) {
		case 0:
			queryUniPackage();
			break;
		case 2:
			queryJkPackage();
			break;
		case 3:
			queryComboInfo();
			break;
		case 4:
			queryGrComboInfo();
			break;
		case 5:
			queryGrComboInfo();
			break;
		case 6:
			queryJkPackage();
			break;
		case 7:
			queryComboInfo();
			break;
		case 9:
			queryPackageDetail();
			break;
		}
	}

	private void queryUniPackage() {
		// The summary field carries the phone number and the title carries the sales product id,
		// as the seven-argument start overload fills them.
		QueryPackageUniTask task = new QueryPackageUniTask(activity);
		task.setPhoneNumber(summary.getSummary());
		task.setSalesproductId(summary.getTitle());
		task.setShowLoading(true);
		task.setCancelCallback(this);
		task.setCallback(new QryPackageUniCallback(this));
		task.start();
	}

	private void queryJkPackage() {
		QueryPackageJkTask task = new QueryPackageJkTask(activity);
		task.setPhoneNumber(summary.getSummary());
		task.setSalesproductId(summary.getTitle());
		// The notice and tip fields double as the prestore code and the minimum amount.
		task.setPrestoresCode(summary.getNotice());
		task.setMinAmount(summary.getTip());

		task.setShowLoading(true);
		task.setCancelCallback(this);
		task.setCallback(new QryPackageJKCallback(this));
		task.start();
	}

	private void queryComboInfo() {
		QryComboInfoTask task = new QryComboInfoTask(activity);
		// Sends fixed type and shop values and reads nothing from summary.
		task.setType("10");
		task.setShopId("20002");
		task.setShowLoading(true);
		task.setCancelCallback(this);
		task.setCallback(new QryComboInfoCallback(this));
		task.start();
	}

	private void queryGrComboInfo() {
		GrComboInfoTask task = new GrComboInfoTask(activity);
		task.setShowLoading(true);
		task.setAccount(summary.getRule());
		// Concatenating with "" turns the numeric summary values into the text the task setters
		// take.
		task.setQuerycombo("" + summary.getMinValue());
		task.setQueryType("" + summary.getMaxValue());
		task.setSalesType("" + summary.getCount());
		task.setCancelCallback(this);
		task.setCallback(new GrComboInfoCallback(this));
		task.start();
	}
	
	private void queryPackageDetail(){
		PackageDetailTask task = new PackageDetailTask(this);
		// The sales id arrives in the summary field, filled by the start overload that takes
		// salesId.
		task.setSalesId(summary.getSummary());
		task.setShowLoading(true);
		task.setCancelCallback(this);
		task.setCallback(new PackageDetailCallback(this));
		task.start();
	}

	void onPackageUniResult(List<QryPackageUni> response) {
		// The dialog is shown and dismissed around synchronous view work. If that work calls
		// finish(), the dialog is already null and hideLoading does nothing.
		showLoading();
		showPackageUniList(response);
		hideLoading();
	}

	void onPackageJkResult(QryPackageJK response) {
		showLoading();
		// Stored before building the list so that buildPackageResult can prefix every title with
		// it.
		packageName = response.getPackageName();
		showPackageInfos(buildPackageInfos(response.getPackageItem()));
		hideLoading();
	}

	void onComboInfoResult(QryComboInfoResponse response) {
		showLoading();
		// buildPackageDetail returns null when there are no items, which leads to
		// showRequestError.
		showPackageDetailOnly(buildPackageDetail(response.qryComboFlyYoungInfo));
		hideLoading();
	}
	
	void onGrComboInfoResult(GrComboInfo grComboInfo){
		showLoading();
		showGrComboInfo(grComboInfo);
		hideLoading();
	}
	
	void onPackageDetailResult(List<PackageDetailHyListItem> packageDetailHyListItems){
		// Execution goes on after this call. Because finish() has now set finished,
		// buildPackageInfosFromHy returns null, and the second showRequestError returns without
		// another toast.
		if(null == packageDetailHyListItems || packageDetailHyListItems.size() == 0){
			showRequestError();
			
		}
		
		showLoading();
		showPackageInfos(buildPackageInfosFromHy(packageDetailHyListItems));
		hideLoading();
	}

	/** 显示多个套餐，加包对比的界面*/
	private void showPackageInfos(List<PackageInfo2> packageInfos) {
		// The finished case also goes through showRequestError, which then returns at once, so
		// nothing is shown after finishing.
		if (packageInfos == null || packageInfos.size() == 0 || finished) {
			showRequestError();
			return;
		}

		// The choice list is hidden because this path has only one result set to show.
		hideListViews();
		showCompareLayout();
		showCompareFragments(packageInfos);
	}

	/** 只显示套餐明细及加包，可能没有加包*/
	private void showPackageDetailOnly(PackageDetail detail) {
		if (detail == null || finished) {
			showRequestError();
			return;
		}

		hideListViews();
		showFlowOnlyLayout();
		showDetailFragments(detail);
	}

	private void showGrComboInfo(GrComboInfo comboInfo) {
		if (comboInfo == null || finished) {
			showRequestError();
			return;
		}

		hideListViews();
		showComboLayout();
		showComboFragments(comboInfo);
	}

	/** 显示可选的套餐列表，只有一个时直接显示该套餐*/
	private void showPackageUniList(List<QryPackageUni> response) {
		// The list area is made visible before filtering. If nothing passes the filter, the
		// activity finishes without a toast.
		showListViews();
		packageUnis = filterPackageUnis(response);

		if (packageUnis == null || packageUnis.size() == 0) {
			finish();
		} else if (packageUnis.size() == 1) {
			selectSinglePackageUni();
		} else {
			showPackageGrid();
		}
	}

	/** 只保留类型为881和884的套餐 */
	private List<QryPackageUni> filterPackageUnis(
			List<QryPackageUni> response) {
		// Returns null for null or empty input, and otherwise a list that may be empty. For
		// example, types 881, 882 and 884 keep two entries.
		List<QryPackageUni> unis = null;

		if (response != null && response.size() != 0) {
			unis = new ArrayList<QryPackageUni>();

			for (QryPackageUni uni : response) {
				if ("881".equals(uni.getType())
						|| "884".equals(uni.getType())) {
					unis.add(uni);
				}
			}
		}

		return unis;
	}

	private void selectSinglePackageUni() {
		// The check flag is set so that buildUniResult finds this entry when sure is pressed.
		packageUnis.get(0).setCheck(true);
		packageName = packageUnis.get(0).getPackageName();

		// packageUnis is only ever assigned from filterPackageUnis, so one of these two branches
		// always runs.
		if ("881".equals(packageUnis.get(0).getType())) {
			showPackageDetailOnly(buildPackageDetailFromUni(packageUnis.get(0)));
		} else if ("884".equals(packageUnis.get(0).getType())) {
			showPackageInfos(buildPackageInfosFromUni(packageUnis.get(0)));
		}
	}

	private void showPackageGrid() {
		if (packageUnis == null || packageUnis.size() == 0 || finished) {
			return;
		}

		// The grid height must be set before the adapter fills it, because the grid sits inside a
		// scroll view.
		adjustGridHeight();
		packageAdapter = new SelectPackageAdapter(this, packageUnis);
		packageGrid.setAdapter(packageAdapter);
		// The first package starts selected, so its details show without a click.
		selectPackageUni(0);
	}

	private void adjustGridHeight() {
		if (packageUnis != null && packageUnis.size() != 0) {
			ViewGroup.LayoutParams layoutParams = packageGrid.getLayoutParams();
			// The row height is the pixel height of the decoded item background bitmap.
			int rowHeight = BitmapFactory.decodeResource(getResources(),
					R.drawable.filter_item_child_bg_pre).getHeight();
			// 每行两个套餐
			int rowNum = (int) Math.ceil(packageUnis.size() / 2.0);

			// With 5 packages, rowNum = ceil(2.5) = 3, and the height is 3 row heights plus 2
			// vertical spacings cut to int.
			layoutParams.height = rowHeight
					* rowNum
					+ (int) ((rowNum - 1) * getResources().getDimension(
							R.dimen.selectPackageGridViewVerticalSpacing));
			packageGrid.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Unlike showPackageInfos, this leaves the grid visible so the user can switch packages, and
	 * it does not test finished.
	 */
	private void showPackageInfoList(List<PackageInfo2> packageInfos) {
		if (packageInfos == null || packageInfos.size() == 0) {
			showRequestError();
		} else {
			showCompareLayout();
			showCompareFragments(packageInfos);
		}
	}

	/**
	 * This is the grid-path counterpart of showPackageDetailOnly and keeps the list views visible.
	 */
	private void showDetailOnlyFlow(PackageDetail detail) {
		if (detail == null) {
			showRequestError();
		} else {
			showFlowOnlyLayout();
			showDetailFragments(detail);
		}
	}

	private void hideListViews() {
		selectPackageLayout.setVisibility(View.GONE);
		packageGrid.setVisibility(View.GONE);
		packageContentLayout.setVisibility(View.GONE);
	}

	private void showListViews() {
		selectPackageLayout.setVisibility(View.VISIBLE);
		packageGrid.setVisibility(View.VISIBLE);
		packageContentLayout.setVisibility(View.VISIBLE);
	}

	private void showCompareLayout() {
		flowLayout.setVisibility(View.VISIBLE);
		selectInfoLayout.setVisibility(View.GONE);
		viewTag.setVisibility(View.GONE);
	}

	/**
	 * Sets the same visibilities as showCompareLayout.
	 */
	private void showFlowOnlyLayout() {
		flowLayout.setVisibility(View.VISIBLE);
		selectInfoLayout.setVisibility(View.GONE);
		viewTag.setVisibility(View.GONE);
	}

	private void showComboLayout() {
		flowLayout.setVisibility(View.GONE);
		selectInfoLayout.setVisibility(View.VISIBLE);
		viewTag.setVisibility(View.VISIBLE);
		viewTag.setVisibility(View.VISIBLE);
	}

	/**
	 * New fragments replace whatever occupied layoutCenter and layoutFlow. The optional fragment
	 * gets no packages here, while the compare fragment's listener is built with this activity.
	 */
	private void showCompareFragments(List<PackageInfo2> packageInfos) {
		optionalFragment = new OptionalPackageFragment();
		packageCompareFragment = new PackageCompareFragment();
		packageCompareFragment
				.setListener(new SelectionListener(this));
		packageCompareFragment.setPackages(packageInfos);
		replaceFragment(R.id.layoutCenter, packageCompareFragment,
				getSupportFragmentManager());
		replaceFragment(R.id.layoutFlow, optionalFragment,
				getSupportFragmentManager());

		scrollView.setVisibility(View.VISIBLE);
	}

	private void showDetailFragments(PackageDetail detail) {
		flyYoungFragment = new FlyYoungFragment();
		optionalFragment = new OptionalPackageFragment();

		flyYoungFragment.setPackageInfo(detail);

		// Without optional packages the flow area is hidden, but the empty optional fragment is
		// still placed in it below.
		if (detail == null || detail.getOptionalPackages() == null
				|| detail.getOptionalPackages().size() == 0) {
			flowLayout.setVisibility(View.GONE);
		} else {
			flowLayout.setVisibility(View.VISIBLE);

			if (optionalFragment != null) {
				optionalFragment.setPackages(detail.getOptionalPackages());
			}
		}

		replaceFragment(R.id.layoutCenter, flyYoungFragment,
				getSupportFragmentManager());
		replaceFragment(R.id.layoutFlow, optionalFragment,
				getSupportFragmentManager());

		scrollView.setVisibility(View.VISIBLE);
	}

	private void showComboFragments(GrComboInfo comboInfo) {
		// comboFragment shows the choices, and selectedFragment is what buildSelectedResult later
		// reads the chosen combo from.
		comboFragment = new ComboSelectFragment();
		selectedFragment = new SelectedPackageFragment();

		comboFragment.setComboInfo(comboInfo);
		comboFragment
				.setListener(new ItemSelectListener(this));

		replaceFragment(R.id.layoutCenter, comboFragment,
				getSupportFragmentManager());
		replaceFragment(R.id.layoutSelectInfo, selectedFragment,
				getSupportFragmentManager());

		scrollView.setVisibility(View.VISIBLE);
	}

	private PackageDetail buildPackageDetail(QryComboFlyYoungInfo info) {
		// A missing package info or an empty item list yields null, which the caller reports as a
		// request error.
		if (info == null || info.getPackageInfo() == null
				|| info.getPackageInfo().getItemsList() == null
				|| info.getPackageInfo().getItemsList().size() == 0) {
			return null;
		}

		PackageDetail detail = new PackageDetail();

		detail.setTitle(info.getPackageName());
		detail.setName(info.getPackageName());
		detail.setType(info.getType());
		detail.setRemark(buildRemark(info.getPackageInfo().getItemsList(),
				info.getPackageName()));
		detail.setDetail(info.getPackageInfo().getTcwzf());

		return detail;
	}

	private String buildRemark(List<QryComboFlyYoungInfoPackageInfoItem> items,
			String packageName) {
		// For example, the items (a,1) and (b,2) under the name X give "X包含: \na:1\nb:2". It
		// returns null when there are no items.
		String remark = null;

		if (items != null && items.size() != 0) {
			StringBuffer sb = new StringBuffer();
			sb.append(packageName + "包含: " + "\n");

			for (QryComboFlyYoungInfoPackageInfoItem item : items) {
				sb.append(item.getKey() + ":" + item.getValue() + "\n");
			}
			remark = sb.toString();
			// Cuts off the trailing newline that the loop leaves after the last item.
			remark = remark.substring(0, remark.lastIndexOf("\n"));
		}

		return remark;
	}

	/**
	 * Returns null for null or empty input, and otherwise one PackageInfo2 per item in the same
	 * order.
	 */
	private List<PackageInfo2> buildPackageInfos(
			List<QryPackageJKPackageItem> items) {

		List<PackageInfo2> infos = null;

		if (items != null && items.size() != 0) {
			infos = new ArrayList<PackageInfo2>();

			for (QryPackageJKPackageItem item : items) {
				PackageInfo2 info = buildPackageInfo(item);
				infos.add(info);
			}
		}

		return infos;
	}

	/**
	 * Both title and subtitle are TS_NAME followed by "元". Price comes from TS_LL with "B"
	 * removed, passed to DensityUtil.parseSize, and minutes come from TS_YY without its "GN:"
	 * prefix. The properties object must be non-null.
	 */
	private PackageInfo2 buildPackageInfo(QryPackageJKPackageItem item) {
		PackageInfo2 info = new PackageInfo2();

		info.setPackageId(item.getId());
		info.setTitle(item.getQryPackageUniItemProperties().getTS_NAME()
				+ "元");
		info.setName(item.getName());
		info.setPrice(DensityUtil.parseSize(item.getQryPackageUniItemProperties()
				.getTS_LL().replace("B", "")));
		info.setMinutes(parseNumber(item.getQryPackageUniItemProperties().getTS_YY(),
				"GN:"));
		info.setImCount(StringUtils.toInt(item.getQryPackageUniItemProperties()
				.getTS_CX()));
		info.setSmsCount(StringUtils.toInt(item.getQryPackageUniItemProperties()
				.getTS_DX()));
		info.setDescription(item.getQryPackageUniItemProperties().getTS_TCWZF());
		info.setSubtitle(item.getQryPackageUniItemProperties().getTS_NAME()+"元");
		info.setOptionalPackages(item.getOptionalPackageList());
		return info;
	}

	private PackageDetail buildPackageDetailFromUni(QryPackageUni uni) {
		// Only the first item is read, so the uni must have a non-empty item list.
		PackageDetail detail = new PackageDetail();
		QryPackageUniItemProperties itemProperties = uni.getItem().get(0)
				.getQryPackageUniItemProperties();

		detail.setPackageId(uni.getItem().get(0).getId());
		detail.setName(uni.getItem().get(0).getName());

		detail.setTitle(itemProperties.getTS_NAME());
		detail.setDetail(itemProperties.getTS_CC_LL());
		// The three options hold the raw TS_LL, TS_YY and TS_DX texts, which
		// toBlockInfo(PackageDetail) later reads back as flow, voice and sms.
		detail.setPrimaryOption(new PackageOption(itemProperties.getTS_LL(), null,null));
		detail.setSecondaryOption(new PackageOption(itemProperties.getTS_YY(), null,null));
		detail.setTertiaryOption(new PackageOption(itemProperties.getTS_DX(), null,null));
		detail.setDetail("国内流量：不足100MB按0.3元/MB收费，达到100MB（30元）时，额外赠送用户400MB流量（即30元/500MB）；用户套餐外流量超过500MB时，仍按上述原则（即每超出500MB即按照30元/500MB收费）收费，以此类推。 \n国内通话：0.15元/分钟  \n国内短/彩信：0.1元/条  \n其他资费按标准资费执");
		detail.setRemark(buildRemarkFromProperties(itemProperties));
		return detail;
	}

	private String buildRemarkFromProperties(
			QryPackageUniItemProperties properties) {
		// The result is a header line, the formatted flow, the formatted voice, the sms line and a
		// fixed closing line, with no trailing newline.
		StringBuffer sb = new StringBuffer();
		sb.append("飞young4G纯流量云卡套餐包含: " + "\n");
		sb.append(formatFlow(properties.getTS_LL()) + "\n");
		sb.append(formatVoice(properties.getTS_YY()) + "\n");
		sb.append("国内短信/彩信:" + properties.getTS_DX() + "\n");
		sb.append("赠送业务：来电显示，189邮箱");

		return sb.toString();
	}

	/**
	 * For example, "省内2GB" becomes the local-flow label followed by "2GB", and text with neither
	 * keyword is labelled local as-is. flow must be non-null.
	 */
	private String formatFlow(String flow) {
		if (flow.contains("国内")) {
			return "国内流量：" + flow.replace("国内", "");
		} else if (flow.contains("省内")) {
			return "本地流量：" + flow.replace("省内", "");
		} else {
			return "本地流量：" + flow;
		}
	}

	/**
	 * For example, "GN:300" becomes the domestic-voice label followed by "300". Text without GN:
	 * or BD: is labelled local. voice must be non-null.
	 */
	private String formatVoice(String voice) {
		if (voice.contains("GN:")) {
			return "国内语音：" + voice.replace("GN:", "");
		} else if (voice.contains("BD:")) {
			return "本地语音：" + voice.replace("BD:", "");
		} else {
			return "本地语音：" + voice;
		}
	}

	/**
	 * Uses the same field mapping as buildPackageInfo, applied to each uni item. It returns null
	 * when there are no items.
	 */
	private List<PackageInfo2> buildPackageInfosFromUni(
			QryPackageUni uni) {
		List<PackageInfo2> infos = null;

		if (uni == null || uni.getItem() == null || uni.getItem().size() == 0) {
			return infos;
		}

		List<QryPackageUniPackageItem> items = uni.getItem();

		infos = new ArrayList<PackageInfo2>();

		for (QryPackageUniPackageItem item : items) {
			PackageInfo2 info = new PackageInfo2();

			info.setPackageId(item.getId());
			info.setTitle(item.getQryPackageUniItemProperties().getTS_NAME()
					+ "元");
			info.setName(item.getName());
			info.setPrice(DensityUtil.parseSize(item.getQryPackageUniItemProperties()
					.getTS_LL().replace("B", "")));
			info.setMinutes(parseNumber(item.getQryPackageUniItemProperties()
					.getTS_YY(), "GN:"));
			info.setImCount(StringUtils.toInt(item.getQryPackageUniItemProperties()
					.getTS_CX()));
			info.setSmsCount(StringUtils.toInt(item.getQryPackageUniItemProperties()
					.getTS_DX()));
			info.setDescription(item.getQryPackageUniItemProperties().getTS_TCWZF());
			info.setSubtitle(item.getQryPackageUniItemProperties().getTS_NAME()+"元");
			info.setOptionalPackages(item.getOptionalPackageList());

			infos.add(info);
		}

		return infos;
	}
	
	private List<PackageInfo2> buildPackageInfosFromHy(List<PackageDetailHyListItem> packageDetailHyListItems){
		List<PackageInfo2> infos = null;
		if(packageDetailHyListItems == null || packageDetailHyListItems.size() ==0 ){
			return infos;
		}
		
		infos = new ArrayList<PackageInfo2>();
		
		for (PackageDetailHyListItem packageDetailHyListItem : packageDetailHyListItems) {
			infos.add(buildPackageInfoFromHy(packageDetailHyListItem));
		}
		return infos;
	}
	
	/**
	 * Reads hyTcs and hyInfo directly, so both must be non-null. Only this builder sets
	 * contractId, which buildPackageInfoResult sends for type 9.
	 */
	private PackageInfo2 buildPackageInfoFromHy(PackageDetailHyListItem packageDetailHyListItem){
		PackageInfo2 info = new PackageInfo2();
		
		PackageDetailHyListItemHyTcsProperties properties = packageDetailHyListItem.hyTcs.properties;
		
		info.setPackageId(packageDetailHyListItem.hyTcs.id);
		info.setTitle(properties.TS_NAME + "元");
		info.setName(packageDetailHyListItem.hyTcs.name);
		info.setContractId(packageDetailHyListItem.hyInfo.id);
		info.setPrice(DensityUtil.parseSize(properties.TS_LL.replace("B", "")));
		info.setMinutes(parseNumber(properties.TS_YY, "GN:"));
		info.setSmsCount(StringUtils.toInt(properties.TS_DX));
		info.setImCount(StringUtils.toInt(properties.TS_CX));
		info.setDescription(properties.TS_TCWZF);
		info.setSubtitle(properties.TS_NAME+"元");
		info.setOptionalPackages(buildOptionalPackages(packageDetailHyListItem.hyTcs));
		return info;
	}
	
	/**
	 * All services are wrapped in a single optional package, so hasOptionalPackages here depends
	 * only on whether the services list is non-empty.
	 */
	private List<QryPackageUniItemOptionalPackage> buildOptionalPackages(PackageDetailHyListItemHyTcs hyTcs){
		List<QryPackageUniItemOptionalPackage> optionalPackages = null;
		if(hyTcs != null){
			optionalPackages = new ArrayList<QryPackageUniItemOptionalPackage>();
			QryPackageUniItemOptionalPackage packageUniItemOptionalPackage = new QryPackageUniItemOptionalPackage();
			packageUniItemOptionalPackage.setMaxValueAddedServiceCount(hyTcs.maxValueAddedServiceCount);
			packageUniItemOptionalPackage.setOptionalItemList(buildOptionalItems(hyTcs.services));
			optionalPackages.add(packageUniItemOptionalPackage);
		}
		
		return optionalPackages;
	}
	
	/**
	 * Copies only the id and name of each service. A null or empty list gives null.
	 */
	private List<QryPackageUniItemOptionalItem> buildOptionalItems(List<PackageDetailHyListItemHyTcsServicesItem> packageDetailHyListItemHyTcsServicesItems){
		List<QryPackageUniItemOptionalItem> optionalItems = null;
		if(packageDetailHyListItemHyTcsServicesItems != null && packageDetailHyListItemHyTcsServicesItems.size() != 0){
			optionalItems = new ArrayList<QryPackageUniItemOptionalItem>();
			for (PackageDetailHyListItemHyTcsServicesItem servicesItem : packageDetailHyListItemHyTcsServicesItems) {
				QryPackageUniItemOptionalItem optionalItem = new QryPackageUniItemOptionalItem();
				optionalItem.setId(servicesItem.id);
				optionalItem.setName(servicesItem.name);
				optionalItems.add(optionalItem);
			}
		}
		return optionalItems;
	}

	/**
	 * For example, content "GN: 300 " with go "GN:" strips the prefix, trims the rest and converts
	 * "300". Empty content or an empty prefix gives 0.
	 */
	private int parseNumber(String content, String go) {
		int result = 0;

		if (StringUtils.isEmpty(content) || StringUtils.isEmpty(go)) {
			return result;
		}

		String temp = content.replace(go, "").trim();

		if (!StringUtils.isEmpty(temp)) {
			result = StringUtils.toInt(temp);
		}
		return result;
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);

		// The grid's click listener is built with this activity.
		packageGrid.setOnItemClickListener(new ItemClickListener(
				this));
	}

	/**
	 * Clears every check flag and sets only the one at position, so at most one entry is checked.
	 * position must be a valid index.
	 */
	void selectPackageUni(int position) {

		if (packageUnis == null || packageUnis.size() == 0) {
			return;
		}

		for (int i = 0; i < packageUnis.size(); i++) {
			packageUnis.get(i).setCheck(false);
			if (i == position) {
				packageUnis.get(i).setCheck(true);
			}
		}

		QryPackageUni uni = packageUnis.get(position);
		packageName = uni.getPackageName();

		if ("881".equals(uni.getType())) {
			showDetailOnlyFlow(buildPackageDetailFromUni(uni));
		} else if ("884".equals(uni.getType())) {
			showPackageInfoList(buildPackageInfosFromUni(uni));
		}
	}

	/**
	 * commitAllowingStateLoss avoids the IllegalStateException that commit() throws after the
	 * state has been saved. The cost is that the change may be lost if the activity is restored.
	 */
	protected void replaceFragment(int containerId, Fragment fragment,
			FragmentManager fm) {
		FragmentTransaction trans = fm.beginTransaction();
		trans.replace(containerId, fragment);
		trans.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.surebtn:
			onSure();
			break;
		case R.id.cancelbtn:
			onCancel();
			break;
		}
	}

	private void onCancel() {
		finish();
	}

	/**
	 * A null intent leaves the dialog open, for example when nothing is selected or the price is
	 * below the minimum fee.
	 */
	private void onSure() {
		Intent resultIntent = buildResultIntent();

		if (resultIntent != null) {
			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

	/**
	 * The cases mirror queryByType, so each result builder reads the fragments that the matching
	 * query's show method created.
	 */
	private Intent buildResultIntent() {
		Intent intent = null;

		switch (type) {
		case 0:
			intent = buildUniResult();
			break;
		case 2:
		case 6:
			intent = buildPackageResult();
			break;
		case 3:
		case 7:
			intent = buildFlyYoungResult();
			break;
		case 4:
		case 5:
			intent = buildSelectedResult();
			break;
		case 9:
			intent = buildPackageInfoResult();
			break;
		}
		return intent;
	}

	/**
	 * Relies on packageCompareFragment and optionalFragment having been created by
	 * showCompareFragments.
	 */
	private Intent buildPackageResult() {
		Intent intent = null;
		PackageInfo2 packageInfo = (PackageInfo2) packageCompareFragment.getSelectedPackage();

		if(packageInfo == null){
			return intent;
		}
		
		// Reuses the launching intent, so the result also carries the original "vo" extra.
		intent = getIntent();

		// 加包选择
		if (hasOptionalPackages(packageInfo)) {
			QryPackageUniItemOptionalPackage optionalPackage = optionalFragment
					.collectSelection();
			// The extra is stored before the null check. A missing selection then returns null,
			// and sure does nothing.
			intent.putExtra("OptionalPackage", optionalPackage);
			if (optionalPackage == null) {
				return null;
			}
		}

		intent.putExtra("ComboId", packageInfo.getPackageId()); 
		intent.putExtra("ComboName", this.packageName + "-"
				+ packageInfo.getTitle());
		
		return intent;
	}

	private Intent buildFlyYoungResult() {
		// getSelectedDetail is called twice: once to test for null and once to read the name.
		return flyYoungFragment.getSelectedDetail() == null ? null : getIntent()
				.putExtra("ComboName",
						flyYoungFragment.getSelectedDetail().getName());
	}

	private Intent buildSelectedResult() {
		Intent intent = getIntent();
		PackageComboInfo combo = (PackageComboInfo) selectedFragment
				.getPackageInfo();
		if(combo == null){
			return null;
		}
		// For example, a new price of 38 with a minimum of 59 shows the toast and returns null, so
		// the dialog stays open.
		if (combo.getNewPrice() < combo.getMinMonthlyFee()) {// 套餐月最低低于最低值
			ToastUtil.makeText(activity,
					"该套餐月最低消费不低于" + combo.getMinMonthlyFee() + "元。", Toast.LENGTH_SHORT)
					.show();
			return null;
		}

		intent.putExtra("Voice", combo.getMinutes());
		intent.putExtra("Sms", combo.getMessages());
		intent.putExtra("Flow", combo.getFlow());
		intent.putExtra("FlowFormat", combo.getPackageName());
		intent.putExtra("Discount", combo.getDiscountRate());
		intent.putExtra("DisPrice", combo.getNewPrice());
		// The prestore tier is chosen by findCashItem from the combo's cash items and the chosen
		// price.
		intent.putExtra("yck",
				findCashItem(combo.getCashItems(), combo.getNewPrice()));
		// The cast lets the UIM item list travel as a Serializable extra.
		intent.putExtra("hk", (Serializable) combo.getUimItems());

		return intent;
	}

	private Intent buildUniResult() {

		if (packageUnis == null || packageUnis.size() == 0) {
			return null;
		}

		// Returns on the first checked entry. selectPackageUni and selectSinglePackageUni leave at
		// most one checked.
		for (QryPackageUni uni : packageUnis) {
			if (uni.isCheck()) {
				if ("881".equals(uni.getType())) {
					return buildUniPackageIntent(uni.getType());
				} else if ("884".equals(uni.getType())) {
					return buildJkPackageIntent(uni.getType());
				} else {
					return null;
				}
			}
		}

		return null;
	}

	/**
	 * Used for type 881. It needs flyYoungFragment from showDetailFragments.
	 */
	private Intent buildUniPackageIntent(String type) {
		Intent intent = getIntent();
		PackageDetail detail = (PackageDetail) flyYoungFragment
				.getSelectedDetail();

		if (detail == null) {
			return null;
		}

		intent.putExtra("BlockInfo", toBlockInfo(detail));
		intent.putExtra("ComboId", detail.getPackageId());
		intent.putExtra("ComboName", this.packageName);
		intent.putExtra("ComboType", type);

		return intent;
	}

	/**
	 * Used for type 884. Apart from BlockInfo and ComboType, it builds the same extras as
	 * buildPackageResult.
	 */
	private Intent buildJkPackageIntent(String type) {
		Intent intent = getIntent();
		PackageInfo2 packageInfo = (PackageInfo2) packageCompareFragment.getSelectedPackage();

		if (packageInfo == null) {
			return null;
		}

		// 加包选择
		if (hasOptionalPackages(packageInfo)) {
			QryPackageUniItemOptionalPackage optionalPackage = optionalFragment
					.collectSelection();
			intent.putExtra("OptionalPackage", optionalPackage);
			if (optionalPackage == null) {
				return null;
			}
		}

		intent.putExtra("BlockInfo", toBlockInfo(packageInfo));
		intent.putExtra("ComboId", packageInfo.getPackageId());
		intent.putExtra("ComboName", this.packageName + "-"
				+ packageInfo.getTitle());
		intent.putExtra("ComboType", type);

		return intent;
	}

	/**
	 * ComboName carries the price here, not a name, as text, the form the fragment reads.
	 * contractId comes from the contract package entry.
	 */
	private Intent buildPackageInfoResult() {
		PackageInfo2 packageInfo = (PackageInfo2) packageCompareFragment.getSelectedPackage();
		Intent result = null;
		
		if(packageInfo == null){
			return result;
		}else{
			result = getIntent();
		}

		// 加包选择
		if (hasOptionalPackages(packageInfo)) {
			QryPackageUniItemOptionalPackage optionalPackage = optionalFragment
					.collectSelection();
			result.putExtra("OptionalPackage", optionalPackage);
			if (optionalPackage == null) {
				return null;
			}
		}

		result.putExtra("ComboId", packageInfo.getPackageId());
		result.putExtra("ComboName", packageInfo.getTitle());
		// For type 9, this is the hyInfo.id set in buildPackageInfoFromHy.
		result.putExtra("contractId", packageInfo.getContractId());
		
		return result;
	}

	/**
	 * Reads back the options that buildPackageDetailFromUni filled from TS_LL, TS_DX and TS_YY.
	 */
	private BlockInfo toBlockInfo(PackageDetail detail) {
		BlockInfo info = new BlockInfo();

		info.flowCode = detail.getPrimaryOption().getName();
		info.smsCode = detail.getTertiaryOption().getName();
		info.voiceCode = detail.getSecondaryOption().getName();

		return info;
	}

	/**
	 * The numbers are turned into text. flowCode comes from the value parsed out of TS_LL.
	 */
	private BlockInfo toBlockInfo(PackageInfo2 packageInfo) {
		BlockInfo info = new BlockInfo();

		info.flowCode = "" + packageInfo.getPrice();
		info.smsCode = "" + packageInfo.getSmsCount();
		info.voiceCode = "" + packageInfo.getMinutes();

		return info;
	}

	/**
	 * Returns the first item, in the comparator's order, whose Amount is at least the price, or
	 * else the last item. If the order is 50, 100, 200, a price of 120 gives 200 and a price of
	 * 300 gives 200 as the last tier.
	 */
	public GrComboInfoComboConfigCashItem findCashItem(
			List<GrComboInfoComboConfigCashItem> cashItems, double userSelectPrice) {
		if (cashItems == null || cashItems.size() == 0) {
			return null;
		}

		List<GrComboInfoComboConfigCashItem> sortedItems = sortCashItems(cashItems);
		GrComboInfoComboConfigCashItem result = null;

		for (GrComboInfoComboConfigCashItem item : sortedItems) {
			// Double.parseDouble throws NumberFormatException for non-numeric text and
			// NullPointerException for a null Amount.
			if (Double.parseDouble(item.Amount) >= userSelectPrice) {
				result = item;
				break;
			}
		}

		// 没有达到所选金额的档位时取最后一档
		if (result == null) {
			result = sortedItems.get(sortedItems.size() - 1);
		}

		return result;
	}

	private List<GrComboInfoComboConfigCashItem> sortCashItems(
			List<GrComboInfoComboConfigCashItem> cashItems) {

		// Sorts the given list in place and returns that same list, so the caller's list order
		// changes.
		Collections.sort(cashItems, new CashItemComparator(this));
		return cashItems;
	}

	/**
	 * 显示请求出错提示，并返回前一页面
	 */
	final void showRequestError() {
		// Once finishing has started, any further error calls show no second toast.
		if (finished) {
			return;
		}
		ToastUtil.makeText(activity, "请求出错啦，请稍后再试！", Toast.LENGTH_LONG)
				.show();
		finish();
	}
	
	public static void start(Activity activity, PackageSummary summary, int requestCode) {
		Intent intent = new Intent(activity, SelectPackageActivity.class);
		Bundle bundle = new Bundle();
		// The "vo" key is the one readArguments looks for.
		bundle.putSerializable("vo", summary);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void start(Activity activity, int businessType, String salesproductId, int requestCode) {
		PackageSummary summary = new PackageSummary();
		summary.setType(businessType);
		// The sales product id is stored as the rule, which queryGrComboInfo sends as the account
		// for types 4 and 5.
		summary.setRule(salesproductId);
		start(activity, summary, requestCode);
	}

	public static void start(Activity activity, int businessType, String summaryTitle, String phoneNum, String prestoresCode, String minAmount, int requestCode) {
		PackageSummary summary = new PackageSummary();
		summary.setType(businessType);
		// the queries read the number from the summary and the product from the title
		summary.setSummary(phoneNum);
		summary.setTitle(summaryTitle);
		summary.setNotice(prestoresCode);
		summary.setTip(minAmount);
		start(activity, summary, requestCode);
	}
	public static void start(Activity activity, int businessType, int requestCode, String salesId) {
		PackageSummary summary = new PackageSummary();
		summary.setType(businessType);
		// The sales id goes into the summary field, which queryPackageDetail reads for type 9.
		summary.setSummary(salesId);
		start(activity, summary, requestCode);
	}

	/**
	 * True only when the first optional package exists and has a non-empty item list. A package
	 * whose first entry has an empty list counts as having none.
	 */
	boolean hasOptionalPackages(PackageInfo2 packageInfo) {
		return !(packageInfo.getOptionalPackages() == null || packageInfo.getOptionalPackages().size() == 0
				|| packageInfo.getOptionalPackages().get(0)
						.getOptionalItemList() == null
				|| packageInfo.getOptionalPackages().get(0)
						.getOptionalItemList().size() == 0);
	}

	private void showLoading() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void finish() {
		// The dialog is dismissed before its reference is dropped. Because the field is then null,
		// later showLoading and hideLoading calls do nothing.
		hideLoading();
		loadingDialog = null;
		finished = true;
		super.finish();
	}

	@Override
	public void onCallback() {
		finish();
	}

	@Override
	public void onClick() {
		finish();
	}

}
