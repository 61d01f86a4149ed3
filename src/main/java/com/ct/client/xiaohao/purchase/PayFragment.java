/*
 * Shows the chosen number's order summary and lets the user pick one of four payment types before
 * moving on. onViewCreated binds the views, fills the summary from the OrderInfo in the target
 * bundle and attaches the listeners. Each box's parent row gets a PayType listener that calls
 * togglePayType, and PayNextListener reads payTypeBoxes and saleNumberInfo to continue. Static
 * helpers start the pay-confirm, payment-result and access-network screens and build an order
 * submission task from an OrderInfo.
 */
package com.ct.client.xiaohao.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.SubmitOrderJKTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.OrderInfo;

import java.util.ArrayList;

public class PayFragment extends BasePromotionFragment{
	/**
	 * Set by showSaleNumber; it is package-private so PayNextListener can pass it on.
	 */
	OrderInfo saleNumberInfo;
	
	private TextView phoneNumberView;
	private TextView packageView;
	private TextView provinceCityView;
	private TextView priceView;
	
	

	private Button nextButton;

	CheckBox type1Box;
	CheckBox type2Box;
	CheckBox type3Box;
	CheckBox type4Box;
	/**
	 * Shared with PayNextListener, which checks whether any of these boxes is checked.
	 */
	ArrayList<CheckBox> payTypeBoxes = new ArrayList<CheckBox>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
		return inflater.inflate(R.layout.xh_activity_pay_for_xh, container,
                false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// initViews must come first, because the other two steps use the views and boxes it finds.
		initViews();
		showSaleNumber();
		bindListeners();

	}
	
	/**
	 * Refills payTypeBoxes with the four boxes on every call.
	 */
	private void initViews(){
		 phoneNumberView = (TextView) getView().findViewById(R.id.tv_pay_num);
		 nextButton = (Button) getView().findViewById(R.id.btn_pay_next);

		type1Box = (CheckBox) findViewOf( getView(), R.id.type1);
		type2Box = (CheckBox) findViewOf( getView(), R.id.type2);
		type3Box = (CheckBox) findViewOf( getView(), R.id.type3);
		type4Box = (CheckBox) findViewOf( getView(), R.id.type4);
		// Clearing first keeps the list at exactly four entries when the view is created again for
		// the same fragment instance.
		payTypeBoxes.clear();
		payTypeBoxes.add(type1Box);
		payTypeBoxes.add(type2Box);
		payTypeBoxes.add(type3Box);
		payTypeBoxes.add(type4Box);

		 provinceCityView = (TextView) findViewOf( getView(), R.id.textView4);
		 packageView = (TextView) findViewOf( getView(), R.id.textView3);
		 priceView = (TextView) findViewOf( getView(), R.id.textView1);

	}
	
	private void showSaleNumber(){
		 // Uses the same bundle key as launchBuySuccess and launchPaymentResult; numberItem and
		 // order must not be null.
		 saleNumberInfo = (OrderInfo) AliaActivityHelper.getInstance().getTargetBundle( getActivity()).getSerializable(
                "relative.to.salenuminfo");
		phoneNumberView.setText(MyApplication.xiaohaoModel.formatNumber(saleNumberInfo.numberItem.phoneNumber));
		// Example: province A and city B show as "A B".
		provinceCityView.setText(saleNumberInfo.numberItem.provinceName + ' '
				+ saleNumberInfo.numberItem.cityName);
		packageView
				.setText(String.format(getString(R.string.packageTitle), saleNumberInfo.packageName));
		priceView.setText(String.format(getString(R.string.totalPrice), saleNumberInfo.order.realPrice));
	
	}
	
	private void bindListeners() {

		// The next button gets PayNextListener, and each payment listener below goes on the box's
		// parent view, so a tap anywhere in the row goes through togglePayType.
		nextButton.setOnClickListener(new PayNextListener(this));
		((View) type1Box.getParent()).setOnClickListener(new PayType1Listener(this));
		((View) type2Box.getParent()).setOnClickListener(new PayType2Listener(this));

		((View) type3Box.getParent()).setOnClickListener(new PayType3Listener(this));

		((View) type4Box.getParent()).setOnClickListener(new PayType4Listener(this));

	}
	
