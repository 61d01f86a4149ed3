/*
 * Shows one product and walks the user through a three-step contract order: choose a plan, choose
 * a number, fill in the order, then confirm. Each step opens its own activity for a result. The
 * extras it returns are merged into resultExtras, and that merged intent is handed to every later
 * step, so each screen sees all earlier choices. Product details, stock status and the
 * contract-type ids arrive through tasks started here and reported to callback objects. Album
 * images come back one index at a time through onBitmapLoaded.
 */
package com.ct.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ct.client.common.MyActivity;
import com.ct.client.common.ScreenParams;
import com.ct.client.communication.BitmapCallback;
import com.ct.client.communication.Cache.NumberCache;
import com.ct.client.communication.Cache.SetmealCache;
import com.ct.client.communication.Cache.WriteOrderCache;
import com.ct.client.communication.ImageDownloader;
import com.ct.client.communication.response.model.QrySalesProductAlbumList;
import com.ct.client.communication.task.AddShoppingCartTask;
import com.ct.client.communication.task.ForContractTypeIdTask;
import com.ct.client.communication.task.QuerySalesProductAlbumTask;
import com.ct.client.communication.task.QuerySalesProductCompleteInfoTask;
import com.ct.client.widget.ImageDialog2;
import com.ct.client.widget.StepItemView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContractOrderOutlineActivity extends MyActivity implements OnClickListener, BitmapCallback {
	
	/**
	 * bigTypeId and sfId are both null until something assigns them; while both are null, onResume
	 * and the plan step rerun the contract-type query.
	 */
	String bigTypeId;
	String sfId;
    /**
     * imageUrls and images are indexed by album position, so both must be sized to the album
     * before onBitmapLoaded runs.
     */
    String imageUrls[];

	private ImageView productImage;
	private ImageDialog2 imageDialog;
	TextView productNameText, marketPriceText, salePriceText, stockText;
	Button favoriteButton, nextButton;
	Bitmap images[];
	/**
	 * Holds each image index that has already been retried, so a failed download is retried at
	 * most once.
	 */
	private final Set<Integer> retriedImages = new HashSet<Integer>();
	int pendingIndex;
	private RelativeLayout summaryLayout, imageFrameLayout;
	ScrollView outlineScroll;
	private ViewFlipper clickFlipper;
	private TextView clickToastText;
	
	private StepItemView stepOneView, stepTwoView, stepThreeView;
	/**
	 * Collects the extras returned by every step; a later step that returns the same key
	 * overwrites the earlier value.
	 */
	private Intent resultExtras = new Intent();
	
	private String phoneId, salesProdType;
	View previewLayout;
	List<QrySalesProductAlbumList> albumList;
	/**
	 * Starts empty, so the plan step refuses with an out-of-stock toast until a status of "1" is
	 * stored here.
	 */
	String stockStatus = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (checkLogin()) {
			setContentView(R.layout.activity_order_outline);
			phoneId = getIntent().getStringExtra("PHONE_ID");
			loadProductAlbum(phoneId);
			loadStockStatus(phoneId);
			salesProdType = getIntent().getStringExtra("SALESPROD_TYPE");
			int screenW = ScreenParams.getInstance(this).screenWidth;
			// The image frame is a square one third of the width left after 30 px of margins, e.g.
			// a 720 px screen gives (720 - 30) / 3 = 230 px per side.
			int imgSide = (screenW - 30) * 1 / 3;
			// The zoom dialog is 10 px narrower than the screen and two thirds of its height, e.g.
			// 1280 * 2 / 3 = 853 px.
			imageDialog = new ImageDialog2(activity, R.style.mydialog_style, screenW - 10, ScreenParams.getInstance(this).screenHeight * 2 / 3);
			LayoutParams llp = new LayoutParams(imgSide, imgSide);
			llp.setMargins(10, 5, 10, 10);
			imageFrameLayout = (RelativeLayout) findViewById(R.id.rl_image_frame);
			imageFrameLayout.setLayoutParams(llp);
			imageFrameLayout.setOnClickListener(this);
			// The frame only becomes clickable in onBitmapLoaded, once the default album image is
			// showing.
			imageFrameLayout.setClickable(false);
			productImage = (ImageView) findViewById(R.id.iv_product_img);
			clickToastText = (TextView) findViewById(R.id.tv_click_toast);
			clickFlipper = (ViewFlipper) findViewById(R.id.vf_click);
			clickFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			clickFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			clickFlipper.startFlipping();
			// The summary takes the full remaining width at the same height as the image square,
			// so the two line up.
			llp = new LayoutParams(LayoutParams.MATCH_PARENT, imgSide);
			llp.setMargins(0, 5, 10, 10);
			summaryLayout = (RelativeLayout) findViewById(R.id.rl_summary);
			summaryLayout.setLayoutParams(llp);
			productNameText = (TextView) findViewById(R.id.tv_product_name);
			marketPriceText = (TextView) findViewById(R.id.tv_market_price);
			salePriceText = (TextView) findViewById(R.id.tv_sale_price);
			stockText = (TextView) findViewById(R.id.tv_stock);
			nextButton = (Button) findViewById(R.id.btn_next);
			nextButton.setOnClickListener(this);
			
			outlineScroll = (ScrollView) findViewById(R.id.sv_outline);
			previewLayout = findViewById(R.id.layout_preview);
			
			stepOneView = (StepItemView) findViewById(R.id.siv_01);
			stepOneView.setTitle("选择合约套餐");
			stepOneView.setDefaultContent("请点击选择合约套餐");
			stepOneView.setIcons(R.drawable.step_01, R.drawable.step_01_h);
			// Only step one starts enabled; steps two and three are enabled one at a time as
			// earlier results come back.
			stepOneView.setEnabled(true);
			stepOneView.setOnClickListener(this);
			
			stepTwoView = (StepItemView) findViewById(R.id.siv_02);
			stepTwoView.setTitle("选择手机号码");
			stepTwoView.setDefaultContent("请点击选择手机号码");
			stepTwoView.setIcons(R.drawable.step_02, R.drawable.step_02_h);
			stepTwoView.setOnClickListener(this);
			stepTwoView.setEnabled(false);
			
			stepThreeView = (StepItemView) findViewById(R.id.siv_03);
			stepThreeView.setTitle("填写商品订单");
			stepThreeView.setDefaultContent("请点击填写商品订单");
			stepThreeView.setIcons(R.drawable.step_03, R.drawable.step_03_h);
			stepThreeView.setOnClickListener(this);
			stepThreeView.setEnabled(false);
		} else {
			finish();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_favorite:
			addToFavorite();
			break;
		case R.id.btn_next:
			// The next button moves to the first step not yet selected, and goes to confirmation
			// only once all three are selected.
			if (!stepOneView.isStepSelected()) {
				checkSetmealStep();
			} else if (!stepTwoView.isStepSelected()) {
				goToSelectNumber();
			} else if (!stepThreeView.isStepSelected()) {
				goToWriteOrder();
			} else {
				goToConfirmOrder();
			}
			break;
		case R.id.siv_01:
			checkSetmealStep();
			break;
		case R.id.siv_02:
			goToSelectNumber();
			break;
		case R.id.siv_03:
			goToWriteOrder();
			break;
		case R.id.rl_image_frame:
			imageDialog.show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode, so each step activity must finish with the
		// matching code (111, 222, 333 or 909) for its result to be applied.
		switch (resultCode) {
		case 111:
			resultExtras.putExtras(data);
			String setMeal = data.getStringExtra("CONTRACT_TYPE") +
							data.getStringExtra("CONTRACT_TIME") +
							data.getStringExtra("CONTRACT_NAME") +
							"套餐";
			stepOneView.setContent(setMeal);
			stepOneView.setStepSelected(true);
			stepTwoView.setEnabled(true);
			// Step three is disabled again whenever a plan is chosen, so the order form can only
			// be reached after the number step is enabled again.
			stepThreeView.setEnabled(false);
			nextButton.setText("下一步");
			break;
		case 222:
			resultExtras.putExtras(data);
			stepTwoView.setContent(data.getStringExtra("SELECTED_NUMBER")+", 预存话费: "+data.getStringExtra("CASH_SALES_PRODID")+"元");
			stepTwoView.setStepSelected(true);
			stepThreeView.setEnabled(true);
			nextButton.setText("下一步");
			break;
		case 333:
			resultExtras.putExtras(data);
			stepThreeView.setContent("总额: "+data.getStringExtra("TOTAL_PRICE")+"元, 收货人: "+data.getStringExtra("USER_NAME"));
			stepThreeView.setStepSelected(true);
			// With all three steps selected, the next button now leads to goToConfirmOrder.
			nextButton.setText("提交订单");
			break;
		// 909 is the result that closes this screen once the order flow is complete.
		case 909:
			finish();
			break;
		}
	}

	private void checkSetmealStep() {
		// The plan step opens only while stock status is "1"; if both contract ids are still
		// missing, the query reruns with a dialog instead.
		if (stockStatus.equals("1")) {
			if (bigTypeId==null && sfId==null) {
				queryProductInfo(true);
			} else {
				goToSelectSetmeal();
			}
		} else {
			showShortToast("库存不足");
		}
	}
	
	final void goToSelectSetmeal() {
		Intent intent = new Intent(activity, SelectSetMealActivity.class);
		intent.putExtra("BTID", bigTypeId);
		intent.putExtra("SFID", sfId);
		intent.putExtra("PRODUCT_ID", phoneId);
		intent.putExtra("PRODUCT_NAME", productNameText.getText().toString());
		startActivityForResult(intent, 111);
	}
	
	private void goToSelectNumber() {
		Intent intent = new Intent(activity, SelectNumberActivity.class);
		intent.putExtras(resultExtras);
		startActivityForResult(intent, 222);
	}
	
	private void goToWriteOrder() {
		Intent intent = new Intent(activity, WriteOrderActivity.class);
		intent.putExtras(resultExtras);
		startActivityForResult(intent, 333);
	}
	
	private void goToConfirmOrder() {
		Intent intent = new Intent(activity, ConfirmOrderActivity.class);
		intent.putExtras(resultExtras);
		startActivityForResult(intent, 909);
	}
	
	private void loadProductAlbum(String product_id) {
		// This runs the complete-info query; its result goes to ProductInfoCallback.
		QuerySalesProductCompleteInfoTask task = new QuerySalesProductCompleteInfoTask(this, product_id);
		task.setShowDialog(true);
		task.setResultListener(new ProductInfoCallback(this));
		task.execute();
	}
	
	/**
	 * Maps "1" and "2" to their display text; any other status gives an empty string.
	 */
	final String stockStatusName(String status) {
		String name = "";
		if (status.equals("1")) {
			name = "现货";
		} else if (status.equals("2")) {
			name = "缺货";
		}
		return name;
	}

	private void loadStockStatus(String productId) {
		// This runs the album query; its result goes to AlbumCallback.
		QuerySalesProductAlbumTask task = new QuerySalesProductAlbumTask(this, productId);
		task.setShowDialog(true);
		task.setResultListener(new AlbumCallback(this));
		task.execute();
	}

	@Override
	public void onFailure(String msg) {
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, int index) {
		// A loaded image is stored and added to the zoom dialog, and the album entry whose default
		// flag is "true" also becomes the main image.
		if (bitmap != null) {
			images[index] = bitmap;
			imageDialog.addImage(bitmap);
			if (albumList.get(index).getDefault().equals("true")) {
				productImage.setImageBitmap(bitmap);
				imageFrameLayout.setClickable(true);
				clickToastText.setVisibility(View.VISIBLE);
			}
		} else if (retriedImages.add(index)) {
			// retry the download of this image, once per index
			new ImageDownloader().download(imageUrls[index], this, index);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query runs on every resume, with no dialog, until at least one of the two ids has
		// been set.
		if (bigTypeId == null && sfId == null) {
			queryProductInfo(false);
		}
	}
	
	private void queryProductInfo(boolean showDialog) {
		ForContractTypeIdTask task = new ForContractTypeIdTask(activity);
		task.setSalesProductId(phoneId);
		task.setShowDialog(showDialog);
		task.setResultListener(new ContractTypeCallback(this, showDialog));
		task.execute();
	}
	
	private void addToFavorite() {
		AddShoppingCartTask task = new AddShoppingCartTask(activity);
		// The cart icon is taken from the first album entry; before the album loads, or without
		// one, the favorite goes without an icon.
		if (albumList != null && !albumList.isEmpty()) {
			task.setIcon(albumList.get(0).getUrl());
		}
		// Always adds a quantity of one.
		task.setNumbers("1");
		task.setSalesProdId(phoneId);
		task.setSalesProdType(salesProdType);
		task.setSalesProdName(getIntent().getStringExtra("SLESPROD_NAME"));
		task.setShowDialog(true);
		task.setResultListener(new FavoriteCallback(this));
		task.execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the three step caches keeps a later order flow from reusing this screen's
		// selections.
		SetmealCache.clear();
		NumberCache.clear();
		WriteOrderCache.clear();
	}
	
}
