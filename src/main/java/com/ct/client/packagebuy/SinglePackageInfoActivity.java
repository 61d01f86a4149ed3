/*
 * Shows a single sales product and lets the user choose a package, a phone number, a prepaid-fee
 * tier and a card type, then places an order. onCreate reads the product id and type code,
 * requests the sales detail and, for types other than 12, the combo configuration. Callback
 * objects call back into bindSalesInfo, loadBanners and bindComboConfig; for type 12,
 * bindSalesInfo itself starts the combo request. Child selectors started with request codes 0
 * (number) and 1 (package) report back through onActivityResult, which updates the shared
 * selection fields and redraws the views and price. The buy button checks these fields in a fixed
 * order before submitting one of two order tasks.
 */
package com.ct.client.packagebuy;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.WaitDialogHelper;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.ClickCallback;
import com.ct.client.communication.task.CreateOrderGrTask;
import com.ct.client.communication.task.CreateOrderJgTask;
import com.ct.client.communication.task.GrComboInfoTask;
import com.ct.client.communication.task.QryBdSalesComInfoTask;
import com.ct.client.communication.task.QryComboInfoTask;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.response.model.GrComboInfo;
import com.ct.client.communication.response.model.GrComboInfoComboConfig;
import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;
import com.ct.client.communication.response.model.GrComboInfoComboConfigUimItem;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfoAlbumItem;
import com.ct.client.communication.response.model.QryBdSalesComInfoShareConfig;
import com.ct.client.communication.response.model.QryComboInfo;
import com.ct.client.communication.response.model.QryComboInfoCashItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfo;
import com.ct.client.communication.response.model.QryComboInfoUimItem;
import com.ct.client.communication.response.model.SlsPrdListGiftItem;
import com.ct.client.phonenum.PhoneNumForBdProductActivity;
import com.ct.client.phonenum.PhoneNumOrderPackageActivity;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;
import com.ct.client.widget.InnerHorMoveScrollView;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SinglePackageInfoActivity extends MyActivity implements View.OnClickListener {
	
	private WebView detailWebView = null;
	private Button buyButton;

	RelativeLayout packageSelectLayout;
	private RelativeLayout phoneNumSelectLayout;
	private RelativeLayout packageInitLayout, phoneNumInitLayout, packageContentLayout, phoneNumContentLayout;
	
	private TextView salePriceLabel, packageAmountText, yuanText, originalPriceText;
	private LinearLayout discountTip0Layout, discountTip1Layout, discountTip2Layout;
	private TextView discountText0, discountText1, discountText2, discountPriceText;
	
	private TextView selectedPhoneNumText;
	
	/**
	 * Overwritten from the sales detail in bindSalesInfo and parsed as an integer there; a value
	 * of zero or less disables the buy button.
	 */
	private String stock = "0";
	
	private MessageDialog dialog;
	
	/**
	 * Static, so every instance of this activity shares it and it outlives the activity; it must
	 * be assigned before bindSalesInfo runs and before a type-12 order is submitted.
	 */
	public static QryBdSalesComInfo salesInfo=null;
	/**
	 * Static like salesInfo; bindComboConfig fills it from the combo response, on the non-12 path
	 * only.
	 */
	public static QryComboInfoPackageInfo packageInfo=null;
	
	/**套系产品编号**/
	String productId ;
	
	/**
	 * Card-type rows built by bindComboConfig, with the first row's title set to "true".
	 */
	private List<PackageItem> uimItems;
	
	/**
	 * Selects the flow: 12 uses GrComboInfo and submitPackageOrder, 11 and 13 use QryComboInfo and
	 * submitBlockOrder, and any other value requests no combo configuration. Defaults to 11 when
	 * the intent has no "type" extra.
	 */
	int saleTypeCode = 11;
	
	// 号卡最低消费
	String phoneNum;
	/**
	 * Minimum monthly spend attached to the chosen number; checked against discountedAmount both
	 * when a selection returns and when the buy button is pressed.
	 */
	private double minAmount;
	
	// 4G 选择的套餐标识
	private int flowCount, callCount, msgCount;
	/**
	 * Both come from the package selector's result; discountedAmount also decides the prepaid tier
	 * in refreshPrice, and allAmount is shown struck through as the original price.
	 */
	private double allAmount, discountedAmount;
	
	// 3G 选择的优惠包标识
	private String flowCode, callCode, msgCode;
	
	// 号卡套餐选择，使用预存话费
	String packageCode;
	// 号卡套餐选择，使用标识
	String cardType;
	
	/**
	 * Taken from the sales detail and passed both to GrComboInfoTask and to the type-12 package
	 * selector.
	 */
	private String salesProdType;
	
	ShareManager shareHelper;
	
	/**
	 * Paused in onPause and resumed in onResume, so it only auto-scrolls while the activity is in
	 * the foreground.
	 */
	private AutoLoopViewPager bannerPager;
	
	InnerHorMoveScrollView horScrollView;
	//信息布局
	private LinearLayout mobileInfoLayout; 
	//产品价格
	private LinearLayout productPriceLayout;
	//手机名字
	private TextView nameText;
	//手机信息
	private TextView infoText;
	//手机价格
	private TextView priceText;
	//手机市场价格
	private TextView marketPriceText;
	//手机价格备注
	private TextView priceDescText;
	//赠送礼品
	private TextView giftText;
	//国内通话时间
	private TextView contactText;
	//国内流量
	private TextView flowText;
	//国内短信
	private TextView msgText;
	
	// 预存话费
	TextView tipText;
	// 网页加载进度条
	ProgressBar webLoadingBar;
	/**
	 * The loading container is shown and hidden together with the detail WebView when the
	 * picture-info header is toggled.
	 */
	private LinearLayout loadingContainer, picInfoLayout, giftLayout;
	
	// 预存话费 布局
	LinearLayout phoneFeeLayout;
	
	// uim
	LinearLayout uimTypeLayout;
	
	/**
	 * Starts empty and is replaced when the combo configuration arrives; refreshPrice sorts it in
	 * place by price, so its order changes after the first type-12 price refresh.
	 */
	private List<PackageItem> cashItems = new ArrayList<PackageItem>();
	private TableLayout cashTable, uimTable;
	
	GrComboInfo grComboInfo = null;
	QryComboInfo comboInfo = null;
	
	/**
	 * Price of the prepaid tier picked by refreshPrice for type 12; stays 0.0 until a package is
	 * selected.
	 */
	private double finalPrice = 0.00d;
	/**
	 * Passed as the last argument of Toolkits.formatSize when the flow amount is shown; replaced
	 * by the type-12 configuration and otherwise left at 2.
	 */
	private int median = 2;
	
	/**
	 * Stays true until a package result arrives; once false, the type-12 selector is told a choice
	 * exists and is given the previous flow, call and message counts.
	 */
	private boolean defaultSelection = true;
	
	/**
	 * onShare falls back to the built-in content and link whenever this is null.
	 */
	QryBdSalesComInfoShareConfig shareConfig = null;
	
	/** 获取数据 **/
	WaitDialogHelper activityHelper = new WaitDialogHelper(this, 2);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_singlepackage_buy);
		productId = getIntent().getStringExtra("id");
		// Read before initViews because initViews uses the type to decide whether the discount and
		// original-price texts are visible.
		saleTypeCode = getIntent().getIntExtra("type", 11);
		shareHelper = new ShareManager(activity);
		initViews() ;
		initBanner();
		// 显示加载中
		activityHelper.show();
		loadSalesDetail() ;
		// Type 12 reads its options from GrComboInfo; the other types read them from QryComboInfo.
		// Type 12 requests its combo once the sales detail has supplied salesProdType.
		if(saleTypeCode!=12){
			loadComboConfig();
		}
		// Registered last so that the receiver field is set only after the views and requests
		// exist; onDestroy unregisters it only when it is non-null.
		registerPackageReceiver();
	}

	@Override
	protected void onResume() {
		// Restarts the banner loop that onPause stopped.
		bannerPager.resumeAutoLoop();
		super.onResume();
	}

	@Override
	protected void onPause() {
		bannerPager.pauseAutoLoop();
		super.onPause();
	}

	/**
	 * 销毁资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The WebView is detached from its parent before destroy so that the layout no longer
		// holds a destroyed view.
		if(detailWebView!=null && mobileInfoLayout!=null){
			
			mobileInfoLayout.removeView(detailWebView);
			detailWebView.removeAllViews();
			detailWebView.destroy();
		}
		
		if (receiver!=null) {
			// Unregistering here pairs with registerPackageReceiver so that the receiver does not
			// stay registered after the activity is gone.
			unregisterReceiver(receiver);
		}
		activityHelper.dismiss();
	}
	

	private void registerPackageReceiver() {
		// Listens only for PhoneNumOrderPackageActivity.finishAction; the receiver is stored in a
		// field so onDestroy can unregister it.
		IntentFilter filter = new IntentFilter();
		filter.addAction(PhoneNumOrderPackageActivity.finishAction);
		receiver = new SinglePackageFinishReceiver(this);
		registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = null;
	
	@SuppressWarnings("deprecation")
	private void initViews() {
		mobileInfoLayout = (LinearLayout) findViewById(R.id.mobile_info_layout);
		
		horScrollView = (InnerHorMoveScrollView) findViewById(R.id.phone_info_layout);
		
		productPriceLayout = (LinearLayout) findViewById(R.id.ll_productprice);
		nameText = (TextView) findViewById(R.id.phone_name_tv);
		infoText = (TextView) findViewById(R.id.phone_info_tv);
		priceText = (TextView) findViewById(R.id.phone_price_tv);
		priceDescText = (TextView) findViewById(R.id.pricedesc_tv);
		marketPriceText = (TextView) findViewById(R.id.phone_market_price_tv);
		giftText = (TextView) findViewById(R.id.phone_gift_tv);
		giftLayout = (LinearLayout) findViewById(R.id.layout_gift);
		
		discountTip0Layout = (LinearLayout) findViewById(R.id.ll_discounttip0);
		discountText0 = (TextView) findViewById(R.id.tv_discount0);
		
		salePriceLabel = (TextView) findViewById(R.id.tv_thprice);
		
		packageSelectLayout = (RelativeLayout) findViewById(R.id.ll_select_package);
		packageInitLayout = (RelativeLayout) findViewById(R.id.rl_select_package_initcontent);
		packageContentLayout = (RelativeLayout) findViewById(R.id.rl_select_package_content);
		packageAmountText = (TextView) findViewById(R.id.tv_pkg_amount);
		
		yuanText = (TextView) findViewById(R.id.tv_pkg_yuan);
		originalPriceText = (TextView) findViewById(R.id.tv_pkg_yuanjia);
		
		
		
		discountTip1Layout = (LinearLayout) findViewById(R.id.ll_discounttip1);
		discountText1 = (TextView) findViewById(R.id.tv_discount1);
		discountPriceText = (TextView) findViewById(R.id.tv_pkg_youhuijia);
		
		discountTip2Layout = (LinearLayout) findViewById(R.id.ll_discounttip2);
		discountText2 = (TextView) findViewById(R.id.tv_discount2);
		
		// Only type 12 shows the discounted and original package prices; the other types hide
		// both.
		if(saleTypeCode==12){
            discountPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setVisibility(View.VISIBLE);
		}else{
			discountPriceText.setVisibility(View.GONE);
            originalPriceText.setVisibility(View.GONE);
		}
		// All three discount tips start hidden; bindComboConfig shows tips 1 and 2 once a type-12
		// discount below 1.0 is known.
		discountTip0Layout.setVisibility(View.GONE);
		discountTip1Layout.setVisibility(View.GONE);
		discountTip2Layout.setVisibility(View.GONE);
		
		contactText = (TextView) findViewById(R.id.phone_contact);
		flowText = (TextView) findViewById(R.id.phone_3g);
		msgText = (TextView) findViewById(R.id.phone_msg);
		
		packageSelectLayout.setOnClickListener(this);

		phoneNumSelectLayout = (RelativeLayout) findViewById(R.id.ll_select_phonenum);
		phoneNumInitLayout = (RelativeLayout) findViewById(R.id.rl_select_phonenum_initcontent);
		phoneNumContentLayout = (RelativeLayout) findViewById(R.id.rl_select_phonenum_content);
		selectedPhoneNumText = (TextView) findViewById(R.id.tv_phonenum_selected);
		phoneNumSelectLayout.setOnClickListener(this);
		// Called as soon as the selection views are bound, so both selectors start with their
		// placeholder layouts, since nothing is selected yet.
		refreshSelectionViews();
		
		phoneFeeLayout = (LinearLayout) findViewById(R.id.ll_phonefee);
		cashTable = (TableLayout) findViewById(R.id.table_cash);
		tipText = (TextView) findViewById(R.id.phone_tip);
		
		uimTypeLayout = (LinearLayout) findViewById(R.id.ll_uimtype);
		uimTable = (TableLayout) findViewById(R.id.table_uim);
		
		picInfoLayout = (LinearLayout) findViewById(R.id.phone_pic_info_layout);
		picInfoLayout.setOnClickListener(this);
		detailWebView = (WebView) findViewById(R.id.phone_webview);
		arrowImage = (ImageView) findViewById(R.id.phone_pic_info_img);
		webLoadingBar = (ProgressBar) findViewById(R.id.pb_webview_loading);
		loadingContainer = (LinearLayout) findViewById(R.id.ll_loading_container);
		
		buyButton = (Button) findViewById(R.id.surebtn);
		buyButton.setOnClickListener(this);
	}

	private void initBanner() {
		bannerPager = (AutoLoopViewPager) findViewById(R.id.vPager);
		RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
		int screenWidth = ScreenParams.getInstance(activity).screenWidth;
		// The banner height is two thirds of the screen width; for example, a 1080-pixel-wide
		// screen gives a 720-pixel-high banner.
		bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.5)));
	}

	private ImageView arrowImage;
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// The number picker uses request code 0; for type 12 it also receives the IS_FOR_4G and
		// ONLY_177 flags.
		case R.id.ll_select_phonenum:
			intent = new Intent(activity, PhoneNumForBdProductActivity.class);
			intent.putExtra("PRODUCT_ID", productId);
			intent.putExtra("TYPE", 2);
			if(saleTypeCode==12){
				intent.putExtra("IS_FOR_4G", true);
				intent.putExtra("ONLY_177", true);
			}
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_select_package:
			// The package picker always uses request code 1, but its activity depends on the type:
			// 13, 12, or any other value.
			if (saleTypeCode == 13) {
				intent = new Intent(activity, PackageSelectYoungTrafficActivity.class);
				intent.putExtra("PRODUCT_ID", productId);
				intent.putExtra("IS_PHONENUM_SELECTED", phoneNumSelected);
				startActivityForResult(intent, 1);
			} else if (saleTypeCode == 12) {
				intent = new Intent(activity, PackageSelectSelf4gActivity.class);
				intent.putExtra("PRODUCT_ID", productId);
				intent.putExtra("type", 1);
				intent.putExtra("IS_PHONENUM_SELECTED", phoneNumSelected);
				intent.putExtra("salesProdType", salesProdType);
				// isSelected is the inverse of defaultSelection, so the previous counts are sent
				// only after at least one package result has been received.
				intent.putExtra("isSelected", !defaultSelection);
				if (!defaultSelection) {
					intent.putExtra("SelectedFlow", flowCount);
					intent.putExtra("SelectedCall", callCount);
					intent.putExtra("SelectedMsg", msgCount);
				}
				startActivityForResult(intent, 1);
			} else {
				intent = new Intent(activity, PackageSelectJimuActivity.class);
				intent.putExtra("PRODUCT_ID", productId);
				intent.putExtra("IS_PHONENUM_SELECTED", phoneNumSelected);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.phone_pic_info_layout:
			// Toggles the picture-info section; when it opens, showWebRunnable is posted to run
			// after 100 ms.
			if (detailWebView.isShown()) {
				detailWebView.setVisibility(View.GONE);
				loadingContainer.setVisibility(View.GONE);
				arrowImage.setImageResource(R.drawable.ic_arrow_down);
			} else {
				detailWebView.setVisibility(View.VISIBLE);
				loadingContainer.setVisibility(View.VISIBLE);
				arrowImage.setImageResource(R.drawable.ic_arrow_up);
				handler.postDelayed(showWebRunnable, 100);
			}
			break;
		case R.id.surebtn:
			// The checks run in order (package, number, prepaid tier for non-12 types, card type,
			// minimum spend), and the first one that fails shows a toast and scrolls to its
			// section. For type 12 the prepaid code is not checked here because refreshPrice fills
			// it.
			if (!packageSelected) {
				CustomToast.createToast(activity, "\u8bf7\u9009\u62e9\u5957\u9910\u3002", Toast.LENGTH_LONG).show();
				Toolkits.scrollToView(activity, horScrollView, packageSelectLayout);
			} else if (!phoneNumSelected) {
				CustomToast.createToast(activity, "\u8bf7\u9009\u62e9\u53f7\u7801\u3002", Toast.LENGTH_LONG).show();
				Toolkits.scrollToView(activity, horScrollView, phoneNumSelectLayout);
			} else if (saleTypeCode!=12 && Toolkits.isNullString(packageCode)) {
				CustomToast.createToast(activity, "\u8bf7\u9009\u62e9\u9884\u5b58\u8bdd\u8d39\u3002", Toast.LENGTH_LONG).show();
				Toolkits.scrollToView(activity, horScrollView, phoneFeeLayout);
			} else if (Toolkits.isNullString(cardType)) {
				CustomToast.createToast(activity, "\u8bf7\u9009\u62e9\u7535\u8bdd\u5361\u7c7b\u578b\u3002", Toast.LENGTH_LONG).show();
				Toolkits.scrollToView(activity, horScrollView, uimTypeLayout);
			} else if(packageSelected && discountedAmount < minAmount){
				showPackageInsufficientDialog();
			} else {
				if(saleTypeCode == 12){
					submitPackageOrder();
				}else{
					submitBlockOrder();
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	private void submitPackageOrder(){
		// Builds the type-12 order from the static salesInfo, which must be non-null and have a
		// non-null combo package, and from the counts sent as strings. packageCode is the tier
		// chosen by refreshPrice.
		CreateOrderGrTask createOrderGrTask = new CreateOrderGrTask(activity);
		createOrderGrTask.setShowLoading(true);
		createOrderGrTask.setPhoneNumber(phoneNum);
		createOrderGrTask.setSalesProdId(productId);
		createOrderGrTask.setAbType(salesInfo.getAbType());
		createOrderGrTask.setSalesType(salesInfo.getSalesProdType());
		createOrderGrTask.setComboId(salesInfo.getComInfoPackage().getComboId());
		createOrderGrTask.setSms(msgCount + "");
		createOrderGrTask.setVoice(callCount + "");
		createOrderGrTask.setFlow(flowCount + "");
		createOrderGrTask.setUimCode(cardType);
		createOrderGrTask.setCashSalesProdId(packageCode);
		createOrderGrTask.setCallback(new SinglePackageCreateGrOrderCallback(this));
		createOrderGrTask.execute(new String[0]);
	}
	
	private void submitBlockOrder(){
		// Builds the non-12 order from the three block codes returned by the package selector, the
		// prepaid code and the card type, with fixed "true" and "0" flags.
		CreateOrderJgTask createOrderJgTask = new CreateOrderJgTask(activity);
		createOrderJgTask.setShowDialog(true);
		createOrderJgTask.setPhoneNumber(phoneNum);
		createOrderJgTask.setSalesProdId(productId);
		createOrderJgTask.setNewPhoneNumber("true");
		createOrderJgTask.setGpFlag("0");
		BlockInfo info = new BlockInfo();
		info.smsCode = msgCode;
		info.flowCode = flowCode;
		info.voiceCode = callCode;
		createOrderJgTask.setBlockInfo(info);
		// 预存话费标识
		createOrderJgTask.setCashSalesProdId(packageCode);
		
		createOrderJgTask.setUimCode(cardType);
		createOrderJgTask.setResultListener(new SinglePackageCreateJgOrderCallback(this));
		createOrderJgTask.execute(new String[0]);
	}
	
	private boolean packageSelected = false;
	private boolean phoneNumSelected = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// A result other than OK returns early, so super.onActivityResult is not called for
			// it.
			if(resultCode == RESULT_OK) {
				if (data != null) {
					try {
						String phoneNo = data.getExtras().getString("PHONE_NUM");
						String minAmountString = data.getExtras().getString("PHONE_NUM_MINAMOUNT");
						if (!Toolkits.isNullString(phoneNo)) {
							phoneNumSelected = true;
							phoneNum = phoneNo;
							// If the minimum-spend extra is null or not numeric, Double.valueOf
							// throws after the number has already been marked selected, so
							// minAmount keeps its previous value and the views are still
							// refreshed.
							minAmount = Double.valueOf(minAmountString);
							Logger.log("if " + discountedAmount + " < " +  minAmount);
							if (packageSelected && discountedAmount < minAmount) {
								showPackageInsufficientDialog();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					refreshSelectionViews();
					refreshPrice();
				}
				
				// Returns without calling super when no number has ever been chosen.
				if (Toolkits.isEmptyString(phoneNum)) {
					return;
				}
			} else {
				return;
			}
			break;
		case 1:
			if(resultCode == RESULT_OK){
				if (data != null) {
					// Any OK result carrying data marks the package as selected; a missing count
					// or amount extra defaults to 0.
					packageSelected = true;
					flowCount = data.getIntExtra("flowcount", 0);
					callCount = data.getIntExtra("callcount", 0);
					msgCount = data.getIntExtra("msgcount", 0);
					allAmount = data.getDoubleExtra("allamount", 0);
					discountedAmount = data.getDoubleExtra("discountedamount", 0);
					defaultSelection = false;
					// Only the block-order types use the per-item codes; type 12 orders by the
					// counts alone.
					if(saleTypeCode != 12){
						flowCode = data.getExtras().getString("flowcode");
						callCode = data.getExtras().getString("callcode");
						msgCode = data.getExtras().getString("msgcode");
					}
					
					try {
						// The package selector may also return a number, which is handled the same
						// way as a result from the number picker, including the minimum-spend
						// check.
						String phoneNo = data.getExtras().getString("PHONE_NUM");
						String minAmountString = data.getExtras().getString("PHONE_NUM_MINAMOUNT");
						if (!Toolkits.isNullString(phoneNo)) {
							phoneNumSelected = true;
							phoneNum = phoneNo;
							Logger.log("if ::" + minAmountString);
							minAmount = Double.valueOf(minAmountString);
							Logger.log("if " + discountedAmount + " < " +  minAmount);
							if (packageSelected && discountedAmount < minAmount) {
								showPackageInsufficientDialog();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					refreshSelectionViews();
					refreshPrice();
				}
			}else{
				return;
			}
			break;
		}
		// Reached for OK results that set or keep a number, for OK package results, and for
		// request codes other than 0 and 1.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadPackageCombo(){
		// Called only from bindSalesInfo for type 12, once salesProdType is known; it queries with
		// the logged-in account number and fixed query flags, and the result goes to
		// SinglePackageInfoCallback.
		GrComboInfoTask grComboTask = new GrComboInfoTask(activity);
		grComboTask.setAccount(MyApplication.communicationManager.phoneNumber);
		grComboTask.setQueryType("1");
		grComboTask.setQuerycombo("0");
		grComboTask.setSalesType(salesProdType);
		grComboTask.setCallback(new SinglePackageInfoCallback(this));
		grComboTask.execute(new String[0]);
	}
	
	private void loadSalesDetail() {
		// Result and cancel are handled outside this method: SinglePackageBdSalesCallback gets the
		// result, and cancelling the request finishes the activity through CloseClickListener.
		QryBdSalesComInfoTask task = new QryBdSalesComInfoTask(activity);
		task.setId(productId);
		task.setResultListener(new SinglePackageBdSalesCallback(this));
		task.setCancelListener(new CloseClickListener());
		task.execute(new String[0]);
	}
	
	private void loadComboConfig() {
		QryComboInfoTask task = new QryComboInfoTask(activity);
		// Maps type 11 to query type "21" and type 13 to "23"; any other type returns before a
		// request is sent.
		if(saleTypeCode==11){
			task.setType("21");
		}else if(saleTypeCode==13){
			task.setType("23");
		}else{
			return;
		}
		task.setShopId("20002");
		task.setCallback(new SinglePackageComboCallback(this));
		task.execute(new String[0]);
	}
	
	/**
	 * Lets the sales-detail request finish the activity when the user cancels it.
	 */
	class CloseClickListener implements ClickCallback{

		@Override
		public void onClick() {
			finish();
		}
		
	}
	
	
	final void bindComboConfig(){
		// Expects grComboInfo to be set for type 12, or comboInfo for the other types, before it
		// is called; it ends by recomputing the price.
		List<GrComboInfoComboConfigCashItem> cashItemList = null;
		List<GrComboInfoComboConfigUimItem> uimItemList = null;
		if(saleTypeCode==12){//四惠
			GrComboInfoComboConfig comboConfig = grComboInfo.comboConfig;
			cashItemList = comboConfig.cashList;
			uimItemList = comboConfig.uimList;
			median = Integer.valueOf(comboConfig.median);
			// If the configured discount cannot be parsed, 0.8 is used.
			double discount = 0.8d;
			try{
				discount = Double.valueOf(comboConfig.discount);
			}catch(Exception e){
				e.printStackTrace();
			}
			if(discount <1.0d){
				// The discount is turned into a tenths value with trailing zeros and the dot
				// removed; for example, 0.8 gives "8.0", then "8.", then "8", and 0.85 gives
				// "8.5".
				String discountText = String.valueOf(discount*10);
				while(discountText.endsWith("0")){
					discountText = discountText.substring(0, discountText.length()-1);
				}
				while(discountText.endsWith(".")){
					discountText = discountText.substring(0, discountText.length()-1);
				}
				
				discountTip1Layout.setVisibility(View.VISIBLE);
				discountText1.setText(discountText);
				discountText1.getPaint().setFakeBoldText(true);
				discountTip2Layout.setVisibility(View.VISIBLE);
				discountText2.setText(discountText);
				discountText2.getPaint().setFakeBoldText(true);
				salePriceLabel.setText("\u552e\u4ef7:");
				
			}else{
				discountTip1Layout.setVisibility(View.GONE);
				discountTip2Layout.setVisibility(View.GONE);
				discountTip0Layout.setVisibility(View.GONE);
				salePriceLabel.setText("\u552e\u4ef7:");
			}
			if (cashItemList != null && cashItemList.size() > 0) {
				cashItems = new ArrayList<PackageItem>();
				PackageItem item = null ;
				// Each cash item becomes a PackageItem: the code goes to code, the name to remark,
				// the amount to price, the tip to name, the type to id and the default flag to
				// title.
				for (GrComboInfoComboConfigCashItem ci : cashItemList) {
					item = new PackageItem();
					item.setCode(ci.getCode());
					item.setRemark(ci.getName());
					item.setPrice(ci.getAmount());
					item.setName(ci.getTip());	
					item.setId(ci.getType());
					item.setTitle(ci.getDefault());
					cashItems.add(item);
				}
			}
			// For type 12 the prepaid table stays hidden because refreshPrice picks the tier
			// automatically from the package price.
			phoneFeeLayout.setVisibility(View.GONE);
			// 绑定UIM
			if (uimItemList != null && uimItemList.size() > 0) {
				uimTypeLayout.setVisibility(View.VISIBLE);
				uimItems = new ArrayList<PackageItem>();
				PackageItem item = null ;
				for (GrComboInfoComboConfigUimItem ui : uimItemList) {
					item = new PackageItem();
					item.setCode(ui.getCode());
					item.setRemark(ui.getName());
					uimItems.add(item);
				}
				if(uimItems.size()>0){
					uimItems.get(0).setTitle("true");
				}
				// The builder receives the current UIM box and its selected box is stored back
				// into uimCheckBox.
				CheckBoxTableBuilder builder = new CheckBoxTableBuilder(activity, uimTable, uimItems, uimCheckBox, uimCheckListener);
				uimCheckBox = builder.getSelectedBox();
			} else {
				uimTypeLayout.setVisibility(View.GONE);
			}
		}else{
			List<QryComboInfoCashItem> qryCashItemList = comboInfo.getCashList();
			List<QryComboInfoUimItem> qryUimItemList = comboInfo.getUimList();
			packageInfo = comboInfo.getPackageInfo() ;
			
			// 绑定cashtable
			if (qryCashItemList != null && qryCashItemList.size() > 0) {
				phoneFeeLayout.setVisibility(View.VISIBLE);
				// The tip shown above the prepaid table is taken from the first cash item only.
				tipText.setText(qryCashItemList.get(0).getTip());
				cashItems = new ArrayList<PackageItem>();
				PackageItem item = null ;
				for (QryComboInfoCashItem ci : qryCashItemList) {
					item = new PackageItem();
					item.setCode(ci.getCode());
					item.setRemark(ci.getName());
					item.setPrice(ci.getAmount());
					item.setName(ci.getTip());	
					item.setId(ci.getType());
					item.setTitle(ci.getDefault());
					cashItems.add(item);
				}
				CheckBoxTableBuilder cashTabelBuilder = new CheckBoxTableBuilder(activity, cashTable, cashItems, cashCheckBox, cashCheckListener);
			} else {
				phoneFeeLayout.setVisibility(View.GONE);
			}
			
			// 绑定UIM
			if (qryUimItemList != null && qryUimItemList.size() > 0) {
				uimTypeLayout.setVisibility(View.VISIBLE);
				uimItems = new ArrayList<PackageItem>();
				PackageItem item = null ;
				for (QryComboInfoUimItem ui : qryUimItemList) {
					item = new PackageItem();
					item.setCode(ui.getCode());
					item.setRemark(ui.getName());
					uimItems.add(item);
				}
				if(uimItems.size()>0){
					uimItems.get(0).setTitle("true");
				}
				CheckBoxTableBuilder builder = new CheckBoxTableBuilder(activity, uimTable, uimItems, uimCheckBox, uimCheckListener);
			} else {
				uimTypeLayout.setVisibility(View.GONE);
			}
		}
		// Recomputing the price here matters only for type 12, because refreshPrice does nothing
		// for other types.
		refreshPrice();
	}

	final void loadBanners(List<QryBdSalesComInfoAlbumItem> albumItemList ){
		int size = albumItemList.size();
		// An empty album list leaves the banner untouched.
		if (size > 0) {
			ArrayList<View> vList = new ArrayList<View>();
			LayoutInflater inflater = getLayoutInflater();
			// With exactly two images the list becomes last, first, second, first, i.e. four
			// views, but setPages still receives the real count 2. The two padding copies carry no
			// click listener.
			if(size==2){
				View view1 = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage loadAdv = (AsyncLoadImage) view1.findViewById(R.id.ali_banner);
				loadAdv.loadImage(albumItemList.get(albumItemList.size() - 1).getUrl());
				vList.add(view1);
			}
			for (QryBdSalesComInfoAlbumItem adv : albumItemList) {
				View view1 = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage loadAdv = (AsyncLoadImage) view1.findViewById(R.id.ali_banner);
				loadAdv.loadImage(adv.getUrl());
				// Each real album page gets the same click listener.
				view1.setOnClickListener(new SinglePackageEmptyClickListener(this));
				vList.add(view1);
			}
			if(size==2){
				View view1 = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage loadAdv = (AsyncLoadImage) view1.findViewById(R.id.ali_banner);
				loadAdv.loadImage(albumItemList.get(0).getUrl());
				vList.add(view1);
			}
			// The real image count is passed, not the length of vList.
			bannerPager.setPages(vList, size, null);
		}
	}
	
	final void bindSalesInfo(){
		nameText.setText(salesInfo.getName());
		// Types other than 12 show the fixed sales price and the struck-through market price here;
		// for type 12, refreshPrice fills the price block from the chosen prepaid tier.
		if(saleTypeCode != 12){
			productPriceLayout.setVisibility(View.VISIBLE);
			priceText.setText(Html.fromHtml("<font><big><b>"
					+ salesInfo.getDisPrice() + "</b></big></font>"));
			priceDescText.setText("\u5143");
			if (!Toolkits.isEmptyString(salesInfo.getMarketPrice())) {
				SpannableString str = new SpannableString("\u5e02\u573a\u4ef7: "
						+ salesInfo.getMarketPrice() + "\u5143");
				str.setSpan(new StrikethroughSpan(), 0, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				marketPriceText.setText(str);
			}
		}

		// salesProdType must be stored before loadPackageCombo, which sends it in the type-12
		// combo request.
		salesProdType = salesInfo.getSalesProdType();
		if(saleTypeCode==12){
			loadPackageCombo();
		}
		stock = salesInfo.getStock();
		try {
			// A stock value that is not an integer throws, which is caught, and the button keeps
			// its layout state.
			if(Integer.valueOf(stock) <= 0) {
				buyButton.setClickable(false);
				buyButton.setText("\u6682\u65f6\u7f3a\u8d27");
				buyButton.setTextColor(Color.parseColor("#595959"));
				buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn03_gray_normal));
			} else {
				buyButton.setClickable(true);
				buyButton.setText("\u7acb\u5373\u8d2d\u4e70");
				buyButton.setTextColor(Color.parseColor("#FFFFFF"));
				buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green_selector));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (!Toolkits.isEmptyString(salesInfo.getDisInfo())) {
			infoText.setVisibility(View.VISIBLE);
			infoText.setText(salesInfo.getDisInfo());
		} else {
			infoText.setVisibility(View.GONE);
		}
		
		// The call, flow and message texts come from the combo package and are hidden when empty;
		// refreshSelectionViews later replaces them with the chosen counts.
		if(salesInfo.getComInfoPackage()!=null && !salesInfo.getComInfoPackage().isEmpty()){
			setTextOrHide(contactText, salesInfo.getComInfoPackage().getTsYy());
			setTextOrHide(flowText, salesInfo.getComInfoPackage().getTsLl());
			setTextOrHide(msgText, salesInfo.getComInfoPackage().getTsDcx());
		}
		
		if (salesInfo.getGiftList() != null && salesInfo.getGiftList().size() > 0) {
			giftLayout.setVisibility(View.VISIBLE);
			String gifts = "";
			// Each gift is added as a newline followed by name, "x" and count, and trim removes
			// the leading newline; for example, gifts A×1 and B×2 give "Ax1\nBx2".
			for (int i = 0; i < salesInfo.getGiftList().size(); i++) {
				gifts = gifts + "\n"
						+ ((SlsPrdListGiftItem) salesInfo.getGiftList().get(i)).name + "x"
						+ ((SlsPrdListGiftItem) salesInfo.getGiftList().get(i)).count;
			}
			giftText.setText(gifts.trim());
		} else {
			giftLayout.setVisibility(View.GONE);
		}
		
		// WebView 加载图文介绍
		if (!Toolkits.isEmptyString(salesInfo.getSalesProdPicInfo())) {
			try {
				// Loads the product's HTML under a fixed base URL, then enables JavaScript, turns
				// off zoom and attaches SinglePackageWebViewClient; any exception is ignored,
				// which leaves the section empty.
				detailWebView.loadDataWithBaseURL("http://www.portal.example",
						salesInfo.getSalesProdPicInfo(), "text/html", "utf-8",
						null);
				detailWebView.getSettings().setJavaScriptEnabled(true);
				detailWebView.getSettings().setBuiltInZoomControls(false);
				detailWebView.getSettings().setSupportZoom(false);
				detailWebView.setWebViewClient(new SinglePackageWebViewClient(this));
			} catch (Exception e) {

			}
			
		}
		
	}
	
	private void setTextOrHide(TextView view, String value) {
		// Clears and shows the view first, so a view hidden earlier reappears when a value is
		// present and is hidden again when the value is empty.
		view.setText("");
		view.setVisibility(View.VISIBLE);
		if (!Toolkits.isEmptyString(value)) {
			view.setText(value);
		} else {
			view.setVisibility(View.GONE);
		}
	}
	
	private void refreshSelectionViews() {
		// Each selector switches between its placeholder layout and its content layout according
		// to its flag.
		if (!packageSelected) {
			packageInitLayout.setVisibility(View.VISIBLE);
			packageContentLayout.setVisibility(View.GONE);
		} else {
			packageInitLayout.setVisibility(View.GONE);
			packageContentLayout.setVisibility(View.VISIBLE);

			packageAmountText
					.setText(Html.fromHtml("<font color='#000000'><big><b>"
							+ discountedAmount + "</b></big></font>"));
			originalPriceText.setText("\u539f\u4ef7:" + allAmount + "\u5143/\u6708");
			// The strike-through flag is added to the existing paint flags, so the other flags are
			// kept.
			originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			contactText.setText(callCount + "\u5206\u949f");
			// The flow amount is formatted with median from the type-12 configuration.
			String flowCountDescText = Toolkits.formatSize(flowCount, true, median);
			flowText.setText(flowCountDescText);
			msgText.setText(msgCount + "\u6761");
		}

		if (!phoneNumSelected) {
			phoneNumInitLayout.setVisibility(View.VISIBLE);
			phoneNumContentLayout.setVisibility(View.GONE);
		} else {
			phoneNumInitLayout.setVisibility(View.GONE);
			phoneNumContentLayout.setVisibility(View.VISIBLE);

			selectedPhoneNumText
					.setText(Html
							.fromHtml("<font color='#000000'><big><b>" + phoneNum
									+ "</b></big></font>"));
		}
	}
	
	/**用于预存话费的套餐推荐**/
	public class PriceComparator implements Comparator {

		@Override
		public int compare(Object pi0, Object pi1) {
			// Orders items by price ascending, parsing each price as a double; a price that is not
			// numeric throws.
			PackageItem p_0 = (PackageItem) pi0;
			PackageItem p_1 = (PackageItem) pi1;
			double price_0 = Double.valueOf(p_0.getPrice());
			double price_1 = Double.valueOf(p_1.getPrice());
			return price_0 > price_1 ? 1 : price_0 == price_1 ? 0 : -1;
		}
	}
	
	private void refreshPrice() {
		// Only type 12 computes a price here; without a package selection it hides the price
		// block.
		if(saleTypeCode==12){
			marketPriceText.setVisibility(View.GONE);
			if (!packageSelected) {
				productPriceLayout.setVisibility(View.GONE);
			} else {
				PriceComparator pc = new PriceComparator();
				// Sorting makes the first item the cheapest tier and the last item the most
				// expensive.
				Collections.sort(cashItems, pc);
				
				if (cashItems != null && cashItems.size() > 0) {
					double highPrice = Double.valueOf(cashItems.get(cashItems.size() - 1).getPrice());
					double lowPrice  = Double.valueOf(cashItems.get(0).getPrice());
					//高于最高档
					if(discountedAmount >= highPrice){
						finalPrice = highPrice;
						packageCode = cashItems.get(cashItems.size() - 1).getCode();
					}else if(discountedAmount <= lowPrice){
						finalPrice = lowPrice;
						packageCode = cashItems.get(0).getCode();
					}else{
						// Scans adjacent pairs from the top down and picks the upper price of the
						// pair that brackets the amount; with strictly increasing prices only one
						// pair matches.
						for (int i = cashItems.size()-2; i >= 0; i--) {
							double sPrice = Double.valueOf(cashItems.get(i).getPrice());
							double lPrice = Double.valueOf(cashItems.get(i+1).getPrice());
							if(discountedAmount > sPrice && discountedAmount <= lPrice){
								finalPrice = lPrice;
								packageCode = cashItems.get(i+1).getCode();
							}
						}
					}
					
					Logger.log("mYcCode = "+packageCode);
				}
				productPriceLayout.setVisibility(View.VISIBLE);
				priceText.setText(Html.fromHtml("<font><big><b>"
						+ finalPrice + "</b></big></font>"));
				// The same finalPrice is shown both as the price and inside the description text.
				priceDescText.setText("\u5143\uff08\u5305\u542b"+finalPrice+"\u5143\u8bdd\u8d39\uff09");
			}
		}
	} 

	private void showPackageInsufficientDialog() {
		// Shows both the minimum spend and the discounted amount; confirming is handled by
		// SinglePackageClickAction.
		dialog = new MessageDialog(activity);
		dialog.setTitle("\u5957\u9910\u6d88\u8d39\u4e0d\u8db3");
		dialog.setConfirmCallback(new SinglePackageClickAction(this));
		dialog.setMessageText("\u8bf7\u60a8\u6240\u9009\u9753\u53f7\u6708\u6700\u4f4e\u6d88\u8d39\u4e3a"+minAmount+"\u5143/\u6708\uff0c\u800c\u6240\u9009\u9910"+discountedAmount+"\u5143/\u6708\uff0c\u4e0d\u8db3\u9753\u53f7\u6700\u4f4e\u6d88\u8d39\uff0c\u907f\u514d\u82b1\u51a4\u6789\u94b1\u8bf7\u91cd\u65b0\u9009\u62e9\u8d85\u8fc7\u6bcf\u6708"+minAmount+"\u5143/\u6708\u7684\u5957\u9910");
		dialog.setConfirmText("\u91cd\u65b0\u9009\u62e9\u5957\u9910");
		dialog.show();
	}

	/**
	 * 分享产品
	 * 
	 * @param view
	 */
	public void onShare(View view) {
		// 分享
		if (shareConfig != null) {
			// The title always comes from the share configuration; the content, link and image
			// each fall back to built-in values when the configured value is empty.
			shareHelper.setTitle(shareConfig.getShareTitle());

			if (!Toolkits.isEmptyString(shareConfig.getComString())) {
				shareHelper.setContent(shareConfig.getComString());
			} else {
				shareHelper.setContent("\u4e70\u624b\u673a\u3001\u9009\u9753\u53f7\u3001\u5b9a\u5957\u9910\uff0c\u4e0b\u8f7d\u7535\u4fe1\u8425\u4e1a\u5385\uff0c\u5c31\u591f\u4e86\uff01");
			}
			
			if (!Toolkits.isEmptyString(shareConfig.getShareLink())) {
				shareHelper.setSiteUrl(shareConfig.getShareLink());
			} else {
				shareHelper.setSiteUrl("http://share.example/xiazai");
			}
			
			if (!Toolkits.isEmptyString(shareConfig.getShareImg())) {
				// 网络图片地址
				shareHelper.setImageUrl(shareConfig.getShareImg());
				shareHelper.setNetworkImage(true);
			} else {
				shareHelper.setNetworkImage(false);
				shareHelper.setNetworkImage(false);
			}

			shareHelper.prepareContent();
			
			// The platform listener is attached only when the prepared link differs from the
			// built-in fallback link.
			if(!shareHelper.getShareContent().siteUrl.equals("http://share.example/xiazai")){
				shareHelper.setPlatformListener(new SinglePackageShareListener(this));
			}
		} else {
			// Without a share configuration, only the built-in content and fallback link are used
			// and no image or platform listener is set.
			shareHelper.setContent("\u4e70\u624b\u673a\u3001\u9009\u9753\u53f7\u3001\u5b9a\u5957\u9910\uff0c\u4e0b\u8f7d\u7535\u4fe1\u8425\u4e1a\u5385\uff0c\u5c31\u591f\u4e86\uff01");
			shareHelper.setSiteUrl("http://share.example/xiazai");
			shareHelper.setNetworkImage(false);
		}
		shareHelper.share();
	}

	// handler延时操作
	private Handler handler = new Handler();

	/**
	 * Posted 100 ms after the picture-info section opens.
	 */
	private Runnable showWebRunnable = new SinglePackageScrollRunnable(this);
	
	/**
	 * Passed to the check-box tables that bindComboConfig builds, one for the prepaid rows and one
	 * for the card-type rows.
	 */
	private CompoundButton.OnCheckedChangeListener cashCheckListener = new SinglePackageFirstCheckListener(this);
	private CompoundButton.OnCheckedChangeListener uimCheckListener = new SinglePackageSecondCheckListener(this);
	
	/**
	 * Passed into CheckBoxTableBuilder; on the type-12 path uimCheckBox is replaced with the
	 * builder's selected box.
	 */
	CheckBox cashCheckBox, uimCheckBox;

}
