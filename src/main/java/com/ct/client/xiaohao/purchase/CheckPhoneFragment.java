/*
 * Shows the order confirmation screen: the chosen number, its province and city, package, total
 * price and the user's own number, all read from an OrderInfo handed over by start. start wraps
 * the OrderInfo in a bundle and opens this fragment through AliaActivityHelper, and loadData reads
 * it back under the same key. The Next button's listener decides the next step and, for a RENEW
 * buy type, calls submitOrder, whose result goes to SubmitOrderCallback.
 */
package com.ct.client.xiaohao.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.ContactItem;
import com.ct.client.xiaohao.model.OrderInfo;

/**
 * 确认号码页面
 */
public class CheckPhoneFragment extends BasePromotionFragment {

	private TextView priceText, packageText, locationText, localNoText1, localNoText2, phoneText;
	private Button nextButton;

	/**
	 * Order being confirmed, set only by loadData; package-private so CheckPhoneNextListener and
	 * SubmitOrderCallback can read its buyType and order id.
	 */
	OrderInfo numberInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.xh_activity_check_phone, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must run first, because loadData writes into the text views it looks up.
		initViews();
		loadData();
	}

	public void initViews() {
		priceText = (TextView) findViewOf(getView(), R.id.textView5);
		packageText = (TextView) findViewOf(getView(), R.id.textView3);
		locationText = (TextView) findViewOf(getView(), R.id.textView4);
		localNoText1 = (TextView) findViewOf(getView(), R.id.textView1);
		localNoText2 = (TextView) findViewOf(getView(), R.id.textView7);
		nextButton = (Button) getView().findViewById(R.id.btn_check_next);
		phoneText = (TextView) getView().findViewById(R.id.tv_check_phone_num);

		nextButton.setOnClickListener(new CheckPhoneNextListener(this));
	}

	public void loadData() {
		// This is the bundle start passed to startWithoutFinish, so the key read below must match
		// the one used there.
		Bundle bundle = AliaActivityHelper.getInstance().getTargetBundle(getActivity());

		numberInfo = (OrderInfo) bundle.getSerializable("relative.to.salenuminfo");
		phoneText.setText(MyApplication.xiaohaoModel.formatNumber(numberInfo.numberItem.phoneNumber));
		locationText.setText(numberInfo.numberItem.provinceName + " "+numberInfo.numberItem.cityName);
		packageText.setText(String.format(getString(R.string.packageTitle), numberInfo.packageName));
		priceText.setText(String.format(getString(R.string.totalPrice),
                StringUtils.formatPrice(numberInfo.order.realPrice)));
		// Both local-number lines show the logged-in user's own number, formatted the same way as
		// the chosen number.
		localNoText1.setText(String.format(getString(R.string.localpno1),
                MyApplication.xiaohaoModel.formatNumber(MyApplication.commManager.phoneNumber)));
		localNoText2.setText(String.format(getString(R.string.localpno2),
                MyApplication.xiaohaoModel.formatNumber(MyApplication.commManager.phoneNumber)));
	}

	/**
	 * The task is kept in loadTask from the base fragment before it starts, and its reply is
	 * handled by SubmitOrderCallback.
	 */
	final void submitOrder() {
		loadTask = PayFragment.createOrderTask(getActivity(), numberInfo, new SubmitOrderCallback(
				this));
		loadTask.start();
	}

	public static void start(Activity activity, OrderInfo numberInfo) {
		SelectionInfo phoneSS = new SelectionInfo();
		// The fragment class name and a selected ContactItem named with the confirmation string
		// describe the target page to AliaActivityHelper.
		phoneSS.value = CheckPhoneFragment.class.getName();

		ContactItem contactItem = new ContactItem();
		contactItem.selected = true;
		contactItem.name = activity.getString(R.string.orderConfirm);
		phoneSS.payload = contactItem;

		Bundle bundle = new Bundle();
		bundle.putSerializable("relative.to.salenuminfo", numberInfo);
		AliaActivityHelper.getInstance().startWithoutFinish(activity, bundle,
                phoneSS);
	}
}
