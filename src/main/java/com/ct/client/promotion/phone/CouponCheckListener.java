/*
 * Keeps the fragment's coupon choice in step with one coupon option's checkbox: checking builds a
 * new selection from the option's tag and shows its text in the coupon row, while unchecking
 * clears the selection and puts back the unused-coupon hint.
 */
package com.ct.client.promotion.phone;

import android.widget.CompoundButton;

import com.ct.client.communication.response.model.QueryCouponInfoItem;
import com.ct.client.packagebuy.PackageOption;

/**
 * Rebuilds selectedCoupon from the option tag. It reads the slots showCouponList packed: price holds
 * detailCode and unit holds couponPrice.
 */
class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ProductDetailFragment outer;

	CouponCheckListener(ProductDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			PackageOption option = (PackageOption) buttonView.getTag();
			// A fresh item replaces any earlier choice, so only these three fields are filled.
			outer.selectedCoupon = new QueryCouponInfoItem();

			outer.selectedCoupon.detailCode = option.getPrice();
			outer.selectedCoupon.couponTitle = option.getText();
			outer.selectedCoupon.couponPrice = option.getUnit();
			outer.giftTicketSelect.setSelectedText(option.getText());

		} else {
			outer.selectedCoupon = null;
			outer.giftTicketSelect.setSelectedText("（您有未使用的优惠券）");
		}
	}
}
