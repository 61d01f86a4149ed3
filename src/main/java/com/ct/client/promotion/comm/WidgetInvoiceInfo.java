/*
 * Invoice section of an order form. It inflates its layout, finds the invoice type, title and
 * content radio groups, and attaches one shared check listener to both type groups and the title
 * group. buildInvoiceInfo reads the title and content groups into an InvoiceInfo request model on
 * demand.
 */
package com.ct.client.promotion.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zentarel.client.R;
import com.ct.client.communication.request.model.InvoiceInfo;

public class WidgetInvoiceInfo extends LinearLayout {
	RadioGroup invoiceTypeGroup1;
	RadioGroup invoiceTypeGroup2;

	private RadioGroup invoiceTitleGroup;
	private RadioGroup invoiceContentGroup;

	EditText companyTitleEdit;

	/**
	 * Created in a field initializer, so it exists before initViews registers it on the groups.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new InvoiceTypeCheckListener(this);

	private Context context;

	public WidgetInvoiceInfo(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.includelayout_invoiceinfo, this);
		initViews();
	}

	private void initViews() {
		// 发票类别
		invoiceTypeGroup1 = (RadioGroup)findViewById(R.id.radiogroup_invoice_type1);
		invoiceTypeGroup2 = (RadioGroup)findViewById(R.id.radiogroup_invoice_type2);

		// 发票抬头：个人或公司
		invoiceTitleGroup = (RadioGroup) findViewById(R.id.radiogroup_invoicetitle);

		// 发票内容
		invoiceContentGroup = (RadioGroup) findViewById(R.id.radiogroup_invoicecontent);

		companyTitleEdit = (EditText) findViewById(R.id.et_invoice_companytitlename);

		invoiceTypeGroup1.setOnCheckedChangeListener(checkedChangeListener);
		invoiceTypeGroup2.setOnCheckedChangeListener(checkedChangeListener);
		invoiceTitleGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	/**
	 * InvoiceType is fixed at 0 whatever the type groups show. A title or content group with no
	 * checked button matches no case and leaves that field unset. The company name is read only
	 * when the company title is checked.
	 */
	public InvoiceInfo buildInvoiceInfo() {
		InvoiceInfo info = new InvoiceInfo();
		// 发票类型
		info.InvoiceType = "0";
		// 发票抬头
		switch (invoiceTitleGroup.getCheckedRadioButtonId()) {
		case R.id.cb_invoice_personal:
			info.InvoiceInfoType = "0";
			break;
		case R.id.cb_invoice_company:
			info.InvoiceInfoType = "1";

			if (companyTitleEdit.getText() != null) {
				info.InvoiceInfo = companyTitleEdit.getText().toString();
			}
			break;
		}
		// 发票内容
		switch (invoiceContentGroup.getCheckedRadioButtonId()) {
		case R.id.cb_invoicecontent_txqc:
			info.InvoiceContentType = "0";
			break;
		case R.id.cb_invoicecontent_detail:
			info.InvoiceContentType = "1";
			break;
		}

		return info;
	}
}
