/*
 * Shows one recommended 4G data package with its image, tip and order button, plus a spin wheel
 * built from the other packages when more than four are supplied. setSuggestionData must be called
 * before the view is created, because onCreateView reads both values at once. The order button
 * opens a popup with the package details and, depending on validation and login type, a code row;
 * the popup's listeners lead into submitOrder. The result callback and the dismiss listener share
 * isOrderSuccess, and wheel changes reach the outside only after setWheelListenerDelayed installs
 * a listener.
 */
package com.ct.client.recharge.ltepackage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItem;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItemLlbItem;
import com.ct.client.communication.response.model.Ll4gllbSalesListLlbYouLike;
import com.ct.client.communication.response.model.PkgDataFlowInfo;
import com.ct.client.communication.task.OrderTask;
import com.ct.client.widget.PopupDialog;

import java.util.List;

public class LtePackageSuggestFragment extends BaseFragment {

	private AsyncBitmapLoader asyncImageLoader = new AsyncBitmapLoader();
	/**
	 * Set to true by OrderResultCallback2 after a successful order, then read and reset by
	 * OrderDismissListener when the popup closes.
	 */
	boolean isOrderSuccess = false;

	/**
	 * One listener for the fragment's buttons; it picks the action by the clicked view's id.
	 */
	private View.OnClickListener clickListener = new SuggestClickListener(this);

	/**
	 * 转盘
	 */
	private PartWheelMenu wheelMenu;
	/**
	 * 推荐价格 图标
	 */
	private ImageView imageItem;
	/**
	 * 推荐 内容
	 */
	private TextView descriptionTV;
	private TextView spinTV;

	/**
	 * 转盘 Items
	 */
	private WheelItem[] wheelItems = {};
	/**
	 * 订购Button
	 */
	Button orderItBt;
	/**
	 * 当前转盘位置
	 */
	int currentChoosedPosition = -1;
	/**
	 * 改变转盘监听
	 */
	WheelIndexListener wheelChangeListener;
	/**
	 * 选中推荐套餐
	 */
	SuggestSelectListener suggestSelectListener;
	
	/**
	 * 当前选中的 Item
	 */
	Ll4gllbSalesListClassItemItemLlbItem currentChooseItem;

	/**
	 * Both this and otherDayItems are filled by setSuggestionData. otherDayItems also backs the
	 * wheel, and WheelSelectListener maps raw wheel indexes back to it with a modulo of its size.
	 */
	private Ll4gllbSalesListLlbYouLike suggestionItem;
	List<Ll4gllbSalesListClassItemItem> otherDayItems;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.e(tag, "onCreateView getActivity():" + getActivity());
		View view = inflater.inflate(R.layout.fragment_buy_lte_package_suggest, container,
				false);
		wheelMenu = (PartWheelMenu) view.findViewById(R.id.wheel);
		imageItem = (ImageView) view.findViewById(R.id.image);
		descriptionTV = (TextView) view.findViewById(R.id.description);
		spinTV = (TextView) view.findViewById(R.id.plate_tv);
		orderItBt = (Button) view.findViewById(R.id.orderIt);
		orderItBt.setOnClickListener(clickListener);

		showSuggestion();

