/*
 * Shows one phone product's detail page, driven by the product id and 4G flag read from the
 * launching intent. onCreate binds views, sizes the banner and starts the detail query, whose
 * result callback receives this activity. Picking a spec cell replaces productId and repeats that
 * query. The number picker returns through onActivityResult into phoneNum, which bindSalesInfo
 * resets to "" on every load. The buy button needs a loaded salesInfo, and a picked number when
 * the product requires one, before submitOrder runs; onDestroy detaches the WebView and
 * unregisters the receiver registered in onCreate.
 */
package com.ct.client.phoneshop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfoAlbumItem;
import com.ct.client.communication.response.model.QryBdSalesComInfoShareConfig;
import com.ct.client.communication.response.model.QryBdSalesComInfoYckItem;
import com.ct.client.communication.response.model.QryBdSpecItem;
import com.ct.client.communication.response.model.SlsPrdListGiftItem;
import com.ct.client.communication.task.ClickCallback;
import com.ct.client.communication.task.CreateOrderBdTask;
import com.ct.client.communication.task.QryBdSalesComInfoTask;
import com.ct.client.communication.task.QryBdSpecTask;
import com.ct.client.phonenum.PhoneNumForBdProductActivity;
import com.ct.client.phonenum.PhoneNumOrderPackageActivity;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.InnerHorMoveScrollView;
import com.ct.client.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 手机商品详情页
 * 
 */
public class PhoneShopMobileInfoActivity extends MyActivity implements View.OnClickListener {

	private LinearLayout rootLayout;
	private LinearLayout giftLayout;
	private LinearLayout phoneFeeLayout;
	private LinearLayout packageInfoLayout;
	private LinearLayout phoneNumLayout;
	private TextView nameText;
	private TextView infoText;
	private TextView priceText;
	private TextView marketPriceText;
	private TextView giftText;
	private TextView minAmountText;
	private TextView moneyBackText;
	private TextView packageUrlText;
	private TextView contactText;
	private TextView g3Text;
	private TextView msgText;
	private TextView wifiText;
	private TextView tipText;
	private Button phoneNumBtn;
	private Button feeBtn;
	private Button sureBtn;
	private LinearLayout picInfoLayout;
	/**
	 * Package-visible container; buildSpecViews appends one section per spec group to it.
	 */
	LinearLayout conditionLayout;
	private LinearLayout loadingContainer;
	private MessageDialog promptDialog;
	private ImageView promptImg;
	private ImageView phonePicImg;
	private String productId;  //商品主键ID
	private String stock;
	private boolean is4G;

	/**
	 * Stays null until the detail query result is stored; the buy button checks for null before
	 * using it.
	 */
	QryBdSalesComInfo salesInfo = null;  //手机商品实体信息
	private AutoLoopViewPager bannerPager;  //广告栏
	private WebView webView = null;  //商品图文详情
	/**
	 * Null until bindSalesInfo sets it to ""; afterwards it is "" until a number comes back from
	 * the picker.
	 */
	String phoneNum = null;  //选择号码
	InnerHorMoveScrollView scrollView;  //滚动布局
	ShareManager shareHelper;
	QryBdSalesComInfoShareConfig shareConfig = null;
	ProgressBar webLoading;
	/**
	 * Each inner list becomes one titled section of selectable cells in buildSpecViews.
	 */
	List<List<QryBdSpecItem>> specGroups;  //规格
	/**
	 * Set in registerPhoneNumReceiver during onCreate, so onDestroy can unregister it.
	 */
	private BroadcastReceiver phoneNumReceiver = null;

