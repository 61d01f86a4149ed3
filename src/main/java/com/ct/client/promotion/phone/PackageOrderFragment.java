/*
 * Selection screen for package orders, where the user picks a number first, then a card, then a
 * package. initViews builds the three selector rows itself, and submit sends a CreateOrderJKTask
 * whose result goes to PackageOrderCallback. Each new number or card choice clears the choices
 * that depend on it and redraws the price area according to shopType. Picker results come back
 * through SelectionFragment.onActivityResult with request codes 0 (package), 1 (number) and 2
 * (card).
 */
package com.ct.client.promotion.phone;

import android.content.Intent;

import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.model.OptPackages;
import com.ct.client.communication.request.model.OptProdId;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.communication.task.CreateOrderJKTask;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.comm.UimInfo;
import com.ct.client.promotion.comm.WidgetSelecteItem;
import com.ct.client.promotion.phonenum.EditPhonenumActivity;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.pkg.SelectPackageActivity;

import java.util.ArrayList;
import java.util.List;

public class PackageOrderFragment extends SelectionFragment {

	private String comboName;
	/**
	 * Package-private so PackageOrderCallback can list the chosen optional item names.
	 */
	QryPackageUniItemOptionalPackage optionalPackage;
	private String comboId;

	@Override
	protected void initViews() {
		updatePriceView();
		// Existing rows are removed first, so building the rows again does not stack duplicates.
		pkgInfosLayout.removeAllViews();
		phoneNumSelect = new WidgetSelecteItem(context);
		phoneNumSelect.setPadding(0, 8, 0, 8);

		pkgSelect = new WidgetSelecteItem(context);
		pkgSelect.setPadding(0, 8, 0, 8);

		cardSelect = new WidgetSelecteItem(context);
		cardSelect.setPadding(0, 8, 0, 8);

		// Rows are added in the order the user fills them: number, card, package.
		pkgInfosLayout.addView(phoneNumSelect);
		pkgInfosLayout.addView(cardSelect);
		pkgInfosLayout.addView(pkgSelect);
	}

	@Override
	protected void submit() {
		// The order of the checks matches the on-screen order, and only the first missing choice
		// is reported.
		if (!phoneNumSelect.isSelected()) {
			showToast("请" + phoneNumPrompt + "。");
		} else if (!cardSelect.isSelected()) {
			showToast("请" + cardPrompt + "。");
		} else if (!pkgSelect.isSelected()) {
			showToast("请" + pkgPrompt + "。");
		} else {
			fillData();
			TrackingHelper.trackSubmit(comboName, uimInfo.cardType);
		}
	}

	private void fillData() {
		CreateOrderJKTask task = new CreateOrderJKTask(context);
		task.setShowLoading(true);
		task.setChildType("884");
		task.setPhoneNumber(phoneNumInfo.getActivationTime());
		task.setComboId(comboId);
		task.setCashSalesProdId(uimInfo.cashSalesProdId);
		task.setUimCode(uimInfo.uimCode);
		task.setSalesProdId(productId);
		// The optional package is sent as one OptPackages holding the opt sales product id and one
		// OptProdId per chosen item; a null item list gives an empty list.
		if (optionalPackage != null) {
			OptPackages op = new OptPackages();
			op.optSalesProdId = optionalPackage.getOptId();
			List<OptProdId> list = new ArrayList<OptProdId>();
			if (optionalPackage.getOptionalItemList() != null) {
				for (QryPackageUniItemOptionalItem item : optionalPackage
						.getOptionalItemList()) {
					OptProdId optProdId = new OptProdId();
					optProdId.id = item.getId();

					list.add(optProdId);
				}
			}
			op.optProdId = list;
			task.setOptPackages(op);
		}
		task.setCallback(new PackageOrderCallback(this));
		task.start();
	}

	private void updatePriceView() {
		// Shop type 6 shows an itemised total of device price plus prestores, and type 2 shows a
		// sale price made only of the number and card prestores. Any other type leaves the price
		// views as they are.
		if (shopType == 6) {
			adjustPromptForShopType();
		} else if (shopType == 2) {
			updateSalePriceText();
		}
	}

	@Override
	protected void showCoupons() {
		// The package picker is opened with the number's activation time and phone number and the
		// card's cash sales product id, so both must be chosen first.
		if (!phoneNumSelect.isSelected()) {
			showToast("请先" + phoneNumPrompt + "。");
		} else if (!cardSelect.isSelected()) {
			showToast("请先" + cardPrompt + "。");
		} else {
			SelectPackageActivity.start(getActivity(), shopType, productId,
					phoneNumInfo.getActivationTime(), uimInfo.cashSalesProdId,
					phoneNumInfo.getPhoneNumber(),
					0);
		}
	}

	@Override
	protected void bindSpecs() {
		// No precondition is needed here, because the number is the first step.
		EditPhonenumActivity.startWithFilterType(context,
				1, productId, shopType);
	}

	@Override
	protected void requestSpecs() {
		// The card picker is passed the number's activation time, so a number is required.
		if (!phoneNumSelect.isSelected()) {
			showToast("请先" + phoneNumPrompt + "。");
		} else {
			EditUIMTypeActivity
					.startForResultWithSalesType(context,
							2, productId,
							comInfo.getSalesProdType(),
							phoneNumInfo.getActivationTime(), shopType);
		}
	}

	@Override
	protected void handlePackageResult(Intent data) {
		comboName = data.getStringExtra("ComboName");
		comboId = data.getStringExtra("ComboId");
		optionalPackage = (QryPackageUniItemOptionalPackage) data
				.getSerializableExtra("OptionalPackage");

		String desc = comboName;
		if (optionalPackage != null
				&& optionalPackage.getOptionalItemList() != null) {
			for (QryPackageUniItemOptionalItem item : optionalPackage
					.getOptionalItemList()) {
				desc = desc + "  " + item.getName();
			}
		}
		// Choosing a package does not redraw the price; only number and card changes do.
		pkgSelect.setSelectedText(desc);
	}

	@Override
	protected void handlePhoneNumResult(Intent data) {
		phoneNumInfo = (PhoneNumOrderInfo) data
				.getSerializableExtra(PhoneNumFragment.EXTRA_SELECTED_NUMBER);
		phoneNumSelect.setSelectedText(phoneNumInfo.getActivationTime());
		// The card and package were both chosen against the old number, so both are cleared before
		// the price is redrawn.
		cardSelect.clearSelection();
		pkgSelect.clearSelection();

		updatePriceView();
	}

	@Override
	protected void handleUimResult(Intent data) {
		uimInfo = (UimInfo) data
				.getSerializableExtra("UimInfo");
		String cardDesc = StringUtils.isEmpty(uimInfo.cardType) ? "" : uimInfo.cardType
				+ "  ";
		cardDesc += uimInfo.cardDesc;
		cardSelect.setSelectedText(cardDesc);
		// A new card clears only the package and keeps the number.
		pkgSelect.clearSelection();

		updatePriceView();
	}
}
