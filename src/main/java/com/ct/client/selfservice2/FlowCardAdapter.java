/*
 * Binds one row per JfyFlowCardInfoItem. Each row shows the card type, the charged and remaining
 * data as value and unit, and a validity date line. Amounts go through parseFlowInfo, which rounds
 * them and formats them with DataFlowFormatter from a megabyte unit. Dates are reparsed from
 * "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd". Rows use a holder stored in the view tag, and isEnabled
 * returns false for every position.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.common.flow.DataFlowFormatter;
import com.ct.client.communication.response.model.JfyFlowCardInfoItem;
import com.ct.client.communication.response.model.PkgDataFlowInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlowCardAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<JfyFlowCardInfoItem> flowItems;
	
	
	public FlowCardAdapter(Context context,List<JfyFlowCardInfoItem> flowItems){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.flowItems = flowItems;
	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return flowItems.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return flowItems.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A local holder is used, unlike the field-based holders in the other adapters, so no
		// state is kept between calls.
		FlowCardHolder holder;
		
		if(convertView == null){
			holder = new FlowCardHolder();
			convertView = inflater.inflate(R.layout.item_listview_flowcard, null);
			holder.chargeLayout = (LinearLayout) convertView.findViewById(R.id.ll_flowcard_acc);
			holder.flowTypeView = (TextView) convertView.findViewById(R.id.tv_flowcard_type);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_flowcard_date);
			holder.chargeView = (TextView) convertView.findViewById(R.id.tv_flowcard_acc);
			holder.chargeUnitView = (TextView) convertView.findViewById(R.id.tv_flowcard_acc_unit);
			holder.balanceView = (TextView) convertView.findViewById(R.id.tv_flowcard_balance);
			holder.balanceUnitView = (TextView) convertView.findViewById(R.id.tv_flowcard_balance_unit);
			
			convertView.setTag(holder);
		} else {
			holder = (FlowCardHolder) convertView.getTag();
		}
		
		Logger.d("1111", position+"");
		// The value is trimmed and must equal "1" to be a regular card. Any other value, including
		// an empty string, gets the promotional label.
		if (flowItems.get(position).flowType.toString().trim().equals("1")) {
		    holder.flowTypeView.setText("常规卡");
		}else {
		    holder.flowTypeView.setText("促销卡");
		}
		
	    
		// A parse failure anywhere below is caught here, so fields not yet set stay empty.
		holder.chargeView.setText("");
		holder.chargeUnitView.setText("");
		holder.balanceView.setText("");
		holder.balanceUnitView.setText("");
		holder.dateView.setText("");
		try{
			// With a charge amount, the charge block is shown and both charge and balance are
			// filled. Without one, the block is hidden and only the balance is filled. Visibility
			// is set in both branches because recycled rows may carry the previous row's state.
			if(!Toolkits.isEmptyString(flowItems.get(position).flowChargeAmount)){
				holder.chargeLayout.setVisibility(View.VISIBLE);
				// parseFlowInfo runs twice per amount, once for the value and once for the unit.
				holder.chargeView.setText(Toolkits.trimTrailingZero(parseFlowInfo(flowItems.get(position).flowChargeAmount).value) );
				holder.chargeUnitView.setText(parseFlowInfo(flowItems.get(position).flowChargeAmount).unit );
				holder.balanceView.setText(Toolkits.trimTrailingZero(parseFlowInfo(flowItems.get(position).flowBalanceAmount).value) );
				holder.balanceUnitView.setText(parseFlowInfo(flowItems.get(position).flowBalanceAmount).unit );
			}else {
				holder.chargeLayout.setVisibility(View.GONE);
				holder.balanceView.setText(Toolkits.trimTrailingZero(parseFlowInfo(flowItems.get(position).flowBalanceAmount).value) );
				holder.balanceUnitView.setText(parseFlowInfo(flowItems.get(position).flowBalanceAmount).unit );
			}
			// With a charge time, the row shows "chargeDate-endDate", both in yyyy.MM.dd.
			// flowEndTime must also parse in this branch.
			if (!Toolkits.isEmptyString(flowItems.get(position).flowChargeTime)) {
			    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date chargeDate = format.parse(flowItems.get(position).flowChargeTime.trim());
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
                String chargeDateText = format1.format(chargeDate);
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date endDate = format2.parse(flowItems.get(position).flowEndTime.trim());
                SimpleDateFormat format3 = new SimpleDateFormat("yyyy.MM.dd");
                String endDateText = format3.format(endDate);
                holder.dateView.setText(chargeDateText + "-" + endDateText);
			}else {
			    // With no charge time, only the end date is shown, after the "有效期截止:" prefix.
			    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    Date endDate = format.parse(flowItems.get(position).flowEndTime.trim());
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
                String endDateText = format1.format(endDate);
                holder.dateView.setText("有效期截止:" + endDateText);
            }
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	/**
	 * balanceStr is parsed with Double.valueOf, which throws on null or non-numeric input. The
	 * result goes through Toolkits.formatDecimal with 0 and is parsed again, then passed to
	 * formatDataFlow with UNIT_M as the input unit.
	 */
	public PkgDataFlowInfo parseFlowInfo(String balanceStr){
		return DataFlowFormatter.formatDataFlow(Double.valueOf(Toolkits.formatDecimal(Double.valueOf(balanceStr),0)), DataFlowFormatter.UNIT_M);
	}
	
	/**
	 * Holds the seven views of a row. chargeLayout wraps the charge value and unit so both can be
	 * hidden together.
	 */
	class FlowCardHolder{

	    TextView flowTypeView;//卡类型：常规卡或促销卡
		TextView dateView;//流量有效期
		TextView chargeView;//充值流量
		TextView chargeUnitView;
		TextView balanceView; //流量余额
		TextView balanceUnitView;
		LinearLayout chargeLayout; //充值流量的布局
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so the list treats none as clickable or selectable.
		return false;
	}

}