	/**
	 * toggle the payment type's state.
	 * 
	 * @param checkbox
	 *            the user selection.
	 */
	void togglePayType(CheckBox checkbox) {
		// if the user selects a new payment type, deselect all.
		if (!checkbox.isChecked()) {
			// This loop runs only when the tapped box is unchecked: clearing all four and then
			// checking the tapped one keeps at most one box checked. Tapping a box that is already
			// checked skips the loop and leaves it checked, so the choice can change but never be
			// cleared.
			for (CheckBox p : payTypeBoxes) {
				p.setChecked(false);
			}
		}
		// now select the given one.
		checkbox.setChecked(true);

	}

	public static void launchPayConfirm(Activity activity, OrderInfo saleNumberInfo) {
		// Explicit intent to PayConfirmActivity carrying the order, a fixed charge type of "7" and
		// the logged-in user id from commManager.
		Intent confirm = new Intent(activity, PayConfirmActivity.class);
		confirm.putExtra("relative.to.salenuminfo", saleNumberInfo);
		confirm.putExtra("chargeType", "7");
		confirm.putExtra("UserId", MyApplication.commManager.userId);
		activity.startActivity(confirm);
	}

	public static void launchPaymentResult(Activity activity, int resultCode, OrderInfo orderInfo) {
		// Opens PaymentResultFragment through AliaActivityHelper, passing the result code and the
		// order in the bundle.
		SelectionInfo selection = new SelectionInfo();
		selection.value = PaymentResultFragment.class.getName();
		Bundle bundle = new Bundle();
		bundle.putInt("xh_payment_result_code", resultCode);
		bundle.putSerializable("relative.to.salenuminfo", orderInfo);
		AliaActivityHelper.getInstance().startWithoutFinish(activity, bundle, selection);
	}
	
	public static void launchAccessNetwork(Activity activity, OrderInfo saleNumberInfo) {
		// Hands the order to AccessNetworkInfoActivity under the shared order key.
		Intent access = new Intent(activity, AccessNetworkInfoActivity.class);
		access.putExtra("relative.to.salenuminfo", saleNumberInfo);
		activity.startActivity(access);
	}

	/**
	 * Create an order task
	 * 
	 * @param context
	 *            the context.
	 * @param info
	 *            the sale number info.
	 * @return the generated task.
	 */

	public static SubmitOrderJKTask createOrderTask(Context context, OrderInfo info,
                                              ResultCallback resultCallback) {
		// The task to commit the order.
		SubmitOrderJKTask orderTask = new SubmitOrderJKTask(context);
		// The task shows this loading message while it submits; the delivery time type is fixed at
		// 3.
		orderTask.setLoadingMessage("正在提交订单...");
		orderTask.setShowLoading(true);
		orderTask.setDeliveryTimeType(3);
		// Customer details come from the order's identity fields and picture ids, but the phone
		// number comes from commManager rather than from the order.
		CustomerInfo customerInfo = new CustomerInfo();
		customerInfo.Phone_Number = MyApplication.commManager.phoneNumber;
		customerInfo.Order_Id = info.order.orderId;
		customerInfo.Idcard_Postcode = info.idCardPostcode;
		customerInfo.Cust_Name = info.name;
		customerInfo.Cust_Affress = info.address;
		customerInfo.Idcardno = info.idNumber;
		customerInfo.FrontPicId = info.frontPicId;
		customerInfo.BackPicId = info.backPicId;
		customerInfo.HandPicId = info.handPicId;
		orderTask.setCustomerInfo(customerInfo);
		// The order id goes both into the customer info and onto the task.
		orderTask.setOrderId(info.order.orderId);
		// Pay method 0, and no delivery, invoice or referee data.
		orderTask.setPayMethod(0);
		orderTask.setDeliveryInfo((DeliveryInfo) null);
		orderTask.setInvoiceInfo((InvoiceInfo) null);
		orderTask.setReferee(null);
		orderTask.setType(CardAndRegionConfig.OrderKind.GENERAL_ORDER
				.toString());
		orderTask.setDetailCode("");
		orderTask.setCallback(resultCallback);
		// Returned fully configured; nothing here starts the task, so the caller must start it.
		return orderTask;
	}

}
