/*
 * Lists data-pack cards, one row per card that can't be selected or clicked: a type label, the
 * charged and remaining amounts with units, and a validity date range. getView clears the value
 * fields, then converts the amounts with parseAmount and reformats the times inside one try block.
 * A bad value therefore leaves the remaining fields blank instead of breaking the list.
 */
package com.ct.client.selfservice2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.JfyFlowCardInfoItem;
import com.ct.client.communication.response.model.PkgDataFlowInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlowCardAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<JfyFlowCardInfoItem> flowCards;

    public FlowCardAdapter(Context context, List<JfyFlowCardInfoItem> flowCards) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.flowCards = flowCards;

    }

    @Override
    public int getCount() {
        return flowCards.size();
    }

    @Override
    public Object getItem(int position) {
        return flowCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Created once per inflated row and kept in its tag; accContainer wraps the charged amount and
     * its unit so both can be hidden together.
     */
    class FlowCardViewHolder {
        TextView          type;
        TextView          date;
        TextView          acc;
        TextView          accUnit;
        TextView         balance;
        TextView         balanceUnit;
        LinearLayout accContainer;
    }


    @Override
    @SuppressLint("SimpleDateFormat")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike the other adapters here, the holder is a local variable, not a field.
        FlowCardViewHolder holder;
        if(convertView==null){
            holder= new FlowCardViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_flowcard, null);
            holder.accContainer = (LinearLayout) convertView.findViewById(R.id.ll_flowcard_acc);
            holder.type = (TextView) convertView.findViewById(R.id.tv_flowcard_type);
            holder.date = (TextView) convertView.findViewById(R.id.tv_flowcard_date);
            holder.acc = (TextView) convertView.findViewById(R.id.tv_flowcard_acc);
            holder.accUnit = (TextView) convertView.findViewById(R.id.tv_flowcard_acc_unit);
            holder.balance = (TextView) convertView.findViewById(R.id.tv_flowcard_balance);
            holder.balanceUnit = (TextView) convertView.findViewById(R.id.tv_flowcard_balance_unit);
            convertView.setTag(holder);
        }else{
            holder= (FlowCardViewHolder) convertView.getTag();
        }
        Logger.d("1111",position+"");
        // A flowType of "1" after trimming is labeled 常规卡; any other value, including an empty
        // one, is labeled 促销卡.
        if (flowCards.get(position).flowType.toString().trim().equals("1")) {
            holder.type.setText("常规卡");
        }else {
            holder.type.setText("促销卡");
        }

        // Any parse failure in this block is printed and the rest of the block is skipped. Fields
        // not yet set stay blank.
        holder.acc.setText("");
        holder.accUnit.setText("");
        holder.balance.setText("");
        holder.balanceUnit.setText("");
        holder.date.setText("");
        try{
         // With a charge amount, both the charged and the remaining values are shown. Without one,
         // the charged container is hidden and only the balance is filled. Visibility is set in
         // both branches because the row may be recycled.
         if(!StringUtils.isEmpty(flowCards.get(position).flowChargeAmount)){
            holder.accContainer.setVisibility(View.VISIBLE);
            // parseAmount is called separately for the value and the unit, so each amount is
            // parsed twice.
            holder.acc.setText(StringUtils.formatValue(parseAmount(flowCards.get(position).flowChargeAmount).value));
            holder.accUnit.setText(parseAmount(flowCards.get(position).flowChargeAmount).unit);
            holder.balance.setText(StringUtils.formatValue(parseAmount(flowCards.get(position).flowBalanceAmount).value));
            holder.balanceUnit.setText(parseAmount(flowCards.get(position).flowBalanceAmount).unit);
         }else{
            holder.accContainer.setVisibility(View.GONE);
            holder.balance.setText(StringUtils.formatValue(parseAmount(flowCards.get(position).flowBalanceAmount).value));
            holder.balanceUnit.setText(parseAmount(flowCards.get(position).flowBalanceAmount).unit);
         }




        // With a charge time the label reads start-end, both dates reformatted from yyyy-MM-dd
        // HH:mm:ss to yyyy.MM.dd; without one it shows only the end date after 有效期截止:.
        if(!StringUtils.isEmpty(flowCards.get(position).flowChargeTime)){
            // The hour, minute and second are parsed but dropped by the output pattern; text that
            // doesn't match the input pattern throws ParseException, which the catch below
            // handles.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(flowCards.get(position).flowChargeTime.trim());
            String dateString = new SimpleDateFormat("yyyy.MM.dd").format(date);
            Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(flowCards.get(position).flowEndTime.trim());
            String dateString2 = new SimpleDateFormat("yyyy.MM.dd").format(date2);
            holder.date.setText(dateString+"-"+dateString2);
        }else{
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(flowCards.get(position).flowEndTime.trim());
            String dateString = new SimpleDateFormat("yyyy.MM.dd").format(date);
            holder.date.setText("有效期截止:"+dateString);
        }
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }


    public PkgDataFlowInfo parseAmount(String amount) {

        // Double.valueOf throws NullPointerException on null and NumberFormatException on
        // non-numeric text; getView makes every call inside its try block, which catches both.
        Double rounded = Double.valueOf(DensityUtil.round(Double.valueOf(amount).doubleValue(), 0));
        // The rounded value and DensityUtil.FLOW_UNIT go to toFlowInfo, and getView displays the
        // value and unit fields of the result.
        return DensityUtil.toFlowInfo(rounded.doubleValue(), DensityUtil.FLOW_UNIT);
    }
}
