/*
 * A LinearLayout that shows one charge entry of a historical bill. It inflates a fixed layout,
 * sets the charge name and account number, and wires the show/hide button to NumberToggleListener.
 * It then adds one ChargeDetailView for each detail entry that has a nonblank charge name. The
 * holder field is package-visible because NumberToggleListener reads numberLayout and toggleButton
 * from it.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoChargeDetialItem;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoItem;

public class ChargeInfoView extends LinearLayout {
	
	private Context context;
	private JfyHisBillDataChargeInfoItem chargeInfo;
	/**
	 * Filled completely in bindViews before any click can reach NumberToggleListener.
	 */
	ChargeInfoHolder holder;
	
	public ChargeInfoView(Context context, JfyHisBillDataChargeInfoItem chargeInfo) {
		super(context);
		this.context = context;
		this.chargeInfo = chargeInfo;
		bindViews();
	}
	
	private void bindViews() {
		holder = new ChargeInfoHolder();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.item_listview_hisbill_smallitem, this);
		String chargeAccountMobile = chargeInfo.getAccountMobile();   //获取 所属号码
		holder.titleView = (TextView) findViewById(R.id.tv_hisbill_itemtitle);
		holder.toggleButton = (Button) findViewById(R.id.btn_hisbill_shownum);
		holder.numberLayout = (LinearLayout) findViewById(R.id.ll_hisbill_num);
		holder.detailLayout = (LinearLayout) findViewById(R.id.ll_hisbill_itemdetail);
		holder.accountView = (TextView) findViewById(R.id.tv_accountInfo);
		
		holder.titleView.setText(chargeInfo.getChargeName());  //账单名称
		holder.accountView.setText(chargeAccountMobile); //所属号码
		holder.toggleButton.setOnClickListener(new NumberToggleListener(ChargeInfoView.this));
		// With no account number the toggle button is removed from the layout, but accountView is
		// still set, to the null or empty value.
		if(chargeAccountMobile == null || "".equals(chargeAccountMobile)) {
			holder.toggleButton.setVisibility(View.GONE);
		}
		
		// Clearing first makes the detail area hold only the views added by this call.
		holder.detailLayout.removeAllViews();
		//话费详情算做可选项，不是必选，上面的布局都是一定有的，但是这里没有就不用添加
		for(JfyHisBillDataChargeInfoChargeDetialItem itemChild : chargeInfo.getChargeDetial()) {  //获取每一个账单  所对应的  账单详情列表
			String opreationTypeModel = itemChild.getChargeName();
			// Entries with a null or empty charge name get no ChargeDetailView. This also keeps
			// the span offsets in ChargeDetailView away from a null name.
			if(opreationTypeModel == null || "".equals(opreationTypeModel)) {  //使用费 订购费
				continue;
			}
			ChargeDetailView detailView = new ChargeDetailView(context, itemChild);
			holder.detailLayout.addView(detailView);
		}
	}
	
	class ChargeInfoHolder {
		TextView titleView;  //账单名称
		TextView accountView;  //所属号码
		Button toggleButton;   //显示/隐藏号码按钮
		LinearLayout numberLayout;  //号码区域
		LinearLayout detailLayout;  //账单详情区域
	}

}
