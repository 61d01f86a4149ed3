/*
 * Makes two radio groups of invoice types act as one: checking an item in either group clears the
 * other group. The company-title field is shown only for the company type and hidden for the
 * personal type.
 */
package com.ct.client.promotion.comm;

import android.view.View;
import android.widget.RadioGroup;

import com.zentarel.client.R;

class InvoiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

	final WidgetInvoiceInfo invoiceWidget;
	
	InvoiceTypeCheckListener(WidgetInvoiceInfo invoiceWidget) {
		this.invoiceWidget = invoiceWidget;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (group.getId()) {
		case R.id.radiogroup_invoice_type1:
			// RadioGroup reports -1 when a check is cleared. Skipping that case stops a cleared
			// group from clearing its partner in turn.
			if (checkedId != -1) {
				// The listener is detached before clearCheck and reattached afterwards, so
				// clearing group 2 does not call back into this method and clear group 1.
				invoiceWidget.invoiceTypeGroup2
						.setOnCheckedChangeListener(null);
				invoiceWidget.invoiceTypeGroup2.clearCheck();
				invoiceWidget.invoiceTypeGroup2
						.setOnCheckedChangeListener(invoiceWidget.checkedChangeListener);
			}
			break;

		case R.id.radiogroup_invoice_type2:
			if (checkedId != -1) {
				invoiceWidget.invoiceTypeGroup1
						.setOnCheckedChangeListener(null);
				invoiceWidget.invoiceTypeGroup1.clearCheck();
				invoiceWidget.invoiceTypeGroup1
						.setOnCheckedChangeListener(invoiceWidget.checkedChangeListener);
			}
			break;

		default:
			break;
		}

		// Any other id, including -1, leaves the company-title field's visibility as it was.
		switch (checkedId) {
		case R.id.cb_invoice_personal:
			invoiceWidget.companyTitleEdit.setVisibility(View.GONE);
			break;
		case R.id.cb_invoice_company:
			invoiceWidget.companyTitleEdit.setVisibility(View.VISIBLE);
			break;
		}
	}
}