	/**
	 * Created while the activity is constructed, so posted runnables run on that thread's looper.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_phoneshop_mobile);

		// productId is replaced later when a spec cell is clicked; every query and order uses its
		// current value.
		productId = getIntent().getStringExtra("id");
		is4G = getIntent().getBooleanExtra("IS_FOR_4G", false);
		shareHelper = new ShareManager(activity);

		// Views are bound before the detail query starts, so the fields the result fills are
		// already set.
		bindViews();
		initBanner();
		loadSalesDetail();
		registerPhoneNumReceiver();
	}
	
	@Override
	protected void onResume() {
		// bannerPager was set in initBanner during onCreate, so it is non-null here.
		bannerPager.resumeAutoLoop();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		bannerPager.pauseAutoLoop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is removed from its parent before destroy so it is no longer attached when
		// torn down.
		if(webView!=null && rootLayout!=null){
			rootLayout.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
		if(phoneNumReceiver != null){
			unregisterReceiver(phoneNumReceiver);
		}
	}
	
	/**
	 * register the broadcast receiver
	 */
	private void registerPhoneNumReceiver(){
		// Listens only for the action PhoneNumOrderPackageActivity.finishAction;
		// OrderFinishReceiver gets this activity to act on.
		IntentFilter filter=new IntentFilter();
		filter.addAction(PhoneNumOrderPackageActivity.finishAction);

		phoneNumReceiver = new OrderFinishReceiver(this);
		this.registerReceiver(phoneNumReceiver, filter);
	}
	
	private void bindViews(){
		rootLayout = (LinearLayout) findViewById(R.id.mobile_info_layout);
		scrollView = (InnerHorMoveScrollView) findViewById(R.id.phone_info_layout);
		conditionLayout = (LinearLayout) findViewById(R.id.ll_condition);
		giftLayout = (LinearLayout) findViewById(R.id.layout_gift);
		phoneFeeLayout = (LinearLayout) findViewById(R.id.ll_phonefee);
		packageInfoLayout = (LinearLayout) findViewById(R.id.package_info_layout);
		phoneNumLayout = (LinearLayout) findViewById(R.id.ll_phonenum);

		phonePicImg = (ImageView) findViewById(R.id.phone_pic_info_img);
		nameText = (TextView) findViewById(R.id.phone_name_tv);
		infoText = (TextView) findViewById(R.id.phone_info_tv);
		priceText = (TextView) findViewById(R.id.phone_price_tv);
		marketPriceText = (TextView) findViewById(R.id.phone_market_price_tv);
		giftText = (TextView) findViewById(R.id.phone_gift_tv);
		minAmountText = (TextView) findViewById(R.id.phone_package_minamount);
		moneyBackText = (TextView) findViewById(R.id.phone_package_moneyback);
		packageUrlText = (TextView) findViewById(R.id.phone_package_url);
		contactText = (TextView) findViewById(R.id.phone_contact);
		g3Text = (TextView) findViewById(R.id.phone_3g);
		msgText = (TextView) findViewById(R.id.phone_msg);
		wifiText = (TextView) findViewById(R.id.phone_wifi);
		tipText = (TextView) findViewById(R.id.phone_tip);
		picInfoLayout = (LinearLayout) findViewById(R.id.phone_pic_info_layout);

		webView = (WebView) findViewById(R.id.phone_webview);
		webLoading = (ProgressBar) findViewById(R.id.pb_webview_loading);
		loadingContainer = (LinearLayout) findViewById(R.id.ll_loading_container);
		sureBtn = (Button) findViewById(R.id.surebtn);
		phoneNumBtn = (Button) findViewById(R.id.cb_phonenum);
		feeBtn = (Button) findViewById(R.id.cb_fee);
		promptImg = (ImageView) findViewById(R.id.prompt_img);
		// Click handling for the number picker, buy button, detail toggle, package row and prompt
		// icon all goes to onClick; feeBtn gets no listener here.
		phoneNumBtn.setOnClickListener(this);

		sureBtn.setOnClickListener(this);
		picInfoLayout.setOnClickListener(this);
		packageInfoLayout.setOnClickListener(this);
		promptImg.setOnClickListener(this);
		
		initPromptDialog();
	}
	
