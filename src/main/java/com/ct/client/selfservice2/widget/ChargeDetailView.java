/*
 * Renders one charge line of a history bill as "name：amount 元", with the amount in bold, by
 * inflating a layout and appending a styled string to its title view.
 */
package com.ct.client.selfservice2.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoChargeDetialItem;

/**
 * 历史账单详情中的单个费用项
 */
public class ChargeDetailView extends LinearLayout {

    private Context context;
    /**
     * 详情
     */
    private JfyHisBillDataChargeInfoChargeDetialItem detail;

    public ChargeDetailView(Context context, JfyHisBillDataChargeInfoChargeDetialItem detail) {
        super(context);
        this.context = context;
        this.detail = detail;

        this.buildView();
    }

    private void buildView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hisbill_detail, this);
        // 项目标题
        TextView titleView = (TextView) findViewById(R.id.tv_charge_name);
        String title = detail.getChargeName();

        String money = detail.getCharge();
        // The bold span starts right after the one-character "：" separator and covers only the
        // amount. For title "月租" and money "39.00" the text is "月租：39.00 元" and characters 3 to 7
        // are bold. title and money must be non-null for the length arithmetic.
        SpannableString subTitle = new SpannableString(title + "：" + money + " 元");
        // 金额加粗
        subTitle.setSpan(new StyleSpan(Typeface.BOLD), title.length() + 1, title.length() + 1 + money.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 拼接并输出到详情标题
        titleView.append(subTitle);
    }

}