		// The wheel is built only with five or more items; four or fewer, or a null list, show the
		// fallback text instead.
		if (otherDayItems != null && otherDayItems.size() > 4) {
			setupWheel();
		} else {
			spinTV.setVisibility(View.VISIBLE);
			spinTV.setText("流量包神秘失踪了\n  待会再来看它吧");
			spinTV.setTextColor(getResources().getColor(
					R.color.refresh_failtext_bg));
		}
		return view;
	}

	private void showSuggestion() {

		// A tip that StringUtils.isEmpty judges empty is shown as empty text.
		String recomTip = !StringUtils.isEmpty(suggestionItem.recomTip) ? suggestionItem.recomTip : "";
		descriptionTV.setText(recomTip);

		currentChooseItem = suggestionItem.ll4gllbSalesListLlbYouLikeLlbItem;
		String llbSize = "";
		PkgDataFlowInfo pkgDataFlowInfo = null;
		// DensityUtil converts the size string into a value and a unit. If parsing or conversion
		// throws, the raw string is shown with MB appended, so a raw 500 reads 500MB.
		try {
			pkgDataFlowInfo = DensityUtil.convertFlowSize(Double.parseDouble(currentChooseItem.llbSize),
					DensityUtil.FLOW_UNIT);

			llbSize = StringUtils.formatNumber(pkgDataFlowInfo.value) + pkgDataFlowInfo.unit;
		} catch (Exception e) {
			e.printStackTrace();
			llbSize = currentChooseItem.llbSize + "MB";
		}

		// The label joins the size, two spaces, the price, 元/ and the cycle.
		orderItBt.setText(llbSize + "  " + currentChooseItem.llbPrice + "元/"
				+ currentChooseItem.llbCycle);

		asyncImageLoader = new AsyncBitmapLoader();
		DisplayImageOptions dio = AsyncBitmapLoader.createDisplayOptions()
				.build();
		asyncImageLoader.displayImage(suggestionItem.recomImgUrl,
				imageItem, dio, null);

	}

	/**
	 * 解析推荐Item
	 */
	private void setupWheel() {
		// 将套餐套餐转换分解到转盘中
		wheelItems = new WheelItem[otherDayItems.size()];
		// Each sales item becomes one WheelItem in the same order, so wheel slot i matches
		// otherDayItems index i. An item counts as default only when isDefault is exactly the
		// string true.
		for (int i = 0; i < otherDayItems.size(); i++) {
			Ll4gllbSalesListClassItemItem salesItem = otherDayItems.get(i);
			WheelItem wheelItem = new WheelItem(salesItem.title,
					salesItem.iconUrl, salesItem.isDefault.equals("true"));
			wheelItems[i] = wheelItem;
		}

		// The two radii are given as 322 and 276 dp and converted to pixels for the current
		// screen.
		wheelMenu.setRadii(
				DensityUtil.dip2px(getActivity(), 322f),
				DensityUtil.dip2px(getActivity(), 276f));
		wheelMenu.setItems(wheelItems);
		// Wheel stops go through WheelSelectListener, which forwards them only once
		// wheelChangeListener is set.
		wheelMenu.setListener(new WheelSelectListener(this));

	}

	/**
	 * Only stores the references and redraws nothing, so a call after onCreateView has no visible
	 * effect until the view is created again.
	 */
	public void setSuggestionData(List<Ll4gllbSalesListClassItemItem> otherDayItems,
			Ll4gllbSalesListLlbYouLike suggestionItem2) {
		this.otherDayItems = otherDayItems;
		this.suggestionItem = suggestionItem2;
	}

	/** 宿主页面 */
	BuyLtePackageActivity hostActivity;

	public void setActivity(BuyLtePackageActivity activity) {
		this.hostActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	final void showOrderDialog() {
		final PopupDialog popupDialog = new PopupDialog(getActivity());

		View root = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_order_it, null);

		ImageView icon = (ImageView) root.findViewById(R.id.icon);
		TextView descrpiton = (TextView) root.findViewById(R.id.descrpiton);
		TextView content = (TextView) root.findViewById(R.id.packageContent);
		TextView startTime = (TextView) root
				.findViewById(R.id.packageStarttime);
		TextView endTime = (TextView) root.findViewById(R.id.packageEndtime);

		LinearLayout codeLable = (LinearLayout) root
				.findViewById(R.id.ll_randomCode);
		final TextView inputCode = (TextView) root.findViewById(R.id.inputCode);

		final TextView btnGetText = (TextView) root
				.findViewById(R.id.btnGetIDenCodetext);
		final Button btnGetCode = (Button) root.findViewById(R.id.getCode);

		// The code row is hidden only when the package needs no validation and loginType is 2;
		// every other case shows it. OrderClickListener later requires a code exactly when this
		// row is visible.
		if (currentChooseItem.needValidation.equals("false") && MyApplication.commManager.loginType==2) {
			codeLable.setVisibility(View.GONE);
		} else {
			codeLable.setVisibility(View.VISIBLE);
		}

		// The countdown text and button are handed to the listener so the random-code callback can
		// swap them while the timer runs.
		btnGetCode.setOnClickListener(new GetCodeClickListener(this,btnGetText,btnGetCode));

		Button orederId = (Button) root.findViewById(R.id.orderId);

		asyncImageLoader = new AsyncBitmapLoader();
		DisplayImageOptions dio = AsyncBitmapLoader.createDisplayOptions()
				.build();
		asyncImageLoader.displayImage(currentChooseItem.llbImgUrl, icon, dio,
				null);
		// The size here is shown raw with an M suffix, unlike the converted size on the order
		// button.
		descrpiton.setText(currentChooseItem.llbSize+"M "+currentChooseItem.llbPrice+"元/"+currentChooseItem.llbCycle);
		content.setText("套餐包含: " + currentChooseItem.getAllPackageInfo(true));
		startTime.setText("生效时间: " + currentChooseItem.effTime);
		endTime.setText("失效时间: " + currentChooseItem.invTime);

		// The order button gets the code row, the input field and the popup, so it can check the
		// code and later close the popup.
		orederId.setOnClickListener(new OrderClickListener(this,codeLable,inputCode,popupDialog));

		popupDialog.addBodyView(root);

		// However the popup closes, OrderDismissListener reports the outcome.
		popupDialog.setOnDismissListener(new OrderDismissListener(this));

		popupDialog.show();
	}

	void submitOrder(TextView inputCode, final PopupDialog popupDialog) {
		// Cleared first so that only this attempt's result can set it.
		isOrderSuccess = false;
		OrderTask task = new OrderTask(getActivity());

		task.setSalesProdId(currentChooseItem.salesProdId);
		// The field's text is sent even when the code row is hidden, in which case it is whatever
		// the field holds.
		task.setRandom(inputCode.getText().toString());
		task.setShowLoading(true);
		task.setLoadingMessage("请稍候...");
		// The popup is passed on so the callback can close it on success or on any failure other
		// than a wrong code.
		task.setCallback(new OrderResultCallback2(this,popupDialog));
		task.start();

	}

	/**
	 * 延迟 2 秒设置转盘监听
	 * 
	 * @param onIndexSelectedListener
	 */
	public void setWheelListenerDelayed(
			WheelIndexListener onIndexSelectedListener) {
		// The Handler binds to the calling thread's looper, so this must run on a thread that has
		// one. After 2000 ms SetWheelListenerTask sets wheelChangeListener; until then, wheel
		// stops are only recorded.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new SetWheelListenerTask(this,onIndexSelectedListener), 2000L);
	}

	/**
	 * Replaces any earlier listener. With null, the more-info click does nothing, since
	 * SuggestClickListener checks for null.
	 */
	public void setSuggestListener(
			SuggestSelectListener onIndexSelectedListener) {
		suggestSelectListener = onIndexSelectedListener;
	}

	/**
	 * Receives the current package's detail text when more info is requested.
	 */
	public interface SuggestSelectListener {
		void onSuggestSelected(String tag);
	}
}