	/**
	 * Sets the banner to full screen width at a 3:2 ratio.
	 */
	private void initBanner(){
		bannerPager = (AutoLoopViewPager) findViewById(R.id.vPager);
		RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
		int width = ScreenParams.getInstance(activity).screenWidth;
		// For example, width 1000 gives 666.67, and the int cast below makes the height 666.
		double height = (double)width / 1.5;
		bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(width, (int) height));
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.phone_pic_info_layout:
				// isShown is false when the WebView or any ancestor is hidden; the detail area and
				// loading row toggle together with the arrow icon.
				if (webView.isShown()) {
					webView.setVisibility(View.GONE);
					loadingContainer.setVisibility(View.GONE);
					phonePicImg.setImageResource(R.drawable.ic_arrow_down);
				} else {
					webView.setVisibility(View.VISIBLE);
					loadingContainer.setVisibility(View.VISIBLE);
					phonePicImg.setImageResource(R.drawable.ic_arrow_up);
					// Runs reloadTask after 100 ms on the handler's thread, once the area has been
					// made visible.
					handler.postDelayed(reloadTask, 100);
				}
				break;
			case R.id.surebtn:
				// Buying needs loaded product info. When getWithNumber is "true" and no number has
				// been picked, it shows a toast and scrolls to the number row instead of ordering.
				if(salesInfo!=null){
					// 需要号码但尚未选号
					if (salesInfo.getWithNumber().equals("true") && phoneNum.equals("")) {
						CustomToast.createToast(activity, "请选号码", 1).show();
						Toolkits.scrollToView(activity, scrollView, phoneNumLayout);
					}else{
						submitOrder();
					}
				}else{
					CustomToast.createToast(activity, "网络异常。", 1).show();
				}
				break;
			case R.id.prompt_img:
				promptDialog.show();
				break;
			case R.id.package_info_layout:
				// Opens the package page with request code 0, the same code used by the number
				// picker.
				Intent webIntent = new Intent(this, CommPhoneShopWebkitActivity.class);
				webIntent.putExtra("TITLE", "套餐详情");
				webIntent.putExtra("URL", salesInfo.getPackageUrl());
				webIntent.putExtra("PRODUCT_ID", productId);
				webIntent.putExtra("IS_FOR_4G", is4G);
				startActivityForResult(webIntent, 0);
				break;
			case R.id.cb_phonenum:
				// Number picker result comes back to onActivityResult under request code 0.
				Intent phoneNumIntent = new Intent(activity, PhoneNumForBdProductActivity.class);
				phoneNumIntent.putExtra("PRODUCT_ID", productId);
				phoneNumIntent.putExtra("IS_FOR_4G", is4G);
				startActivityForResult(phoneNumIntent, 0);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is shared by the package page and the number picker; only a RESULT_OK
		// with data updates phoneNum.
		switch (requestCode) {
			case 0:
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {
						// Stores the picked number, shows it on the button and turns the button
						// green.
						phoneNum = data.getExtras().getString("PHONE_NUM");
						phoneNumBtn.setText(phoneNum);
						phoneNumBtn.setBackgroundResource(R.drawable.btn_green_pressed);
					}
					// An empty or canceled result returns early, skipping super; super runs only
					// for a non-empty number or for other request codes.
					if (Toolkits.isEmptyString(phoneNum)) {
						return;
					}
				} else {
					return;
				}
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Queries the current productId. The loading dialog is shown, and cancelling it finishes the
	 * activity through FinishCallback.
	 */
	private void loadSalesDetail() {
		QryBdSalesComInfoTask task = new QryBdSalesComInfoTask(activity);
		task.setId(productId);
		task.setShowDialog(true);
		task.setResultListener(new ComInfoCallback(this));
		task.setCancelListener(new FinishCallback());
		task.execute(new String[0]);
	}

	/**
	 * Same pattern as loadSalesDetail but for the spec list; cancel also closes the page.
	 */
	final void loadProductSpecs() {
		QryBdSpecTask task = new QryBdSpecTask(activity);
		task.setId(productId);
		task.setCancelCallback(new FinishCallback());
		task.setShowLoading(true);
		task.setCallback(new SpecCallback(this));
		task.execute(new String[0]);
	}

