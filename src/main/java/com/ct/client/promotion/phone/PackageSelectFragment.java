/*
 * Order form that replaces the shared selection area with three selector rows (number, package and
 * card), opens a picker activity for each, and writes each picker's result back into its row.
 * Submitting checks the rows in that order and shows a toast with the first missing prompt. Once
 * all three are chosen, it starts a general order and records tracking with the chosen package
 * name and card type.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.OrderMode;
import com.ct.client.communication.task.CreateOrderCldTask;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.comm.UimInfo;
import com.ct.client.promotion.comm.WidgetSelecteItem;
import com.ct.client.promotion.phonenum.EditPhonenumActivity;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.pkg.SelectPackageActivity;

public class PackageSelectFragment extends SelectionFragment {

	private String comboName;

	@Override
	protected void initViews() {
		selectFlowByShopType();
		// The rows from the inflated layout are removed, and the three fields then point at new
		// rows added in number, package, card order.
		pkgInfosLayout.removeAllViews();
		phoneNumSelect = new WidgetSelecteItem(context);
		phoneNumSelect.setPadding(0, 8, 0, 8);
		pkgSelect = new WidgetSelecteItem(context);
		pkgSelect.setPadding(0, 8, 0, 8);
		cardSelect = new WidgetSelecteItem(context);
		cardSelect.setPadding(0, 8, 0, 8);
		pkgInfosLayout.addView(phoneNumSelect);
		pkgInfosLayout.addView(pkgSelect);
		pkgInfosLayout.addView(cardSelect);
	}
	@Override
	protected void submit() {
		if (phoneNumSelect.isSelected() == false) {
			showToast("请" + phoneNumPrompt + "。");
			return;
		}
		if (pkgSelect.isSelected() == false) {
			showToast("请" + pkgPrompt + "。");
			return;
		}
		if (cardSelect.isSelected() == false) {
			showToast("请" + cardPrompt + "。");
			return;
		}
		createOrder();
		TrackingHelper.trackMallTaocan(comboName,
				uimInfo.cardType);
	}

	public void createOrder() {

		// 进行订单的下单
		CreateOrderCldTask task = new CreateOrderCldTask(context);
		task.setShowLoading(true);
		task.setSalesProdId(productId);
		// The phone number sent is the value from getActivationTime, the same text the number row
		// shows.
		task.setPhoneNumber(phoneNumInfo.getActivationTime());
		task.setCashSalesProdId(uimInfo.cashSalesProdId);
		task.setUimCode(uimInfo.uimCode);
		task.setGpFlag(OrderMode.GENERAL_ORDER);
		task.setCallback(new CldOrderCallback(this));
		task.start();
	}

	private void selectFlowByShopType() {
		// Shop type 7 adjusts the prompts, shop type 3 refreshes the sale price, and other types
		// change nothing. This runs again after each number or card result.
		if (shopType == 7) {
			adjustPromptForShopType();
		} else if (shopType == 3) {

			updateSalePriceText();

		}

	}
	@Override
	protected void showCoupons() {

		SelectPackageActivity.start(
				getActivity(),
				shopType, comInfo.getSalesProdType(), 0);

		Logger.log("devuser  bdSalesComInfo.getSalesProdType()="
				+ comInfo.getSalesProdType());
	}
	@Override
	protected void bindSpecs() {
		EditPhonenumActivity.startWithFilterType(context, 1, productId,
				shopType);
	}

	@Override
	protected void requestSpecs() {
		// The card picker is started with the chosen number's value, so it is refused until a
		// number is selected.
		if (!phoneNumSelect.isSelected()) {
			showToast("请先" + phoneNumPrompt + "。");
			return;
		}
		EditUIMTypeActivity.startForResultWithSalesType(context, 2, productId,
				comInfo.getSalesProdType(), phoneNumInfo.getActivationTime(),
				shopType);
	}
	@Override
	protected void handlePackageResult(Intent data) {
		
		comboName = data.getStringExtra("ComboName");
		pkgSelect.setSelectedText(comboName);
	}
	
	@Override
	protected void handlePhoneNumResult(Intent data) {
		
		phoneNumInfo = (PhoneNumOrderInfo) data
				.getSerializableExtra(PhoneNumFragment.EXTRA_SELECTED_NUMBER);
		phoneNumSelect.setSelectedText(phoneNumInfo.getActivationTime());
		// The card was picked for the previous number, so a new number clears it.
		cardSelect.clearSelection();
		selectFlowByShopType();
	}
	@Override
	protected void handleUimResult(Intent data) {
		
		uimInfo = (UimInfo) data.getSerializableExtra("UimInfo");
		String text = "";
		// Example: card type 4G and description Nano show as "4G  Nano"; an empty card type shows
		// only the description.
		if (!StringUtils.isEmpty(uimInfo.cardType)) {
			text = uimInfo.cardType + "  ";
		}
		text += uimInfo.cardDesc;
		cardSelect.setSelectedText(text);

		selectFlowByShopType();
	}


}
