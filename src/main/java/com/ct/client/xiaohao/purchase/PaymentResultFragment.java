/*
 * Shows the outcome of a payment and offers follow-up actions. onViewCreated reads the result code
 * and OrderInfo from the target bundle, picks the success or failure layout, wires the title back
 * button and the action button, then queries ads. AdQueryCallback fills adList and adLink and
 * calls refreshAds, which replaces the grid items only when ads were found. The grid's items list
 * is static, so every instance of this fragment shares it, and its contents outlive a single page.
 */
package com.ct.client.xiaohao.purchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.recharge.MenuItem2;
import com.ct.client.recharge.RechargeMainFragment;
import com.ct.client.recharge.RechargeMenuConfig;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class PaymentResultFragment extends BasePromotionFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView resultIcon;
	private TextView unitText, phoneNumText, xiaohaoText;
	private String resultType;

	int resultCode;
	OrderInfo numberInfo;

	private String cardPassword = "";

	// 充值广告
	List<Object> adList = new ArrayList<Object>();
	CommonLinkItem adLink = new CommonLinkItem();

	RechargeMenuConfig rechargeHelper;

	Button actionButton;
	private TitleFragment titleFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return inflater.inflate(R.layout.xh_fragment_payment_result, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = AliaActivityHelper.getInstance().getTargetBundle(getActivity());
		if (bundle != null) {
			resultCode = bundle.getInt("xh_payment_result_code");
			numberInfo = (OrderInfo) bundle.getSerializable("relative.to.salenuminfo");
			Logger.debug("ctcdev", "resultCode: " + resultCode);
		}

		titleFragment = (TitleFragment) getFragmentManager().findFragmentByTag(
                TitleFragment.class.getName());
		titleFragment.backButton.setVisibility(View.VISIBLE);
		titleFragment.backButton.setOnClickListener(new TitleClickListener(this));

		rechargeHelper = new RechargeMenuConfig(getActivity());

		gridView = (GridView) findViewOf(view, R.id.gv_funcs);
		// The grid must be bound before loadAdList runs, because refreshAds and AdQueryCallback
		// notify this adapter.
		initGrid();

		resultIcon = (ImageView) findViewOf(view, R.id.paidResultTip);
		unitText = (TextView)findViewOf(view, R.id.tvUnit);
		phoneNumText = (TextView)findViewOf(view, R.id.tvPhoneNum);
		xiaohaoText = (TextView)findViewOf(view, R.id.xiaohaoNo);

		actionButton = (Button)findViewOf(view, R.id.i_btn_cancle);

		// -1 selects the success layout. Every other code, including the default 0 left when no
		// bundle was found, gives the failure layout and the retry action.
		if (-1 == resultCode) {
			titleFragment.setTitle2("支付成功");
			actionButton.setText("查询订单");
			resultIcon.setImageResource(R.drawable.xh_succ_paid_tip);
			findViewOf(view, R.id.succMsg).setVisibility(View.VISIBLE);
			findViewOf(view, R.id.failedMsg).setVisibility(View.GONE);
		} else {
			titleFragment.setTitle2("支付失败");
			actionButton.setText("再试试");
			resultIcon.setImageResource(R.drawable.xh_failed_paid_tip);
			findViewOf(view, R.id.succMsg).setVisibility(View.GONE);
			findViewOf(view, R.id.failedMsg).setVisibility(View.VISIBLE);
		}

		unitText.setText(MyApplication.commManager.phoneNumber);
		xiaohaoText.setText(numberInfo.numberItem.phoneNumber);

		actionButton.setOnClickListener(new RetryClickListener(this));

		loadAdList();
	}

	/**
	 * Reuses the title back button's click handler so that system back takes the same path as the
	 * arrow, then returns false.
	 */
	@Override
	public boolean allowBack() {
		titleFragment.backButton.performClick();
		return false;
	}

	/**
	 * Finishes and removes tracked activities from the newest down to index 1, leaving the first
	 * one alive; for example, with four tracked, indexes 3, 2 and 1 are finished. Entries whose
	 * reference returns null are just removed.
	 */
	final void finishExtraActivities() {
		if (MyApplication.xiaohaoModel.activities != null) {
			for (int i = MyApplication.xiaohaoModel.activities.size() - 1; i > 0; --i) {
				Activity activity = MyApplication.xiaohaoModel.activities.remove(i).get();
				if (activity != null) {
					activity.finish();
				}
			}
		}
	}

	// grid adapter
	private GridView gridView;
	GridAdapter adapter;
	/**
	 * Static and shared across instances; initGrid hands this same list to each new adapter, so it
	 * keeps the last ads or menu until it is refilled.
	 */
	static List<Object> items = new ArrayList<Object>();


	private void initGrid() {
		adapter = new GridAdapter(getActivity(), items);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Only the ad view id adds a step. Every click, whatever its id, then sets the result with
		// the card password and type and finishes the activity.
		switch (v.getId()) {
		case R.id.iv_ad:
			adLink.goTarget(getActivity());
			break;

		}

		Intent intent = new Intent();
		intent.putExtra("CardPwd", cardPassword);
		intent.putExtra("type", resultType);
		getActivity().setResult(RechargeMainFragment.REQUEST_CARD_PASSWORD, intent);
		getActivity().finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid entries are either recharge menu items or ad shortcuts; any other type is ignored.
		Object clickedItem = items.get(position);
		if (clickedItem instanceof MenuItem2) {
			((MenuItem2) clickedItem).launch(getActivity());
		} else if (clickedItem instanceof LinkShortcutItem) {
			((LinkShortcutItem) clickedItem).open(getActivity());
		}
	}

	private void loadAdList() {
		// Ads are requested for the recharge-success entry point, and the reply goes to
		// AdQueryCallback.
		QueryAdListTask queryTask = new QueryAdListTask(getActivity(),
                CardAndRegionConfig.EntryPoint.RECHARGE_SUCCESS_FLOW4G);
		queryTask.setShowLoading(true);
		queryTask.setPageFromOffset(1);
		queryTask.setCallback(new AdQueryCallback(this));

		loadTask = queryTask;
		loadTask.start();
	}

	final void refreshAds() {
		// An empty ad list leaves the current grid items as they are.
		if (adList != null && adList.size() > 0) {
			items.clear();
			items.addAll(adList);
			adapter.notifyDataSetChanged();
		}
	}
}