	/**
	 * Builds one section per spec group. Picture specs carry their image URL, and text specs set
	 * the section's column count from getColumns, so a non-numeric value throws here. The cell
	 * whose pid equals productId is marked selected. Example: a group [pid "101", pid "102"] with
	 * productId "102" marks the second cell. The section title comes from the last item's spec
	 * name.
	 */
	final void buildSpecViews() {
		for (List<QryBdSpecItem> specs : specGroups) {
			ItemGridBuilder builder = new ItemGridBuilder(activity);
			ItemGroup g = new ItemGroup();
			List<SpecCell> cells = new ArrayList<>();
			String specName = "";
			for (QryBdSpecItem item : specs) {
				SpecCell cell = new SpecCell();
				cell.setValue(item.getSpecValue());
				if (item.getPicFlag().equals("1")) {
					cell.setType("pic");
					cell.setPicUrl(item.getPicUrl());
				} else {
					cell.setType("text");
					g.setColumns(Integer.parseInt(item.getColumns()));
				}
				if (productId.equals(item.getPid())) {
					cell.setSelected("true");
				}
				cell.setTag(item);
				cells.add(cell);
				specName = item.getSpecName();
			}
			g.setItems(cells);
			builder.setItemListener(new SpecClickListener());
			builder.addSection(conditionLayout, specName, g);
		}
		// The number row is shown only when the product is sold with a number.
		if (salesInfo.getWithNumber().equals("true")) {
			phoneNumLayout.setVisibility(View.VISIBLE);
		} else {
			phoneNumLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Adds one page per image; with no items the pager is left untouched.
	 */
	void showBanners(List<QryBdSalesComInfoAlbumItem> items){
		int count = items.size();
		if(count > 0){
			ArrayList<View> viewLists = new ArrayList<>();
			LayoutInflater inflater = getLayoutInflater();
			// With exactly two images A and B, this prepends B and inserts a copy of A before each
			// item. The page list becomes B, A, A, A, B, while count stays 2. Only the pages built
			// directly from items get the click listener.
			if(count == 2){
				View bv = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage bi = (AsyncLoadImage) bv.findViewById(R.id.ali_banner);
				bi.loadImage(items.get(items.size()-1).getUrl());
				viewLists.add(bv);
			}
			for(QryBdSalesComInfoAlbumItem item:items){
				View bv = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage bi = (AsyncLoadImage) bv.findViewById(R.id.ali_banner);
				bi.loadImage(item.getUrl());
				bv.setOnClickListener(new EmptyClickListener(this));
				if(count == 2){
					View firstBanner = inflater.inflate(R.layout.home_banner1, null);
					AsyncLoadImage firstImage = (AsyncLoadImage)firstBanner.findViewById(R.id.ali_banner);
					firstImage.loadImage(items.get(0).getUrl());
					viewLists.add(firstBanner);
				}
				viewLists.add(bv);
			}
			bannerPager.setPages(viewLists, count, null);
		}
	}

	final void bindSalesInfo() {
		// Each load resets the number choice, so a number picked for a previous spec is not
		// reused.
		phoneNumBtn.setText("选号码");
		phoneNumBtn.setBackgroundResource(R.drawable.btn_green_normal);
		phoneNum = "";
		nameText.setText(salesInfo.getName());
		stock = salesInfo.getStock();
		// Integer.valueOf throws on a null or non-numeric stock; the catch leaves the buy button
		// as it was. Stock "0" greys the button out, and "5" enables buying.
		try {
			if (Integer.valueOf(stock) <= 0) {
				sureBtn.setClickable(false);
				sureBtn.setText("暂时缺货");
				sureBtn.setTextColor(Color.parseColor("#595959"));
				sureBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn03_gray_normal));
			}else{
				sureBtn.setClickable(true);
				sureBtn.setText("立即购买");
				sureBtn.setTextColor(Color.parseColor("#FFFFFF"));
				sureBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green_selector));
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
		priceText.setText(salesInfo.getDisPrice());
		if (!Toolkits.isEmptyString(salesInfo.getMarketPrice())) {
			// The strike covers the whole string, prefix included, for example "市场价: 2999元".
			SpannableString ss = new SpannableString("市场价: " + salesInfo.getMarketPrice() + "元");
			StrikethroughSpan span = new StrikethroughSpan();
			ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			marketPriceText.setText(ss);
		} else {
			marketPriceText.setText("");
		}
		if (salesInfo.getComInfoPackage() != null && !salesInfo.getComInfoPackage().isEmpty()) {
			packageInfoLayout.setVisibility(View.VISIBLE);
			minAmountText.setText(salesInfo.getComInfoPackage().getMinAmount());
			moneyBackText.setText(salesInfo.getComInfoPackage().getAmoutBack());
			LinearLayout numberPackageLayout = (LinearLayout) findViewById(R.id.ll_number_package);
			// The number-package row is hidden only when all four feature texts are empty.
			numberPackageLayout.setVisibility(Toolkits.isEmptyString(salesInfo.getComInfoPackage().getTsYy()) && Toolkits.isEmptyString(salesInfo.getComInfoPackage().getTsLl())
					&& Toolkits.isEmptyString(salesInfo.getComInfoPackage().getTsDcx()) && Toolkits.isEmptyString(salesInfo.getComInfoPackage().getTsWifi())
					? View.GONE : View.VISIBLE);
			setOptionalText(contactText, salesInfo.getComInfoPackage().getTsYy());
			setOptionalText(g3Text, salesInfo.getComInfoPackage().getTsLl());
			setOptionalText(msgText, salesInfo.getComInfoPackage().getTsDcx());
			setOptionalText(wifiText, salesInfo.getComInfoPackage().getTsWifi());
		} else {
			packageInfoLayout.setVisibility(View.GONE);
		}
		if (salesInfo.getGiftList() != null && salesInfo.getGiftList().size() > 0) {
			giftLayout.setVisibility(View.VISIBLE);
			// Each gift is prefixed with a newline and the leading one is trimmed. For example,
			// gifts (Case, 1) and (Film, 2) give "Casex1\nFilmx2".
			String gift = "";
			for (int i = 0; i < salesInfo.getGiftList().size(); i++) {
				gift += "\n" + ((SlsPrdListGiftItem) salesInfo.getGiftList().get(i)).name + "x" + ((SlsPrdListGiftItem) salesInfo.getGiftList().get(i)).count;
			}
			giftText.setText(gift.trim());
		} else {
			giftLayout.setVisibility(View.GONE);
		}
		if (salesInfo.getYckList() != null && salesInfo.getYckList().size() > 0) {
			phoneFeeLayout.setVisibility(View.VISIBLE);
			// Only the first prepaid-fee entry is shown, as the button label and the tip.
			feeBtn.setText(((QryBdSalesComInfoYckItem) salesInfo.getYckList().get(0)).getName());
			tipText.setText(((QryBdSalesComInfoYckItem) salesInfo.getYckList().get(0)).getTip());
		} else {
			phoneFeeLayout.setVisibility(View.GONE);
		}
		if (!Toolkits.isEmptyString(salesInfo.getSalesProdPicInfo())) {
			// The HTML is loaded with a fixed base URL so relative links resolve against that
			// host. JavaScript is enabled and zoom is turned off before MobileWebViewClient is
			// attached.
			webView.loadDataWithBaseURL("http://www.carrier.example", salesInfo.getSalesProdPicInfo(), "text/html", "utf-8", null);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(false);
			settings.setSupportZoom(false);
			webView.setWebViewClient(new MobileWebViewClient(this));
		}
	}
	
