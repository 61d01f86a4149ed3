/*
 * Contract version of the selection screen, where the user picks a package, then a number, then a
 * card. Submit sends a CreateContractOrderTask whose result goes to ContractOrderCallback. Picking
 * a package stores the combo, contract and optional-package choices and clears the number and
 * card, because the number and card pickers are opened with those ids. Picker results come back
 * through SelectionFragment.onActivityResult with request codes 0 (package), 1 (number) and 2
 * (card).
 */
package com.ct.client.promotion.phone;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.communication.task.CreateContractOrderTask;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.comm.UimInfo;
import com.ct.client.promotion.phonenum.EditPhonenumActivity;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.pkg.SelectPackageActivity;

import java.util.ArrayList;
import java.util.List;

public class ContractPackageFragment extends SelectionFragment {

	private String comboName;
	/**
	 * Package-private so ContractOrderCallback can read the chosen optional item names when it
	 * builds the confirmation.
	 */
	QryPackageUniItemOptionalPackage optionalPackage;
	private String contractId;
	private String comboId;

	@Override
	protected void initViews() {

	}

	@Override
	protected void submit() {
		// Checks follow selection order (package, number, card), and only the first missing choice
		// is reported.
		if (!pkgSelect.isSelected()) {
			showToast("请" + pkgPrompt + "。");
		} else if (!phoneNumSelect.isSelected()) {
			showToast("请" + phoneNumPrompt + "。");
		} else if (!cardSelect.isSelected()) {
			showToast("请" + cardPrompt + "。");
		} else {
			fillData();
			// Tracking is recorded as soon as the task starts, not when the order succeeds.
			TrackingHelper.trackSubmit(comboName, uimInfo.cardType);
		}
	}

	private void fillData() {
		CreateContractOrderTask task = new CreateContractOrderTask(context);
		task.setSalesProdId(productId);
		task.setContractId(contractId);
		task.setComboId(comboId);
		task.setCashSalesProdId(uimInfo.cashSalesProdId);
		task.setPhoneNumber(phoneNumInfo.getActivationTime());
		// A package with a null item list still sends its opt sales product id, together with an
		// empty id list.
		if (optionalPackage != null) {
			task.setOptSalesProdId(optionalPackage.getOptId());
			List<String> optProdIds = new ArrayList<String>();
			if (optionalPackage.getOptionalItemList() != null) {
				for (QryPackageUniItemOptionalItem item : optionalPackage
						.getOptionalItemList()) {
					optProdIds.add(item.getId());
				}
			}
			task.setOptProdIds(optProdIds);
		}
		task.setShowLoading(true);
		task.setCallback(new ContractOrderCallback(this));
		task.start();
	}

	@Override
	protected void showCoupons() {
		// Request code 0 makes onActivityResult route the picked package to handlePackageResult.
		SelectPackageActivity.start(getActivity(), shopType,
				0, productId);
	}

	@Override
	protected void bindSpecs() {
		// The number picker is filtered by combo and contract ids, so a package must be chosen
		// first; its result returns under request code 1.
		if (StringUtils.isEmpty(comboName)) {
			showToast("请先" + pkgPrompt + "。");
		} else {
			EditPhonenumActivity.startWithKinds(context,
					1, productId, comboId,
					contractId);
		}
	}

	@Override
	protected void requestSpecs() {
		if (StringUtils.isEmpty(comboName)) {
			showToast("请先" + pkgPrompt + "。");
		} else if (!phoneNumSelect.isSelected()) {
			showToast("请先" + phoneNumPrompt + "。");
		} else {
			// Request code 2 routes the card choice back to handleUimResult.
			EditUIMTypeActivity.startForResult(context,
					2, productId, comboId, "884",
					phoneNumInfo.getActivationTime(), shopType);
		}
	}

	@Override
	protected void handlePackageResult(Intent data) {
		comboName = data.getStringExtra("ComboName");
		comboId = data.getStringExtra("ComboId");

		Logger.debug("tester  mSelectedComboid=" + comboId);

		contractId = data.getStringExtra("contractId");
		optionalPackage = (QryPackageUniItemOptionalPackage) data
				.getSerializableExtra("OptionalPackage");

		// The display text is the combo name followed by each optional item name, two spaces
		// apart, for example combo "X" with items "A" and "B" gives "X  A  B".
		String desc = comboName;
		if (optionalPackage != null
				&& optionalPackage.getOptionalItemList() != null) {
			for (QryPackageUniItemOptionalItem item : optionalPackage
					.getOptionalItemList()) {
				desc = desc + "  " + item.getName();
			}
		}
		pkgSelect.setSelectedText(desc);
		// The number and card were chosen against the previous combo, so both are reset.
		phoneNumSelect.clearSelection();
		cardSelect.clearSelection();
	}

	@Override
	protected void handlePhoneNumResult(Intent data) {
		phoneNumInfo = (PhoneNumOrderInfo) data
				.getSerializableExtra(PhoneNumFragment.EXTRA_SELECTED_NUMBER);
		phoneNumSelect.setSelectedText(phoneNumInfo.getActivationTime());
		// A new number invalidates the card, because the card picker was opened with the old
		// number's value.
		cardSelect.clearSelection();
	}

	@Override
	protected void handleUimResult(Intent data) {
		uimInfo = (UimInfo) data.getSerializableExtra("UimInfo");
		// The card text is the type plus two spaces before the description, or the description
		// alone when the type is empty.
		String cardDesc = StringUtils.isEmpty(uimInfo.cardType) ? "" : uimInfo.cardType
				+ "  ";
		cardDesc += uimInfo.cardDesc;
		cardSelect.setSelectedText(cardDesc);
	}
}
