/*
 * Shows one sales product (banner pictures, name, price, gifts, an HTML picture detail) and lets
 * the user pick a phone number plus either a freely combined package (productType 153), a package
 * tier (151) or only a prepayment (152), then submits the order through one of three order tasks.
 * onCreate builds the views, starts the sales query and registers a receiver for
 * PhoneNumOrderPackageActivity.finishAction. The static salesInfo and the field grComboInfo must
 * be filled before bindSalesInfo and bindComboConfig run. Selection state lives in fields
 * (phoneChosen, packageChosen, acPackageChosen, ycCode, phoneNum, minAmount, the amounts), which
 * onActivityResult updates from the picker screens. updateTotalPrice sums terminalPrice,
 * phonePrepay and cashPayment, and the buy button checks the flags for the current productType
 * before it submits.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.common.WaitDialogHelper;
import com.ct.client.communication.CardAndRegionConfig.OrderMode;
import com.ct.client.communication.response.model.GrComboInfo;
import com.ct.client.communication.response.model.GrComboInfoComboConfig;
import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfoAlbumItem;
import com.ct.client.communication.response.model.QryBdSalesComInfoShareConfig;
import com.ct.client.communication.response.model.QryBdSpecItem;
import com.ct.client.communication.response.model.QryComboInfo;
import com.ct.client.communication.response.model.QryComboInfoPackageInfo;
import com.ct.client.communication.response.model.QryPackageUniPackageItem;
import com.ct.client.communication.response.model.SlsPrdListGiftItem;
import com.ct.client.communication.task.ClickCallback;
import com.ct.client.communication.task.CreateOrderCldTask;
import com.ct.client.communication.task.CreateOrderGrTask;
import com.ct.client.communication.task.CreateOrderJKTask;
import com.ct.client.communication.task.GrComboInfoTask;
import com.ct.client.communication.task.PrestoresJkTask;
import com.ct.client.communication.task.QryBdSalesComInfoTask;
import com.ct.client.communication.task.QryBdSpecTask;
import com.ct.client.communication.task.QueryPackageJkTask;
import com.ct.client.phoneshop.ItemGridBuilder;
import com.ct.client.phoneshop.ItemGridBuilder.ItemClickListener;
import com.ct.client.phoneshop.ItemGroup;
import com.ct.client.phoneshop.SpecCell;
import com.ct.client.phonenum.PhoneNumForBdProductActivity;
import com.ct.client.phonenum.PhoneNumOrderPackageActivity;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.InnerHorMoveScrollView;
import com.ct.client.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自由选套餐和号码购买
 */
public class SelfPackageAndPhoneActivity extends MyActivity implements OnClickListener
{
    /**
     * Static, so it outlives any single instance of the screen. bindSalesInfo and
     * submitPackageOrder both dereference it without a null check, so it must hold the queried
     * product before either runs.
     */
    public static QryBdSalesComInfo salesInfo = null;
    public static QryComboInfoPackageInfo comboPackageInfo = null;
    
    /**
     * Kept as a field so onDestroy can detach and destroy it.
     */
    private WebView webView = null;
    /**
     * A new MessageDialog is created on every call to showPackageInsufficientDialog, and this
     * field then points to the newest one.
     */
    private MessageDialog confirmDialog;
    
    // 商品相关属性
    String productId;
    /**
     * Taken from salesInfo in bindSalesInfo. It picks productType there and is also sent to the
     * package picker and to GrComboInfoTask, so it is null until bindSalesInfo has run.
     */
    private String salesProdType;
    /**
     * Kept as a string and parsed in bindSalesInfo. A non-numeric value leaves the buy button as
     * the layout defines it.
     */
    private String stock;
    //资费列表
    List<List<QryBdSpecItem>> specList;
    /**
     * Used only by the free combination flow (productType 153). Set by a package result and
     * cleared again in bindSalesInfo.
     */
    boolean packageChosen = false;//是否选择了套餐
    boolean phoneChosen = false;//是否选择了号码
    /**
     * Becomes true only when a tier result carries an index inside the first package group's item
     * list.
     */
    private boolean acPackageChosen = false;//是否选择了套餐档位

    //预存款
    String ycCode; 
    
    private QryComboInfo comboInfo = null;
    
    //套餐参数：流量、通话、短信
    private int flowCount;
    /**
     * This value and its siblings come from the package picker's result extras. They are sent back
     * to the picker as SelectedFlow/SelectedCall/SelectedMsg once a package has been returned, and
     * they are sent as strings in submitPackageOrder.
     */
    private int callCount;
    private int msgCount;
    
    //套餐资费编码
    private String flowCode;
    private String callCode;
    private String msgCode;
    
    /**
     * Cleared to "" in bindSalesInfo and set from the PHONE_NUM extra of a picker result.
     */
    String phoneNum;
    /**
     * Parsed from PHONE_NUM_MINAMOUNT. It is compared with discountedAmount both before submitting
     * and right after either picker returns.
     */
    double minAmount;//最低消费
    /**
     * Shown struck through next to the discounted price in refreshSelectionViews.
     */
    private double allAmount;//原价
    /**
     * Drives both the minimum-spend check and the cash item that calculatePrestore picks.
     */
    private double discountedAmount;//打折后的价格
   
    /**
     * Sent as the combo id in submitAcOrder. It stays empty until a valid tier index is returned.
     */
    private String acPackageId = "";//套餐档位ID
    /**
     * Starts at 2 and is overwritten from comboConfig.median in bindComboConfig. It is passed as
     * the last argument of Toolkits.formatSize when the flow amount is shown.
     */
    private int median = 2;
    
    /**
     * True until the first package result arrives. While it is true, the package picker is told
     * nothing was selected and gets no previous counts.
     */
    private boolean defaultPackageFlag = true;
    
    ShareManager shareHelper;
    /**
     * When null, onShare falls back to fixed default share text and link.
     */
    QryBdSalesComInfoShareConfig shareConfig = null;
    
    /**
     * Shown by loadSalesInfo and dismissed in onDestroy.
     */
    WaitDialogHelper loadingHelper = new WaitDialogHelper(this, 2);
    /**
     * Remains null until registerOrderReceiver runs. onDestroy unregisters it only when it is set.
     */
    private BroadcastReceiver orderReceiver = null;  
    private Handler handler = new Handler();
    /**
     * Posted 100 ms after the picture detail panel is opened.
     */
    private Runnable hideWebRunnable = new ScrollDownRunnable(this);
    ItemClickListener specSelectListener = new SelfPackageSpecClickListener(this);
    CompoundButton.OnCheckedChangeListener prepayCheckedListener = new SelfPackageCheckListener(this);

    /**
     * Builds the view fields and the banner before starting the sales query, because the callbacks
     * and onResume use those fields. The order receiver is registered last and is released in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 以下两个语句的顺序不可颠倒
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selfpackageandphone_buy);

        // 从Extra中取出参数
        Intent intent = getIntent();
        // Every query and order task on this screen is keyed by this id, and bindSpec compares it
        // against each spec item's pid.
        productId = intent.getStringExtra("id");
        // 构建分享助手
        shareHelper = new ShareManager(activity);

        // Must run first: all later methods read the view fields it assigns.
        this.initViews();
        this.initBanner();
        // Starts the asynchronous product query. Its callback runs after onCreate has returned.
        this.loadSalesInfo();
        this.registerOrderReceiver();

    }

    /**
     * bannerPager is assigned in initBanner during onCreate, so it is non-null here.
     */
    @Override
    protected void onResume()
    {
    	bannerPager.resumeAutoLoop();
        super.onResume();
    }