	public void removeAllChildViews(LinearLayout layout){
		// The count is read once because each removal shrinks the layout; removing index 0 that
		// many times empties it.
		int childs = layout.getChildCount();
		for (int i = 0; i < childs; i++){
			layout.removeViewAt(0);
		}
	}

	/**
	 * Clears the text first, then hides the view when the new text is empty.
	 */
	private void setOptionalText(TextView textView, String txt) {
		textView.setText("");
		textView.setVisibility(View.VISIBLE);
		if (!Toolkits.isEmptyString(txt)) {
			textView.setText(txt);
		} else {
			textView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The dialog is built once here and shown each time the prompt icon is clicked.
	 */
	private void initPromptDialog(){
		promptDialog = new MessageDialog(activity);
		promptDialog.setTitle("重要提示");
		promptDialog.setConfirmText("知道了");
		promptDialog.setMessageText("为保证您的号码能正常激活使用，需要您预存部分话费。话费预存部分请到当地电信营业厅按月索取发票。");
	}
	
	final class SpecClickListener implements ItemGridBuilder.ItemClickListener{
		@Override
		public void onClick(View v) {
			// The view's tag is the SpecCell, whose own tag is the QryBdSpecItem stored in
			// buildSpecViews. Its pid becomes the product to reload.
			SpecCell cell = (SpecCell) v.getTag(); 
			QryBdSpecItem item = (QryBdSpecItem) cell.getTag();
			productId = item.getPid();
			loadSalesDetail();
		}
	}

	/**
	 * Cancel handler for both queries; backing out of loading closes this page.
	 */
	final class FinishCallback implements ClickCallback{
		@Override
		public void onClick() {
			PhoneShopMobileInfoActivity.this.finish();
		}
	}
	
	public void onShare(View v) {
		// Missing share fields fall back to the default text and link. Without an image the share
		// is set silent, and when shareConfig is null only the defaults are used.
		if(shareConfig!=null){
			shareHelper.setTitle(shareConfig.getShareTitle());

			if(!Toolkits.isEmptyString(shareConfig.getComString())){
				shareHelper.setContent(shareConfig.getComString());
			}else{
				shareHelper.setContent("买手机、选靓号、定套餐，下载电信营业厅，就够了！");
			}

			if(!Toolkits.isEmptyString(shareConfig.getShareLink())){
				shareHelper.setSiteUrl(shareConfig.getShareLink());
			}else{
				shareHelper.setSiteUrl("http://wap.carrier.example/app");
			}

			if(!Toolkits.isEmptyString(shareConfig.getShareImg())){
				shareHelper.setImageUrl(shareConfig.getShareImg());
				shareHelper.setNetworkImage(true);
			}else{
				shareHelper.setNetworkImage(false);
				shareHelper.setSilent(true);
			}
			shareHelper.prepareContent();

			//分享链接不是默认地址时设置回调
			if(!shareHelper.getShareContent().siteUrl.equals("http://wap.carrier.example/app")){
				shareHelper.setPlatformListener(new PhoneShopShareCustomizer(this));
			}
		}else{
			shareHelper.setContent("买手机、选靓号、定套餐，下载电信营业厅，就够了！");
			shareHelper.setSiteUrl("http://wap.carrier.example/app");
			shareHelper.setSilent(true);
			shareHelper.prepareContent();
		}
		shareHelper.share();
	}

	/**
	 * The order carries the current productId and phoneNum; phoneNum is "" when the product needs
	 * no number.
	 */
	private void submitOrder(){
		CreateOrderBdTask task = new CreateOrderBdTask(activity);
		task.setAbType(salesInfo.getAbType());
		task.setSalesProdId(productId);
	    task.setPhoneNumber(phoneNum);
	    task.setSalesType(salesInfo.getSalesProdType());
	    task.setShowLoading(true);
	    task.setCallback(new OrderCreateCallback(this));
		task.execute(new String[0]);
	}

	/**
	 * Created once with the activity and reused on every toggle of the detail area.
	 */
	private Runnable reloadTask = new ScrollRunnable(this);

}
