/*
 * Shared base for the phone order screens. Once product data has loaded, it lets the subclass
 * build its rows, then titles the package, number and card rows and attaches their click
 * listeners. Those listeners call showCoupons, bindSpecs and requestSpecs, which open pickers. The
 * picker results return through onActivityResult and are passed by request code 0, 1 or 2 to the
 * matching handle method. Subclasses also call its two price renderers and its formatter whenever
 * selections change.
 */
package com.ct.client.promotion.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;

public abstract class SelectionFragment extends ProductDetailFragment {

	@Override
	protected void onDataLoaded() {
		// initViews runs first because requestCoupons sets up the rows that a subclass may create
		// there.
		initViews();
		requestCoupons();
	}

	@Override
	protected void submit() {
	}

	protected abstract void initViews();

	protected void requestCoupons() {
		int icon = R.drawable.ic_selectepackage;
		// 按商品类型设置套餐选项的标题和图标
		if (shopType == 8
				|| shopType == 9
				|| shopType == 7
				|| shopType == 6
				|| shopType == 5) {
			pkgPrompt = "选择档位";
			icon = R.drawable.ic_selectepackagedangwei;
		} else {
			if (shopType == 2
					|| shopType == 3) {
				pkgPrompt = "选择套餐";

			} else if (shopType == 4) {
				pkgPrompt = "定制套餐";
			} else {
				icon = R.drawable.ic_selectepackagedangwei;
			}
		}
		// With no prompt, the whole selector block is hidden and no click listeners are attached.
		if (!StringUtils.isEmpty(pkgPrompt)) {
			pkgSelect.setIcon(icon);
			pkgSelect.setTitle(pkgPrompt);
			// Each row is reset to an empty, unselected value, so any earlier choice is dropped
			// whenever this method runs.
			pkgSelect.setSelectedValue("");
			pkgSelect.clearSelection();
			pkgSelect
					.setOnClickListener(new SelectPackageClickListener(this));
			phoneNumSelect.setIcon(R.drawable.ic_selectphonenum);
			phoneNumSelect.setTitle(phoneNumPrompt);
			phoneNumSelect.setSelectedValue("");
			phoneNumSelect.clearSelection();
			phoneNumSelect
					.setOnClickListener(new SelectPhoneNumClickListener(this));
			cardSelect.setIcon(R.drawable.ic_selectephonecard);
			cardSelect.setTitle(cardPrompt);
			cardSelect.setSelectedValue("");
			cardSelect.clearSelection();
			cardSelect
					.setOnClickListener(new SelectUimClickListener(this));
			pkgInfosLayout.setVisibility(View.VISIBLE);
		} else {
			pkgInfosLayout.setVisibility(View.GONE);
		}
	}

	protected abstract void bindSpecs();

	protected abstract void requestSpecs();

	protected abstract void showCoupons();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		// Cancelled results or results without data are ignored, so the previous selection stays.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			case 0:
				handlePackageResult(data);
				break;
			case 1:
				handlePhoneNumResult(data);
				break;
			case 2:
				handleUimResult(data);
				break;
			default:
				break;
			}
		}
	}

	protected abstract void handlePackageResult(Intent data);

	protected abstract void handlePhoneNumResult(Intent data);

	protected abstract void handleUimResult(Intent data);

	protected void adjustPromptForShopType() {
		// Starts from the device price and adds the number prestore, the card cash prestore, or
		// both, depending on which rows are selected. For example, a device price of 100 with a
		// number prestore of 50 and no card gives 150 before formatting.
		double actualPrice = parsePrice(comInfo.getDisPrice());
		// A failure while building the text is only printed, and the price views keep their
		// previous content; the old price is hidden in every case.
		try {
			if (!cardSelect.isSelected() && !phoneNumSelect.isSelected()) {
				priceDesc.setText("（包含：终端" + comInfo.getDisPrice() + "元）");
				realPrice.setText(formatPrice(actualPrice));
			} else if (phoneNumSelect.isSelected() && !cardSelect.isSelected()) {
				priceDesc.setText("（包含：终端" + comInfo.getDisPrice() + "元+靓号预存"
						+ phoneNumInfo.getRecharge() + "元）");
				actualPrice += parsePrice(phoneNumInfo.getRecharge());
				realPrice.setText(formatPrice(actualPrice));
			} else if (cardSelect.isSelected() && !phoneNumSelect.isSelected()) {
				priceDesc.setText("（包含：终端" + comInfo.getDisPrice() + "元+现金预存款"
						+ uimInfo.cashPrestore + "元）");
				actualPrice += parsePrice(uimInfo.cashPrestore);
				realPrice.setText(formatPrice(actualPrice));
			} else if (cardSelect.isSelected() && phoneNumSelect.isSelected()) {
				priceDesc.setText("（包含：终端" + comInfo.getDisPrice() + "元+靓号预存"
						+ phoneNumInfo.getRecharge() + "元+现金预存款" + uimInfo.cashPrestore
						+ "元）");
				actualPrice += parsePrice(phoneNumInfo.getRecharge())
						+ parsePrice(uimInfo.cashPrestore);
				realPrice.setText(formatPrice(actualPrice));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		oldPrice.setVisibility(View.GONE);
	}

	protected void updateSalePriceText() {
		realPrice.setTypeface(null, Typeface.NORMAL);
		// With both number and card chosen, the sale price is the number prestore plus the card
		// cash prestore; otherwise a fixed zero price is shown.
		if (cardSelect.isSelected() && phoneNumSelect.isSelected()) {
			double actualPrice = Double.valueOf(phoneNumInfo.getRecharge())
					+ Double.valueOf(uimInfo.cashPrestore);
			String priceString = formatPrice(actualPrice);
			realPriceUnit.setVisibility(View.GONE);
			SpannableString priceSpan = new SpannableString("售价：" + priceString
					+ "元");
			// The spans cover the three-character label, then the digits, then the one-character
			// unit: with priceString "80" the bold range is 3 to 5 and the unit span is 5 to 6.
			priceSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 3,
					3 + priceString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceSpan.setSpan(new AbsoluteSizeSpan(18, true),
					3 + priceString.length(), 3 + priceString.length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			realPrice.setText(priceSpan);
			oldPrice.setText("(包含话费" + priceString + "元)");
			priceDesc.setVisibility(View.GONE);
		} else {
			realPriceUnit.setVisibility(View.GONE);
			SpannableString priceSpan = new SpannableString("售价：0元");
			priceSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The same layout is applied to the fixed text, with the single digit at index 3 and
			// the unit at index 4.
			priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 3, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceSpan.setSpan(new AbsoluteSizeSpan(18, true), 4, 5,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			realPrice.setText(priceSpan);
			oldPrice.setText("(包含话费0元)");
			priceDesc.setVisibility(View.GONE);
		}
	}

	/**
	 * 以四舍五入的方式，格式化价格到两位小数
	 */
	protected String formatPrice(double price) {
		// Scaling by 100, rounding and dividing back keeps two decimals: 3.456 becomes 345.6,
		// rounds to 346 and gives 3.46 before StringUtils.formatNumber.
		return StringUtils.formatNumber("" + Math.round(price * 100.0) / 100.0);
	}
}