    @Override
    protected void onPause()
    {
        // Stops the banner from auto-rotating while the screen is not in the foreground. onResume
        // restarts it.
        bannerPager.pauseAutoLoop();
        super.onPause();
    }

    /**
     * The WebView is removed from mobileInfoLayout before destroy so that no parent still holds
     * it. The dialog is dismissed so it does not outlive the activity window.
     */
    @Override
    protected void onDestroy()
    {
        // 必须释放webview
        super.onDestroy();
        if (this.webView != null && this.mobileInfoLayout != null)
        {
            this.mobileInfoLayout.removeView(webView);
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        if (this.orderReceiver != null)
            unregisterReceiver(orderReceiver);
        
        this.loadingHelper.dismiss();
    }
    
    /**
     * Listens only for PhoneNumOrderPackageActivity.finishAction, and SelfPackageReceiver handles
     * each broadcast.
     */
    private void registerOrderReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PhoneNumOrderPackageActivity.finishAction);
        orderReceiver = new SelfPackageReceiver(this);
        registerReceiver(orderReceiver, filter);
    }

    /**
     * Looks up every view field and routes clicks on the selection rows, the picture detail header
     * and the buy button into onClick.
     */
    private void initViews()
    {
        mobileInfoLayout = (LinearLayout) this.findViewById(R.id.mobile_info_layout);
        phoneInfoScroll = (InnerHorMoveScrollView) this.findViewById(R.id.phone_info_layout);
        productPriceLayout = (LinearLayout) this.findViewById(R.id.ll_productprice);
        phoneNameTv = (TextView) this.findViewById(R.id.phone_name_tv);//手机名称
        phoneInfoTv = (TextView) this.findViewById(R.id.phone_info_tv);//手机信息，如促销信息等
        phonePriceTv = (TextView) this.findViewById(R.id.phone_price_tv);//总价
		pricedescTv = (TextView) findViewById(R.id.pricedesc_tv);
		pricedescHintTv = (TextView) findViewById(R.id.tv_pricedesc);
		thPriceTv = (TextView) findViewById(R.id.tv_thprice);
        phoneMarketPriceTv = (TextView) this.findViewById(R.id.phone_market_price_tv);//手机市场价
        giftTv = (TextView) this.findViewById(R.id.phone_gift_tv);
        giftLayout = (LinearLayout) findViewById(R.id.layout_gift); 
        selectLayout = (LinearLayout) this.findViewById(R.id.ll_select_layout); 
        selectPhoneNumTv = (TextView) this.findViewById(R.id.tv_select_acphonenum); 
        selectPhoneCashDetailTv = (TextView) this.findViewById(R.id.tv_select_acphonenum_cashdetail); 
        selectPhoneNumTv.setOnClickListener(this);

        phoneFeeLayout = (LinearLayout) this.findViewById(R.id.ll_phonefee);
        cashTable = (TableLayout) this.findViewById(R.id.table_cash);
        selectAcPackageLayout = (RelativeLayout) this.findViewById(R.id.ll_select_acpackage); 
        acPackageInitLayout = (RelativeLayout) this.findViewById(R.id.rl_select_acpackage_initcontent);
        acPackageContentLayout = (RelativeLayout) this.findViewById(R.id.rl_select_acpackage_content);
        selectedAcPackageTv = (TextView) this.findViewById(R.id.tv_selectedacpkg);
        
        selectPackageLayout = (RelativeLayout) this.findViewById(R.id.ll_select_package); 
        packageInitLayout = (RelativeLayout) this.findViewById(R.id.rl_select_package_initcontent);
        packageContentLayout = (RelativeLayout) this.findViewById(R.id.rl_select_package_content);
        packageAmountTv = (TextView) this.findViewById(R.id.tv_pkg_amount);
        youhuijiaTv = (TextView) findViewById(R.id.tv_pkg_youhuijia);
        yuanTv = (TextView) findViewById(R.id.tv_pkg_yuan);
        yuanjiaTv = (TextView) findViewById(R.id.tv_pkg_yuanjia);
        discountTip1Layout = (LinearLayout) findViewById(R.id.ll_discounttip1);
        discount1Tv = (TextView) findViewById(R.id.tv_discount1);
        discountTip2Layout = (LinearLayout) findViewById(R.id.ll_discounttip2);
        discount2Tv = (TextView) findViewById(R.id.tv_discount2);
        // The discount tip rows start hidden. bindComboConfig shows them only when the configured
        // discount is below 1.
        youhuijiaTv.setVisibility(View.VISIBLE);
        yuanjiaTv.setVisibility(View.VISIBLE);
        discountTip1Layout.setVisibility(View.GONE);
        discountTip2Layout.setVisibility(View.GONE);
        contactTv = (TextView) this.findViewById(R.id.phone_contact);
        threeGTv = (TextView) this.findViewById(R.id.phone_3g);
        msgTv = (TextView) this.findViewById(R.id.phone_msg);
        selectPackageLayout.setOnClickListener(this);
        selectAcPackageLayout.setOnClickListener(this);
        
        selectPhoneNumLayout = (RelativeLayout) this.findViewById(R.id.ll_select_phonenum); 
        phoneNumInitLayout = (RelativeLayout) this.findViewById(R.id.rl_select_phonenum_initcontent);
        phoneNumContentLayout = (RelativeLayout) this.findViewById(R.id.rl_select_phonenum_content);
        phoneNumSelectedTv = (TextView) this.findViewById(R.id.tv_phonenum_selected);
        
        selectPhoneNumLayout.setOnClickListener(this);

        // These two calls must stay below the lookups of the init and content layouts they toggle.
        // With every flag still false, only the placeholder layouts show.
        this.refreshSelectionViews();
        this.refreshAcPackageView();

        uimTypeLayout = (LinearLayout) this.findViewById(R.id.ll_uimtype);
        uimTable = (TableLayout) this.findViewById(R.id.table_uim);
        

        // 图文详情板块
        picInfoLayout = (LinearLayout) this.findViewById(R.id.phone_pic_info_layout);
        picInfoLayout.setOnClickListener(this);

        webView = (WebView)this.findViewById(R.id.phone_webview);
        arrowImage = (ImageView) this.findViewById(R.id.phone_pic_info_img);
        webviewProgress = (ProgressBar) this.findViewById(R.id.pb_webview_loading);
        loadingContainer = (LinearLayout) this.findViewById(R.id.ll_loading_container);
        // 底部按钮
        buyButton = (Button) this.findViewById(R.id.surebtn);
        buyButton.setOnClickListener(this);
        
        acSelLayout = (LinearLayout) this.findViewById(R.id.ll_ac_sel);
        selfAndPhoneSelLayout = (LinearLayout) this.findViewById(R.id.ll_selfandphone_sel);

    }
    
    /**
     * Sizes the banner at a 3:2 ratio of the screen width.
     */
    private void initBanner(){
    	bannerPager = (AutoLoopViewPager) findViewById(R.id.vPager);
		RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
		ScreenParams screenParams = ScreenParams.getInstance(activity);
		int width = screenParams.screenWidth;
		// Example: a screen width of 1080 gives a height of 720.
		int height = (int)((double)width / 1.5);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		bannerLayout.setLayoutParams(layoutParams);
    }

    private ImageView arrowImage;//箭头
    private TextView thPriceTv;//特惠价
    private TextView pricedescHintTv;//价格组成
    private TextView pricedescTv;
    private LinearLayout discountTip1Layout;
    private LinearLayout discountTip2Layout;
    private TextView discount1Tv;
    private TextView discount2Tv;
    private TextView youhuijiaTv;
    private TextView yuanTv;
    private TextView yuanjiaTv;
    private LinearLayout mobileInfoLayout; // 用于放置webview
    private LinearLayout productPriceLayout;
    private TextView phoneNameTv;//手机名称  
    private TextView phoneInfoTv;//手机信息，如促销信息等
    private TextView phonePriceTv;//总价
    private TextView phoneMarketPriceTv;//手机市场价
    private TextView giftTv;//赠品
    private LinearLayout giftLayout;
    
    private TextView contactTv;//通话
    private TextView threeGTv;//流量
    private TextView msgTv;//短信
 
    private LinearLayout picInfoLayout;// "图文详情" 
    private Button buyButton;// 底部购买按钮 
    
    private TextView selectPhoneNumTv;
    private TextView selectPhoneCashDetailTv;
    LinearLayout selectLayout;
    CheckBox prepayCheckBox;
    TableLayout cashTable;
    private RelativeLayout selectAcPackageLayout;
    private RelativeLayout acPackageInitLayout;
    private RelativeLayout acPackageContentLayout;
    private TextView selectedAcPackageTv;
    RelativeLayout selectPackageLayout;
    private RelativeLayout packageInitLayout;
    private RelativeLayout packageContentLayout;
    private TextView packageAmountTv;
    private RelativeLayout selectPhoneNumLayout;
    private RelativeLayout phoneNumInitLayout;
    private RelativeLayout phoneNumContentLayout;
    private TextView phoneNumSelectedTv;
    private TableLayout uimTable;
    private LinearLayout uimTypeLayout;//UIM卡类型
    private LinearLayout acSelLayout;//选择套餐档位、号码节点
    private LinearLayout selfAndPhoneSelLayout;//自由组合选择资费、号码节点
    private AutoLoopViewPager bannerPager;
    InnerHorMoveScrollView phoneInfoScroll;
    ProgressBar webviewProgress;
    private LinearLayout loadingContainer;
    LinearLayout phoneFeeLayout;
    /**
     * Stays 0 until bindSalesInfo maps a known sales type. While it is 0, or for an unmapped type,
     * the buy button and the tier row do nothing.
     */
    int productType;// 151、152、153，由销售品类型决定，153为自由组合
    
    /**
     * The four amounts feed updateTotalPrice, where total = terminalPrice + phonePrepay +
     * cashPayment.
     */
    double terminalPrice = 0.0;//终端价格
    double phonePrepay = 0.0;//靓号预存
    double cashPayment = 0.0;//现金预存款
    /**
     * Chosen by calculatePrestore and copied into cashPayment.
     */
    double ycAmount = 0.0;//计算出来的实际预存金额
    /**
     * bindComboConfig dereferences it directly, so it must be set before that method is called.
     */
    GrComboInfo grComboInfo = null;
    /**
     * Replaced in bindComboConfig only when the server sends a non-empty cash list.
     * calculatePrestore sorts it in place by ascending price.
     */
    List<PackageItem> cashItems = new ArrayList<PackageItem>();

    /**
     * Dispatches by view id. Every branch that needs a prior choice shows a toast and returns
     * without starting anything.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        /**
         * 手机购买
         */
            case R.id.surebtn:
                 //判断是否选择了资费 和号码
            	if(productType == 153)
            	{//自由组合
            		if (!this.packageChosen) 
                    {
                        CustomToast.createToast(activity, "请选择套餐。", 1).show();
                        Toolkits.scrollToView(activity, phoneInfoScroll, selectPackageLayout);                    
                    }
                    else if (!this.phoneChosen)
                    {
                        CustomToast.createToast(activity, "请选择号码。", 1).show();
                        Toolkits.scrollToView(activity, phoneInfoScroll, selectPhoneNumLayout);
                    }
                    else if(packageChosen && (discountedAmount < minAmount))
                    	showPackageInsufficientDialog();//套餐不足，弹出提示
                    else
                        this.submitPackageOrder();//自由组合提交订单
            	}
            	else if(productType == 151)
            	{
            		if (!this.phoneChosen)
                    {
                        CustomToast.createToast(activity, "请选择号码。", 1).show();
                    }
                    else if (Toolkits.isNullString(ycCode))
                    {
                        CustomToast.createToast(activity, "请选择预存款。", 1).show();
                    }
                    else if (!this.acPackageChosen)
                    {
                        CustomToast.createToast(activity, "请选择套餐档位。", 1).show();
                    }
                    else
                        this.submitAcOrder();
            	}
            	else if(productType == 152)
            	{
            		if (!this.phoneChosen)
                    {
                        CustomToast.createToast(activity, "请选择号码。", 1).show();
                    }
                    else if (Toolkits.isNullString(ycCode))
                    {
                        CustomToast.createToast(activity, "请选择预存款。", 1).show();
                    }
                    else
                        this.submitGeneralOrder();//通用提交订单
            	
            	}

                break;
            // A number, and for productType 151 a ycCode, must exist first, because loadAcPackages
            // sends both to the server. Other product types ignore this tap.
            case R.id.ll_select_acpackage:
            {
                if (!this.phoneChosen)
                {
                    CustomToast.createToast(activity, "请选择号码。", 1).show();
                    break;
                }
                if(productType == 151)
                {
                    if (Toolkits.isNullString(ycCode))
                  	{
                        CustomToast.createToast(activity, "请选择预存款。", 1).show();
                    }
                    else
                        this.loadAcPackages();
                }
                break;
            }
            // Opens the package picker with request code 1. After a package has been returned
            // once, the previous counts go along so the picker can preselect them.
            case R.id.ll_select_package:
                Intent packageIntent = new Intent(activity, PackageSelectSelf4gActivity.class);
                packageIntent.putExtra("PRODUCT_ID", productId);
                packageIntent.putExtra("type", 1);
                packageIntent.putExtra("IS_PHONENUM_SELECTED", this.phoneChosen);
                packageIntent.putExtra("salesProdType", salesProdType);
                boolean isSelect = false;
                if(!this.defaultPackageFlag)
                    isSelect = true;
                packageIntent.putExtra("isSelected", isSelect);
                if(!this.defaultPackageFlag)
                {
                    packageIntent.putExtra("SelectedFlow", flowCount);
                    packageIntent.putExtra("SelectedCall", callCount);
                    packageIntent.putExtra("SelectedMsg", msgCount);
                }
                startActivityForResult(packageIntent, 1);
                break;
            // Opens the number picker with request code 0. The result handling is shared with the
            // tier flow's number button.
            case R.id.ll_select_phonenum:
            	
            	Intent intent = new Intent(activity,PhoneNumForBdProductActivity.class);
            	intent.putExtra("PRODUCT_ID", productId);
                intent.putExtra("TYPE", 2);
                intent.putExtra("IS_FOR_4G", true);
                intent.putExtra("ONLY_177", true);//只能选择177的号码
                startActivityForResult(intent, 0);               	
            	break;
            // Uses the same request code 0 as the free combination number row, so onActivityResult
            // handles both results alike and branches on productType.
            case R.id.tv_select_acphonenum:
            	Intent acIntent = new Intent(activity,PhoneNumForBdProductActivity.class);
            	acIntent.putExtra("PRODUCT_ID", productId);
            	acIntent.putExtra("TYPE", 3);
            	startActivityForResult(acIntent, 0);  
            	break;
            // Toggles the picture detail and its loading container together, and swaps the arrow
            // icon to match.
            case R.id.phone_pic_info_layout:
            {
            	if (this.webView.isShown())
                {
                    this.webView.setVisibility(View.GONE);
                    this.loadingContainer.setVisibility(View.GONE);
                    this.arrowImage.setImageResource(R.drawable.ic_arrow_down);
                }
                else
                {
                	this.webView.setVisibility(View.VISIBLE);
                    this.loadingContainer.setVisibility(View.VISIBLE);
                    this.arrowImage.setImageResource(R.drawable.ic_arrow_up);
                    // The runnable is delayed 100 ms so it runs after the newly visible views have
                    // been laid out.
                    this.handler.postDelayed(this.hideWebRunnable, 100);
                }
            	break;
            }
        }
    }

    /**
     * Queries the tiers for the chosen number and prestore. minAmount goes out as String.valueOf
     * of a double, so 99 becomes "99.0".
     */
    public void loadAcPackages()
    {
        QueryPackageJkTask t = new QueryPackageJkTask(activity);
        t.setShowLoading(true);
        t.setSalesproductId(productId);
        t.setPhoneNumber(phoneNum);
        t.setPrestoresCode(ycCode);
        // Also called from outside this class, since it is public.
        t.setMinAmount(String.valueOf(minAmount));
        t.setCallback(new QryPackageCallback(this));
        t.execute();
    }

    /**
     * Request 0 is a number result and 1 is a package or tier result. Cancelled results return
     * early without reaching super; handled ones break out and fall through to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 0: // 选择号码
                if (resultCode == RESULT_OK && data != null)
                {
                    try
                    {
                        // All three extras are parsed before the emptiness check. A missing or
                        // non-numeric prepayment or minimum throws into the catch, and the whole
                        // result is dropped.
                        String phoneNum = data.getExtras().getString("PHONE_NUM");
                        String phonePrepayment = data.getExtras().getString("PHONE_PREPAYMENT");
                        String phoneNumMinamount = data.getExtras().getString("PHONE_NUM_MINAMOUNT");
                        double prepay = Double.valueOf(phonePrepayment).doubleValue();
                        double minAmount = Double.valueOf(phoneNumMinamount).doubleValue();
                        // 未选择手机号码
                        if (Toolkits.isNullString(phoneNum))
                            return;
                        this.phoneChosen = true;
                        this.phoneNum = phoneNum;
                        this.minAmount = minAmount;
                        this.phonePrepay = prepay;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return;
                    }
                    
                    // The free combination only re-checks the minimum against an already chosen
                    // package and redraws. The other flows query the number's prestore options and
                    // update the number button.
                    if(this.productType == 153)
                    {
                    	//自由组合
                    	Logger.d("if "+this.discountedAmount +" < "+this.minAmount);
                    	
                        if(this.packageChosen && (this.discountedAmount < this.minAmount))
                        {
                        	showPackageInsufficientDialog();//套餐不足，弹出提示
                        }
                        refreshSelectionViews();
                        this.updateTotalPrice();
                    }
                    else
                    {
                    	// PrestoresJkTask is sent the new number and the product id, and
                    	// SelfPackagePrestoreCallback handles the reply.
                    	queryPhoneNumStatus(this.phoneNum);
                    	updatePhoneNumView(phoneNum);
                        this.updateTotalPrice();
                    }
                    break;
                }
                return;
                
            case 1: // 选择套餐
                // Only the 153 and 151 branches handle this result. For productType 152 it just
                // falls through to super.
                if (resultCode == RESULT_OK)
                {
                	if(productType == 153)
                	{//自由组合点击返回
	                    if (data != null)
	                    {
	                        this.packageChosen = true;
	                        this.flowCount = data.getIntExtra("flowcount", 0);
	                        this.callCount = data.getIntExtra("callcount", 0);
	                        this.msgCount = data.getIntExtra("msgcount", 0);
	                        // The float default 0.00f is widened to double, so a missing extra
	                        // reads as 0.0.
	                        this.allAmount = data.getDoubleExtra("allamount", 0.00f);
	                        this.discountedAmount = data.getDoubleExtra("discountedamount", 0.00f);
	                        // From now on, reopening the picker passes the counts chosen here.
	                        this.defaultPackageFlag = false;
	                        this.flowCode = data.getExtras().getString("flowcode");
	                        this.callCode = data.getExtras().getString("callcode");
	                        this.msgCode = data.getExtras().getString("msgcode");
	                        // The package picker may also return a number. It replaces the current
	                        // one only when non-empty. A parse failure is only logged, and the
	                        // package values set above stay.
	                        try
	                        {
	                            String phoneNum = data.getExtras().getString("PHONE_NUM");
	                            String phonePrepayment = data
	                                    .getExtras().getString("PHONE_PREPAYMENT");
	                            String phoneNumMinamount = data
	                                    .getExtras().getString("PHONE_NUM_MINAMOUNT");
	                            double prepay = Double.valueOf(phonePrepayment).doubleValue();
	                            double minAmount = Double.valueOf(phoneNumMinamount).doubleValue();
	                            // 已选择手机号码
	                            if (!Toolkits.isNullString(phoneNum))
	                            {
	                                this.phoneChosen = true;
	                                this.phoneNum = phoneNum;
	                                this.minAmount = minAmount;
	                                this.phonePrepay = prepay;
	                            }
	                            
	                        }
	                        catch (Exception e)
	                        {
	                            e.printStackTrace();
	                        }
	                        
	                        
	                        //自由组合
	                        if(this.packageChosen && (this.discountedAmount < this.minAmount))
	                        	showPackageInsufficientDialog();//套餐不足，弹出提示
	                        refreshSelectionViews();
	                        // Picks the cash prestore item that matches the new discounted amount
	                        // and refreshes the total.
	                        this.calculatePrestore();
	                    }
                	}
                	else if(productType == 151)
                	{//套餐档位选择返回
                		
                        // Builds the label as package name + item name, plus "(tczk)" when that
                        // value is non-empty. For example, group "A", item "B" and tczk "C" give
                        // "AB(C)".
                        String name = "";
                        
                        data.getExtras().getString("type");
                        int selectItemIndex = Integer.parseInt(data.getExtras().getString("selectItemId"));
                        
                        // Reads the static packageList of PhoneNumOrderPackageActivity, so that
                        // list must already hold at least one group.
                        int acSize = PhoneNumOrderPackageActivity.packageList.get(0).getItem().size();
                        if(selectItemIndex >= 0 && selectItemIndex < acSize)
                        {
                            name = PhoneNumOrderPackageActivity.packageList.get(0).getPackageName() + ((QryPackageUniPackageItem) PhoneNumOrderPackageActivity.packageList.get(0).getItem().get(selectItemIndex)).getName();
                            String tczk = ((QryPackageUniPackageItem) PhoneNumOrderPackageActivity.packageList.get(0).getItem().get(selectItemIndex)).getTczk();
                                 if (!Toolkits.isNullString(tczk))
                                     name += "(" + tczk + ")";
                                 this.acPackageChosen = true;
                                 this.acPackageId = ((QryPackageUniPackageItem) PhoneNumOrderPackageActivity.packageList.get(0).getItem().get(selectItemIndex)).getId();
                        }

                        // An out-of-range index leaves the label and acPackageChosen unchanged.
                        if (!Toolkits.isNullString(name))
                        {
                            this.selectedAcPackageTv.setText(name);
                        }
                        refreshAcPackageView();
                	}
                    break;
                }
                return;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The argument only decides the branch. The shown number is read from the field this.phoneNum,
     * so callers set the field first.
     */
    private void updatePhoneNumView(String phoneNum)
    {
        if (!Toolkits.isNullString(phoneNum))
        {
            this.selectPhoneNumTv.setText(this.phoneNum);
            this.selectPhoneNumTv.setBackgroundResource(R.drawable.btn_green_pressed);
            this.selectPhoneCashDetailTv.setVisibility(View.VISIBLE);
            // The line combines phonePrepay and minAmount, each passed through
            // Toolkits.trimTrailingZero.
            this.selectPhoneCashDetailTv.setText("预存"+Toolkits.trimTrailingZero(String.valueOf(phonePrepay))+"元,最低"+Toolkits.trimTrailingZero(String.valueOf(minAmount))+"元/月");
            this.phoneChosen = true;
        }
        else
        {
            // bindSalesInfo calls this with null to return the button to its unselected look.
            this.selectPhoneNumTv.setText("选号码");
            this.selectPhoneNumTv.setBackgroundResource(R.drawable.btn_03_normal);
            this.selectPhoneCashDetailTv.setVisibility(View.GONE);
            this.phoneChosen = false;
        }
    }

    /**
     * 获取销售品信息
     */
    final void loadSalesInfo()
    {
        // 显示进度条
        loadingHelper.show();
        
        // 获取销售品信息
        QryBdSalesComInfoTask salesInfoTask = new QryBdSalesComInfoTask(activity);
        // The task's own dialog is turned off below, so loadingHelper is the only progress
        // indicator shown. Cancelling finishes the activity through FinishClickCallback.
        salesInfoTask.setId(productId);
        salesInfoTask.setCancelListener(new FinishClickCallback());
        salesInfoTask.setShowDialog(false);
        salesInfoTask.setResultListener(new BdSalesComInfoCallback(this));
        salesInfoTask.setCancelListener(new FinishClickCallback());
        salesInfoTask.execute();
    }
    
    /**
     * 获取客户端展现规格
     */
    final void loadSpecs()
    {
        // 获取规格列表
        QryBdSpecTask specTask = new QryBdSpecTask(activity);
        // Cancelling this query also closes the screen, and BdSpecCallback receives the result.
        specTask.setId(productId);
        specTask.setCancelCallback(new FinishClickCallback());
        specTask.setCallback(new BdSpecCallback(this));
        specTask.execute();
    }
    
    /**
     * 绑定资费
     */
    final void bindSpec(List<List<QryBdSpecItem>> specList, LinearLayout layout, ItemClickListener specSelectListener)
    {
        // 不存在资费数据时，直接隐藏
        if (specList == null || specList.size() <= 0)
        {
            // A null or empty list hides the target layout and leaves its old children in place.
            layout.setVisibility(View.GONE);
            return;
        }

        // 有资费数据，清除旧资费
        layout.removeAllViews();

        // Each non-empty row becomes one horizontal LinearLayout built by its own ItemGridBuilder.
        // Rows that are null or empty are skipped, so a list with only such rows leaves an emptied
        // but visible layout.
        for (List<QryBdSpecItem> row : specList)
        {
            if (row == null || row.size() <= 0)
                continue;
            
            // 每一行的资费，放在一个水平LinearLayout里
            LinearLayout llLayout = new LinearLayout(activity);
            llLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llLayout.setGravity(Gravity.CENTER);
            llLayout.setPadding(10, 10, 10, 10);

            // item网格器
            ItemGridBuilder itemGridBuilder = new ItemGridBuilder(activity);

            // 同一行的Cell
            ItemGroup itemGroup = new ItemGroup();
            List<SpecCell> specCellList = new ArrayList<SpecCell>();
            String title = "";
            for (QryBdSpecItem specItem : row)
            {
                SpecCell spec = new SpecCell();
                spec.setValue(specItem.getSpecValue());
                // A picFlag of "1" makes a picture cell. Any other value makes a text cell and
                // sets the group's column count, so the last text item in the row decides the
                // columns.
                if (specItem.getPicFlag().equals("1"))
                {
                    spec.setType("pic");
                    spec.setPicUrl(specItem.getPicUrl());
                }
                else
                {
                    spec.setType("text");
                    // Integer.parseInt throws NumberFormatException if the columns value is not an
                    // integer.
                    itemGroup.setColumns(Integer.parseInt(specItem.getColumns()));
                }
                // The cell whose pid matches the product on screen is preselected.
                if (this.productId.equals(specItem.getPid()))
                    spec.setSelected("true");
                spec.setTag(specItem);
                specCellList.add(spec);
                // The row title ends up as the spec name of the row's last item.
                title = specItem.getSpecName();
            }
            itemGroup.setItems(specCellList);

            // 传递资费点击事件
            itemGridBuilder.setItemListener(specSelectListener);

            // 交由网格构造器处理
            itemGridBuilder.addSection(llLayout, title, itemGroup);

            // 将水平资费组，即列表中的每一行资费增加
            layout.addView(llLayout);
        }
    }

    /**
     * 获取通用套餐详情
     */
    final void loadComboInfo()
    {
        // Queries with the signed-in account from MyApplication.communicationManager and with
        // salesProdType, so it must run after bindSalesInfo has set that type.
        GrComboInfoTask comboTask = new GrComboInfoTask(activity);
        comboTask.setAccount(MyApplication.communicationManager.phoneNumber);
        comboTask.setQuerycombo("1");
        comboTask.setQueryType("0");
        comboTask.setSalesType(salesProdType);
        comboTask.setCancelCallback(new FinishClickCallback());
        comboTask.setCallback(new SelfPackageGrComboCallback(this));
        comboTask.execute();
    }
    
    private void queryPhoneNumStatus(String phoneNum)
    {
        // Looks up the prestore options of the chosen number for this product and shows a loading
        // indicator meanwhile.
        PrestoresJkTask ycTask = new PrestoresJkTask(activity);
        ycTask.setPhoneNumber(phoneNum);
        ycTask.setShowLoading(true);
        ycTask.setSalesProdId(productId);
        ycTask.setCallback(new SelfPackagePrestoreCallback(this));
        ycTask.execute();
    }

    /**
     * 绑定套餐配置
     */
    final void bindComboConfig()
    {
        // Reads the discount, the median and the cash items from grComboInfo.comboConfig. It then
        // hides phoneFeeLayout whatever the config says.
        GrComboInfoComboConfig comboConfig = grComboInfo.comboConfig;
        List<GrComboInfoComboConfigCashItem> cashList = comboConfig.cashList;
		this.median = Integer.valueOf(comboConfig.median);
		double discount = 0.00f;
		try {
			// An unparsable discount falls back to 0.80, so the tips still appear.
			discount = Double.valueOf(comboConfig.discount);
		} catch (Exception e) {
			e.printStackTrace();
			discount = 0.80;
		}
        if(discount < 1)
        {
        	// The discount is shown in tenths with trailing zeros and a dangling dot stripped. For
        	// example, 0.8 gives "8.0", then "8.", then "8".
        	String discountStr = String.valueOf(discount*10);
			while(discountStr.endsWith("0"))
				discountStr = discountStr.substring(0, discountStr.length() - 1);
			while(discountStr.endsWith("."))
				discountStr = discountStr.substring(0, discountStr.length() - 1);
        	
        	discountTip1Layout.setVisibility(View.VISIBLE);
        	discount1Tv.setText(discountStr);
        	discount1Tv.getPaint().setFakeBoldText(true);
        	
        	discountTip2Layout.setVisibility(View.VISIBLE);
        	discount2Tv.setText(discountStr);
        	discount2Tv.getPaint().setFakeBoldText(true);
        	
        	thPriceTv.setText("特惠价:");
        }
        else
        {
        	discountTip1Layout.setVisibility(View.GONE);
        	discountTip2Layout.setVisibility(View.GONE);
        	thPriceTv.setText("特惠价:");
        }
        // Without a non-empty cash list the previous cashItems stay in use.
        if (cashList != null && cashList.size() > 0)
        {
            this.cashItems = new ArrayList<PackageItem>();
            for (GrComboInfoComboConfigCashItem data : cashList)
            {
                PackageItem cashItem = new PackageItem();
                cashItem.setCode(data.getCode());
                cashItem.setName(data.getName());
                cashItem.setPrice(data.getAmount());
                cashItem.setRemark(data.getTip());
                cashItem.setType(data.getType());
                cashItem.setDefault(data.getDefault());
                this.cashItems.add(cashItem);
            }
        }
        
        this.phoneFeeLayout.setVisibility(View.GONE);

    }
    /**
     * An empty list leaves the pager untouched. Only the pages built inside the loop get a click
     * listener. The original count goes to setPages as its second argument.
     */
    void setBanners(List<QryBdSalesComInfoAlbumItem> bannerList){
    	int size = bannerList.size();
		if(size > 0){
	    	ArrayList<View> list = new ArrayList<View>();
			LayoutInflater inflater = getLayoutInflater();
			
			if(size == 2){
    			View view1 = inflater.inflate(R.layout.home_banner1, null);
    			AsyncLoadImage image1 = (AsyncLoadImage)view1.findViewById(R.id.ali_banner);
    			image1.loadImage(bannerList.get(bannerList.size()-1).getUrl());
	    		list.add(view1);
    		}
			for(QryBdSalesComInfoAlbumItem item:bannerList){
				View view = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage iv = (AsyncLoadImage) view.findViewById(R.id.ali_banner);
				iv.loadImage(item.getUrl());
				view.setOnClickListener(new SelfPackageEmptyClickListener(this));
				if(size == 2){
	    			View view1 = inflater.inflate(R.layout.home_banner1, null);
	    			AsyncLoadImage image1 = (AsyncLoadImage)view1.findViewById(R.id.ali_banner);
	    			image1.loadImage(bannerList.get(0).getUrl());
		    		list.add(view1);
	    		}
				list.add(view);
			}
			bannerPager.setPages(list,size,null);
		}
    	
    }
    /**
     * 绑定信息
     */
    final void bindSalesInfo()
    {
    	// Fills the screen from the static salesInfo, maps the sales type to productType, and
    	// resets every selection to the unchosen state.
    	this.phoneNameTv.setText(salesInfo.getName());
        //终端价
        try
        {
            // A non-numeric price keeps the previous terminalPrice, which is 0.0 on first load.
            this.terminalPrice = Double.valueOf(salesInfo.getDisPrice()).doubleValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        this.updateTotalPrice();
        
        this.phoneMarketPriceTv.setVisibility(View.GONE);
        
        productPriceLayout.setVisibility(View.VISIBLE);
        
        salesProdType = salesInfo.getSalesProdType();
        // Sales types 920 and 922 map to 153, 902 to 151, and 110, 112 and 113 to 152. Any other
        // value leaves productType and the section visibility unchanged.
        if("920".equals(salesProdType)|| "922".equals(salesProdType)){
        	productType = 153;
        	selfAndPhoneSelLayout.setVisibility(View.VISIBLE);
        	acSelLayout.setVisibility(View.GONE);
        	
        }else if("902".equals(salesProdType)){
        	productType = 151;
        	selfAndPhoneSelLayout.setVisibility(View.GONE);
        	acSelLayout.setVisibility(View.VISIBLE);
        	selectAcPackageLayout.setVisibility(View.VISIBLE);
            phoneFeeLayout.setVisibility(View.GONE);
        	
        }else if ("110".equals(salesProdType) || "112".equals(salesProdType) || "113".equals(salesProdType))
        {
        	productType = 152;
        	selfAndPhoneSelLayout.setVisibility(View.GONE);
        	acSelLayout.setVisibility(View.VISIBLE);
        	selectAcPackageLayout.setVisibility(View.GONE);
        	phoneFeeLayout.setVisibility(View.GONE);
        }
        
        // Clears every choice so a re-bound product starts with nothing selected.
        this.ycCode = "";
        this.phoneNum = "";
        this.packageChosen = false;
        this.phoneChosen = false;
        this.acPackageChosen = false;
        
        this.selectedAcPackageTv.setText("选择乐享4G套餐档位");
        this.updatePhoneNumView(null);//设置未选中状态
        
        //设置购买按钮状态
        stock = salesInfo.getStock();
        try
        {
            // A stock of zero or less makes the button unclickable and grey. A non-numeric stock
            // is only logged.
            if (Integer.valueOf(stock).intValue() <= 0)
            {
                this.buyButton.setClickable(false);
                this.buyButton.setText("暂时缺货");
                this.buyButton.setTextColor(Color.parseColor("#595959"));
                this.buyButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.btn03_gray_normal));
            }
            else
            {
                this.buyButton.setClickable(true);
                this.buyButton.setText("立即购买");
                this.buyButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.buyButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.btn_green_selector));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // 绑定手机信息，如促销信息等
        if (!Toolkits.isEmptyString(salesInfo.getDisInfo()))
        {
        	phoneInfoTv.setVisibility(View.VISIBLE);
        	phoneInfoTv.setText(salesInfo.getDisInfo());
        }
        else
        {
            phoneInfoTv.setVisibility(View.GONE);
        }

        //赠送话费
        if (salesInfo.getComInfoPackage() != null && !salesInfo.getComInfoPackage().isEmpty())
        {
            setTextOrHide(contactTv, salesInfo.getComInfoPackage().getTsYy());//语音
            setTextOrHide(threeGTv, salesInfo.getComInfoPackage().getTsLl());//流量
            setTextOrHide(msgTv, salesInfo.getComInfoPackage().getTsDcx());//短信
        }

        //赠品
        if (salesInfo.getGiftList() != null && salesInfo.getGiftList().size() > 0)
        {
        	giftLayout.setVisibility(View.VISIBLE);
            String gifts = "";
            // Each gift is written as name + "x" + count after a newline. For example, P×1 and Q×2
            // give "\nPx1\nQx2", and trim removes the leading newline.
            for (int i = 0; i < salesInfo.getGiftList().size(); i++)
            {
                gifts += "\n" + ((SlsPrdListGiftItem) salesInfo.getGiftList().get(i)).name + "x" + ((SlsPrdListGiftItem) salesInfo.getGiftList().get(i)).count;
            }
            giftTv.setText(gifts.trim());
        }
        else
        {
        	giftLayout.setVisibility(View.GONE);
        }

        // The HTML detail is loaded only when present. Any exception while loading or configuring
        // the WebView is swallowed.
        if (!Toolkits.isEmptyString(salesInfo.getSalesProdPicInfo()))
        {
            try
            {
            	this.webView.loadDataWithBaseURL("http://www.mobile-store.example", salesInfo.getSalesProdPicInfo(), "text/html", "utf-8", null);
            	this.webView.getSettings().setJavaScriptEnabled(true);
            	this.webView.getSettings().setBuiltInZoomControls(false);
            	this.webView.getSettings().setSupportZoom(false);
            	this.webView.setWebViewClient(new SelfPackageWebViewClient(this));

            }
            catch (Exception e)
            {
            	
            	
            }
        }
    }
    
    /**
     * The text is cleared first, so an empty value never leaves old text behind the hidden view.
     */
    private void setTextOrHide(TextView textView, String text)
    {
        textView.setText("");
        textView.setVisibility(View.VISIBLE);
        if (!Toolkits.isEmptyString(text))
            textView.setText(text);
        else
            textView.setVisibility(View.GONE);
    }

    /**
     * Each of the package and number rows shows either its placeholder or its content, depending
     * on its flag.
     */
    final void refreshSelectionViews()
    {
    	if(!this.packageChosen)
        {
            packageInitLayout.setVisibility(View.VISIBLE);
            packageContentLayout.setVisibility(View.GONE);
        }
        else
        {
        	packageInitLayout.setVisibility(View.GONE);
        	packageContentLayout.setVisibility(View.VISIBLE);

            // The double is concatenated as is, so 59 shows as "59.0".
            this.packageAmountTv.setText(Html.fromHtml("<font color='#000000'><big><b>" + discountedAmount +"</b></big></font>"));
            this.yuanjiaTv.setText("原价:"+this.allAmount+"元/月");
            yuanjiaTv.getPaint().setFlags(yuanjiaTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
            // Once a package is chosen, these views show the chosen counts instead of the
            // product's gift values from bindSalesInfo.
            this.contactTv.setText(this.callCount + "分钟");
            // The flow count is formatted by Toolkits.formatSize using the median taken from the
            // combo config.
            String totalFlow = Toolkits.formatSize(this.flowCount, true, this.median);
            this.threeGTv.setText(totalFlow);
            this.msgTv.setText(this.msgCount + "条");
            
        }

        if (!this.phoneChosen)
        {
        	phoneNumInitLayout.setVisibility(View.VISIBLE);
        	phoneNumContentLayout.setVisibility(View.GONE);
        }
        else
        {
        	phoneNumInitLayout.setVisibility(View.GONE);
        	phoneNumContentLayout.setVisibility(View.VISIBLE);
            
            this.phoneNumSelectedTv.setText(Html.fromHtml("<font color='#000000'><big><b>" + this.phoneNum +"</b></big></font>"));
            
        }
        
    }
    /**
     * Toggles only the tier row between its placeholder and its content; the label text is set by
     * onActivityResult.
     */
    private void refreshAcPackageView()
    {
    	if(!this.acPackageChosen)
        {
        	acPackageInitLayout.setVisibility(View.VISIBLE);
        	acPackageContentLayout.setVisibility(View.GONE);
        }
    	else
    	{
        	acPackageInitLayout.setVisibility(View.GONE);
        	acPackageContentLayout.setVisibility(View.VISIBLE);  
    	}
    }
    /**
     * Picks the cheapest cash item whose price is at least discountedAmount, clamped to the list
     * ends. With prices 50, 100 and 200, a value of 80 picks 100, 30 picks 50 and 250 picks 200.
     * Nothing changes when no package is chosen.
     */
    private void calculatePrestore()
    {
    	if (this.packageChosen)
        {
            PriceComparator pc = new PriceComparator();
            Collections.sort(cashItems, pc);
            if (cashItems != null && cashItems.size() > 0)
            {
                double a = Double.valueOf(cashItems.get(cashItems.size() - 1).getPrice());
                double b = Double.valueOf(cashItems.get(0).getPrice());

                if (this.discountedAmount >= a)
                {
                    this.ycAmount = a;
                    this.ycCode = cashItems.get(cashItems.size() - 1).getCode();
                }
                else if (this.discountedAmount <= b )
                {
                    this.ycAmount = b;
                    this.ycCode = cashItems.get(0).getCode();
                }
                else
                {
                    double x1;
                    double x2;
                    // Walks the adjacent price pairs from the top. Only the pair with x1 < amount
                    // <= x2 sets the result.
                    for (int i = cashItems.size() - 2; i >= 0; i--)
                    {
                        x1 = Double.valueOf(cashItems.get(i).getPrice());
                        x2 = Double.valueOf(cashItems.get(i + 1).getPrice());
                        if (this.discountedAmount > x1 && this.discountedAmount <= x2)
                        {
                            this.ycAmount = x2;
                            this.ycCode = cashItems.get(i + 1).getCode();
                        }
                    }
                }
                Logger.log("mYcCode = " + this.ycCode);
            }
            
            // With an empty cash list, ycAmount keeps its earlier value and that value is copied
            // here.
            this.cashPayment = this.ycAmount;
            
            this.updateTotalPrice();
        }
    }

    /**
     * Example: terminal 1999 + prepay 100 + cash 50 gives 2149.0, shown through trimTrailingZero.
     * The hint below picks one of four breakdowns from the two flags.
     */
    final void updateTotalPrice()
    {
    	double total = this.terminalPrice + this.phonePrepay + this.cashPayment;
        this.phonePriceTv.setText(Html.fromHtml("<font><big><b>" + Toolkits.trimTrailingZero(String.valueOf(total)) + "</b></big></font>"));

        try{
        	if(!this.packageChosen && !this.phoneChosen)
        		pricedescHintTv.setText("（包含：终端"+Toolkits.trimTrailingZero(String.valueOf(this.terminalPrice))+"元）");
        	else if(!this.packageChosen && this.phoneChosen)
        		pricedescHintTv.setText("（包含：终端"+Toolkits.trimTrailingZero(String.valueOf(this.terminalPrice))+"元+靓号预存"+Toolkits.trimTrailingZero(String.valueOf(this.phonePrepay))+"元）");
        	else if(this.packageChosen && !this.phoneChosen)
        		pricedescHintTv.setText("（包含：终端"+Toolkits.trimTrailingZero(String.valueOf(this.terminalPrice))+"元+现金预存款"+Toolkits.trimTrailingZero(String.valueOf(this.cashPayment))+"元）");
        	else if(this.packageChosen && this.phoneChosen)
        		pricedescHintTv.setText("（包含：终端"+Toolkits.trimTrailingZero(String.valueOf(this.terminalPrice))+"元+靓号预存"+Toolkits.trimTrailingZero(String.valueOf(this.phonePrepay))+"元+现金预存款"+Toolkits.trimTrailingZero(String.valueOf(this.cashPayment))+"元）");
        	
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
    /**
     * Explains that the package's discounted amount is below the number's monthly minimum. Both
     * values are printed as raw doubles, and SelfPackageRefreshListener handles the confirm
     * button.
     */
    private void showPackageInsufficientDialog()
    {
    	confirmDialog = new MessageDialog(activity);
    	confirmDialog.setTitle("套餐消费不足");
    	confirmDialog.setConfirmCallback(new SelfPackageRefreshListener(this));
    	confirmDialog.setMessageText("请您所选靓号月最低消费为"+minAmount+"元/月，而所选餐"+discountedAmount+"元/月，不足靓号最低消费，避免花冤枉钱请重新选择超过每月"+minAmount+"元/月的套餐");
    	confirmDialog.setConfirmText("重新选择套餐");
    	confirmDialog.show();
    }

    /**
     * 分享
     */
    public void onShare(View view)
    {
        // 如果有分享文案，则用服务端分享文案；否则用默认分享文案
        if (shareConfig != null)
        {
            // Each server field is used when non-empty; otherwise a fixed default text or link
            // replaces it.
            shareHelper.setTitle(shareConfig.getShareTitle());
            if (!Toolkits.isEmptyString(shareConfig.getComString()))
            {
                shareHelper.setContent(shareConfig.getComString());
            }
            else
            {
                shareHelper.setContent("买手机、选靓号、定套餐，下载本应用，就够了！");
            }

            if (!Toolkits.isEmptyString(shareConfig.getShareLink()))
            {
                shareHelper.setSiteUrl(shareConfig.getShareLink());
            }
            else
            {
                shareHelper.setSiteUrl("http://wap.mobile-store.example/download");
            }

            if (!Toolkits.isEmptyString(shareConfig.getShareImg()))
            {
                shareHelper.setImageUrl(shareConfig.getShareImg());
                shareHelper.setNetworkImage(true);
            }
            else
            {
                shareHelper.setNetworkImage(false);
                shareHelper.setNetworkImage(false);
            }
            // prepareContent must run before getShareContent is read just below.
            shareHelper.prepareContent();
            // 非默认链接时设置分享回调
            if (!shareHelper.getShareContent().siteUrl.equals("http://wap.mobile-store.example/download"))
            {
                shareHelper.setPlatformListener(new SelfPackageShareListener(this));
            }
        }
        else
        {
            shareHelper.setContent("买手机、选靓号、定套餐，下载本应用，就够了！");
            shareHelper.setSiteUrl("http://wap.mobile-store.example/download");
            shareHelper.setNetworkImage(false);
        }
        shareHelper.share();
    }
    
    /**
     * Sorts cash items by their price parsed as a number, ascending. For example, "50" comes
     * before "100", which plain string order would reverse.
     */
    public class PriceComparator implements Comparator  
    {  
        @Override
        public int compare(Object object1, Object object2)// 实现接口中的方法  
        {
            PackageItem item1 = (PackageItem) object1;
            PackageItem item2 = (PackageItem) object2;
            // 按金额升序

            double a = Double.valueOf(item1.getPrice());
            double b = Double.valueOf(item2.getPrice());

            if (a > b)

                return 1;

            else if (a == b)

                return 0;

            else

                return -1;

        }  
    }  
    
    
    /**
     * Sends the chosen counts as strings and the cash item picked by calculatePrestore. The combo
     * id comes from salesInfo's package block, so that block must be non-null.
     */
    private void submitPackageOrder()
    {
        /** 自由组合提交订单 ***/
    	CreateOrderGrTask creataOrderTask = new CreateOrderGrTask(activity);
    	creataOrderTask.setShowLoading(true);
    	creataOrderTask.setPhoneNumber(phoneNum);
    	creataOrderTask.setSalesProdId(productId);
    	creataOrderTask.setAbType(salesInfo.getAbType());
        creataOrderTask.setSalesType(salesInfo.getSalesProdType());
    	creataOrderTask.setComboId(salesInfo.getComInfoPackage().getComboId());
    	creataOrderTask.setSms(msgCount+ "");
    	creataOrderTask.setVoice(callCount+"");
    	creataOrderTask.setFlow(flowCount+"");
    	creataOrderTask.setCashSalesProdId(ycCode);
        creataOrderTask.setCallback(new SelfPackageOrderCallback(this));
        creataOrderTask.execute();
    }
    /**
     * 套餐档位提交订单
     */
    public void submitAcOrder()
    {
        // Sends the number, the tier id from onActivityResult and ycCode, and
        // CreateOrderJKCallback handles the reply.
        CreateOrderJKTask jyTask = new CreateOrderJKTask(activity);
        jyTask.setShowLoading(true);
        jyTask.setPhoneNumber(phoneNum);
        jyTask.setComboId(this.acPackageId);
        jyTask.setCashSalesProdId(this.ycCode);
        jyTask.setSalesProdId(productId);
        jyTask.setCallback(new CreateOrderJKCallback(this));
        jyTask.execute();
    }
    
    /**
     * 通用提交订单
     */
    public void submitGeneralOrder()
    {
        // The general order needs only the product, the number and ycCode, and it is flagged
        // OrderMode.GENERAL_ORDER.
        CreateOrderCldTask t = new CreateOrderCldTask(activity);
        t.setShowLoading(true);
        t.setSalesProdId(productId);
        t.setPhoneNumber(phoneNum);
        t.setCashSalesProdId(ycCode);
        t.setGpFlag(OrderMode.GENERAL_ORDER);
        t.setCallback(new CreateOrderCLDCallback(this));
        t.execute();
    }

    /**
     * Passed as the cancel action of the load tasks, so cancelling any of them closes this screen.
     */
    class FinishClickCallback implements ClickCallback
    {
        @Override
        public void onClick()
        {
            finish();
        }
    }
}
